package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChartEnumMappings;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * Property page for the general settings of a chart data view: its name, chart type and
 * visibility. Below them, the type specific pages (typeSpecificPages) edit the view's chart
 * format; each of them is active for its own chart types only.
 */
public class DataViewGeneralPage extends JPropertyPage
{
	private JFieldEditor nameField;
	private JEnumEditor typeCombo;
	private JBooleanEditor visibleCheck, legendCheck;
	/**
	 * Shows the type specific pages for the current view; it is handed the view in setObject and
	 * again after a type change.
	 */
	private TabbedPropertyPage typePages = new TabbedPropertyPage() {
		public String[][] getPages() { return typeSpecificPages; }
	};
	private ChartDataView view = null;

	public Object getObject()
	{
		return view;
	}

	public static String getPageName()
	{
		return "DataViewGeneralPage";
	}

	public static String getPageTitle()
	{
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key8");
	}

	public void init()
	{
		super.init();
		setToolTipText(getPageTitle());

		GridBagConstraints gc = new GridBagConstraints();
		GridBagLayout gb = new GridBagLayout();

		setLayout(gb);
		setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));

		// These constraints are shared by every editor: each editor ends its row (REMAINDER), and
		// the label before it takes the layout defaults, so each row is a label and its editor.
		gc.anchor = GridBagConstraints.WEST;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.insets = new Insets(5, 10, 5, 10);
		gc.weightx = 1.0;

		add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key145")+":"));
		nameField = new JFieldEditor("", 15);
		nameField.addPropertyChangeListener(this);
		gb.setConstraints(nameField, gc);
		add(nameField);

		add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key146")+":"));
		// Names and values pair up by index; the combo hands back the value, an Integer, at the
		// index of the chosen name.
		typeCombo = new JEnumEditor(JCChartEnumMappings.chartType_i18n_strings, JCChartEnumMappings.chartType_values);
		typeCombo.addPropertyChangeListener(this);
		gb.setConstraints(typeCombo, gc);
		add(typeCombo);

		add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key27")+":"));
		visibleCheck = new JBooleanEditor("");
		visibleCheck.addPropertyChangeListener(this);
		gb.setConstraints(visibleCheck, gc);
		add(visibleCheck);

		add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key147")+":"));
		legendCheck = new JBooleanEditor("");
		legendCheck.addPropertyChangeListener(this);
		gb.setConstraints(legendCheck, gc);
		add(legendCheck);

		// The type specific pages take the rest of the page
		gc.fill = GridBagConstraints.BOTH;
		gc.weighty = 1.0;
		gb.setConstraints(typePages, gc);
		add(typePages);
	}

	public void propertyChanged(Object c, Object value)
	{
		// Nothing is changed before a view is taken, and null values from the editors are ignored.
		if (view == null || value == null)
			return;

		if (c == nameField)
			view.setName((String)value);
		else if (c == typeCombo)
		{
			// The Integer is one of JCChartEnumMappings.chartType_values, as given to the combo.
			view.setChartType(((Integer)value).intValue());
			// the type specific page shown is enabled or disabled by the new type
			typePages.setObject(view);
		}
		else if (c == visibleCheck)
			view.setVisible(((Boolean)value).booleanValue());
		else if (c == legendCheck)
			view.setVisibleInLegend(((Boolean)value).booleanValue());
	}

	/**
	 * Only a ChartDataView is taken; anything else keeps the previous view.
	 */
	public void setObject(Object c)
	{
		if (!(c instanceof ChartDataView))
			return;
		view = (ChartDataView)c;
		nameField.setValue(view.getName());
		// The combo is set with the type as an Integer, the same form it hands back.
		typeCombo.setValue(new Integer(view.getChartType()));
		visibleCheck.setValue(new Boolean(view.isVisible()));
		legendCheck.setValue(new Boolean(view.isVisibleInLegend()));
		// Done last, after the editors show the new view.
		typePages.setObject(view);
	}
}
