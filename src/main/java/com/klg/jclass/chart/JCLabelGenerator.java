package com.klg.jclass.chart;

/**
 * Makes the annotation label of an axis value. The result is either a ChartText, used as it is,
 * or an object whose toString() is the label text.
 */
public interface JCLabelGenerator
{
	public Object makeLabel(double value, int precision);
}
