package com.klg.jclass.chart;

/**
 * The slices of one pie. Each slice's index is the series it shows; other_slice is the slice
 * that gathers the small ones.
 */
class PieData
{
	int num_slices_pie;
	/**
	 * -1 while nothing was merged.
	 */
	int other_slice = -1;
	PiePercent[] percents;
}
