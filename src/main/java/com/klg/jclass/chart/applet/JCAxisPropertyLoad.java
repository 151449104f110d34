package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.util.JCTypeConverter;

/**
 * Loads an axis: its bounds, annotation method, flags and title text. A property that is not
 * given, or not a number or name it knows, keeps the axis' current value; a bound that is kept
 * stays computed from the data.
 */
public class JCAxisPropertyLoad implements PropertyLoadModel {

	protected JCAxis axis = null;

	public void loadProperties(PropertyAccessModel pam, String prefix) {
		if (axis == null) {
			System.out.println("FAILURE: No axis set");
			return;
		}

		// NaN marks a bound that is missing or not a number, so the axis keeps computing it.
		double value = JCTypeConverter.toDouble(pam.getProperty(prefix + "min"), Double.NaN);
		if (!Double.isNaN(value))
			axis.setMin(value);
		value = JCTypeConverter.toDouble(pam.getProperty(prefix + "max"), Double.NaN);
		if (!Double.isNaN(value))
			axis.setMax(value);

		String str = pam.getProperty(prefix + "annotationMethod");
		// Each of these is always set, using the current value when the property is absent or
		// unknown.
		axis.setAnnotationMethod(JCTypeConverter.toEnum(str, "annotationMethod", JCChartEnumMappings.annotationMethod_strings,
				JCChartEnumMappings.annotationMethod_values, axis.getAnnotationMethod()));
		axis.setLogarithmic(JCTypeConverter.toBoolean(pam.getProperty(prefix + "logarithmic"), axis.isLogarithmic()));
		axis.setReversed(JCTypeConverter.toBoolean(pam.getProperty(prefix + "reversed"), axis.isReversed()));
		axis.setGridVisible(JCTypeConverter.toBoolean(pam.getProperty(prefix + "gridVisible"), axis.isGridVisible()));
		axis.setVisible(JCTypeConverter.toBoolean(pam.getProperty(prefix + "visible"), axis.isVisible()));

		// Only the title's text is loaded.
		str = pam.getProperty(prefix + "title");
		if (str != null)
			axis.getTitle().setText(str);
	}

	public void setSource(Object source) {
		if (source instanceof JCAxis)
			axis = (JCAxis) source;
	}
}
