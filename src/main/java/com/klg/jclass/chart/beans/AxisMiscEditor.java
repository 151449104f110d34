package com.klg.jclass.chart.beans;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * View and edit the chart MISC axis properties
 */
public class AxisMiscEditor extends RadioEditor 
                            implements ItemListener {
    protected JCheckBox show_cb;
    protected JCheckBox edit_cb;
    protected JCheckBox log_cb;

    AxisMiscWrapper wrap = null;

    public AxisMiscEditor() {
	super(MultiChart.AXIS_RADIO_TITLE,
	      MultiChart.AXIS_RADIO_NAMES);
    }

    /**
     * Get Property as a text representation
     */
    public String getAsText() {
	if (wrap != null) {
	    return wrap.toString();
	}
	return null;
    }

    // Java expression that recreates the current wrapper value
    public String getJavaInitializationString() {
	// The toString form is three comma-joined groups, matching the three-string AxisMiscWrapper
	// constructor.
	return "new com.klg.jclass.chart.beans.AxisMiscWrapper(" + wrap + ")";
    }

    // ensure the box is at least 400 wide, and 200 taller
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        d.width = Math.max(d.width,400);
	d.height += 200;
        return (d);
    }

    // get the wrapper class
    public Object getValue() {
	return wrap;
    }

    /**
     * Each checkbox writes only the entry of the current radio selection, then fires a change with
     * no name or values so listeners re-read the whole wrapper.
     */
    public void itemStateChanged(ItemEvent ie) {
        super.itemStateChanged(ie);
	Object source;
	if ((source = ie.getSource()) instanceof JCheckBox) {

	    if (source == show_cb) {
		wrap.showing[radioSel] = show_cb.isSelected();
		support.firePropertyChange("", null, null);  // its changed
	    } else if (source == edit_cb) {
		wrap.editable[radioSel] = edit_cb.isSelected();
		support.firePropertyChange("", null, null);  // its changed
	    } else if (source == log_cb) {
		wrap.logarithmic[radioSel] = log_cb.isSelected();
		support.firePropertyChange("", null, null);  // its changed
	    } 

	}
    }

    // build the panel with the show / edit / log check boxes
    protected JPanel makePropertyPanel() {
        JPanel panel = new JPanel();
        panel.setBorder(BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key210")));
        panel.setLayout(new GridLayout(1, 3));

        show_cb = new JCheckBox(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key191"));
        edit_cb = new JCheckBox(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key211"));
	log_cb  = new JCheckBox(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key212"));

        panel.add(show_cb);
        panel.add(edit_cb);
        panel.add(log_cb);

        add("Center", panel);

        show_cb.addItemListener(this);
        edit_cb.addItemListener(this);
	log_cb.addItemListener(this);

        return panel;
    }

    // Set Property from a text representation
    public void setAsText(String string) throws IllegalArgumentException {
	Vector vals = BeanTextParser.parse(string);

	// Exactly three groups are required; any other count, or any failure while building the
	// wrapper, surfaces as IllegalArgumentException.
	if (vals.size() == 3) {
	    // match the values
	    try {
	        setValue(new AxisMiscWrapper((String)vals.elementAt(0),
				         (String)vals.elementAt(1),
				         (String)vals.elementAt(2)));

		// values are changed
		support.firePropertyChange("", null, null);
	    } catch (Exception e) {
		throw new IllegalArgumentException();
	    }
	} else { 
	    throw new IllegalArgumentException();
	}

    }

    // update the object value
    public void setValue(Object object) {

	// set or get wrapper object
	try {
	    // A null or wrong-type value keeps the existing wrapper; a wrapper is only created when
	    // none exists yet.
	    if (object != null) {
	        wrap = (AxisMiscWrapper)object;
	    }
	} catch (ClassCastException e) {
	}

	if (wrap == null) {
	    // default to our values
	    wrap = new AxisMiscWrapper(numOfRadios);
	}


	switchValues(radioSel);

    }

    /**
     * Boxes are only set when they differ, which avoids item events that would write back into the
     * wrapper during a radio switch.
     */
    protected void switchValues(int which) {
	// A negative selection means no axis is chosen, and nothing is shown.
	if (which >= 0 && wrap != null) {

	    // update on / off
	    if (show_cb.isSelected() != wrap.showing[which])
   	        show_cb.setSelected(wrap.showing[which]);

	    if (edit_cb.isSelected() != wrap.editable[which])
	        edit_cb.setSelected(wrap.editable[which]);

	    if (log_cb.isSelected() != wrap.logarithmic[which])
	        log_cb.setSelected(wrap.logarithmic[which]);
	}
    }

}
