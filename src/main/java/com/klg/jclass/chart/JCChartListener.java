package com.klg.jclass.chart;

import java.util.EventListener;

/**
 * Listener of a chart: told when a user action changed the chart (changeChart) and when the
 * chart has been painted (paintChart).
 */
public interface JCChartListener extends EventListener
{
	public void changeChart(JCChartEvent e);
	public void paintChart(JCChartEvent e);
}
