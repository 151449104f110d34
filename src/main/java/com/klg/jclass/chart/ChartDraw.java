package com.klg.jclass.chart;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.List;

/**
 * Base of the classes that draw the data of a ChartDataView. The chart area makes one per view
 * (see JCChartArea.getDrawable), sets dataObject and chartArea, calls recalc() and then draws with
 * the Graphics translated to the origin of its drawing area and clipped to it; pixel positions
 * are those of JCAxis.toPixel, relative to the drawing area.
 */
public abstract class ChartDraw {
	protected ChartDataView dataObject;
	protected JCChartArea chartArea;
	/**
	 * The view's ChartDataViewSeries, in series order.
	 */
	protected List seriesList;
	protected JCAxis xaxis;
	protected JCAxis yaxis;
	protected double holeValue = Double.MAX_VALUE;
	/**
	 * True when the x axis is vertical, so pixel x comes from the y axis and pixel y from x.
	 */
	protected boolean inverted = false;
	protected boolean drawFront = true;
	/**
	 * Pixels of the points before, at and after the point being edited, and the drawing area
	 * when the edit started.
	 */
	protected Point prev, last, next;
	protected Rectangle r;

	protected ChartDraw() {
	}

	/**
	 * Draws all the data.
	 */
	public abstract void draw(Graphics g);

	/**
	 * Draws the points firstPoint to lastPoint (inclusive) only, for a fast update.
	 */
	public void draw(Graphics g, int firstPoint, int lastPoint) {
		// Drawers without a fast update redraw everything.
		draw(g);
	}

	/**
	 * Reads the settings of the view that every drawer needs. Subclasses read the rest.
	 */
	public void recalc() {
		// chartArea is looked up only while it is unset, so a drawer keeps the first one it finds.
		if (chartArea == null && dataObject.getParent() != null)
			chartArea = dataObject.getParent().getChartArea();
		drawFront = dataObject.getDrawFrontPlane();
	}

	/**
	 * Prepares the points firstPoint to lastPoint (inclusive) for a fast update.
	 */
	public void recalc(int firstPoint, int lastPoint) {
		recalc();
	}

	public boolean isChanged() {
		return dataObject == null || dataObject.isChanged();
	}

	/**
	 * Computes data the view keeps between drawings (pie charts only).
	 */
	public void calcTransientData() {
	}

	/**
	 * Edit action hooks, for the chart area. startEdit keeps the pixels (relative to the chart
	 * area) of the drawn point (see unpick) and its neighbours and draws the rubber lines
	 * through them; a missing neighbour is the point itself.
	 */
	void startEdit(JCDataIndex ind) {
		if (ind == null || ind.dataView != dataObject)
			return;
		r = chartArea.getDrawingArea();
		int s = seriesList.indexOf(ind.series);
		// unpick gives pixels relative to the drawing area; offset moves them into chart area
		// pixels in place, so unpick must return a fresh Point.
		last = offset(unpick(ind.point, s));
		if (last == null)
			return;
		// Neighbours are clamped to the series' range; at an end the point stands in for its
		// neighbour, giving a line of no length.
		prev = offset(unpick(Math.max(ind.point - 1, 0), s));
		next = offset(unpick(Math.min(ind.point + 1, ind.series.maxIndex()), s));
		if (prev == null)
			prev = new Point(last);
		if (next == null)
			next = new Point(last);
		// Drawing a rubber line again erases it, which is why showEdit and endEdit repeat the pair
		// drawn last before changing or leaving it.
		chartArea.drawRubberLine(prev, last);
		chartArea.drawRubberLine(last, next);
	}

	/**
	 * Moves the edited point of the rubber lines along the y axis to the pointer (x, y),
	 * relative to the chart area.
	 */
	void showEdit(JCDataIndex ind, int x, int y) {
		if (ind == null || ind.dataView != dataObject || last == null)
			return;
		chartArea.drawRubberLine(prev, last);
		chartArea.drawRubberLine(last, next);
		// Only the value coordinate follows the pointer; the point keeps its x position.
		if (inverted)
			last.x = x;
		else
			last.y = y;
		chartArea.drawRubberLine(prev, last);
		chartArea.drawRubberLine(last, next);
	}

	/**
	 * Erases the rubber lines and returns the pointer's y axis pixel relative to the drawing
	 * area, or -1 when the index is for another view.
	 */
	int endEdit(JCDataIndex ind, int x, int y) {
		if (ind == null || ind.dataView != dataObject || last == null)
			return -1;
		chartArea.drawRubberLine(prev, last);
		chartArea.drawRubberLine(last, next);
		// r is the drawing area as saved by startEdit.
		return inverted ? x - r.x : y - r.y;
	}

	private Point offset(Point p) {
		if (p != null)
			p.translate(r.x, r.y);
		return p;
	}

