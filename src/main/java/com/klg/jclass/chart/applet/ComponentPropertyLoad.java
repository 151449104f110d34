package com.klg.jclass.chart.applet;

import com.klg.jclass.util.JCTypeConverter;
import com.klg.jclass.util.swing.JCSwingTypeConverter;

import java.awt.Component;

import javax.swing.JComponent;

/**
 * Loads the properties every <code>Component</code> shares: colors, font and visibility, and
 * for a <code>JComponent</code> also its border and opacity. A property that is not given keeps
 * the component's current value.
 */
public class ComponentPropertyLoad implements PropertyLoadModel {

	protected Component component = null;

	/**
	 * Loads the component properties from a <code>PropertyAccessModel</code> object.
	 *
	 * @param pam The <code>PropertyAccessModel</code> to load the properties from.
	 * @param prefix Prefix to add to the properties name.
	 */
	public void loadProperties(PropertyAccessModel pam, String prefix) {
		if (component == null) {
			System.out.println("FAILURE: No component set");
			return;
		}

		String str = pam.getProperty(prefix + "background");
		if (str != null) {
			// A color that cannot be read keeps the current one.
			component.setBackground(JCSwingTypeConverter.toColor(str, component.getBackground()));
		}
		str = pam.getProperty(prefix + "foreground");
		if (str != null) {
			component.setForeground(JCSwingTypeConverter.toColor(str, component.getForeground()));
		}
		str = pam.getProperty(prefix + "font");
		if (str != null) {
			component.setFont(JCSwingTypeConverter.toFont(str));
		}
		str = pam.getProperty(prefix + "visible");
		// Always called; a missing or unreadable value keeps the current visibility.
		component.setVisible(JCTypeConverter.toBoolean(str, component.isVisible()));

		// Border and opacity exist only on a JComponent.
		if (component instanceof JComponent) {
			JComponent jc = (JComponent) component;
			str = pam.getProperty(prefix + "border");
			if (str != null) {
				jc.setBorder(JCSwingTypeConverter.toBorder(str));
			}
			str = pam.getProperty(prefix + "opaque");
			// A missing value keeps the current opacity.
			jc.setOpaque(JCTypeConverter.toBoolean(str, jc.isOpaque()));
		}
	}

	/**
	 * Sets the component to load; other objects are ignored.
	 */
	public void setSource(Object source) {
		if (source instanceof Component) {
			component = (Component) source;
		}
	}
}
