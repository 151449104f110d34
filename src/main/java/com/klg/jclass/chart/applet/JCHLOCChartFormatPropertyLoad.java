/*
 * Loads high-low-open-close chart settings: a hilo style and a tick size for each data item, then
 * three chart-wide flags. setSource must supply the JCHLOCChartFormat first. Per-item keys are
 * numbered from 1 after name plus "series", and loading of the nested style is delegated to
 * PropertyLoadFactory under a ".hilo." suffix.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCHLOCChartFormat;
import com.klg.jclass.util.JCTypeConverter;

public class JCHLOCChartFormatPropertyLoad implements PropertyLoadModel {

  protected JCHLOCChartFormat format = null;

	public void loadProperties(PropertyAccessModel p, String name) {

    Boolean boolVal;
    int i,seriesPerItem;
    String stringValue;

    if(format == null) {
      System.out.println("FAILURE: No HLOC format set");
      return;
    }

    // Series are grouped by the parent's series-per-data count, and the loop steps by that count,
    // so i/seriesPerItem is the item index. With 8 series at 4 per item, i takes 0 and 4, which
    // gives items 0 and 1 and keys series1 and series2.
    seriesPerItem = format.getParent().getNumSeriesPerData();
    for (i = 0; i < format.getParent().getNumSeries(); i = i + seriesPerItem) {
      String pathName = name + "series" + (i/seriesPerItem + 1);
        PropertyLoadFactory.load(p, format.getHiloStyle(i/seriesPerItem), pathName+".hilo.");
        // The item's current tick size is passed as the conversion default.
        stringValue = p.getProperty(pathName+".tickSize");
        format.setTickSize(i/seriesPerItem, JCTypeConverter.toInt(stringValue,format.getTickSize(i/seriesPerItem)));
    }

    stringValue = p.getProperty(name + "showingOpen");
    // toBoolean yields a Boolean object, which is unwrapped before it is set.
    boolVal = JCTypeConverter.toBoolean(stringValue,format.isShowingOpen());
    format.setShowingOpen(boolVal.booleanValue());

    stringValue = p.getProperty(name + "showingClose");
    boolVal = JCTypeConverter.toBoolean(stringValue,format.isShowingClose());
    format.setShowingClose(boolVal.booleanValue());

    stringValue = p.getProperty(name + "openCloseFullWidth");
    boolVal = JCTypeConverter.toBoolean(stringValue,format.isOpenCloseFullWidth());
    format.setOpenCloseFullWidth(boolVal.booleanValue());

	}

	public void setSource(Object source) {
    if(source instanceof JCHLOCChartFormat) {
      format = (JCHLOCChartFormat) source;
    }
  }

}
