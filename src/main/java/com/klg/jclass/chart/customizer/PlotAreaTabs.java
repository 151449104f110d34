/*
 * Tabbed customizer for a plot area. getPages supplies the page table, and setObject finds the
 * plot area from a chart, a chart area or a plot area, then refreshes the current page if one was
 * found.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartArea;
import com.klg.jclass.chart.PlotArea;

import javax.swing.event.ChangeListener;

/**
 * Sets plot area properties using tabs.
 */
public class PlotAreaTabs extends JCChartTabs implements ChangeListener
{
	protected PlotArea plotArea = null;

	public PlotAreaTabs()
	{
		super();
	}

	public Object getObject()
	{
		return plotArea;
	}

	public String[][] getPages()
	{
		// Returns the plotAreaPages array itself; no copy is made.
		String[][] s = plotAreaPages;
		return s;
	}

	/**
	 * Demo harness that shows the tabs without setting any object.
	 */
	public static void main(String args[])
	{
		javax.swing.JFrame f;
		try {
			f = (javax.swing.JFrame)Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
		} catch (Exception e) {
			System.out.println(e);
			f = new javax.swing.JFrame();
		}

		f.setTitle(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key49"));
		PlotAreaTabs p = new PlotAreaTabs();
		p.setBackground(java.awt.Color.lightGray);
		p.init();
		f.getContentPane().add(p);
		f.pack();
		java.awt.Dimension d = p.getPreferredSize();
		f.setSize(d.width + 200, d.height + 100);
		f.show();
	}

	public void setObject(Object obj)
	{
		if ( obj instanceof JCChart )
			this.plotArea = ((JCChart)obj).getChartArea().getPlotArea();
		else if ( obj instanceof JCChartArea )
			this.plotArea = ((JCChartArea)obj).getPlotArea();
		else if ( obj instanceof PlotArea )
			this.plotArea = (PlotArea)obj;

		// An unrecognised object keeps the previous plot area, and the page still refreshes when
		// one exists.
		if(this.plotArea != null)
			updateCurrentPage();
	}
}
