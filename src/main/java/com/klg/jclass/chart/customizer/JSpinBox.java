package com.klg.jclass.chart.customizer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;

/**
 * The JCChart Spinbox is a panel used to compose a scroll editor 
 * which allows editing of number or string properties.  It is used by 
 * editors such as JIntegerEditor.
 * <p>
 * <B>General Function</B>
 * Displays a field with adjust-up and adjust-down arrows to allow you 
 * to increase and decrease the value using either the keyboard or by using 
 * the mouse. To set a particular value, type it in and then press Enter 
 * (on the keyboard) to set it. This editor is most suitable for data that 
 * has a discrete set of values.
 * <p>
 * This editor is viewable.
 * <p>
 * <B>Usage</B>
 * <B>JPropertyPage</B>
 * <p>
 * In your own code you can use this object as follows:
 * <br>public void init()
 * <br>{
 * <br>    JSpinBox f = new JSpinBox();
 * <br>}
 * <p><b>Parsing Errors Input</b>
 * <p>
 * If you enter a value that cannot be parsed, or a string that is not in 
 * the list, the field is reset to the current value.
 */

public class JSpinBox extends JPanel
{
    private JTextField textField;
    private JScrollBar scrollBar;
    private int maxValue, minValue, value, extent;
    private boolean isStringsSpin;
    private String[] strings;
	
