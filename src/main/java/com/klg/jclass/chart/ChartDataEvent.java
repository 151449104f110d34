package com.klg.jclass.chart;

import java.util.EventObject;

/**
 * Describes a change to a data model. The type tells what changed (see
 * ChartDataView.chartDataChange); the series and point indexes tell where.
 */
public class ChartDataEvent extends EventObject
{
	protected int type;
	protected int seriesIndex;
	protected int pointIndex;

	/**
	 * The source is whatever object fires the event; ChartDataSupport's own fire method passes
	 * itself, not the data model.
	 */
	public ChartDataEvent(Object source, int type, int seriesIndex, int pointIndex)
	{
		super(source);
		this.type = type;
		this.seriesIndex = seriesIndex;
		this.pointIndex = pointIndex;
	}

	public int getType() { return type; }

	public int getSeriesIndex() { return seriesIndex; }

	public int getPointIndex() { return pointIndex; }
}
