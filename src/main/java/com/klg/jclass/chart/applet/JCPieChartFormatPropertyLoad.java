/*
 * Loads pie chart settings into the JCPieChartFormat set through setSource: minimum slices,
 * explode offset, threshold method and value, sort order, start angle, and the label and style of
 * the "other" slice. Each numeric or enum value is converted with the format's current value as
 * its default. The other-slice style is loaded by PropertyLoadFactory under name plus "other.".
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCPieChartFormat;
import com.klg.jclass.util.JCTypeConverter;

public class JCPieChartFormatPropertyLoad implements PropertyLoadModel {

  protected JCPieChartFormat format = null;

	public void loadProperties(PropertyAccessModel p, String name) {

    double value;
    int intVal;
    String stringValue;

    if(format == null) {
      System.out.println("FAILURE: No pie format set");
      return;
    }

    stringValue = p.getProperty(name + "minSlices");
    // minSlices and explodeOffset are read as ints; thresholdValue and startAngle below are read
    // as doubles.
    intVal = JCTypeConverter.toInt(stringValue,format.getMinSlices());
    format.setMinSlices(intVal);

    stringValue = p.getProperty(name + "explodeOffset");
    intVal = JCTypeConverter.toInt(stringValue,format.getExplodeOffset());
    format.setExplodeOffset(intVal);

    stringValue = p.getProperty(name + "thresholdMethod");
    format.setThresholdMethod(JCTypeConverter.toEnum(stringValue,"thresholdMethod", JCChartEnumMappings.thresholdMethod_strings, JCChartEnumMappings.thresholdMethod_values, format.getThresholdMethod()));

    stringValue = p.getProperty(name + "thresholdValue");
    value = JCTypeConverter.toDouble(stringValue,format.getThresholdValue());
    format.setThresholdValue(value);

    stringValue = p.getProperty(name + "sortOrder");
    format.setSortOrder(JCTypeConverter.toEnum(stringValue,"sortOrder", JCChartEnumMappings.sortOrder_strings, JCChartEnumMappings.sortOrder_values, format.getSortOrder()));

    stringValue = p.getProperty(name + "startAngle");
    value = JCTypeConverter.toDouble(stringValue,format.getStartAngle());
    format.setStartAngle(value);

    stringValue = p.getProperty(name + "other.label");
    // The label is set only when the key is present, and a present but empty value still replaces
    // it.
    if(stringValue != null) {
      format.setOtherLabel(stringValue);
    }

    // The nested style reads keys that begin with name plus "other.", the same prefix the pie
    // saver uses.
    PropertyLoadFactory.load(p, format.getOtherStyle(), name + "other.");

	}

	public void setSource(Object source) {
    if(source instanceof JCPieChartFormat) {
      format = (JCPieChartFormat) source;
    }
  }

}
