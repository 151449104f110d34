/*
 * Extends the component loader so that it also reads a legend's anchor and orientation from keys
 * under the name prefix. Each value is converted through the legend enum mappings, with the
 * legend's current value passed as the default.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.util.JCTypeConverter;
import com.klg.jclass.util.legend.JCLegend;
import com.klg.jclass.util.legend.JCLegendEnumMappings;

public class JCLegendPropertyLoad extends ComponentPropertyLoad {

  protected JCLegend legend = null;

	public void loadProperties(PropertyAccessModel p, String name) {

    // Component-level properties are loaded first, even when no legend has been set.
    super.loadProperties(p, name);

    String stringVal;
    String pathName = name;

    if(legend == null) {
      System.out.println("FAILURE: No legend set");
      return;
    }

    stringVal = p.getProperty(pathName+"anchor");
    legend.setAnchor(JCTypeConverter.toEnum(stringVal,"Anchor", JCLegendEnumMappings.anchor_strings, JCLegendEnumMappings.anchor_values, legend.getAnchor()));

    stringVal = p.getProperty(pathName+"orientation");
    legend.setOrientation(JCTypeConverter.toEnum(stringVal,"Orientation", JCLegendEnumMappings.orientation_strings, JCLegendEnumMappings.orientation_values, legend.getOrientation()));

	}


	public void setSource(Object source) {
    // The superclass receives the same source, so one object feeds both the component-level
    // loading and the legend-specific fields.
    super.setSource(source);
    if(source instanceof JCLegend) {
      legend = (JCLegend) source;
    }
  }

}
