package com.klg.jclass.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.klg.jclass.chart.data.JCDefaultDataSource;
import com.klg.jclass.chart.data.JCFileDataSource;
import com.klg.jclass.util.legend.JCLegendItem;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.List;

import org.junit.Test;

public class PlotChartDrawTest {

	private static JCChart chart(int type) throws Exception {
		JCChart chart = new JCChart(type);
		// Relative path: the test must run from the project root.
		chart.getDataView(0).setDataSource(new JCFileDataSource("examples/sales.dat"));
		chart.getLegend().setVisible(true);
		chart.setSize(500, 350);
		return chart;
	}

	/** Whether the colour is within one pixel of (x,y). */
	private static boolean near(BufferedImage im, int x, int y, Color c) {
		// Checks the 3x3 block around (x, y) to absorb one-pixel rounding; callers must stay one
		// pixel inside the image.
		for (int i = -1; i <= 1; i++)
			for (int j = -1; j <= 1; j++)
				if ((im.getRGB(x+i, y+j) & 0xffffff) == (c.getRGB() & 0xffffff))
					return true;
		return false;
	}

	/** Image pixel of a data point: chart area + drawing area + the axes' toPixel. */
	private static Point pixel(JCChart chart, ChartDataView v, double x, double y) {
		Rectangle dr = chart.getChartArea().getDrawingArea();
		return new Point(chart.getChartArea().getX() + dr.x + v.getXAxis().toPixel(x),
			chart.getChartArea().getY() + dr.y + v.getYAxis().toPixel(y));
	}

	/**
	 * The example file as a plot: each series' symbol at the pixel of each point, its line
	 * between neighbours but not across the hole (East, point 2); the legend lays out the names
	 * with their symbols.
	 */
	@Test
	public void plotFromFile() throws Exception {
		JCChart chart = chart(JCChart.PLOT);
		// An RGB image has no alpha; colours are compared on their low 24 bits only.
		BufferedImage im = (BufferedImage)chart.snapshot(BufferedImage.TYPE_INT_RGB);
		ChartDataView v = chart.getDataView(0);
		assertEquals("Monthly Sales", v.getName());
		for (int s = 0; s < 3; s++) {
			ChartDataViewSeries ser = v.getSeries(s);
			Color c = ser.getStyle().getSymbolColor();
			for (int i = 1; i < 5; i++) {
				// Holes are stored as the exact hole value, so == finds them.
				if (ser.getY(i) == v.getHoleValue())
					continue;
				Point p = pixel(chart, v, ser.getX(i), ser.getY(i));
				assertEquals(ser.getLabel() + " " + i, c.getRGB() & 0xffffff, im.getRGB(p.x, p.y) & 0xffffff);
			}
		}
		ChartDataViewSeries east = v.getSeries(0);
		Color line = east.getStyle().getLineColor();
		// The first probe lies on East's line, the second where its hole breaks the line; both
		// depend on examples/sales.dat.
		Point p = pixel(chart, v, 4.5, 20);
		assertTrue(near(im, p.x, p.y, line));
		p = pixel(chart, v, 3, 16);
		assertFalse(near(im, p.x, p.y, line));

		Rectangle lr = chart.getLegend().getBounds();
		Rectangle ar = chart.getChartArea().getBounds();
		// The legend lies entirely right of the chart area.
		assertTrue(lr.x >= ar.x + ar.width);
		assertTrue(lr.width >= chart.getLegend().getFontMetrics(chart.getLegend().getFont()).stringWidth("Monthly Sales"));
		boolean text = false;
		for (int x = lr.x; x < lr.x + lr.width; x++)
			for (int y = lr.y; y < lr.y + lr.height; y++)
				text |= (im.getRGB(x, y) & 0xffffff) == (chart.getLegend().getForeground().getRGB() & 0xffffff);
		assertTrue(text);
		// each series' symbol in its colour; the plot's line shows beside North's triangle
		List items = (List)chart.legendManager.legendItems.get(0);
		for (int s = 0; s < 3; s++) {
			JCLegendItem it = (JCLegendItem)items.get(s + 1);
			JCChartStyle st = v.getSeries(s).getStyle();
			assertEquals(v.getSeries(s).getLabel(), it.contents);
			// Row through the symbol's middle; x is the symbol's left edge, where the plot line
			// shows for s == 2.
			int x = lr.x + it.pos.x + it.symbolPos.x, y = lr.y + it.pos.y + it.symbolPos.y + it.symbolDim.height / 2;
			assertEquals(st.getSymbolColor().getRGB() & 0xffffff, im.getRGB(x + it.symbolDim.width / 2, y) & 0xffffff);
			if (s == 2)
				assertEquals(st.getLineColor().getRGB() & 0xffffff, im.getRGB(x, y) & 0xffffff);
		}
	}

	/**
	 * Scatter plot: pick finds the nearest point, unpick gives its pixel and null for a hole, the
	 * fast update draws only the new points.
	 */
	@Test
	public void scatterPickAndFastUpdate() throws Exception {
		JCChart chart = chart(JCChart.SCATTER_PLOT);
		chart.snapshot();
		ChartDataView v = chart.getDataView(0);
		Point p = chart.unpick(v, 3, 1);
		assertEquals(pixel(chart, v, 4, 12), p);
		// An offset of (2, 1) within radius 5 finds the same point, reported at distance 2.
		JCDataIndex di = v.coordToDataIndex(p.x + 2, p.y + 1, 5);
		assertEquals(3, di.getPoint());
		assertEquals(1, di.getSeriesIndex());
		assertEquals(2, di.getDistance());
		assertNull(chart.unpick(v, 2, 0));

		ChartDraw d = chart.getChartArea().getDrawable(v);
		// A fresh black image: only what the update draws changes a pixel from 0.
		BufferedImage im = new BufferedImage(500, 350, BufferedImage.TYPE_INT_RGB);
		// The 5, 5 arguments limit recalculation and drawing to the newest points, so an earlier
		// point stays black.
		d.recalc(5, 5);
		d.draw(im.getGraphics(), 5, 5);
		Color c = v.getSeries(0).getStyle().getSymbolColor();
		assertEquals(c.getRGB() & 0xffffff,
			im.getRGB(v.getXAxis().toPixel(6), v.getYAxis().toPixel(25)) & 0xffffff);
		assertEquals(0, im.getRGB(v.getXAxis().toPixel(2), v.getYAxis().toPixel(14)) & 0xffffff);
	}

	/** Data source events reach the view: a changed series is reloaded, new data resets it. */
	@Test
	public void dataEvents() {
		JCChart chart = new JCChart();
		ChartDataView v = chart.getDataView(0);
		JCDefaultDataSource ds = new JCDefaultDataSource();
		v.setDataSource(ds);
		// A JCDefaultDataSource made with no arguments holds four series.
		assertEquals(4, v.getNumSeries());
		assertEquals(ds.getSeriesLabels()[0], v.getSeries(0).getLabel());
		ds.setYSeries(1, new double[] { 1, 2, 3, 4, 5 });
		assertEquals(3, v.getSeries(1).getY(2), 0);
		// A null x array is accepted; the view drops to the one new series.
		ds.setData(null, new double[][] { { 7, 8 } });
		assertEquals(1, v.getNumSeries());
		assertEquals(8, v.getSeries(0).getY(1), 0);
	}
}
