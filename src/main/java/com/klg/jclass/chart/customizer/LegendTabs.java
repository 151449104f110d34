/*
 * Presents the legend pages returned by getPages as a tabbed customizer whose edited object is a
 * chart legend.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChart;
import com.klg.jclass.util.legend.JCLegend;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.event.ChangeListener;

public class LegendTabs extends JCChartTabs implements ChangeListener
{
	private JCLegend legend = null;

	public Object getObject()
	{
		return legend;
	}

	public String[][] getPages()
	{
		return legendPages;
	}

	public static void main(String[] args)
	{
		JFrame frame;

		try
		{
			Class fclass = Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame");
			frame = (JFrame)fclass.newInstance();
		}
		catch (Exception ex)
		{
			System.out.println(ex);
			frame = new JFrame();
		}
		frame.setTitle(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key12"));
		LegendTabs p = new LegendTabs();
		p.setBackground(Color.lightGray);
		p.init();
		frame.getContentPane().add(p);
		frame.pack();
		Dimension d = p.getPreferredSize();
		// The frame is the packed preferred size plus 200 pixels in width and 100 in height.
		frame.setSize(d.width + 200, d.height + 100);
		frame.show();
	}

	public void setObject(Object c)
	{
		// Accepts a chart, using its legend, or a legend itself. Other types keep the previous
		// legend, and the current page is refreshed only once a legend is known.
		if (c instanceof JCChart)
			legend = ((JCChart)c).getLegend();
		else if (c instanceof JCLegend)
			legend = (JCLegend)c;

		if (legend != null)
			updateCurrentPage();
	}
}
