package com.klg.jclass.chart.beans;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Base editor with a row of radio buttons that picks which item the property panel edits.
 * Subclasses keep per-index values and refresh the controls in switchValues.
 */
public abstract class RadioEditor extends    JPanel 
                                  implements PropertyEditor,
                                             ItemListener
{
    /**
     * Events carry an empty name and null values. PropertyChangeSupport still delivers them,
     * because it only suppresses equal non-null values.
     */
    protected PropertyChangeSupport support = 
        new PropertyChangeSupport(this);

    protected ButtonGroup   radioG;
    protected JRadioButton  radioB[];
    /**
     * Stays -1 until a button is selected. init preselects the first button, so this is 0 once
     * construction ends.
     */
    protected int           radioSel = -1;
    protected int           numOfRadios = 0;
    protected String        radioNames[] = null;
    protected String        radioTitle = null;
    protected String        propertyTitle = null;

    /**
     * Used only by this class's getValue, setValue and getJavaInitializationString.
     */
    Object  valueObj = null;


    public RadioEditor(String radioTitle, String[] radioNames)
    {
        // radioNames must have at least one entry, since init selects the first button.
        numOfRadios = radioNames.length;
        this.radioNames = new String[radioNames.length];
        // Copied so later changes to the caller's array do not alter the labels.
        System.arraycopy(radioNames,0,this.radioNames,0,radioNames.length);
        this.radioTitle = radioTitle;
        
        // Runs from the constructor, so makePropertyPanel and switchValues execute in a subclass
        // before its own field initializers.
        init();
    }


    public void addPropertyChangeListener(PropertyChangeListener listener) {
        support.addPropertyChangeListener(listener);
    }

    public String checkForEmptyString(String in) {
        // Trims, and maps null, empty and blank text to null; "  5 " becomes "5".
        String resString = (in == null) ? null : in.trim();
        if (resString == null || resString.length() == 0) {
            resString = null;
        }
        return resString;
    }

    public String getAsText() {
        return "Click to edit...";
    }

    public Component getCustomEditor() {
        return this;
    }

/**
 * This method returns a string which can be used to 
 * create the initialized source needed in the initialization of the Bean.
 */
    public String getJavaInitializationString() {
        // Wraps valueObj's text in quotes; a null value gives the quoted text null.
        return  new StringBuffer("\"").append(valueObj).append("\"").toString();
    }

    public Dimension getPreferredSize() {
        // Subclasses enlarge this size.
        return new Dimension(200,0);
    }

    public String[] getTags() {
        return null;
    }

    public Object getValue() {
        return valueObj;
    }


    /**
     * Builds the radio button panel and the property panel
     */
    protected void init()
    {
        // If there are no radio names
        if(radioNames == null)
        {
            return;
        }

        // Assign the layout
        setLayout(new BorderLayout());

        // Create a panel to hold the radio buttons
        JPanel panel = new JPanel();
        // Set a border for it and attach a layout to it
        panel.setBorder(BorderFactory.createTitledBorder(radioTitle));
        // One column per name keeps all buttons on a single row.
        panel.setLayout(new GridLayout(1, radioNames.length));

        // Create the buttons group
        radioG = new ButtonGroup();
        // Create the empty button array
        radioB = new JRadioButton[radioNames.length];

        // Loop through for radio names
        for(int i=0; i<radioNames.length; i++)
        {
            // Create the radio button
            radioB[i] = new JRadioButton(radioNames[i]);

            // Add to the button group
            radioG.add(radioB[i]);
 
            // Add to the panel
            panel.add(radioB[i]);

            // Add the item listener
            radioB[i].addItemListener(this);
        }

        // Set the default selection
        radioB[0].setSelected(true);

        // Add the panel to the main panel
        add("North", panel);

        // If the subclass supplies a property panel
        JPanel lPanel = makePropertyPanel(); // Gets prop panel for that tab
        // By now the preselected first button has already called switchValues(0), before the
        // subclass's property controls exist, so switchValues must cope with them being unset.
        if (lPanel != null)
        {
            // Add to the main panel
            add("Center", lPanel);
        }
    }

    public boolean isPaintable() {
        return true;
    }

    /**
     * Function to react to user clicking on the radio buttons
     */
    public void itemStateChanged(ItemEvent e)
    {
        // Only SELECTED events switch. The matching DESELECTED event of the previous button is
        // ignored, so one click switches once.
        Object tmp;

        // If the source is a radio button
        if((tmp = e.getSource()) instanceof JRadioButton)
        {
            // Cast the source to a radio button
            JRadioButton rb = (JRadioButton)tmp;

            // If the button was selected
            if (e.getStateChange() == ItemEvent.SELECTED)
            {
                // Switch the item
                switchItem(rb);
            }
        }
    }


    /**
     * Abstract method to be implemented by the subclass to make a panel
     * with the property data controls adjusted accoring to the radio button
     * clicked by the user.
     */
    protected abstract JPanel makePropertyPanel();

    public void paintValue(Graphics gfx, Rectangle box) {
        String s = JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key163");

        if (s == null) s = new String("");
        FontMetrics fm = gfx.getFontMetrics();
        // Centres the ascent vertically: a 20 pixel box with ascent 12 gives pad 4 and a baseline
        // 16 pixels below box.y.
        int pad = (box.height - fm.getAscent()) / 2;
        gfx.drawString(s, box.x, (box.y + box.height) - pad);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        support.removePropertyChangeListener(listener);
    }

    /**
     * Text input is ignored; values come only through the custom editor.
     */
    public void setAsText(String str) throws IllegalArgumentException {
    }


/**
 * This method sets the specific double property to the passed in result.
 * If the passed value is empty, then the default value is replaced.
 * In the case of an empty value, if the property is already set to the default
 * value, then the default value IS NOT replaced and remains the same.
 * This has to be done so if a user enters some data and then chooses another
 * radio button, the old data is copied over, but on subsequent changes, only
 * those properties that are changed will be updated, the rest will keep their
 * original values.  This makes it easier when combining the individual
 * properties into a wrapper class.
 *
 * @param in the passed in String entered into the text box by the user
 * @param def the default value (parsed) to set for the property 
 *        if the passed value is empty.  The parsed value will display
 *        the actual default value.
 * @param isDef the boolean array that determines if the default value
 *        is already entered into the property.  It is used to check if it
 *        should replace the default or not if the passed value is empty.
 * @param i the index used by the subclass radio button controller
 *        to manage the property data and defaults storage.  The subclass
 *        determines this value.
 */
    public void setDoubleIsDefProperty(String in,double[] def,boolean isDef[],int i) {
        // Empty input marks the slot as default, stores Double.MAX_VALUE as the marker and fires
        // once. Repeated empty input does nothing.
        String result = checkForEmptyString(in);
        if(result == null) { /* check if can substitute null for default */
            if(!(isDef[i])) {
                isDef[i] = true;
                def[i] = Double.MAX_VALUE;
                support.firePropertyChange("",null,null);
            }
        }
        else {
            // Text that is not a number throws NumberFormatException to the caller with nothing
            // changed.
            double tmp = Double.valueOf(result).doubleValue();
            // A value equal to the stored one changes nothing, isDef included.
            if(tmp != def[i]) {
                def[i] = tmp;
                isDef[i] = false;
                support.firePropertyChange("",null,null);
            }
        }
    }


/**
 * This method sets a double property the value to the passed in result.
 * If the value is empty, then the default is set into the property.  The
 * default is 0.0 for a double property if none is specified.
 *
 * @param in the passed in String entered into the text box by the user
 * @param def the default value (parsed) to set for the property 
 *        if the passed value is empty.  The parsed value will display
 *        the actual default value.
 * @param index the index used by the subclass radio button controller
 *        to manage the property data and defaults storage.  The subclass
 *        determines this value.
 */
    public void setDoubleProperty(String in, double[] def, int index) {
        setDoubleProperty(in,def,index,0.0D);
    }


/**
 * This method sets a double property the value to the passed in result.
 * If the value is empty, then the default is set into the property.  The
 * default is set to the passed in default double value.
 *
 * @param in the passed in String entered into the text box by the user
 * @param def the default value (parsed) to set for the property 
 *        if the passed value is empty.  The parsed value will display
 *        the actual default value.
 * @param index the index used by the subclass radio button controller
 *        to manage the property data and defaults storage.  The subclass
 *        determines this value.
 */
    public void setDoubleProperty(String in, double[] def, int index, double defValue) {
        // Empty or blank input means defValue. An event fires only when the stored value changes;
        // for example, blank input over a stored 0.0 with default 0.0 is silent.
        double tmp=defValue;
        String result = checkForEmptyString(in);
        if(result != null) {
            tmp = Double.valueOf(result).doubleValue();
        }
        if(tmp != def[index]) {
            def[index] = tmp;
            support.firePropertyChange("",null,null);
        }
    }


/**
 * This method sets the specific int property to the passed in result.
 * If the passed value is empty, then the default value is replaced.
 * In the case of an empty value, if the property is already set to the default
 * value, then the default value IS NOT replaced and remains the same.
 * This has to be done so if a user enters some data and then chooses another
 * radio button, the old data is copied over, but on subsequent changes, only
 * those properties that are changed will be updated, the rest will keep their
 * original values.  This makes it easier when combining the individual
 * properties into a wrapper class.
 *
 * @param in the passed in String entered into the text box by the user
 * @param def the default value (parsed) to set for the property 
 *        if the passed value is empty.  The parsed value will display
 *        the actual default value.
 * @param isDef the boolean array that determines if the default value
 *        is already entered into the property.  It is used to check if it
 *        should replace the default or not if the passed value is empty.
 * @param i the index used by the subclass radio button controller
 *        to manage the property data and defaults storage.  The subclass
 *        determines this value.
 */
    public void setIntIsDefProperty(String in, int[] def, boolean isDef[], int i) {
        String result = checkForEmptyString(in);
        if(result == null) { /* check if can substitute null for default */
            if(!(isDef[i])) {
                isDef[i] = true;
                // Integer.MAX_VALUE marks the default.
                def[i] = Integer.MAX_VALUE;
                support.firePropertyChange("",null,null);
            }
        }
        else {
            // Rejects decimals such as "1.5" and values outside the int range with
            // NumberFormatException.
            int tmp = Integer.valueOf(result).intValue();
            if(tmp != def[i]) {
                def[i] = tmp;
                isDef[i] = false;
                support.firePropertyChange("",null,null);
            }
        }
    }


/**
 * This method sets an integer property the value to the passed in result.
 * If the value is empty, then the default is set into the property.  The
 * default is 0 for an int property if none is specified.
 *
 * @param in the passed in String entered into the text box by the user
 * @param def the default value (parsed) to set for the property 
 *        if the passed value is empty.  The parsed value will display
 *        the actual default value.
 * @param index the index used by the subclass radio button controller
 *        to manage the property data and defaults storage.  The subclass
 *        determines this value.
 */
    public void setIntProperty(String in, int[] def, int index) {
        setIntProperty(in,def,index,0);
    }


/**
 * This method sets an integer property the value to the passed in result.
 * If the value is empty, then the default is set into the property.  The
 * default is set to the passed in default integer value.
 *
 * @param in the passed in String entered into the text box by the user
 * @param def the default value (parsed) to set for the property 
 *        if the passed value is empty.  The parsed value will display
 *        the actual default value.
 * @param index the index used by the subclass radio button controller
 *        to manage the property data and defaults storage.  The subclass
 *        determines this value.
 */
    public void setIntProperty(String in, int[] def, int index, int defValue) {
        int tmp=defValue;
        String result = checkForEmptyString(in);
        if(result != null) {
            // Rejects decimals such as "1.5" and values outside the int range with
            // NumberFormatException, leaving def unchanged.
            tmp = Integer.valueOf(result).intValue();
        }
        if(tmp != def[index]) {
            def[index] = tmp;
            support.firePropertyChange("",null,null);
        }
    }


/**
 * This method sets the specific String property to the passed in result.
 * If the passed value is empty, then the default value is replaced.
 * In the case of an empty value, if the property is already set to the default
 * value, then the default value IS NOT replaced and remains the same.
 * This has to be done so if a user enters some data and then chooses another
 * radio button, the old data is copied over, but on subsequent changes, only
 * those properties that are changed will be updated, the rest will keep their
 * original values.  This makes it easier when combining the individual
 * properties into a wrapper class.
 *
 * @param in the passed in String entered into the text box by the user
 * @param def the default value (parsed) to set for the property 
 *        if the passed value is empty.  The parsed value will display
 *        the actual default value.
 * @param isDef the boolean array that determines if the default value
 *        is already entered into the property.  It is used to check if it
 *        should replace the default or not if the passed value is empty.
 * @param i the index used by the subclass radio button controller
 *        to manage the property data and defaults storage.  The subclass
 *        determines this value.
 */
    public void setStringIsDefProperty(String in, String[] def, boolean isDef[], int i) {
        String result = checkForEmptyString(in);
        if(result == null) { /* check if can substitute null for default */
            if(!(isDef[i])) {
                isDef[i] = true;
                // The empty string marks the default.
                def[i] = "";
                support.firePropertyChange("",null,null);
            }
        }
        else {
            // Stores the trimmed text, so " abc " is saved as "abc".
            if(!(result.equals(def[i]))) {
                def[i] = result;
                isDef[i] = false;
                support.firePropertyChange("",null,null);
            }
        }
    }

    public void setValue(Object o) {
        // Only stores the value; it fires no event and does not update the controls.
        valueObj = o;
    }

    public boolean supportsCustomEditor() {
        return true;
    }


/**
 * This method switches the property panel to the desired panel
 * based on the button clicked by the user.  For each radible
 * button, a different property panel is set into the Tabbeded
 * panel at the proper index location.  The subclass, by 
 * responding to the switchValues method will set the property
 * values and defaults to match the panel about to be displayed.
 */
    protected void switchItem(JRadioButton rb)
    {
        // Null only when init returned early without radio names.
        if(radioB == null)
        {
            return;
        }
        // Loop through all the radio buttons
        for(int i=0; i<radioB.length; i++)
        {
            // If this button matches the desired
            if(rb == radioB[i])
            {
                // Set the selected item based on the pane
                radioSel = i;
                // radioSel is updated first so the subclass sees the new index while loading
                // values. A button not in radioB changes nothing.
                switchValues(radioSel);

                // Found it, break out
                break;
            } // If Radio Button Found
        } // For Radio Buttons
    }


/**
 * As panels are switched by radio button, each subordinate
 * editor can switch to show the fields specific to that tab
 * and her subclass can also set the fields as needed.
 */
    protected abstract void switchValues(int radioSel);
}
