package com.klg.jclass.chart;

import java.awt.Graphics;

/**
* This class handles drawing the polar plot chart.
*/
public class PolarChartDraw extends ChartDraw {

	/**
	 * Draws nothing for this chart type.
	 */
	public void draw(Graphics g) {}

	public void recalc() {
		if (!isChanged())
			return;
	}
}
