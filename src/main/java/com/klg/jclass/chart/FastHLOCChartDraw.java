package com.klg.jclass.chart;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.util.List;

/**
 * FastHLOCChartDraw is used for drawing HiLo and Hi-Lo-Open-Close charts.
 *
 * @see JCChart
 */

public class FastHLOCChartDraw extends ChartDraw {
	protected JCHiloChartFormat hlocf = null;

	public static final int NUM_SERIES_PER_DATA = 4;
	public static final int HI_SERIES_INDEX = 0;
	public static final int LO_SERIES_INDEX = 1;
	public static final int OPEN_SERIES_INDEX = 2;
	public static final int CLOSE_SERIES_INDEX = 3;

	// axis limits
	protected MinMax xlim;
	protected MinMax ylim;

	Point start = null;
	Point end = null;
	Rectangle r = null;
	/*
	 * Constructor
	 */	
	public FastHLOCChartDraw()	{
		super();
		xlim = new MinMax();
		ylim = new MinMax();
	}


	public void draw(Graphics g) {
		try {
	
			if (seriesList == null) { // Not enough data
				return;
			}
	
			Rectangle clip = g.getClipBounds();
			if (clip.width == 0 || clip.height == 0) {
				return;
			}
		
			boolean needToFill = false;		// flag used to determine if "open" tick goes all the way across
			boolean needRightTick = false;
			boolean needLeftTick = false;
			boolean logX = xaxis.isLogarithmic();
			boolean logY = yaxis.isLogarithmic();
	
			PlotPoint points[];
	
			needToFill = hlocf.isOpenCloseFullWidth();
	
			needLeftTick = hlocf.isShowingOpen();
	
			needRightTick = hlocf.isShowingClose();
	
			int dataIndex;
	
			// Series are read in groups of four (hi, lo, open, close), or two (hi, lo) for hi-lo; a
			// trailing group with fewer series is dropped by the integer division, e.g. 10 series
			// give 2 groups of four and the last 2 are ignored.
			int numData = seriesList.size()/getNumSeriesPerData();
	
			for (dataIndex=0; dataIndex<numData; dataIndex++) {
		
				int tick_size = hlocf.getTickSize(dataIndex);
		
			/*
			 * Compute extents
			 */
				boolean draw_data = true;													
				boolean visible_data = true;
	
				ChartDataViewSeries tmpS;
	
				int xNumStart = Integer.MIN_VALUE;
				// The start uses Math.max and the end Math.min so the drawn range covers only
				// points present in all four series of the group.
				int xNumEnd = Integer.MAX_VALUE;
	
				for(int k=0, series_index=getNumSeriesPerData()*dataIndex ; k < getNumSeriesPerData(); k++, series_index++) {
	
					tmpS = (ChartDataViewSeries)seriesList.get(series_index);
	
					if (!tmpS.isVisible()) {	// make sure that this series is visible
	
						visible_data = false;
						break;							// if any one of our four series is hidden then we aren't visible
					}
	
					int maxXindex = tmpS.maxXIndex();
					int maxYindex = tmpS.maxYIndex();
	
					// A series whose max X or Y index is 0 is treated as empty, which skips the
					// whole group rather than drawing a partial bar.
					if (maxXindex == 0 || maxYindex == 0) { // there is not any data
	
						draw_data = false;
						break;
					}
	
	
					xNumStart = Math.max(xNumStart, tmpS.getFirstPoint());
					xNumEnd = Math.min(xNumEnd, tmpS.getLastPoint());
	
				}
		
				if (!draw_data || !visible_data) continue;	// onto the next set of series
	
				ChartDataViewSeries ser = (ChartDataViewSeries)seriesList.get(dataIndex*getNumSeriesPerData());
				JCChartStyle series_style = ser.getStyle();
	
				if (series_style == null) continue;
	
				JCLineStyle ls = series_style.getLineStyle();

				// The group is skipped when the line style cannot be applied, so resetGraphics is
				// only called after a successful updateGraphics.
				if (!ls.updateGraphics(g)) continue;
	
			    // Two reusable points receive the clipped endpoints of each segment drawn for this
			    // group.
			    points = new PlotPoint[2];
			    points[0] = new PlotPoint();
			    points[1] = new PlotPoint();
	
				for (int k=xNumStart; k <= xNumEnd; k++) {
	
					drawPoints(g, seriesList, dataIndex, k, points,
						ls, needToFill, needLeftTick, needRightTick,
						tick_size,
						logX, logY);
	
				}
	
				ls.resetGraphics(g);
			}
	
	
		} catch(Exception e) {e.printStackTrace(System.out);}
	}

