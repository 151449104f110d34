package com.klg.jclass.chart;

import static org.junit.Assert.*;

import com.klg.jclass.chart.data.JCDefaultDataSource;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class AreaChartDrawTest {
	private JCChart chart;
	private BufferedImage img;

	private ChartDataView render(int type, double[][] y, boolean percent) {
		chart = new JCChart(type);
		ChartDataView v = chart.getDataView(0);
		v.setDataSource(new JCDefaultDataSource(null, y, null, null, "t"));
		// Y values of -1 become holes.
		v.setHoleValue(-1);
		((JCAreaChartFormat)v.getChartFormat()).set100Percent(percent);
		chart.setSize(400, 300);
		chart.doLayout();
		img = (BufferedImage)chart.snapshot();
		return v;
	}

	/** Whose fill is at (x value, y value) of the view's axes (-1: none). */
	private int seriesAt(ChartDataView v, double x, double y) {
		Rectangle d = chart.getChartArea().getDrawingArea();
		Point o = chart.getChartArea().getLocation();
		// toPixel is relative to the drawing area, which is relative to the chart area, which sits
		// at o in the image.
		int rgb = img.getRGB(o.x + d.x + v.getXAxis().toPixel(x), o.y + d.y + v.getYAxis().toPixel(y));
		// Only an exact colour match counts, so sample points are kept away from edges.
		for (int s = 0; s < v.getNumSeries(); s++)
			if (v.getSeries(s).getStyle().getFillColor().getRGB() == rgb)
				return s;
		return -1;
	}

	@Test
	public void areaFillsDownToOriginAndBreaksAtHoles() {
		ChartDataView v = render(JCChart.AREA, new double[][] { { 2, 6, -1, 3, 3 } }, false);
		assertEquals(0, seriesAt(v, 0.5, 3.5));
		// Point 2 is a hole, so neither side of it is filled.
		assertEquals(-1, seriesAt(v, 1.5, 3.5));
		assertEquals(-1, seriesAt(v, 1.5, 0.5));
		assertEquals(0, seriesAt(v, 3.5, 0.5));
	}

	@Test
	public void stackingAreaStacksScalesAndEdits() {
		double[][] y = { { 1, 3, -1 }, { 3, 1, 1 } };
		ChartDataView v = render(JCChart.STACKING_AREA, y, false);
		assertEquals(0, seriesAt(v, 0.5, 1.5));
		// At x 0.5, series 0 reaches 2 and series 1 sits on it up to 4.
		assertEquals(1, seriesAt(v, 0.5, 3.5));
		assertEquals(-1, seriesAt(v, 1.5, 3.5));
		// a hole adds nothing to its stack: the next series fills down to 0
		assertEquals(1, seriesAt(v, 1.9, 0.8));

		// dragging the stacked point (0, 4) of series 1 to 5 gives its own value 3 + 1; the
		// stack follows series order, whatever the drawing order
		v.getSeries(0).setDrawingOrder(1);
		v.getSeries(1).setDrawingOrder(0);
		JCChartArea area = chart.getChartArea();
		Rectangle d = area.getDrawingArea();
		JCDataIndex di = area.pick(new Point(d.x + v.getXAxis().toPixel(0),
			d.y + v.getYAxis().toPixel(4)), v, -1);
		assertEquals(1, di.getSeriesIndex());
		ChartDraw draw = area.getDrawable(v);
		draw.startEdit(di);
		// endEdit answers with the pixel of the new own value, 5 - 1 = 4, give or take a pixel of
		// rounding.
		assertEquals(v.getYAxis().toPixel(4), draw.endEdit(di, 0, d.y + v.getYAxis().toPixel(5)), 1);

		v = render(JCChart.STACKING_AREA, y, true);
		// At x 0.5 both series are 2 of a stack of 4, so their boundary lies at 50.
		assertEquals(100, v.getYAxis().getMax(), 0);
		// at x 0.5 series 0 is half of the stack
		assertEquals(0, seriesAt(v, 0.5, 45));
		assertEquals(1, seriesAt(v, 0.5, 55));
	}
}
