/*
 * Loads one hilo style for each data item of a JCHiloChartFormat by handing it to
 * PropertyLoadFactory. The keys are prefixed by name plus "series" and a 1-based item number.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCHiloChartFormat;

public class JCHiloChartFormatPropertyLoad implements PropertyLoadModel {

  protected JCHiloChartFormat format = null;

	public void loadProperties(PropertyAccessModel p, String name) {

    int i,seriesPerItem;

    if(format == null) {
      System.out.println("FAILURE: No HiLo format set");
      return;
    }

    seriesPerItem = format.getParent().getNumSeriesPerData();
    // Stepping i by seriesPerItem visits the first series of each item. For example, 6 series at 2
    // per item gives items 0, 1 and 2, with prefixes series1. through series3.
    for (i = 0; i < format.getParent().getNumSeries(); i = i + seriesPerItem) {
      String pathName = name + "series" + (i/seriesPerItem + 1);
        PropertyLoadFactory.load(p, format.getHiloStyle(i/seriesPerItem), pathName+".");
    }

	}

	public void setSource(Object source) {
    if(source instanceof JCHiloChartFormat) {
      format = (JCHiloChartFormat) source;
    }
  }

}
