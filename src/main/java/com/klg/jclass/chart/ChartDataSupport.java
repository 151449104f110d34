package com.klg.jclass.chart;

import java.util.Vector;

/**
 * Keeps the listeners of a data model and sends them its change events.
 * This class is not serializable, so a data source read back starts without listeners; a view
 * registers again when it is read back.
 */
public class ChartDataSupport implements ChartDataManager
{
	private Vector listeners = new Vector();

	public ChartDataSupport()
	{
	}

	public void addChartDataListener(ChartDataListener l)
	{
		// A listener already held is not added again, so it gets each event once.
		if (!listeners.contains(l))
			listeners.addElement(l);
	}

	public void removeChartDataListener(ChartDataListener l)
	{
		// Removing a listener that is not held does nothing.
		listeners.removeElement(l);
	}

	/**
	 * Sends an event with this object as its source.
	 */
	public void fireChartDataEvent(int type, int series, int point)
	{
		fireChartDataEvent(new ChartDataEvent(this, type, series, point));
	}

	/**
	 * Sends the event to every listener; a listener's exception stops the rest.
	 */
	public void fireChartDataEvent(ChartDataEvent e)
	{
		// A copy, so a listener may remove itself while the event is sent.
		Vector v = (Vector)listeners.clone();
		// A listener added while an event is being sent gets only later events; one removed
		// meanwhile still gets this one.
		for (int i = 0; i < v.size(); i++)
			((ChartDataListener)v.elementAt(i)).chartDataChange(e);
	}
}
