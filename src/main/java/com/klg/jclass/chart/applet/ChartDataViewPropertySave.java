package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.data.ChartDataSourceUtil;
import com.klg.jclass.util.JCTypeConverter;

/**
 * Saves what <code>ChartDataViewPropertyLoad</code> reads: the chart type and data that differ
 * from the default view, the series styles and the chart type format.
 */
public class ChartDataViewPropertySave implements PropertySaveModel {

	protected ChartDataView dataView = null;
	protected ChartDataView defaultDataView = null;

	public void saveProperties(PropertyPersistorModel ppm, String prefix) {
		// Both are needed, since every value is compared with the default view.
		if (dataView == null || defaultDataView == null) {
			System.out.println("FAILURE: No data view set");
			return;
		}

		// Written only when it differs; a load without it keeps the view's current type.
		if (dataView.getChartType() != defaultDataView.getChartType()) {
			ppm.writeProperty(prefix + "chartType", JCTypeConverter.fromEnum(dataView.getChartType(),
					JCChartEnumMappings.chartType_strings, JCChartEnumMappings.chartType_values));
		}

		String data = ChartDataSourceUtil.buildDataSourceString(dataView.getDataSource());
		// Null, empty, or the same as the default view's data writes nothing.
		if (data != null && data.length() > 0
				&& !data.equals(ChartDataSourceUtil.buildDataSourceString(defaultDataView.getDataSource()))) {
			ppm.writeProperty(prefix + "data", data);
		}

		for (int i = 0; i < dataView.getNumSeries(); i++) {
			// Compared with the default view's series of the same index, numbered from 1 as the
			// loader reads them.
			PropertySaveFactory.save(ppm, dataView.getChartStyle(i), defaultDataView.getChartStyle(i),
					prefix + "series" + (i + 1) + ".");
		}
		// The default is the default view's format for the same chart type.
		PropertySaveFactory.save(ppm, dataView.getChartFormat(),
				defaultDataView.getChartFormat(dataView.getChartType()), prefix + "format.");
	}

	public void setDefault(Object def) {
		if (def instanceof ChartDataView)
			defaultDataView = (ChartDataView) def;
	}

	public void setSource(Object source) {
		if (source instanceof ChartDataView)
			dataView = (ChartDataView) source;
	}
}
