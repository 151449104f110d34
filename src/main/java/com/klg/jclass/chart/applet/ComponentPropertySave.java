package com.klg.jclass.chart.applet;

import com.klg.jclass.util.swing.JCSwingTypeConverter;

import java.awt.Component;

import javax.swing.JComponent;

/**
 * Saves the properties every <code>Component</code> shares (the ones
 * <code>ComponentPropertyLoad</code> reads), writing only those that differ from the default
 * component. Colors and fonts are written only when set on the component itself, not inherited
 * from its parent.
 */
public class ComponentPropertySave implements PropertySaveModel {

	protected Component component = null;
	protected Component defaultComponent = null;

	/**
	 * Saves the component properties that differ from the default in a
	 * <code>PropertyPersistorModel</code> object.
	 *
	 * @param ppm The <code>PropertyPersistorModel</code> to store the properties in.
	 * @param prefix Prefix to add to the properties name.
	 */
	public void saveProperties(PropertyPersistorModel ppm, String prefix) {
		// Both are needed, since every value is compared with the default.
		if (component == null || defaultComponent == null) {
			System.out.println("FAILURE: No component set");
			return;
		}

		// differs writes nothing for a null value.
		if (component.isBackgroundSet() && differs(component.getBackground(), defaultComponent.getBackground())) {
			ppm.writeProperty(prefix + "background", JCSwingTypeConverter.fromColor(component.getBackground()));
		}
		if (component.isForegroundSet() && differs(component.getForeground(), defaultComponent.getForeground())) {
			ppm.writeProperty(prefix + "foreground", JCSwingTypeConverter.fromColor(component.getForeground()));
		}
		if (component.isFontSet() && differs(component.getFont(), defaultComponent.getFont())) {
			ppm.writeProperty(prefix + "font", JCSwingTypeConverter.fromFont(component.getFont()));
		}
		// Written whenever it differs, as a Boolean.
		if (component.isVisible() != defaultComponent.isVisible()) {
			ppm.writeProperty(prefix + "visible", Boolean.valueOf(component.isVisible()));
		}

		// Border and opacity are compared only when both are JComponents.
		if (component instanceof JComponent && defaultComponent instanceof JComponent) {
			JComponent jc = (JComponent) component;
			JComponent def = (JComponent) defaultComponent;
			// Borders are compared by their text form, since they have no equals of their own.
			String border = jc.getBorder() == null ? null : JCSwingTypeConverter.fromBorder(jc.getBorder(), null);
			String defBorder = def.getBorder() == null ? null : JCSwingTypeConverter.fromBorder(def.getBorder(), null);
			if (differs(border, defBorder)) {
				ppm.writeProperty(prefix + "border", border);
			}
			if (jc.isOpaque() != def.isOpaque()) {
				ppm.writeProperty(prefix + "opaque", Boolean.valueOf(jc.isOpaque()));
			}
		}
	}

	/**
	 * True if the value is given and not equal to the default.
	 */
	protected static boolean differs(Object value, Object def) {
		// A non-null value with a null default counts as different, since equals(null) is false.
		return value != null && !value.equals(def);
	}

	/**
	 * Sets the default component; other objects are ignored.
	 */
	public void setDefault(Object def) {
		if (def instanceof Component) {
			defaultComponent = (Component) def;
		}
	}

	/**
	 * Sets the component to save; other objects are ignored.
	 */
	public void setSource(Object source) {
		if (source instanceof Component) {
			component = (Component) source;
		}
	}
}
