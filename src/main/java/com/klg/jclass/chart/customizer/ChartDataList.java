package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.ChartDataViewSeries;

/**
 * Series list panel of a data view: its series on the left, the selected series' data
 * (DataViewDataPage) on the right.
 */
public class ChartDataList extends OutlinedPropertyPage
{
	private ChartDataView view = null;

	public Object getObject()
	{
		return view;
	}

	public String[] getOutlineDesc()
	{
		return OutlinedPropertyPage.seriesOutline;
	}

	public static String getPageName()
	{
		return "ChartDataList";
	}

	public static String getPageTitle()
	{
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key141");
	}

	public void init()
	{
		super.init();
		setToolTipText(getPageTitle());
		title.setText(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key142")+":");
	}

	/**
	 * Lists the series of a data view; other objects keep the previous view.
	 */
	public void setObject(Object obj)
	{
		if (obj instanceof ChartDataView)
			view = (ChartDataView)obj;
		// Until a data view has been given there is nothing to list.
		if (view == null)
			return;

		JCustomNode root = tree.getRoot();
		int n = view.getNumSeries();
		for (int i = 0; i < n; i++)
		{
			ChartDataViewSeries s = view.getSeries(i);
			// Node i holds series i under the series' label.
			setNode(root, s.getLabel(), i, s);
		}
		// Index n is one past the last series. With no series, n is 0 and this is the only node
		// set.
		setNode(root, null, n, null);
		// True when the tree has no selection yet.
		initSelection(tree.getSelectionPath() == null);
	}
}