	/**
	 * Draws the points for the current bar in data
	 */
	private final void drawPoints(Graphics g, List vector, int data_index, int k, PlotPoint pts[],
	JCLineStyle ls,
	boolean needToFill, boolean needLeftTick, boolean needRightTick, int tick_size,
	boolean logX, boolean logY) {

		Graphics2D g2 = (Graphics2D)g;

		ChartDataViewSeries tmpS;

		// series_index advances through hi, lo, open and close in that order; each branch must
		// consume one slot even when nothing is drawn so the next read lands on the right series.
		int series_index = getNumSeriesPerData()*data_index;

		tmpS = (ChartDataViewSeries)vector.get(series_index++);

		double x1 = tmpS.getX(k);
		// On a log axis a non-positive value has no position, so it is replaced by the hole value.
		if (logX && x1 <= 0) x1 = holeValue;
        double y1 = tmpS.getY(k);
        if (logY && y1 <= 0) y1 = holeValue;

		tmpS = (ChartDataViewSeries)vector.get(series_index++);

		double x2 = tmpS.getX(k);
		if (logX && x2 <= 0) x2 = holeValue;
		double y2 = tmpS.getY(k);
		if (logY && y2 <= 0) y2 = holeValue;

		// Validity is reset before every clip so a segment that clips away is not drawn from the
		// previous segment's endpoints.
		pts[0].valid = false;
		pts[1].valid = false;

		financialClip(x1, y1, x2, y2, xlim, ylim, pts, inverted,false);

		if (pts[0].valid && pts[1].valid) {
			g2.draw(new Line2D.Double(pts[0].px, pts[0].py, pts[1].px, pts[1].py));
		}

	/*
	 * Draw Left Tick generated from the open series of the grouping
	 */

		if (tick_size > 0 && needLeftTick) {

			tmpS = (ChartDataViewSeries)vector.get(series_index++);

			double open_x = tmpS.getX(k);
			if (logX && open_x <= 0) open_x = holeValue;
			double open_y = tmpS.getY(k);
			if (logY && open_y <= 0) open_y = holeValue;

			// A hole in the open point suppresses only the left tick; the hi-lo line is still
			// drawn.
			if (open_x != holeValue && open_y != holeValue) {
				int xpixval = xaxis.toPixel(open_x, drawFront);

				// The tick length is given in pixels, so the end is found by moving tick_size
				// pixels on screen and converting back to data, e.g. open at pixel 100 with
				// tick_size 5 spans data for pixels 95 to 100, or 95 to 105 when full width.
				double left_value = xaxis.toData(xpixval-tick_size, drawFront);
				double left_low = open_y;
				double left_hi = (needToFill) ? xaxis.toData(xpixval+tick_size, drawFront) : open_x;
				double left_val = open_y;

				pts[0].valid = false;
				pts[1].valid = false;

				financialClip(left_value, left_low, left_hi, left_val,
							xlim, ylim, pts,
							inverted,false);

				if (pts[0].valid && pts[1].valid) {
					g2.draw(new Line2D.Double(pts[0].px, pts[0].py, pts[1].px, pts[1].py));
				}
			}

		} else {
			series_index++;
		}

	/*
	 * draws the Right Tick generated from the close series of the grouping
	 */

		if (tick_size > 0 && needRightTick) {
			tmpS = (ChartDataViewSeries)vector.get(series_index++);

			double close_x = tmpS.getX(k);
			if (logX && close_x <= 0) close_x = holeValue;
			double close_y = tmpS.getY(k);
			if (logY && close_y <= 0) close_y = holeValue;

			if (close_x != holeValue && close_y != holeValue) {

				int xpixval = xaxis.toPixel(close_x, drawFront);

				// Mirror of the open tick: the close tick runs to the right, starting at the close
				// x unless full width is requested.
				double right_low = (needToFill) ?
								xaxis.toData(xpixval-tick_size, drawFront)
								: close_x;
				double right_close = close_y;
				double right_value = xaxis.toData(xpixval+tick_size, drawFront);
				double right_val = close_y;

				pts[0].valid = false;
				pts[1].valid = false;

				financialClip(right_low, right_close, right_value, right_val,
								xlim, ylim, pts,
								inverted,false);

				if (pts[0].valid && pts[1].valid) {
					g2.draw(new Line2D.Double(pts[0].px, pts[0].py, pts[1].px, pts[1].py));
				}
			}

		} else {
			series_index++;
		}

	}

