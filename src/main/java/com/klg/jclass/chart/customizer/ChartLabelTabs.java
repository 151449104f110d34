package com.klg.jclass.chart.customizer;

import javax.swing.event.ChangeListener;

/**
 * Tabbed editor of one chart label over chartLabelPages: the editor of the chart label list and
 * of the add/remove chart label dialog.
 */
public class ChartLabelTabs extends JCTitleTabs implements ChangeListener
{
	public String[][] getPages()
	{
		// The tabs follow chartLabelPages, so changing that table changes these tabs.
		return chartLabelPages;
	}
}
