/*
 * Applies property values to a JCChartLabel. The label's component is loaded first, then its text,
 * anchor, attach method, pixel coordinate, offset and flags, and finally its data coordinate.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCChartLabel;
import com.klg.jclass.chart.JCDataCoord;
import com.klg.jclass.util.JCTypeConverter;
import com.klg.jclass.util.swing.JCSwingTypeConverter;

public class JCChartLabelPropertyLoad implements PropertyLoadModel {
    protected JCChartLabel label = null;

    @Override
    public void loadProperties(PropertyAccessModel accessObj, String prefix) {
        if (label == null) {
            System.out.println("FAILURE: No label set");
            return;
        }

        // The component's keys use the same prefix as the label's own keys.
        PropertyLoadFactory.load(accessObj, label.getComponent(), prefix);

        String value;
        value = accessObj.getProperty(prefix + "text");
        // Text has no fallback: the label takes whatever the property source returns for this key.
        label.setText(value);
        value = accessObj.getProperty(prefix + "anchor");
        // Each enum, point and boolean conversion is given the label's current value as its
        // fallback.
        label.setAnchor(JCTypeConverter.toEnum(value, "anchor", JCChartEnumMappings.chartLabelAnchor_strings, JCChartEnumMappings.chartLabelAnchor_values,
                label.getAnchor()));
        value = accessObj.getProperty(prefix + "attachMethod");
        label.setAttachMethod(JCTypeConverter.toEnum(value, "AttachMethod", JCChartEnumMappings.attachMethod_strings, JCChartEnumMappings.attachMethod_values,
                label.getAttachMethod()));
        value = accessObj.getProperty(prefix + "coord");
        label.setCoord(JCSwingTypeConverter.toPoint(value, label.getCoord()));
        value = accessObj.getProperty(prefix + "offset");
        label.setOffset(JCSwingTypeConverter.toPoint(value, label.getOffset()));
        value = accessObj.getProperty(prefix + "connected");
        label.setConnected(JCTypeConverter.toBoolean(value, label.isConnected()));
        value = accessObj.getProperty(prefix + "dwellLabel");
        label.setDwellLabel(JCTypeConverter.toBoolean(value, label.isDwellLabel()));

        // load dataAttachX and dataAttachY props
        double x, y;
        // The data coordinate is rebuilt from two separate keys, each falling back to the existing
        // coordinate's value. A new JCDataCoord is set even when neither key is present.
        JCDataCoord dc = label.getDataCoord();
        x = dc.getX();
        y = dc.getY();
        value = accessObj.getProperty(prefix + "dataAttachX");
        x = JCTypeConverter.toDouble(value, x);
        value = accessObj.getProperty(prefix + "dataAttachY");
        y = JCTypeConverter.toDouble(value, y);
        label.setDataCoord(new JCDataCoord(x, y));
    }

    @Override
    public void setSource(Object obj) {
        if (obj instanceof JCChartLabel) {
            label = (JCChartLabel) obj;
        }
    }

}
