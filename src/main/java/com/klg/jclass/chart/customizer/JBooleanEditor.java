/*
 * Presents a boolean property as a checkbox that also implements PropertyEditor. Every change of
 * the checked state, whether from a click or from setSelected, is reported to registered
 * listeners. setValue accepts Boolean, Integer or String input.
 */
package com.klg.jclass.chart.customizer;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;

import javax.swing.JCheckBox;

/**
* This class defines a boolean (True/False) editor, used
* by the JCustomizers.
*/
public class JBooleanEditor extends JCheckBox implements ItemListener, PropertyEditor
{

/**
 * Created on the first addPropertyChangeListener call; until then, state changes notify no one.
 */
protected PropertyChangeSupport listeners = null;

public JBooleanEditor() { this(new String("")); }

public JBooleanEditor(String text) {
	super(text,null);
	addItemListener(this);
}

public void addPropertyChangeListener(PropertyChangeListener p) {
	if( listeners == null )
		listeners = new PropertyChangeSupport(this);
	listeners.addPropertyChangeListener(p);
}

public String getAsText() { return getJavaInitializationString(); }

public Component getCustomEditor() { return null; }

public String getJavaInitializationString()
{
	if( isSelected() )
		return "true";
	else
		return "false";
}

public String[] getTags() { return null; }

public Object getValue() { return new Boolean(isSelected()); }

public boolean isPaintable() { return false; }

public void itemStateChanged(ItemEvent evt) {
	boolean state = ((JCheckBox)evt.getSource()).isSelected();
	if( listeners != null )
		listeners.firePropertyChange("",new Boolean(!state),new Boolean(state));
}

public void paintValue(Graphics g,Rectangle r) { }

public void removePropertyChangeListener(PropertyChangeListener p){
	if( listeners == null )
		return;
	listeners.removePropertyChangeListener(p);
}

public void setAsText( String s ) throws IllegalArgumentException { setValue(s); }

public void setValue(Object obj) {
	if( obj instanceof Boolean ) {
		boolean state = ((Boolean)obj).booleanValue();
		if (state != isSelected())
			setSelected(state);
	}
	else if( obj instanceof Integer ) {
		// Any nonzero integer checks the box, so 2 gives true and 0 gives false.
		boolean state = (((Integer)obj).intValue() != 0);
		if (state != isSelected())
			setSelected( state );
	}
	else if( obj instanceof String ) {
		String state = (String)obj;
		// A string that contains "true" or "1" anywhere checks the box, so "10" gives true.
		// Otherwise a string containing "false" or "0" clears it, and any other text, such as
		// "yes", leaves it unchanged.
		if( state.indexOf("true") < 0 && state.indexOf("1") < 0 ) {
			if( state.indexOf("false") >= 0 || state.indexOf("0") >= 0 ) {
				boolean set = false;
				if( set != isSelected() )
					setSelected( set );
			}
		}
		else {
			boolean set = true;
			if( set != isSelected() )
				setSelected( set );
		}
	}
}

public boolean supportsCustomEditor() { return false; }

}
