package com.klg.jclass.chart.data;

import com.klg.jclass.chart.EditableChartDataModel;

/**
 * An editable data source whose Y values can be changed one at a time.
 */
public class JCEditableDataSource
    extends JCDefaultDataSource implements EditableChartDataModel
{
    /**
     * Construct a chart data source filled with default sample data.
     */
    public JCEditableDataSource()
    {
	super();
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
    public JCEditableDataSource(double[][] xvalues, double[][] yvalues,
				String[] pointLabels,
				String[] seriesLabels, String name)
    {
	super(xvalues, yvalues, pointLabels, seriesLabels, name);
    }

    /**
     * Change a Y value within the data model
     *
     */
    public boolean setDataItem(int series, int point, double value)
    {
	// A negative index is not checked here and throws ArrayIndexOutOfBoundsException.
	if(this.yvalues.length <= series)
	    return false;
	if(this.yvalues[series].length <= point)
	    return false;
	
	// The value is written straight into the shared array and no chart data event is fired.
	this.yvalues[series][point] = value;
	
	return true;
    }
}
