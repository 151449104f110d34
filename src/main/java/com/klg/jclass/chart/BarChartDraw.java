package com.klg.jclass.chart;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Draws the bar (type 9) and stacking bar (type 10) chart types. Each point has a slot of the
 * x axis' step; its cluster takes JCBarChartFormat's cluster width (percent of the slot) and
 * holds one bar per visible series, neighbours overlapping by the cluster overlap (percent of a
 * bar). A stacking bar puts the series of a point into one bar, positive values stacking up from
 * 0 and negative ones down, scaled to 100 in 100 percent mode (ChartDrawUtil.calcStackingInfo).
 * Bars are filled with the series' fill style. With a depth in the chart area each bar is a box
 * reaching back by the back plane's offset: its top (or bottom) is filled with the highlight and
 * its side with the shadow of the fill. A hole leaves a gap; a vertical x axis lays the bars
 * horizontally.
 */
public class BarChartDraw extends ChartDraw {
	JCBarChartFormat barFormat;
	Point firstLast;
	/**
	 * Stacking bar only: per point the sums and each series' top of stack.
	 */
	double ytotal[], ysum[], ysum_neg[], ywork[][];
	/**
	 * The bars of the last recalc by series index and point - firstLast.x, null for none:
	 * side_point0 and side_point2 are the top left and bottom right corners of the front face,
	 * top_point the middle of its value end.
	 */
	SBarVal bars[][];
	/**
	 * Offset of the back of a bar from its front, in pixels (y down).
	 */
	int dx, dy;

	public void draw(Graphics g) {
		if (bars == null)
			return;
		// Bars nearer to the viewer must be painted last; see drawingOrder.
		Object[] order = drawingOrder();
		java.awt.Color outline = dataObject.getOutlineColor();
		for (int k = 0; k < order.length; k++) {
			SBarVal b = (SBarVal)order[k];
			JCFillStyle fs = ((ChartDataViewSeries)seriesList.get(b.nset_index)).getStyle()
				.getFillStyle();
			int x = b.side_point0.x, y = b.side_point0.y;
			int w = b.side_point2.x - x, h = b.side_point2.y - y;
			// The top and side faces go before the front, so the front covers the edges they share
			// with it.
			if (dy != 0)
				fs.fillOutlinePolygonHighlight(g, face(b, false), outline);
			if (dx != 0)
				fs.fillOutlinePolygonShadow(g, face(b, true), outline);
			// The flag is true when the value end lies at a larger pixel coordinate than the base:
			// right of it, or below it, as for a negative bar on an upright axis.
			if (fs.isCustomStackable()) {
				// The image is stacked from the base of the bar towards its value end.
				fs.fillImageRect(g, x, y, w, h,
					inverted ? b.top_point.x > x : b.top_point.y > y, inverted);
				fs.drawOutlineRect(g, x, y, w, h, outline);
			} else
				fs.fillOutlineRect(g, x, y, w, h, outline);
		}
	}

	/**
	 * The bars in painting order: a bar lying towards the back plane's offset from another is
	 * nearer to the viewer where their faces meet, so it goes later; first along the x axis,
	 * then along the stack.
	 */
	private Object[] drawingOrder() {
		java.util.Vector v = new java.util.Vector();
		for (int s = 0; s < bars.length; s++)
			for (int i = 0; i < bars[s].length; i++)
				if (bars[s][i] != null)
					v.add(bars[s][i]);
		Object[] order = v.toArray();
		// Only the signs of the offset matter: they decide which way along each direction counts
		// as nearer.
		final int sx = Integer.signum(dx), sy = Integer.signum(dy);
		Arrays.sort(order, new Comparator() {
			public int compare(Object o1, Object o2) {
				Point a = ((SBarVal)o1).side_point0, b = ((SBarVal)o2).side_point0;
				// Position along the x axis decides first; the bars of one column then sort along
				// the value axis.
				int along = inverted ? (a.y - b.y) * sy : (a.x - b.x) * sx;
				return along != 0 ? along : inverted ? (a.x - b.x) * sx : (a.y - b.y) * sy;
			}
		});
		return order;
	}

