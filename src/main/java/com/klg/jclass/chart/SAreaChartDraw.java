/*
 * Draws stacked area charts. recalc fills cumulative per-series rows with
 * ChartDrawUtil.calcStackingInfo, and AreaChartDraw then draws from them through getYVals. ywork
 * is allocated only in recalc, so recalc must run before drawing or editing. Edits record whether
 * the x axis is vertical, so drag offsets are measured along the right screen axis.
 */
package com.klg.jclass.chart;

import java.awt.Graphics;
import java.awt.Point;

public class SAreaChartDraw extends AreaChartDraw	{
	double ytotal[], ysum[], ysum_neg[], ywork[][];

	JCAreaChartFormat areaFormat;

	boolean editInverted = false;

	/**
	* Draws the data points and connecting areas; allPoints is always
	* passed on as false.
	*
	* @param	g	The Graphics object
	*/
	public void draw(Graphics g, int region, int xparams, boolean allPoints) {
		// allPoints is always forced to false.
		super.draw(g, region, xparams, false);
	}

	int endEdit(JCDataIndex ind, int x, int y) {
		if (ind == null || ind.dataView != dataObject) {
			return -1;
		}

		chartArea.drawRubberLine(prev, last);
		chartArea.drawRubberLine(last, next);

		int newY = yaxis.toPixel(ind.series.getY(ind.point), drawFront);
		// ywork rows follow series order, and columns are offsets from firstLast.x.
		int yyy = yaxis.toPixel(ywork[dataObject.getSeriesIndex(ind.series)][ind.point - firstLast.x], drawFront);

		// diffy is the drag distance from the stacked pixel yyy, measured in x when the axes are
		// swapped. It is applied to newY, the series' own unstacked pixel.
		int diffy = editInverted ? x - r.x - yyy : yyy - (y - r.y);

		return editInverted ? newY + diffy : newY - diffy;
	}

	protected double[] getYVals(ChartDataViewSeries ser) {
		return ywork[ser.getParent().getSeriesIndex(ser)];
	}

	public JCDataIndex pick(Point p, int pick_type) {
		return pick(p, pick_type, true);
	}

	/**
	* Internal recalc used to regenerate n arrays needed by this class.
	*/
	public void recalc(int dwidth, int dheight, int serOrder) {
		areaFormat = (JCAreaChartFormat)dataObject.getChartFormat();
		holeValue = dataObject.getHoleValue();
		firstLast = dataObject.getFirstLast();
		yaxis = dataObject.getYAxis();
		// serOrder -1 reloads the series list; any other value keeps the current seriesList.
		if (serOrder == -1)
			seriesList = dataObject.getSeries();
		
		if (seriesList == null)
           return;

		int num = seriesList.size();

		if (num == 0 || firstLast == null)
           return;

		// There is one slot per point from firstLast.x to firstLast.y, so 5 to 9 gives 5.
		int num_pts = firstLast.y - firstLast.x + 1;

		ytotal = new double[num_pts];
		ysum = new double[num_pts];
		ysum_neg = new double[num_pts];
		ywork = new double[num][num_pts];

		// The stacked values are computed before the base recalc runs.
		ChartDrawUtil.calcStackingInfo(ysum,
			ysum_neg,
			ytotal,
			ywork,
			firstLast.x,
			firstLast.y,
			seriesList,
			areaFormat.is100Percent(),
			holeValue,
			yaxis.dataLimits,
			yaxis);

		super.recalc(dwidth, dheight, serOrder);
	}

	void startEdit(JCDataIndex ind) {
		if (ind == null || ind.dataView != dataObject) {
			return;
		}

		// The flag is taken from the data index being edited, since endEdit reads it.
		editInverted = ind.dataView.getXAxis().vertical;

		super.startEdit(ind);
	}
}
