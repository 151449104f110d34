package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableModel;

/**
 * Property page for the labels of a data view: automatic labelling of its points, and its point
 * labels, one table row per point, applied to the view together.
 */
public class DataViewLabelPage extends JPropertyPage implements ActionListener
{
	private JBooleanEditor autoLabelCheck;
	private JCustomTable labelList;
	private JButton applyButton;
	private ChartDataView view = null;

	public Object getObject()
	{
		return view;
	}

	public static String getPageName()
	{
		return "DataViewLabelPage";
	}

	public static String getPageTitle()
	{
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key149");
	}

	public void init()
	{
		super.init();
		setToolTipText(getPageTitle());
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		autoLabelCheck = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key150"));
		autoLabelCheck.addPropertyChangeListener(this);
		add(autoLabelCheck, BorderLayout.NORTH);

		labelList = new JCustomTable();
		labelList.setModel(new DefaultTableModel(new Object[] {
				JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key151"),
				JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key267") }, 0) {
			public boolean isCellEditable(int row, int column) {
				return column == 1;
			}
		});
		add(labelList.createTablePanel(), BorderLayout.CENTER);

		JPanel buttonPane = new JPanel();
		applyButton = new JButton(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key247"));
		applyButton.addActionListener(this);
		buttonPane.add(applyButton);
		add(buttonPane, BorderLayout.SOUTH);
	}

	/**
	 * Apply: the label column becomes the view's point labels, empty cells as empty labels.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (view == null)
			return;
		// The cell being typed into is committed first, so its text is in the model when the
		// column is read.
		if (labelList.isEditing())
			labelList.getCellEditor().stopCellEditing();
		Vector labels = new Vector();
		for (int i = 0; i < labelList.getRowCount(); i++)
		{
			Object text = labelList.getValueAt(i, 1);
			// An empty cell becomes an empty label, so there is one label per row and label i
			// belongs to row i.
			labels.addElement(text == null ? "" : text.toString());
		}
		// All labels are replaced at once; the table may have more rows than there were labels, so
		// apply can label every point.
		view.setPointLabels(labels);
		// Reloads the page from the view after the apply.
		setObject(view);
	}

	public void propertyChanged(Object c, Object value)
	{
		// Only a Boolean from the auto label editor is taken, and only once a view is known.
		if (view != null && c == autoLabelCheck && value instanceof Boolean)
			view.setAutoLabel(((Boolean)value).booleanValue());
	}

	/**
	 * Only a ChartDataView is taken. The table has a row for each point of the view's longest
	 * series, or for each point label when there are more labels.
	 */
	public void setObject(Object c)
	{
		if (!(c instanceof ChartDataView))
			return;
		view = (ChartDataView)c;
		autoLabelCheck.setValue(new Boolean(view.getAutoLabel()));

		// Rows are the largest of the label count and each series' maxIndex + 1: with 3 labels and
		// series of maxIndex 4 and 9, there are 10 rows.
		int rows = view.getNumPointLabels();
		for (int i = 0; i < view.getNumSeries(); i++)
			rows = Math.max(rows, view.getSeries(i).maxIndex() + 1);
		DefaultTableModel model = (DefaultTableModel)labelList.getModel();
		// Cleared first, so rows from a previous view never remain.
		model.setRowCount(0);
		for (int i = 0; i < rows; i++)
			labelList.addRow(new Object[] { new Integer(i),
				i < view.getNumPointLabels() ? view.getPointLabel(i) : null });
	}
}
