package com.klg.jclass.chart;

/**
 * The data model a ChartDataView reads its series from.
 */
public interface ChartDataModel
{

	/**
	 * Returns the number of series of data that exist in the model.
	 */
	public int getNumSeries();

	/**
	 * Returns the X values of the given series.
	 */
	public double[] getXSeries(int series);

	/**
	 * Returns the Y values of the given series, or null if there are none.
	 */
	public double[] getYSeries(int series);

}
