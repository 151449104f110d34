package com.klg.jclass.chart;

import java.io.Serializable;

/**
 * Identifies a data point: the view, the series (and its index) and the point index.
 * A pick result also tells how far, in pixels, the pick point was from the data point.
 */
public class JCDataIndex implements Serializable
{
	ChartDataView dataView = null;
	ChartDataViewSeries series = null;
	/**
	 * A value of -1 for point or seriesIndex means none. A distance of MAX_VALUE means no pick
	 * distance has been set.
	 */
	int point = -1;
	int seriesIndex = -1;
	int distance = Integer.MAX_VALUE;

	public JCDataIndex()
	{
	}

	/**
	 * Here point comes first, unlike in the four-argument constructor. The view is taken from the
	 * series; a null series leaves it null.
	 */
	public JCDataIndex(int point, ChartDataViewSeries series, int seriesIndex)
	{
		this.point = point;
		this.series = series;
		this.seriesIndex = seriesIndex;
		if (series != null)
			dataView = series.getParent();
	}

	/**
	 * The view is stored as given and is not checked against the series.
	 */
	public JCDataIndex(ChartDataView dataView, ChartDataViewSeries series, int seriesIndex, int point)
	{
		this.dataView = dataView;
		this.series = series;
		this.seriesIndex = seriesIndex;
		this.point = point;
	}

	public ChartDataView getDataView() { return dataView; }
	public void setDataView(ChartDataView dataView) { this.dataView = dataView; }
	public ChartDataViewSeries getSeries() { return series; }
	public int getPoint() { return point; }
	public void setPoint(int point) { this.point = point; }
	public int getSeriesIndex() { return seriesIndex; }
	public void setSeriesIndex(int seriesIndex) { this.seriesIndex = seriesIndex; }
	public int getDistance() { return distance; }
	public void setDistance(int distance) { this.distance = distance; }
}
