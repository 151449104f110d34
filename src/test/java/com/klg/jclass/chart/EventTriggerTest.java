/*
 * Drives a chart's interactive triggers with synthetic mouse and key events on the chart area.
 * Each test adds triggers by action code: 1 zooms, 2 translates, 3 edits and 4 picks, as the tests
 * use them. Data values are turned into chart-area pixels through the axes. The tests then check
 * the axis bounds, the chart and pick listener calls, or the edited source.
 */
package com.klg.jclass.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.klg.jclass.chart.data.JCDefaultDataSource;
import com.klg.jclass.chart.data.JCEditableDataSource;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class EventTriggerTest {

	private static JCChart chart(int type, com.klg.jclass.chart.ChartDataModel data) {
		JCChart chart = new JCChart(type);
		chart.getDataView(0).setDataSource(data);
		chart.setSize(400, 300);
		chart.doLayout();
		// Triggers only act while user changes are allowed, as the end of the zoom test checks.
		chart.setAllowUserChanges(true);
		return chart;
	}

	/** Pixel of a data value, relative to the chart area. */
	private static Point pixel(JCChartArea area, double x, double y) {
		Rectangle dr = area.getDrawingArea();
		// Adding the drawing area offset to the axis pixel gives chart-area coordinates, which is
		// what the mouse events need.
		return new Point(dr.x + area.getXAxis(0).toPixel(x), dr.y + area.getYAxis(0).toPixel(y));
	}

	private static void mouse(JCChartArea area, int id, int mods, Point p) {
		// Every event carries button 1 and a click count of 1, whatever extra modifiers are
		// passed.
		area.dispatchEvent(new MouseEvent(area, id, 0, mods | InputEvent.BUTTON1_MASK, p.x, p.y, 1, false));
	}

	private static void drag(JCChartArea area, int mods, Point from, Point to) {
		mouse(area, MouseEvent.MOUSE_PRESSED, mods, from);
		mouse(area, MouseEvent.MOUSE_DRAGGED, mods, to);
		mouse(area, MouseEvent.MOUSE_RELEASED, mods, to);
	}

	private static void type(JCChartArea area, int key) {
		KeyEvent e = new KeyEvent(area, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, (char) key);
		// The key is passed straight to the area's first key listener instead of being dispatched.
		area.getKeyListeners()[0].keyTyped(e);
	}

	/**
	 * Zoom sets the axes to the dragged box and tells the chart listeners, reset restores them;
	 * Pick (shift) reports the nearest point; without allowUserChanges a zoom does nothing.
	 */
	@Test
	public void zoomResetAndPick() {
		JCChart chart = chart(JCChart.PLOT, new JCDefaultDataSource(new double[][] { { 0, 5, 10 } },
			new double[][] { { 0, 100, 50 } }, null, null, "d"));
		// With no modifiers, a plain drag zooms.
		chart.addTrigger().setAction(1);
		EventTrigger pick = chart.addTrigger();
		// Shift selects the pick trigger, so a shift press goes to pick instead of zoom.
		pick.setModifiers(InputEvent.SHIFT_MASK);
		pick.setAction(4);
		List<JCAxis> changed = new ArrayList<>();
		List<JCDataIndex> picked = new ArrayList<>();
		chart.addChartListener(new JCChartListener() {
			public void changeChart(JCChartEvent e) { changed.add(e.getModifiedAxis()); }
			public void paintChart(JCChartEvent e) {}
		});
		chart.addPickListener(picked::add);
		JCChartArea area = chart.getChartArea();
		JCAxis x = area.getXAxis(0), y = area.getYAxis(0);
		double xmin = x.getMin(), xmax = x.getMax(), ymax = y.getMax();

		// Dragging from (2, 80) to (6, 20) sets x to 2..6 and y to 20..80, whichever corner the
		// drag starts from.
		drag(area, 0, pixel(area, 2, 80), pixel(area, 6, 20));
		assertEquals(2, x.getMin(), 0.1);
		assertEquals(6, x.getMax(), 0.1);
		assertEquals(20, y.getMin(), 1);
		assertEquals(80, y.getMax(), 1);
		// The chart listener is told of x and then y as modified axes.
		assertEquals(List.of(x, y), changed);

		// The reset key sets the bounds back to default; the new values appear after the next
		// layout.
		type(area, chart.getResetKey());
		chart.doLayout();
		assertTrue(x.getMinIsDefault() && y.getMaxIsDefault());
		assertEquals(xmin, x.getMin(), 0);
		assertEquals(xmax, x.getMax(), 0);
		assertEquals(ymax, y.getMax(), 0);

		// A shift press and release near (5, 95) picks point 1, which is at (5, 100).
		mouse(area, MouseEvent.MOUSE_PRESSED, InputEvent.SHIFT_MASK, pixel(area, 5, 95));
		mouse(area, MouseEvent.MOUSE_RELEASED, InputEvent.SHIFT_MASK, pixel(area, 5, 95));
		assertEquals(1, picked.size());
		assertEquals(1, picked.get(0).getPoint());
		assertSame(chart.getDataView(0), picked.get(0).getDataView());

		chart.setAllowUserChanges(false);
		// With user changes off, the same drag leaves the bounds at their defaults.
		drag(area, 0, pixel(area, 2, 80), pixel(area, 6, 20));
		assertTrue(x.getMinIsDefault());
	}

	/** The cancel key aborts a translate in progress and puts the axes back. */
	@Test
	public void cancelTranslate() {
		JCChart chart = chart(JCChart.PLOT, new JCDefaultDataSource(new double[][] { { 0, 5, 10 } },
			new double[][] { { 0, 100, 50 } }, null, null, "d"));
		// Action 2 is a translate, so the axes move with the drag.
		chart.addTrigger().setAction(2);
		JCChartArea area = chart.getChartArea();
		JCAxis x = area.getXAxis(0);
		double xmin = x.getMin();
		mouse(area, MouseEvent.MOUSE_PRESSED, 0, pixel(area, 4, 50));
		mouse(area, MouseEvent.MOUSE_DRAGGED, 0, pixel(area, 5, 50));
		// Dragging one x unit to the right shifts the axis minimum down by one.
		assertEquals(xmin - 1, x.getMin(), 0.1);
		type(area, chart.getCancelKey());
		mouse(area, MouseEvent.MOUSE_RELEASED, 0, pixel(area, 6, 50));
		// The release after cancel does not apply the move, and the bound goes back to its
		// default.
		assertTrue(x.getMinIsDefault());
		assertEquals(xmin, x.getMin(), 0);
	}

	/**
	 * Edit drags a point to a new value in its editable source; on a stacking bar the top of
	 * series 1's segment (10 + 30) dragged to 35 gives its own value 30 - 5.
	 */
	@Test
	public void editPoint() {
		JCEditableDataSource ds = new JCEditableDataSource(new double[][] { { 1, 2, 3 } },
			new double[][] { { 10, 10, 10 }, { 10, 30, 20 } }, null, null, "E");
		JCChart chart = chart(JCChart.STACKING_BAR, ds);
		chart.addTrigger().setAction(3);
		JCChartArea area = chart.getChartArea();
		// Pressing at 39, just under the segment top at 40, picks series 1 at x 2. The drag then
		// moves that top to 35.
		drag(area, 0, pixel(area, 2, 39), pixel(area, 2, 35));
		// The tolerance allows for rounding to whole pixels.
		assertEquals(25, ds.getYSeries(1)[1], 0.5);
		assertEquals(25, chart.getDataView(0).getSeries(1).getY(1), 0.5);
	}
}
