package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCChart;

import java.awt.GridLayout;

import javax.swing.JApplet;

/**
 * Simple Applet for using the chart bean
 * 
 */

@SuppressWarnings("serial")
public class JCChartApplet extends JApplet {
    /**
     * initialize the applet
     */
    @Override
    public void init() {
        // A one-by-one grid makes the single chart fill the whole content pane.
        getContentPane().setLayout(new GridLayout(1, 1));
        // The chart's properties are read through the applet, using "chart" as the chart name.
        JCChart chart = JCChartAppletFactory.makeChartApplet(this, "chart");

        getContentPane().add(chart);
    }

    /**
     * destroy the applet
     */
    @Override
    public void destroy() {

    }

    /**
     * Retrieves the Applet information.
     * 
     * @return String - Applet information text.
     */
    @Override
    public String getAppletInfo() {
        // Fixed text returned as the applet information string.
        return "Sitraka Software JClass Chart Applet";
    }

}
