package com.klg.jclass.chart;

/**
 * The pies of a pie chart view, computed before drawing and kept as the view's transient data.
 */
class PieChartInfo
{
	/**
	 * One past the highest last point of any series; data has one entry per pie.
	 */
	int num_pies;
	PieData[] data;
}
