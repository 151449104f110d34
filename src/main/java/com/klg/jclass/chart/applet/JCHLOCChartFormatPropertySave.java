/*
 * Saves the open, close and full-width flags of a JCHLOCChartFormat, writing each one only when it
 * differs from the format given to setDefault. setSource and setDefault must both be called with
 * JCHLOCChartFormat objects beforehand; if either is missing, a failure line is printed and
 * nothing is written.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCHLOCChartFormat;

public class JCHLOCChartFormatPropertySave implements PropertySaveModel {

  protected JCHLOCChartFormat format = null;
  protected JCHLOCChartFormat defaultFormat = null;

	public void saveProperties(PropertyPersistorModel p, String name) {

    int seriesPerItem;

    if(format == null || defaultFormat == null) {
      System.out.println("FAILURE: No HLOC format set");
      return;
    }

    seriesPerItem = format.getParent().getNumSeriesPerData();

    // Flags are written as Boolean objects under the same keys the HLOC loader reads.
    if(format.isShowingOpen() != defaultFormat.isShowingOpen()) {
      p.writeProperty(name + "showingOpen",new Boolean(format.isShowingOpen()));
    }

    if(format.isShowingClose() != defaultFormat.isShowingClose()) {
      p.writeProperty(name + "showingClose",new Boolean(format.isShowingClose()));
    }

    if(format.isOpenCloseFullWidth() != defaultFormat.isOpenCloseFullWidth()) {
      p.writeProperty(name + "openCloseFullWidth",new Boolean(format.isOpenCloseFullWidth()));
    }

	}

	/**
	 * Arguments of any other type leave defaultFormat unchanged.
	 */
	public void setDefault(Object source) {
    if(source instanceof JCHLOCChartFormat) {
      defaultFormat = (JCHLOCChartFormat) source;
    }
  }

	public void setSource(Object source) {
    if(source instanceof JCHLOCChartFormat) {
      format = (JCHLOCChartFormat) source;
    }
  }

}
