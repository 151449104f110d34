package com.klg.jclass.chart.applet;

import javax.swing.JLabel;

public class JLabelPropertyLoad extends ComponentPropertyLoad {

    /**
     * Loads all component, container and label properties from a
     * <code>PropertyAccessModel</code> object.
     *
     * @param pam The <code>PropertyAccessModel</code> to load the properties that
     * identify a <code>Label</code>.
     * @param prefix The same prefix that was used for the <code>save</code> method.
     */
    public void loadProperties(PropertyAccessModel pam, String prefix) {
        // The superclass loads the shared component properties first, so text is applied last and
        // overrides anything set there.
        super.loadProperties(pam, prefix);
        String text = pam.getProperty(prefix + "text");
        if (text != null) {
            ((JLabel) component).setText(text);
        }
    }
}
