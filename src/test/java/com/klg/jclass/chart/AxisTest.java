package com.klg.jclass.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.klg.jclass.chart.data.JCDefaultDataSource;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

import org.junit.Test;

public class AxisTest {

	/**
	 * X runs 1..n, so point and value labels fall on whole numbers.
	 */
	private static JCChart chart(double[] y, String[] pointLabels) {
		double[] x = new double[y.length];
		for (int i = 0; i < x.length; i++) x[i] = i + 1;
		JCChart chart = new JCChart();
		chart.getDataView(0).setDataSource(new JCDefaultDataSource(new double[][]{x},
			new double[][]{y}, pointLabels, null, "d"));
		chart.setSize(400, 300);
		chart.doLayout();
		return chart;
	}

	private static String texts(JCAxis axis) {
		StringBuffer sb = new StringBuffer();
		Vector v = axis.getAnnotations();
		for (int i = 0; i < v.size(); i++)
			sb.append(i == 0 ? "" : "|").append(v.get(i));
		return sb.toString();
	}

	/** Runs the layout (and, with paint, a drawing) and returns what ErrorDialog printed. */
	private static String errors(JCChart chart, boolean paint) {
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// ErrorDialog output is caught by swapping System.err, which the finally block restores
		// even if layout throws.
		System.setErr(new PrintStream(out));
		try {
			chart.doLayout();
			if (paint) chart.snapshot();
		} finally {
			System.setErr(err);
		}
		return out.toString();
	}

	private static String key(int n) {
		// Compares against the bundle text, so the check holds in any locale.
		return JCChartBundle.string("com.klg.jclass.chart.Key" + n);
	}

	/** Numbers, value labels, time labels (Key118 out of Java's time range) and point labels. */
	@Test
	public void annotationMethods() {
		JCChart chart = chart(new double[]{0, 4, 10, 7, 3}, new String[]{"Jan", "Feb", "Mar", "Apr", "May"});
		JCAxis x = chart.getChartArea().getXAxis(0), y = chart.getChartArea().getYAxis(0);
		y.setPrecision(1);
		y.setNumSpacing(2.5);
		x.setAnnotationMethod(JCAxis.VALUE_LABELS);
		x.setValueLabels(new JCValueLabel[]{new JCValueLabel(1, "one"), new JCValueLabel(2.5, "mid"),
			new JCValueLabel(99, "out")});
		x.setAnnotationRotation(JCAxis.ROTATE_90);
		chart.doLayout();
		// Precision 1 still prints whole values without decimals.
		assertEquals("0|2.5|5|7.5|10", texts(y));
		// The label at 99 lies outside the axis and is not shown.
		assertEquals("one|mid", texts(x));
		ChartText one = ((JCValueLabel) x.getAnnotations().get(0)).getChartText();
		// ROTATE_90 makes each label taller than it is wide.
		assertTrue(one.getHeight() > one.getWidth());

		x.setAnnotationMethod(JCAxis.TIME_LABELS);
		x.setTimeBase(new GregorianCalendar(2026, Calendar.JANUARY, 1).getTime());
		x.setTimeUnit(JCAxis.DAYS);
		x.setTimeFormat("MMM d");
		x.setNumSpacing(2);
		chart.doLayout();
		// X value n is the time base plus n days, so 1, 3 and 5 give these labels.
		assertEquals("Jan 2|Jan 4|Jan 6", texts(x));
		// Adding days to a base this close to Long.MAX_VALUE goes past Java's date range.
		x.setTimeBase(new java.util.Date(Long.MAX_VALUE - 1000));
		assertTrue(errors(chart, false).indexOf(key(118)) >= 0);

		x.setAnnotationMethod(JCAxis.POINT_LABELS);
		chart.doLayout();
		assertEquals("Jan|Feb|Mar|Apr|May", texts(x));
	}

