/*
 * Writes an axis' properties under a prefix, skipping those equal to the default axis. Call
 * setSource and setDefault with JCAxis objects before saveProperties, or it prints a failure and
 * writes nothing.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.util.JCTypeConverter;

/**
 * Saves what <code>JCAxisPropertyLoad</code> reads: bounds set by hand, and the annotation
 * method, flags and title text that differ from the default axis.
 */
public class JCAxisPropertySave implements PropertySaveModel {

	protected JCAxis axis = null;
	protected JCAxis defaultAxis = null;

	public void saveProperties(PropertyPersistorModel ppm, String prefix) {
		if (axis == null || defaultAxis == null) {
			System.out.println("FAILURE: No axis set");
			return;
		}

		// Bounds are not compared with the default axis: a bound not flagged as default is written
		// even when it equals the default's.
		if (!axis.getMinIsDefault())
			ppm.writeProperty(prefix + "min", Double.valueOf(axis.getMin()));
		if (!axis.getMaxIsDefault())
			ppm.writeProperty(prefix + "max", Double.valueOf(axis.getMax()));

		// The name comes from the same mapping tables that JCAxisPropertyLoad reads back through
		// toEnum.
		if (axis.getAnnotationMethod() != defaultAxis.getAnnotationMethod()) {
			ppm.writeProperty(prefix + "annotationMethod", JCTypeConverter.fromEnum(axis.getAnnotationMethod(),
					JCChartEnumMappings.annotationMethod_strings, JCChartEnumMappings.annotationMethod_values));
		}
		if (axis.isLogarithmic() != defaultAxis.isLogarithmic())
			ppm.writeProperty(prefix + "logarithmic", Boolean.valueOf(axis.isLogarithmic()));
		if (axis.isReversed() != defaultAxis.isReversed())
			ppm.writeProperty(prefix + "reversed", Boolean.valueOf(axis.isReversed()));
		if (axis.isGridVisible() != defaultAxis.isGridVisible())
			ppm.writeProperty(prefix + "gridVisible", Boolean.valueOf(axis.isGridVisible()));
		if (axis.isVisible() != defaultAxis.isVisible())
			ppm.writeProperty(prefix + "visible", Boolean.valueOf(axis.isVisible()));

		String title = axis.getTitle().getText();
		// A null title is never written; if the default's title is null, any other title is.
		if (title != null && !title.equals(defaultAxis.getTitle().getText()))
			ppm.writeProperty(prefix + "title", title);
	}

	/**
	 * Anything but a JCAxis is ignored, keeping the previous default.
	 */
	public void setDefault(Object def) {
		if (def instanceof JCAxis)
			defaultAxis = (JCAxis) def;
	}

	public void setSource(Object source) {
		if (source instanceof JCAxis)
			axis = (JCAxis) source;
	}
}
