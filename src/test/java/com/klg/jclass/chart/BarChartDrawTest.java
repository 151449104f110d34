/*
 * Checks how bar and stacking bar charts draw by rendering a 400x300 chart to an image and reading
 * pixel colours at data coordinates. Each pixel colour is matched against the series fill colours
 * to find which bar covers that spot. Further checks cover picking a bar and the room that the 3D
 * depth takes from the plot.
 */
package com.klg.jclass.chart;

import static org.junit.Assert.*;

import com.klg.jclass.chart.data.JCDefaultDataSource;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class BarChartDrawTest {
	/**
	 * Both chart and img are set by render and read by seriesAt, so render must run first.
	 */
	private JCChart chart;
	private BufferedImage img;

	private ChartDataView render(int type, double[][] y, boolean percent) {
		chart = new JCChart(type);
		ChartDataView v = chart.getDataView(0);
		v.setDataSource(new JCDefaultDataSource(null, y, null, null, "t"));
		((JCBarChartFormat)v.getChartFormat()).set100Percent(percent);
		chart.setSize(400, 300);
		chart.doLayout();
		img = (BufferedImage)chart.snapshot();
		return v;
	}

	/** The colour at (x value, y value) of the view's axes, and whose fill it is (-1: none). */
	private int seriesAt(ChartDataView v, double x, double y) {
		Rectangle d = chart.getChartArea().getDrawingArea();
		Point o = chart.getChartArea().getLocation();
		// toPixel gives a position inside the drawing area. The drawing area offset and the chart
		// area location are added to reach the image pixel.
		int rgb = img.getRGB(o.x + d.x + v.getXAxis().toPixel(x), o.y + d.y + v.getYAxis().toPixel(y));
		for (int s = 0; s < v.getNumSeries(); s++)
			if (v.getSeries(s).getStyle().getFillColor().getRGB() == rgb)
				return s;
		// No series matched: the pixel is background, an outline or an axis.
		return -1;
	}

	@Test
	public void barsClusterPerSeriesAndPick() {
		ChartDataView v = render(JCChart.BAR, new double[][] { { 4, 6 }, { 2, 8 } }, false);
		// cluster 80% of the slot, two bars side by side: centres at -/+ 0.2 of a step
		assertEquals(0, seriesAt(v, 0.8, 3));
		// Series 1's bar at point 1 is centred at 1 + 0.2 and is 8 high, so it covers 7.
		assertEquals(1, seriesAt(v, 1.2, 7));
		// Series 0's bar at point 1 is only 6 high, so 7 lies above it.
		assertEquals(-1, seriesAt(v, 0.8, 7));
		Rectangle d = chart.getChartArea().getDrawingArea();
		// Pick takes chart-area coordinates, so only the drawing area offset is added here, not
		// the chart location.
		JCDataIndex di = chart.getChartArea().pick(new Point(d.x + v.getXAxis().toPixel(1.2),
			d.y + v.getYAxis().toPixel(7)), v, -1);
		assertEquals(1, di.getPoint());
		assertEquals(1, di.getSeriesIndex());
		// Distance 0 because the point lies inside the bar.
		assertEquals(0, di.distance);
	}

	@Test
	public void stackingBarStacksBySignAndScalesTo100() {
		double[][] y = { { 3, -2 }, { 4, -5 } };
		ChartDataView v = render(JCChart.STACKING_BAR, y, false);
		// Positive and negative values stack separately. Point 0 stacks 0..3 then 3..7, and point
		// 1 stacks 0..-2 then -2..-7.
		assertEquals(0, seriesAt(v, 0, 2));
		assertEquals(1, seriesAt(v, 0, 6));
		assertEquals(0, seriesAt(v, 1, -1));
		assertEquals(1, seriesAt(v, 1, -6));
		// With 100 percent on, each stack is scaled by the sum of its absolute values, and the
		// axis spans -100 to 100.
		v = render(JCChart.STACKING_BAR, y, true);
		assertEquals(100, v.getYAxis().getMax(), 0);
		assertEquals(-100, v.getYAxis().getMin(), 0);
		// 3 of 7 is 42.9%; -2 of 7 is -28.6%
		assertEquals(0, seriesAt(v, 0, 40));
		// Series 1 runs from 42.9 to 100 at point 0, so 45 lies in it.
		assertEquals(1, seriesAt(v, 0, 45));
		assertEquals(0, seriesAt(v, 1, -27));
		assertEquals(1, seriesAt(v, 1, -30));
	}

	/** The plot leaves room above and on the right for the back plane of 3D bars. */
	@Test
	public void depthLeavesRoom() {
		render(JCChart.BAR, new double[][] { { 4, 6 } }, false);
		JCChartArea area = chart.getChartArea();
		area.setDepth(60);
		area.setElevation(45);
		area.setRotation(30);
		chart.doLayout();
		Rectangle p = area.getPlotRect();
		// The top edge of the plot is at least the vertical depth offset down, and its right edge
		// plus the horizontal offset stays inside the drawing area.
		assertTrue(p.y >= area.depthOffsetY());
		assertTrue(p.x + p.width + area.depthOffsetX() <= area.getDrawingArea().width);
	}
}
