/*
 * Tabbed property page that edits a JCChart and can also run on its own. setObject stores the
 * chart and then calls updateCurrentPage, and getObject hands the stored chart back. main loads
 * the custom frame class by name, falling back to a plain JFrame on any failure, then sizes the
 * window from the page's preferred size plus a margin.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChart;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.event.ChangeListener;

public class JCChartTabs extends TabbedPropertyPage implements ChangeListener
{
    private JCChart chart = null;

    public Object getObject()
    {
        return(chart);
    }

    public static void main(String[] args)
    {
        JFrame frame = null ;
        try {
            frame = (JFrame)Class.forName("com.klg.jclass.chart." +
                "customizer.JCustomizerCustomFrame").newInstance();
        } catch (Exception ex) {
            frame = new JFrame();
        }
        frame.setTitle(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key9"));

        JCChartTabs tabs = new JCChartTabs();
        tabs.setBackground(Color.lightGray);
        tabs.init();
        frame.getContentPane().add(tabs);
        frame.pack();
        Dimension size = tabs.getPreferredSize();
        frame.setSize((size.width + 10),
            (size.height + 30));
        frame.show();
    }

    public void setObject(Object object)
    {
        // Anything other than a JCChart, including null, is ignored, so the previous chart stays
        // in place and no refresh happens.
        if (object instanceof JCChart)
        {
            chart = (JCChart)object;
            updateCurrentPage();
        }
    }


} //end of JCChartTabs
