/*
 * Chart data model that stores X and Y series arrays, labels, a name and a hole value, and serves
 * them through getters. When cloneArrays is true, each array getter returns a copy of the stored
 * array; otherwise it returns the stored array itself. The object acts as its own data manager.
 */
package com.klg.jclass.chart.data;

import com.klg.jclass.chart.ChartDataManageable;
import com.klg.jclass.chart.ChartDataManager;
import com.klg.jclass.chart.ChartDataModel;
import com.klg.jclass.chart.ChartDataSupport;
import com.klg.jclass.chart.HoleValueChartDataModel;
import com.klg.jclass.chart.LabelledChartDataModel;

import java.io.Serializable;

public class BaseDataSource extends ChartDataSupport
	implements ChartDataModel,	LabelledChartDataModel,
				HoleValueChartDataModel, ChartDataManageable, Serializable
{
	protected double[][] xvalues = null;
	protected double[][] yvalues = null;

	protected String 	name = null;
	protected String[] 	seriesLabels = null;
	protected String[] 	pointLabels = null;

	/**
	 * Double.MAX_VALUE is the default hole value; ChartDataSourceUtil writes a HOLE line only when
	 * the value differs from it.
	 */
	protected double holeValue = Double.MAX_VALUE;
	protected boolean cloneArrays = false;

	protected double[] cloneCheck(double[] arg){
		return (cloneArrays && arg != null ?
				(double[])arg.clone() : arg);
	}

	protected String[] cloneCheck(String[] arg){
		return (cloneArrays && arg != null ?
				(String[])arg.clone() : arg);
	}

	public ChartDataManager getChartDataManager()
	{
		return this;
	}

	public boolean getCloneArrays(){
		return cloneArrays;
	}

	public String getDataSourceName()
	{
		return name;
	}

	public double getHoleValue()
	{
		return holeValue;
	}

	/**
	 * The series count comes from yvalues alone, whatever the size of xvalues.
	 */
	public int getNumSeries()
		{ return yvalues == null ? 0 : yvalues.length; }

	public String[] getPointLabels()
		{ return cloneCheck(pointLabels);  }

	public String[] getSeriesLabels()
		{ return cloneCheck(seriesLabels); }

	public double[] getXSeries(int s)
	{
		if (xvalues == null)
		{
			return null;
		}
		if (xvalues.length <= 0)
		{
			return null;
		}

		// An index past the X arrays falls back to series 0, so one shared X array serves every Y
		// series; with a single X array, getXSeries(3) returns xvalues[0].
		return (s >= xvalues.length ?
			cloneCheck(xvalues[0]) :
			cloneCheck(xvalues[s]));
	}

	public double[] getYSeries(int s)
	{
		return (yvalues == null || s >= yvalues.length ? null :
					cloneCheck(yvalues[s]));
	}

	public void setCloneArrays(boolean cloneArrays){
		this.cloneArrays = cloneArrays;
	}
}
