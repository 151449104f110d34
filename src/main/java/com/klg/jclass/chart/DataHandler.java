package com.klg.jclass.chart;

import java.util.Arrays;
import java.util.Vector;

/**
 * Copies the data of a view's data source into the view: its series, point labels, series
 * labels, name and hole value. ChartDataView calls it when the source is set and for each change
 * event of the source.
 */
class DataHandler
{
	protected ChartDataView view;
	/** Set by each reload, so editPoint knows whether the source told its listeners. */
	private boolean reloaded;

	DataHandler(ChartDataView view)
	{
		this.view = view;
	}

	/**
	 * Rebuilds the series from the source. Series that exist already are kept (with their
	 * visibility and drawn range) and get the new values; all get the source's labels, since a
	 * new series (a table column added) brings its own.
	 */
	void reset()
	{
		ChartDataModel dm = view.dataSource;
		reloadHoleValue();
		int n = dm.getNumSeries();
		Vector old = view.series;
		Vector series = new Vector();
		for (int i = 0; i < n; i++) {
			// An existing series at the same index is reused and keeps its settings. Old series
			// past n are dropped.
			ChartDataViewSeries s = (i < old.size()) ? (ChartDataViewSeries)old.get(i)
								: new ChartDataViewSeries();
			s.init(dm.getXSeries(i), dm.getYSeries(i), view);
			// The drawing order is reset to the source's order.
			s.setDrawingOrder(i);
			series.add(s);
		}
		view.series = series;
		// Styles are made in series order, as setSeries does, so colours don't depend on
		// which series is drawn first.
		if (view.chart != null)
			for (int i = 0; i < n; i++)
				view.getChartStyle(i);
		// The first series' x values are the view's x values. With no series the view gets null.
		view.setX(n > 0 ? dm.getXSeries(0) : null);
		reloadAllSeriesLabels();
		// This sets reloaded, which editPoint checks.
		dataChanged();
	}

	/**
	 * Reloads everything: series, labels, name and hole value.
	 */
	void reload()
	{
		reset();
		reloadAllPointLabels();
		reloadAllSeriesLabels();
		reloadDataSourceName();
	}

	void reloadPoint(int series, int point)
	{
		// The whole series is reloaded even when only one point changed.
		reloadSeries(series);
	}

	void reloadSeries(int series)
	{
		// A series index past the view's series means the source grew, so everything is rebuilt.
		if (series >= view.series.size()) {
			reset();
			return;
		}
		ChartDataModel dm = view.dataSource;
		((ChartDataViewSeries)view.series.get(series)).init(dm.getXSeries(series),
			dm.getYSeries(series), view);
		// Series 0 carries the view's x values, so they follow it.
		if (series == 0)
			view.setX(dm.getXSeries(0));
		dataChanged();
	}

	void addSeries()
	{
		insertSeries(view.series.size());
	}

	void insertSeries(int series)
	{
		ChartDataModel dm = view.dataSource;
		ChartDataViewSeries s = new ChartDataViewSeries();
		// The source must already hold a series at this index.
		s.init(dm.getXSeries(series), dm.getYSeries(series), view);
		s.setDrawingOrder(series);
		// Series after this index move up by one.
		view.series.add(series, s);
		reloadSeriesLabel(series);
		dataChanged();
	}

	void removeSeries(int series)
	{
		view.series.remove(series);
		dataChanged();
	}

	/**
	 * Points were appended to the source's series: all series get their new values.
	 */
	void appendData()
	{
		// A different series count means series were added or removed as well, so everything is
		// rebuilt.
		if (view.dataSource.getNumSeries() != view.series.size()) {
			reset();
			return;
		}
		for (int i = 0; i < view.series.size(); i++)
			reloadSeries(i);
	}

	void reloadAllPointLabels()
	{
		String[] labels = getPointLabels();
		// A source without labels leaves an empty list, never null.
		view.pointLabels = (labels == null) ? new Vector() : new Vector(Arrays.asList(labels));
	}

	void reloadPointLabel(int point)
	{
		String[] labels = getPointLabels();
		// A point past the source's labels changes nothing.
		if (labels == null || point >= labels.length)
			return;
		// If the view's list is too short to set this entry, the whole list is reloaded instead.
		if (point < view.pointLabels.size())
			view.pointLabels.set(point, labels[point]);
		else
			reloadAllPointLabels();
	}

	/**
	 * A source without labels leaves the series without labels, so the legend shows their names.
	 * The label is set without notifying the view: its caller reports the change once.
	 */
	void reloadAllSeriesLabels()
	{
		for (int i = 0; i < view.series.size(); i++)
			reloadSeriesLabel(i);
	}

	void reloadSeriesLabel(int series)
	{
		String[] labels = (view.dataSource instanceof LabelledChartDataModel)
			? ((LabelledChartDataModel)view.dataSource).getSeriesLabels() : null;
		ChartDataViewSeries s = (ChartDataViewSeries)view.series.get(series);
		// The label is null when the source has none for this series.
		s.label = (labels == null || series >= labels.length) ? null : labels[series];
	}

	/**
	 * The view keeps its name when the source has none.
	 */
	void reloadDataSourceName()
	{
		if (!(view.dataSource instanceof LabelledChartDataModel))
			return;
		String name = ((LabelledChartDataModel)view.dataSource).getDataSourceName();
		if (name != null)
			view.name = name;
	}

	void changeChartType(int chartType)
	{
		view.setChartType(chartType);
	}

	/**
	 * The view keeps its hole value when the source names none.
	 */
	void reloadHoleValue()
	{
		if (view.dataSource instanceof HoleValueChartDataModel)
			view.holeValue = ((HoleValueChartDataModel)view.dataSource).getHoleValue();
	}

	/**
	 * Changes a value in the source. A source that sends no event for it (JCEditableDataSource)
	 * has its listeners, this view among them, told here.
	 */
	boolean editPoint(int series, int point, double value)
	{
		ChartDataModel dm = view.dataSource;
		// This is cleared before the edit. If the source's own event reloads this view during
		// setDataItem, dataChanged sets it again and no second notice is sent.
		reloaded = false;
		// The source must be an EditableChartDataModel; any other source throws ClassCastException
		// here.
		if (!((EditableChartDataModel)dm).setDataItem(series, point, value))
			return false;
		if (!reloaded) {
			// The event goes out through the source, so every listener sees the edit, not just
			// this view.
			if (dm instanceof ChartDataSupport)
				((ChartDataSupport)dm).fireChartDataEvent(0, series, point);
			else
				reloadPoint(series, point);
		}
		view.setChanged(true, 34);
		return true;
	}

	private String[] getPointLabels()
	{
		return (view.dataSource instanceof LabelledChartDataModel)
			? ((LabelledChartDataModel)view.dataSource).getPointLabels() : null;
	}

	/**
	 * The axis limits follow the data, so the axes are marked; the view reports the change.
	 */
	private void dataChanged()
	{
		reloaded = true;
		view.setChanged(true, 128, false);
	}
}
