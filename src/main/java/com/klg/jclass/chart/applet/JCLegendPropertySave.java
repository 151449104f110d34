/*
 * Saves a legend's anchor and orientation after the superclass has written the component-level
 * properties, emitting each one only when it differs from the default legend. setSource and
 * setDefault pass their argument on to the superclass and also keep the typed JCLegend references
 * used here.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.util.JCTypeConverter;
import com.klg.jclass.util.legend.JCLegend;
import com.klg.jclass.util.legend.JCLegendEnumMappings;

public class JCLegendPropertySave extends ComponentPropertySave {

  protected JCLegend legend = null;
  protected JCLegend defaultLegend = null;

  public void saveProperties(PropertyPersistorModel p, String name) {

    // This runs before the null check, so component properties are written even when the legend
    // fields are unset.
    super.saveProperties(p, name);

    String pathName = name;

    if(legend == null || defaultLegend == null) {
      System.out.println("FAILURE: No legend set");
      return;
    }

    // Anchor values are written as their string names through the legend enum mappings.
    if(legend.getAnchor() != defaultLegend.getAnchor()) {
      p.writeProperty(pathName+"anchor",JCTypeConverter.fromEnum(legend.getAnchor(),JCLegendEnumMappings.anchor_strings, JCLegendEnumMappings.anchor_values));
    }

    if(legend.getOrientation() != defaultLegend.getOrientation()) {
      p.writeProperty(pathName+"orientation",JCTypeConverter.fromEnum(legend.getOrientation(),JCLegendEnumMappings.orientation_strings, JCLegendEnumMappings.orientation_values));
    }

  }

	public void setDefault(Object source) {
    super.setDefault(source);
    if(source instanceof JCLegend) {
      defaultLegend = (JCLegend) source;
    }
  }

	public void setSource(Object source) {
    super.setSource(source);
    if(source instanceof JCLegend) {
      legend = (JCLegend) source;
    }
  }

}
