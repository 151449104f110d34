/*
 * Edits a Font through a family combo box, a style combo box and a size spin box, plus a button
 * whose label is drawn in the chosen font as a preview. Every control change goes through
 * fontChanged, which rebuilds only the preview and notifies no one. Listeners hear of a change
 * only when the preview button is clicked, and they receive the font that getEditFont builds fresh
 * from the controls. setValue pushes a font into the controls through setEditFont. The constructor
 * calls init, so the controls exist as soon as the editor is built.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.util.JCTypeConverter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTextField;

/** 
JFontEditor is a property editor for Font properties.
*/
public class JFontEditor extends JPropertyPage implements ActionListener, ItemListener, AdjustmentListener, PropertyEditor
{
	protected JComboBox	fontNameCombo  	= null;
	protected JComboBox	fontStyleCombo 	= null;
	protected JSpinBox	fontSizeSpin	= null;

	/**
	 * The spin box's own text field; fontChanged and getEditFont read the size from it.
	 */
	protected JTextField	fontSizeField 	= null;
	protected JButton	useFontButton	= null;

	/**
	 * Parallel to font_style_names: entry i of one matches entry i of the other, and BOLD + ITALIC
	 * is the combined style.
	 */
	static int []font_style_values = {
			Font.PLAIN,
			Font.BOLD,
			Font.ITALIC,
			Font.BOLD + Font.ITALIC
	};
	static String []font_style_names = { "Plain", 
			"Bold",
			"Italic",
			"BoldItalic"
	};
	/**
	 * fontChanged shows short_label for sizes above 14 and long_label otherwise.
	 */
	String long_label = 
		"      " + JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key129") + "       ";
	String short_label = 
		" " + JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key129") + " ";

