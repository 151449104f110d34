/*
 * Edits a Color through a text field, a swatch panel and a button that opens a modal color chooser
 * dialog. Typed text and String values given to setValue go through toColor, which accepts
 * localized color names, '#' hex forms or 'r-g-b' decimals. getColorName turns a Color back into
 * one of those texts. The swatch's background is the stored value: a cleared background means the
 * localized inherit text and makes getValue return null. Edits made in the field or applied with
 * the dialog's OK button notify listeners with an empty property name; setValue updates the
 * display without firing.
 */
package com.klg.jclass.beans;

import com.klg.jclass.util.swing.JCIconCreator;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Panel for editing a Color value, either by typing a color name or
 * RGB values, or by picking one in a color chooser dialog.
 */
public class ColorEditorPanel extends JPanel implements ActionListener {
	/**
	 * Color inherit string.
	 */
    public static final String COLOR_INHERIT = "inherit";

	/**
	 * Color black string.
	 */
    public static final String COLOR_BLACK = "black";

	/**
	 * Color blue string.
	 */
    public static final String COLOR_BLUE = "blue";

	/**
	 * Color cyan string.
	 */
    public static final String COLOR_CYAN = "cyan";

	/**
	 * Color dark gray string.
	 */
    public static final String COLOR_DARKGRAY = "darkGray";

	/**
	 * Color gray string.
	 */
    public static final String COLOR_GRAY = "gray";

	/**
	 * Color green string.
	 */
    public static final String COLOR_GREEN = "green";

	/**
	 * Color light gray string.
	 */
    public static final String COLOR_LIGHTGRAY = "lightGray";

	/**
	 * Color magenta string.
	 */
    public static final String COLOR_MAGENTA = "magenta";

	/**
	 * Color orange string.
	 */
    public static final String COLOR_ORANGE = "orange";

	/**
	 * Color pink string.
	 */
    public static final String COLOR_PINK = "pink";

	/**
	 * Color red string.
	 */
    public static final String COLOR_RED = "red";

	/**
	 * Color white string.
	 */
    public static final String COLOR_WHITE = "white";

	/**
	 * Color yellow string.
	 */
    public static final String COLOR_YELLOW = "yellow";

	/**
	 * Localized inherit text, looked up in the constructor; the field shows it whenever the value
	 * is null.
	 */
	private String inherit_string = "";
	private JButton colorButton = null;
	/**
	 * Swatch whose background holds the current color; setting the background to null marks the
	 * inherit state.
	 */
	private JPanel colorLabel = null;
	private JTextField colorField = null;
	/**
	 * The chooser and its dialog are created lazily by getCustomEditor and then reused.
	 */
	private JColorChooser colorChooser = null;
	private JDialog colorChooserDialog = null;
	/**
	 * Stays null until the first listener is added, so every fire call is skipped until then.
	 */
	protected PropertyChangeSupport listeners = null;

    /**
     * Pixel rows for the button icon: each string is one row and each character one pixel, with
     * characters mapped to colors in rainbowImage; the icon is 14 pixels wide and 13 high.
     */
    private static String[] rainbow = {
        "rrrr gggg bbbb",
        "rrrr gggg bbbb",
        "rrrr gggg bbbb",
        "rrrr gggg bbbb",
        "rrrr gggg bbbb",
        "rrrr gggg bbbb",
        "rrrr gggg bbbb",
        "rrrr gggg bbbb",
        "              ",
        "              ",
        "              ",
        "  ..  ..  ..  ",
        "  ..  ..  ..  "
    };

	/**
	 * Construct a ColorEditorPanel object.
	 */
	public ColorEditorPanel() {
	    this(null);
	}

