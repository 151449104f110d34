package com.klg.jclass.chart;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Draws the area chart type, and is the base of the stacking area drawer, which replaces the y
 * values through getYVals. Each series is filled with its fill style from its line down to the
 * y axis' origin, in drawing order; a hole breaks the area. With a depth in the chart area the
 * line's surface reaches back by the back plane's offset (filled with the highlight) and the end
 * facing the back plane shows a side (filled with the shadow). A vertical x axis lays the areas
 * on their side.
 */
public class AreaChartDraw extends ChartDraw {
	/**
	 * First and last point common to the visible series.
	 */
	protected Point firstLast;

	public void draw(Graphics g) {
		draw(g, 0, 0, true);
	}

	/**
	 * Draws the areas of the visible series in drawing order. With allPoints false the y values
	 * are stacked sums (the stacking drawer): each series then fills the band down to the top of
	 * the stack of its sign below it, and a hole adds nothing to its stack instead of breaking
	 * the area. region and xparams are not used.
	 */
	public void draw(Graphics g, int region, int xparams, boolean allPoints) {
		if (seriesList == null || firstLast == null || xaxis == null)
			return;
		Object[] order = seriesList.toArray();
		// Later series paint over earlier ones. The object sort is stable, so series with the same
		// drawing order (the default is -1) keep their series order.
		Arrays.sort(order, new Comparator() {
			public int compare(Object a, Object b) {
				return ((ChartDataViewSeries)a).getDrawingOrder()
					- ((ChartDataViewSeries)b).getDrawingOrder();
			}
		});
		// The back plane's offset in pixels; its y is negated because pixel y grows downwards.
		Point d = new Point(chartArea.depthOffsetX(), -chartArea.depthOffsetY());
		Color outline = dataObject.getOutlineColor();
		double origin = yaxis.origin.value;
		for (int k = 0; k < order.length; k++) {
			ChartDataViewSeries ser = (ChartDataViewSeries)order[k];
			if (!ser.isVisible() || ser.getStyle() == null)
				continue;
			JCFillStyle fs = ser.getStyle().getFillStyle();
			double[] y = getYVals(ser);
			double[] base = new double[y.length];
			// Without stacking, every area reaches down to the y axis' origin.
			Arrays.fill(base, origin);
			if (!allPoints) {
				// the stack below: the nearest earlier series with a value of the same sign
				int s = seriesList.indexOf(ser);
				for (int i = 0; i < y.length; i++) {
					// A stacked series starts from 0, not the origin, when no series below it has
					// a value of this sign; a hole in this series counts as positive.
					base[i] = 0;
					for (int b = s - 1; b >= 0; b--) {
						double v = getYVals((ChartDataViewSeries)seriesList.get(b))[i];
						if (v != holeValue && (v < 0) == (y[i] != holeValue && y[i] < 0)) {
							base[i] = v;
							break;
						}
					}
				}
			}
			// runs of points between breaks
			int start = 0;
			// i runs one past the end, which acts as a final break so the last run is drawn too.
			// For example, 5 points with no hole draw one run, 0..4, at i = 5. A run needs two
			// points, so a lone point between breaks draws nothing.
			for (int i = 0; i <= y.length; i++) {
				// A hole in x always breaks the area; a hole in y breaks it only when not
				// stacking.
				boolean hole = i == y.length || ser.getX(firstLast.x + i) == holeValue
					|| (allPoints && y[i] == holeValue);
				if (!hole)
					continue;
				if (i - start > 1)
					drawRun(g, fs, outline, ser, y, base, start, i - 1, d);
				start = i + 1;
			}
		}
	}

