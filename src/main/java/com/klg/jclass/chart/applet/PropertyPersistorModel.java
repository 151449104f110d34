package com.klg.jclass.chart.applet;

/**
 * Property value saving mechanism for the <code>PropertySaveFactory</code>.
 * JCFileAccessor/JCFilePersistor is a mechanism supplied for file access.
 * Note: this interface<b>is not</b> a <i>persistence</i> interface.
 *
 * <p>The usage of the <code>PropertyPersistorModel</code> and
 * <code>PropertySaveFactory</code> is as follows...
 *
 * <li> create the <code>PropertyPersistorModel</code> instance<br><br>
 *
 * <pre>
 *      PropertyPersistorModel persistormodel =
 *              new JCFilePersistor("acc.properties", chart);
 * </pre>
 *
 * <li> save all properties for your container/object, with the "prop" prefix<br>
 * <pre>
 *      PropertySaveFactory.save(persistormodel, chart, null, "prop");
 * </pre>
 */
public interface PropertyPersistorModel {
    /**
     * Saves the property value, using the property name.
     *
     * @param prop The property name.
     * @param val The value of the property to be saved.
     */
    public void writeProperty(String prop, Object val);
}
