package com.klg.jclass.chart;

import com.klg.jclass.chart.data.ChartDataSourceUtil;
import com.klg.jclass.util.JCNumberUtil;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
	Visual interpretation of a set of data.  The <EM>view</EM> represents the way in which
  the <EM>ChartDataViewSeries</EM> are  displayed.  This is characterized by its <EM>ChartType</EM>.
 */
public class ChartDataView implements Changeable, ChartDataListener, Serializable
{
	protected Vector series = new Vector();
	
	public static final int PICK_FOCUS_LOCAL = -1;

	public static final int PICK_FOCUS_XY = 0;

	public static final int PICK_FOCUS_X = 1;

	public static final int PICK_FOCUS_Y = 2;

	public static final String ERRMSG_INVALID_SERIES_INDEX = "Invalid ChartDataViewSeries index";

	private double[] xvalues = null;
	protected boolean batched = false;
	protected boolean fastUpdate = false;
	protected boolean bufferPlotData = true;
	protected double holeValue      = Double.MAX_VALUE;
	protected int chartType    = 0;
	protected String name              = null;
	protected int drawingOrder = -1;
	protected boolean drawFrontPlane   = true;
	protected ChartDataModel dataSource        = null;
	protected transient DataHandler dataHandler;
	protected JCAxis xaxis             = null;
	protected JCAxis yaxis             = null;
	protected List pointLabels           = new Vector();
	private transient Object transientData    = null;
	protected boolean inverted         = false;
	protected int pickFocus            = PICK_FOCUS_XY;
	protected boolean visibleInLegend       = true;
	private Vector styles = new Vector();
	protected boolean autoLabel             = false;
	protected Color outlineColor        = null;
	protected JCDrawableColorHandler colorHandler;
	protected boolean visible			= true;

	protected boolean changed = true;
	protected int changedFlag = 0;

	protected boolean allowPick = true;

	protected double step = 1;

	protected JCChart chart		= null;

	protected MinMax xLimits;
	protected MinMax yLimits;

	/**
	 * Class names of the chart type formats, indexed by chart type.
	 */
	public static final String[] format_class_names = { 
		null, 
		null, 
		null, 
		null, 
		null, 
		"com.klg.jclass.chart.JCHiloChartFormat", 
		"com.klg.jclass.chart.JCHLOCChartFormat", 
		"com.klg.jclass.chart.JCCandleChartFormat", 
		"com.klg.jclass.chart.JCAreaChartFormat", 
		"com.klg.jclass.chart.JCBarChartFormat", 
		"com.klg.jclass.chart.JCBarChartFormat", 
		"com.klg.jclass.chart.JCPieChartFormat", 
		"com.klg.jclass.chart.JCAreaChartFormat" };

	/**
	 * Cache of the chart type formats created for this view, keyed by chart type.
	 */
	protected Hashtable formatClassHashtable = new Hashtable();
	
	protected static int dataViewNum = 0;
	
	public ChartDataView()
	{
		setChartType(0);
		// The counter is static and shared by all views, so each default name gets a new number.
		name = (new StringBuffer()).append(JCChartBundle.string("com.klg.jclass.chart.Key26")).append(++dataViewNum).toString();
	}

	ChartDataView( JCChart c )
	{ 
		setChartType(0);
		this.setParent(c);
		name = (new StringBuffer()).append(JCChartBundle.string("com.klg.jclass.chart.Key26")).append(++dataViewNum).toString();
	}

/**
 *	Inserts a series into the current data view
 *
 *	@param seriesIndex The index to insert the series
 *
 *	@return The inserted series
 */
	public ChartDataViewSeries addSeries(int seriesIndex)
	{
		ChartDataViewSeries s = null;
		if( seriesIndex < 0 )
			seriesIndex = 0;
		if( seriesIndex > series.size() )
			seriesIndex = series.size();
		s = new ChartDataViewSeries();
		s.init(null, null, this);
		s.setDrawingOrder(seriesIndex);
		// Index is clamped to 0 through size, so out-of-range values insert at the nearest end
		// instead of throwing.
		series.add(seriesIndex, s);
		if( autoLabel && (chart != null) )
		{
			chart.getChartLabelManager().addAutoLabels(this, seriesIndex, -1);
		}

		setChanged(true, 2);
		
		return s;
	}

	/**
	 * Appends a series to the current data view.
	 */
	public void addSeries(ChartDataViewSeries dvs)
	{
		dvs.setDrawingOrder(series.size());
		series.add(dvs);
		if( autoLabel && (chart != null) )
		{
			chart.getChartLabelManager().addAutoLabels(this, series.size()-1, -1);
		}

		setChanged(true, 2);
	}

	void calcLimits()
	{
		if( xaxis != null )
		{
			xLimits =  new MinMax();
			calcXMinMax( xLimits );
			xaxis.setLimits( xLimits );
		}
		if( yaxis != null )
		{
			yLimits = new MinMax();
			boolean is100 = false;
			switch( chartType )
			{
				case JCChart.STACKING_BAR:
					is100 = ((JCBarChartFormat)getChartFormat()).is100Percent();
					break;
				case JCChart.STACKING_AREA:
					is100 = ((JCAreaChartFormat)getChartFormat()).is100Percent();
					break;
				default:
			}

			// Stacked types 10 and 12 take their y limits from per-point totals; in 100 percent
			// mode the limits snap to -100, 0 or 100 according to the sign of the totals.
			if( chartType == JCChart.STACKING_BAR || chartType == JCChart.STACKING_AREA )
			{
				calcYMinMaxOfTotals( yLimits );

				if( is100 )
				{
					if( yLimits.min < 0 )
						yLimits.min = -100;
					else
						yLimits.min = 0;

					if( yLimits.max > 0 )
						yLimits.max = 100;
					else
						yLimits.max = 0;
				}
			}
			else
				calcYMinMax( yLimits );

			yaxis.setLimits( yLimits );
		}
	}
	/**
	 *	some types of data view need to pre-calculate certain data. If so, after
	 *	setting this data view up with a data source, series, etc, call this
	 *	method to pre-calculate that data. Currently this is only needed for a pie chart.
	 */
	public void calcTransientData()
	{
		boolean pie = (getChartType() == JCChart.PIE);

		if( pie )
		{
			ChartDraw draw = chart.getChartArea().getDrawable(this);
			if( draw != null )
				draw.calcTransientData();
		}
	}