	/**
	 * Returns the data point nearest to p, for chart types with one series per data value.
	 *
	 * @param p a point relative to the chart area
	 * @param mode 1 measures the distance along x only, 2 along y only, other values both
	 * @return the point with its distance in pixels, or null if there is none
	 */
	public JCDataIndex pick(Point p, int mode) {
		if (seriesList == null)
			return null;
		Rectangle r = chartArea.getDrawingArea();
		int xp = p.x - r.x;
		int yp = p.y - r.y;
		double best = Double.MAX_VALUE;
		int bestSeries = -1, bestPoint = -1;
		for (int s = 0; s < seriesList.size(); s++) {
			ChartDataViewSeries ser = (ChartDataViewSeries)seriesList.get(s);
			if (!ser.isVisible())
				continue;
			int last = Math.min(ser.getLastPoint(), ser.maxIndex());
			for (int i = ser.getFirstPoint(); i <= last; i++) {
				Point pt = unpick(i, s);
				if (pt == null)
					continue;
				double dist;
				// Along x or y means along the pixel direction of that axis.
				if (mode == 1)
					dist = Math.abs(inverted ? pt.y - yp : pt.x - xp);
				else if (mode == 2)
					dist = Math.abs(inverted ? pt.x - xp : pt.y - yp);
				else
					dist = Math.sqrt((double)(pt.x-xp)*(pt.x-xp) + (double)(pt.y-yp)*(pt.y-yp));
				if (dist < best) {
					best = dist;
					bestSeries = s;
					bestPoint = i;
				}
			}
		}
		if (bestSeries < 0)
			return null;
		JCDataIndex di = new JCDataIndex(bestPoint,
			(ChartDataViewSeries)seriesList.get(bestSeries), bestSeries);
		// The distance is truncated, so 2.9 px becomes 2.
		di.distance = (int)best;
		return di;
	}

	/**
	 * Returns the pixel position of a data point relative to the drawing area, or null for a
	 * hole (or a value not above 0 on a logarithmic axis).
	 */
	public Point unpick(int point, int seriesIndex) {
		ChartDataViewSeries ser = (ChartDataViewSeries)seriesList.get(seriesIndex);
		double x = ser.getX(point);
		double y = ser.getY(point);
		// A logarithmic axis cannot place a value that is not above 0.
		if (x == holeValue || y == holeValue
			|| (xaxis.isLogarithmic() && x <= 0) || (yaxis.isLogarithmic() && y <= 0))
			return null;
		int px = xaxis.toPixel(x, drawFront);
		int py = yaxis.toPixel(y, drawFront);
		// With a vertical x axis, the x value gives the pixel y.
		return inverted ? new Point(py, px) : new Point(px, py);
	}

	/**
	 * Clips the segment (x1,y1)-(x2,y2) to the limits and writes its ends as pixels into pts[0]
	 * and pts[1], marking them valid; a segment with a hole coordinate or wholly outside the
	 * limits leaves both invalid. With clipAdjust an end beyond a y limit is first moved onto the
	 * limit, so a partly visible candle body keeps its edges.
	 */
	protected void financialClip(double x1, double y1, double x2, double y2, MinMax xlim,
			MinMax ylim, PlotPoint[] pts, boolean inverted, boolean clipAdjust) {
		pts[0].valid = false;
		pts[1].valid = false;
		if (x1 == holeValue || y1 == holeValue || x2 == holeValue || y2 == holeValue)
			return;
		if (clipAdjust) {
			// Clamping before clipping puts the ends onto the y limits instead of cutting the
			// segment where it crosses them.
			y1 = Math.max(ylim.min, Math.min(ylim.max, y1));
			y2 = Math.max(ylim.min, Math.min(ylim.max, y2));
		}
		// Liang-Barsky: t0..t1 is the part of the segment inside all four limits.
		double dx = x2 - x1, dy = y2 - y1;
		// p[k] is how far the segment moves out past limit k per unit of t, and q[k] is how far
		// its start lies inside that limit. For example, x from 0 to 10 with limits 2..8 gives t0
		// = 0.2 and t1 = 0.8.
		double[] p = { -dx, dx, -dy, dy };
		double[] q = { x1 - xlim.min, xlim.max - x1, y1 - ylim.min, ylim.max - y1 };
		double t0 = 0, t1 = 1;
		for (int k = 0; k < 4; k++) {
			// The segment is parallel to this limit: it is wholly outside if its start is, and
			// otherwise there is no cut.
			if (p[k] == 0) {
				if (q[k] < 0)
					return;
			} else {
				double t = q[k] / p[k];
				// The segment enters through this limit, which raises t0; a t past t1 leaves
				// nothing inside.
				if (p[k] < 0) {
					if (t > t1)
						return;
					t0 = Math.max(t0, t);
				} else {
					// The segment leaves through this limit, which lowers t1.
					if (t < t0)
						return;
					t1 = Math.min(t1, t);
				}
			}
		}
		// These are the pixels of the clipped ends; inverted swaps them as unpick does.
		setPixel(pts[0], x1 + t0*dx, y1 + t0*dy, inverted);
		setPixel(pts[1], x1 + t1*dx, y1 + t1*dy, inverted);
	}

	private void setPixel(PlotPoint pt, double x, double y, boolean inverted) {
		int px = xaxis.toPixel(x, drawFront);
		int py = yaxis.toPixel(y, drawFront);
		pt.px = inverted ? py : px;
		pt.py = inverted ? px : py;
		pt.valid = true;
	}
}
