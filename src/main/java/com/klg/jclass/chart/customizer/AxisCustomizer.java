package com.klg.jclass.chart.customizer;

import javax.swing.event.ChangeListener;

/**
 * Tabbed editor of one axis over the axisPages table: the editor of the axis list and of the
 * add/remove axis dialog.
 */
public class AxisCustomizer extends AxisTabs implements ChangeListener
{
	public String[][] getPages()
	{
		// Returns axisPages itself, not a copy.
		return axisPages;
	}
}
