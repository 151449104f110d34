/*
 * Presents the legend orientation choices as an enum property editor, passing the legend's
 * orientation names, values and translated labels plus the legend class prefix.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.beans.EnumEditor;
import com.klg.jclass.util.legend.JCLegendEnumMappings;

/* uses the legend enum mappings from the jclass.util package */
public class OrientationEditor extends EnumEditor
{
    public OrientationEditor() {
        super(JCLegendEnumMappings.orientation_strings,
              JCLegendEnumMappings.orientation_values,
              JCLegendEnumMappings.orientation_i18n_strings,
              "com.klg.jclass.util.legend.JCLegend.");
    }
}
