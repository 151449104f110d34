package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;

/**
 * Style list panel of a data view: one entry per series, the selected series' style
 * (DataStyleTabs) on the right.
 */
public class DataStyleList extends OutlinedPropertyPage
{
	private ChartDataView view = null;

	public Object getObject()
	{
		return view;
	}

	public String[] getOutlineDesc()
	{
		return OutlinedPropertyPage.dataStyleOutline;
	}

	public static String getPageName()
	{
		return "DataStyleList";
	}

	public static String getPageTitle()
	{
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key143");
	}

	public void init()
	{
		super.init();
		setToolTipText(getPageTitle());
		title.setText(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key88")+":");
	}

	/**
	 * Lists the styles of a data view's series under the series' labels; other objects keep the
	 * previous view.
	 */
	public void setObject(Object obj)
	{
		// A view is taken only from a ChartDataView; other objects leave the current view in
		// place, and before any view the list stays as it is.
		if (obj instanceof ChartDataView)
			view = (ChartDataView)obj;
		if (view == null)
			return;

		JCustomNode root = tree.getRoot();
		int n = view.getNumSeries();
		for (int i = 0; i < n; i++)
			setNode(root, view.getSeries(i).getLabel(), i, view.getChartStyle(i));
		// Index n is one past the last series and is set with no label and no style.
		setNode(root, null, n, null);
		// True only while nothing is selected, so an existing selection is kept across rebuilds.
		initSelection(tree.getSelectionPath() == null);
	}
}
