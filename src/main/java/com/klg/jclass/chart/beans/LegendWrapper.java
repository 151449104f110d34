/*
 * Holds a legend's orientation and anchor as integer enum values so a bean property can carry both
 * as one object. setPropertyValues copies them onto a JCLegend and setWrapperValues reads them
 * back; toString gives two quoted enum names separated by a comma, and the two-String constructor
 * converts such names back through the same JCLegendEnumMappings tables.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.util.JCTypeConverter;
import com.klg.jclass.util.legend.JCLegend;
import com.klg.jclass.util.legend.JCLegendEnumMappings;

import java.io.Serializable;

public class LegendWrapper
  implements Serializable
{
  public int orientation;
  public int anchor;

  /**
   * Both fields start at 0 here.
   */
  public LegendWrapper()
  {
  }

  public LegendWrapper(String orientation_str, String anchor_str)
  {
    this.orientation = JCTypeConverter.toEnum(orientation_str, "LegendOrientation",
                                              JCLegendEnumMappings.orientation_strings,
                                              JCLegendEnumMappings.orientation_values,
                                              1);
    this.anchor = JCTypeConverter.toEnum(anchor_str, "LegendAnchor",
                                         JCLegendEnumMappings.anchor_strings,
                                         JCLegendEnumMappings.anchor_values,
                                         1);
  }

  /**
   * Equal only to another LegendWrapper with the same orientation and anchor; null or any other
   * type gives false.
   */
  public boolean equals(Object object)
  {
    boolean rc = true;

    if (object instanceof LegendWrapper)
    {
      LegendWrapper wrapper2 = (LegendWrapper)object;

      if (wrapper2.orientation != this.orientation) rc = false;
      if (wrapper2.anchor != this.anchor) rc = false;
    } else
    {
      rc = false;
    }

    return rc;
  }

  public void setPropertyValues(JCLegend legend)
  {
    legend.setOrientation(this.orientation);
    legend.setAnchor(this.anchor);
  }

  public void setWrapperValues(JCLegend legend)
  {
    this.orientation = legend.getOrientation();
    this.anchor = legend.getAnchor();
  }

  /**
   * Produces text of the form "a","b" for names a and b, which LegendEditor places directly
   * between the parentheses of its constructor initialization string.
   */
  public String toString()
  {
    String s = "";

    s += "\"";
    s += JCTypeConverter.fromEnum(orientation,
                                  JCLegendEnumMappings.orientation_strings,
                                  JCLegendEnumMappings.orientation_values);
    s += "\"";
    s +=  ",";
    s += "\"";
    s += JCTypeConverter.fromEnum(anchor,
                                  JCLegendEnumMappings.anchor_strings,
                                  JCLegendEnumMappings.anchor_values);
    s += "\"";
    return s;
  }
}
