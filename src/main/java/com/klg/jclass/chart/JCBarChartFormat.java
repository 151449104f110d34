package com.klg.jclass.chart;

import java.io.Serializable;

/**
 * Options for the bar and stacking bar charts.
 */
public class JCBarChartFormat implements JCChartTypeFormat, Serializable {

    /**
     * Stacking bar only: each point's stack is scaled to 100.
     */
    protected boolean	percent100	= false;

    /**
     * Percent of the space of a point that its cluster of bars uses.
     */
    protected int	clusterWidth	= 80;

    /**
     * Percent by which neighbouring bars of a cluster overlap, -100 to 100.
     */
    protected int	clusterOverlap	= 0;

    protected ChartDataView	parent	= null;

    public JCBarChartFormat() {
    }

    public boolean is100Percent() {
	return percent100;
    }

    /**
     * The y limits depend on it, so the axes are marked as changed too.
     */
    public void set100Percent(boolean b) {
	// An unchanged value returns early, so no change is signalled.
	if (percent100 == b) {
	    return;
	}
	percent100 = b;
	if (parent != null) {
	    parent.setChanged(true, 130);
	}
    }

    public int getClusterWidth() {
	return clusterWidth;
    }

    /**
     * Unlike set100Percent, this signals a change even when the width is unchanged.
     */
    public void setClusterWidth(int w) {
	clusterWidth = w;
	if (parent != null) {
	    parent.setChanged(true, 2);
	}
    }

    public int getClusterOverlap() {
	return clusterOverlap;
    }

    public void setClusterOverlap(int o) {
	clusterOverlap = o;
	if (parent != null) {
	    parent.setChanged(true, 2);
	}
    }

    /**
     * Until a parent is set, the setters only store their values and signal nothing.
     */
    public void setParent(ChartDataView parent) {
	this.parent = parent;
    }
}
