package com.klg.jclass.chart.applet;

/**
 * The <code>PropertyRefreshModel</code> uses the <code>PropertySaveModel</code>
 * implementations to refresh the property value of the specified object.
 *
 * <br>Note: All <code>PropertySaveModel</code> instances <b>need not</b>
 * implement <code>PropertyRefreshModel</code>.
 */
public interface PropertyRefreshModel {
    /**
     * Refresh properties for an object.
     *
     * @param ppm The <code>PropertyPersistorModel</code> to store the properties
     * in.
     * @param prefix The same prefix that was used for the load method.
     */
    public void refreshProperties(PropertyPersistorModel ppm, String prefix);
}
