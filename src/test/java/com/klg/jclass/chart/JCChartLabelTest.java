package com.klg.jclass.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.klg.jclass.chart.data.JCDefaultDataSource;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import org.junit.Test;

public class JCChartLabelTest {

	/** Pixel of a data value, relative to the chart. */
	private static Point pixel(JCChart chart, double x, double y) {
		JCChartArea area = chart.getChartArea();
		Rectangle dr = area.getDrawingArea();
		// toPixel is relative to the drawing area, which is relative to the chart area, so both
		// offsets are added.
		return new Point(area.getX() + dr.x + area.getXAxis(0).toPixel(x),
			area.getY() + dr.y + area.getYAxis(0).toPixel(y));
	}

	private static Point center(JCChartLabel l) {
		Rectangle r = l.getComponent().getBounds();
		// Integer halves round down for odd sizes; the labels' bounds must centre the same way for
		// the equality to hold.
		return new Point(r.x + r.width / 2, r.y + r.height / 2);
	}

	/**
	 * A label attached by data index sits on its point and follows it when the axes change;
	 * a dwell label shows only while the mouse rests on its point.
	 */
	@Test
	public void dataIndexLabelFollowsPoint() {
		JCChart chart = new JCChart();
		ChartDataView view = chart.getDataView(0);
		view.setDataSource(new JCDefaultDataSource(new double[][] { { 1, 2, 3 } },
			new double[][] { { 10, 30, 20 } }, null, null, "d"));
		chart.setSize(400, 300);
		JCChartLabel label = new JCChartLabel();
		label.setText("top");
		label.setAttachMethod(JCChartLabel.ATTACH_DATAINDEX);
		// Series 0, point 1 is the data point (2, 30).
		label.setDataIndex(new JCDataIndex(view, view.getSeries(0), 0, 1));
		label.setAnchor(JCChartLabel.CENTER);
		chart.getChartLabelManager().addChartLabel(label);
		chart.doLayout();
		assertEquals(pixel(chart, 2, 30), center(label));

		// A new max moves the point's pixel, so the expected position is recomputed after layout.
		chart.getChartArea().getYAxis(0).setMax(60);
		chart.doLayout();
		assertEquals(pixel(chart, 2, 30), center(label));

		// An index outside the data (a new label's -1, a point past the end) has no point: hidden.
		JCChartLabel none = new JCChartLabel();
		// Its data index stays the new label's default of -1.
		none.setDataView(view);
		none.setAttachMethod(JCChartLabel.ATTACH_DATAINDEX);
		chart.getChartLabelManager().addChartLabel(none);
		chart.doLayout();
		assertFalse(none.getComponent().isVisible());
		// Point 3 is past the end of the three points.
		none.setDataIndex(new JCDataIndex(view, null, 0, 3));
		chart.doLayout();
		assertFalse(none.getComponent().isVisible());

		label.setDwellLabel(true);
		chart.doLayout();
		assertFalse(label.getComponent().isVisible());
		JCChartArea area = chart.getChartArea();
		Point p = pixel(chart, 2, 30);
		// Event coordinates are relative to the chart area, so its origin is subtracted.
		area.dispatchEvent(new MouseEvent(area, MouseEvent.MOUSE_MOVED, 0, 0,
			p.x - area.getX(), p.y - area.getY(), 0, false));
		assertTrue(label.getComponent().isVisible());
		// (5, 5) is away from every data point, so the dwell label hides again.
		area.dispatchEvent(new MouseEvent(area, MouseEvent.MOUSE_MOVED, 0, 0, 5, 5, 0, false));
		assertFalse(label.getComponent().isVisible());
	}

	/** A data-coordinate label without a view of its own is placed through the chart's first view. */
	@Test
	public void dataCoordLabelUsesFirstView() {
		JCChart chart = new JCChart();
		chart.getDataView(0).setDataSource(new JCDefaultDataSource(new double[][] { { 1, 2, 3 } },
			new double[][] { { 10, 30, 20 } }, null, null, "d"));
		chart.setSize(400, 300);
		JCChartLabel label = new JCChartLabel();
		label.setAttachMethod(JCChartLabel.ATTACH_DATACOORD);
		// No data view is set on this label, so placement goes through view 0.
		label.setDataCoord(new JCDataCoord(2.5, 25));
		label.setAnchor(JCChartLabel.CENTER);
		chart.getChartLabelManager().addChartLabel(label);
		chart.doLayout();
		assertTrue(label.getComponent().isVisible());
		assertEquals(pixel(chart, 2.5, 25), center(label));
	}
}