	/**
	 * Construct a ColorEditorPanel object with a default color.
	 */
	public ColorEditorPanel(Color defaultColor) {
        Color fillColor = defaultColor != null ? defaultColor : getBackground();
		setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        // All three components share row 0; gridx RELATIVE puts each one after the previous, left
        // to right, with 3 pixels of padding on each side.
        c.gridwidth = 3;
        c.gridx = GridBagConstraints.RELATIVE;
        c.gridy = 0;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(0, 3, 0, 3);
        colorField = new JTextField("",15);
        colorField.addActionListener(this);
		add(colorField, c);
		colorLabel = new JPanel();
		colorLabel.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
		add(colorLabel, c);
		colorButton = new JButton(new ImageIcon(rainbowImage(this)));
		colorButton.addActionListener(this);
		add(colorButton, c);
		// The bundle must be registered before the inherit lookup, and inherit_string must be set
		// before setValue, which writes it into the field for a null color.
		JCBeanInfo.getLocaleManager().add("com.klg.jclass.beans.resources.LocaleInfo");
		inherit_string = JCBeanInfo.getLocaleManager().getString(COLOR_INHERIT);
		// A null default gives the inherit state, not a color.
		setValue(defaultColor);
	}

	/**
	 * @param e the action event
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == colorField) {
			String s = colorField.getText();
			Color color = toColor(s);
			// Text counts as a color only when toColor parses it, it is not "null" in any case,
			// and it does not contain the inherit text. For example, "255-0-0" sets red, while
			// empty or unparsable text goes to the reset branch.
			if (color != null && !s.equalsIgnoreCase("null") && s.indexOf(inherit_string) < 0) {
				colorLabel.setBackground(color);
				if (listeners != null) {
					// The old value is null, so PropertyChangeSupport fires even when the color
					// did not change.
					listeners.firePropertyChange("", null, getValue());
				}
			}
			else{
				colorField.setText(inherit_string);
				colorLabel.setBackground(null);
				if (listeners != null) {
					// With old and new both null the event still fires, because only equal
					// non-null values are suppressed.
					listeners.firePropertyChange("", null, null);
				}
			}
			// Repaints the swatch synchronously instead of queuing a repaint.
			colorLabel.paintImmediately(new Rectangle(colorLabel.getWidth(), colorLabel.getHeight()));
		}
		else if (e.getSource() == colorButton) {
			// The dialog is built once; each later click reopens it with the chooser reset to the
			// current value.
			if (colorChooserDialog == null) {
				colorChooserDialog = (JDialog) getCustomEditor();
			}
			if (colorChooser != null) {
				colorChooser.setColor((Color) getValue());
			}
			// The dialog is modal, so show blocks until it closes; the OK result comes back into
			// this method through the listener set in getCustomEditor.
			colorChooserDialog.show();
		}
		else if (e.getSource() instanceof JButton && e.getActionCommand().compareTo("OK")==0) {
			Color color = colorChooser.getColor();
			// The field text is derived from the color; for example, (10, 20, 30) becomes
			// "10-20-30".
			colorField.setText(getColorName(color));
			colorLabel.setBackground(color);
			colorLabel.paintImmediately(new Rectangle(colorLabel.getWidth(), colorLabel.getHeight()));
			if (listeners != null) {
				listeners.firePropertyChange("", null, getValue());
			}
		}
	}

	/**
	 * Adds a property change listener to the editor.
	 * @param l The PropertyChangeListener
	 */
	public void addPropertyChangeListener(PropertyChangeListener l) {
		// The support object is created on the first add.
		if (listeners == null) {
			listeners = new PropertyChangeSupport(this);
		}
		listeners.addPropertyChangeListener(l);
	}

