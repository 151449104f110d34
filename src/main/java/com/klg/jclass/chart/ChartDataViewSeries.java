package com.klg.jclass.chart;

import java.io.Serializable;

/**
 * One series of a ChartDataView: its y values, its own x values (or the view's shared x values,
 * or the point index when there are none), its name, legend label and the drawn point range.
 */
public class ChartDataViewSeries implements Serializable
{
	protected double[] x = null;
	protected double[] y = null;
	protected ChartDataView parent = null;
	protected String name = null;
	protected String label = null;
	protected int drawingOrder = -1;
	protected int firstPoint = 0;
	protected int lastPoint = Integer.MAX_VALUE;
	protected boolean visible = true;
	protected boolean visibleInLegend = true;
	protected boolean included = true;

	/**
	 * This counter is shared by every series, so default names keep numbering across views.
	 */
	protected static int seriesNum = 0;

	public ChartDataViewSeries()
	{
		name = JCChartBundle.string("com.klg.jclass.chart.Key27") + (++seriesNum);
	}

	/**
	 * Sets the values and the parent view. A null x array means the series uses the view's
	 * x values.
	 */
	public void init(double[] x, double[] y, ChartDataView parent)
	{
		this.x = x;
		this.y = y;
		this.parent = parent;
	}

	public ChartDataView getParent() { return parent; }

	/** Returns the x values: the series' own, else the view's shared ones (may be null). */
	public double[] getX()
	{
		if (x == null && parent != null)
			return parent.getX();
		return x;
	}

	public double[] getY() { return y; }

	/** Returns the x value of point i; the point index when there are no x values. */
	public double getX(int i)
	{
		double[] xv = getX();
		// Without x values the point index is the x value, so point 4 lies at x = 4.
		return (xv == null) ? i : xv[i];
	}

	public double getY(int i) { return y[i]; }

	public void setY(double[] y)
	{
		this.y = y;
		changed();
	}

	/** Number of x values; 0 when there are none. */
	public int maxXIndex()
	{
		double[] xv = getX();
		// Without x values, the x count follows the y count.
		return (xv == null) ? maxYIndex() : xv.length;
	}

	/** Number of y values; 0 when there are none. */
	public int maxYIndex()
	{
		return (y == null) ? 0 : y.length;
	}

	/** Index of the last point with both an x and a y value, -1 for none. */
	public int maxIndex()
	{
		// For example, 5 x values and 3 y values give 2.
		return Math.min(maxXIndex(), maxYIndex()) - 1;
	}

	public int getFirstPoint() { return firstPoint; }

	/**
	 * lastPoint starts at Integer.MAX_VALUE, so by default the end is maxIndex.
	 */
	public int getLastPoint() { return Math.min(lastPoint, maxIndex()); }

	private double holeValue()
	{
		// Without a parent, Double.MAX_VALUE marks a hole.
		return (parent == null) ? Double.MAX_VALUE : parent.getHoleValue();
	}

	/**
	 * Widens range by the x values of the drawn points; points with a hole in x or y are
	 * skipped, and so are values a logarithmic axis cannot show.
	 */
	public void getXMinMax(MinMax range)
	{
		double hole = holeValue();
		boolean log = parent != null && parent.getXAxis() != null && parent.getXAxis().logarithmic;
		int last = getLastPoint();
		for (int i = firstPoint; i <= last; i++) {
			// The y hole is checked here; the x hole is passed on to setMinMax.
			if (y[i] == hole)
				continue;
			range.setMinMax(getX(i), hole, log);
		}
	}

	/** Widens range by the y values of the drawn points, skipping holes. */
	public void getYMinMax(MinMax range)
	{
		double hole = holeValue();
		boolean log = parent != null && parent.getYAxis() != null && parent.getYAxis().logarithmic;
		int last = getLastPoint();
		for (int i = firstPoint; i <= last; i++) {
			if (getX(i) == hole)
				continue;
			range.setMinMax(y[i], hole, log);
		}
	}

	/** Lowers the view's step to the smallest gap between neighbouring x values. */
	public void calcStep(ChartDataView view)
	{
		double hole = holeValue();
		int last = getLastPoint();
		// prev holds the hole value until a first x value is seen.
		double prev = hole;
		for (int i = firstPoint; i <= last; i++) {
			double xv = getX(i);
			if (xv == hole)
				continue;
			if (prev != hole) {
				double d = Math.abs(xv - prev);
				// Equal x values are ignored. step is only ever lowered, so the caller must set it
				// high before the first series.
				if (d > 0 && d < view.step)
					view.step = d;
			}
			prev = xv;
		}
	}

	public int getDrawingOrder() { return drawingOrder; }

	public void setDrawingOrder(int drawingOrder)
	{
		this.drawingOrder = drawingOrder;
	}

	public String getName() { return name; }

	/** The legend text: the label, else the name. */
	public String getLabel() { return (label == null) ? name : label; }

	public void setLabel(String label)
	{
		this.label = label;
		if (parent != null)
			parent.setChanged(true, 33);
	}

	/** The style of this series, kept by the parent view at the series' index. */
	public JCChartStyle getStyle()
	{
		if (parent == null) return null;
		// Styles are kept by index, so this is null when there is no parent or the parent does not
		// list this series.
		int i = parent.getSeriesIndex(this);
		return (i < 0) ? null : parent.getChartStyle(i);
	}

	public boolean isVisible() { return visible; }

	public void setVisible(boolean visible)
	{
		// Setting the same value sets no flags and asks for no repaint.
		if (this.visible == visible) return;
		this.visible = visible;
		if (parent != null)
			parent.setChanged(true, 162);
	}

	public boolean isVisibleInLegend() { return visibleInLegend; }

	public void setVisibleInLegend(boolean b)
	{
		if (visibleInLegend == b) return;
		visibleInLegend = b;
		if (parent != null)
			parent.setChanged(true, 32);
	}

	/** Whether the series counts toward the axis limits. */
	public boolean isIncluded() { return included; }

	private void changed()
	{
		if (parent != null)
			parent.setChanged(true, 162);
	}

	public String toString()
	{
		return (name == null) ? JCChartBundle.string("com.klg.jclass.chart.Key143") : name;
	}
}
