/*
 * Records a candle chart format's settings as properties by comparing it with a default format.
 * setSource and setDefault must both receive JCCandleChartFormat objects before saveProperties
 * runs. saveProperties then writes prefix + "complex" only when the two formats differ in
 * isComplex.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCCandleChartFormat;

public class JCCandleChartFormatPropertySave implements PropertySaveModel {

    protected JCCandleChartFormat format = null;
    protected JCCandleChartFormat defaultFormat = null;

    @Override
    public void saveProperties(PropertyPersistorModel persistentObj, String prefix) {
        if (format == null || defaultFormat == null) {
            System.out.println("FAILURE: No candle format set");
            return;
        }
        if (format.isComplex() != defaultFormat.isComplex()) {
            persistentObj.writeProperty(prefix + "complex", Boolean.valueOf(format.isComplex()));
        }

    }

    @Override
    public void setDefault(Object obj) {
        // Objects of any other type are ignored, so a wrong argument leaves the field as it was.
        if (obj instanceof JCCandleChartFormat) {
            defaultFormat = (JCCandleChartFormat) obj;
        }
    }

    @Override
    public void setSource(Object obj) {
        if (obj instanceof JCCandleChartFormat) {
            format = (JCCandleChartFormat) obj;
        }
    }
}
