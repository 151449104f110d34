/*
 * Applies point, distance and seriesIndex properties under the given prefix to the JCDataIndex
 * passed to setSource; without one, loadProperties prints a failure message and returns.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCDataIndex;
import com.klg.jclass.util.JCTypeConverter;

public class JCDataIndexPropertyLoad implements PropertyLoadModel {

	protected JCDataIndex index = null;

	public void loadProperties(PropertyAccessModel accessor, String prefix) {
		if (index == null) {
			System.out.println("FAILURE: No index set");
			return;
		}

		// Set point
		String str = accessor.getProperty(prefix + "point");
		// A missing property passes the current value as toInt's fallback, so absent fields stay
		// unchanged.
		index.setPoint(JCTypeConverter.toInt(str, index.getPoint()));

		// Set distance
		str = accessor.getProperty(prefix + "distance");
		index.setDistance(JCTypeConverter.toInt(str, index.getDistance()));

		// Set series index
		str = accessor.getProperty(prefix + "seriesIndex");
		index.setSeriesIndex(JCTypeConverter.toInt(str, index.getSeriesIndex()));
	}

	public void setSource(Object source) {
		// Keep the source if it is a data index.
		if (source instanceof JCDataIndex)
			index = (JCDataIndex)source;
	}
}