	/**
	 * Resets step, then lets each included series lower it through calcStep; the axis step only
	 * ever decreases here and falls back to 1 when nothing set it.
	 */
	void calcXMinMax( MinMax range )
	{
		step = java.lang.Double.MAX_VALUE;
		ChartDataViewSeries ts;
		for(int i = 0; i < series.size(); i++)
		{
			ts = (ChartDataViewSeries)series.get(i);
			if( ts.isIncluded() )
			{
				ts.getXMinMax( range );
				ts.calcStep( this );
			}
		}
		// A step of 0 is ignored so the axis step never becomes zero.
		if( (step != java.lang.Double.MAX_VALUE) && (step != 0) && (step < xaxis.step) )
				xaxis.step = step;
		if( xaxis.step == java.lang.Double.MAX_VALUE)
			xaxis.step = 1;
	}

	void calcYMinMax( MinMax range )
	{
		ChartDataViewSeries ts;
		for(int i = 0; i < series.size(); i++)
		{
			ts = (ChartDataViewSeries)series.get(i);
			if( ts.isIncluded() )
				ts.getYMinMax( range );
		}
	}

	/**
	 * Adds to range the extent of the per-point totals of positive and negative values.
	 */
	private void calcYMinMaxOfTotals( MinMax range )
	{
		// Sums positive and negative y values separately at each shared point index, so the range
		// holds the largest stacked total above and below zero. For example values 3, -2 and 5 at
		// one point give the range -2 to 8.
		Point p = getFirstLast();
		if( p == null )
			return;

		int numSeries = series.size();

		MinMax eachRange = new MinMax();
		ChartDataViewSeries s;
		double y;

		for(int i = p.x; i <= p.y; i++)
		{
			MinMax max = new MinMax(0, 0);

			for( int j = 0; j < numSeries; j++ )
			{
				s = (ChartDataViewSeries)series.get(j);
				if( s.isIncluded() )
				{
					y = s.getY(i);
					// Hole values are skipped so they never add to a stack total.
					if( y == holeValue )
						continue;

					if( y >= 0 )
						max.max += y;
					else
						max.min += y;
				}
			}

			eachRange.union( max );
		}

		range.union( eachRange );
		return;
	}

	/**
	 * Updates the view from the data handler according to the event type.
	 */
	public void chartDataChange( ChartDataEvent e )
	{
		if( e == null ) return;

		switch( e.getType() )
		{
			case 0:
				getDataHandler().reloadPoint( e.getSeriesIndex(), e.getPointIndex() );
				break;
			case 1:
				getDataHandler().reloadSeries( e.getSeriesIndex() );
				break;
			case 2:
				getDataHandler().addSeries();
				break;
			case 3:
				getDataHandler().insertSeries( e.getSeriesIndex() );
				break;
			case 5:
				getDataHandler().removeSeries( e.getSeriesIndex() );
				break;
			case 6:
				getDataHandler().reloadAllPointLabels();
				break;
			case 7:
				getDataHandler().reloadPointLabel( e.getPointIndex() );
				break;
			case 8:
				getDataHandler().reloadAllSeriesLabels();
				break;
			case 9:
				getDataHandler().reloadSeriesLabel( e.getSeriesIndex() );
				break;
			case 10:
				getDataHandler().reloadDataSourceName();
				break;
			case 11:
				{
					getDataHandler().appendData();

					int chartType = getChartType();
					if((fastUpdate) && (chart.isDisplayable()) && 
						((chartType == JCChart.PLOT) || (chartType == JCChart.SCATTER_PLOT) || (chartType == JCChart.AREA)))
					{
						if(checkNewPoints(e.getSeriesIndex()))
						{
							if(doFastUpdate(e.getPointIndex(), e.getSeriesIndex()))
								return; // we've done the update, so no need for chart to do it in setChanged()
						}
					}
				}
				break;
			case 12:
				getDataHandler().reset();
				break;
			case 13:
				getDataHandler().reload();
				break;
			case 14:
				getDataHandler().changeChartType( e.getSeriesIndex() );
				break;
			case 15:
				getDataHandler().reloadHoleValue();
				break;
			default:
				// An unknown event type aborts before setChanged, so the view is not marked as
				// changed.
				throw new RuntimeException( "Unkwown event type: " + e.getType() );
		}
		setChanged(true, 34);
	}
	/**
	 * Checks whether the newly added points lie within the current automatic axis limits.
	 * @param numPointsAdded number of points added at the end of each series
	 * @return false if a new point lies outside an automatic axis limit
	 */
	public boolean checkNewPoints(int numPointsAdded)
	{
		ChartDataViewSeries cds;
		int start, end;
		double x, y;
		
		for(int i=0; i<series.size(); i++)
		{
			cds = getSeries(i);
			end = cds.maxIndex();
			start = end - numPointsAdded + 1;
		
			for(int j=start; j<=end; j++)
			{
				x = cds.getX(j);
				if(x != holeValue)
				{
					if(xaxis.getMaxIsDefault() && x > xaxis.getMax())
						return false;
					if(xaxis.getMinIsDefault() && x < xaxis.getMin())
						return false;
				}	
				y = cds.getY(j);
				if(y != holeValue)
				{
					if(yaxis.getMaxIsDefault() && y > yaxis.getMax())
						return false;
					if(yaxis.getMinIsDefault() && y < yaxis.getMin())
						return false;
				}
			}	
		}	
			
		return true;
	}

