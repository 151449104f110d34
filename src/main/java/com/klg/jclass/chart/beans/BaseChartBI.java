/*
 * Describes the chart bean's properties for bean-info use, pairing each property name that
 * BaseChart exposes through its get/set methods with an editor class name where one applies.
 * Subclasses pass in their own property descriptors, event descriptors, icon resource name and
 * keys. The constructor combines their properties with the shared base list before passing
 * everything to ChartBeanInfo.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.beans.JCBeanInfo;
import com.klg.jclass.beans.JCEventSetDescriptor;
import com.klg.jclass.beans.JCPropertyDescriptor;

public abstract class BaseChartBI extends ChartBeanInfo
{

    /**
     * Each name matches a get/set pair in BaseChart, such as getXAxisMinMax and setXAxisMinMax,
     * which carry comma-separated strings. The second argument names an editor class, or is null
     * where none is named.
     */
    protected static final JCPropertyDescriptor[] base_properties =
    {

        new JCPropertyDescriptor("chartType", "com.klg.jclass.chart.beans.ChartTypeEditor"),
        new JCPropertyDescriptor("axisOrientation", "com.klg.jclass.chart.beans.AxesOrientationEditor"),
        new JCPropertyDescriptor("view3D", "com.klg.jclass.chart.beans.View3DEditor"),

        // X Axis properties:
        new JCPropertyDescriptor("xAxisLogarithmic",null),
        new JCPropertyDescriptor("xAxisVisible",null),
        new JCPropertyDescriptor("xAxisAnnotationMethod","com.klg.jclass.chart.beans.AnnotationMethodEditor"),
        new JCPropertyDescriptor("xAxisNumSpacing",null),
        new JCPropertyDescriptor("xAxisGridVisible",null),
        new JCPropertyDescriptor("xAxisMinMax",null),
        new JCPropertyDescriptor("xAxisTitleText",null),

        // Y Axis properties:
        new JCPropertyDescriptor("yAxisLogarithmic",null),
        new JCPropertyDescriptor("yAxisVisible",null),
        new JCPropertyDescriptor("yAxisAnnotationMethod","com.klg.jclass.chart.beans.AnnotationMethodEditor"),
        new JCPropertyDescriptor("yAxisNumSpacing",null),
        new JCPropertyDescriptor("yAxisGridVisible",null),
        new JCPropertyDescriptor("yAxisMinMax",null),
        new JCPropertyDescriptor("yAxisTitleText",null),

        // Header/Footer properties:
        new JCPropertyDescriptor("headerText",null),
        new JCPropertyDescriptor("footerText",null),
        new JCPropertyDescriptor("headerFont","com.klg.jclass.beans.FontChooserEditor"),
        new JCPropertyDescriptor("footerFont","com.klg.jclass.beans.FontChooserEditor"),

        // Legend properties:
        new JCPropertyDescriptor("legendVisible",null),
        new JCPropertyDescriptor("legendAnchor","com.klg.jclass.chart.beans.AnchorEditor"),
        new JCPropertyDescriptor("legendOrientation","com.klg.jclass.chart.beans.OrientationEditor"),
    };

    public BaseChartBI(JCPropertyDescriptor[] propertyDescriptors, JCEventSetDescriptor[] eventSetDescriptors, String iconResourceName, String[] keys)
    {
        // The subclass descriptors go to mergeProperties first and base_properties second. The
        // other arguments pass through unchanged.
        super(JCBeanInfo.mergeProperties(propertyDescriptors, base_properties), eventSetDescriptors, iconResourceName, keys);
    }
}
