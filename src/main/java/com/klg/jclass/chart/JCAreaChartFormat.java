package com.klg.jclass.chart;

import java.io.Serializable;

/**
 * Options for the area and stacking area charts.
 */
public class JCAreaChartFormat implements JCChartTypeFormat, Serializable {

    /**
     * Stacking area only: each point's stack is scaled to 100.
     */
    protected boolean	percent100	= false;

    protected ChartDataView	parent	= null;

    public JCAreaChartFormat() {
    }

    public boolean is100Percent() {
	return percent100;
    }

    /**
     * The y limits depend on it, so the axes are marked as changed too.
     */
    public void set100Percent(boolean b) {
	// An unchanged value returns early, which avoids a needless new layout.
	if (percent100 == b) {
	    return;
	}
	percent100 = b;
	// Without a parent only the flag is stored.
	if (parent != null) {
	    parent.setChanged(true, 130);
	}
    }

    public void setParent(ChartDataView parent) {
	this.parent = parent;
    }
}