	void clearLimits()
	{
		if( xaxis != null )
			xaxis.clearLimits();
		if( yaxis != null )
			yaxis.clearLimits();
		xLimits = null;
		yLimits = null;
		// Both axes are dereferenced here even though the earlier checks allow them to be null.
		xaxis.step = java.lang.Double.MAX_VALUE;
		yaxis.step = java.lang.Double.MAX_VALUE;
	}
/**
	Converts the given pixel coordinates to data coordinates
	relative to this data view and its axes. 

	@param x absolute screen (pixel) x coordinate
	@param y absolute screen (pixel) y coordinate
	@return JCDataCoord representing the same position in data (axis) coordinates
 */
	public JCDataCoord coordToDataCoord( int x, int y)
	{ return map( x, y); }
/**
 * Converts the given pixel coordinates to a JCDataIndex
 * with respect to this data view.
 *
 * @param x absolute screen (pixel) x coordinate
 * @param y absolute screen (pixel) y coordinate
 * @param limit threshold (radius of activity) around
 *  		which the data point (if any) will be considered a match
 *
 * @return the matching data index
 * 
 */
	public JCDataIndex coordToDataIndex( int x, int y, int limit)
	{ 
		Point adjust = chart.getChartArea().getLocation();
		return chart.getChartArea().pick( new Point(x - adjust.x, y - adjust.y), this, limit); 
	}
/**
	Converts the given data coordinates (relative to this data view's axes)
	to absolute pixel coordinates

	@param x x value in data (axis) coordinates
	@param y y value in data (axis) coordinates
	@return Point representing the same position in pixel coordinates
*/
	public Point dataCoordToCoord( double x, double y)
	{ return unmap( x, y); }
/**
	Converts the given JCDataIndex to corresponding screen coordinates
	relative to this data view.
	This is the reverse function of coordToDataIndex().
	@param dataIndex The JCDataIndex reference
	@return a reference point (in pixel coordinates)
*/
	public Point dataIndexToCoord( JCDataIndex dataIndex)
	{ return chart.unpick(this, dataIndex.point, dataIndex.seriesIndex); }
		
/**
 * Recalculates and draws only the newly appended points.
 * Note that this does not maintain drawing order - the new points will be drawn on top
 * of preceding data.
 * 
 * @param pointIndex index of the first point added
 * @param dataSet number of points added
 * @return true if the update was drawn
 */
	public boolean doFastUpdate(int pointIndex, int dataSet)
	{
		boolean updated = false;
		ChartDraw draw = chart.getChartArea().getDrawable(this);
		
		if (draw != null) {
			Graphics g = null;
			try
			{
				// Point range is inclusive: with pointIndex 10 and dataSet 3 points 10 to 12 are
				// recalculated and drawn. Any exception leaves updated false, so the caller falls
				// back to a full update.
				draw.recalc(pointIndex, pointIndex + dataSet - 1);
				g = chart.getChartArea().getGraphics();
				Rectangle ca = chart.getChartArea().getDrawingArea();
				// The graphics are shifted to the drawing area origin before clipping, so the clip
				// rectangle is taken in drawing-area coordinates.
				g.translate(ca.x,ca.y);
				ca = chart.getChartArea().clipForDrawing();
				g.clipRect(ca.x,ca.y,ca.width,ca.height);
				draw.draw(g, pointIndex, pointIndex + dataSet - 1);
				updated = true;
			}
			catch(Exception e)
			{}
		}
	
		if(updated)
			chart.firePaint();
		
		return updated;
	}
	void draw( Graphics g )	
	{ }
	boolean editPoint( ChartDataViewSeries s, int p, double value )
	{
		if( dataSource == null ) return true;
		if( ! (dataSource instanceof EditableChartDataModel) )
			return false;

		int series = this.series.indexOf( s );
		if( series == -1 )
			throw new RuntimeException("Bad row in editPoint!");
	
		return getDataHandler().editPoint( series, p, value );
	}
	/**
	 * Indicates whether automatic generation and updating of annotations for this ChartDataView is
	 * enabled.
	 * @return autoLabel
	 */
	public boolean getAutoLabel() { return autoLabel; }
	/**
	 * Indicates whether the plot data is buffered in the ChartDataView.
	 * @return bufferPlotData
	 */
	public boolean getBufferPlotData() { return bufferPlotData; }
	/** Returns whether this data view is marked as changed.
	 */
	public boolean getChanged()
	{
		return changed;
	}
	/** Returns whether all bits of the given change type are set.
	 */
	public boolean getChanged(int pType)
	{
		return ( (changedFlag & pType) == pType );
	}

	/**   Gets the JCChartTypeFormat object for this data view.  The user of this function
  	 * should cast the object to its appropriate class, checking chartType.  
	*/
	public JCChartTypeFormat getChartFormat()
	{
		return getChartFormat(this.chartType);
	}

	/**
	* Returns the chart type format for the given chart type, creating and caching it on first use.
	*/	
	public JCChartTypeFormat getChartFormat(int format)
	{
		// Types 10 and 12 share the formats of 9 and 8, so a stacked type and its base type get
		// the same cached instance.
		if(format == 10){
			format = 9;
		}
		else if(format == 12){
			format = 8;
		}
		
		if (format < 0 || format >= format_class_names.length || format_class_names[format] == null)
			return null;
		
		JCChartTypeFormat ct = (JCChartTypeFormat)this.formatClassHashtable.get(new Integer(format));

		if(ct == null) {
			try {
				// A class that fails to load or instantiate leaves ct null and caches nothing, so
				// the next call tries again.
				ct = (JCChartTypeFormat)Class.forName(format_class_names[format]).newInstance();
				ct.setParent(this);

				this.formatClassHashtable.put(new Integer(format), ct);
			} 
			catch (Exception e) { }
		}
		return ct;
	}
	
	/**Returns a List of JCChartStyles which are used to draw the data for this instance of ChartDataView. <P>
	 * 
	 * @return A List of JCChartStyles.
	 * 
	 */
	public List getChartStyle(){
		if(styles == null || styles.size() == 0)
			return null;
		return new Vector(styles);
	}
	
	/**
	 * Get the style at the index position, if one is not set a default style will be set in its place.
	 * The index is based on order of the series in the ChartDataView.
	 * It has nothing to do with the drawing order.<P>
	 * 
     * @param index
     * @return JCChartStyle
     * 
     */
    public JCChartStyle getChartStyle(int index) {
		if(index < 0) throw new IllegalArgumentException("ChartStyle index must be positive");
		
		// The list is padded with nulls up to index, and a missing style is replaced with a
		// default that is stored for later calls.
		if(index >= styles.size()){
			while( index >= styles.size() ) styles.add(null);
		}
		
		JCChartStyle[] cs = new JCChartStyle[1];
		cs[0] = (JCChartStyle) styles.get(index);
		
		if(cs[0] == null){
			cs[0] = new JCChartStyle();
			cs[0] = JCChartStyle.makeDefault(this.chart, this);
			styles.set(index, cs[0]);
		}
		
		return cs[0];
	}
	
	/**
  Returns the type of this ChartDataView.
  @return the chart type for this ChartDataView.
  */	
	public int getChartType(){
		return chartType;
	}

