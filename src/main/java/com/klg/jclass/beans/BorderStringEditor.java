/*
 * A PropertyEditor whose value is a border written as a string, edited through a
 * BorderEditorPanel. getCustomEditor turns the string into a Border with JCSwingTypeConverter and
 * loads it into the panel; when the panel fires, propertyChange turns the panel's border back into
 * a string and, if it differs, stores it and notifies this editor's listeners. getValue,
 * getAsText, setValue and setAsText all read or write the one string field.
 */
package com.klg.jclass.beans;

import com.klg.jclass.util.swing.JCSwingTypeConverter;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;

import javax.swing.border.Border;

/**
 * BorderStringEditor : Util class to support editing of Borders in Designers
 */
public class BorderStringEditor implements PropertyEditor, PropertyChangeListener {
    //i18n
    public static final String    BORDER_EDITOR        = "Border Editor";

    protected PropertyChangeSupport support            = new PropertyChangeSupport(this);
    /**
     * The border's string form; starts empty. setValue casts to String, so any other value type
     * throws ClassCastException.
     */
    protected String                target             = "";
    /**
     * Created on the first getCustomEditor call and reused afterwards.
     */
    protected BorderEditorPanel     borderChooser      = null;

    static {
        //i18n
        JCBeanInfo.getLocaleManager().add("com.klg.jclass.beans.resources.LocaleInfo");
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        support.addPropertyChangeListener(l);
    }

    public String getAsText() {
        return target;
    }

    public Component getCustomEditor() {
        if (borderChooser == null) {
            borderChooser = new BorderEditorPanel();
            borderChooser.addPropertyChangeListener(this);
        }
        // Each call reloads the panel from the current string, so text set through setAsText shows
        // up in the editor.
        borderChooser.setValue(JCSwingTypeConverter.toBorder(target));
        return borderChooser;
    }

    public String getJavaInitializationString() {
        // Wraps the stored text in double quotes, e.g. abc becomes "abc".
        return (new StringBuffer ("\"")).append(target).append("\"").toString();
    }

    public String[] getTags() {
        return null;
    }

    public Object getValue() {
        return target;
    }

    public boolean isPaintable() {
        return true;
    }

    /**
     * Draws a fixed localized label, not the border text, with its baseline centred vertically:
     * height 20 and ascent 12 give y = 4 and a baseline at box.y + 16.
     */
    public void paintValue(Graphics gfx, Rectangle box) {
        FontMetrics fm =  gfx.getFontMetrics();
        int y = (box.height - fm.getAscent()) / 2;

        gfx.drawString(JCBeanInfo.getLocaleManager().getString(BORDER_EDITOR), box.x + 2, box.y + box.height - y);
    }

    public void propertyChange(PropertyChangeEvent evt) {
        Object newValue;
        // Only events from this editor's own panel are handled.
        if (evt.getSource() == borderChooser) {
            newValue = borderChooser.getValue();
            String s1 = JCSwingTypeConverter.fromBorder((Border)newValue, borderChooser);
            if (!target.equals(s1)) {
                target = s1;
                // Both values are null, so listeners must call getValue to read the new string.
                support.firePropertyChange("", null, null);
            }
        }
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        support.removePropertyChangeListener(l);
    }

    public void setAsText(String val) {
        target = val;
        if (support != null) {
            // Fires on every call, even when the text is unchanged.
            support.firePropertyChange("", null, getValue());
        }
    }

    public void setValue(Object value) {
        // Stores the string without firing a property change.
        target = (String)value;
    }

    public boolean supportsCustomEditor() {
        return true;
    }
}
