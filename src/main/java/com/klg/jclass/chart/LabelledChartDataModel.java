package com.klg.jclass.chart;

/**
 * Data model that also gives names for the data source, its series and its points.
 */
public interface LabelledChartDataModel
{

	/**
	 * Returns the number of series of data that exist in the model.
	 */
    public int getNumSeries();

	/**
	 * Returns the labels for the series. A label is
	 * a suggested String which can be used to identify a series.
	 */
    public String[] getSeriesLabels();

	/**
	 * Returns the name of the data model.
	 */
	public String getDataSourceName();

	/**
	 *  Returns an array of data point labels.
	 */
	public String[] getPointLabels();

}