	/**
	*	Gets the current color handler.
	*/
	public JCDrawableColorHandler getColorHandler() { return colorHandler; }
	void getDataBoundValues(MinMax xValues, MinMax yValues)
	{
		if( xLimits != null )
			xValues.reset( xLimits );
		
		if( yLimits != null )
			yValues.reset( yLimits );
	}
	void getDataBounds( MinMax xValues, MinMax yValues )
	{
		final boolean isPolar = chartType == JCChart.POLAR;
		final boolean range   = chartType == JCChart.RADAR || chartType == JCChart.AREA_RADAR;
		final boolean special = isPolar || range;
		final boolean paddedlo = chartType == JCChart.HILO_OPEN_CLOSE || chartType == JCChart.CANDLE;
		
		// Bounds still at their empty sentinels (min MAX_VALUE, max -MAX_VALUE) are computed from
		// the data; if still empty they widen to the full double range.
		if( xValues.min == Double.MAX_VALUE && xValues.max == -Double.MAX_VALUE )
			calcXMinMax( xValues );
		if( yValues.min == Double.MAX_VALUE && yValues.max == -Double.MAX_VALUE )
			calcYMinMax( yValues );
		if( xValues.min == Double.MAX_VALUE  &&  xValues.max == -Double.MAX_VALUE  )
        {
			xValues.min = -Double.MAX_VALUE;
			xValues.max = Double.MAX_VALUE;
        }
		if( yValues.min == Double.MAX_VALUE  &&  yValues.max == -Double.MAX_VALUE  )
        {
			yValues.min = -Double.MAX_VALUE;	
			yValues.max = Double.MAX_VALUE;
        }
		
		// Types 6 and 7 pad the x range by one tick spacing each side.
		if (paddedlo) {
			double step = JCNumberUtil.abs(xaxis.getTickSpacing());
			xValues.min -= step;
			xValues.max += step;
		}
		
		// An explicit axis limit, or one fixed by a formula with an originator, may only narrow
		// the data range; types 2 to 4 always take the axis limits.
		if( ( ! xaxis.min.isDefault && xaxis.min.value > xValues.min) ||
		    (xaxis.formula != null && xaxis.formula.getOriginator() != null  && xaxis.min.value > xValues.min) || special )
			xValues.min = xaxis.min.value;
		if( ( ! xaxis.max.isDefault && xaxis.max.value < xValues.max) ||
		    (xaxis.formula != null && xaxis.formula.getOriginator() != null  && xaxis.max.value < xValues.max) || special )
			xValues.max = xaxis.max.value;

		if( ( ! yaxis.min.isDefault && yaxis.min.value > yValues.min) ||
			(yaxis.formula != null && yaxis.formula.getOriginator() != null  && yaxis.min.value > yValues.min) || special )
			yValues.min = yaxis.min.value;

		// Fold negative y values into the positive range, starting at zero
		if( isPolar && yValues.min < 0 )
		{
			// For example a y range of -7 to 5 becomes 0 to 7.
			if( JCNumberUtil.abs(yValues.min) > yValues.max )
				yValues.max = JCNumberUtil.abs(yValues.min);

			yValues.min = 0;
		}

		if( ( ! yaxis.max.isDefault && yaxis.max.value < yValues.max) ||
		    (yaxis.formula != null && yaxis.formula.getOriginator() != null  && yaxis.max.value < yValues.max)  || special )
			yValues.max = yaxis.max.value;

	}
  /**   Returns the data handler, creating it on first use.
  */
	protected DataHandler getDataHandler()
	{
		if (dataHandler == null)
			dataHandler = new DataHandler( this );
		return dataHandler;
	}
/**
	Returns the current datasource (if any) being used by this ChartDataView.

	@return the ChartDataModel currently being used by this view
*/
	public ChartDataModel getDataSource()
	{
		return dataSource;
	}	
	/** Returns whether this data view is on the front or back plane
	 * @return whether this data view is on front or back plane
	 */
	public boolean getDrawFrontPlane() { return drawFrontPlane; }
/**
	Returns the drawing order of this ChartDataView.
	@return the drawing order
*/
	public int getDrawingOrder() { return drawingOrder; }
/**
	Returns whether fast updates are enabled for this ChartDataView.

	@return true iff fast update is enabled
*/
	public boolean getFastUpdate()
	{
		return fastUpdate;
	}
	
	/**Returns the index of the first and the last data point common to all visible series,
	 * or null if there is none.
	 */
	public Point getFirstLast()
	{
		// Returns the highest first point and lowest last point across visible series, with the
		// last point capped at the shortest maxIndex; null when no series is visible or the range
		// is empty.
		if( series == null) return null;
		
		ChartDataViewSeries s;
		int length = Integer.MAX_VALUE;
		int first = -1, last  = Integer.MAX_VALUE;
		
		for(int i = 0; i < series.size(); i++)
		{
			s = (ChartDataViewSeries)series.get(i);
			if (!s.isVisible())
				continue;
			if(first < s.getFirstPoint())
				first = s.getFirstPoint();
			if(last > s.getLastPoint())
				last = s.getLastPoint();
			int len = s.maxIndex();
			if(length > len)
				length = len;
		}
		// Length still at Integer.MAX_VALUE means no series was visible.
		if(length == Integer.MAX_VALUE) return null;
		if(first > length) return null;
		
		if(last > length)
			last = length;
		
		if(first > last) return null;
		
		return new Point(first, last);
	}
	public double getHoleValue() { return holeValue; }
	/** Returns the ChartDataView's name
	 * @return the name of this ChartDataView
	 */
	public String getName() { return name; }
	public int getNumPointLabels() { return pointLabels.size(); }
	public int getNumSeries() { return series == null ? 0 : series.size(); }

	public int getNumSeriesPerData()
	{
		int series = 1;
		switch( chartType )
		{
			case JCChart.HILO:
				series = 2;
				break;
			case JCChart.HILO_OPEN_CLOSE:
				series = 4;
				break;
			case JCChart.CANDLE:
				series = 4;
				break;
			default:
				;
		}
		return series;
	}
	/**
	 * Computes the origin of the axes for the given data bounds.
	 */
	DoubleCoord getOrigin(MinMax xValues, MinMax yValues, boolean convert)
	{
		DoubleCoord dc = new DoubleCoord(xValues.min, yValues.min);
		if (convert == false)
			return dc;

		int aunit = chart.getChartArea().getAngleUnit();
		
		if(xaxis.origin.isDefault)
		{
			if(chartType == JCChart.POLAR || chartType == JCChart.RADAR || chartType == JCChart.AREA_RADAR)
			{
				// For polar-like types the default x origin is a quarter turn in the chart's angle
				// unit, for example 90 for unit 1 or PI/2 for unit 2.
				switch (aunit) 
				{
					case 3:
						dc.x = 100;
						break;
					case 2:
						dc.x = Math.PI/2.0;
						break;
					case 1:
						dc.x = 90.0;
						break;
					default:
						break;
				}
			}
			else {
				switch( xaxis.originPlacement.value )
				{
					case 1:
						dc.x = xValues.min;
						break;

					case 2:
						dc.x = xValues.max;
						break;

					case 3:
						dc.x = 0;
						break;

					case 0:
						if( xValues.min <= 0  &&  xValues.max >= 0 )
							dc.x  = 0;
						else
							dc.x = xValues.min;
						break;

					default:
						break;
				}
			}
		}
		else
			dc.x = JCNumberUtil.boundAngle( aunit, xaxis.origin.value);

		// Stacked types always start at zero, or at the range minimum when that is above zero on a
		// logarithmic axis.
		if(chartType == JCChart.STACKING_BAR || chartType == JCChart.STACKING_AREA)
		{
			if (yaxis.logarithmic )
				dc.y = JCNumberUtil.max( yValues.min, 0 );
			else
				dc.y = 0;
			return dc;
		}
		if(chartType == JCChart.POLAR || chartType == JCChart.RADAR || chartType == JCChart.AREA_RADAR)
		{
			if( yaxis.reversed )
				dc.y = yValues.min;
			else
				dc.y = yValues.max;
			return dc;
		}

		if(yaxis.origin.isDefault)
		{
			switch( yaxis.originPlacement.value )
			{
				case 1:
					dc.y = yValues.min;
					break;

				case 2:
					dc.y = yValues.max;
					break;

				case 3:
					dc.y = 0;
					break;

				case 0:
					// Bar and area charts start at zero unless the axis is logarithmic
					if( (chartType == JCChart.BAR || chartType == JCChart.AREA)  &&  ! yaxis.logarithmic )
						dc.y = 0;
					else
					if( yValues.min <= 0  &&  yValues.max >= 0 )
						dc.y = 0;
					else
						dc.y = yValues.min;
					break;

				default:
					break;
			}
		}
		else
			dc.y = yaxis.origin.value;

		return dc;
	}
	public Color getOutlineColor()
	{
		if( outlineColor == null )
            if(chart != null && chart.getChartArea()!=null)
                return chart.getChartArea().getForeground();
            else
                return null;
		else
			return outlineColor;
	}

