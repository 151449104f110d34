package com.klg.jclass.chart;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.GeneralPath;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Draws the plot (type 0: lines with symbols) and scatter plot (type 1: symbols only) chart
 * types, each series in its JCChartStyle and in its drawing order. A line breaks at a hole.
 */
public class PlotChartDraw extends ChartDraw {

	/**
	 * Orders series by their drawing order.
	 */
	private static final Comparator DRAWING_ORDER = new Comparator() {
		public int compare(Object a, Object b) {
			// Lower drawing orders come first, so later series paint over them.
			return ((ChartDataViewSeries)a).getDrawingOrder()
				- ((ChartDataViewSeries)b).getDrawingOrder();
		}
	};

	public void draw(Graphics g) {
		draw(g, 0, Integer.MAX_VALUE);
	}

	/**
	 * Draws the points firstPoint to lastPoint, and the line into firstPoint from the point
	 * before it.
	 */
	public void draw(Graphics g, int firstPoint, int lastPoint) {
		if (seriesList == null)
			return;
		boolean lines = dataObject.getChartType() == JCChart.PLOT;
		// Sorts a copy, so seriesList keeps its order for the index lookup below.
		Object[] order = seriesList.toArray();
		Arrays.sort(order, DRAWING_ORDER);
		for (int s = 0; s < order.length; s++) {
			ChartDataViewSeries ser = (ChartDataViewSeries)order[s];
			JCChartStyle style = ser.getStyle();
			if (!ser.isVisible() || style == null)
				continue;
			// unpick takes the index in seriesList, not the drawing position.
			int seriesIndex = seriesList.indexOf(ser);
			// One point before firstPoint, so the line into firstPoint is drawn.
			int first = Math.max(ser.getFirstPoint(), firstPoint - 1);
			// Bounded by both the series' last point and maxIndex().
			int last = Math.min(Math.min(ser.getLastPoint(), ser.maxIndex()), lastPoint);
			if (first > last)
				continue;
			Point[] pts = new Point[last - first + 1];
			// A null position, as at a hole, is skipped by both the line and the symbols.
			for (int i = 0; i < pts.length; i++)
				pts[i] = unpick(first + i, seriesIndex);

			JCLineStyle ls = style.getLineStyle();
			// Lines only for PLOT, and only when the line style agrees to paint; scatter plots get
			// symbols only.
			if (lines && ls != null && ls.updateGraphics(g)) {
				// A hole ends the current run of connected points.
				GeneralPath path = new GeneralPath();
				for (int i = 0; i < pts.length; i++) {
					if (pts[i] == null)
						continue;
					if (i == 0 || pts[i-1] == null)
						path.moveTo(pts[i].x, pts[i].y);
					else
						path.lineTo(pts[i].x, pts[i].y);
				}
				((Graphics2D)g).draw(path);
				ls.resetGraphics(g);
			}
			// Symbols come after the line so they sit on top of it.
			JCSymbolStyle ss = style.getSymbolStyle();
			if (ss != null) {
				for (int i = 0; i < pts.length; i++) {
					if (pts[i] != null)
						ss.draw(g, pts[i].x, pts[i].y);
				}
			}
		}
	}

	public void recalc() {
		super.recalc();
		seriesList = dataObject.getSeries();
		xaxis = dataObject.getXAxis();
		yaxis = dataObject.getYAxis();
		holeValue = dataObject.getHoleValue();
		// xaxis must be set here; a vertical x axis inverts the chart.
		inverted = xaxis.vertical;
	}
}
