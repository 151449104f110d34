/*
 * Gives the JCAxis annotationRotation property a choice editor. The constructor passes EnumEditor
 * the annRotation name, value and localized-name tables from JCChartEnumMappings, with a prefix
 * that runs past the class name to ROTATE_.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.beans.EnumEditor;
import com.klg.jclass.chart.JCChartEnumMappings;

/**
 * Property editor for the JCAxis property <b>annotationRotation</b>.
 */
@SuppressWarnings("serial")
public class AnnotationRotationEditor extends EnumEditor {
    public AnnotationRotationEditor() {
	super(JCChartEnumMappings.annRotation_strings,
	      JCChartEnumMappings.annRotation_values,
	      JCChartEnumMappings.annRotation_i18n_strings,
	      "com.klg.jclass.chart.JCAxis.ROTATE_"
	);
    }
}
