/*
 * Groups the chart-area property pages into tabs aimed at one JCChartArea. getPages supplies the
 * page list from chartAreaPages. setObject records the area, taken from a chart or given directly,
 * and then refreshes the visible page.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartArea;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.event.ChangeListener;

/**
* Chart Area property pages.
*/
public class ChartAreaTabs extends JCChartTabs
							implements ChangeListener
{
    /** Chart Area currently being customized. */
    private JCChartArea chartArea = null;


    public Object getObject ()
    { return chartArea; }

    public String[][] getPages()
    { return chartAreaPages; }

    public static void main(String[] args) 
    {
	JFrame f;
	try {
	    f = (JFrame) (java.lang.Class.forName ("com.klg.jclass.chart.customizer.JCustomizerCustomFrame")).newInstance ();
	} catch (Exception e) {
	    f = new JFrame();
	}
	f.setTitle(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key11"));

	ChartAreaTabs pp = new ChartAreaTabs();
	pp.setBackground(Color.lightGray);
	pp.init();

	f.getContentPane().add(pp);
	f.pack();

	Dimension d = pp.getPreferredSize();
	// The frame is padded 10 by 30 pixels around the tabs' preferred size; this demo sets no
	// target object.
	f.setSize(d.width+10, d.height+30);
	f.show();
    }

    /**
     * Initializes the target object of the property page.
     *
     * @param object	Object to be customized.
     */
    public void setObject(Object object)
    {
	if (object instanceof JCChart) {
	    chartArea = ((JCChart)object).getChartArea();
	} else if (object instanceof JCChartArea) {	    
	    chartArea = (JCChartArea) object;
	}
	// The current page is refreshed only once an area is known. An object that is neither a chart
	// nor an area keeps the previous area.
	if (chartArea != null) {
	    updateCurrentPage();
	}
    }
}
