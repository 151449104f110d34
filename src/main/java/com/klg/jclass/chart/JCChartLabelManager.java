package com.klg.jclass.chart;

import com.klg.jclass.util.JCNumberUtil;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Keeps the chart labels of a chart, and the automatic labels of the data views that have
 * auto labelling on (one label per data point, showing its y value).
 */
public class JCChartLabelManager implements Serializable
{
	/** Distance in pixels within which the mouse rests on the point of a dwell label. */
	static final int DWELL_RADIUS = 5;

	protected JCChart chart;
	protected Vector chartLabels = new Vector();
	/** Auto labels per data view: a Vector of JCChartLabel. */
	protected Hashtable autoLabels = new Hashtable();

	public JCChartLabelManager(JCChart chart)
	{
		this.chart = chart;
	}

	public List getChartLabels() { return chartLabels; }

	public void addChartLabel(JCChartLabel label)
	{
		// A duplicate is ignored, so its component is never added to the chart twice.
		if (chartLabels.contains(label)) return;
		chartLabels.add(label);
		label.setParentChart(chart);
		// Index 0 puts the component in front of the chart's other children.
		chart.add(label.getComponent(), 0);
		// This must come after setParentChart, because setChanged does nothing without a parent.
		label.setChanged(true, 2);
	}

	public void removeChartLabel(JCChartLabel label)
	{
		// A label this manager does not hold is ignored.
		if (!chartLabels.remove(label)) return;
		chart.remove(label.getComponent());
		// Once the parent is null the label can report nothing, so the chart is repainted here.
		label.setParentChart(null);
		chart.repaint();
	}

	/** Places all labels; called by the chart's layout. */
	void layoutLabels()
	{
		for (int i = 0; i < chartLabels.size(); i++)
			((JCChartLabel) chartLabels.get(i)).layout();
	}

	/**
	 * Shows the dwell labels whose point is within DWELL_RADIUS pixels of p (relative to the
	 * chart; null for none) and hides the others.
	 */
	void showDwellLabels(Point p)
	{
		for (int i = 0; i < chartLabels.size(); i++) {
			JCChartLabel l = (JCChartLabel) chartLabels.get(i);
			if (!l.isDwellLabel()) continue;
			// When p is null, a stays null and every dwell label is hidden.
			Point a = (p == null) ? null : l.attachPoint();
			boolean on = a != null && a.distance(p) <= DWELL_RADIUS;
			// Only labels whose shown state changes are placed again.
			if (on != l.dwellShown) {
				l.dwellShown = on;
				l.layout();
			}
		}
	}

	/**
	 * Draws the line of each connected label shown, from its attach point to the nearest point
	 * of its component.
	 */
	void paintLines(Graphics g)
	{
		for (int i = 0; i < chartLabels.size(); i++) {
			JCChartLabel l = (JCChartLabel) chartLabels.get(i);
			Point a = l.attachPoint();
			if (!l.isConnected() || !l.getComponent().isVisible() || a == null) continue;
			Rectangle r = l.getComponent().getBounds();
			g.setColor(l.getComponent().getForeground());
			// The end is the attach point clamped into the component's bounds. Example: bounds x
			// 80 to 119, attach x 50, end x 80. With attach x 100 the end is at x 100, inside the
			// component.
			g.drawLine(a.x, a.y, Math.max(r.x, Math.min(a.x, r.x + r.width - 1)),
				Math.max(r.y, Math.min(a.y, r.y + r.height - 1)));
		}
	}

	private Vector autoList(ChartDataView view)
	{
		Vector v = (Vector) autoLabels.get(view);
		if (v == null) {
			v = new Vector();
			autoLabels.put(view, v);
		}
		return v;
	}

	/** Adds auto labels for a point of a series, or for all its points when point is -1. */
	public void addAutoLabels(ChartDataView view, int series, int point)
	{
		// An out-of-range series is ignored. A single point is not range-checked; its label gets
		// no attach point, stays hidden and gets empty text.
		if (series < 0 || series >= view.getNumSeries()) return;
		int first = point, last = point;
		if (point < 0) {
			first = 0;
			last = view.getSeries(series).maxIndex();
		}
		for (int p = first; p <= last; p++) {
			JCChartLabel l = new JCChartLabel();
			l.dataView = view;
			l.dataIndex = new JCDataIndex(view, view.getSeries(series), series, p);
			l.attachMethod = JCChartLabel.ATTACH_DATAINDEX;
			autoList(view).add(l);
			addChartLabel(l);
			// This must follow autoList(view).add, because setAutoLabelText finds the label in
			// that list.
			setAutoLabelText(view, series, p);
		}
	}

	/** Removes the auto labels of a point of a series, or of all its points when point is -1. */
	public void removeAutoLabels(ChartDataView view, int series, int point)
	{
		Vector v = autoList(view);
		// The loop runs backwards so that removing an entry does not skip the next one.
		for (int i = v.size() - 1; i >= 0; i--) {
			JCChartLabel l = (JCChartLabel) v.get(i);
			if (l.dataIndex.seriesIndex == series && (point < 0 || l.dataIndex.point == point)) {
				v.remove(i);
				removeChartLabel(l);
			}
		}
	}

	public void removeAutoLabels(ChartDataView view)
	{
		Vector v = autoList(view);
		// A forward loop works here: removeChartLabel changes chartLabels, not v.
		for (int i = 0; i < v.size(); i++)
			removeChartLabel((JCChartLabel) v.get(i));
		autoLabels.remove(view);
	}

	public void clearAutoLabels(ChartDataView view)
	{
		removeAutoLabels(view);
	}

	/** Makes the auto labels of every point of every series of the view, anew. */
	public void generateAutoLabels(ChartDataView view)
	{
		// Old labels are removed first, so repeated calls never stack duplicate labels.
		removeAutoLabels(view);
		for (int s = 0; s < view.getNumSeries(); s++)
			addAutoLabels(view, s, -1);
	}

	/** Sets the text of the auto label of a point to its y value. */
	public void setAutoLabelText(ChartDataView view, int series, int point)
	{
		Vector v = autoList(view);
		for (int i = 0; i < v.size(); i++) {
			JCChartLabel l = (JCChartLabel) v.get(i);
			if (l.dataIndex.seriesIndex != series || l.dataIndex.point != point) continue;
			ChartDataViewSeries s = view.getSeries(series);
			// A point past the end, or one holding the view's hole value, gets empty text.
			if (point > s.maxIndex() || s.getY(point) == view.getHoleValue()) {
				l.setText("");
				continue;
			}
			// Without a y axis the value is shown with 0 decimals.
			int prec = (view.getYAxis() == null) ? 0 : view.getYAxis().precision.value;
			l.setText(JCNumberUtil.format(s.getY(point), prec));
		}
	}
}
