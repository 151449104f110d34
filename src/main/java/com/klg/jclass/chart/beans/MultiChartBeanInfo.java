/*
 * Describes the MultiChart bean to bean builders: the editor class for each listed property, the
 * locale bundle for display text and the icon file names, all handed to ChartBeanInfo by the
 * constructor. filterPropertyDescriptors blanks out the descriptors named in omit_properties
 * before the superclass filter runs, so that filter receives null in their slots.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.beans.JCPropertyDescriptor;

import java.beans.PropertyDescriptor;
import java.util.Vector;

/**
 * Introspector for the MultiChart JavaBean.
 */
public class MultiChartBeanInfo
  extends ChartBeanInfo
{
  /**
   * Each entry pairs a property name with the fully qualified class name of its editor; several
   * appearance properties share AppearanceEditor, while font and the two swingDataModel entries
   * give null instead of a class name.
   */
  protected static final JCPropertyDescriptor multi_properties[] = {
    new JCPropertyDescriptor("axisAnnotations", "com.klg.jclass.chart.beans.AxisAnnoEditor"),
    new JCPropertyDescriptor("axisGrid", "com.klg.jclass.chart.beans.AxisGridEditor"),
    new JCPropertyDescriptor("axisMisc", "com.klg.jclass.chart.beans.AxisMiscEditor"),
    new JCPropertyDescriptor("axisOrientation", "com.klg.jclass.chart.beans.AxisOrientationEditor"),
    new JCPropertyDescriptor("axisOrigin", "com.klg.jclass.chart.beans.AxisOriginEditor"),
    new JCPropertyDescriptor("axisPlacement", "com.klg.jclass.chart.beans.AxisPlacementEditor"),
    new JCPropertyDescriptor("axisPointLabels", "com.klg.jclass.chart.beans.AxisPointLabelEditor"),
    new JCPropertyDescriptor("axisRelationship", "com.klg.jclass.chart.beans.AxisRelationshipEditor"),
    new JCPropertyDescriptor("axisScale", "com.klg.jclass.chart.beans.AxisScaleEditor"),
    new JCPropertyDescriptor("axisTimeLabels", "com.klg.jclass.chart.beans.AxisTimeLabelEditor"),
    new JCPropertyDescriptor("axisTitle", "com.klg.jclass.chart.beans.AxisTitleEditor"),
    new JCPropertyDescriptor("axisValueLabels", "com.klg.jclass.chart.beans.AxisValueLabelEditor"),
    new JCPropertyDescriptor("chartAppearance", "com.klg.jclass.chart.beans.AppearanceEditor"),
    new JCPropertyDescriptor("chartAreaAppearance", "com.klg.jclass.chart.beans.AppearanceEditor"),
    new JCPropertyDescriptor("dataChart", "com.klg.jclass.chart.beans.MultiDataChartEditor"),
    new JCPropertyDescriptor("dataMisc", "com.klg.jclass.chart.beans.MultiDataMiscEditor"),
    new JCPropertyDescriptor("dataSource", "com.klg.jclass.chart.beans.MultiDataSourceEditor"),
    new JCPropertyDescriptor("font", null),
    new JCPropertyDescriptor("footerAppearance", "com.klg.jclass.chart.beans.AppearanceEditor"),
    new JCPropertyDescriptor("footerText", "com.klg.jclass.chart.beans.TitleEditor"),
    new JCPropertyDescriptor("headerAppearance", "com.klg.jclass.chart.beans.AppearanceEditor"),
    new JCPropertyDescriptor("headerText", "com.klg.jclass.chart.beans.TitleEditor"),
    new JCPropertyDescriptor("legendAppearance", "com.klg.jclass.chart.beans.AppearanceEditor"),
    new JCPropertyDescriptor("legendLayout", "com.klg.jclass.chart.beans.LegendEditor"),
    new JCPropertyDescriptor("plotAreaAppearance", "com.klg.jclass.chart.beans.AppearanceEditor"),
    new JCPropertyDescriptor("swingDataModel1", null),
    new JCPropertyDescriptor("swingDataModel2", null),
    new JCPropertyDescriptor("triggerList", "com.klg.jclass.chart.beans.TriggerEditor"),
    new JCPropertyDescriptor("view3D", "com.klg.jclass.chart.beans.View3DEditor"),
  };

  /**
   * Matched case-insensitively against descriptor names in filterPropertyDescriptors.
   */
  protected static final String[] omit_properties = {
    "enabled",
    "opaque",
    "background",
    "foreground",
  };

  /* MultiChart bean icons */
  protected static final String[] multi_icons = {
    "MultiChart16.gif", "MultiChart16.gif", "MultiChart32.gif", "MultiChart32.gif"
  };

  public MultiChartBeanInfo()
  {
    super(multi_properties, null, ":com.klg.jclass.chart.beans.resources.LocaleBeanInfo", multi_icons);
  }

  /**
   * Changes the given array in place, setting each omitted entry to null, then returns whatever
   * the superclass filter builds from it; slots that are already null are skipped, and the break
   * stops at the first match because a slot holds only one name.
   */
  protected Vector filterPropertyDescriptors(PropertyDescriptor [] pd)
  {
    for (int i = 0; i < pd.length; i++)
    {
      PropertyDescriptor descriptor = (PropertyDescriptor)pd[i];

      if (descriptor != null)
      {
        String descriptor_name = descriptor.getName();

        for (int j = 0; j < omit_properties.length; j++)
        {
          // equalsIgnoreCase lets "Opaque" or "OPAQUE" match as well as "opaque".
          if (descriptor_name != null && descriptor_name.equalsIgnoreCase(omit_properties[j]))
          {
            pd[i] = null;
            break;
          }
        }
      }
    }
    return super.filterPropertyDescriptors(pd);
  }
}
