package com.klg.jclass.chart;

/**
 * A pair of doubles, such as an x and y data position or a tick and label spacing.
 */
class DoubleCoord
{
	/**
	 * The caller decides which quantities x and y hold. The class gives them no units.
	 */
	double x;
	double y;

	DoubleCoord(double x, double y)
	{
		this.x = x;
		this.y = y;
	}
}