	/**
	 * The side face (on the right for a back plane to the right) or the top face (the bottom
	 * one when the back plane is lower) of a bar.
	 */
	private Polygon face(SBarVal b, boolean side) {
		Point p0 = b.side_point0, p2 = b.side_point2;
		// The side face sits on the edge towards the back plane: the right edge for dx > 0, else
		// the left. The top face sits on the upper edge for dy < 0, else the lower.
		int x0 = side ? (dx > 0 ? p2.x : p0.x) : p0.x;
		int x1 = side ? x0 : p2.x;
		int y0 = side ? p0.y : (dy < 0 ? p0.y : p2.y);
		int y1 = side ? p2.y : y0;
		return new Polygon(new int[] { x0, x1, x1 + dx, x0 + dx },
			new int[] { y0, y1, y1 + dy, y0 + dy }, 4);
	}

	/**
	 * Reads the view and works out the bars from the current axes.
	 */
	public void recalc() {
		super.recalc();
		seriesList = dataObject.getSeries();
		xaxis = dataObject.getXAxis();
		yaxis = dataObject.getYAxis();
		holeValue = dataObject.getHoleValue();
		inverted = xaxis.vertical;
		barFormat = (JCBarChartFormat)dataObject.getChartFormat();
		firstLast = dataObject.getFirstLast();
		dx = chartArea.depthOffsetX();
		// Negated into pixel y, which grows downwards.
		dy = -chartArea.depthOffsetY();
		// Cleared before the early return, so bars from an earlier recalc are never drawn or
		// picked once the data is gone.
		bars = null;
		int num = seriesList.size();
		if (firstLast == null || num == 0)
			return;
		int n = firstLast.y - firstLast.x + 1;
		boolean stacked = dataObject.getChartType() == JCChart.STACKING_BAR;
		if (stacked) {
			ytotal = new double[n];
			ysum = new double[n];
			ysum_neg = new double[n];
			ywork = new double[num][n];
			ChartDrawUtil.calcStackingInfo(ysum, ysum_neg, ytotal, ywork, firstLast.x,
				firstLast.y, seriesList, barFormat.is100Percent(), holeValue,
				yaxis.dataLimits, yaxis);
		}
		int visible = 0;
		for (int s = 0; s < num; s++)
			if (((ChartDataViewSeries)seriesList.get(s)).isVisible())
				visible++;
		// A step of 0 or Double.MAX_VALUE is unset, so 1 is used instead.
		double step = (xaxis.step > 0 && xaxis.step != Double.MAX_VALUE) ? xaxis.step : 1;
		double ov = barFormat.getClusterOverlap() / 100.0;
		bars = new SBarVal[num][n];
		for (int col = 0; col < n; col++) {
			int i = firstLast.x + col, k = 0;
			double pos = 0, neg = 0;
			for (int s = 0; s < num; s++) {
				ChartDataViewSeries ser = (ChartDataViewSeries)seriesList.get(s);
				double x = ser.getX(i), y = ser.getY(i), base = yaxis.origin.value, top = y;
				if (stacked) {
					top = ywork[s][col];
					if (top == holeValue)
						continue;
					// the segment sits on the top of the stack of its sign so far
					if (y >= 0) {
						base = pos;
						pos = top;
					} else {
						base = neg;
						neg = top;
					}
				}
				// The stack is advanced before this check, so a hidden series still takes its
				// height in the stack of its sign.
				if (!ser.isVisible())
					continue;
				// A visible series takes a slot even where it has a hole, so the gap stays and the
				// other bars keep their places.
				int slot = k++;
				if (x == holeValue || y == holeValue)
					continue;
				// The point's slot runs from x - step/2 to x + step/2.
				double c0 = xaxis.toPixel(x - step/2, drawFront);
				double c1 = xaxis.toPixel(x + step/2, drawFront);
				double cluster = (c1 - c0) * barFormat.getClusterWidth() / 100;
				// n bars, each overlapping the next by ov of a width, span width * (n - (n-1) *
				// ov) = cluster. For example, a 60 px cluster with 3 bars and 20 % overlap gives a
				// width of 23.08; the bars start 18.46 px apart and the last ends at 60.
				double width = stacked ? cluster : cluster / (visible - (visible - 1) * ov);
				// The cluster is centred in its slot.
				double a = (c0 + c1 - cluster) / 2 + (stacked ? 0 : slot * width * (1 - ov));
				// Both edges are rounded rather than the width, so bars that meet share a pixel
				// edge.
				int a0 = (int)Math.round(a), a1 = (int)Math.round(a + width);
				int v0 = valuePixel(base), v1 = valuePixel(top);
				SBarVal b = new SBarVal();
				b.nset_index = s;
				if (inverted) {
					// The corners are taken by min and max, so a bar below its base still has
					// side_point0 at its top left.
					b.side_point0 = new Point(Math.min(v0, v1), Math.min(a0, a1));
					b.side_point2 = new Point(Math.max(v0, v1), Math.max(a0, a1));
					b.top_point = new Point(v1, (a0 + a1) / 2);
				} else {
					b.side_point0 = new Point(Math.min(a0, a1), Math.min(v0, v1));
					b.side_point2 = new Point(Math.max(a0, a1), Math.max(v0, v1));
					b.top_point = new Point((a0 + a1) / 2, v1);
				}
				bars[s][col] = b;
			}
		}
	}