	/**getParent.<br>
     * @return JCChart 
     *
     */
    public JCChart getParent() { return chart; }

/**
	This flag is used when a ChartDataView is plotted and the resolving pick is to occur. 
	This flag tells the picker what to focus on when trying to find a matching value. 
	@return the pick focus
*/
	public int getPickFocus() { return pickFocus; }
	public String getPointLabel(int i) {
		if( i < 0  ||  i >= pointLabels.size())
			throw new IllegalArgumentException("Invalid point label index");
		return (String)pointLabels.get(i);
	}
	public List getPointLabels() { return pointLabels; }
	public List getSeries() { return new Vector(series); }
	public ChartDataViewSeries getSeries(int seriesIndex)
	{
		if( (seriesIndex >= 0)  &&  (seriesIndex < series.size()) )
			return (ChartDataViewSeries)series.get(seriesIndex);
		 throw new IllegalArgumentException(ERRMSG_INVALID_SERIES_INDEX);
	}
/**
* Returns the index of s in this chartDataView. 
* Returns -1 if s is not in this chartDataView. 
*/
public int getSeriesIndex(ChartDataViewSeries s)
{
	return series.indexOf(s);
}
/**
* Returns the index of a series with a name matching the parameter 
* Returns -1 if s is not in this chartDataView. 
*/
public int getSeriesIndex(String s)
{
	try {
		for(int i=0; i<series.size(); i++)
			if(s.equals(((ChartDataViewSeries)series.get(i)).getName()))
				return i;
	}
	catch(Exception e){}
	
	return -1;
}
	/**
	* Returns the transient drawing data stored for this ChartDataView.
	*/
	Object getTransientData() { return transientData; }
/**
 * Returns the number of visible series.
 * @return int 
 *
 */	public int getVisibleDataSeries(){
	int vds = 0;
	for(int i=0; i<series.size(); i++)
		if(((ChartDataViewSeries)series.get(i)).isVisible())
			vds++;
			
	return vds;
}
	double[] getX() { return xvalues; }
/**
	make a copy of the current X values.

	@return a copy of the x values or null if not set
*/
	public double[] getXArrayCopy()
	{
		if( xvalues == null )
			return null;

		double[] tmp = new double[xvalues.length];
		System.arraycopy( xvalues, 0, tmp, 0, xvalues.length);
		return tmp;
	}
	public JCAxis getXAxis()
	{
		return xaxis;
	}
/**
	Returns the x limits used by the DataView.

	@return x limits used for this view when the data was set
*/
	public MinMax getXLimits()	{ return xLimits; }
	public JCAxis getYAxis()
	{
		return yaxis;
	}
	public MinMax getYLimits()	{ return yLimits; }
	/** Is the chart type a 3D chart type 
	 * @return true if the chart type is 3D
	 */
	public boolean is3DChartType() { return (chartType == JCChart.BAR) || (chartType == JCChart.STACKING_BAR); }
	public boolean isBatched() { return batched; }
	public boolean isChanged()
	{
		return getChanged();
	}
	public boolean isChanged(int pType)
	{
		return getChanged(pType);
	}
/**
	Returns the way in which the view is flipped. If value is true then the x axis is assumed to
	be vertical and the y axis is considered to be the horizontal axis.

	@return true iff x-axis runs up/down (inverted)
*/
	public boolean isInverted()
	{
		return inverted;
	}
	public boolean isVisible()
	{
		return visible;
	} 
	public boolean isVisibleInLegend() { return visibleInLegend; }
/**
	Converts the given pixel coordinates to data coordinates
	relative to this data view and its axes.

	@param x x coordinate of the point containing absolute screen (pixel) coordinates
	@param y y coordinate of the point containing absolute screen (pixel) coordinates
	@return JCDataCoord representing the same position in data (axis) coordinates
*/
	public JCDataCoord map( int x, int y)
	{
		Rectangle dr = chart.getChartArea().getDrawingArea();
		Point adjust = chart.getChartArea().getLocation();
		x -= (dr.x + adjust.x);
		y -= (dr.y + adjust.y);

		// Each coordinate stays at the hole value when its axis is null.
		JCDataCoord cl = new JCDataCoord(holeValue, holeValue);

		if(xaxis!=null)
			cl.x = xaxis.vertical ? xaxis.toData(y) : xaxis.toData(x);
		if(yaxis!=null)
			cl.y = yaxis.vertical ? yaxis.toData(y) : yaxis.toData(x);
		return cl;
	}
	/**
	 * Decodes the change bits: 0x80 or 0x40 mark both axes (0x80 wins, passed as 2, else 1), the
	 * low two bits go to the chart area, and 0x20 or 0x10 mark the legend the same way. For
	 * example 162 (0x80|0x20|2) marks axes with 2, the chart area with 2 and the legend with 2.
	 */
	private void markAsChanged( int type )
	{
		int otype = 0;
		if( (type & 0x80) > 0)
			otype = 2;
		else
		if( (type & 0x40) > 0 )
			otype = 1;

		if( otype != 0 )
		{
			if( xaxis != null )
				xaxis.setChanged(true, otype, false);
			if( yaxis != null )
				yaxis.setChanged(true, otype, false);
		}

		if( chart != null && chart.getChartArea() != null)
			chart.getChartArea().setChanged(true, type & 3, false);

		otype = 0;
		if( (type & 0x20) > 0)
			otype = 2;
		else
		if( (type & 0x10) > 0 )
			otype = 1;

		if( otype != 0  &&  chart != null  &&  chart.getLegend() != null )
			chart.getLegend().setChanged(true, otype, false);
	}
	/**
	 * Writes the data source of this ChartDataView in the data source format.
	 * @param out  OutputStream to write the data to.
	 * 
	 */
	public void outputData(OutputStream out){
		
		String s = ChartDataSourceUtil.buildDataSourceString(getDataSource());
		
		if(s != null){
			try {
				DataOutputStream dos = new DataOutputStream(out);
				dos.writeBytes(s);
				dos.flush();
			}catch(IOException ex){
				ex.printStackTrace();
			}
		}		
	}
/**
 * Updates the chart if this view is changed and neither it nor the chart is batched.
 *
 */
	private void propagateChange()
	{
		// force an update if we're not batching
		if( ! changed )
			return;

		if( isBatched() )
			return;

		if( chart == null )
			return;
		if( chart.isBatched() )
			return;

		chart.update();

		// only change the flag if we actually did change
		setChanged(false, 0);
	}
/**
 * readObject.<br>
 * @param aStream 
 * @throws IOException 
 *
 */
	private void readObject( ObjectInputStream aStream ) throws IOException
	{
		try
		{
			// Listener registration is not serialized, so it is rebuilt here for manageable
			// sources; failures are printed and the view stays unregistered.
			aStream.defaultReadObject();
	
			// if the data source is manageable, register as a listener
			if( (dataSource != null)  &&  (dataSource instanceof ChartDataManageable) )
			{
				((ChartDataManageable)dataSource).getChartDataManager().addChartDataListener( this );
			}
		}
		catch (Exception x)
		{
			x.printStackTrace(System.out);
		}
	}
	public void removeSeries( int seriesIndex )
	{
		if( (seriesIndex < 0)  ||  (seriesIndex >= series.size()) )
			throw new IllegalArgumentException(ERRMSG_INVALID_SERIES_INDEX);
	
		series.remove( seriesIndex);
		if( autoLabel && (chart != null) )
			chart.getChartLabelManager().removeAutoLabels(this, seriesIndex, -1);
			
		setChanged(true, 2);
	}
	/**
	 * Enables or disables automatic generation of annotations for this ChartDataView.
	 */
	public void setAutoLabel(boolean b)
	{
		if( autoLabel == b )	// note, doing access of variable directly
			return;
		autoLabel = b;
	
		if (chart != null) {
			if( autoLabel )
			{
				chart.getChartLabelManager().generateAutoLabels( this );
			}
			else
				chart.getChartLabelManager().removeAutoLabels( this );
		}
	
		setChanged(true, 2);
	}
	/** Indicates whether to batch the ChartDataView or not 
	 * @param b batch flag
	 */
	public void setBatched(boolean b)
	{
		if( batched == b )
			return;
	
		batched = b;
		if( ! batched )	// flush the delayed events
			propagateChange();
	}
	public void setBufferPlotData( boolean b )
	{
		if( bufferPlotData == b )
			return;
		bufferPlotData = b;
	}
	
