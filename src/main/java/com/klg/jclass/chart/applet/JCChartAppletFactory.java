package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCChart;

import java.applet.Applet;

/**
 * Factory class for applets for loading JCChart properties
 * 
 */
public class JCChartAppletFactory {

    /**
     * Called by JCChartApplet - Creates a JCChart based on properties
     * 
     * @param app
     *            parent applet
     * @param name
     *            name if any
     * @return JCChart
     */
    public static JCChart makeChartApplet(Applet app, String name) {
        JCChart chart = new JCChart();
        // Without an applet context there is nowhere to read parameters from, so a plain unnamed
        // chart is returned.
        if (app == null || app.getAppletContext() == null) {
            return chart;
        }
        chart.setName(name);

        PropertyLoadModel loadObj;
        PropertyAccessModel accessObj;

        accessObj = new JCAppletAccessor(app, chart);
        // The loader is picked to suit the chart, and the accessor reads the values from the
        // applet.
        loadObj = PropertyLoadFactory.makeLoader(chart);

        // A null prefix is passed on as is, so property names are built by the loader.
        loadObj.loadProperties(accessObj, null);
        return chart;
    }
}
