package com.klg.jclass.chart;

import java.util.EventListener;

/**
 * Listener of picks: a click of the Pick trigger on the chart area (JCChart.addPickListener).
 */
public interface JCPickListener extends EventListener
{
	/** Called with the data point nearest to the click: its view, series and point index. */
	void pick(JCDataIndex pickResult);
}
