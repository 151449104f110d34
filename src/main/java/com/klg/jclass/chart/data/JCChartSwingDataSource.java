package com.klg.jclass.chart.data;

import com.klg.jclass.chart.ChartDataManageable;
import com.klg.jclass.chart.ChartDataManager;
import com.klg.jclass.chart.ChartDataSupport;
import com.klg.jclass.chart.EditableChartDataModel;
import com.klg.jclass.chart.HoleValueChartDataModel;
import com.klg.jclass.chart.LabelledChartDataModel;

import java.io.Serializable;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * Adapts a Swing TableModel to the chart: each table column is one Y series and each row one
 * point, with X values generated from the row count.
 */
public class JCChartSwingDataSource
    extends ChartDataSupport implements EditableChartDataModel, LabelledChartDataModel, HoleValueChartDataModel, 
    TableModelListener, ChartDataManageable, java.io.Serializable
{
    protected TableModel tableModel = null;
    protected String pLabels[] = null;
    protected String dsName = "Legend";
    
    /**
     * Creates a new JCChartSwingDataSource object.
     */
    public JCChartSwingDataSource()
    {
	super();
    }

    /**
     * Constructor that takes a Swing <code>TableModel</code> object
     */
    public JCChartSwingDataSource(TableModel model)
    {
	super();
	this.tableModel = model;
	// Registering here means table edits reach the chart through tableChanged; a null model throws
	// at this line.
	this.tableModel.addTableModelListener(this);
    }

    /**
     * Constructor that takes a Swing <code>TableModel</code> object and 
     * sets the point labels and datasource name to the values given in the 
     * corresponding parameters.
     */
    public JCChartSwingDataSource(TableModel model, String[] labels, String name)
    {
	super();
	this.tableModel = model;
	// Same listener registration as the one-argument constructor, so this one also throws on a
	// null model.
	this.tableModel.addTableModelListener(this);
	
	this.pLabels = labels;
	this.dsName = name;
    }

    /**
     * This source manages its own chart data, so it hands back itself.
     */
    public ChartDataManager getChartDataManager()
    {
	return this;
    }
    
    /**
     * Returns the name of datasource.
     */
    public String getDataSourceName() { return dsName; }

    /**
     * Returns the hole value of this data source. Empty table cells
     * are reported with this value.
     *
     * @return <code>Double.MAX_VALUE</code> always.
     * 
     * @see com.klg.jclass.chart.ChartDataManageable
     */
    public double getHoleValue() { return Double.MAX_VALUE; }

    /**
     * Returns number of data series.
     *
     * The number of data series is equal to the number of columns
     * in the underlying <code>TableModel</code>
     *
     * @return the number of Y data series
     */
    public int getNumSeries()
    {
	// With no model attached the source reports zero series, and the other getters return null or
	// false.
	if(tableModel == null)
	    return 0;
	
	return tableModel.getColumnCount();
    }

    /**
     * Returns the point labels of this data source.
     */
    public String[] getPointLabels()
    {
	return pLabels;
    }

    /**
     * Returns series labels in the underlying <code>TableModel</code>
     * object.
     */
    public String[] getSeriesLabels()
    {
	if(tableModel == null)
	    return null;
	
	int s = tableModel.getColumnCount();
	if(s == 0)
	    return null;
	
	// Column names that are blank after trimming become null entries, so they are treated as
	// unlabelled series.
	String[] json = new String[s];
	for(int i = 0; i < json.length; i++) {
	    String tmp = tableModel.getColumnName(i);
	    if(tmp.trim().length() == 0)
		json[i] = null;
	    else
		json[i] = tmp;
	}
	
	return json;
    }

    /**
     * Returns X series, for a given data series index (<code>series</code>).
     *
     * @param series Series index to get the X series from.
     */
    public double[] getXSeries(int series)
    {
	if(tableModel == null)
	    return null;
	
	// The series index is ignored: every series shares one generated X series sized to the row
	// count.
	double [][] xvals = ChartDataSourceUtil.generateSingleXSeries(tableModel.getRowCount());
	
	return xvals[0];
    }

    /**
     * Returns Y series, for a given data series index (<code>series</code>).
     *
     * @param series Series index to get the Y series from.
     */
    public double[] getYSeries(int series)
    {
	if(tableModel == null)
	    return null;

	int s = tableModel.getRowCount();
	// An empty table yields null rather than a zero-length array.
	if(s == 0)
	    return null;
	
	double[] outvals = new double[s];
	for(int i = 0; i < s; i++) {
	    // The series index is used as the column index, so it must be below getColumnCount().
	    Object tmp = tableModel.getValueAt(i, series);
	    if(tmp == null) {
		// A null cell becomes the hole value, Double.MAX_VALUE, so it is drawn as a gap and not as
		// zero.
		outvals[i] = getHoleValue();
		continue;
	    } else if(tmp instanceof Number)
		outvals[i] = ((Number)tmp).doubleValue();
	    else
		try {
		    if(tmp instanceof String)
			outvals[i] = Double.parseDouble((String) tmp);
		    else
			outvals[i] = Double.parseDouble(tmp.toString());
		} catch(Exception e ) {
		    // Any cell text that does not parse as a double is plotted as 0.0, not as a hole.
		    outvals[i] = 0.0;
		}
	}
	return outvals;
    }

    /**
     * Set a single piece of the data.
     * @param series series index to modify
     * @param point point index to modify
     * @param value new value
     * @return true if value was set
     */
    public synchronized boolean setDataItem(int series, int point, double value)
    {
	if(tableModel == null)
	    return false;
	
	// Only a negative series is rejected here; the point index and an upper series bound go
	// straight to the table model.
	if(series < 0)
	    return false;
	
	tableModel.setValueAt(new Double(value), point, series);
	
	return true;
    }

    /**
     * Set the name for this datasource.
     * @param name the name of this datasource
     */
    public void setDataSourceName(String name)
    {
	dsName = name;
    }

    /**
     * Set point labels on this data source
     * @param pLabels point labels
     */
    public void setPointLabels(String[] pLabels)
    {
	this.pLabels = pLabels;
    }

    public void tableChanged(TableModelEvent e)
    {
	int firstRow = e.getFirstRow();
	
	// A first row of -1 is reported here as a whole-table change, so the whole chart data is
	// rebuilt.
	if(firstRow == -1){
	    // then the table has changed:
	    // colCount and/or rowCount may have changed
	    fireChartDataEvent(12, 0, 0);
	    return;
	}
	
	int type = e.getType();
	int column = e.getColumn();
	boolean allRowsChanged = false;
	int rowCount = 0;
	// A last row of Integer.MAX_VALUE means every row changed; otherwise, for example, rows 3 to 5
	// give a rowCount of 3.
	if(e.getLastRow() == Integer.MAX_VALUE)
	    allRowsChanged = true;
	else
	    rowCount = e.getLastRow() - firstRow + 1;

	if(type == TableModelEvent.UPDATE){
	    if(column == TableModelEvent.ALL_COLUMNS){
		// then we don't know which is the kind of event that occurred
		fireChartDataEvent(12, 0, 0);
	    } else {
		// Both branches fire the same single-series event for the changed column, so the row range
		// does not affect the result.
		if(allRowsChanged){
		    fireChartDataEvent(1, column, 0);
		} else {
		    fireChartDataEvent(1, column, 0);
		}
	    }
	} else if(type == TableModelEvent.INSERT){
	    // since we cannot simply insert a set of rows into an existing series,
	    // the whole data is invalidated
	    fireChartDataEvent(12, 0, 0);
	} else if(type == TableModelEvent.DELETE){
	    // deleting rows needs the entire chart model to be redone
	    fireChartDataEvent(12, 0, 0);
	}
    }
}
