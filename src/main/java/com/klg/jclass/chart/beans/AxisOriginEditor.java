/*
 * Edits, for the axis picked by the inherited radio selection, an origin value and an origin
 * placement held in an AxisOriginWrapper. makePropertyPanel builds a text field for the origin and
 * a combo box of placement names followed by one trailing entry that stands for the default. Edits
 * arrive at checkProperties through action, focus-loss or item events; it writes into the wrapper
 * at index radioSel and fires a property change. switchValues goes the other way, copying one
 * axis's entry back into the controls. setAsText builds a new wrapper from two parsed fields, and
 * getAsText and getJavaInitializationString both use the wrapper's toString.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCChartEnumMappings;

import java.awt.BorderLayout;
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

public class AxisOriginEditor extends RadioEditor implements ItemListener, ActionListener, FocusListener {

    protected JTextField origin_tf;
    protected JComboBox placement_ch;
    /**
     * Parallel to placement_vals, so combo index i maps to placement_vals[i]; index
     * placement_vals.length is the trailing default entry.
     */
    protected String[] placement_names;
    protected int[]    placement_vals;

    /**
     * The AxisOriginWrapper object.
     */
    AxisOriginWrapper wrap = null;

    /**
     * Creates a new AxisOriginEditor.
     */
    public AxisOriginEditor() {
        super(MultiChart.AXIS_RADIO_TITLE, MultiChart.AXIS_RADIO_NAMES);
    }

    /**
     * Invoked when an action occurs.
     */
    public void actionPerformed(ActionEvent evt) {
        // Pressing Enter in the origin field commits its text in the same way that losing focus
        // does.
        checkProperties(evt.getSource());
    }

    /**
     * Responds to changes made in the property panel.
     */
    public void checkProperties(Object source) {
        int index;

        try {
            if (source == origin_tf) {
                // The inherited helper stores the text in the selected axis's slot of wrap.origin
                // and wrap.origin_isdef, and the controls are then redrawn from what was stored.
                setDoubleIsDefProperty (origin_tf.getText(),
                    wrap.origin, wrap.origin_isdef, radioSel);
                switchValues (radioSel);
            } else if (source == placement_ch) {
                index = placement_ch.getSelectedIndex();

                // The trailing default entry marks the placement as default; a change fires only
                // if the slot was not already default.
                if (index >= placement_vals.length) {
                    if (!wrap.placement_isdef[radioSel]) {
                        wrap.placement_isdef[radioSel] = true;
                        support.firePropertyChange("", null, null);
                    }
                } else if (wrap.placement[radioSel] != placement_vals[index]) {
                    wrap.placement[radioSel] = placement_vals[index];
                    wrap.placement_isdef[radioSel] = false;
                    support.firePropertyChange("", null, null);
                }
            }
        } catch (Exception e) {
        }
        // Runs even when a step above threw, so the controls are reset to what the wrapper
        // actually holds.
        switchValues(radioSel);
    }

    /**
     * Callback when editor control gains the focus.
     */
    public void focusGained(FocusEvent evt) {
    }

    /**
     * Callback when editor control loses the focus.
     */
    public void focusLost(FocusEvent evt) {
        checkProperties(evt.getSource());
    }

    /**
     * Gets this property in a format consumeable by the property sheet.
     */
    public String getAsText() {
        if (wrap != null) {
            return wrap.toString();
        } else {
            return null;
        }
    }

    /**
     * Returns a Java language initialization string for the current value
     * held by the property.
     */
    public String getJavaInitializationString() {
        // The wrapper's text is placed between the parentheses as the constructor's argument list.
        return "new com.klg.jclass.chart.beans.AxisOriginWrapper("
            + wrap + ")";
    }

    /**
     * Gets the preferred size for the owner sheet of this editor.
     */
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        // Widens the sheet to at least 400 pixels and adds 200 pixels of height for the property
        // panel.
        size.width = Math.max(size.width, 400);
        size.height += 200;
        return size;
    }

    /**
     * Gets the current value of this property.
     */
    public Object getValue() {
        return wrap;
    }

    /**
     * A combo box was selected.
     */
    public void itemStateChanged(ItemEvent evt) {
        Object source;
        super.itemStateChanged(evt);
        // A combo selection change also delivers a DESELECTED event for the old item; filtering it
        // out means checkProperties runs once per change.
        if ((source = evt.getSource()) instanceof JComboBox) {
            if (evt.getStateChange() != ItemEvent.DESELECTED)
                checkProperties(source);
        }
    }

    /**
     * Make and return the property panel.
     */
    protected JPanel makePropertyPanel() {
        JPanel tp = new JPanel();
        tp.setBorder(BorderFactory.createTitledBorder(
			JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key216")));
        tp.setLayout(new GridBagLayout());
        GridBagConstraints con = new GridBagConstraints();
        con.gridwidth = 2;
        con.gridx = GridBagConstraints.RELATIVE; con.gridy = 0;
        con.anchor = GridBagConstraints.WEST;

        con.insets = new Insets(4,4,4,4);

        placement_ch = new JComboBox();

        JLabel lab1 = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key217"));

        JLabel lab2 = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key218"));

        origin_tf = new JTextField(5);

        setEnumArrays();

        for (int i = 0; i < placement_names.length; i++)
            placement_ch.addItem(placement_names[i]);
        // This trailing entry sits at index placement_vals.length, which checkProperties and
        // switchValues treat as the default placement.
        placement_ch.addItem(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key219"));

	// With gridx RELATIVE, each label and its control sit side by side in the row given by gridy.
	tp.add(lab1, con);
        tp.add(origin_tf, con);

        con.gridy++;

	tp.add(lab2, con);
        tp.add(placement_ch, con);

	add(BorderLayout.CENTER,tp);

        // Listeners are attached only after the items are added, so the selection events fired by
        // addItem do not reach checkProperties.
        origin_tf.addActionListener(this);
        origin_tf.addFocusListener(this);
        placement_ch.addItemListener(this);

        return tp;
    }

    /**
     * Reads in a string and converts it back to a value.
     */
    public void setAsText(String val) throws IllegalArgumentException {
        Vector vect;

        vect = BeanTextParser.parse(val);

        // Exactly two fields, origin then placement, are accepted; any other count is rejected.
        if (vect.size() != 2)
            throw new IllegalArgumentException();

        try {
            AxisOriginWrapper v =
                new AxisOriginWrapper((String) vect.elementAt(0),
                (String) vect.elementAt(1));
            setValue(v);
            support.firePropertyChange("", null, null);
        } catch (Exception e) {
            throw new IllegalArgumentException();
        }

    }

    /**
     * Set enum arrays for this editor.
     */
    protected void setEnumArrays() {

        placement_names =
            new String[JCChartEnumMappings.originPlacement_i18n_strings.length];
        // The names are copied into a fresh array, while placement_vals refers to the mapping
        // array itself.
        System.arraycopy(JCChartEnumMappings.originPlacement_i18n_strings, 0,
            placement_names, 0,
            JCChartEnumMappings.originPlacement_i18n_strings.length);
        placement_vals = JCChartEnumMappings.originPlacement_values;
    }

    /**
     * Sets the current value of the property.
     */
    public void setValue(Object obj) {

        // An object that is not an AxisOriginWrapper is ignored and the current wrapper is kept;
        // if there is none, an empty one sized for numOfRadios axes is created.
        if (obj != null) {
            try {
                wrap = (AxisOriginWrapper) obj;
            } catch(ClassCastException e) {
            }
        }

        if (wrap == null) {
            wrap = new AxisOriginWrapper(numOfRadios);
        }
        switchValues(radioSel);
    }

    /**
     * Updates the controls from the values of the selected axis.
     */
    protected void switchValues(int idx) {
        int placement;

        if (idx < 0 || wrap == null)
            return;

        // Double.MAX_VALUE is shown as an empty field instead of a number.
        if (wrap.origin[idx] != Double.MAX_VALUE) {
            origin_tf.setText(String.valueOf(wrap.origin[idx]));
        } else {
            origin_tf.setText("");
        }

        placement = -1;

        // A default placement selects the trailing default entry.
        if (wrap.placement_isdef[idx]) {
            if (placement_ch.getSelectedIndex() != placement_vals.length)
                placement_ch.setSelectedIndex(placement_vals.length);
        } else
            placement = wrap.placement[idx];

        // Finds the combo index of an explicit placement; checking the current index first avoids
        // setSelectedIndex firing item events that would re-enter checkProperties.
        for (int i = 0; i < placement_vals.length; i++) {
            if (placement == placement_vals[i]) {
                if (placement_ch.getSelectedIndex() != i)
                    placement_ch.setSelectedIndex(i);
                break;
            }
        }
        // The placement combo is enabled only while this axis's origin is flagged as default.
        placement_ch.setEnabled(wrap.origin_isdef[idx]);
    }

}