	/**
	 * Checks the thirteen standard colors in order and returns the localized name of the first
	 * match. Any other color is written as decimal "red-green-blue", a form that toColor parses
	 * back.
	 */
	private String getColorName(Color color) {
		if (color == null) return inherit_string;
		if      (color.equals(Color.black))    return JCBeanInfo.getLocaleManager().getString(COLOR_BLACK);
		else if (color.equals(Color.blue))     return JCBeanInfo.getLocaleManager().getString(COLOR_BLUE);
		else if (color.equals(Color.cyan))     return JCBeanInfo.getLocaleManager().getString(COLOR_CYAN);
		else if (color.equals(Color.darkGray)) return JCBeanInfo.getLocaleManager().getString(COLOR_DARKGRAY);
		else if (color.equals(Color.gray))     return JCBeanInfo.getLocaleManager().getString(COLOR_GRAY);
		else if (color.equals(Color.green))    return JCBeanInfo.getLocaleManager().getString(COLOR_GREEN);
		else if (color.equals(Color.lightGray))return JCBeanInfo.getLocaleManager().getString(COLOR_LIGHTGRAY);
		else if (color.equals(Color.magenta))  return JCBeanInfo.getLocaleManager().getString(COLOR_MAGENTA);
		else if (color.equals(Color.orange))   return JCBeanInfo.getLocaleManager().getString(COLOR_ORANGE);
		else if (color.equals(Color.pink))     return JCBeanInfo.getLocaleManager().getString(COLOR_PINK);
		else if (color.equals(Color.red))      return JCBeanInfo.getLocaleManager().getString(COLOR_RED);
		else if (color.equals(Color.white))    return JCBeanInfo.getLocaleManager().getString(COLOR_WHITE);
		else if (color.equals(Color.yellow))   return JCBeanInfo.getLocaleManager().getString(COLOR_YELLOW);
		else return new StringBuffer()
				.append(color.getRed())
				.append("-")
				.append(color.getGreen())
				.append("-")
				.append(color.getBlue())
				.toString();
	}

	/**
	 * Returns a dialog that allows a user to choose the color.
	 */
	public java.awt.Component getCustomEditor() {
		// The chooser is created once and seeded from the current value; after that,
		// actionPerformed resets its color before each showing.
		if (colorChooser == null) {
			colorChooser = new JColorChooser();
			colorChooser.setColor((Color) getValue());
		}
		if (colorChooserDialog == null) {
			// Modal dialog owned by colorButton's window; this panel is both the OK and the cancel
			// listener, so both buttons call actionPerformed.
			colorChooserDialog = JColorChooser.createDialog(
				colorButton, "Choose Color",
				true,
				colorChooser,
				this,
				this);
		}
		return colorChooserDialog;
	}

	/**
	 * Returns the current color.
	 */
	public Object getValue() {
		// Returns null when the value was set to "inherit": the swatch background was cleared,
		// and getBackground would then give the parent's color.
		return colorLabel.isBackgroundSet() ? colorLabel.getBackground() : null;
	}

	/**
	 * Width comes from the first row's length and height from the row count; 'r', 'g', 'b' and '.'
	 * map to full red, full green, full blue and black.
	 */
	private static Image rainbowImage(Component comp) {
        JCIconCreator creator = new JCIconCreator(
            (int)rainbow[0].length(), rainbow.length);
        creator.setColor('.', new Color(0x00000000));
        creator.setColor('r', new Color(0x00FF0000));
        creator.setColor('g', new Color(0x0000FF00));
        creator.setColor('b', new Color(0x000000FF));
        creator.setPixels(rainbow);
        return creator.getIcon().getImage();
    }

	/**
	 * Removes a property change listener from the editor.
	 * @param l The PropertyChangeListener
	 */
	public void removePropertyChangeListener(PropertyChangeListener l) {
		// Removing before any add does nothing.
		if (listeners == null) {
			return;
		}
		listeners.removePropertyChangeListener(l);
	}

	/**
	 * Sets the value of the color property.
	 * @param newValue The new Color.
	 */
	public void setValue(Object newValue) {
		// Null sets the inherit state: the inherit text in the field and a cleared swatch, so
		// getValue returns null.
		if (newValue == null) {
			colorField.setText(inherit_string);
			colorLabel.setBackground(null);
			colorLabel.paintImmediately(new Rectangle(colorLabel.getWidth(), colorLabel.getHeight()));
		}
		else if (newValue instanceof Color) {
			Color color = (Color) newValue;
			String colorName = getColorName(color);
			colorField.setText(colorName);
			colorLabel.setBackground(color);
			colorLabel.paintImmediately(new Rectangle(colorLabel.getWidth(), colorLabel.getHeight()));
		}
		else if (newValue instanceof String) {
			String s = (String) newValue;
			Color color = toColor(s);
			if (color != null) {
				colorField.setText(s);
				colorLabel.setBackground(color);
				colorLabel.paintImmediately(new Rectangle(colorLabel.getWidth(), colorLabel.getHeight()));
			}
		}
	}

