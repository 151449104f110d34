/*
 * Writes a JCChartArea's settings as properties after the superclass's component-level save,
 * emitting each key only when its value differs from the default chart area given through
 * setDefault. It writes the scalar settings and the plot area first. It then renames every axis to
 * a positional name, saves each axis under that name, and finally writes the action axes by name.
 * The rename passes must run before the axis saves and the action-axis entries, because both use
 * the axis names as keys or values.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.ChartInteriorRegion;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartArea;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.util.JCTypeConverter;

import java.util.ListIterator;

public class JCChartAreaPropertySave extends ComponentPropertySave {
    protected JCChartArea chartArea = null;
    protected JCChartArea defaultChartArea = null;

    @SuppressWarnings("deprecation")
    @Override
    public void saveProperties(PropertyPersistorModel persistentObj, String prefix) {
        super.saveProperties(persistentObj, prefix);

        // Both the source and the default must be set; otherwise only the superclass save has run.
        if (chartArea == null || defaultChartArea == null) {
            System.out.println("FAILURE: No chart area set");
            return;
        }

        if (chartArea.getAxisBoundingBox() != defaultChartArea.getAxisBoundingBox()) {
            persistentObj.writeProperty(prefix + "axisBoundingBox", Boolean.valueOf(chartArea.getAxisBoundingBox()));
        }

        if (chartArea.getDepth() != defaultChartArea.getDepth()) {
            persistentObj.writeProperty(prefix + "depth", Integer.valueOf(chartArea.getDepth()));
        }
        if (chartArea.getElevation() != defaultChartArea.getElevation()) {
            persistentObj.writeProperty(prefix + "elevation", Integer.valueOf(chartArea.getElevation()));
        }
        if (chartArea.getRotation() != defaultChartArea.getRotation()) {
            persistentObj.writeProperty(prefix + "rotation", Integer.valueOf(chartArea.getRotation()));
        }
        if (chartArea.getAngleUnit() != defaultChartArea.getAngleUnit()) {
            persistentObj.writeProperty(prefix + "angleUnit",
                    JCTypeConverter.fromEnum(chartArea.getAngleUnit(), JCChartEnumMappings.angleUnit_strings,
                            JCChartEnumMappings.angleUnit_values));
        }
        if (chartArea.getFastAction() != defaultChartArea.getFastAction()) {
            persistentObj.writeProperty(prefix + "fastAction", Boolean.valueOf(chartArea.getFastAction()));
        }
        PropertySaveFactory.save(persistentObj, chartArea.getPlotArea(), defaultChartArea.getPlotArea(), prefix + "plotArea.");

        ListIterator li;
        ChartInteriorRegion region;

        // Reset X axes
        int i = 0; // iterator index inside the X axes loop
        li = chartArea.getXAxes().listIterator();
        while (li.hasNext()) {
            region = (JCAxis) li.next();
            // Names are positional: the first x axis becomes "xaxis", the second "xaxis1" and the
            // third "xaxis2". Only the extra axes get a name entry, e.g. prefix + "xaxisName1" =
            // "xaxis1", which is the key the loader probes for.
            String name = "x" + "axis" + (i == 0 ? "" : String.valueOf(i));
            if (i > 0) {
                persistentObj.writeProperty(prefix + "x" + "axisName" + i, name);
            }

            // reset name so we can use it in the saving
            region.setName(name);
            i++;
        }

        // Reset Y axes
        i = 0; // iterator index inside the Y axes loop
        li = chartArea.getYAxes().listIterator();
        while (li.hasNext()) {
            region = (JCAxis) li.next();
            String name = "y" + "axis" + (i == 0 ? "" : String.valueOf(i));
            if (i > 0) {
                persistentObj.writeProperty(prefix + "y" + "axisName" + i, name);
            }
            // reset name so we can use it in the saving
            region.setName(name);
            i++;
        }

        // save X axes
        i = 0; // iterator index inside the X axes loop
        // Every axis, the extra ones included, is compared with the default's first axis on the
        // same side, so an extra axis writes only the settings that differ from that axis. Each
        // axis is saved under its name plus a dot, without the prefix.
        li = chartArea.getXAxes().listIterator();
        while (li.hasNext()) {
            region = (JCAxis) li.next();
            if (region != null) {
                PropertySaveFactory.save(persistentObj, region, defaultChartArea.getXAxis(0), region.getName() + ".");
            }
            i++;
        }

        // save Y axes
        i = 0; // iterator index inside the Y axes loop
        li = chartArea.getYAxes().listIterator();
        while (li.hasNext()) {
            region = (JCAxis) li.next();
            if (region != null) {
                PropertySaveFactory.save(persistentObj, region, defaultChartArea.getYAxis(0), region.getName() + ".");
            }
            i++;
        }

        // The action axis is compared by reference with the default's and is skipped when null.
        // Its name is the positional name just assigned, so an action axis that is the second y
        // axis is written as "yaxis1".
        if ((chartArea.getHorizActionAxis() != defaultChartArea.getHorizActionAxis()) && (chartArea.getHorizActionAxis() != null)) {
            persistentObj.writeProperty(prefix + "horizActionAxis", chartArea.getHorizActionAxis().getName());
        }
        if ((chartArea.getVertActionAxis() != defaultChartArea.getVertActionAxis()) && (chartArea.getVertActionAxis() != null)) {
            persistentObj.writeProperty(prefix + "vertActionAxis", chartArea.getVertActionAxis().getName());
        }
    }

    @Override
    public void setDefault(Object obj) {
        super.setDefault(obj);
        if (obj instanceof JCChartArea) {
            defaultChartArea = (JCChartArea) obj;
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
