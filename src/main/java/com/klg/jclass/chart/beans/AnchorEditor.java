/*
 * Gives the legend anchor property a choice editor. The constructor passes EnumEditor the anchor
 * name, value and localized-name tables from JCLegendEnumMappings, plus the JCLegend class-name
 * prefix.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.beans.EnumEditor;
import com.klg.jclass.util.legend.JCLegendEnumMappings;

/**
 * Property editor for the JCLegend property <b>anchor</b>.
 */
@SuppressWarnings("serial")
public class AnchorEditor extends EnumEditor {

    public AnchorEditor() {
	super(JCLegendEnumMappings.anchor_strings,
	      JCLegendEnumMappings.anchor_values,
	      JCLegendEnumMappings.anchor_i18n_strings,
	      "com.klg.jclass.util.legend.JCLegend.");
    }
}
