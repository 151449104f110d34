/*
 * Edits one candle-chart setting of a chart data view: the complex flag. setObject takes the first
 * data view of a chart, or a data view given directly. It enables the check box only when the
 * view's type is CANDLE, loading the flag from its JCCandleChartFormat. propertyChanged writes the
 * check box's new value back into that format under the same type check. init must run first,
 * since setObject uses the check box that init creates.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCCandleChartFormat;
import com.klg.jclass.chart.JCChart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;

/**
* Candle Chart property page.
*/
public class CandleChartPage extends JPropertyPage
{
    /** Complex editor. */
    private JBooleanEditor complexCheck;
    /** Chart Data View currently being edited. */
    private ChartDataView view = null;

    public static String getPageName()
    { return "CandleChartPage"; }

    public static String getPageTitle()
    { return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key182"); }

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
	gbc.insets = new Insets(10, 10, 5, 10);
	gbc.weightx = 1.0;

	setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));	
	// The check box carries its own caption, so no separate label is added for it.
	complexCheck = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key181")); 
	complexCheck.addPropertyChangeListener(this);
	gbl.setConstraints(complexCheck, gbc);
	add(complexCheck);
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

	CandleChartPage ccp = new CandleChartPage();
	ccp.setBackground(Color.lightGray);
	ccp.init();
	ccp.setObject(new JCChart(7));

	f.getContentPane().add(ccp);
	f.pack();

	Dimension d = ccp.getPreferredSize();
	f.setSize(d.width+200, d.height+100);
	f.show();
    }

    public void propertyChanged(Object editor, Object data)
    {
	// Only boolean editors are handled. The call is also dropped when no view is set or when the
	// view is not a candle chart.
	if (!(editor instanceof JBooleanEditor)) { return; }
	JBooleanEditor ed = (JBooleanEditor) editor;
	if (ed == null) { return; }

	// Only chart type 7 uses a candle chart format.
	if (view == null) { return; }
	if (view.getChartType() != JCChart.CANDLE) { return; }
	JCCandleChartFormat cf = (JCCandleChartFormat) view.getChartFormat();

	if (ed == complexCheck) {
	    cf.setComplex(((Boolean) data).booleanValue());
	}
    }

    public void setObject(Object object)
    {
	if (object instanceof JCChart) {
	    view = ((JCChart)object).getDataView(0);
	} else if (object instanceof ChartDataView) {
	    view = (ChartDataView) object;
	}

	// Any object that is neither a chart nor a view keeps the earlier view, which is re-checked
	// here. A null format returns early and leaves the check box's enabled state unchanged.
	if ((view != null) && (view.getChartType() == JCChart.CANDLE)) {
	    JCCandleChartFormat cf = (JCCandleChartFormat) view.getChartFormat();
	    if (cf == null) { return; }
	    complexCheck.setSelected(cf.isComplex());
	    complexCheck.setEnabled(true);
	} else {
	    complexCheck.setEnabled(false);
	}
    }
}
