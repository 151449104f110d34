package com.klg.jclass.chart.customizer;

import javax.swing.event.ChangeListener;

/**
 * Tabbed container for the chart pages named in chartPages; the first tab of the big customizer.
 */
public class ChartTabs extends JCChartTabs implements ChangeListener
{
	public String[][] getPages()
	{
		// The tabs follow chartPages, so changing that table changes these tabs.
		return chartPages;
	}
}
