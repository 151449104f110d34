package com.klg.jclass.chart;

/**
 * Keeps the listeners that are told of changes to a data model.
 */
public interface ChartDataManager
{

	/**
	 * ChartDataSupport adds a listener only once, however often it is passed.
	 */
	public void addChartDataListener(ChartDataListener l);

	public void removeChartDataListener(ChartDataListener l);

}
