package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCStyle;
import com.klg.jclass.chart.JCSymbolStyle;
import com.klg.jclass.util.JCTypeConverter;
import com.klg.jclass.util.swing.JCSwingTypeConverter;

/**
 * An implementation of <code>PropertyLoadModel</code> for
 * <code>JCSymbolStyle</code> objects.
 */
public class JCSymbolStylePropertyLoad implements PropertyLoadModel {

    protected JCSymbolStyle style = null;

    /**
     * Loads all the properties for a <code>JCSymbolStyle</code> from the
     * specified <code>PropertyAccessModel</code> object.
     *
     * @param pam The <code>PropertyAccessModel</code> to load the properties
     * from.
     * @param prefix Prefix to add to the properties name.
     */
    public void loadProperties(PropertyAccessModel pam, String prefix) {
        if (style == null) {
            System.out.println("FAILURE: No symbol style set");
            return;
        }

        // load the color
        String str;
        // An explicit color takes precedence, and colorIndex is read only when no color property
        // is present.
        str = pam.getProperty(prefix + "color");
        if (str != null) {
            style.setColor(JCSwingTypeConverter.toColor(str, style.getColor()));
        } else {
            str = pam.getProperty(prefix + "colorIndex");
            if (str != null) {
                // An unparsable index becomes -1; only an index within the default palette that
                // differs from the current one is applied.
                int ci = JCTypeConverter.toInt(str, -1);
                if (ci >= 0 && ci < JCStyle.getDefaultColors().length && ci != style.getColorIndex()) {
                    style.setColor(JCStyle.getDefaultColors()[ci]);
                }
            }
        }

        // load the shape
        str = pam.getProperty(prefix + "shape");
        if (str != null) {
            style.setShape(JCTypeConverter.toEnum(
                    str, "shape", JCChartEnumMappings.shape_strings, JCChartEnumMappings.shape_values, style.getShape()));
        } else {
            // symbolIndex is the fallback when no shape name is given. It is used as a position in
            // shape_values, not as a shape value.
            str = pam.getProperty(prefix + "symbolIndex");
            if (str != null) {
                int si = JCTypeConverter.toInt(str, -1);
                // The position is compared with the current shape value, so this skip only works
                // when they happen to coincide.
                if (si != style.getShape()) {
                    style.setShape(JCChartEnumMappings.shape_values[si]);
                }
            }
        }

        // load the size
        str = pam.getProperty(prefix + "size");
        // A missing or unparsable size keeps the current size, because it is passed as the
        // fallback.
        style.setSize(JCTypeConverter.toInt(str, style.getSize()));
    }

    /**
     * Sets the style values to get the property from.
     */
    public void setSource(Object s) {
        if (s instanceof JCSymbolStyle) {
            style = (JCSymbolStyle) s;
        }
    }
}
