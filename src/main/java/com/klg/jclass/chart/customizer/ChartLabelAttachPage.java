package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCChartLabel;
import com.klg.jclass.chart.JCDataCoord;
import com.klg.jclass.chart.JCDataIndex;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Property page for what a chart label is attached to: the attach method, the data view, and
 * the point used by each method (a pixel position in the chart, a position in data values, or
 * a series and point index of the view).
 */
public class ChartLabelAttachPage extends JPropertyPage
{
	private JEnumEditor attachCombo, viewCombo;
	private JIntegerEditor coordX, coordY, seriesField, pointField;
	private JDoubleEditor dataX, dataY;
	private JCChartLabel label = null;

	public Object getObject()
	{
		return label;
	}

	public static String getPageName()
	{
		return "ChartLabelAttachPage";
	}

	public static String getPageTitle()
	{
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key277");
	}

	public void init()
	{
		super.init();
		setToolTipText(getPageTitle());

		GridBagConstraints gc = new GridBagConstraints();
		GridBagLayout gb = new GridBagLayout();

		setLayout(gb);
		setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));

		gc.anchor = GridBagConstraints.WEST;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.insets = new Insets(5, 10, 5, 10);
		gc.weightx = 1.0;

		add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key278")+":"));
		attachCombo = new JEnumEditor(JCChartEnumMappings.attachMethod_i18n_strings, JCChartEnumMappings.attachMethod_values);
		attachCombo.addPropertyChangeListener(this);
		gb.setConstraints(attachCombo, gc);
		add(attachCombo);

		add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key83")+":"));
		// This starts without items; setObject fills it with the views of the label's chart.
		viewCombo = new JEnumEditor();
		viewCombo.addPropertyChangeListener(this);
		gb.setConstraints(viewCombo, gc);
		add(viewCombo);

		coordX = new JIntegerEditor();
		coordY = new JIntegerEditor();
		// Three rows follow: the pixel position, the position in data values, and the series and
		// point index.
		addPair(gb, gc, "com.klg.jclass.chart.customizer.Key279", coordX, coordY);
		dataX = new JDoubleEditor(8);
		dataY = new JDoubleEditor(8);
		addPair(gb, gc, "com.klg.jclass.chart.customizer.Key280", dataX, dataY);
		seriesField = new JIntegerEditor();
		pointField = new JIntegerEditor();
		addPair(gb, gc, "com.klg.jclass.chart.customizer.Key281", seriesField, pointField);
	}

	/** Adds a labelled row holding two editors side by side. */
	private void addPair(GridBagLayout gb, GridBagConstraints gc, String key, JPropertyPage a, JPropertyPage b)
	{
		add(new JLabel(JCustomizerBundle.string(key)+":"));
		Container panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT, 4, 0));
		// Both editors report to this page, and propertyChanged tells them apart by source.
		a.addPropertyChangeListener(this);
		panel.add(a);
		b.addPropertyChangeListener(this);
		panel.add(b);
		gb.setConstraints(panel, gc);
		add(panel);
	}

	public void propertyChanged(Object c, Object value)
	{
		// This drops edits made before a label is set, and null values.
		if (label == null || value == null)
			return;

		if (c == attachCombo)
		{
			// a label lacking a data view or a data index takes those the page shows
			if (label.getDataView() == null)
				propertyChanged(viewCombo, viewCombo.getValue());
			if (label.getDataIndex().getSeriesIndex() < 0)
				propertyChanged(seriesField, seriesField.getValue());
			if (label.getDataIndex().getPoint() < 0)
				propertyChanged(pointField, pointField.getValue());
			// The method is set after the view and index are filled in, so it finds them on the
			// label.
			label.setAttachMethod(((Integer)value).intValue());
		}
		else if (c == viewCombo)
		{
			// The value is an item index. With no item there the label keeps its data view.
			Object view = viewCombo.getItem(((Integer)value).intValue());
			if (view != null)
				label.setDataView((ChartDataView)view);
		}
		else if (c == coordX || c == coordY)
		{
			Point p = label.getCoord();
			int v = ((Integer)value).intValue();
			// Only the edited axis changes. For example, coordinate (10, 20) with X set to 35
			// becomes (35, 20).
			label.setCoord(c == coordX ? new Point(v, p.y) : new Point(p.x, v));
		}
		else if (c == dataX || c == dataY)
		{
			JCDataCoord d = label.getDataCoord();
			double v = ((Double)value).doubleValue();
			// Likewise for data values: (1.5, 4.0) with Y set to 2.0 becomes (1.5, 2.0).
			label.setDataCoord(c == dataX ? new JCDataCoord(v, d.y) : new JCDataCoord(d.x, v));
		}
		else if (c == seriesField || c == pointField)
		{
			JCDataIndex i = label.getDataIndex();
			if (c == seriesField)
				i.setSeriesIndex(((Integer)value).intValue());
			else
				i.setPoint(((Integer)value).intValue());
			// The index object is changed, then set back so that the label takes the change.
			label.setDataIndex(i);
		}
	}

	/**
	 * Only a JCChartLabel is taken; anything else keeps the previous label. The views offered
	 * are those of the label's chart, or of its data view's chart while it is on none.
	 */
	public void setObject(Object obj)
	{
		if (!(obj instanceof JCChartLabel))
			return;
		label = (JCChartLabel)obj;

		JCChart chart = label.getParentChart();
		if (chart == null && label.getDataView() != null)
			chart = label.getDataView().getParent();
		if (chart != null)
		{
			List views = chart.getDataView();
			String[] names = new String[views.size()];
			for (int i = 0; i < names.length; i++)
				names[i] = ((ChartDataView)views.get(i)).getName();
			// Names and views are in the same order, so item i shows the name of view i.
			viewCombo.setItems(names, views.toArray());
		}
		// With no data view, the combo keeps the value it showed before.
		if (label.getDataView() != null)
			viewCombo.setValue(label.getDataView());
		coordX.setValue(new Integer(label.getCoord().x));
		coordY.setValue(new Integer(label.getCoord().y));
		dataX.setValue(new Double(label.getDataCoord().x));
		dataY.setValue(new Double(label.getDataCoord().y));
		seriesField.setValue(new Integer(label.getDataIndex().getSeriesIndex()));
		pointField.setValue(new Integer(label.getDataIndex().getPoint()));
		// last, so that the values above are those of this label
		attachCombo.setValue(new Integer(label.getAttachMethod()));
	}
}
