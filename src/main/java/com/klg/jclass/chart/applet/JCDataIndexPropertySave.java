/*
 * Writes a JCDataIndex's point, distance and seriesIndex under the given prefix, each only when it
 * differs from the default index. setSource and setDefault must both receive a JCDataIndex first;
 * otherwise a failure message is printed and nothing is written.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCDataIndex;

public class JCDataIndexPropertySave implements PropertySaveModel {

	protected JCDataIndex index = null;
	protected JCDataIndex defaultIndex = null;

	public void saveProperties(PropertyPersistorModel persistor, String prefix) {
		if (index == null || defaultIndex == null) {
			System.out.println("FAILURE: No index set");
			return;
		}
		// Equal fields are omitted, so on loading the index keeps its existing value for them.
		if (index.getPoint() != defaultIndex.getPoint()) {
			persistor.writeProperty(prefix + "point", new Integer(index.getPoint()));
		}

		if (index.getDistance() != defaultIndex.getDistance()) {
			persistor.writeProperty(prefix + "distance", new Integer(index.getDistance()));
		}

		if (index.getSeriesIndex() != defaultIndex.getSeriesIndex()) {
			persistor.writeProperty(prefix + "seriesIndex", new Integer(index.getSeriesIndex()));
		}
	}

	public void setDefault(Object source) {
		if (source instanceof JCDataIndex)
			defaultIndex = (JCDataIndex)source;
	}

	public void setSource(Object source) {
		// Keep the source if it is a data index.
		if (source instanceof JCDataIndex)
			index = (JCDataIndex)source;
	}
}
