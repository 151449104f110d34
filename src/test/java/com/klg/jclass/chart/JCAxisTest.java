package com.klg.jclass.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.klg.jclass.chart.data.JCDefaultDataSource;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import org.junit.Test;

public class JCAxisTest {

	/**
	 * Marks a missing value; holesSkipped relies on the data source skipping any x or y equal to
	 * it when computing limits.
	 */
	private static final double HOLE = Double.MAX_VALUE;

	private static JCChart chart(double[][] x, double[][] y) {
		JCChart chart = new JCChart();
		chart.getDataView(0).setDataSource(new JCDefaultDataSource(x, y, null, null, "d"));
		chart.setSize(400, 300);
		// Layout computes the axis bounds and the plot rectangle, so nothing below can be read
		// before this call.
		chart.doLayout();
		return chart;
	}

	private static String texts(JCAxis axis) {
		StringBuffer sb = new StringBuffer();
		// Annotations are joined with single spaces and no leading space, e.g. "0 10 20 30 40".
		Vector v = axis.getAnnotations();
		for (int i = 0; i < v.size(); i++)
			sb.append(i == 0 ? "" : " ").append(v.get(i));
		return sb.toString();
	}

	/**
	 * Bounds, spacing and numbering come from the data: y 0..37 rounds out to 0..40 in steps
	 * of 10, x 1..5 in steps of 1; min sits at the plot's bottom/left end, and a second view on
	 * its own y axis (placed on the right) gets its own bounds; localized numbering keeps words.
	 */
	@Test
	public void limitsAndNumbersFromData() {
		JCChart chart = chart(new double[][]{{1, 2, 3, 4, 5}}, new double[][]{{0, 25, 17, 37, 30}});
		JCChartArea area = chart.getChartArea();
		JCAxis x = area.getXAxis(0), y = area.getYAxis(0);
		assertEquals(0, y.getMin(), 0);
		assertEquals(40, y.getMax(), 0);
		assertEquals(10, y.getNumSpacing(), 0);
		assertEquals("0 10 20 30 40", texts(y));
		assertEquals("1 2 3 4 5", texts(x));
		java.awt.Rectangle plot = area.getPlotRect();
		// Pixel y grows downward, so the axis min maps to the plot's bottom edge and the max to
		// its top.
		assertEquals(plot.y + plot.height, y.toPixel(0));
		assertEquals(plot.y, y.toPixel(40));
		assertEquals(plot.x, x.toPixel(1));
		assertEquals(plot.x + plot.width, x.toPixel(5));

		ChartDataView v2 = chart.addDataView(1);
		JCAxis y2 = new JCAxis(area, true, 0);
		area.setYAxis(1, y2);
		v2.setYAxis(y2);
		v2.setDataSource(new JCDefaultDataSource(new double[][]{{1, 2}}, new double[][]{{0, 4200}}, null, null, "e"));
		// The second view's data changes no bounds until the next layout.
		chart.doLayout();
		assertEquals(40, y.getMax(), 0);
		assertEquals(0, y2.getMin(), 0);
		assertEquals(5000, y2.getMax(), 0);
		// The added y axis is placed to the right of the first.
		assertTrue(y2.linePosition() > y.linePosition());

		y.setNumberLocalization(true);
		assertEquals("Entry 2.5E3", y.getNumberFormatter().localize("Entry 2.5E3"));
	}

	/** Hole values count toward no limit: the hole in y and the point whose x is a hole are skipped. */
	@Test
	public void holesSkipped() {
		JCChart chart = chart(new double[][]{{1, 2, 3, HOLE}}, new double[][]{{2, HOLE, 6, 900}});
		ChartDataView v = chart.getDataView(0);
		assertEquals(2, v.getYLimits().min, 0);
		assertEquals(6, v.getYLimits().max, 0);
		assertEquals(3, v.getXLimits().max, 0);
		// The point (HOLE, 900) is dropped whole: x max stays 3 and y max stays 6, not 900.
		assertEquals(1, chart.getChartArea().getXAxis(0).step, 0);
	}

	/**
	 * A min set not below the max goes to ErrorDialog (headless: printed); the max falls back to
	 * its default (from the data) and the axis lays out with min below max.
	 */
	@Test
	public void minNotBelowMax() {
		JCChart chart = chart(new double[][]{{1, 2, 3}}, new double[][]{{3, 7, 5}});
		JCAxis y = chart.getChartArea().getYAxis(0);
		y.setMin(6);
		y.setMax(2);
		// Headless, the error dialog prints to System.err, so stderr is captured to find the
		// message.
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setErr(new PrintStream(out));
		try {
			chart.doLayout();
		} finally {
			System.setErr(err);
		}
		assertTrue(out.toString().indexOf(JCChartBundle.string("com.klg.jclass.chart.Key105")) >= 0);
		assertTrue(y.getMaxIsDefault());
		// The min set by the caller is kept; only the max falls back to its default.
		assertEquals(6, y.getMin(), 0);
		assertTrue(y.getMax() > y.getMin());
	}
}
