/*
 * PropertyEditor for Color values that wraps a ColorEditorPanel and hands value storage and
 * custom-editor access to it. The panel reports its changes to this object as a
 * PropertyChangeListener. propertyChange passes each change on to this editor's own listeners with
 * an empty property name and the current color. The text form and the Java initialization string
 * are the same new Color(r, g, b) expression.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.beans.ColorEditorPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;

public class JColorEditor extends JPropertyPage implements PropertyEditor, PropertyChangeListener
{
	private ColorEditorPanel	colorEditor = null;
	/**
	 * Created on the first addPropertyChangeListener call; while it is still null, changes from
	 * the panel are dropped.
	 */
	protected PropertyChangeSupport	listeners = null;

	
	public JColorEditor()
	{
		this(null);
	}
	
	public JColorEditor(Color c)
	{
		Color initColor = (c == null ? this.getBackground() : c);
        setLayout(new FlowLayout(FlowLayout.LEFT, 0 ,0));
         colorEditor = new ColorEditorPanel(c);
        colorEditor.addPropertyChangeListener(this);
        this.add(colorEditor);	
	}
	
	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		if (listeners == null)
		{
			listeners = new PropertyChangeSupport(this);
		}
		listeners.addPropertyChangeListener(listener);
	}
	
    public String getAsText()
    {
    	return(getJavaInitializationString());
    }
    
    public Component getCustomEditor()
    {
    	return(colorEditor.getCustomEditor());
    }
    
	public String getJavaInitializationString()
	{
		Color	color = (Color)getValue();
		
		// For example, a color with red 255, green 200 and blue 0 gives "new Color(255, 200, 0)",
		// and alpha is not included; the cast needs the panel to hold a Color.
		return("new Color(" + color.getRed() + ", " + color.getGreen() + ", " + color.getBlue() + ")");
	}

    public String[] getTags()
    {
    	return(null);
    }

    public Object getValue()
    {
    	return(colorEditor.getValue());
    }

    public boolean isPaintable()
    {
    	return(true);
    }

    public void paintValue(Graphics gfx, Rectangle box)
    {
    	gfx.setColor((Color)getValue());
    	gfx.fillRect(box.x, box.y, box.width, box.height);
    }
    
    public void propertyChange(PropertyChangeEvent event)
    {
    	if (listeners != null)
    	{
   			// The old value is passed as null, so PropertyChangeSupport never suppresses the event
   			// as unchanged.
   			listeners.firePropertyChange("", null, getValue());
   		}
    }
    
	public void removePropertyChangeListener(PropertyChangeListener listener)
	{		
    	if (listeners == null) return;

       	listeners.removePropertyChangeListener(listener);
	}
	
    public void setAsText(String text) throws IllegalArgumentException
    {
		// The raw string goes straight to the panel's setValue.
		setValue(text);
    }

    public void setValue(Object obj)
    {
		colorEditor.setValue(obj);
    }

    public boolean supportsCustomEditor()
    {
    	return true;
    }
    
} // end of JColorEditor
