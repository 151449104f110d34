package com.klg.jclass.chart;

/**
 * Properties of a series, copied by the legend manager when it builds the legend items.
 */
class CachedSeriesProps
{
	ChartDataViewSeries series;
	/**
	 * These values are as they were at copy time; a later change to the series does not show here.
	 */
	boolean visible;
	boolean visibleInLegend;
}
