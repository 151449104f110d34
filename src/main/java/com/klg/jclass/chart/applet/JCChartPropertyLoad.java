/*
 * Applies a chart's settings to the chart given to setSource, which must be called first. The
 * settings come from a PropertyAccessModel, and before that from any file named by paramFile.
 * loadProperties batches the chart and loads superclass properties, triggers and keys. It then
 * loads header, footer, legend and chart area with their layout hints, then data views, axes,
 * named data indices and chart labels. Data view names and indices are recorded on the way, so
 * that labels, which load last, can refer to them by name.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.ChartInteriorRegion;
import com.klg.jclass.chart.EventTrigger;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCChartLabel;
import com.klg.jclass.chart.JCDataIndex;
import com.klg.jclass.util.JCTypeConverter;

import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JComponent;

public class JCChartPropertyLoad extends ComponentPropertyLoad {

	/**
	 * Maps each name from an indexName property to its JCDataIndex; it is rebuilt by each
	 * loadProperties call and read by toDataIndex.
	 */
	protected Hashtable indexHashtable = null;
	protected JCChart chart = null;

	protected void loadEventTriggers(PropertyAccessModel accessor, String prefix) {
		// load triggers from applet params
		for (int i = 1; i < JCChartEnumMappings.trigger_values.length; i++) {
			// Starts at 1, so entry 0 of the mapping tables is skipped; each other action is read
			// from prefix, its name and Trigger, and only a present key adds a trigger.
			loadTrigger(accessor, prefix + 
					JCChartEnumMappings.trigger_strings[i] + "Trigger", 
					JCChartEnumMappings.trigger_values[i]);
		}

		//Load reset and cancel keys
		if (accessor.getProperty("resetKey") != null) {
			// Key values must parse as int, or Integer.parseInt throws NumberFormatException.
			chart.setResetKey(Integer.parseInt(accessor.getProperty("resetKey")));
		}
		if (accessor.getProperty("cancelKey") != null) {
			chart.setCancelKey(Integer.parseInt(accessor.getProperty("cancelKey")));
		}
	}

	/**
	 * Starts from the chart's current hints for comp and overrides only the coordinates present,
	 * writing back only if one changed; with only footer.width=200 set, x, y and height keep their
	 * values.
	 */
	protected void loadLayoutHints(PropertyAccessModel accessor, JCChart chart, JComponent comp, String prefix) {
		Rectangle rect = chart.getLayoutHints(comp);
		boolean rectChanged = false;

		String x = accessor.getProperty(prefix + "x");
		if (x != null) {
			rect.x = Integer.parseInt(x);
			rectChanged = true;
		}

		String y = accessor.getProperty(prefix + "y");
		if (y != null) {
			rect.y = Integer.parseInt(y);
			rectChanged = true;
		}

		String width = accessor.getProperty(prefix + "width");
		if (width != null) {
			rect.width = Integer.parseInt(width);
			rectChanged = true;
        }

		String height = accessor.getProperty(prefix + "height");
		if (height != null) {
			rect.height = Integer.parseInt(height);
			rectChanged = true;
        }

		if (rectChanged)
			chart.setLayoutHints(comp, rect);
	}

	public void loadProperties(PropertyAccessModel accessor, String prefix) {
		indexHashtable = new Hashtable();
		chart.setBatched(true);
		String dotPrefix;

		String paramFile = accessor.getProperty("paramFile");
		if (paramFile != null) {
			// The file is applied first, so properties read afterwards from accessor override the
			// same settings.
			loadPropertiesFromFile(paramFile, accessor, prefix);
		}

		// A null or empty prefix adds no separator; otherwise a dot is appended, so chart1 becomes
		// chart1. before property names.
		if ((prefix == null) || prefix.equals(""))
			dotPrefix = "";
		else
			dotPrefix = prefix + ".";

		// load properties from superclass
		super.loadProperties(accessor, dotPrefix);

		loadEventTriggers(accessor,dotPrefix);

		//Load allowUserChanges
		String allowUserChanges = accessor.getProperty(dotPrefix+"allowUserChanges");
		chart.setAllowUserChanges(JCTypeConverter.
						toBoolean(allowUserChanges, chart.getAllowUserChanges()));

		//======================
		//Load child properties
		//======================

		// load footer properties
		PropertyLoadFactory.load(accessor, chart.getFooter(), "footer.");
		loadLayoutHints(accessor, chart, chart.getFooter(), "footer.");

		// load header properties
		PropertyLoadFactory.load(accessor, chart.getHeader(), "header.");
		loadLayoutHints(accessor, chart, chart.getHeader(), "header.");

		// load legend properties
		PropertyLoadFactory.load(accessor, chart.getLegend(), "legend.");
		loadLayoutHints(accessor, chart, chart.getLegend(), "legend.");

		// load chart area properties
		PropertyLoadFactory.load(accessor, chart.getChartArea(), "chartArea.");
		loadLayoutHints(accessor, chart, chart.getChartArea(), "chartArea.");

		// Load dataview properties. We need to maintain a lookup
		// table of data view names to their properties so we can
		// assign data indexes.

		String[] dataViewNames = new String[100];

		// Load the default data view.
		PropertyLoadFactory.load(accessor, chart.getDataView(0), "data.");
		// Slot j names data view j, so a dataView value can be matched back to
		// chart.getDataView(j); unused slots stay null and never match.
		dataViewNames[0] = "data";

		// load the rest of the data object properties
		for (int ii = 1; ii < 100; ii++) {
			String name = accessor.getProperty(dotPrefix + "dataName" + ii);
			if (name != null) {
				// Check if the chart needs to be allocated simply increment its size
				ChartDataView dataView;
				// A name beyond the current view count appends a view at the end; with one view,
				// dataName1 gives 2 > 1 and calls addDataView(1).
				if (ii+1 > chart.getNumData()) {
					dataView = chart.addDataView(chart.getNumData());
				}
				else {
					dataView = chart.getDataView(ii);
				}
				dataViewNames[ii] = name;
				PropertyLoadFactory.load(accessor, dataView, name + ".");
			}
		}

		// load xaxis properties
		List xAxes = chart.getChartArea().getXAxes();
		for (int ii = 0; ii < xAxes.size(); ii++) {
			ChartInteriorRegion ax = (JCAxis)xAxes.get(ii);
			PropertyLoadFactory.load(accessor, ax, ax.getName() + ".");
		}

		// load yaxis properties
		List yAxes = chart.getChartArea().getYAxes();
		for (int ii = 0; ii < yAxes.size(); ii++) {
			ChartInteriorRegion ax = (JCAxis)yAxes.get(ii);
			PropertyLoadFactory.load(accessor, ax, ax.getName() + ".");
		}

		// Load data indices and attach each one to its named data view.
		String num = null;
		// Without lastLabelIndex, 99 slots are scanned; the value bounds both loops below and must
		// parse as an integer.
		int numIndices = 99;
		num = accessor.getProperty(dotPrefix + "lastLabelIndex");
		if (num != null) {
			Integer value=new Integer(num);
			numIndices = value.intValue();
		}

		for (int ii = 1; ii <= numIndices; ii++) {
			// Indices are registered before labels load, because labels find them by name through
			// toDataIndex.
			String str = accessor.getProperty("indexName" + ii);
			if (str != null) {
				JCDataIndex index = new JCDataIndex();
				indexHashtable.put(str, index);

				PropertyLoadModel loader = PropertyLoadFactory.makeLoader(index);
				if (loader != null) {
					// Set the data view before loading the index.
 					String ds = accessor.getProperty(dotPrefix + str + ".dataView");
 					if (ds != null) {
 						for (int j = 0; j < dataViewNames.length; j++) {
 							if (ds.equals(dataViewNames[j])) {
 								index.setDataView(chart.getDataView(j));
 								break;
 							}
 						}
 					}
					loader.loadProperties(accessor, str + ".");
				}
			}
		}

		// load labels
		for (int idxNo = 1; idxNo <= numIndices; idxNo++) {
			String labelName = null;
			if ((labelName = accessor.getProperty("labelName" + idxNo)) != null) {
				JCChartLabel tempLabel = new JCChartLabel();
				chart.getChartLabelManager().addChartLabel(tempLabel);

				PropertyLoadModel loader = PropertyLoadFactory.makeLoader(tempLabel);
				if (loader != null) {
					loader.loadProperties(accessor, labelName + ".");

					// Set the data view before the data index.
 					String dv = accessor.getProperty(dotPrefix + labelName + ".dataView");
 					if (dv != null) {
 						for (int jj = 0; jj < dataViewNames.length; jj++) {
 							if (dv.equals(dataViewNames[jj])) {
 								tempLabel.setDataView(chart.getDataView(jj));
 								break;
 							}
 						}
					}

					// load the index information; if no index is named,
					// keep whatever the current index holds.
					String ii1 = accessor.getProperty(dotPrefix + labelName + ".dataIndex");

					if (ii1 != null) {
						// An unregistered name returns the label's current index, so the label
						// keeps it.
						JCDataIndex ind = toDataIndex(ii1, tempLabel.getDataIndex());
						if(ind != null)
							tempLabel.setDataIndex(ind);
					}
				}
			}
 		}

		// Batching is switched off, then the batched property, if present, sets the final state;
		// if absent it stays off.
		chart.setBatched(false);
		chart.setBatched(JCTypeConverter.toBoolean(accessor.getProperty("batched"), chart.isBatched()));
	}

	protected void loadPropertiesFromFile(String fileName, PropertyAccessModel localAccessor, String prefix) {
		// A JCFileAccessor built from fileName, with the chart as its component, feeds a nested
		// loadProperties call.
		loadProperties(new JCFileAccessor(fileName, chart), prefix);
	}

	protected void loadTrigger(PropertyAccessModel accessor, String propName, int actionType) {
		String str = accessor.getProperty(propName);
		if (str != null) {
			EventTrigger trigger = chart.addTrigger();
			// The value is parsed against the modifier tables, with 0 as the default.
			trigger.setModifiers(JCTypeConverter.toEnum(str, propName, JCChartEnumMappings.eventMod_strings, JCChartEnumMappings.eventMod_values, 0));
			trigger.setAction(actionType);
		}
	}

	public void setSource(Object source) {
		super.setSource(source);
		if (source instanceof JCChart)
			chart = (JCChart)source;
	}

	public JCDataIndex toDataIndex(String str, JCDataIndex defaultVal) {
		if (str == null)
		{
			return defaultVal;
		}

		// Only names registered by the latest index loop resolve; any other name yields
		// defaultVal.
		if (indexHashtable.containsKey(str)) {
			return (JCDataIndex) indexHashtable.get(str);
		}
		return defaultVal;
	}

}
