/*
 * Reads chart-area settings from a property source and applies them to a JCChartArea, after the
 * superclass has done its component-level load. Each scalar setting is looked up as prefix plus a
 * key, and the area's current value is passed as the fallback. The plot area and the axes are then
 * handed to PropertyLoadFactory, and extra axes are created from numbered name properties. The
 * horizontal and vertical action axes are resolved by name last, so every axis must be named and
 * created before that step.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.ChartInteriorRegion;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartArea;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.util.JCTypeConverter;

public class JCChartAreaPropertyLoad extends ComponentPropertyLoad {
    protected JCChartArea chartArea = null;

    @SuppressWarnings("deprecation")
    @Override
    public void loadProperties(PropertyAccessModel accessObj, String prefix) {
        // The superclass load runs before the null check, so component properties are applied even
        // when no chart area is set.
        super.loadProperties(accessObj, prefix);

        if (chartArea == null) {
            System.out.println("FAILURE: No chart area set");
            return;
        }

        String value;
        value = accessObj.getProperty(prefix + "axisBoundingBox");
        chartArea.setAxisBoundingBox(JCTypeConverter.toBoolean(value, chartArea.getAxisBoundingBox()));
        value = accessObj.getProperty(prefix + "depth");
        chartArea.setDepth(JCTypeConverter.toInt(value, chartArea.getDepth()));
        value = accessObj.getProperty(prefix + "elevation");
        chartArea.setElevation(JCTypeConverter.toInt(value, chartArea.getElevation()));
        value = accessObj.getProperty(prefix + "rotation");
        chartArea.setRotation(JCTypeConverter.toInt(value, chartArea.getRotation()));
        value = accessObj.getProperty(prefix + "angleUnit");

        // the angle unit is only changed when the property is present
        if (value != null) {
            chartArea.setAngleUnit(JCTypeConverter.toEnum(value, "angle unit", JCChartEnumMappings.angleUnit_strings,
                    JCChartEnumMappings.angleUnit_values, chartArea.getAngleUnit()));
        }

        value = accessObj.getProperty(prefix + "fastAction");
        chartArea.setFastAction(JCTypeConverter.toBoolean(value, chartArea.getFastAction()));
        PropertyLoadFactory.load(accessObj, chartArea.getPlotArea(), prefix + "plotArea.");

        /*
         * load default X and Y axes
         */
        ChartInteriorRegion axis = chartArea.getXAxis(0);
        // The first x and y axes get fixed names before loading. Their keys are the name plus a
        // dot, without the prefix, so they are read as "xaxis." and "yaxis." whatever the prefix
        // is.
        axis.setName("xaxis");
        PropertyLoadFactory.load(accessObj, axis, axis.getName() + ".");

        axis = chartArea.getYAxis(0);
        axis.setName("yaxis");
        PropertyLoadFactory.load(accessObj, axis, axis.getName() + ".");

        /*
         * If additional axes are present, create them here.
         */
        for (int i = 1; i < 100; i++) {
            // Indices 1 through 99 are each probed, so a gap in the numbering does not stop the
            // scan. A hit on prefix + "xaxisName3" appends a new axis at the end of the x list,
            // names it with the property's value and loads its settings under that name plus a
            // dot.
            String nameStr, axisName = "xaxis";
            if ((nameStr = accessObj.getProperty(prefix + axisName + "Name" + i)) != null) {
                JCAxis newAxis = new JCAxis(chartArea, false, 0);
                chartArea.setXAxis(chartArea.getXAxes().size(), newAxis);
                newAxis.setName(nameStr);
                PropertyLoadFactory.load(accessObj, newAxis, newAxis.getName() + ".");
            }
            // replaceFirst turns "xaxis" into "yaxis", so the same index is also checked for an
            // extra y axis.
            if ((nameStr = accessObj.getProperty(prefix + axisName.replaceFirst("x", "y") + "Name" + i)) != null) {
                JCAxis newAxis = new JCAxis(chartArea, true, 0);
                chartArea.setYAxis(chartArea.getYAxes().size(), newAxis);
                newAxis.setName(nameStr);
                PropertyLoadFactory.load(accessObj, newAxis, newAxis.getName() + ".");
            }
        }

        /*
         * Handle case where additional axes exist which we want to point an action (e.g. zoom)
         */
        String actionStr = accessObj.getProperty(prefix + "horizActionAxis");
        // A name that matches no axis is ignored, and the current action axis is kept.
        if (actionStr != null) {
            JCAxis axis2 = chartArea.findAxisByName(actionStr);
            if (axis2 != null) {
                chartArea.setHorizActionAxis(axis2);
            }
        }
        actionStr = accessObj.getProperty(prefix + "vertActionAxis");
        if (actionStr != null) {
            JCAxis axis2 = chartArea.findAxisByName(actionStr);
            if (axis2 != null) {
                chartArea.setVertActionAxis(axis2);
            }
        }
    }

    @Override
    public void setSource(Object obj) {
        super.setSource(obj);
        if (obj instanceof JCChartArea) {
            chartArea = (JCChartArea) obj;
        }
    }

}
