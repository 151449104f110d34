package com.klg.jclass.beans;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Property editor that is its own custom editor: a panel titled with the localized title,
 * holding the component that getEditorComponent builds.  Subclasses fire their changes on
 * support and give the value's text with getValueAsText (null when it has none).
 */
public abstract class AbstractBeanEditor extends JPanel implements PropertyEditor {
    /**
     * Created by the field initializer, so it already exists when the constructor calls
     * getEditorComponent.
     */
    protected PropertyChangeSupport support = new PropertyChangeSupport(this);
    protected String title;

    /**
     *  getEditorComponent is called here, before the subclass's field initializers run.
     *  @param bundleName   base name of the bundle holding the title
     *  @param helpKey      the editor's help topic (no help pages come with the editors)
     *  @param title        key of the title
     */
    public AbstractBeanEditor(String bundleName, String helpKey, String title) {
        JCBeanInfo.getLocaleManager().add(bundleName);
        // The title is looked up only after its bundle is added, so the key can resolve there; a
        // key no bundle holds is shown as it is.
        this.title = JCBeanInfo.getLocaleManager().getString(title);
        setLayout(new BorderLayout());
        setBorder(BorderFactory.createTitledBorder(this.title));
        add(getEditorComponent(), BorderLayout.CENTER);
    }

    public abstract Component getEditorComponent();

    protected abstract String getValueAsText();

    public String getAsText() {
        return getValueAsText();
    }

    /**
     *  These values have no text form: any text throws IllegalArgumentException.
     */
    public void setAsText(String text) throws IllegalArgumentException {
        throw new IllegalArgumentException(text);
    }

    public String[] getTags() {
        // Null means no list of choices; the value is edited only through the custom editor.
        return null;
    }

    public boolean isPaintable() {
        return true;
    }

    public void paintValue(Graphics gfx, Rectangle box) {
        FontMetrics fm = gfx.getFontMetrics();
        // Centres the ascent in the box: a box 20 high with ascent 12 gives y = 4 and a baseline
        // 16 below box.y.
        int y = (box.height - fm.getAscent()) / 2;
        // The title is drawn, not the value, inset 2 pixels from the left.
        gfx.drawString(title, box.x + 2, box.y + box.height - y);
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
