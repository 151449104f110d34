package com.klg.jclass.chart;

/**
 * Data model whose Y values can be changed one at a time.
 */
public interface EditableChartDataModel extends ChartDataModel
{

	/**
	 * Changes a Y value of the model.
	 * @return false if the change was rejected
	 */
	public boolean setDataItem(int series, int point, double value);

}
