package com.klg.jclass.chart.customizer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;

import javax.swing.JFrame;

/** 
 * The JCChart JIntegerEditor is an implementation of the
 *  JPropertyPage class and of the PropertyEditor interface which allows
 *  editing of integer properties.
 *
 *  General Function
 *  <P>
 *  Displays a numeric field with adjust-up and adjust-down arrows to allow 
 *  you to increase and decrease the number using either the keyboard or by 
 *  using the mouse.  A number typed into the field is applied when Enter
 *  is pressed.
 *
 * <B>View</B>
 * <br>
 * <br>
 * Use custom view / editor? No
 *
 * <B>Usage</B>
 *
 ***********************************************************************
 * <B>JavaBeans (TM) PropertyEditor</B>
 ***********************************************************************
 *
 * The following methods allow setting and getting of the number value
 * from your Java program.
 * 
 * 
 *	   <p><strong>public Object getValue()</strong>
 *			 The <code>getValue()</code> method returns the current
 *			 value as an Integer.
 *	   	
 *
 **********************************************************************/
public class JIntegerEditor 
extends JPropertyPage 
implements AdjustmentListener, ActionListener, PropertyEditor
{

    protected JSpinBox box = null;
    protected PropertyChangeSupport listeners = null;

    public JIntegerEditor()
    {
	// Starts the editor at 0, which is inside the spin box's default range of 0 to
	// Integer.MAX_VALUE.
	this(0);
    }

    public JIntegerEditor(int value)
    {
	// JPropertyPage.init adds this page to the shared static page list and sets the tooltip and
	// layout, which are set again below.
	super.init();
	setToolTipText(getPageTitle());

	setLayout(new GridLayout(1,1));
	box = new JSpinBox(value);
	// Arrow clicks and drags reach this editor through the scrollbar. Typed numbers reach it only
	// through the text field's action event, which fires on Enter.
	box.getScrollBar().addAdjustmentListener(this);
	box.getTextField().addActionListener(this);
	add(box);
    }
    /**
     * Allows the user to type a value into the TextField and have the slider
     * placed in the correct position.
     */
    public void actionPerformed(ActionEvent ae)
    {
	// Only the box's own text field is handled here. Null or foreign events are ignored.
	if (ae == null || ae.getSource() != box.getTextField()) return;
	// Text that does not parse puts the field back to the current value without throwing.
	// Listeners are still notified, with that unchanged value.
	box.setTextValue(ae.getActionCommand());
	// The support object is created by the first addPropertyChangeListener. Until then no events
	// are sent.
	if (listeners != null)
	  listeners.firePropertyChange("",null,new Integer(box.getIntValue()));
    }
    /**
     * This is a standard the BeanInfo add PropertyChangelistener method
     */
    public void  addPropertyChangeListener(PropertyChangeListener listener)
    {
	if (listeners == null) listeners = new PropertyChangeSupport(this);
	listeners.addPropertyChangeListener(listener);
    }
    /**
     * Responds to the scrollbar dragging event.
     */
    public void adjustmentValueChanged(AdjustmentEvent ae)
    {
	if (ae == null || ae.getSource() != box.getScrollBar()) return;
	// setIntValue clamps to the box range. Listeners below get the raw scrollbar value.
	box.setIntValue(ae.getValue());
	if (listeners != null)
	  listeners.firePropertyChange("",null,new Integer(ae.getValue()));
    }
    /**
     * This is a standard the BeanInfo method 
     * (required by the PropertyEditor interface)
     */
    public String getAsText()
    {
	// Returns what the field currently shows, which may be text typed but not yet confirmed with
	// Enter.
	return box.getTextValue();
    }
    /**
     * This is a standard the BeanInfo method 
     * (required by the PropertyEditor interface)
     * For this class does not support a custom editor
     */
    public Component getCustomEditor()
    {
	return null;
    }
    /**
     * This is a standard the BeanInfo method 
     * (required by the PropertyEditor interface)
     */
    public String getJavaInitializationString()
    { 
	// The initializer is the current integer value, e.g. "42".
	return String.valueOf(box.getIntValue());
    }
    /**
     * Returns the name of this page class.
     */
    public static String getPageName()
    {
	return "JIntegerEditor";
    }
    /**
     * Returns the title of this page.
     */
    public static String getPageTitle()
    {
	return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key131");
    }
    /**
     * This is a standard the BeanInfo method 
     * (required by the PropertyEditor interface)
     * For this case the return value is null.
     */
    public String[] getTags()
    {
	return null;
    }
    /**
     * This is a standard the BeanInfo method 
     * (required by the PropertyEditor interface)
     */
    public Object getValue()
    {
	// Reports the last value the box accepted, not any unconfirmed text in the field.
	return (Object) new Integer(box.getIntValue());
    }
    /**
     * This is a standard the BeanInfo method 
     * (required by the PropertyEditor interface)
     */
    public boolean isPaintable()	
    {
	return false;
    }
    /**
     * The code below is for debugging and testing this editor directly
     * in a frame.
     * 
     * Otherwise the options are to invoke the class as a PropertyEditor or 
     * use the JPropertyPage.getFramedPage(page_name) capability to invoke
     * the customizer pages.
     * @see		PropertyEditor
     * @see		JPropertyPage#getFramedPage
     */
    public static void main(String[] args)
    {
	JFrame frm;
	
	try
	{
	    // The frame class is loaded by name, so this test entry point still runs with a plain
	    // JFrame when that class cannot be created.
	    frm = (JFrame) Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
	}
	catch(Exception ex)
	{
	    System.out.println(ex);
	    frm = new JFrame();
	}
	frm.setTitle(getPageTitle());
	JIntegerEditor page = new JIntegerEditor();
	// The overridden setBackground colours only the text field.
	page.setBackground(Color.lightGray);
	// Runs JPropertyPage.init again, which resets layout and tooltip and adds the page to the
	// shared list once more.
	page.init();
	frm.getContentPane().add(page);
	frm.pack();
	Dimension size = page.getPreferredSize();
	frm.setSize(size.width+200,size.height+100);
	frm.show();
    }
    /**
     * This is a standard the BeanInfo method 
     * (required by the PropertyEditor interface)
     */
    public void paintValue(Graphics gfx, Rectangle box)
    {
    }
    /**
     * This is a standard the BeanInfo remove PropertyChangelistener method
     */
    public void  removePropertyChangeListener(PropertyChangeListener listener)
    {
	// Nothing was ever registered, so there is nothing to remove.
	if (listeners == null) return;
	listeners.removePropertyChangeListener(listener);
    }
    /**
     * This is a standard the BeanInfo method 
     * (required by the PropertyEditor interface)
     */
    public void setAsText(String text)
    throws IllegalArgumentException
    {
	// Invalid text does not throw. The field reverts to the current value, and no property change
	// is fired.
	box.setTextValue(text);
    }
    /**
     * Passes down the set background color to the internal textfield
     */
    public void setBackground(Color color)
    {
	// box can be null if this is called before the constructor assigns it.
	if (box != null) box.setBackground(color);
    }
    /**
     * set the maximum value for this editor
     * @param newValue	The new maximum value
     */
    public void setMaximum(int newValue)
    {
	box.setMaximum(newValue);
    }
    /**
     * set the minimum value for this editor
     * @param newValue	The new minimum value
     */
    public void setMinimum(int newValue)
    {
	box.setMinimum(newValue);
    }
    /**
     * This is a standard the BeanInfo method
     * (required by the PropertyEditor interface)
     */
    public void setValue(Object value)
    {
	// Null and any non-Integer value are ignored.
	if (!(value instanceof Integer)) return;
	int intValue = ((Integer) value).intValue();
	// Moving the box also moves the scrollbar, whose adjustment event reaches
	// adjustmentValueChanged and fires a property change. Skipping an equal value avoids that
	// echo.
	if (intValue != box.getIntValue())	box.setIntValue(intValue);
    }
    /**
     * This is a standard the BeanInfo method 
     * for this case it returns false
     * (required by the PropertyEditor interface) 
     */

    public boolean supportsCustomEditor()
    {
	return false;
    }
}
