package com.klg.jclass.chart.beans;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * View and edit the chart axis orientation properties
 */
public class AxisOrientationEditor extends RadioEditor {
    protected AxisOrientationAdapter editor; 
    protected JLabel otheraxis_lb;

    // names of axis so far
    protected String[] paxis_names;

    AxisOrientationWrapper wrap = null;

    public AxisOrientationEditor() {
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
	return "new com.klg.jclass.chart.beans.AxisOrientationWrapper(" + wrap + ")";
    }

    // ensure the box is at least 300 wide, and 300 taller
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        d.width = Math.max(d.width,300);
	d.height += 300;
        return (d);
    }

    // get the wrapper class
    public Object getValue() {
	return wrap;
    }

    // build the panel with the other axis label and the orientation buttons
    protected JPanel makePropertyPanel() {
        JPanel panel = new JPanel();
        panel.setBorder(BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key213")));
        panel.setLayout(new BorderLayout(1,1));

	JPanel panel_d = new JPanel();
	panel_d.setLayout(new GridLayout(1,2));
	panel_d.add(new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key214") + " : ", 
			       SwingConstants.RIGHT));

	otheraxis_lb = new JLabel("  ", SwingConstants.LEFT);
	panel_d.add(otheraxis_lb);

	editor = new AxisOrientationAdapter(this);

	panel.add("North", panel_d);
        panel.add("Center", editor);

        add("Center", panel);

        return panel;
    }

    // Set Property from a text representation
    public void setAsText(String string) throws IllegalArgumentException {
	Vector vals = BeanTextParser.parse(string);

	if (vals.size() == 1) {
	    // match the values
	    try {
	        setValue(new AxisOrientationWrapper((String)vals.elementAt(0)));

		// values are changed
		support.firePropertyChange("", null, null);
	    } catch (Exception e) {
		throw new IllegalArgumentException();
	    }
	} else { 
	    throw new IllegalArgumentException();
	}

    }

    /**
     * Orientation is shared by an axis pair: setting one entry also sets its partner when
     * other_axis_index is non-negative.
     */
    protected void setProperty(int which) {

	// change this index
	wrap.orientation[radioSel] = which;

	// also the other index if we have one!
	if (wrap.other_axis_index[radioSel] >= 0) {
	    wrap.orientation[wrap.other_axis_index[radioSel]] = which;
	}

	// which index got changed
	wrap.trigger_index = radioSel;
    }
    

    // update the object value
    public void setValue(Object object) {

	// set or get wrapper object
	try {
	    if (object != null) {
	        wrap = (AxisOrientationWrapper)object;
	    }
	} catch (ClassCastException e) {
	}

	// The wrapper is created before paxis_names is set so switchValues has both ready.
	if (wrap == null) {
	    // default to our values
	    wrap = new AxisOrientationWrapper(numOfRadios);
	}


	// so we can associate with other axis as well
	this.paxis_names = MultiChart.AXIS_RADIO_NAMES;

	switchValues(radioSel);

    }

    protected void switchValues(int which) {
	if (which >= 0 && wrap != null) {

	    // update the selected orientation
	    editor.setSelectedValue(wrap.orientation[which],true,false);

	    // get the other axis name 
	    if (wrap.other_axis_index[which] >= 0) {
		// Assumes other_axis_index entries are valid positions in the axis name list.
		otheraxis_lb.setText(paxis_names[wrap.other_axis_index[which]]);
	    } else {
		otheraxis_lb.setText(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key215"));
	    }

	    // update
	    validate();

	}
    }

}
