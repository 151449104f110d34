package com.klg.jclass.chart;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Draws the pie chart type (11): one pie per point, in a grid filling the plot rectangle, with a
 * slice per visible series sized by its share of the point's total and filled in the series'
 * style. Holes and values that are not above 0 get no slice. Slices below the threshold of the
 * view's JCPieChartFormat are merged into one "other" slice, drawn last in the other style.
 * Slices run counter-clockwise from the start angle (degrees, 0 = 3 o'clock). An explode list
 * entry (x = series index, or JCPieChartFormat.OTHER_SLICE; y = point) moves that slice out by
 * the explode offset. A pie has no axes: they are hidden when the pie is first worked out.
 */
public class PieChartDraw extends ChartDraw {

	/**
	 * Set by the first recalc; from then on recalc leaves the axes' visibility alone.
	 */
	private boolean axesHidden = false;

	/**
	 * Orders slices by value; sorting is stable, so equal values keep the data order.
	 */
	private static final Comparator ASCENDING = new Comparator() {
		public int compare(Object a, Object b) {
			return Double.compare(((PieSortPoint)a).y, ((PieSortPoint)b).y);
		}
	};

	public void recalc() {
		super.recalc();
		seriesList = dataObject.getSeries();
		holeValue = dataObject.getHoleValue();
		xaxis = dataObject.getXAxis();
		yaxis = dataObject.getYAxis();
		// only once: a view leaving PIE shows its axes (a layout that runs this again) while its
		// type is still PIE, and this draw object goes with the type
		if (axesHidden)
			return;
		axesHidden = true;
		if (xaxis != null)
			xaxis.setVisible(false);
		if (yaxis != null)
			yaxis.setVisible(false);
	}

	public void calcTransientData() {
		recalc();
		dataObject.setTransientData(makePies());
	}

	/**
	 * Works out the slices of every pie.
	 */
	PieChartInfo makePies() {
		JCPieChartFormat pf = (JCPieChartFormat)dataObject.getChartFormat();
		PieChartInfo info = new PieChartInfo();
		int n = seriesList == null ? 0 : seriesList.size();
		// With no series there are no pies. Otherwise there is one pie per point up to the highest
		// last point of any series: last points 2 and 4 give 5 pies.
		for (int s = 0; s < n; s++)
			info.num_pies = Math.max(info.num_pies, series(s).getLastPoint() + 1);
		info.data = new PieData[info.num_pies];
		for (int p = 0; p < info.num_pies; p++) {
			PieSortPoint[] v = new PieSortPoint[n];
			int k = 0;
			double total = 0;
			for (int s = 0; s < n; s++) {
				ChartDataViewSeries ser = series(s);
				// A point outside the series' range counts as 0, so that series gets no slice in
				// this pie.
				double y = p < ser.getFirstPoint() || p > ser.getLastPoint() ? 0 : ser.getY(p);
				if (ser.isVisible() && y != holeValue && y > 0) {
					v[k++] = new PieSortPoint(y, s);
					total += y;
				}
			}
			PieSortPoint[] asc = new PieSortPoint[k];
			System.arraycopy(v, 0, asc, 0, k);
			Arrays.sort(asc, ASCENDING);

			// Smallest first, slices go into the other slice while they are below the cutoff
			// (SLICE_CUTOFF), or while all of them together stay within the threshold
			// percentage of the pie (PIE_PERCENTILE); the largest minSlices slices always stay.
			boolean[] inOther = new boolean[n];
			double other = 0;
			int merged = 0;
			// Nothing merges when minSlices is at least k. PIE_PERCENTILE example with threshold
			// 10 and shares 3, 4 and 5 percent: 3 gives 3, 4 gives 7, and 5 would make 12, so the
			// loop stops and the other slice is 7%.
			for (; merged < k - pf.getMinSlices(); merged++) {
				// total is above 0 whenever a slice exists, since only values above 0 were added.
				double pct = 100 * asc[merged].y / total;
				if (pf.getThresholdMethod() == JCPieChartFormat.PIE_PERCENTILE
						? other + pct > pf.getThresholdValue() : pct >= pf.getThresholdValue())
					break;
				other += pct;
				// Marked by series index so the output loop can skip merged slices in any sort
				// order.
				inOther[asc[merged].index] = true;
			}

			PieData pd = info.data[p] = new PieData();
			// The kept slices plus one other slice if anything merged: 5 values with 2 merged give
			// 4 slices.
			pd.num_slices_pie = k - merged + (merged > 0 ? 1 : 0);
			pd.percents = new PiePercent[pd.num_slices_pie];
			int order = pf.getSortOrder(), j = 0;
			for (int i = 0; i < k; i++) {
				// DATA_ORDER reads v as the data came; other orders read asc forwards or from the
				// end.
				PieSortPoint sp = order == JCPieChartFormat.DATA_ORDER ? v[i]
					: asc[order == JCPieChartFormat.ASCENDING_ORDER ? i : k - 1 - i];
				if (!inOther[sp.index])
					pd.percents[j++] = new PiePercent(100 * sp.y / total, sp.index);
			}
			if (merged > 0) {
				// The other slice is always the last one, so it is drawn last.
				pd.other_slice = j;
				pd.percents[j] = new PiePercent(other, JCPieChartFormat.OTHER_SLICE);
			}
		}
		return info;
	}

	public void draw(Graphics g) {
		if (seriesList == null)
			return;
		JCPieChartFormat pf = (JCPieChartFormat)dataObject.getChartFormat();
		// The pies are worked out again from the current data on every draw.
		PieChartInfo info = makePies();
		Color outline = dataObject.getOutlineColor();
		for (int p = 0; p < info.num_pies; p++) {
			PieData pd = info.data[p];
			for (int i = 0; i < pd.num_slices_pie; i++) {
				int index = pd.percents[i].index;
				JCChartStyle style = index == JCPieChartFormat.OTHER_SLICE ? pf.getOtherStyle()
					: series(index).getStyle();
				Arc2D arc = slice(pf, info, p, i);
				// Fill and reset only when the fill style agrees to paint.
				if (style.getFillStyle().updateGraphics(g)) {
					((Graphics2D)g).fill(arc);
					style.getFillStyle().resetGraphics(g);
				}
				// A null outline color draws no outlines.
				if (outline != null) {
					g.setColor(outline);
					((Graphics2D)g).draw(arc);
				}
			}
		}
	}

	/**
	 * Returns the slice under p (chart-area relative), with distance 0; else the slice whose
	 * middle is nearest, with its distance in pixels. The point is the pie; the "other" slice
	 * has no series and the series index JCPieChartFormat.OTHER_SLICE.
	 */
	public JCDataIndex pick(Point p, int mode) {
		if (seriesList == null)
			return null;
		Rectangle r = chartArea.getDrawingArea();
		// Move the point into the drawing-area pixels that slice() returns.
		int xp = p.x - r.x, yp = p.y - r.y;
		JCPieChartFormat pf = (JCPieChartFormat)dataObject.getChartFormat();
		PieChartInfo info = makePies();
		JCDataIndex best = null;
		for (int pie = 0; pie < info.num_pies; pie++) {
			PieData pd = info.data[pie];
			for (int i = 0; i < pd.num_slices_pie; i++) {
				Arc2D arc = slice(pf, info, pie, i);
				Point m = middle(arc);
				// Inside a slice counts as distance 0. Since the test below is strict, the first
				// slice containing the point wins.
				int dist = arc.contains(xp, yp) ? 0 : (int)m.distance(xp, yp);
				if (best == null || dist < best.distance) {
					int index = pd.percents[i].index;
					// A negative index gets no series.
					best = new JCDataIndex(pie,
						index < 0 ? null : series(index), index);
					best.distance = dist;
				}
			}
		}
		return best;
	}

	/**
	 * Returns the middle of the series' slice in pie point (drawing-area relative), or null if
	 * it has none there.
	 */
	public Point unpick(int point, int seriesIndex) {
		PieChartInfo info = makePies();
		// A point with no pie has no slice.
		if (point < 0 || point >= info.num_pies)
			return null;
		PieData pd = info.data[point];
		for (int i = 0; i < pd.num_slices_pie; i++)
			if (pd.percents[i].index == seriesIndex)
				return middle(slice((JCPieChartFormat)dataObject.getChartFormat(), info, point, i));
		return null;
	}

	/**
	 * A slice is not edited by dragging: the pie has no value axis.
	 */
	void startEdit(JCDataIndex ind) {
	}

	private ChartDataViewSeries series(int s) {
		return (ChartDataViewSeries)seriesList.get(s);
	}

	/**
	 * The point halfway out along the middle angle of a slice.
	 */
	private static Point middle(Arc2D arc) {
		// The middle angle, at a quarter of the width (half the radius) from the centre. y is
		// subtracted because angles run counter-clockwise while screen y grows downward.
		double a = Math.toRadians(arc.getAngleStart() + arc.getAngleExtent() / 2);
		return new Point((int)Math.round(arc.getCenterX() + Math.cos(a) * arc.getWidth() / 4),
			(int)Math.round(arc.getCenterY() - Math.sin(a) * arc.getWidth() / 4));
	}

	/**
	 * Slice i of pie p, in drawing-area pixels. The pies share the plot rectangle in the grid of
	 * columns that gives the largest pies, each leaving room for its exploded slices.
	 */
	private Arc2D slice(JCPieChartFormat pf, PieChartInfo info, int p, int i) {
		Rectangle r = chartArea.clipForDrawing();
		int n = info.num_pies, cols = 1, size = 0;
		// Try every column count with rows = ceil(n / c). For 3 pies in 400x200: 1 column gives
		// 66, 2 columns give 100, 3 columns give 133, so 3 columns are used.
		for (int c = 1; c <= n; c++) {
			int s = Math.min(r.width / c, r.height / ((n + c - 1) / c));
			// Strict, so a tie keeps the fewer columns.
			if (s > size) {
				size = s;
				cols = c;
			}
		}
		int cw = r.width / cols, ch = r.height / ((n + cols - 1) / cols);
		// 90% of the cell, less the explode offset on both sides, never below 0: size 100 with
		// offset 5 gives 80.
		int d = Math.max(0, size * 9 / 10 - 2 * pf.getExplodeOffset());
		// Top-left of a square of side d centred in its cell: a cell 200 wide with d 80 starts 60
		// in.
		double x = r.x + (p % cols) * cw + (cw - d) / 2, y = r.y + (p / cols) * ch + (ch - d) / 2;

		PieData pd = info.data[p];
		double start = pf.getStartAngle();
		// The slice starts after all earlier slices; 100% is 360 degrees, so 25% is 90.
		for (int j = 0; j < i; j++)
			start += pd.percents[j].pct * 3.6;
		double extent = pd.percents[i].pct * 3.6;
		Point[] list = pf.getExplodeList();
		for (int j = 0; list != null && j < list.length; j++) {
			if (list[j].x == pd.percents[i].index && list[j].y == p) {
				double mid = Math.toRadians(start + extent / 2);
				x += pf.getExplodeOffset() * Math.cos(mid);
				// Subtracted because screen y grows downward.
				y -= pf.getExplodeOffset() * Math.sin(mid);
				break;
			}
		}
		return new Arc2D.Double(x, y, d, d, start, extent, Arc2D.PIE);
	}
}
