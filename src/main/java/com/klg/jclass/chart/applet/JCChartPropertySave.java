/*
 * Writes a chart's settings to a PropertyPersistorModel, comparing against a default chart. Keys,
 * allowUserChanges and child objects are written only where they differ from it, while triggers,
 * layout hints and label names are written whenever present. Both setSource and setDefault must
 * receive a JCChart before saveProperties, which dereferences chart and defaultChart. The keys
 * written mirror what JCChartPropertyLoad reads back: trigger names, child prefixes such as
 * footer., dataName entries, labelName entries and lastLabelIndex.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.EventTrigger;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCChartLabel;
import com.klg.jclass.chart.JCChartLabelManager;
import com.klg.jclass.util.JCTypeConverter;

import java.awt.Rectangle;
import java.util.ListIterator;

import javax.swing.JComponent;

public class JCChartPropertySave extends ComponentPropertySave {

	protected JCChart chart = null;
	protected JCChart defaultChart = null;

	protected void saveEventTriggers(PropertyPersistorModel persistor, String prefix) {
		// Without a chart nothing is written, but defaultChart is still needed for the key
		// comparison below.
		if (chart == null)
		{
			return;
		}

		// Save event triggers
		EventTrigger trigger;

		for (int index = 0; index < chart.getNumTriggers(); index++) {
			trigger = chart.getTrigger(index);

			if (trigger != null) {
				// Each trigger becomes one property named from prefix, action name and Trigger,
				// with its modifiers as the value; null entries are skipped.
				persistor.writeProperty(prefix + JCTypeConverter.fromEnum(
						trigger.getAction(),
						JCChartEnumMappings.trigger_strings,
						JCChartEnumMappings.trigger_values) + "Trigger",
						JCTypeConverter.fromEnum(trigger.getModifiers(),
						JCChartEnumMappings.eventMod_strings,
						JCChartEnumMappings.eventMod_values));
			}
		}

		//Save reset and cancel keys
		if (chart.getResetKey() != defaultChart.getResetKey()) {
			persistor.writeProperty(prefix + "resetKey", new Integer(chart.getResetKey()));
		}
		if (chart.getCancelKey() != defaultChart.getCancelKey()) {
			persistor.writeProperty(prefix + "cancelKey", new Integer(chart.getCancelKey()));
		}
	}

	protected void saveLayoutHints(PropertyPersistorModel persistor, JCChart chart, JComponent comp, String prefix) {
		Rectangle rect = chart.getLayoutHints(comp);

		if( rect == null)
			return;
		else {
            // Integer.MAX_VALUE marks an unset coordinate and is not written, so the loader keeps
            // that coordinate's existing value.
            if (rect.x != Integer.MAX_VALUE) {
                persistor.writeProperty(prefix + "x", new Integer(rect.x));
            }

            if (rect.y != Integer.MAX_VALUE) {
                persistor.writeProperty(prefix + "y", new Integer(rect.y));
            }

            if (rect.width != Integer.MAX_VALUE) {
                persistor.writeProperty(prefix + "width", new Integer(rect.width));
            }

            if (rect.height != Integer.MAX_VALUE) {
                persistor.writeProperty(prefix + "height", new Integer(rect.height));
            }
		}
	}

	public void saveProperties(PropertyPersistorModel persistor, String prefix) {
		String dotPrefix;
		if ((prefix == null) || prefix.equals(""))
			dotPrefix = "";
		else
			dotPrefix = prefix + ".";

		super.saveProperties(persistor, dotPrefix);

		saveEventTriggers(persistor,dotPrefix);

		//Save allowUserChanges
		if(chart.getAllowUserChanges() != defaultChart.getAllowUserChanges())
			persistor.writeProperty(dotPrefix +"allowUserChanges", new Boolean(chart.getAllowUserChanges()));

		//Save child positions and properties
		saveLayoutHints (persistor, chart, chart.getFooter(), "footer.");
		// Hints are written before the child's own properties, under the same fixed prefix the
		// loader uses.
		PropertySaveFactory.save(persistor, chart.getFooter(), defaultChart.getFooter(), "footer.");

		saveLayoutHints (persistor, chart, chart.getHeader(), "header.");
		PropertySaveFactory.save(persistor, chart.getHeader(), defaultChart.getHeader(), "header.");

		saveLayoutHints (persistor, chart, chart.getLegend(), "legend.");
		PropertySaveFactory.save(persistor, chart.getLegend(), defaultChart.getLegend(), "legend.");

		saveLayoutHints (persistor, chart, chart.getChartArea(), "chartArea.");
		PropertySaveFactory.save(persistor, chart.getChartArea(), defaultChart.getChartArea(), "chartArea.");

		// Save info for each data node
		int iDataView = 0;
		String strDataViewName = "";
		// Every data view is compared against the default chart's first view.
		ChartDataView defaultDataView = defaultChart.getDataView(0);

		ListIterator iterator = chart.getDataView().listIterator();

		while(iterator.hasNext()) {
			ChartDataView dataView = (ChartDataView)iterator.next();
			// View 0 is saved as data with no dataName entry, matching the loader's fixed data.
			// prefix; view n is saved as data plus n, so with an empty prefix the third view
			// writes dataName2=data2 and its properties under data2.
			strDataViewName = ((iDataView == 0) ? "" : String.valueOf(iDataView));

			String saveName = dotPrefix + "data" + strDataViewName;
			if (iDataView > 0)
				persistor.writeProperty(dotPrefix + "dataName" + strDataViewName, saveName);

			PropertySaveFactory.save(persistor, dataView, defaultDataView, saveName + ".");
			iDataView++;
		}

		int labelNo = 1;

		// Save info for each data label
		JCChartLabelManager labelManager = chart.getChartLabelManager();
		if ( labelManager!=null && labelManager.getChartLabels() != null ) {

			// A freshly built label serves as the default for every saved label.
			JCChartLabel tempLabel = new JCChartLabel();
			ListIterator it = labelManager.getChartLabels().listIterator();

			JCChartLabel chLabel;
			while (it.hasNext()) {
				chLabel = (JCChartLabel)it.next();

				// Only the first label is also passed to PropertySaveFactory.refresh before its
				// save.
				if (labelNo == 1) { //If labelNo = 1, it means the default label
					PropertySaveFactory.refresh(persistor, chLabel, tempLabel,
							"label" + labelNo + ".");
				}

				persistor.writeProperty(dotPrefix + "labelName" + labelNo, "label" + labelNo);
				PropertySaveFactory.save(persistor, chLabel, tempLabel,
						"label" + labelNo + ".");
				labelNo++;
			}

			// labelNo has run one past the last label, so the written value is the label count;
			// with three labels it writes 3, which the loader uses as its scan bound.
			persistor.writeProperty(dotPrefix + "lastLabelIndex", String.valueOf(labelNo-1));
		}
	}

	public void setDefault(Object source) {
		super.setDefault(source);
		if (source instanceof JCChart) {
			defaultChart = (JCChart)source;
		}
	}

	public void setSource(Object source) {
		super.setSource(source);
		if (source instanceof JCChart)
			chart = (JCChart)source;
	}
}