	/**
	 * Returns the drag offset along the value axis relative to the drawing area; this erases the
	 * rubber line by drawing it a second time over itself.
	 */
	int endEdit(JCDataIndex di, int xp, int yp){
		if (di == null || di.dataView != dataObject) return -1;
		chartArea.drawRubberLine(start, end);
		if (dataObject.getXAxis().vertical)	return xp - r.x;
		else						return yp - r.y;
	}
	
	public int getNumSeriesPerData() {
		return dataObject.getNumSeriesPerData();
	}

	/**
	 * Determines which data point was picked
	 *
	 * @param p the point that was hit
	 * @param distanceFunction the desired distance function
	 * @return a JCDataIndex pointing to the item that was hit
	 * @return null if no item was hit
	 * @see JCDataIndex
	 */
	public JCDataIndex pick(Point p, int distanceFunction) {

		// we get the origin of the chart area
		Rectangle r = chartArea.getDrawingArea();
		int xp = p.x - r.x;
		int yp = p.y - r.y;

		// we initialize the best distance from the pick point to infinity .
		double best_dist = Double.MAX_VALUE;
		double dist;
		int bestSeries = -1;
		int bestIndex = -1;
		JCDataIndex di = null;

		double holeval;

		if (seriesList == null) {
			return di;
		}

		// Only points inside the current axis limits can be picked.
		double xmax = xlim.max, xmin = xlim.min;
		double ymax = ylim.max, ymin = ylim.min;
		int i;

		boolean logX = xaxis.isLogarithmic();
		boolean logY = yaxis.isLogarithmic();

    	boolean needToFill = false;		// flag used to determine if "open" tick goes all the way across
		boolean needRightTick = false;
		boolean needLeftTick = false;

		needToFill = hlocf.isOpenCloseFullWidth();

		needLeftTick = hlocf.isShowingOpen();

		needRightTick = hlocf.isShowingClose();

	/* Direction in which the open and close ticks extend along the x axis.
	 */
		int direction;

		// Sign that puts the open tick on the lower-x side and the close tick on the opposite
		// side, accounting for vertical and reversed axes.
		if (((!xaxis.vertical && !xaxis.reversed) ||
             (xaxis.vertical && xaxis.reversed))) {
			direction = -1;
		} else {
			direction = 1;
		} 

		holeval = dataObject.getHoleValue();

		// we cycle through all the data value.
	try {
		int numData = seriesList.size()/getNumSeriesPerData();

		for (int dataIndex=0; dataIndex<numData; dataIndex++) {

			int tick_size = hlocf.getTickSize(dataIndex);
			double delta = 0;

			if (tick_size != 0) {
				// Converts the pixel tick size to a data-space width so tick ends can be compared
				// against data limits and then mapped back to pixels.
				delta = Math.abs(xaxis.toData(0) - xaxis.toData(tick_size));
			}

		/*
		 * Compute extents
		 */
			boolean draw_data = true;
			boolean visible_data = true;

			// this is the first point.
			int xNumStart = Integer.MIN_VALUE;
			// this is the last point.
			int xNumEnd = Integer.MAX_VALUE;

			ChartDataViewSeries tmpS;

			for(int k=0, series_index=getNumSeriesPerData()*dataIndex ; k < getNumSeriesPerData(); k++, series_index++) {

				tmpS = (ChartDataViewSeries)seriesList.get(series_index);

				if (!tmpS.isVisible()) { // make sure that this series is visible.

					visible_data = false;
					break;   // if any one of our four series is hidden then we aren't visible.
				}

				int maxXindex = tmpS.maxXIndex();
				int maxYindex = tmpS.maxYIndex();

				if (maxXindex == 0 || maxYindex == 0) { // there is not any data.

					draw_data = false;
					break;
				}


				xNumStart = Math.max(xNumStart, tmpS.getFirstPoint());
				xNumEnd = Math.min(xNumEnd, tmpS.getLastPoint());

			}

			if (!draw_data || !visible_data) continue;	// onto the next set of series.

		/*
		 * Initialize hi, lo, open, close series data (hi-lo has no open and close: its hi and lo
		 * are read again and left unused, as it draws no ticks)
		 */
	
			int base_index = getNumSeriesPerData()*dataIndex;
	    
			double hi_x[] = ((ChartDataViewSeries)seriesList.get(base_index+HI_SERIES_INDEX)).getX();
			double hi_y[] = ((ChartDataViewSeries)seriesList.get(base_index+HI_SERIES_INDEX)).getY();
			double lo_x[] = ((ChartDataViewSeries)seriesList.get(base_index+LO_SERIES_INDEX)).getX();
			double lo_y[] = ((ChartDataViewSeries)seriesList.get(base_index+LO_SERIES_INDEX)).getY();
			double open_x[] = ((ChartDataViewSeries)seriesList.get(base_index+OPEN_SERIES_INDEX%getNumSeriesPerData())).getX();
			double open_y[] = ((ChartDataViewSeries)seriesList.get(base_index+OPEN_SERIES_INDEX%getNumSeriesPerData())).getY();
			double close_x[] = ((ChartDataViewSeries)seriesList.get(base_index+CLOSE_SERIES_INDEX%getNumSeriesPerData())).getX();
			double close_y[] = ((ChartDataViewSeries)seriesList.get(base_index+CLOSE_SERIES_INDEX%getNumSeriesPerData())).getY();

			double tmp_x = 0, tmp_y = 0;
	
			for (int k=xNumStart; k <= xNumEnd; k++) {
			
				// A hole or non-positive log value in hi or lo removes the whole bar from picking,
				// while open and close are still tested through their own flags.
				boolean bad_point = (hi_x[k] == holeval
					 || hi_y[k] == holeval
					 || lo_x[k] == holeval
					 || lo_y[k] == holeval);

				bad_point = bad_point || (logX && (hi_x[k] <= 0)
					 || (logY && (hi_y[k] <= 0))
					 || (logX && (lo_x[k] <= 0))
					 || (logY && (lo_y[k] <= 0)));

				boolean bad_open_tick = (open_x[k] == holeval
					 || open_y[k] == holeval);

				bad_open_tick = bad_open_tick || (logX && (open_x[k] <= 0)
					 || logY && (open_y[k] <= 0));

				boolean bad_close_tick = (close_x[k] == holeval
					 || close_y[k] == holeval);

				bad_close_tick = bad_close_tick || (logX && (close_x[k] <= 0)
					 || logY && (close_y[k] <= 0));

				// Each group offers up to six candidate points: hi, lo, and both ends of the open
				// and close ticks. left selects the series; right flags the second end of a tick,
				// and left only advances after that second end.
				for (int left=(bad_point ? 2: 0),
					right=0; left<4;) {

					switch(left) {
					case HI_SERIES_INDEX:
						tmp_x = hi_x[k];
						tmp_y = hi_y[k];
						break;
					case LO_SERIES_INDEX:
						tmp_x = lo_x[k];
						tmp_y = lo_y[k];
						break;
					case OPEN_SERIES_INDEX: // draw the left tick if necessary

							if (!needLeftTick || bad_open_tick || tick_size == 0) {
								left++;
								continue;
							}
							if (right == 0) {
								tmp_x = open_x[k];
								tmp_y = open_y[k];
								if (needToFill) { // need to stay on original line
									// With a full-width tick the first end sits on the opposite
									// side of the bar, matching what is drawn.
									tmp_x += direction * (-delta);
								}
								right=1;
							} else {
								tmp_x = open_x[k] + direction * delta;
								tmp_y = open_y[k];

								right = 0;
	
							}
						break;
					case CLOSE_SERIES_INDEX: // draw the right tick if necessary

							if (!needRightTick || bad_close_tick || tick_size == 0) {
								left++;
								continue;
							}

							if (right==0) {
								tmp_x = close_x[k];
								tmp_y = close_y[k];
								if (needToFill) {
									tmp_x += (direction * delta);
								}
								right=1;
							} else {
								tmp_x = close_x[k] - direction * delta;
								tmp_y = close_y[k];
								right = 0;
	
							}
						break;
					}

					if (tmp_x > xmax || xmin > tmp_x
						|| tmp_y > ymax || ymin > tmp_y) {
						// A point outside the limits is skipped, and left is only advanced when no
						// second tick end is pending.
						if (right == 0) {
							left++;
						}
						continue;
					}

					switch (distanceFunction) {
		
						case 1: // pick by x
							i = xaxis.toPixel(tmp_x, drawFront);
                        	// With an inverted chart the x axis runs vertically, so its pixel is
                        	// compared with the pick point's y offset.
                        	if (!inverted) { //normal
                            	dist = Math.abs(i - xp);
                        	} else {
                                dist = Math.abs(i - yp); //keep in pixels
                        	}
							break;
		
						case 2: // pick by y
							i = yaxis.toPixel(tmp_y, drawFront);
                        	if (!inverted) { //normal
                            	dist = Math.abs(i - yp);
                        	} else {
                                dist = Math.abs(i - xp); //keep in pixels
                        	}
							break;
		
						default: // pick by x and y
        	                i = xaxis.toPixel(tmp_x, drawFront);
	                        int j = yaxis.toPixel(tmp_y, drawFront);
                            if (!inverted) { //normal
                                dist = Math.sqrt((i-xp)*(i-xp) + (j-yp)*(j-yp));
                            } else {
                                dist = Math.sqrt((j - xp)*(j - xp) + (i - yp)*(i - yp));
                            }
							break;
					}
		
					if (best_dist > dist) {
						// The picked series is the one whose point is nearest, so an open or close
						// tick end reports its own series rather than the hi series.
						bestSeries = getNumSeriesPerData()*dataIndex+left;
						bestIndex = k;
						best_dist = dist;
					} 
					if (right == 0) {
							left++;
					}
				}
			}
		}

		if (bestSeries < 0 || bestIndex < 0) {
			return null;
		}

		di = new JCDataIndex(bestIndex, (ChartDataViewSeries)seriesList.get(bestSeries), bestSeries);
		// Distance is truncated to whole pixels.
		di.distance = (int)best_dist;
		return di;
	} catch (Exception e) {	e.printStackTrace(System.out); return null;}
	}

