/*
 * Edits the bar format of a chart data view: the 100-percent flag, cluster width and cluster
 * overlap. setObject takes the first data view of a chart, or a data view given directly. When
 * that view's type is BAR or STACKING_BAR, it fills and enables the three editors; otherwise it
 * disables them. Each editor reports to propertyChanged, which writes the new value into the same
 * view's JCBarChartFormat under the same type check. init must run before setObject, because
 * setObject writes into the editors init creates.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCBarChartFormat;
import com.klg.jclass.chart.JCChart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
* Bar Chart property page.
*/
public class BarChartPage extends JPropertyPage
{
    /** 100% Bar Graph check box. */
    private JBooleanEditor is100PercentCheck;
    /** Cluster width editor. */
    private JIntegerEditor clusterWidthField;
    /** Cluster overlap editor. */
    private JIntegerEditor clusterOverlapField;
    /** Chart Data View currently being edited. */
    private ChartDataView view = null;

    public static String getPageName()
    { return "BarChartPage"; }

    public static String getPageTitle()
    { return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key180"); }

    // page layout

    public void init()
    {
	super.init();

	// Initialize parents.
	setToolTipText(getPageTitle());

	GridBagConstraints gbc = new GridBagConstraints();
	GridBagLayout gbl = new GridBagLayout();
	setLayout(gbl);
	setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
	gbc.anchor = GridBagConstraints.WEST;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	// Insets are 10 pixels on top, left and right and 5 below. Each label takes default
	// constraints, and the editor after it uses REMAINDER to close the row.
	gbc.insets = new Insets(10, 10, 5, 10);
	gbc.weightx = 1.0;

	add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key177") + ":"));
	is100PercentCheck = new JBooleanEditor("");
	is100PercentCheck.addPropertyChangeListener(this);
	gbl.setConstraints(is100PercentCheck, gbc);
	add(is100PercentCheck);

	add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key178") + ":"));
	clusterWidthField = new JIntegerEditor();
	clusterWidthField.addPropertyChangeListener(this);
	// Width is capped at 100, while overlap runs from -100 to 100; no lower bound is set on width
	// here.
	clusterWidthField.setMaximum(100);
	gbl.setConstraints(clusterWidthField, gbc);
	add(clusterWidthField);

	add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key179") + ":"));
	clusterOverlapField = new JIntegerEditor();
	clusterOverlapField.addPropertyChangeListener(this);
	clusterOverlapField.setMinimum(-100);
	clusterOverlapField.setMaximum(100);
	gbl.setConstraints(clusterOverlapField, gbc);
	add(clusterOverlapField);
    }

    public static void main(String[] args) 
    {
	JFrame f;
	try {
	    f = (JFrame) (java.lang.Class.forName ("com.klg.jclass.chart.customizer.JCustomizerCustomFrame")).newInstance ();
	} catch (Exception e) {
	    System.out.println(e);
	    f = new JFrame();
	}
	f.setTitle(getPageTitle());

	BarChartPage bcp = new BarChartPage();
	bcp.setBackground(Color.lightGray);
	bcp.init();
	bcp.setObject(new JCChart(9));

	f.getContentPane().add(bcp);
	f.pack();

	Dimension d = bcp.getPreferredSize();
	f.setSize(d.width+200, d.height+100);
	f.show();
    }

    public void propertyChanged(Object editor, Object data)
    {
	// Nothing is written until setObject has found a view. Edits for views whose type is neither
	// BAR nor STACKING_BAR are dropped, since only those types are cast to JCBarChartFormat.
	if (view == null) { return; }

	// Only chart types 9 and 10 use a bar chart format.
	int chartType = view.getChartType();
	if ((chartType == JCChart.BAR) ||
	    (chartType == JCChart.STACKING_BAR)) {
	    JCBarChartFormat bf = (JCBarChartFormat) view.getChartFormat();

	    if (editor == is100PercentCheck) {
		bf.set100Percent(((Boolean) data).booleanValue());
	    } else if (editor == clusterWidthField) {
		bf.setClusterWidth(((Integer) data).intValue());
	    } else if (editor == clusterOverlapField) {
		bf.setClusterOverlap(((Integer) data).intValue());
	    }
	}
    }

    public void setObject(Object object)
    {
	// Any other object, including null, leaves the previous view in place, and that view is then
	// re-checked and reloaded below.
	if (object instanceof JCChart) {
	    view = ((JCChart)object).getDataView(0);
	} else if (object instanceof ChartDataView) {
	    view = (ChartDataView) object;
	}

	if ((view != null) && 
	    ((view.getChartType() == JCChart.BAR) ||
	     (view.getChartType() == JCChart.STACKING_BAR))) {
	    JCBarChartFormat bf = (JCBarChartFormat) view.getChartFormat();
	    // With no format the method returns before touching the enabled state, so the editors keep
	    // whatever state they already had.
	    if (bf == null) { return; }

	    is100PercentCheck.setValue(new Boolean(bf.is100Percent()));
	    is100PercentCheck.setEnabled(true);
	    clusterWidthField.setValue(new Integer(bf.getClusterWidth()));
	    clusterWidthField.setEnabled(true);
	    clusterOverlapField.setValue(new Integer(bf.getClusterOverlap()));
	    clusterOverlapField.setEnabled(true);
	} else {
	    is100PercentCheck.setEnabled(false);
	    clusterWidthField.setEnabled(false);
	    clusterOverlapField.setEnabled(false);
	}
    }
}
