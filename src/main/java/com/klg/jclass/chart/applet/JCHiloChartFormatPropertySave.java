/*
 * Holds the JCHiloChartFormat to save and its default, set through setSource and setDefault.
 * saveProperties checks that both are present and prints a failure line if either is missing. It
 * writes no properties.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCHiloChartFormat;

public class JCHiloChartFormatPropertySave implements PropertySaveModel {

  protected JCHiloChartFormat format = null;
  protected JCHiloChartFormat defaultFormat = null;

	public void saveProperties(PropertyPersistorModel p, String name) {

    if(format == null || defaultFormat == null) {
      System.out.println("FAILURE: No HiLo format set");
      return;
    }

  }

	/**
	 * Only a JCHiloChartFormat argument is stored.
	 */
	public void setDefault(Object source) {
    if(source instanceof JCHiloChartFormat) {
      defaultFormat = (JCHiloChartFormat) source;
    }
  }

	public void setSource(Object source) {
    if(source instanceof JCHiloChartFormat) {
      format = (JCHiloChartFormat) source;
    }
  }

}
