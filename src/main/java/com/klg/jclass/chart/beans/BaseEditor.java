/*
 * Provides a Swing panel that serves as its own custom property editor. Construction sets a border
 * layout and places the panel returned by makePropertyPanel in the center. The edited value is
 * held as an untyped object through setValue and getValue.
 */
package com.klg.jclass.chart.beans;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;

import javax.swing.JPanel;

public abstract class BaseEditor extends JPanel implements PropertyEditor
{
    /**
     * Listener add and remove calls delegate to this object, which uses the editor as the event
     * source.
     */
    protected PropertyChangeSupport support = new PropertyChangeSupport(this);
    /**
     * Null until setValue is called. Editors in this package can reach it directly.
     */
    Object valueObj = null;

    public BaseEditor()
    {
        super();
        // Because init runs from this constructor, a subclass's makePropertyPanel executes before
        // that subclass's field initializers have run.
        init();
    }

    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        support.addPropertyChangeListener(listener);
    }

    public String getAsText()
    {
        return "Click to edit...";
    }

    public Component getCustomEditor()
    {
        return this;
    }

    /**
     * Quotes the value's string form, so a value of 3,45,20 yields "3,45,20" with the quotes, and
     * a null value yields "null" in quotes.
     */
    public String getJavaInitializationString()
    {
        // returns string that will be used to generate code for calling this bean
        return new StringBuffer("\"").append(valueObj).append("\"").toString();
    }

    public Dimension getPreferredSize()
    {
        return new Dimension(200, 0);
    }

    public String[] getTags()
    {
        return null;
    }

    public Object getValue()
    {
        return valueObj;
    }

    protected void init()
    {
        setLayout(new BorderLayout());

        JPanel panel = makePropertyPanel();

        // A null panel leaves the editor with no child component.
        if (panel != null)
            add("Center", panel);
    }

    public boolean isPaintable()
    {
        return true;
    }

    protected abstract JPanel makePropertyPanel();

    public void paintValue(Graphics gfx, Rectangle box)
    {
        String s = JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key163");
        // If the bundle returns null, an empty string is drawn.
        if (s == null)
            s = new String("");
        FontMetrics fm = gfx.getFontMetrics();
        // For a box height of 20 and an ascent of 12, this gives 4, so text is drawn at y+16,
        // which vertically centers the ascent.
        int baseline = (box.height - fm.getAscent()) / 2;
        gfx.drawString(s, box.x, box.y + box.height - baseline);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        support.removePropertyChangeListener(listener);
    }

    public void setAsText(String str) throws IllegalArgumentException
    {
    }

    public void setValue(Object o)
    {
        valueObj = o;
    }

    public boolean supportsCustomEditor()
    {
        return true;
    }
}
