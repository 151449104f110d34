package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCCustomizerPage;

import java.util.List;

import javax.swing.JFrame;

/**
 * Data view list panel of the chart customizer: the chart's data views on the left, the
 * selected view's pages (DataViewCustomizer) on the right; views are added and removed through
 * the ChartDataViewDialog.
 */
public class DataViewList extends OutlinedPropertyPage
{
	private JCChart target = null;

	public Object getObject()
	{
		return target;
	}

	public String[] getOutlineDesc()
	{
		return OutlinedPropertyPage.viewsOutline;
	}

	public static String getPageName()
	{
		return "DataViewList";
	}

	public static String getPageTitle()
	{
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key139");
	}

	public void init()
	{
		super.init();
		setToolTipText(getPageTitle());
		title.setText(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key140")+":");
	}

	/**
	 * An added view is appended to the chart; a removed one is taken out of it. Either way the
	 * dialog closes and the tree is built again.
	 */
	public void propertyChanged(Object source, Object newObj)
	{
		// Only results of the add/remove dialog are handled, and only once a chart is known.
		if (target == null || source != dialog)
			return;

		// The dialog's value is taken to be a ChartDataView in both modes.
		ChartDataView view = (ChartDataView)newObj;
		if (dialog.getMode() == JAddRemoveDialog.MODE_ADD)
			target.setDataView(target.getNumData(), view);
		else if (dialog.getMode() == JAddRemoveDialog.MODE_REMOVE)
		{
			// The view is taken out of the chart's original list, and update is called so the
			// chart shows the change.
			target.getOriginalDataView().remove(view);
			target.update();
		}
		// The dialog's frame is disposed only when there is one.
		JFrame frame = JCCustomizerPage.getFrame(dialog);
		if (frame != null)
			frame.dispose();
		setObject();
	}

	/**
	 * Lists the data views of a chart in drawing order; other objects keep the previous chart.
	 */
	public void setObject(Object obj)
	{
		if (obj instanceof JCChart)
			target = (JCChart)obj;
		if (target == null)
			return;

		JCustomNode root = tree.getRoot();
		List views = target.getDataView();
		for (int i = 0; i < views.size(); i++)
		{
			ChartDataView view = (ChartDataView)views.get(i);
			// Node i stands for view i, with the view's name as its text and the view as its data.
			setNode(root, view.getName(), i, view);
		}
		// Index size is one past the last view and is set with no name and no view.
		setNode(root, null, views.size(), null);
		// True only while nothing is selected, so an existing selection is kept across rebuilds.
		initSelection(tree.getSelectionPath() == null);
	}
}
