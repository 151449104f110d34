package com.klg.jclass.beans;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;

import javax.swing.JPanel;

/**
 * Property editor that is its own custom editor panel.  Subclasses convert between the value
 * and its text with stringToValue and valueToString, and set the value with setValue.
 */
public abstract class PanelEditor extends JPanel implements PropertyEditor {
    /**
     * getValue returns only this field, so a subclass's setValue has to store the value here.
     */
    protected Object target;
    /**
     * Created by the field initializer, before any subclass constructor code runs.
     */
    protected PropertyChangeSupport support = new PropertyChangeSupport(this);

    public abstract Object stringToValue(String text);

    public abstract String valueToString(Object value);

    public Object getValue() {
        return target;
    }

    /**
     *  Sets the value read from the text and tells the listeners.
     */
    public void setAsText(String text) {
        setValue(stringToValue(text));
        // The old value is null, so listeners are told even when the value did not change.
        support.firePropertyChange("", null, target);
    }

    public String[] getTags() {
        return null;
    }

    public boolean isPaintable() {
        return true;
    }

    public Component getCustomEditor() {
        return this;
    }

    public boolean supportsCustomEditor() {
        return true;
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        support.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        support.removePropertyChangeListener(l);
    }
}
