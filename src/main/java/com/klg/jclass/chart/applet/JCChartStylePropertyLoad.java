/*
 * Loads a JCChartStyle's line, fill and symbol sub-styles through PropertyLoadFactory under prefix
 * plus line., fill. and symbol.; setSource must supply a JCChartStyle first, otherwise
 * loadProperties prints a failure message and does nothing.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCChartStyle;

public class JCChartStylePropertyLoad implements PropertyLoadModel {

	protected JCChartStyle style = null;

	public void loadProperties(PropertyAccessModel accessor, String prefix) {
		if (style == null) {
			System.out.println("FAILURE: No style set");
			return;
		}
        PropertyLoadFactory.load(accessor, style.getLineStyle(), prefix + "line.");
        PropertyLoadFactory.load(accessor, style.getFillStyle(), prefix + "fill.");
        PropertyLoadFactory.load(accessor, style.getSymbolStyle(), prefix + "symbol.");
	}

	public void setSource(Object source) {
		// Keep the source if it is a chart style.
		if (source instanceof JCChartStyle)
			style = (JCChartStyle)source;
	}
}
