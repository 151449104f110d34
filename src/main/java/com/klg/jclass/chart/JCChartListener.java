package com.klg.jclass.chart;

import java.util.EventListener;

/**
 * Listener of a chart's changes made by user actions, and of its painting
 * (JCChart.addChartListener).
 */
public interface JCChartListener extends EventListener
{
	/** Called after a user action changed the chart; the event names the changed axis, or null. */
	void changeChart(JCChartEvent e);

	/** Called after the chart was painted. */
	void paintChart(JCChartEvent e);
}