	public void recalc() {
		recalc(-1);
	}

	/*
	 * Reloads format, axes and limits; an index of -1 also reloads the series list
	 */
	public void recalc(int index) {
		super.recalc();
		// An index of -1 reloads the series list; only -1 or 0 rebuilds the axis limits from the
		// data view.
		if (index == -1) {
			seriesList = dataObject.getSeries();
		}	
		if (seriesList == null)	return;
		hlocf = (JCHiloChartFormat)dataObject.getChartFormat();
		xaxis = dataObject.getXAxis();
		yaxis = dataObject.getYAxis();
		holeValue = dataObject.getHoleValue();
		// A vertical x axis means the chart is drawn with its axes swapped.
		inverted = xaxis.vertical;

		int numData =seriesList.size()/NUM_SERIES_PER_DATA;
	
		if (index == -1 || index == 0) {
				xlim = new MinMax(dataObject.getXLimits().min,
					dataObject.getXLimits().max);
				ylim = new MinMax(dataObject.getYLimits().min,
					dataObject.getYLimits().max);
				dataObject.getDataBounds(xlim, ylim);
			}

	
	}
	
	void showEdit(JCDataIndex di,int xp, int yp){
		if (di== null || di.dataView != dataObject) return;
		boolean invert = di.dataView.getXAxis().vertical;
		chartArea.drawRubberLine(start, end);
		// The first drag fixes the rubber line's end on the category axis at the point's x
		// position; later drags only move its value-axis coordinate.
		if (end == null) {
			if (invert) {
				int yPos = di.dataView.getXAxis().toPixel(
							di.series.getX(di.point), drawFront);
				end = new Point(xp, yPos + r.y);
			}
			else {
				int xPos = di.dataView.getXAxis().toPixel(
							di.series.getX(di.point), drawFront);
				end = new Point(xPos + r.x, yp);
			}
		} else {
			if (invert) 
				end.x = xp;
			else 
				end.y = yp;
		}
		chartArea.drawRubberLine(start, end);
	}
		
	
	void startEdit(JCDataIndex di){
		if (di == null || di.dataView != dataObject) return;
		// The drawing order is divided by four to find the group that holds the selected series.
		int selSeries = di.series.getDrawingOrder()/NUM_SERIES_PER_DATA;
		r = chartArea.getDrawingArea();
		start = null;
		end = null;

		int base_index = NUM_SERIES_PER_DATA * selSeries;
		int type_index = di.seriesIndex - base_index;
		
		double xVal = ((ChartDataViewSeries)seriesList.get(base_index+type_index)).getX(di.point);
		double yVal = ((ChartDataViewSeries)seriesList.get(base_index+type_index)).getY(di.point);
		
		if (inverted)
			start = new Point(yaxis.toPixel(yVal) + r.x, 
			xaxis.toPixel(xVal) + r.y);
		else
			start = new Point(xaxis.toPixel(xVal) + r.x, 
			yaxis.toPixel(yVal) + r.y);
						
	}

	public Point unpick(int data_index, int series_index) {
        ChartDataViewSeries tseries = (ChartDataViewSeries)seriesList.get(series_index);
        if (tseries == null)return null;
        double yVal = tseries.getY(data_index);
        double xVal = tseries.getX(data_index);
		int xPos = -1;
		int yPos = -1;
		// Returns null for a hole in either coordinate; otherwise the pixel position relative to
		// the drawing area.
		if (yVal != holeValue && xVal != holeValue){
        	if (inverted) {
            	xPos = yaxis.toPixel(yVal, drawFront);
            	yPos = xaxis.toPixel(xVal, drawFront);
        	} else {
                xPos = xaxis.toPixel(xVal, drawFront);
         	    yPos = yaxis.toPixel(yVal, drawFront);
        	}
			return new Point(xPos, yPos);
		}
		return null;
	}
}