	/**
	 * Reads the first '-' separated token, trimmed, and matches it case-insensitively against the
	 * localized names. Failing that, it parses a hex or decimal form and returns null on any parse
	 * error or missing part.
	 */
	private static Color toColor(String s) {
		int r, g, b;
		r = g = b = 0;
		if (s == null) return null;
		StringTokenizer tok = new StringTokenizer(s);
		try {
			// Passing '-' switches the delimiter from whitespace, so spaces stay inside tokens;
			// text with no token, such as an empty string, throws here and yields null.
			s = tok.nextToken("-");
		}
		catch (NoSuchElementException e) {
			// empty text has no color
			return null;
		}
		if (s == null) return null;
		s = s.trim();
		if      (s.equalsIgnoreCase(JCBeanInfo.getLocaleManager().getString(COLOR_BLACK)))    return Color.black;
		else if (s.equalsIgnoreCase(JCBeanInfo.getLocaleManager().getString(COLOR_BLUE)))     return Color.blue;
		else if (s.equalsIgnoreCase(JCBeanInfo.getLocaleManager().getString(COLOR_CYAN)))     return Color.cyan;
		else if (s.equalsIgnoreCase(JCBeanInfo.getLocaleManager().getString(COLOR_DARKGRAY))) return Color.darkGray;
		else if (s.equalsIgnoreCase(JCBeanInfo.getLocaleManager().getString(COLOR_GRAY)))     return Color.gray;
		else if (s.equalsIgnoreCase(JCBeanInfo.getLocaleManager().getString(COLOR_GREEN)))    return Color.green;
		else if (s.equalsIgnoreCase(JCBeanInfo.getLocaleManager().getString(COLOR_LIGHTGRAY)))return Color.lightGray;
		else if (s.equalsIgnoreCase(JCBeanInfo.getLocaleManager().getString(COLOR_MAGENTA)))  return Color.magenta;
		else if (s.equalsIgnoreCase(JCBeanInfo.getLocaleManager().getString(COLOR_ORANGE)))   return Color.orange;
		else if (s.equalsIgnoreCase(JCBeanInfo.getLocaleManager().getString(COLOR_PINK)))     return Color.pink;
		else if (s.equalsIgnoreCase(JCBeanInfo.getLocaleManager().getString(COLOR_RED)))      return Color.red;
		else if (s.equalsIgnoreCase(JCBeanInfo.getLocaleManager().getString(COLOR_WHITE)))    return Color.white;
		else if (s.equalsIgnoreCase(JCBeanInfo.getLocaleManager().getString(COLOR_YELLOW)))   return Color.yellow;
		else {
			try {
			    if (s.startsWith("#")) {
                    // Twelve hex digits give four per channel, each divided by 256; for example,
                    // "#FFFF80000000" gives 65535/256 = 255, 32768/256 = 128 and 0.
                    if (s.length() >= 13) {
                            return new Color(Integer.valueOf(s.substring(1,5),16).intValue() / 256,
                                             Integer.valueOf(s.substring(5,9),16).intValue() / 256,
                                             Integer.valueOf(s.substring(9,13),16).intValue() / 256);
                    } else if (s.length() >= 7) {
                            // Six hex digits give one byte per channel; for example, "#FF8000" is
                            // (255, 128, 0).
                            return new Color(Integer.valueOf(s.substring(1,3),16).intValue(),
                                             Integer.valueOf(s.substring(3,5),16).intValue(),
                                             Integer.valueOf(s.substring(5,7),16).intValue());
                    } else {
                            // Shorter hex text is read as one packed RGB number, so "#FF" is (0,
                            // 0, 255).
                            return new Color(Integer.valueOf(s.substring(1), 16).intValue());
                    }
                }
                else {
                    // Decimal form "r-g-b", such as "10-20-30". Only the first part was trimmed,
                    // and a missing part or a value outside 0 to 255 throws, which the catch turns
                    // into null.
                    r = Integer.parseInt(s);
                    s = tok.nextToken("-");
                    g = Integer.parseInt(s);
                    s = tok.nextToken("-");
                    b = Integer.parseInt(s);
    				return new Color(r,g,b);
                }
			}
			catch (Exception e) {
				return null;
			}
		}
	}
}
