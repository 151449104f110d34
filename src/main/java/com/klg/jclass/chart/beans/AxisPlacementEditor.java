/*
 * Edits, for the axis picked by the radio selection, a placement value, a paxis slot and a
 * placement location held in an AxisPlacementWrapper. makePropertyPanel builds two combo boxes,
 * each ending in an extra trailing entry, and a location text field. Their events reach
 * checkProperties, which writes into the wrapper at index radioSel and fires property changes.
 * switchValues copies one axis's entry back into the controls, using switchIsDefValues for the
 * placement combo and setPAxis for the paxis combo. Text conversion goes through three parsed
 * fields and the wrapper's toString.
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

public class AxisPlacementEditor extends RadioEditor implements ItemListener,
    ActionListener, FocusListener {

    protected JComboBox placement_ch;
    protected JTextField location_tf;
    protected JLabel paxis_lb;
    protected JComboBox paxis_ch;
    /**
     * Parallel to placement_vals; index placement_vals.length in the combo is the trailing default
     * entry.
     */
    protected String[] placement_names;
    protected int[]    placement_vals;
    /**
     * A copy of the axis radio names, so paxis combo index i names axis slot i and index
     * paxis_names.length is the trailing entry.
     */
    protected String[] paxis_names;

    /**
     * The AxisPlacementWrapper object.
     */
    AxisPlacementWrapper wrap = null;

    /**
     * Creates a new AxisPlacementEditor.
     */
    public AxisPlacementEditor() {
        super(MultiChart.AXIS_RADIO_TITLE, MultiChart.AXIS_RADIO_NAMES);
    }

    /**
     * Invoked when an action occurs.
     */
    public void actionPerformed(ActionEvent evt) {
        checkProperties(evt.getSource());
    }

    /**
     * Responds to changes made in the property panel.
     */
    public void checkProperties(Object source) {
        int index;

        try {
            if (source == placement_ch) {
                index = 0;
                index = placement_ch.getSelectedIndex();

                // The trailing entry marks the placement as default, firing a change only if it
                // was not default already; an explicit choice fires only if the stored value
                // differs.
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
                switchValues(radioSel);
            } else if (source == paxis_ch) {
                index = paxis_ch.getSelectedIndex();
                // The trailing entry is stored as -1 and any other index as the slot it names;
                // this branch fires a change even when the stored value is unchanged.
                if (index == paxis_names.length)
                    wrap.paxis[radioSel] = -1;
                else
                    wrap.paxis[radioSel] = index;
                support.firePropertyChange("", null, null);
            } else if (source == location_tf) {
                // The location text goes into the selected slot of wrap.location, with
                // location_def also handed to the inherited helper.
                setDoubleProperty(location_tf.getText(), wrap.location,
                    radioSel, wrap.location_def);
                switchValues(radioSel);
            }
        } catch (Exception e) {
        }
        // Runs after every branch, and after an exception, so the placement combo always matches
        // the wrapper.
        switchIsDefValues(radioSel);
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
        return "new com.klg.jclass.chart.beans.AxisPlacementWrapper("
            + wrap + ")";
    }

    /**
     * Gets the preferred size for the owner sheet of this editor.
     */
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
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
        // A selection change also sends a DESELECTED event for the old item; skipping it makes
        // checkProperties run once per change.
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
			JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key221")));
        tp.setLayout(new GridBagLayout());
        GridBagConstraints con = new GridBagConstraints();
        con.gridwidth = 2;
        con.gridx = GridBagConstraints.RELATIVE; con.gridy = 0;
        con.anchor = GridBagConstraints.WEST;

        con.insets = new Insets(4,4,4,4);

        placement_ch = new JComboBox();
        paxis_ch = new JComboBox();

        setEnumArrays();

        for (int i = 0; i < placement_names.length; i++)
            placement_ch.addItem(placement_names[i]);
        // The trailing placement entry sits at index placement_vals.length and means the default
        // placement.
        placement_ch.addItem(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key219"));

        for (int i = 0; i < paxis_names.length; i++)
            paxis_ch.addItem(paxis_names[i]);
        // The trailing paxis entry sits at the last index and is stored as -1.
        paxis_ch.addItem(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key215"));

        JLabel lab1 = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key222"));
        paxis_lb = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key223"));
        JLabel lab2 = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key224"));
        location_tf = new JTextField(5);

	// Three rows of label and control: placement, paxis, then location.
	tp.add(lab1, con);
        tp.add(placement_ch, con);

        con.gridy++;

	tp.add(paxis_lb, con);
        tp.add(paxis_ch, con);

        con.gridy++;

	tp.add(lab2, con);
        tp.add(location_tf, con);

	add(BorderLayout.CENTER,tp);

        // Listeners are attached after the items are added, so the addItem selection events do not
        // reach checkProperties.
        placement_ch.addItemListener(this);
        paxis_ch.addItemListener(this);

        location_tf.addActionListener(this);
        location_tf.addFocusListener(this);

        return tp;
    }

    /**
     * Reads in a string and converts it back to a value.
     */
    public void setAsText(String val) throws IllegalArgumentException {
        Vector vect;

        vect = BeanTextParser.parse(val);

        // Exactly three fields are accepted: placement, paxis and location, in that order.
        if (vect.size() != 3)
            throw new IllegalArgumentException();

        try {
            AxisPlacementWrapper v =
                new AxisPlacementWrapper((String) vect.elementAt(0),
                (String) vect.elementAt(1), (String) vect.elementAt(2));
            setValue(v);
            support.firePropertyChange("", null, null);
        } catch (Exception e) {
            // Any failure while building the wrapper, including a field that is not a String, is
            // reported as IllegalArgumentException.
            throw new IllegalArgumentException();
        }

    }

    /**
     * Set enum arrays for this editor.
     */
    protected void setEnumArrays() {

        placement_names = new String[JCChartEnumMappings.placement_i18n_strings.length];
        System.arraycopy(JCChartEnumMappings.placement_i18n_strings, 0,
            placement_names, 0,
            JCChartEnumMappings.placement_i18n_strings.length);
        // placement_vals refers to the mapping array itself, while both name arrays are fresh
        // copies.
        placement_vals = JCChartEnumMappings.placement_values;

        paxis_names = new String[MultiChart.AXIS_RADIO_NAMES.length];
        System.arraycopy(MultiChart.AXIS_RADIO_NAMES, 0, paxis_names, 0,
            MultiChart.AXIS_RADIO_NAMES.length);
    }

    /**
     * Set the paxis combo-box accordingly.
     */
    public void setPAxis(int[] paxis, int idx, String[] paxis_names, JComboBox ch) {
        // The -1 test reads wrap.paxis while the lookup reads the paxis argument; switchValues
        // passes wrap.paxis for both.
        if (wrap.paxis[idx] != -1) {
            for (int i = 0; i < paxis_names.length; i++) {
                // Selects by matching names: paxis[idx] of 1 selects the item whose text equals
                // AXIS_RADIO_NAMES[1].
                if (MultiChart.AXIS_RADIO_NAMES[paxis[idx]].equals(paxis_names[i])) {
                    if (ch.getSelectedIndex() != i)
                        ch.setSelectedIndex(i);
                }
            }
        } else {
            // With -1, the last item, which is the trailing entry, is selected.
            if (ch.getSelectedIndex() != ch.getItemCount()-1)
                ch.setSelectedIndex(ch.getItemCount()-1);
        }
    }

    /**
     * Sets the current value of the property.
     */
    public void setValue(Object obj) {

        // An object that is not an AxisPlacementWrapper is ignored and the current wrapper is
        // kept; if there is none, an empty one sized for numOfRadios axes is created.
        if (obj != null) {
            try {
                wrap = (AxisPlacementWrapper) obj;
            } catch (ClassCastException e) {
            }
        }

        if (wrap == null) {
            wrap = new AxisPlacementWrapper(numOfRadios);
        }

        switchValues(radioSel);
    }

    /**
     * Selects the placement of the selected axis in the placement combo box.
     */
    protected void switchIsDefValues(int idx) {
        int placement;

        if (idx < 0 || wrap == null)
            return;

        placement = -1;

        // A default placement selects the trailing default entry.
        if (wrap.placement_isdef[idx]) {
            // A default placement selects the trailing entry and returns before the search below.
            if (placement_ch.getSelectedIndex() != placement_vals.length)
                placement_ch.setSelectedIndex(placement_vals.length);
            return;
        } else
            placement = wrap.placement[idx];

        // Looks up the combo index of the explicit placement; comparing with the current index
        // first avoids item events that would re-enter checkProperties.
        for (int i = 0; i < placement_vals.length; i++) {
            if (placement == placement_vals[i]) {
                if (placement_ch.getSelectedIndex() != i)
                    placement_ch.setSelectedIndex(i);
                break;
            }
        }
    }

    /**
     * Updates the controls from the values of the selected axis.
     */
    protected void switchValues(int idx) {

        if (idx < 0 || wrap == null)
            return;

        // The placement combo is set first, and then the paxis combo and the location field for
        // the same slot.
        switchIsDefValues(idx);

        setPAxis(wrap.paxis, idx, paxis_names, paxis_ch);

        // The paxis combo is enabled only for an explicit placement, and the location field only
        // when that explicit placement equals 4.
        paxis_ch.setEnabled(!wrap.placement_isdef[idx]);
        location_tf.setText(String.valueOf(wrap.location[idx]));
        location_tf.setEnabled((!wrap.placement_isdef[idx] &&
            (wrap.placement[idx] == 4)));

        // Lays the editor out again after the enabled states and text have changed.
        validate();
    }

}