	protected PropertyChangeSupport 	listeners = null;

/**
 * The base page is set up by super.init before init adds the controls.
 */
public JFontEditor()
{
	super.init();
	setToolTipText(getPageTitle());
	init();
}
/**
** Handles the editing events.
*/
public void actionPerformed(ActionEvent e)
{
	if (e.getSource() instanceof JTextField)
	{
		try
		{
		        // The typed size goes into the spin box before the preview is rebuilt; a failure
		        // in either step is caught and printed.
		        fontSizeSpin.setTextValue(e.getActionCommand());
			textChanged(e);
		}
		catch (Exception ex)
		{
			System.out.println(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key130") + ": " + ex.getMessage());
		}
	}
        else if (e.getSource() instanceof JButton)
        {
                // Forward button events from property page.
                if (listeners != null)
                        listeners.firePropertyChange("", null, 
                                        getValue()
				        );
        }
}
/** 
PropertyEditor interface
*/
public void addPropertyChangeListener(PropertyChangeListener l)
{
	if (listeners == null)
		listeners = new PropertyChangeSupport(this);
	listeners.addPropertyChangeListener(l);
}
public void adjustmentValueChanged( AdjustmentEvent e )   
{
	// Only the size spin box's scroll bar counts; its value is copied into the spin box before the
	// preview is rebuilt.
	if (e != null && e.getSource() == fontSizeSpin.getScrollBar())
	{    	    fontSizeSpin.setIntValue(e.getValue());
		fontChanged();
	}
}
private void comboChanged(ItemEvent e)  
{
	// A new selection also delivers a DESELECTED event for the old item; ignoring it keeps
	// fontChanged to one call per change.
	if (e.getStateChange() == ItemEvent.DESELECTED)
		return; 

	JComboBox mod_combo = (JComboBox) e.getSource();
	if ((mod_combo == fontNameCombo) 
	 || (mod_combo == fontStyleCombo))
	{       fontChanged();
	}
}
/**
 * The style name is mapped to its Font constant through the two parallel arrays. Example:
 * "Dialog", "Bold" and "16" build a 16-point bold font, and since 16 > 14 the button gets the
 * short label. A size that is not a number throws, and the message is printed with the preview
 * left as it was.
 */
private void fontChanged()
{
	try {
		String name = (String)fontNameCombo.getSelectedItem();
		String style_name = (String)fontStyleCombo.getSelectedItem();
		String size_text = fontSizeField.getText();
		// An empty name, style or size returns before anything is parsed, leaving the preview
		// unchanged.
		if ("".equals(name) || "".equals(style_name) || "".equals(size_text))
			return;

		int style = JCTypeConverter.toEnum(style_name,
				    font_style_names,
				    font_style_values,
				    0);
		int size = new Integer(size_text).intValue();
		Font f = new Font(name, style, size);

		if (size > 14)
			useFontButton.setText(short_label);
		else
			useFontButton.setText(long_label);
		useFontButton.setFont(f);

	} catch (Exception ex) {
		System.out.println(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key130") + 
			            JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key112")+":"+ex.getMessage());
	}
}
/**
PropertyEditor interface
*/
public String getAsText()
{
	// Unlike the initialization string, this returns null when the selections give no font.
	Font edit_font = getEditFont();
	if (edit_font == null)
		return null;
	return edit_font.toString();
}
/**
PropertyEditor interface
*/
public Component getCustomEditor()
{
	return null;
}
/**
Builds the font from the current selections.
@return the font, or null if the selections are invalid
*/
public Font getEditFont()
{
	// The style comes from the selected index, not from the name. An index of -1 (nothing
	// selected) or a size that is not a number throws, and the exception is swallowed, so the
	// result is null.
	Font f = null;
	try {
		String name = (String)fontNameCombo.getSelectedItem();
		int style_index = fontStyleCombo.getSelectedIndex();
		int style = font_style_values[style_index];
		String size_text = fontSizeField.getText();
		int size = Integer.parseInt(size_text);
		f = new Font(name, style, size);
	} catch (Exception e) {}

	return f;
}
/**
PropertyEditor interface
*/
public String getJavaInitializationString()
{
	// Builds Java source for the current font; any style outside the four known ones falls to the
	// default branch and is written as Font.PLAIN.
	String style;
	Font edit_font = getEditFont();
	switch(edit_font.getStyle())
	{
	default:
	case Font.PLAIN:
		style = "Font.PLAIN";
		break;
	case Font.BOLD:
		style = "Font.BOLD";
		break;
	case Font.ITALIC:
		style = "Font.ITALIC";
		break;
	case Font.BOLD + Font.ITALIC:
		style = "Font.BOLD + Font.ITALIC";
		break;
	}

	// Example: Dialog, bold, 12 gives new Font("Dialog", Font.BOLD, 12).
	return  "new Font(\"" + edit_font.getName()
			+   "\", " + style
			+   ", " + edit_font.getSize() + ")";
}
public static String getPageName()  { return "JFontEditor"; }
/**
** Gets the page title for this page.
*/
public static String getPageTitle()  { return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key131"); }
/**
PropertyEditor interface
*/
public String[] getTags()
{
	return null;
}
/**
PropertyEditor interface
*/
public Object getValue()
{
	return getEditFont();
}
/* init
** Initializes the page.
*/
public void init()
{
	// Row 0 holds the name, style and size controls from left to right; row 1 holds the preview
	// button, centered across all three columns.
	GridBagConstraints gbc = new GridBagConstraints();
	GridBagLayout      gbl = new GridBagLayout();
	setLayout(gbl);
	gbc.anchor = GridBagConstraints.WEST;
	gbc.insets = new Insets(3, 3, 3, 3);
	int row = 0;
	gbc.gridy = row;
	gbc.gridx = 0;

	String []fontNames = GraphicsEnvironment.getLocalGraphicsEnvironment().
							getAvailableFontFamilyNames();

	// Skip font family names containing a '.'
	int count = 0;
	// Two passes: the first counts family names without '.', and the second fills an array of
	// exactly that size.
	for(int i=0 ; i<fontNames.length ; i++)
	    if(fontNames[i].indexOf('.') < 0)
		count++;

	String []some_fontNames = new String[count];
	int k = 0;
       	for(int i=0 ; i<fontNames.length ; i++)
	    if(fontNames[i].indexOf('.') < 0)
		some_fontNames[k++] = new String(fontNames[i]);

      	fontNameCombo = new JComboBox<>(some_fontNames);
        fontNameCombo.addItemListener(this);
      	gbl.setConstraints(fontNameCombo, gbc);
      	gbc.gridx++;
	add(fontNameCombo);

      	fontStyleCombo = new JComboBox<>(font_style_names);
        fontStyleCombo.addItemListener(this);
      	gbl.setConstraints(fontStyleCombo, gbc);
      	gbc.gridx++;
	add(fontStyleCombo);

	fontSizeSpin = new JSpinBox();
	// The spin box is limited to sizes 8 to 36.
	fontSizeSpin.setMinimum(8);
	fontSizeSpin.setMaximum(36);
	fontSizeField = fontSizeSpin.getTextField();
	// Enter in the size field and moves of the scroll bar both lead to fontChanged.
	fontSizeField.addActionListener(this);
	fontSizeSpin.getScrollBar().addAdjustmentListener(this);
      	gbl.setConstraints(fontSizeSpin, gbc);
      	gbc.gridx++;
	add(fontSizeSpin);

	String l = long_label;
	useFontButton = new JButton(l);
	useFontButton.addActionListener(this);
	// The button moves to the second row, starting again at column 0.
	gbc.gridy++;
      	gbc.gridx = 0;
	gbc.gridwidth = 3;
	gbc.anchor = GridBagConstraints.CENTER;
	gbl.setConstraints(useFontButton, gbc);
	add(useFontButton);
}
/** 
PropertyEditor interface
*/
public boolean isPaintable()
{
	return false;
}
/**
** Handles the editing events.
*/
public void itemStateChanged(ItemEvent e)
{
	// DESELECTED events are ignored by comboChanged.
	if (e.getSource() instanceof JComboBox)
	       	comboChanged(e);
}
public static void main(String[] argv) 
{
	JFrame frame;
	try {
		frame = (JFrame) 
			Class.forName("com.klg.jclass.chart.customizer."+
				"JCustomizerCustomFrame").newInstance();
	}
	catch (Exception e) {
		System.out.println(e);
		frame = new JFrame();
	}

	frame.setTitle(getPageTitle());

        JFontEditor jfontedit = new JFontEditor();
        jfontedit.setBackground(Color.lightGray);
        frame.getContentPane().add(jfontedit);

	// Set after the editor has been added, so the controls show Dialog, bold, 12 when the frame
	// appears.
	jfontedit.setValue(new Font("Dialog", Font.BOLD, 12));

	frame.pack();
	Dimension d = jfontedit.getPreferredSize();
	frame.setSize(d.width+200, d.height+100);
	frame.show();
}
/** 
PropertyEditor interface
*/
public void paintValue(Graphics gfx, Rectangle box)
{
}
/** 
PropertyEditor interface
*/
public void removePropertyChangeListener(PropertyChangeListener l)
{
	if (listeners == null) 
		return;
	listeners.removePropertyChangeListener(l);
}
/** 
PropertyEditor interface
*/
public void setAsText(String s) throws IllegalArgumentException
{
	setValue(s);
}
/**
 * Recolors only the three controls; each is skipped while it is still null.
 */
public void setBackground(Color c)
{
	if (fontNameCombo!=null)
		fontNameCombo.setBackground(c);
	if (fontStyleCombo!=null)
		fontStyleCombo.setBackground(c);
	if (fontSizeField!=null)
		fontSizeField.setBackground(c);
}
/**
Shows the given font in the editor controls.
*/
public void setEditFont(Font f)
{
	// Names are matched ignoring case, and the selection changes only when it differs, so no
	// needless item events fire. The loop does not stop at a match, so a later matching entry
	// wins. A name not in the list is appended and selected.
	boolean name_found = false;
	String font_name = f.getName();
	int item_count = fontNameCombo.getItemCount();
	for (int i = 0; i < item_count; i++)
	{
		if (font_name.equalsIgnoreCase((String)fontNameCombo.getItemAt(i)))
		{
            		if (fontNameCombo.getSelectedIndex() != i)
				fontNameCombo.setSelectedIndex(i);
			name_found = true;
		}
	}
	if (!name_found)
	{
		try {
			fontNameCombo.addItem(font_name);	
			fontNameCombo.setSelectedItem(font_name);	
		} catch (Exception e) {
			System.out.println(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key24")+" "+
					   JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key112") + " " +
					   font_name
					   );
		}
	}

	// A style that is none of the four values leaves the style combo as it was.
	int style = f.getStyle();
	for (int i = 0; i < font_style_values.length; i++)
		if (style == font_style_values[i])
		{
			if (fontStyleCombo.getSelectedIndex() != i)
				fontStyleCombo.setSelectedIndex(i);
			break;
		}

	int size = f.getSize();
	fontSizeSpin.setIntValue(size);

	// Refreshes the preview for the new font without notifying listeners.
	fontChanged();
}
/**
PropertyEditor interface
*/
public void setValue(Object obj)
{
	// Anything other than a Font is ignored.
	if (obj instanceof Font)
	{
		Font font = (Font)obj;
		setEditFont(font);
	}
}
/** 
PropertyEditor interface
*/
public boolean supportsCustomEditor()
{
        return false;
}
/**
** Handles the textfield events.
*/
private void textChanged(ActionEvent e)  
{
	// Only the size field leads to a preview rebuild.
	JTextField mod_field = (JTextField) e.getSource();
	if (mod_field == fontSizeField)
	{       fontChanged();
	}
}
}
