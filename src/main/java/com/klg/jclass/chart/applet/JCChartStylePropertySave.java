/*
 * Saves a JCChartStyle's line, fill and symbol sub-styles through PropertySaveFactory, each
 * compared with the matching sub-style of the default under prefix plus line., fill. or symbol.
 * Both setSource and setDefault must receive a JCChartStyle first; otherwise saveProperties prints
 * a failure message and writes nothing.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCChartStyle;

public class JCChartStylePropertySave implements PropertySaveModel {

	protected JCChartStyle style = null;
	protected JCChartStyle defaultStyle = null;

	public void saveProperties(PropertyPersistorModel persistor, String prefix) {
		if (style == null || defaultStyle == null)
		{
			System.out.println("FAILURE: No style set ");
			return;
		}
        PropertySaveFactory.save(persistor, style.getLineStyle(), defaultStyle.getLineStyle(), prefix + "line.");
        PropertySaveFactory.save(persistor, style.getFillStyle(), defaultStyle.getFillStyle(), prefix + "fill.");
        PropertySaveFactory.save(persistor, style.getSymbolStyle(), defaultStyle.getSymbolStyle(), prefix + "symbol.");
	}

	public void setDefault(Object source) {
		if (source instanceof JCChartStyle)
			defaultStyle = (JCChartStyle)source;
	}

	public void setSource(Object source) {
		if (source instanceof JCChartStyle)
			style = (JCChartStyle)source;
	}
}