	protected void setChanged(boolean changeFlag)
	{
		changed = changeFlag;
	}
	
	/**
	 * Non-zero changes OR their bits into changedFlag, while a false change overwrites it with
	 * pType; markAsChanged runs before propagateChange so axes, chart area and legend are flagged
	 * before chart.update() reads them.
	 */
	public void setChanged(boolean changeFlag, int pType)
	{
		changed = changeFlag;

		// don't force anything if we aren't changed, just exit
		if(!changed){
			changedFlag = pType;	
			return;
		}
		changedFlag |= pType;

		markAsChanged( pType );

		// do this at the end, after all variables are set
		propagateChange();
	}

	/**
	 * Returns early only when the changed state already matches and every bit of pType is already
	 * set; with propagate false the flags are recorded but chart.update() is never called.
	 */
	public void setChanged(boolean changeFlag, int pType, boolean propagate)
	{
		// don't force anything if we aren't changed
		if( (changed == changeFlag)  &&  ((changedFlag & pType) == pType) )
			return;
		
		if( propagate )
			setChanged( changeFlag, pType );
		else
		{
			changed = changeFlag;
			if (changed){
				changedFlag |= pType;
				markAsChanged( pType );
			}
			else changedFlag = pType;
		}
	}
	

	
	public void setChartStyle(int index, JCChartStyle cs){
		// Index may equal the current size, which appends; anything larger is rejected.
		if(index < 0 || index > this.styles.size()) throw new IllegalArgumentException("Invalid ChartStyle index in ChartDataView.");
		
		cs.addParent(this);
		if(index < this.styles.size()){
			this.styles.set(index, cs);
		}
		else {
			this.styles.add(index, cs);
		}
		
		setChanged(true, 33);	
	}
	
	public void setChartStyle(List css){
		// The list is replaced even when css is null, but then returns before setChanged, so the
		// cleared styles are not propagated.
		styles = new Vector();
		if(css == null)
			return;
		
		Iterator i = css.iterator();
		JCChartStyle tempstyle;
		while(i.hasNext()){
			tempstyle = (JCChartStyle)i.next();
			tempstyle.addParent(this);
			styles.add(tempstyle);		}
		setChanged(true, 33);	
	}
	
