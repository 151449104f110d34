/*
 * Edits the pie-specific format settings of one chart data view: threshold method, threshold
 * value, sort order, minimum slice count and start angle. init builds the labelled editors and
 * registers the page as their listener, so it must run before setObject, which writes into those
 * editors. setObject finds the view and loads its pie format into the editors, or disables them
 * when there is no pie view. Scroll bar moves on the two spin boxes reach adjustmentValueChanged,
 * the numeric editors report through propertyChanged, and both write straight into the same pie
 * format.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCPieChartFormat;
import com.klg.jclass.util.JCTypeConverter;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JLabel;
import javax.swing.JScrollBar;

/**
 * Customizer page for pie chart properties that are specific to pie charts.
 */
public class PieChartPage extends JPropertyPage implements AdjustmentListener {

	private JSpinBox thresholdMethod;
	private JDoubleEditor thresholdValueField;
	private JSpinBox sortOrder;
	private JIntegerEditor minSlicesField;
	private JDoubleEditor startAngleField;
	/**
	 * Set only by setObject. While it is null or not a pie chart, both change handlers return
	 * without touching anything.
	 */
	private ChartDataView view = null;

	public PieChartPage() {
		super();
	}

	/**
	 * Handles only the scroll bars of the two spin boxes. The box is moved to the event's value,
	 * its shown label is read back, and that label is converted through the parallel label and
	 * value tables into the constant stored in the pie format.
	 */
	public void adjustmentValueChanged(AdjustmentEvent e) {
		if (view == null)
			return;
		// 11 is the pie chart type
		if (view.getChartType() != JCChart.PIE)
			return;
		if (e == null) 
			return;
		Object source = e.getSource();
		if (source == null) return;
		if (! (source instanceof JScrollBar)) return;
		JCPieChartFormat format = (JCPieChartFormat)view.getChartFormat();
		if (source == thresholdMethod.getScrollBar()) {
			// The index is applied first so that getTextValue returns the label for the new
			// position rather than the old one.
			thresholdMethod.setIntValue(e.getValue());
			format.setThresholdMethod(JCTypeConverter.toEnum(thresholdMethod.getTextValue(),
				JCChartEnumMappings.thresholdMethod_i18n_strings,
				JCChartEnumMappings.thresholdMethod_values, 0));
		}
		if (source == sortOrder.getScrollBar()) {
			sortOrder.setIntValue(e.getValue());
			format.setSortOrder(JCTypeConverter.toEnum(sortOrder.getTextValue(),
				JCChartEnumMappings.sortOrder_i18n_strings,
				JCChartEnumMappings.sortOrder_values, 0));
		}
	}

	/**
	 * Returns the data view, not the chart that may have been passed to setObject.
	 */
	public Object getObject() {
	    return view;
	}

	public static String getPageName() {
	    return "PieChartPage";
	}
	public static String getPageTitle() {
	    return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key191");
	}

	public void init() {
	    super.init();
	    this.setToolTipText(PieChartPage.getPageTitle());

	    GridBagConstraints gbc = new GridBagConstraints();
	    GridBagLayout gbl = new GridBagLayout();
	    this.setLayout(gbl);
	    this.setBorder(javax.swing.BorderFactory.createEmptyBorder(3, 3, 3, 3));

	    gbc.anchor = GridBagConstraints.WEST;
	    // Labels are added with no constraints of their own and each editor gets REMAINDER, so
	    // every label shares one row with its editor.
	    gbc.gridwidth = GridBagConstraints.REMAINDER;
	    gbc.insets = new Insets(10, 10, 5, 10);
	    gbc.weightx = 1;

	    this.add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key187") + ":"));
	    thresholdMethod = new JSpinBox(JCChartEnumMappings.thresholdMethod_i18n_strings);
	    // With the text locked, the choice changes only through the scroll bar, which is how
	    // changes reach adjustmentValueChanged.
	    thresholdMethod.getTextField().setEditable(false);
	    thresholdMethod.getScrollBar().addAdjustmentListener(this);
	    gbl.setConstraints(thresholdMethod, gbc);
	    this.add(thresholdMethod);

	    this.add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key188") + ":"));
	    thresholdValueField = new JDoubleEditor(4);
	    thresholdValueField.addPropertyChangeListener(this);
	    gbl.setConstraints(thresholdValueField, gbc);
	    this.add(thresholdValueField);

	    this.add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key189") + ":"));
	    sortOrder = new JSpinBox(JCChartEnumMappings.sortOrder_i18n_strings);
	    sortOrder.getTextField().setEditable(false);
	    sortOrder.getScrollBar().addAdjustmentListener(this);
	    gbl.setConstraints(sortOrder, gbc);
	    this.add(sortOrder);

	    this.add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key190") + ":"));
	    minSlicesField = new JIntegerEditor();
	    minSlicesField.addPropertyChangeListener(this);
	    gbl.setConstraints(minSlicesField, gbc);
	    this.add(minSlicesField);

	    this.add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key345") + ":"));
	    startAngleField = new JDoubleEditor(4);
	    startAngleField.addPropertyChangeListener(this);
	    gbl.setConstraints(startAngleField, gbc);
	    this.add(startAngleField);
	}

