/*
 * Holds the grid settings of several axes in parallel arrays, one slot per axis radio position,
 * and copies them between those slots and a JCAxis. setWrapperValue reads one axis's grid state
 * into slot `which`, and setPropertyValue pushes that slot back onto an axis. toString writes the
 * five series comma-separated, and the five-string constructor parses the same series back through
 * RadioSeries. The arrays exist only after setWrapperArraySize has run (the int and string
 * constructors call it), so the no-arg constructor leaves every array null until it is called.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartEnumMappings;

import java.awt.Color;

/**
 * This class contains the grid settings
 * of each axis.
 */
public class AxisGridWrapper extends RadioAxisWrapper {
    public boolean[] showing;
    public double[] spacing;
    /**
     * When a slot is true, the matching spacing value is ignored: equals compares only the flags
     * there, and setPropertyValue asks the axis for default spacing instead.
     */
    public boolean[] spacing_isdef;
    public int[]     pattern;
    public int[]     width;
    public Color[]   color;

    // default width for the lines
    public int width_def = 1;

    private boolean defs_done = false;


    public AxisGridWrapper() {
    }

    public AxisGridWrapper(int array_size) {
	setWrapperArraySize(array_size);
    }

    public AxisGridWrapper(String showing_str, String spacing_str,
			   String pattern_str, String width_str,
			   String color_str) {
	// The slot count is the number of axis radio names, so each parsed series maps onto axes by
	// position.
	setWrapperArraySize(MultiChart.AXIS_RADIO_NAMES.length);

	setWrapperBooleanValues(showing, 
				    new RadioSeries(showing_str));
	setWrapperDoubleIsDefValues(spacing, spacing_isdef, 
					new RadioSeries(spacing_str));
	// Pattern names in the text are turned into int pattern codes through the paired
	// linePattern_strings and linePattern_values tables.
	setWrapperEnumValues(pattern, new RadioSeries(pattern_str),
			     JCChartEnumMappings.linePattern_strings, 
			     JCChartEnumMappings.linePattern_values,
			     "AxisGridPattern",
			     1);
	setWrapperIntValues(width, new RadioSeries(width_str));
	setWrapperColorValues(color, new RadioSeries(color_str));

    }


    /**
     * A null array matches only another null array; otherwise slots are compared one by one over
     * the other wrapper's array length, and any mismatch gives false.
     */
    public boolean equals(Object other) {
	boolean equal = true;
	if (other instanceof AxisGridWrapper) {
	    AxisGridWrapper otherAgw = (AxisGridWrapper)other;

	    if (otherAgw.showing == null ||
		showing == null) {
		if (otherAgw.showing != showing) {
		    equal = false;
		}
	    } else {
		for (int lp1=0; lp1 < otherAgw.showing.length; lp1++) {
		    if (otherAgw.showing[lp1] != showing[lp1]) {
			equal = false;
		    }
		}
	    }
	    if (otherAgw.spacing == null ||
		spacing == null) {
		if (otherAgw.spacing != spacing) {
		    equal = false;
		}
	    } else {
		// If either side marks a slot as default, only the flags must agree, so two default slots
		// holding 5.0 and 10.0 still count as equal.
		for (int lp1=0; lp1 < otherAgw.spacing.length; lp1++) {
		    // take care with default vals or not..
		    if (otherAgw.spacing_isdef[lp1] ||
			spacing_isdef[lp1]) {
			if (otherAgw.spacing_isdef[lp1] != spacing_isdef[lp1]) {
			    equal = false;
			}
		    } else if (otherAgw.spacing[lp1] !=  spacing[lp1]) {
			equal = false;
		    }
		}
	    }

	    if (otherAgw.pattern == null ||
		pattern == null) {
		if (otherAgw.pattern != pattern) {
		    equal = false;
		}
	    } else {
		for (int lp1=0; lp1 < otherAgw.pattern.length; lp1++) {
		    if (otherAgw.pattern[lp1] != pattern[lp1]) {
			equal = false;
		    }
		}
	    }
	    if (otherAgw.width == null ||
		width == null) {
		if (otherAgw.width != width) {
		    equal = false;
		}
	    } else {
		for (int lp1=0; lp1 < otherAgw.width.length; lp1++) {
		    if (otherAgw.width[lp1] != width[lp1]) {
			equal = false;
		    }
		}
	    }
	    if (otherAgw.color == null ||
		color == null) {
		if (otherAgw.color != color) {
		    equal = false;
		}
	    } else {
		for (int lp1=0; lp1 < otherAgw.color.length; lp1++) {
		    // Colors are compared with equals when both are present; otherwise null matches only
		    // null.
		    if (otherAgw.color[lp1] != null &&
			color[lp1] != null) {
			if (!otherAgw.color[lp1].equals(color[lp1])) {
			    equal = false;
			}
		    } else if (otherAgw.color[lp1] != color[lp1]) {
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
	gAxis.setGridVisible(showing[which]);
	// The default flag wins over the stored number, so a stale spacing value is never pushed to
	// the axis.
	if (spacing_isdef[which]) {
	    // spacing is a default value!
	    gAxis.setGridSpacingIsDefault(spacing_isdef[which]);
	} else {
	    gAxis.setGridSpacing(spacing[which]);
	}
	// If the axis rejects the pattern, the slot takes the axis's current pattern so the wrapper
	// and chart stay in step.
	try {
	  gAxis.getGridStyle().setLinePattern(pattern[which]);
	} catch (Exception e) {
	  pattern[which] = gAxis.getGridStyle().getLinePattern();
	}
	gAxis.getGridStyle().setLineWidth(width[which]);
	gAxis.getGridStyle().setLineColor(color[which]);
	
    }

    public void setWrapperArraySize(int num_radios) {
	showing = new boolean[num_radios];
	spacing = new double[num_radios];
	pattern = new int[num_radios];
	width   = new int[num_radios];
	color   = new Color[num_radios];
	spacing_isdef = new boolean[num_radios];
    }

    /**
     * Store the chart's values in the wrapper
     */
    public void setWrapperValue(int which, JCAxis gAxis) {
	showing[which] = gAxis.isGridVisible();
	spacing[which] = gAxis.getGridSpacing();
	pattern[which] = gAxis.getGridStyle().getLinePattern();
	width[which] = gAxis.getGridStyle().getLineWidth();
	color[which] = gAxis.getGridStyle().getLineColor();
	// Keeping the flag lets setPropertyValue restore default spacing rather than fixing the
	// spacing value read here.
	spacing_isdef[which] = gAxis.getGridSpacingIsDefault();
    }

    /**
     * Series order is showing, spacing, pattern, width, color, matching the order of the
     * five-string constructor's parameters.
     */
    public String toString() {
	String str = "";

	str += booleanValuesToString(showing);
	str += ",";
	str += doubleIsDefValuesToString(spacing, spacing_isdef);
	str += ",";
	str += enumValuesToString(pattern, JCChartEnumMappings.linePattern_strings, JCChartEnumMappings.linePattern_values);
	str += ",";
	str += intValuesToString(width);
	str += ",";
	str += colorValuesToString(color);

	return str;
    }
}