    /**
     * This constructor sets the initial value of the field to zero.
     */
    public JSpinBox()
    {
	this(0);
    }
    /**
     * Construction of a panel holding a TextField and a JScrollBar.
     * 
     * @param initialValue  Value to be used to start the spin box.
     */
    public JSpinBox(int initialValue)
    {
	textField = null;
	scrollBar = null;
	minValue = 0;
	// Unbounded above by default.
	maxValue = Integer.MAX_VALUE;
	value = 0;
	extent = 1;
	strings = null;
	isStringsSpin = false;
	setLayout(new FlowLayout(FlowLayout.LEFT,2,2));
	setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
	value = initialValue;
	textField = new JTextField("", 5);
	textField.setText(String.valueOf(value));
	add(textField);
	// The scrollbar model requires value >= 0 and value + extent <= max. A negative initialValue
	// makes this constructor throw IllegalArgumentException, even if a lower minimum is set
	// afterwards.
	scrollBar = new JScrollBar(JScrollBar.VERTICAL,value,extent,minValue,maxValue);
	scrollBar.setPreferredSize(new Dimension(20,25));
	// A negative unit increment inverts the arrows, so the upper arrow raises the number.
	scrollBar.setUnitIncrement(-1);
	add(scrollBar);
    }
    /**
     * Construction of a panel holding a TextField and a JScrollBar for strings.
     * 
     * @param strings String array of values.
     */
    public JSpinBox(String strings[])
    {
	textField = null;
	scrollBar = null;
	minValue = 0;
	maxValue = Integer.MAX_VALUE;
	value = 0;
	extent = 1;
	this.strings = null;
	isStringsSpin = true;
	this.strings = strings;
	setLayout(new FlowLayout(FlowLayout.LEFT,2,2));
	setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
	value = 0;
	textField = new JTextField("", 10);
	// strings must be non-null and non-empty. The box starts on the first entry.
	textField.setText(this.strings[value]);
	add(textField);
	// With extent 1 and maximum length, the scrollbar reaches indexes 0 to length - 1.
	scrollBar = new JScrollBar(JScrollBar.VERTICAL,value,extent,minValue,this.strings.length);
	minValue = 0;
	maxValue = this.strings.length - 1;
	scrollBar.setPreferredSize(new Dimension(20,25));
	scrollBar.setUnitIncrement(-1);
	add(scrollBar);
    }
    /**
     * This getter method returns the current integer value.
     */
    public int getIntValue() 
    {
	return value;
    }
    /**
     * This getter method returns the current maximum value.
     */
    public int getMaximum() 
    {
	return maxValue;
    }
    /**
     * This getter method returns the current minimum value.
     */
    public int getMinimum() 
    {
	return minValue;
    }
    /**
     * This getter method returns the current scrollbar.
     */
    public JScrollBar getScrollBar() 
    {
	return scrollBar;
    }
    /**
     * This getter method find the string location in the array.
     */
    private int getStringIndex(String val)
    {
	// Exact, case-sensitive match. For duplicates the first index wins, and -1 means not found.
	int strIndex = -1;
	int i = 0;
	for(i = 0; i < strings.length; i++)
	    if(val.compareTo(strings[i]) == 0)
	    {
		strIndex = i;
		break;
	    }

	return strIndex;
    }
    /**
     * This getter method returns the current textfield instance.
     */
    public JTextField getTextField() 
    {
	return textField;
    }
    /**
     * This getter method returns the string reference in the textfield.
     */
    public String getTextValue() 
    {
	return textField.getText();
    }
    /**
     * Sets the background color of the textfield
     */
    public void setBackground(Color col) 
    {
	if (textField != null) textField.setBackground(col);
    }
    /**
     * This setter method sets the current integer value.
     */
    public void setIntValue(int value) 
    {
	// Goes through the clamping setValue. Moving the scrollbar notifies its adjustment listeners.
	setValue(value);
    }
    /**
     * This setter method sets the new maximum value.
     * Make the scrollbar resize and clamp the current value to the maximum value.
     */
    public void setMaximum(int maxValue) 
    {
	this.maxValue = maxValue;
	// The scrollbar needs value + extent <= maximum. With maximum 6 and extent 1 it is set to 7 so
	// that 6 is reachable. At Integer.MAX_VALUE, adding the extent would overflow, so the maximum
	// is used as is.
	if(maxValue != Integer.MAX_VALUE)
	    scrollBar.setMaximum(maxValue + extent);
	else
	    scrollBar.setMaximum(maxValue);
	// The stored value is pulled down to the new maximum and the display updated.
	if(this.maxValue < value)
	{
	    value = this.maxValue;
	    setIntValue(value);
	}
    }
    /**
     * This setter method sets the new minimum value.
     * If the minimum is greater than the current value update the display value.
     */
    public void setMinimum(int minValue) 
    {
	this.minValue = minValue;
	scrollBar.setMinimum(minValue);
	// The stored value is raised to the new minimum and the display updated.
	if(value < this.minValue)
	{
	    value = this.minValue;
	    setIntValue(value);
	}
    }
    /**
     * This setter method sets the current string in the textfield.
     */
    public void setTextValue(String value) 
    {
	try
	{
	    int intval = 0;
	    if (!isStringsSpin)
		intval = Integer.valueOf(value).intValue();
	    else 
		intval = getStringIndex(value);
	    // An unknown string is handled like unparsable numeric input.
	    if (isStringsSpin && intval == -1)
		throw new NumberFormatException();
	    // Numbers outside the range do not throw. With a range of 0..10, typing 15 shows 10, and
	    // getIntValue stays unchanged.
	    setValue(intval);
	}
	catch (NumberFormatException e)
	{
	    // Restores the display to the last accepted value.
	    if (!isStringsSpin)
		textField.setText(String.valueOf(this.value));
	    else
	    {
		textField.setText(strings[this.value]);
	    }
	    scrollBar.setValue(this.value);
	}
    }
    /**
     * Sets the current value; values outside the range only move the
     * display to the nearest limit.
     */
    private void setValue(int value) 
    {
	// Out-of-range values move only the scrollbar and text to the nearest limit. this.value is
	// left as it was.
	if(value < minValue)
	{
	    scrollBar.setValue(minValue);
	    if (!isStringsSpin)
		textField.setText(String.valueOf(minValue));
	    else 
		textField.setText(strings[minValue]);
	}
	else if(value > maxValue)
	{
	    scrollBar.setValue(maxValue);
	    if (!isStringsSpin)
		textField.setText(String.valueOf(maxValue));
	    else 
		textField.setText(strings[maxValue]);
	}
	else
	{
	    this.value = value;
	    scrollBar.setValue(this.value);
	    if (!isStringsSpin)
		textField.setText(String.valueOf(this.value));
	    else 
		textField.setText(strings[this.value]);
	}
    }
}
