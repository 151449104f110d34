/*
 * Edits one chart-area setting, whether the axis bounding box is drawn, through a single boolean
 * editor. setObject finds both the chart area and its plot area from a chart, a chart area or a
 * plot area, then loads the current setting. propertyChanged writes toggles back to the chart
 * area.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartArea;
import com.klg.jclass.chart.PlotArea;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;

/**
 * Plot area frame page for customizing chart plot area properties :
 * Frame 
 */
public class PlotAreaBorderPage extends JPropertyPage {

	private JBooleanEditor axisBBox;
	private JCChartArea chartarea = null;
	private PlotArea region = null;

	public PlotAreaBorderPage() {
 		super();
	}

	/**
	 * Prefers the plot area and falls back to the chart area when no plot area has been found.
	 */
	public Object getObject() {
	    if (region == null)
		return chartarea;
	    return region;
	}

	public static String getPageName() {
	    return "PlotAreaBorderPage";
	}
	public static String getPageTitle() {
	    return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key167");
	}

	public void init() {
	    super.init();
	    this.setToolTipText(PlotAreaBorderPage.getPageTitle());

	    GridBagConstraints gbc = new GridBagConstraints();
	    GridBagLayout gbl = new GridBagLayout();
	    this.setLayout(gbl);
	    this.setBorder(javax.swing.BorderFactory.createEmptyBorder(3, 3, 3, 3));
	    gbc.anchor = GridBagConstraints.WEST;
	    gbc.gridwidth = GridBagConstraints.REMAINDER;
	    gbc.weightx = 1.0;
	    
	    this.add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key166") + ":"));		// axis bbox
	    // The caption is empty because the row's text comes from the label added just before.
	    this.axisBBox = new JBooleanEditor("");
	    this.axisBBox.addPropertyChangeListener(this);
	    gbl.setConstraints(this.axisBBox, gbc);
	    this.add(this.axisBBox);
	}

	/**
	 * Demo harness. No object is set, so toggles are ignored because the chart area stays null.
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
	    f.setTitle(PlotAreaBorderPage.getPageTitle());
	    PlotAreaBorderPage p = new PlotAreaBorderPage();
	    p.setBackground(java.awt.Color.lightGray);
	    p.init();
	    f.getContentPane().add(p);
	    f.pack();
	    java.awt.Dimension d = p.getPreferredSize();
	    f.setSize(d.width + 200, d.height + 100);
	    f.show();
	}

	public void propertyChanged(Object source, Object propertyValue) {
	    if (propertyValue == null)
		return;
	    if (source == axisBBox) {
		if (chartarea != null) {
		    boolean val = ((Boolean)propertyValue).booleanValue();
		    this.chartarea.setAxisBoundingBox(val);
		}
	    }
	}


	public void setObject(Object obj) {
	    if ( obj instanceof JCChart ) {
		this.chartarea = ((JCChart)obj).getChartArea();
		this.region = this.chartarea.getPlotArea();
	    }
	    // This is a separate if, not an else-if, so after the chart branch the chart-area test
	    // still runs.
	    if ( obj instanceof JCChartArea ) {
		this.chartarea = (JCChartArea)obj;
		this.region = this.chartarea.getPlotArea();
	    }
	    else if ( obj instanceof PlotArea) {
		this.region = (PlotArea)obj;
		// The plot area's parent component is cast and used as its chart area.
		this.chartarea = (JCChartArea)this.region.getParent();
	    }
	    // For an unrecognised object both previous targets stay, and the box is reloaded from the
	    // old chart area.
	    if (this.chartarea != null) {
		this.axisBBox.setValue(new Boolean(this.chartarea.getAxisBoundingBox()));
	    }
	}
}
