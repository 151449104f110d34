package com.klg.jclass.chart;

import java.awt.Color;
import java.util.List;

/**
 * Properties of a data view, copied by the legend manager when it builds the legend items.
 */
class CachedViewProps
{
	ChartDataView view;
	/**
	 * These values are as they were at copy time and are not kept in step with the view.
	 */
	boolean visible;
	boolean visibleInLegend;
	int chartType;
	int seriesPerData;
	boolean inverted;
	Color outlineColor;
	List seriesList;
	CachedSeriesProps[] seriesProps;
}