	/**
	 * Demo harness: tries to load a custom frame class by name and falls back to a plain JFrame on
	 * any failure, then shows the page bound to a new chart.
	 */
	public static void main(String args[]) {
	    javax.swing.JFrame f;
	    try {
		f = (javax.swing.JFrame)
		    Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
	    } catch (Exception e) {
		System.out.println(e);
		f = new javax.swing.JFrame();
	    }
	    f.setTitle(PieChartPage.getPageTitle());
	    PieChartPage p = new PieChartPage();
	    p.setBackground(java.awt.Color.lightGray);
	    p.init();
	    p.setObject( new JCChart(11) );
	    f.getContentPane().add(p);
	    f.pack();
	    java.awt.Dimension d = p.getPreferredSize();
	    f.setSize(d.width + 200, d.height + 100);
	    f.show();
	}

	/**
	 * Writes the edited number into the pie format, choosing the setter by the source editor. For
	 * threshold value and start angle, a setter that throws makes the page reload from the view,
	 * so the field goes back to the value the format still holds. A minimum slice change has no
	 * such guard.
	 */
	public void propertyChanged(Object source, Object propertyValue) {
	    if (view == null)
		return;
	    if (view.getChartType() != JCChart.PIE)
		return;
	    JCPieChartFormat format = ((JCPieChartFormat)view.getChartFormat());
	    if (source == thresholdValueField) {
		Double value = (Double)propertyValue;
		try {
		    format.setThresholdValue(value.doubleValue());
		} catch(Exception ex) {
		    setObject(view);
		}
	    }
	    else if (source == startAngleField) {
		Double value = (Double)propertyValue;
		try {
		    format.setStartAngle(value.doubleValue());
		} catch(Exception ex) {
		    setObject(view);
		}
	    }
	    else if (source == minSlicesField) {
		format.setMinSlices(((Integer)propertyValue).intValue());
	    }
	}

	/**
	 * Accepts a chart, whose first data view (index 0) is used, or a data view. Any other object
	 * leaves the previous view in place before the refresh below.
	 */
	public void setObject(Object obj) {
	    if (obj instanceof JCChart) {
		this.view = ((JCChart)obj).getDataView(0);
	    }
	    else if (obj instanceof ChartDataView) {
		this.view = (ChartDataView)obj;
	    }
	    // With no pie view every editor is disabled and keeps showing its last value. For the
	    // minimum slices editor, both its scroll bar and its text field must be turned off.
	    if (view == null || view.getChartType() != JCChart.PIE) {
		thresholdMethod.getScrollBar().setEnabled(false);
		thresholdValueField.textField.setEnabled(false);
		sortOrder.getScrollBar().setEnabled(false);
		minSlicesField.box.getScrollBar().setEnabled(false);
		minSlicesField.box.getTextField().setEnabled(false);
		startAngleField.textField.setEnabled(false);
		return;
	    }
	    JCPieChartFormat format = ((JCPieChartFormat)view.getChartFormat());
	    if (format == null)
		return;
	    String text = JCTypeConverter.fromEnum(format.getThresholdMethod(),
				 JCChartEnumMappings.thresholdMethod_i18n_strings,
				 JCChartEnumMappings.thresholdMethod_values);
	    // The label is written only when it differs from what the box already shows.
	    if (!text.equals(thresholdMethod.getTextValue()))
		thresholdMethod.setTextValue(text);
	    thresholdMethod.getScrollBar().setEnabled(true);
	    thresholdValueField.setValue(new Double(format.getThresholdValue()));
	    thresholdValueField.textField.setEnabled(true);

	    text = JCTypeConverter.fromEnum(format.getSortOrder(),
				 JCChartEnumMappings.sortOrder_i18n_strings,
				 JCChartEnumMappings.sortOrder_values);
	    if (!text.equals(sortOrder.getTextValue()))
		sortOrder.setTextValue(text);
	    sortOrder.getScrollBar().setEnabled(true);

	    minSlicesField.setValue(new Integer(format.getMinSlices()));
	    minSlicesField.box.getScrollBar().setEnabled(true);
	    minSlicesField.box.getTextField().setEnabled(true);

	    startAngleField.setValue(new Double(format.getStartAngle()));
	    startAngleField.textField.setEnabled(true);
	}
}
