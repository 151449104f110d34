package com.klg.jclass.chart;

import java.awt.Graphics;

/**
* This class handles drawing the radar plot chart.
*/
public class RadarChartDraw extends ChartDraw {
	
	/**
	 * Draws nothing for this chart type.
	 */
	public void draw(Graphics g) {}

	public void recalc() {
		if (!isChanged())
			return;
	}
}
