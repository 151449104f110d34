/*
 * Applies line settings from a property source to the JCLineStyle given through setSource: color
 * or palette index, pattern, width, join and cap, each under the name prefix. These are the keys
 * the line style saver writes. Each converter receives the style's current value as its default.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCLineStyle;
import com.klg.jclass.chart.JCStyle;
import com.klg.jclass.util.JCTypeConverter;
import com.klg.jclass.util.swing.JCSwingTypeConverter;

public class JCLineStylePropertyLoad implements PropertyLoadModel {

  /**
   * Null until setSource receives a JCLineStyle; while it is null, loadProperties prints a failure
   * line and returns.
   */
  protected JCLineStyle style = null;

	public void loadProperties(PropertyAccessModel p, String name) {

    int intVal;
    String colorValue,stringValue;
    String pathName = name;

    if(style == null) {
      System.out.println("FAILURE: No line style set");
      return;
    }

    colorValue = p.getProperty(pathName+"color");
    // An explicit color takes priority; colorIndex is read only when no color key exists.
    if(colorValue != null) {
      style.setColor(JCSwingTypeConverter.toColor(colorValue,style.getColor()));
    } else {
      stringValue = p.getProperty(pathName+"colorIndex");
      if(stringValue != null) {
        // Passing -1 as the default makes an index that does not convert fail the range check.
        intVal = JCTypeConverter.toInt(stringValue,-1);
        // The color is applied only when the index is within the default palette and differs from the style's current one.
        if(intVal >= 0 && intVal < JCStyle.getDefaultColors().length && intVal != style.getColorIndex()) {
          style.setColor(JCStyle.getDefaultColors()[intVal]);
        }
      }
    }

    stringValue = p.getProperty(pathName+"pattern");
    style.setPattern(JCTypeConverter.toEnum(stringValue,"linePattern", JCChartEnumMappings.linePattern_strings, JCChartEnumMappings.linePattern_values, style.getPattern()));

    stringValue = p.getProperty(pathName+"width");
    // Width is read as an int, with the current width as the default.
    style.setWidth(JCTypeConverter.toInt(stringValue,style.getWidth()));

    stringValue = p.getProperty(pathName+"join");
    // Join and cap names are each mapped through their own string and value tables.
    style.setJoin(JCTypeConverter.toEnum(stringValue,"join", JCChartEnumMappings.lineJoin_strings, JCChartEnumMappings.lineJoin_values, style.getJoin()));

    stringValue = p.getProperty(pathName+"cap");
    style.setCap(JCTypeConverter.toEnum(stringValue,"cap", JCChartEnumMappings.lineCap_strings, JCChartEnumMappings.lineCap_values, style.getCap()));

	}

	public void setSource(Object source) {
    if(source instanceof JCLineStyle) {
      style = (JCLineStyle) source;
    }
  }

}
