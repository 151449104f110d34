package com.klg.jclass.chart;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Draws the area chart type, and is the base of the stacking area drawer, which replaces the y
 * values through getYVals. Drawing the areas is not written yet: draw leaves the area empty.
 */
public class AreaChartDraw extends ChartDraw {
	/**
	 * First and last point common to the visible series.
	 */
	protected Point firstLast;
	/**
	 * Pixels of the points before, at and after the point being edited, and the drawing area
	 * when the edit started.
	 */
	protected Point prev, last, next;
	protected Rectangle r;

	public void draw(Graphics g) {
		draw(g, 0, 0, true);
	}

	/**
	 * Draws the areas (not written yet).
	 */
	public void draw(Graphics g, int region, int xparams, boolean allPoints) {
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
		double[] y = new double[firstLast.y - firstLast.x + 1];
		for (int i = 0; i < y.length; i++)
			y[i] = ser.getY(firstLast.x + i);
		return y;
	}

	/**
	 * Calls ChartDraw's pick directly: the stacking drawer's pick(p, mode) calls this one.
	 */
	public JCDataIndex pick(Point p, int mode, boolean flag) {
		return super.pick(p, mode);
	}

	/**
	 * Keeps the pixels of the edited point and its neighbours for the rubber lines.
	 */
	void startEdit(JCDataIndex ind) {
		r = chartArea.getDrawingArea();
		int s = seriesList.indexOf(ind.series);
		prev = offset(unpick(Math.max(ind.point - 1, 0), s));
		last = offset(unpick(ind.point, s));
		next = offset(unpick(Math.min(ind.point + 1, ind.series.maxIndex()), s));
	}

	private Point offset(Point p) {
		if (p != null)
			p.translate(r.x, r.y);
		return p;
	}
}
