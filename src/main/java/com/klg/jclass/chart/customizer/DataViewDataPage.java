package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataViewSeries;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableModel;

/**
 * Property page for one series of a data view: its legend label, its visibility and its data,
 * shown as (x, y) rows whose y values can be edited and applied to the series.
 */
public class DataViewDataPage extends JPropertyPage implements ActionListener
{
	private JFieldEditor labelField;
	private JBooleanEditor visibleCheck, legendCheck;
	private JCustomTable pointList;
	private JButton applyButton;
	private ChartDataViewSeries series = null;

	public Object getObject()
	{
		return series;
	}

	public static String getPageName()
	{
		return "DataViewDataPage";
	}

	public static String getPageTitle()
	{
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key148");
	}

	public void init()
	{
		super.init();
		setToolTipText(getPageTitle());
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		JPanel top = new JPanel();
		top.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 2));
		top.add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key267")+":"));
		labelField = new JFieldEditor("", 12);
		labelField.addPropertyChangeListener(this);
		top.add(labelField);
		visibleCheck = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key27"));
		visibleCheck.addPropertyChangeListener(this);
		top.add(visibleCheck);
		legendCheck = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key147"));
		legendCheck.addPropertyChangeListener(this);
		top.add(legendCheck);
		add(top, BorderLayout.NORTH);

		// Only the y column is edited; x values may be shared with the other series of the view
		pointList = new JCustomTable();
		// The table starts with no rows; setObject fills one row per y value.
		pointList.setModel(new DefaultTableModel(new Object[] {"X", "Y"}, 0) {
			public boolean isCellEditable(int row, int column) {
				return column == 1;
			}
		});
		add(pointList.createTablePanel(), BorderLayout.CENTER);

		JPanel buttonPane = new JPanel();
		applyButton = new JButton(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key247"));
		applyButton.addActionListener(this);
		buttonPane.add(applyButton);
		add(buttonPane, BorderLayout.SOUTH);
	}

	/**
	 * Apply: the y column becomes the series' y values. A cell that is not a number stops the
	 * apply and the table is shown again from the series.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (series == null)
			return;
		// The cell being typed into is committed first, so its value is in the model when the
		// column is read.
		if (pointList.isEditing())
			pointList.getCellEditor().stopCellEditing();
		// One y value per row, so the series gets as many y values as the table has rows.
		double[] y = new double[pointList.getRowCount()];
		try
		{
			for (int i = 0; i < y.length; i++)
				y[i] = Double.parseDouble(String.valueOf(pointList.getValueAt(i, 1)));
			// Reached only when every row parsed, so the series is never left with part of the new
			// values.
			series.setY(y);
		}
		catch (NumberFormatException ex)
		{
		}
		// Runs after both success and failure, so unparsed edits are replaced by the series'
		// current data.
		setObject(series);
	}

	public void propertyChanged(Object c, Object value)
	{
		// Nothing is changed before a series is taken, and null values from the editors are
		// ignored.
		if (series == null || value == null)
			return;

		if (c == labelField)
			series.setLabel((String)value);
		else if (c == visibleCheck)
			series.setVisible(((Boolean)value).booleanValue());
		else if (c == legendCheck)
			series.setVisibleInLegend(((Boolean)value).booleanValue());
	}

	/**
	 * Only a ChartDataViewSeries is taken; anything else keeps the previous series.
	 */
	public void setObject(Object c)
	{
		if (!(c instanceof ChartDataViewSeries))
			return;
		series = (ChartDataViewSeries)c;
		labelField.setValue(series.getLabel());
		visibleCheck.setValue(new Boolean(series.isVisible()));
		legendCheck.setValue(new Boolean(series.isVisibleInLegend()));

		DefaultTableModel model = (DefaultTableModel)pointList.getModel();
		// Cleared first, so rows from a previous series never remain.
		model.setRowCount(0);
		// One row for each i below maxYIndex. An x is shown only while i is below maxXIndex; for 5
		// y and 3 x values, rows 3 and 4 have an empty x cell.
		for (int i = 0; i < series.maxYIndex(); i++)
			pointList.addRow(new Object[] {
				i < series.maxXIndex() ? new Double(series.getX(i)) : null, new Double(series.getY(i)) });
	}
}
