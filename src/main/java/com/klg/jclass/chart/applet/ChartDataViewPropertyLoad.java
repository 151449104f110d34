package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.data.JCStringDataSource;
import com.klg.jclass.util.JCTypeConverter;

import java.io.IOException;

/**
 * Loads a data view: its chart type, its data (the text of a data file, e.g. "ARRAY 2 3 ..."),
 * the style of each series ("series1." ...) and the format of its chart type ("format.").
 */
public class ChartDataViewPropertyLoad implements PropertyLoadModel {

	protected ChartDataView dataView = null;

	public void loadProperties(PropertyAccessModel pam, String prefix) {
		if (dataView == null) {
			System.out.println("FAILURE: No data view set");
			return;
		}

		// Every key is the prefix plus the property name.
		String str = pam.getProperty(prefix + "data");
		if (str != null) {
			// Data that cannot be read leaves the view's data as it was.
			try {
				dataView.setDataSource(new JCStringDataSource(str));
			}
			catch (IOException e) {
				System.out.println("FAILURE: Cannot read " + prefix + "data: " + e.getMessage());
			}
		}

		// The type is set after the data, so the series styles take the chart's default colours
		// before the type's format does, in the order of a new chart that the saver compares with.
		str = pam.getProperty(prefix + "chartType");
		// An unknown type name keeps the current type.
		dataView.setChartType(JCTypeConverter.toEnum(str, "chartType", JCChartEnumMappings.chartType_strings,
				JCChartEnumMappings.chartType_values, dataView.getChartType()));

		// Styles are loaded once the data has given the view its series.
		for (int i = 0; i < dataView.getNumSeries(); i++) {
			// Series are numbered from 1: index 0 reads "series1.".
			PropertyLoadFactory.load(pam, dataView.getChartStyle(i), prefix + "series" + (i + 1) + ".");
		}
		// Read after the type is set, so it is the format of the loaded type.
		PropertyLoadFactory.load(pam, dataView.getChartFormat(), prefix + "format.");
	}

	public void setSource(Object source) {
		// Other objects are ignored and the current view kept.
		if (source instanceof ChartDataView)
			dataView = (ChartDataView) source;
	}
}