	/**
  Sets the type of this ChartDataView.
  @param ct the chart type for this ChartDataView
  */
	public void setChartType(int ct){
		
		// Setting the current type again is a no-op, so the constructors' setChartType(0) does
		// nothing on a fresh view whose chartType already starts at 0.
		if (ct == this.chartType)
			return;
		
		// restore the x-axis annotation method saved by a previous chart type
		if (xaxis != null) 
			xaxis.annotationMethod = xaxis.savedXAxisAnnotationMethod;

		switch (ct) {
			case 0:
			case 1:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			{
				// Leaving a 3D bar type invalidates the x axis layout, and leaving a pie type
				// re-shows both axes.
				int oldChartType = this.chartType;
				switch (oldChartType)
				{
					case JCChart.BAR:
					case JCChart.STACKING_BAR:
						
						if(xaxis != null){
							xaxis.setChanged(true, 2, false);
						}					
						
						break;
					
					case JCChart.PIE:
						
						if (yaxis != null) {
							this.yaxis.setVisible(true);
							this.yaxis.setChanged(true, 2, false);
						}
						if (xaxis != null) {
							this.xaxis.setVisible(true);
							this.xaxis.setChanged(true, 2, false);
						}
						break;

					default:
				}
			
				this.chartType = ct;
				
				// Creates and caches the format for the new type so later getChartFormat casts
				// find it.
				getChartFormat( ct );
				
				switch (this.chartType){
					case JCChart.PLOT:
					case JCChart.SCATTER_PLOT:
					case JCChart.HILO:
					case JCChart.HILO_OPEN_CLOSE:
					case JCChart.CANDLE: {
						// make sure the origins (and placements) are the defaults
						if (yaxis != null && xaxis != null) {
							boolean modifyYAxis = false;
							if(yaxis.getOriginPlacementIsDefault() && yaxis.originPlacement.value != 0){
								yaxis.originPlacement.value = 0;
								modifyYAxis = true;
							}
							if(yaxis.getPlacementIsDefault() && yaxis.placement.value != 0){
								yaxis.placement.value = 0;
								modifyYAxis = true;
							}
							if (modifyYAxis) {
								this.yaxis.setChanged(true, 2, false);
							}
		
							if(xaxis.getPlacementIsDefault() && xaxis.placement.value != 0){
								xaxis.placement.value = 0;
								this.xaxis.setChanged(true, 2, false);
							}
						}
					}
					break;
					
					case JCChart.AREA:
					case JCChart.STACKING_AREA: {
						if (yaxis != null && xaxis != null) {
							boolean modifyYAxis = false;
		
							if(yaxis.getPlacementIsDefault()){
								yaxis.placement.value  = 1;
								modifyYAxis = true;
							}
							if(yaxis.getOriginPlacementIsDefault()){
								yaxis.originPlacement.value = 3;
								modifyYAxis = true;
							}
							if (modifyYAxis) {
								this.yaxis.setChanged(true, 2, false);
							}
		
							
							if(xaxis.getPlacementIsDefault()){
								xaxis.placement.value  = 5;
							}
							
							xaxis.placementAxis = yaxis;
	
							xaxis.setChanged(true, 2, false);
						}
					}
					break;				
					
					case 9:
					case 10:
						if (yaxis != null && xaxis != null) {
							
							// The current x annotation method is saved so the next setChartType
							// call can restore it at the start.
							xaxis.savedXAxisAnnotationMethod = xaxis.annotationMethod;
							xaxis.placementAxis = yaxis;
							
							boolean autoAnnotate = true;
							if (this.chart != null) {
								// change the annotation method only if no x-axis uses a non-default method
								for (int i=0; i < this.chart.getChartArea().getXAxes().size(); i++) {
									if ((this.chart.getChartArea().getXAxis(i)).annotationMethod != JCAxis.VALUE) {
										autoAnnotate = false;
										break;
									}
								}
							}
							if (autoAnnotate)
								xaxis.annotationMethod = 3;
							
							if (xaxis.getPlacementIsDefault()) {
								xaxis.placement.value = 5;
							}
							xaxis.setChanged(true, 2, false);
							
							boolean modifyYAxis = false;
							if(yaxis.getPlacementIsDefault()){
								yaxis.placement.value = 1;
								modifyYAxis = true;
							}
							
							if(yaxis.getOriginPlacementIsDefault()){
								yaxis.originPlacement.value = 3;
								modifyYAxis = true;
							}
							if (modifyYAxis) {
								yaxis.setChanged(true, 2, false);
							}
							
						}
					
						break;
				}
			
				// Force a redraw of the Data View by removing the old drawable
				if(this.chart != null)
					this.chart.getChartArea().removeDrawable(this);
				// The drawable is removed and the transient data dropped, since both depend on the
				// old chart type.
				transientData = null;

				setChanged(true, 34);	

			}
			break;
			case 2:
			case 3:
			case 4:
				// Types 2, 3 and 4 are rejected here, even though getDataBounds and getOrigin
				// still handle them.
				throw new IllegalArgumentException("Currently unsupported chart type");
			
			default:
				throw new IllegalArgumentException("Invalid chart type");
		}
	}
	/**
	 * Sets the color handler.
	 */
	public void setColorHandler( JCDrawableColorHandler h )
	{
		if( colorHandler == h )
			return;
		colorHandler = h;

		setChanged(true, 33);
	}
	public void setDataSource( ChartDataModel dm )
	{
		// remove ourselves as a listener
		if( this.dataSource instanceof ChartDataManageable )
		{
			((ChartDataManageable)this.dataSource).getChartDataManager().removeChartDataListener( this );
		}
	
		this.dataSource = dm;
		if( this.dataSource == null) 
		{
			// Clearing the source also discards all series and x values; 162 marks axes, chart
			// area and legend for a full rebuild.
			series = new Vector();
			if( autoLabel  &&  (chart != null) )
				chart.getChartLabelManager().clearAutoLabels( this );
			setX(null); // reset x values
			setChanged(true, 162);
			return;
		}
	
		
		
		// Save the batched state and set our batch state to true so that we don't get
		// all the individual updates - this way everything is done in a batch by the
		// call to setChanged at the end of this method
		boolean oldBatched = this.isBatched();
		// Batching here keeps the data handler reloads from each triggering a chart update;
		// setChanged without propagation plus restoring the old batch state below flushes
		// everything once.
		this.setBatched(true);

		this.getDataHandler().reset();
		this.getDataHandler().reloadAllPointLabels();
		this.getDataHandler().reloadAllSeriesLabels();
		this.getDataHandler().reloadDataSourceName();
			
		if( dataSource instanceof ChartDataManageable )
		{
			((ChartDataManageable) dataSource).getChartDataManager().addChartDataListener( this );
		}
		
		// A source that is neither editable nor manageable is dropped after loading, so later
		// editPoint calls treat the view as having no source and return true.
		if(!(dataSource instanceof EditableChartDataModel) && !(dataSource instanceof ChartDataManageable))
			dataSource = null;
	
		if( autoLabel  &&  (chart != null) )
			chart.getChartLabelManager().generateAutoLabels( this );
	
		setChanged(true, 162, false);
		this.setBatched(oldBatched);		
	}
	/** Toggles on whether to draw this ChartDataView on the front or back plane 
	 * @param drawFront	boolean value to toggle front/back state
	 */
	public void setDrawFrontPlane(boolean drawFront){
		drawFrontPlane = drawFront;
		
		setChanged(true, 2);
	}
	/**
	* set the drawing order of this ChartDataView
	* @param drawOrder the order in which to draw this ChartDataView
	*/
	public void setDrawingOrder(int drawOrder){
		// Drawing order must index into the chart's original data view list when a chart is set.
		if (drawOrder < 0 || (this.chart != null && drawOrder >= this.chart.getOriginalDataView().size())) 
			throw new IllegalArgumentException("DrawingOrder property for ChartDataView is out of range");

		drawingOrder = drawOrder;
		
		setChanged(true, 17);
	}	
	public void setFastUpdate( boolean b )
	{
		if( fastUpdate == b )
			return;
		fastUpdate = b;
	}
	
