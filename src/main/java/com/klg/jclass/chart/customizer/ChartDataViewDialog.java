package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;

/**
 * The dialog shown when adding or removing data views; its editor is a DataViewCustomizer.
 */
public class ChartDataViewDialog extends JAddRemoveDialog
{
	/**
	 * Null until a data view is set; getValue returns it.
	 */
	private ChartDataView view;

	public static String getPageName()
	{
		return "ChartDataViewDialog";
	}

	public static String getPageTitle()
	{
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key152");
	}

	public Object getValue()
	{
		return view;
	}

	public void init()
	{
		super.init();
		setToolTipText(getPageTitle());
	}

	/**
	 * Only data views are taken; the editor receives the same view, so edits and getValue agree.
	 */
	public void setObject(Object object)
	{
		// Any other object is ignored, and both the dialog and its editor keep what they had.
		if (object instanceof ChartDataView)
		{
			view = (ChartDataView)object;
			editor.setObject(object);
		}
	}
}
