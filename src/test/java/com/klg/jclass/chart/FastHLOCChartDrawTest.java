package com.klg.jclass.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.klg.jclass.chart.data.JCStringDataSource;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class FastHLOCChartDrawTest {

	static ChartDataView view(int type, String data) throws Exception {
		JCChart chart = new JCChart(type);
		ChartDataView v = chart.getDataView(0);
		v.setDataSource(new JCStringDataSource(data));
		chart.setSize(400, 300);
		// The snapshot lays out the chart and sets the axes before drawing by hand.
		chart.snapshot();
		return v;
	}

	/** The view drawn on a fresh image in drawing-area pixels, points first..last. */
	static BufferedImage draw(ChartDataView v, int first, int last) {
		// A fresh image, so only what draw paints differs from black.
		BufferedImage im = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
		Graphics g = im.getGraphics();
		g.setClip(0, 0, 400, 300);
		ChartDraw d = v.getParent().getChartArea().getDrawable(v);
		// Recalculates the same point range that draw paints, as a fast update does.
		d.recalc(first, last);
		d.draw(g, first, last);
		return im;
	}

	/** Whether series s's line colour is at the pixel of (x, y) moved by dx. */
	static boolean line(BufferedImage im, ChartDataView v, int s, double x, double y, int dx) {
		int px = v.getXAxis().toPixel(x) + dx, py = v.getYAxis().toPixel(y);
		// getRGB includes alpha, so both sides are masked before comparing.
		return (im.getRGB(px, py) & 0xffffff) == (v.getSeries(s).getStyle().getLineColor().getRGB() & 0xffffff);
	}

	/**
	 * Hi-lo: two data sets of (high, low), each a line from high to low; pick finds the set, and
	 * unpick gives its pixel, swapped on an inverted view.
	 */
	@Test
	public void hilo() throws Exception {
		// Four series form two sets: 0 and 1 (high, low), and 2 and 3. At x 2 the first set spans
		// 33 to 27.
		ChartDataView v = view(JCChart.HILO, "ARRAY 4 2 1 2 'H' 30 33 'L' 24 27 'H2' 20 21 'L2' 12 14");
		BufferedImage im = draw(v, 0, 1);
		assertTrue(line(im, v, 0, 2, 33, 0));
		assertTrue(line(im, v, 0, 2, 27, 0));
		// 25 lies below the low of 27.
		assertFalse(line(im, v, 0, 2, 25, 0));
		// Series 2 is the second set's high. At x 1 that set spans 20 to 12.
		assertTrue(line(im, v, 2, 1, 13, 0));
		Rectangle dr = v.getParent().getChartArea().getDrawingArea();
		JCDataIndex di = v.getParent().getChartArea().pick(new Point(dr.x + v.getXAxis().toPixel(2),
			dr.y + v.getYAxis().toPixel(14) + 1), v, 3);
		assertEquals(3, di.getSeriesIndex());
		assertEquals(1, di.getPoint());

		v.setInverted(true);
		v.getParent().snapshot();
		ChartDraw d = v.getParent().getChartArea().getDrawable(v);
		// On an inverted view unpick gives (y pixel, x pixel).
		assertEquals(new Point(v.getYAxis().toPixel(14), v.getXAxis().toPixel(2)), d.unpick(1, 3));
	}

	/**
	 * Hi-lo-open-close: open tick left and close tick right of the line, tick size pixels long;
	 * open full width and close hidden, drawn for the point range 1..1 as a fast update does.
	 */
	@Test
	public void hiloOpenClose() throws Exception {
		ChartDataView v = view(JCChart.HILO_OPEN_CLOSE, "ARRAY 4 2 1 2 'H' 30 33 'L' 24 27 'O' 26 32 'C' 29 28");
		BufferedImage im = draw(v, 0, 1);
		// The open tick of 26 goes left and the close tick of 29 goes right. They reach 3 pixels
		// but not 5.
		assertTrue(line(im, v, 0, 1, 26, -3));
		assertFalse(line(im, v, 0, 1, 26, 2));
		assertTrue(line(im, v, 0, 1, 29, 3));
		assertFalse(line(im, v, 0, 1, 29, -2));
		assertFalse(line(im, v, 0, 1, 29, 5));

		JCHLOCChartFormat f = (JCHLOCChartFormat)v.getChartFormat();
		f.setOpenCloseFullWidth(true);
		f.setShowingClose(false);
		f.setTickSize(0, 5);
		// Only point 1 (x 2) is drawn: open 32 reaches 5 pixels both ways, and close 28 does not
		// show.
		im = draw(v, 1, 1);
		assertTrue(line(im, v, 0, 2, 32, 5));
		assertTrue(line(im, v, 0, 2, 32, -5));
		assertFalse(line(im, v, 0, 2, 28, 3));
	}
}
