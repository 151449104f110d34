package com.klg.jclass.chart;

import java.util.EventObject;

/**
 * Event corresponding to a chart property that has changed.
 *
 */

public class JCChartEvent extends EventObject {
    /** 
     * The modified axis.
     */
    protected JCAxis modifiedAxis;

    /**
     * Constructs a new event.
     */
    JCChartEvent(JCChart source, JCAxis changed) {
	// The chart is stored as the EventObject source and is available through getSource().
	super(source);
	// The axis is stored as given. It is not copied or checked for null.
	modifiedAxis = changed;
    }

    /** 
     * Returns the axis which has changed.
     * @return the axis which changed. 
     */
    public JCAxis getModifiedAxis() {
	return modifiedAxis;
    }

    /** 
     * Returns a string representation of this event.
     */
    public String toString() {
	// When the axis is null, string concatenation prints "null" rather than throwing.
	return super.toString() + " " + 
	    JCChartBundle.string("com.klg.jclass.chart.Key6") + " : " + 
	    modifiedAxis;
    }
}