	/**
	 * Pixel of a value along the y axis; on a logarithmic axis values not above 0 go to its
	 * minimum.
	 */
	private int valuePixel(double v) {
		if (yaxis.isLogarithmic() && v <= 0)
			v = yaxis.min.value;
		return yaxis.toPixel(v, drawFront);
	}

	/**
	 * Returns the bar under p, or the nearest one, measured to its front face and, in 3D, to its
	 * top and side faces.
	 */
	public JCDataIndex pick(Point p, int mode) {
		recalc();
		if (bars == null)
			return null;
		java.awt.Rectangle r = chartArea.getDrawingArea();
		int x = p.x - r.x, y = p.y - r.y;
		int best = Integer.MAX_VALUE, bs = -1, bp = -1;
		for (int s = 0; s < bars.length; s++) {
			for (int i = 0; i < bars[s].length; i++) {
				SBarVal b = bars[s][i];
				if (b == null)
					continue;
				Point p0 = b.side_point0, p2 = b.side_point2;
				int d = JCChartUtil.distanceToFrontRect(x, y, p0.x, p0.y, p2.x - p0.x,
					p2.y - p0.y, inverted, mode);
				if (dx != 0 || dy != 0) {
					for (int f = 0; f < 2; f++) {
						Polygon poly = face(b, f == 1);
						// The face is given as its first corner, the depth offset, and its first
						// edge as a vector.
						Point[] pts = { new Point(poly.xpoints[0], poly.ypoints[0]),
							new Point(dx, dy),
							new Point(poly.xpoints[1] - poly.xpoints[0],
								poly.ypoints[1] - poly.ypoints[0]) };
						d = Math.min(d, JCChartUtil.distanceTo3dPolygon(x, y, pts, inverted, mode));
					}
				}
				if (d < best) {
					best = d;
					bs = s;
					// bp is the point index, while i counts from firstLast.x.
					bp = firstLast.x + i;
				}
			}
		}
		if (bs < 0)
			return null;
		JCDataIndex di = new JCDataIndex(bp, (ChartDataViewSeries)seriesList.get(bs), bs);
		di.distance = best;
		return di;
	}

	/**
	 * A stacking bar's drag moves the top of the series' segment: its own value moves by as much.
	 */
	int endEdit(JCDataIndex ind, int x, int y) {
		int pix = super.endEdit(ind, x, y);
		if (pix < 0 || dataObject.getChartType() != JCChart.STACKING_BAR)
			return pix;
		Point top = unpick(ind.point, ind.seriesIndex);
		// Returns the pointer pixel minus the segment's top plus the own value's pixel. For
		// example, a pointer at 90, a top at 100 and a value at 150 give 140.
		return pix - (inverted ? top.x : top.y) + valuePixel(ind.series.getY(ind.point));
	}

	/**
	 * The middle of the value end of a bar, relative to the drawing area; null for no bar.
	 */
	public Point unpick(int point, int seriesIndex) {
		if (bars == null || point < firstLast.x || point > firstLast.y
			|| bars[seriesIndex][point - firstLast.x] == null)
			return null;
		// Returns a copy, because startEdit translates the returned point in place and that must
		// not move the stored bar.
		return new Point(bars[seriesIndex][point - firstLast.x].top_point);
	}
}
