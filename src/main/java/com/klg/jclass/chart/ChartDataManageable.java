package com.klg.jclass.chart;

/**
 * Data model that notifies listeners of its changes through a ChartDataManager.
 */
public interface ChartDataManageable
{

	/**
	 * Returns the object that keeps the listeners of this model.
	 */
	public ChartDataManager getChartDataManager();

}
