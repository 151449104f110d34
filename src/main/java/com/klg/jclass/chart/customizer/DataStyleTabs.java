package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChartStyle;

import javax.swing.event.ChangeListener;

/**
 * Tabbed editor of one series style (fill, line, symbol) over dataStylePages.
 */
public class DataStyleTabs extends TabbedPropertyPage implements ChangeListener
{
	private JCChartStyle style = null;

	public Object getObject()
	{
		return style;
	}

	public String[][] getPages()
	{
		return dataStylePages;
	}

	/**
	 * Only a JCChartStyle is taken; anything else keeps the previous style.
	 */
	public void setObject(Object obj)
	{
		if (obj instanceof JCChartStyle)
		{
			style = (JCChartStyle)obj;
			// The shown page is refreshed only when a new style is taken.
			updateCurrentPage();
		}
	}
}
