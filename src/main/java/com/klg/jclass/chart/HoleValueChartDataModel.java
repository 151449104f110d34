package com.klg.jclass.chart;

/**
 * Data model that names a hole value: data equal to it is not drawn.
 */
public interface HoleValueChartDataModel
{

	/**
	 * Returns the hole value; Double.MAX_VALUE means no hole.
	 */
	public double getHoleValue();

}
