/*
 * Edits, for each axis radio choice, a related-axis choice, a multiplier and a constant held in an
 * AxisRelationshipWrapper. Combo selections, Enter in a text field and focus loss all go to
 * checkProperties, which writes the edited value into the wrapper slot of the selected radio,
 * radioSel. switchValues copies a wrapper slot back into the widgets that makePropertyPanel
 * creates, so that panel must exist before setValue runs. The combo lists the axis names plus one
 * trailing entry, whose index is stored as -1. setAsText, getAsText and
 * getJavaInitializationString convert the wrapper to and from its three-part text form.
 */
package com.klg.jclass.chart.beans;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class AxisRelationshipEditor
    extends RadioEditor
    implements ItemListener, ActionListener, FocusListener
{

    protected JLabel raxis_lb;
    protected JComboBox raxis_ch;
    protected JTextField constant_tf;
    protected JTextField multiplier_tf;
    /**
     * A copy of the axis names shown in the combo; its length is the index of the trailing extra
     * entry.
     */
    protected String[] raxis_names;
        /**
         * Stays null until setValue runs; setValue also replaces it with a new, sized wrapper if
         * it is still null.
         */
        AxisRelationshipWrapper wrap = null;

    public AxisRelationshipEditor()
    {
        super(MultiChart.AXIS_RADIO_TITLE, MultiChart.AXIS_RADIO_NAMES);
    }

    /**
     * Fires when Enter is pressed in either text field.
     */
    public void actionPerformed(ActionEvent event) {
        checkProperties(event.getSource());
    }

    /**
     * checkProperties
     *
     * @param thisValue Object
     */
    public void checkProperties(Object thisValue)
    {
        // Any exception while applying an edit, for example when wrap is still null, is swallowed
        // and the listener returns quietly.
        try
        {
            if (thisValue == constant_tf) {
                // Passes the constant array, the current slot and the constant default to
                // setDoubleProperty. switchValues then rewrites every widget from the wrapper, so
                // the fields show the stored values.
                setDoubleProperty(constant_tf.getText(), wrap.constant, radioSel, wrap.constant_def);
                switchValues(radioSel);
            } else if (thisValue == multiplier_tf) {
                setDoubleProperty(multiplier_tf.getText(), wrap.multiplier, radioSel, wrap.multiplier_def);
                switchValues(radioSel);
            } else if (thisValue == raxis_ch) {
                // With n axis names, indexes 0 to n-1 store that axis index and index n, the extra
                // entry, stores -1. For four names, picking index 4 stores -1.
                int i = raxis_ch.getSelectedIndex();
                if (i == raxis_names.length)
                    wrap.raxis[radioSel] = -1;
                else
                    wrap.raxis[radioSel] = i;
                // The event carries an empty name and null values, so listeners must re-read the
                // value from the editor.
                support.firePropertyChange("", null, null);
            }
        } catch (Exception e)
        {}
    }

    public void focusGained(FocusEvent e)
    {}

    /**
     * Losing focus commits the text in the same way as Enter, so a typed value is not lost when
     * the user clicks elsewhere.
     */
    public void focusLost(FocusEvent event) {
        checkProperties(event.getSource());
    }

    /**
     * getAsText
     *
     * @return String
     */
    public String getAsText()
    {
        return (wrap != null ? wrap.toString() : null);
    }

    /**
     * Custom property editor user this function to find out the Java statement needed to create the object.
     * This method should return a String that can be part of a full Java statement assigning the object to a variable.
     *
     */
    public String getJavaInitializationString()
    {
        // Places wrap.toString() between the constructor's parentheses; a null wrap gives the text
        // null.
        return "new com.klg.jclass.chart.beans.AxisRelationshipWrapper(" + wrap + ")";
    }

    /**
     * getPreferredSize
     *
     * @return Dimension
     */
    public Dimension getPreferredSize()
    {
            // The editor is at least 400 wide and 250 taller than the superclass's preferred size.
            Dimension dim = super.getPreferredSize();
            dim.width = Math.max(dim.width, 400);
            dim.height = dim.height + 250;
            return dim;
    }

    /**
     * getValue
     *
     * @return Object
     */
    public Object getValue()
    {
        return wrap;
    }

    /**
     * itemStateChanged
     *
     * @param event ItemEvent
     */
    public void itemStateChanged(ItemEvent event)
    {
        // The superclass sees every item event first. Only combo events that are not the deselect
        // half of a selection change reach checkProperties, so each pick is applied once.
        super.itemStateChanged(event);
        Object o;
        if (((o = event.getSource()) instanceof JComboBox) && (event.getStateChange() != ItemEvent.DESELECTED))
        {
            checkProperties(o);
        }
    }

    /**
     * makePropertyPanel
     *
     * @return JPanel
     */
    protected JPanel makePropertyPanel()
    {
            JPanel panel = new JPanel();

            Border inset = BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key229"));
            panel.setBorder(inset);

            GridBagLayout gridbag = new GridBagLayout();
            GridBagConstraints c = new GridBagConstraints();

            panel.setLayout(gridbag);

            // With RELATIVE x and gridwidth 2, each label and its field sit side by side, and
            // gridy moves down one row for each pair.
            c.gridwidth = 2;
            c.gridx = c.RELATIVE;
            c.gridy = 0;
            c.anchor = GridBagConstraints.WEST ;
            c.insets = new Insets(4,4,4,4);

            raxis_ch = new JComboBox();
            // setEnumArrays must fill raxis_names before the loop below reads it.
            setEnumArrays();
            for (int counter = 0; counter < raxis_names.length; counter++)
                raxis_ch.addItem(raxis_names[counter]);
            // This entry follows all the axis names, so its index equals raxis_names.length, which
            // checkProperties maps to -1.
            raxis_ch.addItem(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key215"));
            raxis_lb = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key230"));
            JLabel multiplier_lb = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key231"));
            JLabel constant_lb = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key232"));
            multiplier_tf = new JTextField(5);
            constant_tf = new JTextField(5);

            panel.add(raxis_lb, c);
            panel.add(raxis_ch, c);
            c.gridy++;
            panel.add(multiplier_lb, c);
            panel.add(multiplier_tf, c);
            c.gridy++;
            panel.add(constant_lb, c);
            panel.add(constant_tf, c);

            add("Center", panel);

            // Listeners are added only after the combo is filled, so the selection events caused
            // by adding items do not reach checkProperties.
            raxis_ch.addItemListener(this);
            multiplier_tf.addActionListener(this);
            multiplier_tf.addFocusListener(this);
            constant_tf.addActionListener(this);
            constant_tf.addFocusListener(this);

            return panel;
    }

    /**
     * setAsText
     *
     * @param text String
     * @exception IllegalArgumentException  when a text string cannot be parsed into a value.
     */
    public void setAsText(String text) throws java.lang.IllegalArgumentException
    {
       Vector values= BeanTextParser.parse(text);
       // The parser must return exactly three parts: related axes, constants and multipliers, in
       // the order the wrapper's constructor reads and its toString writes them.
       if (values.size() != (3)) {
            throw new IllegalArgumentException();
       }
       Exception ex = null;

        try
        {
            // Any failure while building the wrapper becomes an IllegalArgumentException with no
            // message.
            setValue(new AxisRelationshipWrapper((String)values.elementAt(0),
                (String)values.elementAt(1), (String)values.elementAt(2)));
            support.firePropertyChange("", null, null);
        } catch (Exception nfe)
        {
            throw new IllegalArgumentException();
        }

    }

    /**
     * setEnumArrays
     */
    protected void setEnumArrays()
    {
            // Copies the names so that changes to raxis_names leave the shared static array
            // untouched.
            raxis_names = new String[MultiChart.AXIS_RADIO_NAMES.length];
            System.arraycopy(MultiChart.AXIS_RADIO_NAMES, 0, raxis_names, 0, MultiChart.AXIS_RADIO_NAMES.length);
    }


    /**
     * setRAxis
     *
     * @param raxis int[]
     * @param radioNum int
     * @param names String[]
     * @param choice JComboBox
     */
    public void setRAxis( int[] raxis, int radioNum, String[] names, JComboBox choice)
    {
        // The stored value -1 selects the trailing extra entry. Any other value is used as an
        // index into AXIS_RADIO_NAMES, and the combo item with that name is selected.
        if (wrap.raxis[radioNum] != -1) {
            for (int counter = 0; counter < names.length; counter++) {
                if ((MultiChart.AXIS_RADIO_NAMES[raxis[radioNum]]).equals(names[counter])) {
                    // The selection is set only when it differs, because setSelectedIndex fires
                    // item events that come back through checkProperties.
                    if (choice.getSelectedIndex() != counter)
                        choice.setSelectedIndex(counter);
                }
            }
        } else {
            if (choice.getSelectedIndex() != (choice.getItemCount()-1))
                choice.setSelectedIndex(choice.getItemCount()-1);
        }
    }

    /**
     * setValue
     *
     * @param value Object
     */
    public void setValue(Object value)
    {
        // A value that is not an AxisRelationshipWrapper throws a ClassCastException, which is
        // caught, so the previous wrapper is kept.
        if (value != null)
        {
            try
            {
                wrap = (AxisRelationshipWrapper) value;
            } catch (ClassCastException e)
            {}
        }
            // This path is taken only when no wrapper has been set yet; it creates one slot per
            // radio.
            if (wrap == null)
                wrap = new AxisRelationshipWrapper(numOfRadios);

        // Unlike the other editors, this one always refreshes the widgets, even when the same
        // wrapper is set again.
        switchValues(radioSel);
    }

    /**
     * switchValues
     *
     * @param num int
     */
    protected void switchValues(int num)
    {
        if (num < 0 || wrap == null)
            return;

        // The combo, multiplier and constant all show slot num; validate then re-lays out the
        // panel.
        setRAxis(wrap.raxis, num, raxis_names, raxis_ch);
        multiplier_tf.setText(String.valueOf(wrap.multiplier[num]));
        constant_tf.setText(String.valueOf(wrap.constant[num]));
        validate();
    }
}
