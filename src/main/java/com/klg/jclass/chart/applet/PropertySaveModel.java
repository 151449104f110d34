package com.klg.jclass.chart.applet;

/**
 * The <code>PropertySaveModel</code> is used to save properties of an object
 * instance.
 * PropertySaveModel classes exist for all <code>AWT</code> classes and
 * JClass classes.
 */
public interface PropertySaveModel {
    /**
     * Saves the properties of the object to a <code>PropertyPersistorModel</code>.
     *
     * @param ppm The <code>PropertyPersistorModel</code> to store the properties
     * in.
     * @param prefix Prefix to add to the properties name.
     */
    public void saveProperties(PropertyPersistorModel ppm, String prefix);

    /**
     * Sets the default object values that the <code>PropertySaveModel</code> will
     * use.
     *
     * @param def The object to use as a default.
     */
    public void setDefault(Object def);

    /**
     * Sets the object that the <code>PropertySaveModel</code> will be used for.
     *
     * @param source The object to save the properties for.
     */
    public void setSource(Object source);
}
