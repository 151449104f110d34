package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.PlotArea;
import com.klg.jclass.util.swing.JCSwingTypeConverter;

/**
 * An implementation of <code>PropertySaveModel</code> for <code>PlotArea</code> objects.
 */
public class PlotAreaPropertySave implements PropertySaveModel{

    protected PlotArea plotArea = null;
    protected PlotArea defaultPlotArea = null;

    /**
     * Saves all the properties for a <code>PlotArea</code> to the
     * specified <code>PropertyPersistorModel</code> object.
     *
     * @param ppm The <code>PropertyPersistorModel</code> to store the properties
     * in.
     * @param prefix Prefix to add to the properties name.
     */
    public void saveProperties(PropertyPersistorModel ppm, String prefix) {
        if(plotArea != null && defaultPlotArea != null) {
            // Colors are compared by reference, so an equal but distinct Color instance is still
            // written.
            if(plotArea.getForeground() != defaultPlotArea.getForeground()) {
                ppm.writeProperty(prefix + "foreground", JCSwingTypeConverter.fromColor(plotArea.getForeground()));
            }
            if(plotArea.getBackground() != defaultPlotArea.getBackground()) {
                ppm.writeProperty(prefix + "background", JCSwingTypeConverter.fromColor(plotArea.getBackground()));
            }
            // Each margin is written only when it has been set explicitly, whatever its value; the
            // default plot area is not consulted.
            if(!plotArea.getLeftIsDefault()) {
                ppm.writeProperty(prefix + "left", new Integer(plotArea.getLeft()));
            }
            if(!plotArea.getRightIsDefault()) {
                ppm.writeProperty(prefix + "right", new Integer(plotArea.getRight()));
            }
            if(!plotArea.getTopIsDefault()) {
                ppm.writeProperty(prefix + "top", new Integer(plotArea.getTop()));
            }
            if(!plotArea.getBottomIsDefault()) {
                ppm.writeProperty(prefix + "bottom", new Integer(plotArea.getBottom()));
            }
        }
        else {
            // A missing source or default writes nothing at all, not even the margins.
            System.out.println("FAILURE: No plot area set");
        }
    }

    /**
     * Sets the default values.
     */
    public void setDefault(Object def){
        if(def instanceof PlotArea) {
            defaultPlotArea = (PlotArea)def;
        }
    }

    /**
     * Sets the values to persist.
     */
    public void setSource(Object s) {
        if(s instanceof PlotArea) {
            plotArea = (PlotArea)s;
        }
    }

}
