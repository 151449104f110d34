package com.klg.jclass.chart.applet;

import java.applet.Applet;
import java.awt.Component;

/**
 * Accessor that reads the properties from the parameters of an applet.
 */
@SuppressWarnings("removal")
public class JCAppletAccessor extends JCBaseAccessor {

	protected Applet applet;

	public JCAppletAccessor(Applet applet, Component component) {
		this.applet = applet;
		this.component = component;
	}

	/**
	 * Returns the applet parameter of the given name.
	 */
	public String getProperty(String name) {
		// Applet.getParameter asks the applet's stub; under ChartAppletHost the name's case does
		// not matter.
		return applet.getParameter(name);
	}
}
