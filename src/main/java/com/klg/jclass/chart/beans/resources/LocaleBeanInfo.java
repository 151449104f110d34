/*
 * Serves a fixed table of key and display-name pairs through the ListResourceBundle contract:
 * getContents hands over the table, and the bundle machinery looks up a key in it and returns the
 * string beside it.
 */
package com.klg.jclass.chart.beans.resources;

import java.util.ListResourceBundle;

/**
 * Display names of the chart bean properties, named by the chart BeanInfos and read by
 * ComponentBeanInfo under each property's name. A property without a key shows its name.
 */
public
class LocaleBeanInfo extends ListResourceBundle {

    /**
     * Each row is {key, display name}, and keys match bean property names exactly, case included,
     * so "xAxisMinMax" shows as "X Axis Min,Max". ListResourceBundle rejects a null key or value
     * when it loads the table.
     */
    static final Object[][] strings = {
	{ "axisAnnotations", "Axis Annotations" },
	{ "axisGrid", "Axis Grid" },
	{ "axisMisc", "Axis Miscellaneous" },
	{ "axisOrientation", "Axis Orientation" },
	{ "axisOrigin", "Axis Origin" },
	{ "axisPlacement", "Axis Placement" },
	{ "axisPointLabels", "Axis Point Labels" },
	{ "axisRelationship", "Axis Relationship" },
	{ "axisScale", "Axis Scale" },
	{ "axisTimeLabels", "Axis Time Labels" },
	{ "axisTitle", "Axis Title" },
	{ "axisValueLabels", "Axis Value Labels" },
	{ "chartAppearance", "Chart Appearance" },
	{ "chartAreaAppearance", "Chart Area Appearance" },
	{ "chartType", "Chart Type" },
	{ "data", "Data" },
	{ "dataChart", "Data Chart" },
	{ "dataMisc", "Data Miscellaneous" },
	{ "dataSource", "Data Source" },
	{ "footerAppearance", "Footer Appearance" },
	{ "footerFont", "Footer Font" },
	{ "footerText", "Footer Text" },
	{ "headerAppearance", "Header Appearance" },
	{ "headerFont", "Header Font" },
	{ "headerText", "Header Text" },
	{ "legendAnchor", "Legend Anchor" },
	{ "legendAppearance", "Legend Appearance" },
	{ "legendLayout", "Legend Layout" },
	{ "legendOrientation", "Legend Orientation" },
	{ "legendVisible", "Legend Visible" },
	{ "plotAreaAppearance", "Plot Area Appearance" },
	{ "swingDataModel", "Swing Data Model" },
	{ "swingDataModel1", "Swing Data Model 1" },
	{ "swingDataModel2", "Swing Data Model 2" },
	{ "triggerList", "Trigger List" },
	{ "view3D", "View 3D" },
	{ "xAxisAnnotationMethod", "X Axis Annotation Method" },
	{ "xAxisGridVisible", "X Axis Grid Visible" },
	{ "xAxisLogarithmic", "X Axis Logarithmic" },
	{ "xAxisMinMax", "X Axis Min,Max" },
	{ "xAxisNumSpacing", "X Axis Numbering Spacing" },
	{ "xAxisTitleText", "X Axis Title Text" },
	{ "xAxisVisible", "X Axis Visible" },
	{ "yAxisAnnotationMethod", "Y Axis Annotation Method" },
	{ "yAxisGridVisible", "Y Axis Grid Visible" },
	{ "yAxisLogarithmic", "Y Axis Logarithmic" },
	{ "yAxisMinMax", "Y Axis Min,Max" },
	{ "yAxisNumSpacing", "Y Axis Numbering Spacing" },
	{ "yAxisTitleText", "Y Axis Title Text" },
	{ "yAxisVisible", "Y Axis Visible" },
    };

    /**
     * Returns the shared array itself; ListResourceBundle reads it once, at the first lookup, so
     * later edits to the array are not seen by lookups.
     */
    public Object[][] getContents() {
	return( strings );
    }
}
