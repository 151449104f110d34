package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartLabel;
import com.klg.jclass.chart.JCChartLabelManager;
import com.klg.jclass.chart.JCCustomizerPage;

import java.util.List;

import javax.swing.JFrame;

/**
 * Chart label list panel: the chart's labels on the left, the selected label's pages
 * (ChartLabelTabs) on the right; labels are added and removed through the JChartLabelDialog.
 */
public class ChartLabelList extends OutlinedPropertyPage
{
	private JCChart target = null;

	public Object getObject()
	{
		return target;
	}

	public String[] getOutlineDesc()
	{
		return OutlinedPropertyPage.labelOutline;
	}

	public static String getPageName()
	{
		return "ChartLabelList";
	}

	public static String getPageTitle()
	{
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key273");
	}

	public void init()
	{
		super.init();
		setToolTipText(getPageTitle());
		title.setText(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key105")+":");
	}

	/**
	 * An added label joins the chart (attached to the chart's first data view when it names
	 * none); a removed one leaves it. Either way the dialog closes and the tree is built again.
	 */
	public void propertyChanged(Object source, Object newObj)
	{
		// Only the add/remove dialog is handled here. Edits from the editor pane apply to the
		// label directly.
		if (target == null || source != dialog)
			return;

		// The dialog carries the chart label being added or removed.
		JCChartLabel label = (JCChartLabel)newObj;
		JCChartLabelManager manager = target.getChartLabelManager();
		if (dialog.getMode() == JAddRemoveDialog.MODE_ADD)
		{
			if (label.getDataView() == null)
				label.setDataView(target.getDataView(0));
			manager.addChartLabel(label);
		}
		else if (dialog.getMode() == JAddRemoveDialog.MODE_REMOVE)
			manager.removeChartLabel(label);
		// The dialog's frame is closed after an add and after a remove.
		JFrame frame = JCCustomizerPage.getFrame(dialog);
		if (frame != null)
			frame.dispose();
		setObject();
	}

	/**
	 * Lists the labels of a chart under their text. With no label, the editor gets a new
	 * label that is not on the chart, so that Add has a kind of object to make.
	 */
	public void setObject(Object obj)
	{
		if (obj instanceof JCChart)
			target = (JCChart)obj;
		if (target == null)
			return;

		JCustomNode root = tree.getRoot();
		List labels = target.getChartLabelManager().getChartLabels();
		for (int i = 0; i < labels.size(); i++)
		{
			JCChartLabel label = (JCChartLabel)labels.get(i);
			// String.valueOf turns a null text into "null", so reduceText is never given null.
			setNode(root, reduceText(String.valueOf(label.getText())), i, label);
		}
		setNode(root, null, labels.size(), null);
		if (labels.isEmpty())
			editor.setObject(new JCChartLabel());
		// True when the tree has no selection yet.
		initSelection(tree.getSelectionPath() == null);
	}
}
