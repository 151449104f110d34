/*
 * Draws candle charts from series taken four at a time (hi, lo, open, close), maps data points to
 * pixels, finds the data point nearest a mouse position and tracks a drag on the chart. recalc
 * fills the shared state (series list, candle format, hole value, axes and data limits) from
 * dataObject, and draw and pick read that state, so recalc has to run before them. draw also
 * copies the format's complex flag into isComplex, which pick and startEdit read afterwards. A
 * drag runs startEdit first, then showEdit for each mouse move, then endEdit. startEdit sets the
 * drawing area, the rubber-band end points and the mode that the other two read.
 */
package com.klg.jclass.chart;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

/**
 * Draws candle charts from groups of four series: hi, lo, open and close.
 */
public class
FastCandleChartDraw
    extends ChartDraw
{
    // Series index components for a Candle group
    public static final int NUM_SERIES_PER_DATA = 4;

    /**
     * Offsets of each role inside a group of four series: the group for data set g starts at index
     * g*4. pick also uses these values as its states, so a picked series index is g*4 plus the
     * state.
     */
    public static final int HI_SERIES_INDEX = 0;
    public static final int LO_SERIES_INDEX = 1;
    public static final int OPEN_SERIES_INDEX = 2;
    public static final int CLOSE_SERIES_INDEX = 3;

    /**
     * Candle format taken from dataObject in recalc. It supplies the hilo, rising, falling and
     * outline styles for each group, and it is still null until recalc runs.
     */
    protected JCCandleChartFormat cf = null;
    /**
     * Copied from the format at the start of each draw. pick and startEdit read it, so they follow
     * the value from the most recent draw.
     */
    protected boolean isComplex = false;
    /**
     * Data-space limits used to clip lines and candles in draw and to filter candidates in pick.
     * recalc replaces them when it is called with -1 or 0.
     */
    protected MinMax xlim, ylim;

    /**
     * Creates the drawer with empty axis limits.
     */
    public FastCandleChartDraw()
    {
        xlim = new MinMax();
        ylim = new MinMax();
    }


    /**
     *  Draws the hi-lo lines and candle bodies of every visible data set.
     */
    public void
    draw(Graphics g)
    {
        // series_index walks the four series of a group in the precheck, and p is the point index
        // in the drawing loop.
        int series_index = 0, p;

        try {
            if (seriesList == null)
                return;

            // Don't bother to plot if area is "0"
            Rectangle clip = g.getClipBounds();
            // A zero-width or zero-height clip area returns before any style or series is touched.
            if (clip.width == 0 || clip.height == 0)
                return;

            // When true, each group uses separate rising, falling and outline styles. When false,
            // the hilo style serves every role.
            isComplex = cf.isComplex();
            int first_point = 0, last_point = 0;
            boolean visible;
            double x1, x2, y1, y2, x3, y3, x4, y4;
            boolean logx = xaxis.isLogarithmic();
            boolean logy = yaxis.isLogarithmic();
            // Default candle sizes of 1 pixel; each group that draws overwrites them with its
            // styles' symbol sizes.
            int risingSize = 1, fallingSize = 1;

            // create a context to allow complex rendering without leaving residue in g
            Graphics gg = g.create();

            // draw
            int dataSetCount = seriesList.size() / NUM_SERIES_PER_DATA;
            // Integer division drops trailing series that do not fill a group, so 10 series give 2
            // groups and the last 2 series are never drawn.
            for (int pcount = 0; pcount < dataSetCount; pcount++) {
                visible = true;
                boolean set_style = true;

                // determine first/last point precheck -------------------------
                first_point = Integer.MIN_VALUE;
                // The point range starts unbounded and each series narrows it to the overlap of
                // all four ranges. For example, ranges 0..9 and 2..7 leave 2..7.
                last_point = Integer.MAX_VALUE;
                series_index = pcount * NUM_SERIES_PER_DATA;
                for (int i = 0; i < NUM_SERIES_PER_DATA; i++) {
                    ChartDataViewSeries ser = (ChartDataViewSeries)seriesList.get(series_index);
                    // One hidden series hides its whole group.
                    if (!ser.isVisible()) {
                        visible = false;
                        break;
                    }
                    // A series with a zero max X or Y index stops the group from being styled or
                    // drawn.
                    if (ser.maxXIndex() == 0 || ser.maxYIndex() == 0) {
                        set_style = false;
                        break;
                    }
                    first_point = Math.max(first_point, ser.getFirstPoint());
                    last_point = Math.min(last_point, ser.getLastPoint());
                    series_index++;
                }

                if (visible && set_style) {
                    // set_style
                    JCChartStyle hiloStyle = cf.getHiloStyle(pcount);
                    // Without a hilo style the group is skipped entirely, even in complex mode,
                    // because the hilo line style is also the one applied to g.
                    if (hiloStyle != null) {
                        JCLineStyle lineStyle = hiloStyle.getLineStyle();

                        JCChartStyle risingStyle, fallingStyle, outlineStyle;

                        boolean updatedOk = true;
                        // In complex mode, a missing rising, falling or outline style skips the
                        // group through continue before anything is drawn for it.
                        if (isComplex) {
                            risingStyle = cf.getRisingCandleStyle(pcount);
                            if (risingStyle == null)
                                continue;
                            risingSize = risingStyle.getSymbolSize();

                            fallingStyle = cf.getFallingCandleStyle(pcount);
                            if (fallingStyle == null)
                                continue;
                            fallingSize = fallingStyle.getSymbolSize();

                            outlineStyle = cf.getCandleOutlineStyle(pcount);
                            if (outlineStyle == null)
                                continue;
                        } else {
                            risingStyle = fallingStyle = outlineStyle = hiloStyle;
                            risingSize = fallingSize = hiloStyle.getSymbolSize();
                        }
                        // Hi-lo lines are drawn on g with this style, and only if updateGraphics
                        // returns true. Candle bodies go to the separate context gg, so their
                        // styles do not change g.
                        updatedOk = lineStyle.updateGraphics(g);

                        // PlotPoints receive the clipped end points of each line
                        PlotPoint [] pp=new PlotPoint [2];
                        pp[0] = new PlotPoint();
                        pp[1] = new PlotPoint();

                        // Inclusive range taken from the precheck. If first_point is greater than
                        // last_point, no point is drawn.
                        for (p = first_point; p <= last_point; p++) {
                            // ss_index advances after each read, so the four reads below come from
                            // hi, lo, open and close in that order.
                            int ss_index = pcount * NUM_SERIES_PER_DATA;
                            ChartDataViewSeries ser = (ChartDataViewSeries)seriesList.get(ss_index++);
                            x1 = ser.getX(p);
                            y1 = ser.getY(p);
                            ser = (ChartDataViewSeries)seriesList.get(ss_index++);
                            x2 = ser.getX(p);
                            y2 = ser.getY(p);
                            // from here assume y1 is always higher than y2
                            if (y1 < y2) {
                                double temp;
                                temp = x1;
                                x1 = x2;
                                x2 = temp;
                                temp = y1;
                                y1 = y2;
                                y2 = temp;
                            }
                            ser = (ChartDataViewSeries)seriesList.get(ss_index++);
                            x3 = ser.getX(p);
                            y3 = ser.getY(p);

                            ser = (ChartDataViewSeries)seriesList.get(ss_index++);
                            x4 = ser.getX(p);
                            y4 = ser.getY(p);

                            boolean isHole1 = false;
                            boolean isHole2 = false;
                            // A pair is unusable if any coordinate equals the hole value, or is
                            // zero or negative on a logarithmic axis.
                            if ( y1 == holeValue || y2 == holeValue || x1 == holeValue || x2 == holeValue ||
                                 (logx && x1 <= 0.0) || (logy && y1 <= 0.0) || (logx && x2 <= 0.0) || (logy && y2 <= 0.0))
                            { // Hi-Lo is hole
                                isHole1 = true;
                            }
                            if ( y3 == holeValue || y4 == holeValue || x3 == holeValue || x4 == holeValue ||
                                 (logx && x3 <= 0.0) || (logy && y3 <= 0.0) || (logx && x4 <= 0.0) || (logy && y4 <= 0.0))
                            { // Candle is holed
                                isHole2 = true;
                            }
                            // from here the flags mean the points can be drawn
                            isHole1 = !isHole1;
                            isHole2 = !isHole2;

                            // draw Hi-Lo line
                            double hlox = x1;
                            double hloy = y1;
                            if (isHole1 && updatedOk) {
                                // hi to the upper end of the candle, or to lo
                                double hhix = x2;
                                double hhiy = y2;

                                // With a drawable candle, the upper line stops at the larger of
                                // open and close, so it does not cross the body. For example,
                                // open=4 and close=6 end it at 6. Without a candle, the line runs
                                // from hi all the way to lo.
                                if (isHole2) {
                                    if (y3 < y4) {
                                        hhix = x4;
                                        hhiy = y4;
                                    } else {
                                        hhix = x3;
                                        hhiy = y3;
                                    }
                                }

                                pp[0].valid=false;
                                pp[1].valid=false;
                                // financialClip fills pp with the pixel end points of the segment
                                // clipped to the limits. The line is drawn only when both ends
                                // come back valid.
                                financialClip(hlox, hloy, hhix, hhiy, xlim, ylim, pp, inverted, false);
                                if(pp[0].valid && pp[1].valid)
                                    ((Graphics2D) g).draw(new Line2D.Double(pp[0].px,pp[0].py,pp[1].px,pp[1].py));


                                // The second segment runs from the smaller hi-lo value to the
                                // smaller of open and close. With open=4 and close=6 it ends at 4.
                                if (isHole2) {
                                    // lo to the lower end of the candle
                                    hlox = x2;
                                    hloy = y2;
                                    hhix = x3;
                                    hhiy = y3;
                                    if (!(y3 < y4)) {
                                        hhix = x4;
                                        hhiy = y4;
                                    }
                                    pp[0].valid=false;
                                    pp[1].valid=false;
                                    financialClip(hlox, hloy, hhix, hhiy, xlim, ylim, pp, inverted, false);
                                    if(pp[0].valid && pp[1].valid)
                                        ((Graphics2D) g).draw(new Line2D.Double(pp[0].px,pp[0].py,pp[1].px,pp[1].py));
                                }
                            }

                            //---- Draw a candle -------------------------------------------
                            if(isHole2){ // draw candle only when open and close are valid
                                // The minimums start at MAX and the maximums at MIN, so the first
                                // valid point sets all four. Together they become the pixel
                                // bounding box of the two candle edges.
                                boolean inClip = true;
                                int p1 = Integer.MAX_VALUE;
                                int p2 = Integer.MAX_VALUE;
                                int p3 = Integer.MIN_VALUE;
                                int p4 = Integer.MIN_VALUE;

                                // first the open edge of the candle body
                                double cx = x3;
                                double cy = y3;

                                // The open x is locked to a pixel, and the points half a candle
                                // width on either side are converted back to data. This gives a
                                // horizontal edge 2*pixelsize pixels wide, so a size of 9 gives
                                // pixelsize 4 and a span from px-4 to px+4.
                                int px = xaxis.toPixel(cx, drawFront);  // this should lock us into a specific pixel value
                                // The rising size applies when open is below close, and otherwise
                                // the falling size. The integer division halves it, rounding down.
                                int pixelsize = (y3 < y4 ? risingSize : fallingSize) / 2;
                                double midx = xaxis.toData(px - pixelsize, drawFront);
                                double midy = cy;
                                cx = xaxis.toData(px + pixelsize, drawFront);
                                cy = midy;

                                boolean clipAdjust = true;
                                // clipAdjust is false only when open and close both lie above
                                // ylim.max or both lie below ylim.min. The same value is passed
                                // for both edges.
                                if ((y3 > ylim.max && y4 > ylim.max) || (y3 < ylim.min && y4 < ylim.min))
                                    clipAdjust = false;

                                pp[0].valid = false;
                                pp[1].valid = false;
                                financialClip(midx, midy, cx, cy, xlim, ylim, pp, inverted, clipAdjust);
                                int pixi = 0;
                                // Each valid end point widens the box. Any invalid end point sets
                                // inClip to false, and then no candle is drawn for this point.
                                while (inClip == true && pixi < pp.length) {
                                    if (pp[pixi].valid) {
                                        p1 = Math.min(p1, pp[pixi].px);
                                        p3 = Math.max(p3, pp[pixi].px);

                                        p2 = Math.min(p2, pp[pixi].py);
                                        p4 = Math.max(p4, pp[pixi].py);
                                    } else
                                        inClip = false;
                                    pixi++;
                                }

                                // The close edge is only clipped when both open-edge ends were
                                // valid, and it reuses pixelsize and clipAdjust from the open
                                // edge.
                                if(inClip) {
                                    // then the close edge
                                    cx = x4;
                                    cy = y4;

                                    px = xaxis.toPixel(cx, drawFront);  // this should lock us into a specific pixel value
                                    midx = xaxis.toData(px - pixelsize, drawFront);
                                    midy = cy;
                                    cx = xaxis.toData(px + pixelsize, drawFront);
                                    cy = midy;
                                    pp[0].valid = false;
                                    pp[1].valid = false;
                                    financialClip(midx, midy, cx, cy, xlim, ylim, pp, inverted,clipAdjust);
                                    pixi = 0;
                                    while (inClip == true && pixi < pp.length) {
                                        if (pp[pixi].valid) {
                                            p1 = Math.min(p1, pp[pixi].px);
                                            p3 = Math.max(p3, pp[pixi].px);

                                            p2 = Math.min(p2, pp[pixi].py);
                                            p4 = Math.max(p4, pp[pixi].py);
                                        } else
                                            inClip = false;
                                        pixi++;
                                    }
                                }
                                // The rising fill is used when open is below close, and the
                                // falling fill otherwise. The outline style is the same in both
                                // cases.
                                if(inClip){
                                    if (y3 < y4) {
                                        drawCandleRect(gg, risingStyle.getFillStyle(),
                                        outlineStyle.getLineStyle(), p1, p2, p3, p4,
                                        isComplex, y3 < y4);
                                    } else {
                                        drawCandleRect(gg, fallingStyle.getFillStyle(),
                                        outlineStyle.getLineStyle(), p1, p2, p3, p4,
                                        isComplex, y3 < y4);
                                    }
                                }
                            }
                        }

                        // Restores g after the group's hi-lo lines, so the next group's style
                        // starts from a reset context.
                        lineStyle.resetGraphics(g);
                    }
                }

            }  // end for (Series)

            gg.dispose();
        } catch (Exception ex) {
            // Any exception stops the drawing of the remaining groups. The trace goes to standard
            // output, and draw returns normally.
            ex.printStackTrace(System.out);
        }
        return;
    }

    /**
     * Receives the top-left corner (p1, p2) and the bottom-right corner (p3, p4) in pixels and
     * reuses p3 and p4 as the width and height.
     */
    private final void drawCandleRect(Graphics g, JCFillStyle fillStyle, JCLineStyle lineStyle,
                                      int p1, int p2, int p3, int p4, boolean isComplex, boolean isRising)
    {
        // p3 and p4 become width and height
        p3 = Math.max(p3 - p1, 1);
        // Width and height are at least 1, so p1=10 and p3=10 still give a 1-pixel-wide body.
        p4 = Math.max(p4 - p2, 1);

        // In complex mode the fill style paints first. Its size grows by one in each dimension
        // beyond 1 so it also covers the outline's right and bottom pixel. The outline is drawn
        // only if the line style could be applied.
        if (isComplex) {
            // fill the rect to match the line outline
            fillStyle.fillRect(g, p1, p2, p3 == 1 ? p3 : p3 + 1, p4 == 1 ? p4 : p4 + 1);

            // now update the line style and draw the outline
            if (lineStyle.updateGraphics(g))
                ((Graphics2D) g).draw(new Rectangle2D.Double(p1, p2, p3, p4));
        } else {
            // In simple mode nothing is drawn unless the line style applies. Rising candles get
            // only the outline, and falling candles are also filled in the current color.
            if (lineStyle.updateGraphics(g)) {
                // fill the rect to match the line outline
                if (!isRising)
                    g.fillRect(p1, p2, p3 == 1 ? p3 : p3 + 1, p4 == 1 ? p4 : p4 + 1);
                // draw the outline
                ((Graphics2D) g).draw(new Rectangle2D.Double(p1, p2, p3, p4));
            }
        }
    }

    // stuff for dragging
    void
    showEdit(JCDataIndex draging, int px, int py)
    {
        // Only drags on this drawer's data view are tracked.
        if (draging == null || draging.dataView != dataObject)
            return;

        // The x axis being vertical means the chart is drawn with its axes swapped.
        boolean inverted_axes = draging.dataView.getXAxis().vertical;
        // erase the old line
        if (useRubberBand)
            chartArea.drawRubberBand(end, start);
        else
            chartArea.drawRubberLine(start, end);
        // draw the new width
        if (inverted_axes) {
            // Only one coordinate of end follows the mouse: horizontal when the axes are swapped,
            // vertical otherwise. start stays where startEdit put it.
            end.x = px;
        } else {
            end.y = py;
        }

        if (useRubberBand)
            chartArea.drawRubberBand(end, start);
        else
            chartArea.drawRubberLine(start, end);
        return;
    }

    /**
     * Drag state set by startEdit and read by showEdit and endEdit. r is the drawing area, start
     * and end are the rubber end points, and useRubberBand selects a band instead of a line.
     */
    Rectangle r = null;
    Point start = null;
    Point end = null;
    boolean useRubberBand = false;

    int
    endEdit(JCDataIndex draging, int px, int py)
    {
        // -1 is returned when the drag does not belong to this data view.
        int newwidth = -1;

        if (draging == null || draging.dataView != dataObject)
            return newwidth;

        boolean inverted_axes = draging.dataView.getXAxis().vertical;
        // erase the rubber line
        if (useRubberBand)
            chartArea.drawRubberBand(end, start);
        else
            chartArea.drawRubberLine(start, end);
        if (inverted_axes) {
            // The result is the pointer position along the value axis, relative to the drawing
            // area origin. For example, py=250 with r.y=50 gives 200.
            newwidth = px - r.x;
        } else {
            newwidth = py - r.y;
        }
        return newwidth;
    }

    void
    startEdit(JCDataIndex draging)
    {
        if (draging == null || draging.dataView != dataObject)
            return;

        boolean inverted_axes = draging.dataView.getXAxis().vertical;
        // The group comes from the drawing order, so drawing order 6 falls in group 1.
        int group = draging.series.getDrawingOrder() / NUM_SERIES_PER_DATA;

        // Clears the previous drag state before it is rebuilt for this point.
        r = chartArea.getDrawingArea();
        start = null;
        end = null;
        useRubberBand = false;

        // draw the current width of the specific point
        int series_index = group * NUM_SERIES_PER_DATA;
        // Offset of the dragged series inside its group. For example, seriesIndex 6 with group
        // start 4 gives 2, the open series.
        int ss_index = draging.seriesIndex - series_index;

        double cx, cy;
        int pixelsize = 0;
        int risingSize = 0;
        int fallingSize = 0;

        // Sizes come from the same styles that draw uses, chosen by the isComplex value from the
        // last draw. A missing style leaves that size at 0.
        if (isComplex) {
            JCChartStyle risingStyle = cf.getRisingCandleStyle(group);
            if (risingStyle != null)
                risingSize = risingStyle.getSymbolSize();

            JCChartStyle fallingStyle = cf.getFallingCandleStyle(group);
            if (fallingStyle != null)
                fallingSize = fallingStyle.getSymbolSize();
        } else {
            JCChartStyle hiloStyle = cf.getHiloStyle(group);
            if (hiloStyle != null)
                risingSize = fallingSize = hiloStyle.getSymbolSize();
        }

        ChartDataViewSeries ser = (ChartDataViewSeries)seriesList.get(series_index + OPEN_SERIES_INDEX);
        double y3 = ser.getY(draging.point);
        ser = (ChartDataViewSeries)seriesList.get(series_index + CLOSE_SERIES_INDEX);
        double y4 = ser.getY(draging.point);

        // The full symbol size, not halved, is chosen by whether open is below close at the
        // dragged point.
        pixelsize = y3 < y4 ? risingSize : fallingSize;

        ser = (ChartDataViewSeries)seriesList.get(series_index + ss_index);
        cx = ser.getX(draging.point);
        cy = ser.getY(draging.point);

        // For open or close, the band spans the candle width centered on the point's pixel. With
        // pixelsize 8 it starts 4 pixels before and ends 4 pixels after, across the axis that
        // carries x.
        if (ss_index > LO_SERIES_INDEX) {
            useRubberBand = true;
            if (inverted_axes) {
                // With swapped axes, the y value gives the horizontal pixel and the x value the
                // vertical one. Both are shifted by the drawing area origin.
                start = new Point(yaxis.toPixel(cy) + r.x, xaxis.toPixel(cx) + r.y - pixelsize / 2);
                end = new Point(start.x, start.y + pixelsize);
            } else {
                start = new Point(xaxis.toPixel(cx) + r.x - pixelsize / 2, yaxis.toPixel(cy) + r.y);
                end = new Point(start.x + pixelsize, start.y);
            }
        } else {
            // For hi or lo, start and end are the same point, so the rubber line begins with zero
            // length.
            if (inverted_axes) {
                start = new Point(yaxis.toPixel(cy) + r.x, xaxis.toPixel(cx) + r.y);
            } else {
                start = new Point(xaxis.toPixel(cx) + r.x, yaxis.toPixel(cy) + r.y);
            }
            end = new Point(start.x, start.y);
        }

        return;
    }


    public Point
    unpick(int point, int series_index)
    {
        // Maps one point of one series to pixels, or returns null when the series is missing or
        // the point is a hole. Unlike startEdit, no drawing-area offset is added.
        ChartDataViewSeries ser = (ChartDataViewSeries)seriesList.get(series_index);
        if (ser == null)
            return null;

        double cy1 = ser.getY(point);
        double cx1 = ser.getX(point);
        if ( cy1 == holeValue || cx1 == holeValue)
            return null;

        int px, py;
        // With the x axis vertical, the y value supplies the horizontal pixel and the x value the
        // vertical one.
        if (inverted)
            {
            px = yaxis.toPixel(cy1, drawFront);
            py = xaxis.toPixel(cx1, drawFront);
            }
        else
            {
            px = xaxis.toPixel(cx1, drawFront);
            py = yaxis.toPixel(cy1, drawFront);
            }
        return new Point(px, py);
    }


    public void
    recalc()
    {
        // -1 requests a full refresh, which reloads the series list and the axis limits.
        recalc(-1);
    }

    public void
    recalc(int changed)
    {
        // Get necessary info from dataObject
        super.recalc();
        // Only -1 reloads the series list; any other value keeps the current list.
        if (changed == -1) {
            seriesList = dataObject.getSeries();
        }
        if (seriesList == null)
            return;   // bail if there's no data

        // The format must be a JCCandleChartFormat. Any other type makes the cast throw, and
        // recalc does not catch it.
        cf = (JCCandleChartFormat) dataObject.getChartFormat();
        holeValue = dataObject.getHoleValue();
        xaxis = dataObject.getXAxis();
        yaxis = dataObject.getYAxis();
        // draw, pick and unpick all swap the axes when this is true.
        inverted = xaxis.vertical;

        // Refresh the axis limits
        if (changed == -1 || changed == 0) {
            // Only -1 and 0 rebuild the limits, starting from the view's x and y limits and then
            // passing them to getDataBounds. Other values keep the previous limits.
            xlim = new MinMax(dataObject.getXLimits().min, dataObject.getXLimits().max);
            ylim = new MinMax(dataObject.getYLimits().min, dataObject.getYLimits().max);
            dataObject.getDataBounds(xlim, ylim);
        }
    }

    public int
    getNumSeriesPerData()
    {
        // Always four series per candle: hi, lo, open and close.
        return NUM_SERIES_PER_DATA;
    }

    /**
     * Returns the index of the candidate nearest p, where each candidate is a hi point, a lo point
     * or one end of a candle edge, measured as mode selects. Returns null when no candidate lies
     * inside the limits.
     */
    public JCDataIndex
    pick(Point p, int mode)
    {
        Rectangle r = chartArea.getDrawingArea();
        // Pixels from the axes are relative to the drawing area, so the mouse position is shifted
        // into the same space.
        int mx = p.x - r.x;         // chart local pixels
        int my = p.y - r.y;
        double savedist = Double.MAX_VALUE;
        JCDataIndex savedDI = null;
        int savedData = -1, savedPoint = -1;
        double d;

        if (seriesList == null)
            return savedDI;


        boolean logx = xaxis.isLogarithmic();
        boolean logy = yaxis.isLogarithmic();

        try {
            // Same grouping and visibility precheck as draw, so pick only considers groups that
            // draw would draw.
            int dataSets = seriesList.size() / NUM_SERIES_PER_DATA;
            for (int pdIndex = 0; pdIndex < dataSets; pdIndex++) {
                boolean visible = true;
                boolean set_style = true;

                int first_point = Integer.MIN_VALUE, last_point = Integer.MAX_VALUE;
                // determine visibility precheck -------------------------
                int series_index = pdIndex * NUM_SERIES_PER_DATA;
                for (int i = 0; i < NUM_SERIES_PER_DATA; i++) { // Loop visibility
                    ChartDataViewSeries ser = (ChartDataViewSeries)seriesList.get(series_index);
                    if (!ser.isVisible()) {
                        visible = false;
                        break;
                    }
                    if (ser.maxXIndex() == 0 || ser.maxYIndex() == 0) {
                        set_style = false;
                        break;
                    }
                    first_point = Math.max(first_point, ser.getFirstPoint());
                    last_point = Math.min(last_point, ser.getLastPoint());
                    series_index++;
                }

                if (!visible || !set_style)  // if series isn't visible, skip along
                    continue;

                // candle widths in data units, rising and falling
                double csize = 0.0;
                double orig_csize = 0.0;

                // Reads the isComplex value left by the last draw, so picking before any draw uses
                // the simple styles.
                if (isComplex)
                    {
                    JCChartStyle rs = cf.getRisingCandleStyle(pdIndex);
                    if (rs != null)
                        {
                        csize = Math.abs(xaxis.toData(0) - xaxis.toData(
                                rs.getSymbolSize()));
                        }
                    JCChartStyle fs = cf.getFallingCandleStyle(pdIndex);
                    if (fs != null)
                        {
                        orig_csize = Math.abs(xaxis.toData(0) - xaxis.toData(
                                fs.getSymbolSize()));
                        }
                    }
                else
                    {
                    JCChartStyle hiloStyle = cf.getHiloStyle(pdIndex);
                    if (hiloStyle != null)
                        {
                        csize = Math.abs(xaxis.toData(0) - xaxis.toData(hiloStyle.
                                getSymbolSize()));
                        orig_csize = csize;
                        }
                    }

                ChartDataViewSeries ser = (ChartDataViewSeries)seriesList.get(pdIndex * NUM_SERIES_PER_DATA + HI_SERIES_INDEX);
                // Whole arrays are fetched once and indexed directly by point.
                double[] hix0 = ser.getX();
                double[] hiy0 = ser.getY();
                ser = (ChartDataViewSeries)seriesList.get(pdIndex * NUM_SERIES_PER_DATA + LO_SERIES_INDEX);
                double[] lox0 = ser.getX();
                double[] loy0 = ser.getY();
                ser = (ChartDataViewSeries)seriesList.get(pdIndex * NUM_SERIES_PER_DATA + OPEN_SERIES_INDEX);
                double[] ox0 = ser.getX();
                double[] oy0 = ser.getY();
                ser = (ChartDataViewSeries)seriesList.get(pdIndex * NUM_SERIES_PER_DATA + CLOSE_SERIES_INDEX);
                double[] cx0 = ser.getX();
                double[] cy0 = ser.getY();

                double xc = 0.0;
                double yc = 0.0;
                for (int pt = first_point; pt <= last_point; pt++)
                    {
                    double hix = hix0[pt];
                    double hiy = hiy0[pt];
                    double lox = lox0[pt];
                    double loy = loy0[pt];
                    // Swaps so that hi holds the larger value, as draw does.
                    if (hiy < loy)
                        {
                        lox = hix0[pt];
                        loy = hiy0[pt];
                        hix = lox0[pt];
                        hiy = loy0[pt];
                        }
                    double ox = ox0[pt];
                    double oy = oy0[pt];
                    double cx = cx0[pt];
                    double cy = cy0[pt];
                    boolean isHole2 = false;
                    if ( (cy == holeValue || oy == holeValue || cx == holeValue || ox == holeValue) ||
                        (logx && cx <= 0.0) || (logy && cy <= 0.0) || (logx && ox <= 0.0) || (logy && oy <= 0.0))
                    { // Candle is hole
                        isHole2 = true;
                    }
                    isHole2 = !isHole2;

                    // The rising width applies when open is below close, and the falling width
                    // otherwise.
                    double cw = oy < cy ? csize : orig_csize;
                    // set while the second edge of a candle is still to be checked
                    int miss = 0;

                    // range of series components to test for this point
                    int firstState, lastState;
                    // Chooses which states to test. A drawable hi-lo and a drawable candle test
                    // all four states. Hi-lo alone tests hi and lo. A candle alone tests open and
                    // close. With neither drawable, the range is empty.
                    if (!(hiy == holeValue || loy == holeValue || hix == holeValue || lox == holeValue
                          || (logx && hix <= 0.0) || (logy && hiy <= 0.0)
                          || (logx && lox <= 0.0) || (logy && loy <= 0.0))) {
                        if (isHole2) {
                            firstState = HI_SERIES_INDEX;
                            lastState = NUM_SERIES_PER_DATA;
                        } else {
                            firstState = HI_SERIES_INDEX;
                            lastState = OPEN_SERIES_INDEX;
                        }
                    } else if (isHole2) {
                        firstState = OPEN_SERIES_INDEX;
                        lastState = NUM_SERIES_PER_DATA;
                    } else {
                        firstState = 0;
                        lastState = 0;
                    }

                    // Hi and lo add one candidate each. Open and close each add two, their left
                    // and right ends, because miss keeps state unchanged for a second pass. A full
                    // candle therefore tests six points: hi, lo, open-cw, open+cw, close-cw and
                    // close+cw.
                    int state = firstState;
                    while (state < lastState) {
                        switch (state) {
                            case HI_SERIES_INDEX:
                                xc = hix;
                                yc = hiy;
                                break;
                            case LO_SERIES_INDEX:
                                xc = lox;
                                yc = loy;
                                break;
                            case OPEN_SERIES_INDEX:
                                // With zero width the edge is skipped, and continue bypasses the
                                // distance test for it.
                                if (cw == 0.0) {
                                    state++;
                                    continue;
                                }
                                if (miss == 0) {
                                    xc = ox - cw;
                                    yc = oy;
                                    miss = 1;
                                    break;
                                }
                                // The second pass keeps yc from the first pass and only moves x to
                                // the right end.
                                xc = ox + cw;
                                miss = 0;
                                break;
                            case CLOSE_SERIES_INDEX:
                                if (cw == 0.0) {
                                    state++;
                                    continue;
                                }
                                if (miss == 0) {
                                    xc = cx - cw;
                                    yc = cy;
                                    miss = 1;
                                    break;
                                }
                                xc = cx + cw;
                                miss = 0;
                                break;
                            default:
                                break;
                        } // end switch
                        // Candidates outside the data limits are never chosen.
                        if (!(xc > xlim.max) && !(xlim.min > xc) && !(yc > ylim.max) && !(ylim.min > yc)) {
                            // Mode 1 compares only along the x axis pixel and mode 2 only along
                            // the y axis pixel. Any other mode uses the straight-line distance.
                            // With swapped axes, the x axis pixel is compared against the mouse's
                            // vertical position.
                            switch (mode) {
                                case 1: { // x only
                                        int xx = xaxis.toPixel(xc, drawFront);
                                        if (inverted)
                                            d = Math.abs(xx - my);
                                        else
                                            d = Math.abs(xx - mx);
                                        break;
                                    }
                                case 2: { // y only
                                        int yy = yaxis.toPixel(yc, drawFront);
                                        if (inverted)
                                            d = Math.abs(yy - mx);
                                        else
                                            d = Math.abs(yy - my);
                                        break;
                                    }
                                default: {
                                        int xx = xaxis.toPixel(xc, drawFront);
                                        int yy = yaxis.toPixel(yc, drawFront);
                                        if (inverted)
                                            d = Math.sqrt( (yy - mx) * (yy - mx) +
                                                           (xx - my) * (xx - my));
                                        else
                                            d = Math.sqrt( (xx - mx) * (xx - mx) +
                                                           (yy - my) * (yy - my));
                                        break;
                                    }
                            }
                            // The strict comparison keeps the earliest candidate when two are
                            // equally close.
                            if (savedist > d) {
                                // The saved series index is group*4 + state, so picking a candle
                                // edge returns the open or close series.
                                savedData = pdIndex * NUM_SERIES_PER_DATA + state;
                                savedPoint = pt;
                                savedist = d;
                            }
                        }
                        if (miss == 0)
                            state++;
                    } // end while (state < lastState)
                } // end for (points)
            }
            // Return data structure
            if (savedData >= 0 && savedPoint >= 0) {
                savedDI = new JCDataIndex(savedPoint,
                                          (ChartDataViewSeries) seriesList.get(
                        savedData),
                                          savedData);
                // The distance is truncated to whole pixels.
                savedDI.distance = (int)savedist;
            }
            return savedDI;
        } catch (Exception ex) {
            // Any exception is printed to standard output and reported as no pick.
            ex.printStackTrace(System.out);
            return null;
        }
    }
}
