/*
 * Saves a pie chart format by writing only the settings that differ from the default format given
 * to setDefault, using the keys the pie loader reads. Numbers are boxed as Integer or Double, and
 * enum values are written as their mapped names. The other-slice style is handed to
 * PropertySaveFactory along with the default format's other style, under the "other." prefix.
 * setSource and setDefault must both receive JCPieChartFormat objects first.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCPieChartFormat;
import com.klg.jclass.util.JCTypeConverter;

public class JCPieChartFormatPropertySave implements PropertySaveModel {

  protected JCPieChartFormat format = null;
  protected JCPieChartFormat defaultFormat = null;

	public void saveProperties(PropertyPersistorModel p, String name) {

    if(format == null || defaultFormat == null) {
      System.out.println("FAILURE: No pie format set");
      return;
    }

    if(format.getMinSlices() != defaultFormat.getMinSlices()) {
      p.writeProperty(name + "minSlices",new Integer(format.getMinSlices()));
    }

    if(format.getExplodeOffset() != defaultFormat.getExplodeOffset()) {
      p.writeProperty(name + "explodeOffset",new Integer(format.getExplodeOffset()));
    }

    if(format.getThresholdMethod() != defaultFormat.getThresholdMethod()) {
      p.writeProperty(name + "thresholdMethod",JCTypeConverter.fromEnum(format.getThresholdMethod(), JCChartEnumMappings.thresholdMethod_strings, JCChartEnumMappings.thresholdMethod_values));
    }

    // Doubles are compared with !=, so any difference, however small, causes a write.
    if(format.getThresholdValue() != defaultFormat.getThresholdValue()) {
      p.writeProperty(name + "thresholdValue",new Double(format.getThresholdValue()));
    }

    if(format.getSortOrder() != defaultFormat.getSortOrder()) {
      p.writeProperty(name + "sortOrder",JCTypeConverter.fromEnum(format.getSortOrder(), JCChartEnumMappings.sortOrder_strings, JCChartEnumMappings.sortOrder_values));
    }

    if(format.getStartAngle() != defaultFormat.getStartAngle()) {
      p.writeProperty(name + "startAngle",new Double(format.getStartAngle()));
    }

    // The label strings are compared by reference, so an equal label held in a different String
    // object is still written.
    if(format.getOtherLabel() != defaultFormat.getOtherLabel()) {
      p.writeProperty(name + "other.label",format.getOtherLabel());
    }

    // This call is made on every save that passes the null check, and the nested saver compares
    // the two other-slice styles itself.
    PropertySaveFactory.save(p, format.getOtherStyle(), defaultFormat.getOtherStyle(), name + "other.");

	}

	/**
	 * Other argument types leave defaultFormat unchanged.
	 */
	public void setDefault(Object source) {
    if(source instanceof JCPieChartFormat) {
      defaultFormat = (JCPieChartFormat) source;
    }
  }

	public void setSource(Object source) {
    if(source instanceof JCPieChartFormat) {
      format = (JCPieChartFormat) source;
    }
  }

}
