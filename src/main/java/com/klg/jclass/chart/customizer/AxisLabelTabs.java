package com.klg.jclass.chart.customizer;

import javax.swing.event.ChangeListener;

/**
 * Tab set for the label pages of an axis (value, time and value labels), from axisLabelPages.
 */
public class AxisLabelTabs extends AxisTabs implements ChangeListener
{
	/**
	 * The tabs follow axisLabelPages, so changing that table changes these tabs.
	 */
	public String[][] getPages()
	{
		return axisLabelPages;
	}
}
