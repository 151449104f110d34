/*
 * Property editor that presents chart type as an enumerated choice, using the chartType names,
 * values and localized labels from JCChartEnumMappings, with a JCChart-qualified prefix.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.beans.EnumEditor;
import com.klg.jclass.chart.JCChartEnumMappings;

public class ChartTypeEditor extends EnumEditor {
	
	/**
	 * The editor for the chartType properties.
	 */
	public ChartTypeEditor() {
		
		super(
			JCChartEnumMappings.chartType_strings,
			JCChartEnumMappings.chartType_values,
			JCChartEnumMappings.chartType_i18n_strings,
			"com.klg.jclass.chart.JCChart.");
	}
}
