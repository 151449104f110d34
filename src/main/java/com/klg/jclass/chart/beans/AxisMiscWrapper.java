/*
 * Keeps the visible, editable and logarithmic flags of several axes in three parallel boolean
 * arrays, one slot per axis radio position. setWrapperValue copies one axis's flags into slot
 * `which`, and setPropertyValue writes that slot back onto an axis. toString joins the three
 * series with commas in the same order that the three-string constructor parses them. The no-arg
 * constructor leaves the arrays null, so setWrapperArraySize must run before any copy.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCAxis;

/**
 * This class contains the visible, editable and logarithmic
 * settings of each axis.
 */
public class AxisMiscWrapper extends RadioAxisWrapper {
    public boolean[] showing;
    public boolean[] editable;
    public boolean[] logarithmic;

    public AxisMiscWrapper() {
    }

    public AxisMiscWrapper(int array_size) {
	setWrapperArraySize(array_size);
    }

    public AxisMiscWrapper(String showing_str, String editable_str,
			   String logarithmic_str) {
	// The slot count comes from the axis radio names, so each parsed series lines up with the axes
	// by position.
	setWrapperArraySize(MultiChart.AXIS_RADIO_NAMES.length);

	setWrapperBooleanValues(showing, 
				    new RadioSeries(showing_str));
	setWrapperBooleanValues(editable, 
				    new RadioSeries(editable_str));
	setWrapperBooleanValues(logarithmic, 
				    new RadioSeries(logarithmic_str));

    }


    /**
     * A null array matches only null; otherwise slots are compared over the other wrapper's
     * length, and any mismatch or a non-AxisMiscWrapper argument gives false.
     */
    public boolean equals(Object other) {
	boolean equal = true;
	if (other instanceof AxisMiscWrapper) {
	    AxisMiscWrapper otherAmw = (AxisMiscWrapper)other;
	    if (otherAmw.showing == null ||
		showing == null) {
		if (otherAmw.showing != showing) {
		    equal = false;
		}
	    } else {
	       for (int lp1=0; lp1 < otherAmw.showing.length; lp1++) {
	        if (otherAmw.showing[lp1] != showing[lp1]) {
		    equal = false;
		}
	       }
	    }
	    if (otherAmw.editable == null ||
		editable == null) {
		if (otherAmw.editable != editable) {
		    equal = false;
		}
	    } else {
	       for (int lp1=0; lp1 < otherAmw.editable.length; lp1++) {
		if (otherAmw.editable[lp1] != editable[lp1]) {
		    equal = false;
		}
	       }
	    }
	    if (otherAmw.logarithmic == null ||
		logarithmic == null) {
		if (otherAmw.logarithmic != logarithmic) {
		    equal = false;
		}
	    } else {
	       for (int lp1=0; lp1 < otherAmw.logarithmic.length; lp1++) {
		if (otherAmw.logarithmic[lp1] != logarithmic[lp1]) {
		    equal = false;
		}
	       }
	    }
	} else {
	    equal = false;
	}

	return equal;
    }

    /**
     * Set the stored values in the chart
     */
    public void setPropertyValue(int which, JCAxis gAxis) {
	gAxis.setVisible(showing[which]);
	gAxis.setEditable(editable[which]);
	gAxis.setLogarithmic(logarithmic[which]);
    }

    /**
     * Reallocating drops earlier values, and every flag starts out false.
     */
    public void setWrapperArraySize(int num_radios) {
	showing = new boolean[num_radios];
	editable = new boolean[num_radios];
	logarithmic = new boolean[num_radios];
    }

    /**
     * Store the chart's values in the wrapper
     */
    public void setWrapperValue(int which, JCAxis gAxis) {
	showing[which] = gAxis.isVisible();
	editable[which] = gAxis.isEditable();
	logarithmic[which] = gAxis.isLogarithmic();
    }

    public String toString() {
	String str = "";

	str += booleanValuesToString(showing);
	str += ",";
	str += booleanValuesToString(editable);
	str += ",";
	str += booleanValuesToString(logarithmic);

	return str;
    }
}
