package com.klg.jclass.chart.applet;

/**
 * The <code>PropertyLoadModel</code> is used to load properties.
 * PropertyLoadModel classes exist for all <code>swing</code> classes and JClass
 * classes.
 */
public interface PropertyLoadModel {
    /**
     * Loads all properties for the object instance from the
     * <code>PropertyAccessModel</code> object.
     *
     * @param pam The <code>PropertyAccessModel</code> to load the properties
     * from.
     * @param prefix Prefix to add to the properties name.
     */
    public void loadProperties(PropertyAccessModel pam, String prefix);

    /**
     * Sets the object that the <code>PropertyLoadModel</code> will be used to
     * load.
     *
     * @param source The object to load the properties for.
     */
    public void setSource(Object source);
}
