package com.klg.jclass.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.klg.jclass.chart.data.JCStringDataSource;
import com.klg.jclass.util.legend.JCLegendItem;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.List;

import org.junit.Test;

public class PieChartDrawTest {

	/**
	 * Shared between calls: each pie call overwrites it, so a test reads it right after its own
	 * pie call.
	 */
	private static BufferedImage shot;

	private static ChartDataView pie(String data) throws Exception {
		JCChart chart = new JCChart(JCChart.PIE);
		ChartDataView v = chart.getDataView(0);
		v.setDataSource(new JCStringDataSource(data));
		chart.setSize(400, 300);
		shot = (BufferedImage)chart.snapshot();
		return v;
	}

	private static PieData slices(ChartDataView v) {
		// Slices are recomputed here, after format changes, before the transient data is read.
		v.calcTransientData();
		return ((PieChartInfo)v.getTransientData()).data[0];
	}

	/**
	 * Shares 1:2:1 counter-clockwise from the start angle 135: A around 180 degrees, B around
	 * 315, C around 90, each in its series' fill colour out to the rim from the first paint on
	 * (the hidden axes take no room at the bottom); pick finds B.
	 */
	@Test
	public void slicesFollowShares() throws Exception {
		ChartDataView v = pie("ARRAY 3 1 1 'A' 1 'B' 2 'C' 1");
		JCChartArea area = v.getParent().getChartArea();
		Rectangle r = area.clipForDrawing(), dr = area.getDrawingArea();
		r.translate(area.getX() + dr.x, area.getY() + dr.y);
		// With start 135 and shares 1:2:1, A spans 135..225, B 225..405 and C 45..135; 270 lies
		// well inside B.
		int[] angles = { 180, 270, 90 };
		Point p = null;
		for (int s = 0; s < 3; s++) {
			double a = Math.toRadians(angles[s]);
			// Samples 120 pixels from the centre; image y grows downward, hence the minus on the
			// sine.
			p = new Point(r.x + r.width/2 + (int)(120 * Math.cos(a)), r.y + r.height/2 - (int)(120 * Math.sin(a)));
			assertEquals(v.getSeries(s).getStyle().getFillColor().getRGB() & 0xffffff,
				shot.getRGB(p.x, p.y) & 0xffffff);
		}
		// Pick takes chart-area coordinates; 30 right and 30 down from the centre is the 315
		// degree direction, inside B.
		JCDataIndex di = area.pick(new Point(dr.x + r.width/2 + 30, dr.y + r.height/2 + 30), v, 0);
		assertEquals(1, di.getSeriesIndex());
		assertEquals(0, di.getPoint());
	}

	/**
	 * Holes, 0 and negative values get no slice. Slices under the cutoff form the "other" slice,
	 * last, named in the legend; min slices keeps the larger ones; pie percentile merges the
	 * smallest while together within the value; descending order.
	 */
	@Test
	public void otherSliceAndNonPositiveValues() throws Exception {
		// Positive values A 60, B 4, C 30, D 6 total 100, so each value is its percent; E, F and G
		// get no slice.
		ChartDataView v = pie("ARRAY 7 1 HOLE -1 1 'A' 60 'B' 4 'C' 30 'D' 6 'E' 0 'F' -5 'G' HOLE");
		JCPieChartFormat pf = (JCPieChartFormat)v.getChartFormat();
		pf.setThresholdValue(10);
		PieData pd = slices(v);
		// Threshold 10 merges B (4) and D (6) into the other slice at 10%, leaving A, C and other.
		assertEquals(3, pd.num_slices_pie);
		assertEquals(2, pd.other_slice);
		assertEquals(0, pd.percents[0].index);
		assertEquals(2, pd.percents[1].index);
		assertEquals(JCPieChartFormat.OTHER_SLICE, pd.percents[2].index);
		assertEquals(10, pd.percents[2].pct, 1e-9);
		JCChart chart = v.getParent();
		List items = (List)new JCChartLegendManager(chart).getLegendItems(
			chart.getFontMetrics(chart.getFont())).get(0);
		// Item 0 is not a slice, so the three slices are items 1..3 with other last.
		assertEquals(4, items.size());
		assertEquals(pf.getOtherLabel(), ((JCLegendItem)items.get(3)).contents);

		// Keeping three slices promotes D; other holds only B at 4%.
		pf.setMinSlices(3);
		pd = slices(v);
		assertEquals(4, pd.num_slices_pie);
		assertEquals(4, pd.percents[3].pct, 1e-9);

		pf.setMinSlices(1);
		pf.setThresholdMethod(JCPieChartFormat.PIE_PERCENTILE);
		// B (4) fits within 9, B plus D (10) does not, so only B is merged.
		pf.setThresholdValue(9);
		pf.setSortOrder(JCPieChartFormat.DESCENDING_ORDER);
		pd = slices(v);
		int[] order = { 0, 2, 3, JCPieChartFormat.OTHER_SLICE };
		for (int i = 0; i < 4; i++)
			assertEquals(order[i], pd.percents[i].index);
	}

	/** Leaving PIE shows the axes that the pie hid. */
	@Test
	public void axesShownAfterPie() throws Exception {
		ChartDataView v = pie("ARRAY 2 1 1 'A' 1 'B' 2");
		assertFalse(v.getXAxis().isVisible());
		v.setChartType(JCChart.BAR);
		// A second snapshot lays the chart out again under the new type.
		v.getParent().snapshot();
		assertTrue(v.getXAxis().isVisible() && v.getYAxis().isVisible());
	}
}
