package com.klg.jclass.chart.applet;

import javax.swing.JLabel;

public class JLabelPropertySave extends ComponentPropertySave {

	/**
	 * Saves all component, container and label properties - or all those different
	 * from the specified defaults - in a
	 * <code>PropertyPersistorModel</code> object.
	 *
	 * @param ppm The <code>PropertyPersistorModel</code> to store the properties
	 * in.
	 * @param prefix The same prefix that will be used for the <code>load</code>
	 * method.
	 */
	public void saveProperties(PropertyPersistorModel ppm, String prefix) {
            super.saveProperties(ppm, prefix);
            // Text is written whenever it is non-null, even if it is empty or equal to the
            // default, because there is no default comparison.
            if (((JLabel) component).getText() != null) {
                ppm.writeProperty(prefix + "text", ((JLabel) component).getText());
            }
	}
}
