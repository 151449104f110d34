package com.klg.jclass.chart;

import java.io.Serializable;

/**
 * Options for the hi-lo chart, and the base of the hi-lo-open-close and candle formats. The
 * series of the view are read in groups (2 for hi-lo, 4 for the others); a group's hi-lo line is
 * drawn in the style of its first series.
 */
public class JCHiloChartFormat implements JCChartTypeFormat, Serializable {

    protected ChartDataView	parent	= null;

    public JCHiloChartFormat() {
    }

    public ChartDataView getParent() {
	return parent;
    }

    /**
     * Returns the style of the first series of the group, or null without a parent.
     */
    public JCChartStyle getHiloStyle(int group) {
	if (parent == null) {
	    return null;
	}
	// Example: with 4 series per group, group 2 uses the style of series 8.
	return parent.getChartStyle(group*parent.getNumSeriesPerData());
    }

    /**
     * A hi-lo chart draws no open and close ticks (JCHLOCChartFormat does): 0 pixels.
     */
    public int getTickSize(int group) {
	// JCHLOCChartFormat overrides this, so these fixed values hold only for hi-lo.
	return 0;
    }

    public boolean isShowingOpen() {
	return false;
    }

    public boolean isShowingClose() {
	return false;
    }

    public boolean isOpenCloseFullWidth() {
	return false;
    }

    /**
     * Until this is called, getHiloStyle returns null and changes reach no view.
     */
    public void setParent(ChartDataView parent) {
	this.parent = parent;
    }
}
