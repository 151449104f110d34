/*
 * Gives the JCAxis annotationMethod property a choice editor. The constructor passes EnumEditor
 * the matching name, value and localized-name tables from JCChartEnumMappings, together with the
 * JCAxis class-name prefix.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.beans.EnumEditor;
import com.klg.jclass.chart.JCChartEnumMappings;

/**
 * Property editor for the JCAxis property <b>annotationMethod</b>.
 */
@SuppressWarnings("serial")
public class AnnotationMethodEditor extends EnumEditor {
    public AnnotationMethodEditor() {
	super(JCChartEnumMappings.annotationMethod_strings,
	      JCChartEnumMappings.annotationMethod_values,
	      JCChartEnumMappings.annotationMethod_i18n_strings,
	      "com.klg.jclass.chart.JCAxis."
	);
    }
}
