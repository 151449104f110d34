package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChart;

import javax.swing.event.ChangeListener;

/**
 * Tabbed editor of one data view over dataViewPages: the editor of the data view list and of the
 * add/remove data view dialog.
 */
public class DataViewCustomizer extends TabbedPropertyPage implements ChangeListener
{
	private ChartDataView view = null;

	public Object getObject()
	{
		return view;
	}

	public String[][] getPages()
	{
		return dataViewPages;
	}

	/**
	 * A chart gives its first data view; other objects keep the previous view.
	 */
	public void setObject(Object obj)
	{
		if (obj instanceof JCChart)
			view = ((JCChart)obj).getDataView(0);
		else if (obj instanceof ChartDataView)
			view = (ChartDataView)obj;

		// The pages are updated only once a view is known.
		if (view != null)
			updateCurrentPage();
	}
}
