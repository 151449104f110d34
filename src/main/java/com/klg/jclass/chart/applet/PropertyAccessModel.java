package com.klg.jclass.chart.applet;

/**
 * Property access mechanism for the <code>PropertyLoadFactory</code>.
 */
public interface PropertyAccessModel {
	/**
	 * Returns the value for the specified property.
	 *
	 * @param name Property name to retrieve.
	 */
    public String getProperty(String name);
}
