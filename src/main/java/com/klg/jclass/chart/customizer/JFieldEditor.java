package com.klg.jclass.chart.customizer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;

import javax.swing.JFrame;
import javax.swing.JTextField;

/** 
JFieldEditor is a property editor that displays a text string
inside a text field. */
public class JFieldEditor extends JPropertyPage implements ActionListener, PropertyEditor
{

	/**
	 * The field is created in the constructor, so every method below may dereference it without a
	 * null check.
	 */
	protected JTextField	textField = null;

	/**
	 * Created lazily on the first listener add; until then no events are fired and removal is a
	 * no-op.
	 */
	protected PropertyChangeSupport 	listeners = null;

/** Default JFieldEditor constructor.
*/
public JFieldEditor()
{
	this("", 8);
}
/** Create a JFieldEditor with the specified text string
and number of columns.
@param text the text string to show in field
@param numColumns the number of columns in field
*/
public JFieldEditor(String text, int numColumns)
{
	// Page setup runs before the field is built, so the tooltip and layout are in place when the
	// field is added.
	super.init();
	setToolTipText(getPageTitle());
	setLayout(new GridLayout(1, 1));
	textField = new JTextField(text, numColumns);
	textField.addActionListener(this);
	add(textField);
}
/**
ActionListener interface:
*/
public void actionPerformed(ActionEvent e)
{
	// Fires with an empty property name and a null old value, so listeners always see a change,
	// even when the text is unchanged.
	if (listeners != null)
		listeners.firePropertyChange("", null, 
				getValue()
				);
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
/** 
PropertyEditor interface
*/
public String getAsText()
{
	return textField.getText();
}
/** 
PropertyEditor interface
*/
public Component getCustomEditor()
{
	return null;
}
/** 
PropertyEditor interface
*/
public String getJavaInitializationString()
{
	return getAsText();
}
public static String getPageName()  { return "JFieldEditor"; }
/**
Gets the page title for this JPropertyPage.
@return the title for the page
*/
public static String getPageTitle()  { return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key162"); }
/** 
PropertyEditor interface
*/
public String[] getTags()
{
	return null;
}
/** 
PropertyEditor interface - the value is returned as the
string shown in the text field.
*/
public Object getValue()
{
	return textField.getText();
}
/** 
PropertyEditor interface
*/
public boolean isPaintable()
{
	return false;
}
/** 
Main method
*/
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

        JFieldEditor jfe = new JFieldEditor();
        jfe.setBackground(Color.lightGray);
	jfe.init();
        frame.getContentPane().add(jfe);

	frame.pack();
	Dimension d = jfe.getPreferredSize();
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
PropertyEditor interface
*/
public void setValue(Object obj)
{
	// A null value clears the field; a value of any type other than String is ignored and the text
	// stays as it was.
	if (obj == null)
	{
		textField.setText("");
	}
	else if (obj instanceof String)
		textField.setText((String)obj);
}
/** 
PropertyEditor interface
*/
public boolean supportsCustomEditor()
{
	return false;
}
}