	/**
	 * Fills the area of the points first to last: the 3D side and surface, then the front.
	 */
	private void drawRun(Graphics g, JCFillStyle fs, Color outline, ChartDataViewSeries ser,
			double[] y, double[] base, int first, int last, Point d) {
		int n = last - first + 1;
		Point[] top = new Point[n], bottom = new Point[n];
		for (int i = 0; i < n; i++) {
			double x = ser.getX(firstLast.x + first + i);
			// A hole in y inside a stacked run lies on its base, so the band has zero height
			// there.
			double v = y[first + i] == holeValue ? base[first + i] : y[first + i];
			top[i] = pixel(x, v);
			bottom[i] = pixel(x, base[first + i]);
		}
		if (d.x != 0 || d.y != 0) {
			// the end lying towards the back plane shows its side
			int e = (top[n-1].x - top[0].x) * d.x + (top[n-1].y - top[0].y) * d.y > 0 ? n - 1 : 0;
			fs.fillOutlinePolygonShadow(g, quad(top[e], bottom[e], d), outline);
			for (int i = 0; i < n - 1; i++)
				fs.fillOutlinePolygonHighlight(g, quad(top[i], top[i+1], d), outline);
		}
		// The outline runs along the top forwards, then along the bottom backwards, so it does not
		// cross itself.
		Polygon front = new Polygon();
		for (int i = 0; i < n; i++)
			front.addPoint(top[i].x, top[i].y);
		for (int i = n - 1; i >= 0; i--)
			front.addPoint(bottom[i].x, bottom[i].y);
		fs.fillOutlinePolygon(g, front, outline);
	}

	/**
	 * The face between the edge a-b and the same edge moved by d.
	 */
	private static Polygon quad(Point a, Point b, Point d) {
		return new Polygon(new int[] { a.x, b.x, b.x + d.x, a.x + d.x },
			new int[] { a.y, b.y, b.y + d.y, a.y + d.y }, 4);
	}

	/**
	 * Pixel of a data point relative to the drawing area; on a logarithmic y axis values not
	 * above 0 go to its minimum.
	 */
	private Point pixel(double x, double y) {
		if (yaxis.isLogarithmic() && y <= 0)
			y = yaxis.min.value;
		int px = xaxis.toPixel(x, drawFront);
		int py = yaxis.toPixel(y, drawFront);
		return inverted ? new Point(py, px) : new Point(px, py);
	}

	/**
	 * The pixel of a point of the drawn line (the stacked value for the stacking drawer), null
	 * for a hole or a point outside firstLast.
	 */
	public Point unpick(int point, int seriesIndex) {
		if (firstLast == null || point < firstLast.x || point > firstLast.y)
			return null;
		ChartDataViewSeries ser = (ChartDataViewSeries)seriesList.get(seriesIndex);
		// getYVals is indexed from firstLast.x, while the series' x is indexed from 0.
		double x = ser.getX(point), y = getYVals(ser)[point - firstLast.x];
		if (x == holeValue || y == holeValue)
			return null;
		return pixel(x, y);
	}

	public void recalc() {
		recalc(0, 0, -1);
	}

	/**
	 * Reads the view's settings; serOrder -1 also reloads the series list.
	 */
	public void recalc(int dwidth, int dheight, int serOrder) {
		super.recalc();
		if (serOrder == -1)
			seriesList = dataObject.getSeries();
		xaxis = dataObject.getXAxis();
		yaxis = dataObject.getYAxis();
		holeValue = dataObject.getHoleValue();
		inverted = xaxis.vertical;
		firstLast = dataObject.getFirstLast();
	}

	/**
	 * Returns the series' y values for the points firstLast.x to firstLast.y.
	 */
	protected double[] getYVals(ChartDataViewSeries ser) {
		// Index i holds point firstLast.x + i; for example, firstLast (3, 7) gives 5 values.
		double[] y = new double[firstLast.y - firstLast.x + 1];
		for (int i = 0; i < y.length; i++)
			y[i] = ser.getY(firstLast.x + i);
		return y;
	}

	public JCDataIndex pick(Point p, int mode) {
		return pick(p, mode, false);
	}

	/**
	 * Reads the view again and calls ChartDraw's pick, which finds the nearest point of the
	 * drawn lines (see unpick): the stacking drawer's pick(p, mode) calls this one. flag is not
	 * used.
	 */
	public JCDataIndex pick(Point p, int mode, boolean flag) {
		// Reads firstLast and the axes afresh, so picking uses the current view.
		recalc();
		return super.pick(p, mode);
	}

}
