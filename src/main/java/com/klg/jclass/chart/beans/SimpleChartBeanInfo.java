/*
 * Describes the SimpleChart bean to builder tools by passing its property descriptors, icon names
 * and a resource bundle name to the BaseChartBI constructor.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.beans.JCPropertyDescriptor;

public class SimpleChartBeanInfo extends BaseChartBI
{

    static final String []simple_icons = {"SimpleChart16.gif", "SimpleChart16.gif", "SimpleChart32.gif", "SimpleChart32.gif"};

    /**
     * The "data" property is edited with DataSourceEditor, and swingDataModel is given no editor.
     */
    protected static final JCPropertyDescriptor []simple_properties = {
	new JCPropertyDescriptor("data", 
				 "com.klg.jclass.chart.beans.DataSourceEditor"),
    	new JCPropertyDescriptor("swingDataModel", null) };
    
    public SimpleChartBeanInfo() {
	super(simple_properties , null,
	      ":com.klg.jclass.chart.beans.resources.LocaleBeanInfo",
	      simple_icons);
    }
}
