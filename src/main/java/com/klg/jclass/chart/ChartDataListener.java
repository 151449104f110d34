package com.klg.jclass.chart;

import java.util.EventListener;

/**
 * Listener for changes to a data model.
 */
public interface ChartDataListener extends EventListener
{

	/**
	 * Called when the data of the model changed.
	 */
	public void chartDataChange(ChartDataEvent e);

}