	public void setHoleValue(double newHolevalue){
		holeValue = newHolevalue;
		
		setChanged(true, 130);		
	}
	public void setInverted( boolean invert )
	{
		if( inverted == invert )
			return;
		inverted = invert;

		// 130 marks axes and the chart area; types 5 to 7 also mark the legend with 0x20.
		int x = 0;
		int y = 0;

		if(xaxis != null){
			xaxis.vertical = inverted;
		}				
		if(yaxis != null){
			yaxis.vertical = !inverted;
		}

		x = 130;
		if( chartType == JCChart.HILO || chartType == JCChart.HILO_OPEN_CLOSE || chartType == JCChart.CANDLE )
			y = 0x20;

		setChanged(true, x | y);
	}	
	/** Sets the name of this ChartDataView.
	 * A null input will cause the name to remain unchanged.
	 * @param s The name of this ChartDataView.
	 */
	public void setName(String s){
		// A null name never replaces the current one but still marks the view as changed.
		if (name != null && name.equals(s))
			return;
		
		if(s != null)
			name = s;
			
		setChanged(true, 33);
	}
	public void setOutlineColor( Color c )
	{
		if( outlineColor == c )
			return;
		outlineColor = c;

		setChanged(true, 34);
	}
	/** Set this ChartDataView's parent - this function will fix the x,y axes
	 * if they don't belong to the parent's chart area.
     * @param jCChart 
     *
     */
    public void setParent(JCChart jCChart)
    {
		chart = jCChart;
		if( chart != null  &&  chart.getChartArea() != null)
		{
			// Axes not owned by the parent's chart area are replaced by its first x and y axes.
			if (this.xaxis == null || !this.chart.getChartArea().getXAxes().contains(this.xaxis))
				this.xaxis = this.chart.getChartArea().getXAxis(0);	
			if (this.yaxis == null || !this.chart.getChartArea().getYAxes().contains(this.yaxis))
				this.yaxis = this.chart.getChartArea().getYAxis(0);
		}		

		setChanged(true, 2, false);
	}
/**
	This flag is used when a ChartDataView is plotted and the resolving pick is to occur. 
	This flag tells the picker what to focus on when trying to find a matching value. 
	@param pick the pick focus
	*/
	public void setPickFocus(int pick){ pickFocus = pick; }
	public void setPointLabel( int i, String label) {
		if( i < 0  ||  i >= pointLabels.size() )
			throw new IllegalArgumentException("Invalid point label index");
		pointLabels.set(i, label);
		setChanged(true, 130);
	}
	public void setPointLabels( List l )
	{
		pointLabels = l;
		setChanged(true, 130);
	}
/**
	Set the series to this chart data view.
*/
	public void setSeries( int seriesIndex, ChartDataViewSeries s )
	{
		if( (seriesIndex < 0)  ||  (seriesIndex >= series.size()) )
			throw new IllegalArgumentException(ERRMSG_INVALID_SERIES_INDEX);
	
		series.set(seriesIndex, s);
		if(autoLabel && (chart != null))
		{
			// Auto labels are refreshed for every point of the new series, up to and including
			// maxIndex.
			for(int i=0; i<=s.maxIndex(); i++)
			{
				chart.getChartLabelManager().setAutoLabelText(this, seriesIndex, i);
			}
		}
	
		setChanged(true, 162);
	}

/**
	Set the series to this chart data view.
*/
	public void setSeries( List series )
	{
		if(autoLabel && (chart != null))
			chart.getChartLabelManager().removeAutoLabels( this );

		// The list is copied, so later changes to the caller's list do not affect this view.
		if( series == null  )
			this.series = new Vector();
		else
			this.series = new Vector(series);
	
		if( autoLabel && (chart != null) )
			chart.getChartLabelManager().generateAutoLabels( this );
	
		if(chart != null)
		{
			// Create the other style which is used for pie charts.
			if((this.chartType == JCChart.PIE))
			{
				((JCPieChartFormat)this.getChartFormat()).getOtherStyle();
			}
	
			// Styles are created for every series up front so each series has one once a chart is
			// set.
			for(int i=0; i<this.series.size(); i++)
				this.getChartStyle(i);
		}
	
		setChanged(true, 162);
	}

	/**
	* Stores transient drawing data for this ChartDataView and marks the legend as changed.
	* @param transientData the data to store
	*
	*/	
	void setTransientData(Object transientData) {
		this.transientData = transientData;
		if( chart != null && chart.getLegend() != null )
			chart.getLegend().setChanged(true, 2, false);		
	}

	/** Visibility of a dataview determines whether or not it will be painted on the screen.
	 * @param b State of ChartDataView visibility.
	 */
	public void setVisible(boolean b)
	{
		if( visible == b )
			return;
		setVisibleInLegend( b );
		visible = b;
	
		setChanged(true, 2);
	}

	/** Sets whether or not a data view will be shown in the legend. 
	 * @param b Boolean value to the visibility of the dataview.
	 * 
	 */
	public void setVisibleInLegend(boolean b){
		if(b == visibleInLegend)
			return;
			
		visibleInLegend = b;
		
		setChanged(true, 32);
	}
	void setX( double[] x ) { xvalues = x; }
	public void setXAxis(JCAxis axis)
	{
		xaxis	= axis;
		setChanged(true, 130);
	}
	public void setYAxis(JCAxis axis)
	{
		yaxis	= axis;
		setChanged(true, 130);
	}
	/** Returns the name of this ChartDataView, or a default string if it has none.
	 * @return string representation of the chart data view
	 */
	public String toString()
	{
		String s = getName();
		return (s == null)  ?  JCChartBundle.string("com.klg.jclass.chart.Key142")
							: s;
	}
/**
	Converts the given data coordinates to absolute pixel coordinates
	relative to this data view and its axes.

	@param x x coordinate of the point (in data (axis) coordinates)
	@param y y coordinate of the point (in data (axis) coordinates)
	@return Point representing the same position in pixel coordinates
*/
	public Point unmap( double x, double y )
	{
		Rectangle dr = chart.getChartArea().getDrawingArea();
		Point adjust = chart.getChartArea().getLocation();
		Point pl = new Point(dr.x + adjust.x, dr.y + adjust.y);
	
		if(xaxis != null){
			if(xaxis.vertical)
				pl.y += xaxis.toPixel(x);
			else
				pl.x += xaxis.toPixel(x);
		}
		if(yaxis != null){
			if(yaxis.vertical)
				pl.y += yaxis.toPixel(y);
			else
				pl.x += yaxis.toPixel(y);
		}
		
		return pl;
	}	
	/**
 * 
 * @param aStream 
 * @throws IOException 
 *
 */
	private void writeObject( ObjectOutputStream aStream )throws IOException
	{
		// Objects are serialized as changed with flag 2, so a deserialized view needs a redraw;
		// the live view's flags are restored afterwards.
		boolean oldChanged = this.changed;
		this.changed = true;
		int oldFlag = this.changedFlag;
		this.changedFlag = 2;

		aStream.defaultWriteObject();
	
		this.changed = oldChanged;
		this.changedFlag = oldFlag;
	}
	
}

// End ChartDataView.java