	/**
	 * A log axis rounds out to decades (a max on a decade stays) and numbers them; a bound set
	 * not positive goes to ErrorDialog and falls back to its default.
	 */
	@Test
	public void logarithmic() {
		JCChart chart = chart(new double[]{2, 40, 100}, null);
		JCAxis y = chart.getChartArea().getYAxis(0);
		y.setLogarithmic(true);
		chart.doLayout();
		// Data 2..100 rounds out to 1..100. The max is already a decade, so it stays.
		assertEquals(1, y.getMin(), 0);
		assertEquals(100, y.getMax(), 0);
		assertEquals("1|10|100", texts(y));
		// Each decade takes the same number of pixels.
		assertEquals(y.toPixel(1) - y.toPixel(10), y.toPixel(10) - y.toPixel(100), 1);

		// A max of 0 is rejected and falls back to the default of 100.
		y.setMax(0);
		assertTrue(errors(chart, false).indexOf(key(104)) >= 0);
		assertEquals(100, y.getMax(), 0);
		y.setMin(0);
		assertTrue(errors(chart, false).indexOf(key(106)) >= 0);
		assertTrue(y.getMinIsDefault() && y.getMaxIsDefault());
		assertEquals(1, y.getMin(), 0);
	}

	/**
	 * An axis anchored at a value (one outside the plot: on the nearest edge) or the origin of
	 * the other axis; origin placement; an axis following another through its formula; reversed
	 * axes and inverted views; a value set by hand sticks until its IsDefault flag is set back.
	 */
	@Test
	public void placementAndRelationships() {
		JCChart chart = chart(new double[]{-20, 10, -5, 30}, null);
		JCChartArea area = chart.getChartArea();
		JCAxis x = area.getXAxis(0), y = area.getYAxis(0);
		// The x axis crosses y at the value 10.
		x.setPlacement(y, 10);
		chart.doLayout();
		assertEquals(y.toPixel(10), x.linePosition());
		// 1000 lies above the y range, so the axis goes to the top edge of the plot, the smallest
		// pixel y.
		x.setPlacement(y, 1000);
		chart.doLayout();
		assertEquals(area.getPlotRect().y, x.linePosition());
		x.setPlacement(JCAxis.ORIGIN);
		y.setOriginPlacement(JCAxis.MIN);
		chart.doLayout();
		// MIN puts the origin at the data minimum, -20.
		assertEquals(-20, y.getOrigin(), 0);
		assertEquals(y.toPixel(-20), x.linePosition());

		JCAxis y2 = new JCAxis(area, true, 0);
		area.setYAxis(1, y2);
		// y2 = 2 * y + 5: the min -20 gives -35, and 10 gives 25.
		y2.getFormula().setOriginator(y);
		y2.getFormula().setMultiplier(2);
		y2.getFormula().setConstant(5);
		chart.doLayout();
		assertEquals(-35, y2.getMin(), 0);
		assertEquals(y.toPixel(10), y2.toPixel(25));
		// The added axis lies further out than the first.
		assertTrue(y2.linePosition() > y.linePosition());

		y.setReversed(true);
		chart.getDataView(0).setInverted(true);
		chart.doLayout();
		// An inverted view swaps the axes: x becomes vertical and y horizontal.
		assertTrue(x.isVertical() && !y.isVertical());
		assertTrue(y.toPixel(y.getMin()) > y.toPixel(y.getMax()));

		double max = y.getMax();
		y.setMax(100);
		chart.doLayout();
		assertEquals(100, y.getMax(), 0);
		// Setting the flag back drops the value set by hand.
		y.setMaxIsDefault(true);
		chart.doLayout();
		assertEquals(max, y.getMax(), 0);
	}

	/** A grid spacing too small to show goes to ErrorDialog (Key123) and becomes default again. */
	@Test
	public void gridSpacingTooSmall() {
		JCChart chart = chart(new double[]{1, 5, 3}, null);
		JCAxis y = chart.getChartArea().getYAxis(0);
		y.setGridVisible(true);
		// The grid is checked while painting, hence errors(chart, true).
		y.setGridSpacing(1e-6);
		assertTrue(errors(chart, true).indexOf(key(123)) >= 0);
		assertTrue(y.getGridSpacingIsDefault());
		// The default grid spacing follows the number spacing.
		assertEquals(y.getNumSpacing(), y.getGridSpacing(), 0);
		// The fallback is kept, so the second paint reports nothing.
		assertFalse(errors(chart, true).indexOf(key(123)) >= 0);
	}
}
