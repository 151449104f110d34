/*
 * Property editor that holds a font as a text string and offers a font chooser pane as its custom
 * editor. The pane is created on first request and reseeded from the string each time it is
 * requested. Its font events are converted back to a string, and listeners are notified only when
 * the text changes. paintValue draws a fixed localized label instead of the value.
 */
package com.klg.jclass.beans;

import com.klg.jclass.util.swing.JCFontChooserPane;
import com.klg.jclass.util.swing.JCFontEvent;
import com.klg.jclass.util.swing.JCFontListener;
import com.klg.jclass.util.swing.JCSwingTypeConverter;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;

/**
 * This class provides a text editor for font property.
 */
public class FontStringEditor implements PropertyEditor, JCFontListener {
	/**
 	 * Key to look up localized title for the font editor.
	 */
	public static final String FONT_EDITOR = "Font Editor";

	protected PropertyChangeSupport support = new PropertyChangeSupport(this);
	/**
	 * Current value as text, written by setValue, setAsText and fontChanged.
	 */
	protected String target = "";
	protected JCFontChooserPane fontChooser = null;

	static {
		// Registers the bundle once, at class load, so the label lookup in paintValue can resolve.
		JCBeanInfo.getLocaleManager().add("com.klg.jclass.beans.resources.LocaleInfo");
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		support.addPropertyChangeListener(listener);
	}
	public void fontChanged(JCFontEvent e) {
        if (e.getSource()== fontChooser) {
            String newValue = JCSwingTypeConverter.fromFont(fontChooser.getSelectedFont());
            // Fires only when the converted string differs from the stored one; the event carries
            // no values, so listeners read getValue.
            if (!target.equals(newValue)) {
            	target = newValue;
				support.firePropertyChange("", null, null);
            }
        }
    }
	public void fontChanging(JCFontEvent e) {
	}
	public java.lang.String getAsText() {
		return target;
	}
	public Component getCustomEditor() {
		if (fontChooser == null) {
			fontChooser = new JCFontChooserPane();
			fontChooser.addJCFontListener(this);
			fontChooser.setStyleControls(3);
		}
		// Runs on every call, so reopening shows the font converted from the current text.
		fontChooser.setSelectedFont(JCSwingTypeConverter.toFont(target));
		return fontChooser;
	}
	public String getJavaInitializationString() {
		// Returns the text as a quoted literal; for example, abc gives "abc".
		return new StringBuffer("\"")
					.append(target)
					.append("\"")
					.toString();
	}
	public java.lang.String[] getTags() {
		return null;
	}
	public java.lang.Object getValue() {
		return target;
	}
	public boolean isPaintable() {
		return true;
	}
	public void paintValue(Graphics g, Rectangle area) {
		FontMetrics fm = g.getFontMetrics();
		// Centers the label vertically: with a height of 20 and an ascent of 12, shift is 4 and
		// the baseline sits 4 pixels above the bottom.
		int shift = (area.height - fm.getAscent()) / 2;
		g.drawString(JCBeanInfo.getLocaleManager().getString(FontStringEditor.FONT_EDITOR), area.x + 2, area.y + area.height - shift);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		support.removePropertyChangeListener(listener);
	}
	public void setAsText(java.lang.String text) {
		// Unlike setValue, setAsText notifies listeners.
		target = text;
		if (support != null) {
			support.firePropertyChange("", null, getValue());
		}
	}
	public void setValue(java.lang.Object val) {
		// Any non-String value throws ClassCastException, and no event is fired.
		target = (String) val;
	}
	public boolean supportsCustomEditor() {
		return true;
	}

}
