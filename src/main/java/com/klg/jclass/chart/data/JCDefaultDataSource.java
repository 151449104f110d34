package com.klg.jclass.chart.data;

import com.klg.jclass.chart.ChartDataEvent;
import com.klg.jclass.chart.JCChartBundle;

/**
 * Default data source for the JClass Chart control.
 * Changes to the model data are communicated to all
 * registered listeners using the
 * {@link com.klg.jclass.chart.ChartDataEvent ChartDataEvent}
 * class.
 */
public class JCDefaultDataSource
    extends BaseDataSource
{
    /**
     * When true, a missing X series is always generated as one shared series from the first Y
     * series length.
     */
    protected boolean suppressMultipleGeneration = false;
    
    private static final String QUOTE = "'";
    private static final String NL = "\n";
    private static final String BLANK = " ";
    private static final String COMMENT = "#";

	private static final String commentLine1 = COMMENT + BLANK + JCChartBundle.string("com.klg.jclass.chart.Key167") + NL;
	private static final String commentLine2 = COMMENT + BLANK + JCChartBundle.string("com.klg.jclass.chart.Key168") + NL;
	private static final String commentLine3 = COMMENT + BLANK + JCChartBundle.string("com.klg.jclass.chart.Key169") + NL;
	private static final String commentLine4 = COMMENT + BLANK + JCChartBundle.string("com.klg.jclass.chart.Key170") + NL;

    /**
     * Sample data for the no-argument constructor: four series of five points, shared by reference
     * by every such instance.
     */
    protected static double[][] defaultY = {
	{ 20,	22,	19,	24,	25 },
	{ 8,	12,	10,	12,	15 },
	{ 10,	16,	17,	15,	23 },
	{ 16,	19,	15,	22,	18 }
    };


    /**
     * Construct a chart data source filled with default sample data
     * and generated labels.
     */
    public JCDefaultDataSource()
    {
        this(null, defaultY, null, null, null);
        // The labels are generated after check(), because the point label count is taken from the
        // generated X series.
        generateLabels();
    }

    /**
     * Construct a <code>ChartDataModel</code> from the specified
     * data.  If no x series is given, one is generated from the
     * y series.
     * <p>
     * The arrays of data are not copied by this
     * data model: they are kept as references.
     *
     * @param xvalues the X series of data values used for plotting
     * @param yvalues the Y series of data values used for plotting
     * @param pointLabels labels for each point
     * @param seriesLabels labels for each series
     * @param name the name of this data source used in the legend
     */
    public JCDefaultDataSource(double[][] xvalues, double[][] yvalues,
				String[] pointLabels,
				String[] seriesLabels, String name)
    {
        this.xvalues = xvalues;
        this.yvalues = yvalues;
        this.pointLabels = pointLabels;
        this.seriesLabels = seriesLabels;
	this.name = name;
	check();
    }
    
    public String buildDataSourceString()
    {
	return ChartDataSourceUtil.buildDataSourceString(this);
    }
    
    // If no x series was set, one is generated. A single x series is
    // generated when all y series have the same number of points or
    // suppressMultipleGeneration is set; otherwise one per y series.
    protected void check()
    {
	// Null or empty Y data leaves xvalues unset, possibly null.
	if(yvalues == null || yvalues.length <= 0)
            return;
        
	if(xvalues == null){
	    if(this.suppressMultipleGeneration){
		if(yvalues != null && yvalues.length > 0)
		    xvalues = ChartDataSourceUtil.generateSingleXSeries(yvalues[0].length);
		else
		    xvalues = null;
		return;
	    }
	    
	    int nPoints = yvalues[0].length;
	    boolean same = true;

	    // Ragged Y series, for example lengths 5 and 3, get one generated X series per Y series.
	    for(int i = 1; i < yvalues.length; i++) {
	        if(yvalues[i].length != nPoints) {
	            same = false;
	            break;
	        }
	    }
	    if(same) {
	        if(yvalues != null && yvalues.length > 0)
		    xvalues = ChartDataSourceUtil.generateSingleXSeries(yvalues[0].length);
	        else
		    xvalues = null;
	    } else
		xvalues = ChartDataSourceUtil.generateMultipleXSeries(yvalues);
	}
    }
    
    /**
     * Generates seriesLabels, pointLabels, and name
     */
    protected void generateLabels()
    {
	
	name = new String(JCChartBundle.string("com.klg.jclass.chart.Key165"));
	if(yvalues == null) {
	    return;
	}
	
	String label;

	seriesLabels = new String[getNumSeries()];
	for(int ii = 0; ii < seriesLabels.length; ii++)
	    {
		label = JCChartBundle.string("com.klg.jclass.chart.Key127") + (ii+1);
		seriesLabels[ii] = label;
	    }

        // The point label count is taken from X series 0 only, so with ragged data it matches only
        // that series.
        pointLabels = new String[getXSeries(0).length]; // assumes homogeneity!
	for (int jj = 0; jj < pointLabels.length; jj++)
	{
	    label = JCChartBundle.string("com.klg.jclass.chart.Key166") + (jj);
	    pointLabels[jj] = label;
	}
    }

    /**
     * Sets a complete set of X and Y data. If the data is not homogenous,
     * each row (series) may have its own number of elements.
     *
     * @param xvalues The collection of x value series
     * @param yvalues The collection of y value series
     */
    public void setData(double[][] xvalues, double[][] yvalues)
    {
        this.xvalues = xvalues;
        this.yvalues = yvalues;
	
	check();
	
	// Event type 12 is the same whole-data change that JCChartSwingDataSource fires for structural
	// table changes.
	updateChart(12, 0, 0);
    }

    /**
     * Set the name of this data source.
     *
     * @param name the name of the data source
     */
    public void setName(String name)
    {
	this.name = name;
    }

    /**
     * Set the pointLabels for this data source.
     * @param pointLabels names for each point
     */
    public void setPointLabels(String [] pointLabels)
    {
        this.pointLabels = pointLabels;
        updateChart(6, 0, 0);
    }

    /**
     * Set the series labels on this data source
     * @param seriesLabels names for each series
     */
    public void setSeriesLabels(String [] seriesLabels)
    {
        this.seriesLabels = seriesLabels;
	updateChart(8, 0, 0);
    }

    /**
     * Set the X series in the data source
     * @param series series index to set the data to
     * @param values new X series
     */
    public void setXSeries(int series, double[] values)
    {
	// An index past the end grows the array, filling the gap with null series; the grown array is
	// a new object.
	if(series >= xvalues.length){
	    double[][] tmpVal = new double[series+1][];
	    System.arraycopy(xvalues, 0, tmpVal, 0, xvalues.length);
	    for(int i = xvalues.length; i <= series; i++)
		tmpVal[i] = null;
	    xvalues = tmpVal;
	    xvalues[series] = values;
	    updateChart(12, 0, 0);
	} else {
	    xvalues[series] = values;
	     updateChart(1, series, 0);
	}
    }


    /**
     * Set the Y series in the data source
     * @param series series index to set the data to
     * @param values new Y series
     */
    public void setYSeries(int series, double[] values)
    {
	if(series >= yvalues.length){
	    double[][] tmpVal = new double[series+1][];
	    System.arraycopy(yvalues, 0, tmpVal, 0, yvalues.length);
	    for(int i = yvalues.length; i <= series; i++)
		tmpVal[i] = null;
	    yvalues = tmpVal;
	    yvalues[series] = values;
	    updateChart(12, 0, 0);
	} else {
	    yvalues[series] = values;
	     updateChart(1, series, 0);
	}
    }

    protected void updateChart(int type, int s, int p)
    {
	try
	    {
		// Listener exceptions are printed and swallowed, so a failing listener does not stop the
		// caller.
		fireChartDataEvent(new ChartDataEvent(this, type, s, p));
	    }
	catch (Exception e)
	    {
		e.printStackTrace(System.out);
	    }
    }
}
