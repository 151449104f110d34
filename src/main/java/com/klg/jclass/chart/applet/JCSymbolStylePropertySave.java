package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCStyle;
import com.klg.jclass.chart.JCSymbolStyle;
import com.klg.jclass.util.JCTypeConverter;
import com.klg.jclass.util.swing.JCSwingTypeConverter;

import java.awt.Color;

/**
 * An implementation of <code>PropertySaveModel</code> for
 * <code>JCSymbolStyle</code> objects.
 */
public class JCSymbolStylePropertySave implements PropertySaveModel {

    protected JCSymbolStyle	style = null;
    protected JCSymbolStyle defaultStyle = null;

    /**
     * Saves all the properties for a <code>JCSymbolStyle</code> to the
     * specified <code>PropertyPersistorModel</code> object.
     *
     * @param ppm The <code>PropertyPersistorModel</code> to store the properties
     * in.
     * @param prefix Prefix to add to the properties name.
     */
    public void saveProperties(PropertyPersistorModel ppm, String prefix) {
        // Both the source and the defaults are required, because every property below is written
        // only when it differs from the defaults.
        if (style == null || defaultStyle == null) {
            System.out.println("FAILURE: No symbol style set");
            return;
        }

        // color
        Color[] colors = JCStyle.getDefaultColors();
        // Reference equality is deliberate. It holds only when the color is the very palette
        // entry, so an equal but separate Color is written out as an explicit color.
        if ( (colors != null &&
             style.getColorIndex()  < colors.length &&
             style.getColor() == colors[style.getColorIndex()]) ) {
            // A palette color equal to the default index produces nothing, and the loader then
            // leaves the color unchanged.
            if (style.getColorIndex() !=  defaultStyle.getColorIndex()) {
                ppm.writeProperty(prefix + "colorIndex", new Integer(style.getColorIndex()));
            }
        } else {
            ppm.writeProperty(prefix + "color", JCSwingTypeConverter.fromColor(style.getColor()));
        }

        // shape
        if (style.getShape() != defaultStyle.getShape()) {
            // The shape is saved by name, which the loader reads as "shape", not by index.
            ppm.writeProperty(prefix + "shape", JCTypeConverter.fromEnum(
              style.getShape(), JCChartEnumMappings.shape_strings, JCChartEnumMappings.shape_values));
        }

        // size
        if (style.getSize() != defaultStyle.getSize()) {
            ppm.writeProperty(prefix + "size", new Integer(style.getSize()));
        }
    }

    /**
     * Sets the default values
     */
    public void setDefault(Object def) {
        if (def instanceof JCSymbolStyle) {
            defaultStyle = (JCSymbolStyle)def;
        }
    }

    /**
     * Sets the values to persist.
     */
    public void setSource(Object s) {
        if (s instanceof JCSymbolStyle) {
            style = (JCSymbolStyle)s;
        }
    }
}
