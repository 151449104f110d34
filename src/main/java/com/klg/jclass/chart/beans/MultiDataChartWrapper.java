/*
 * Holds a chart-type value and an x and y axis index for each data view, in three parallel arrays.
 * The string constructor parses the three comma-separated parts that toString writes, in the same
 * order. Only the chart type is passed to or read from a ChartDataView; the axis entries live only
 * in this wrapper.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChartEnumMappings;

public class MultiDataChartWrapper extends RadioDataWrapper {
    
    public int charttype[];
    public int xaxis[];
    public int yaxis[];

    public MultiDataChartWrapper(){}
    
    public MultiDataChartWrapper(int size) {
	super();
	setWrapperArraySize(size);
    }
    
    public 	MultiDataChartWrapper(String charttype_str, String xaxis_str, String yaxis_str) {
	super();
	// One slot per data radio button; the arrays have to exist before the helpers below are handed
	// them.
	setWrapperArraySize(MultiChart.DATA_RADIO_NAMES.length);	
	
	setWrapperEnumValues(charttype, new RadioSeries(charttype_str), JCChartEnumMappings.chartType_strings,
			     JCChartEnumMappings.chartType_values, "AxisPlacement", 0);
	
	setWrapperRadioIDValues(xaxis, new RadioSeries(xaxis_str), MultiChart.AXIS_RADIO_IDS);
	setWrapperRadioIDValues(yaxis, new RadioSeries(yaxis_str), MultiChart.AXIS_RADIO_IDS);
    }
    
    /**
     * All three arrays must match in length and element by element.
     */
    public boolean equals(Object obj) {
	boolean rval = true;
	
	if (obj instanceof MultiDataChartWrapper) {
	    MultiDataChartWrapper wrap = (MultiDataChartWrapper)obj;
	    
	    // check if either array is null since comparing a null array
	    // with a valid array raises an error
	    if (wrap.charttype == null || charttype == null || wrap.charttype.length != charttype.length) {
		// When either array is null or the lengths differ, the two count as equal only when both
		// arrays are null.
		if (wrap.charttype != charttype)
		    rval = false;
	    } else {
		// A mismatch does not end the loop; rval simply stays false.
		for (int i = 0; i < wrap.charttype.length; i++) {
		    if (wrap.charttype[i] != charttype[i]) {
			rval = false;
		    }
		}
	    }
	    
	    if (wrap.xaxis == null || xaxis == null || wrap.xaxis.length != xaxis.length) {
		if (wrap.xaxis != xaxis)
		    rval = false;
	    } else {
		for (int i = 0; i < wrap.xaxis.length; i++) {
		    if (wrap.xaxis[i] != xaxis[i]) {
			rval = false;
		    }
		}
	    }
	    
	    if (wrap.yaxis == null || yaxis == null || wrap.yaxis.length != yaxis.length) {
		if (wrap.yaxis != yaxis)
		    rval = false;
		
	    } else {
		for (int i = 0; i < wrap.yaxis.length; i++) {
		    if (wrap.yaxis[i] != yaxis[i]) {
			rval = false;
		    }
		}
	    }
	} else {
	    rval = false;
	}
	
	return rval;
    }
    
    public void setPropertyValue(int data_index, ChartDataView data) {
	// data_index must be below the size given to setWrapperArraySize.
	data.setChartType( charttype[data_index]);
	// axis settings are not applied to the view
    }
    
    public void setWrapperArraySize(int size) {
	//must be called first before setting any arrays
	charttype = new int[size];
	xaxis = new int[size];
	yaxis = new int[size];
    }
    
    public void setWrapperValue(int data_index, ChartDataView data) {
	charttype[data_index] = data.getChartType();
	// axis settings are not read from the view
    }

    public String toString() {
	String rval = "";
	// charttypes:
	rval += enumValuesToString(charttype, JCChartEnumMappings.chartType_strings,
				   JCChartEnumMappings.chartType_values);
	rval += ",";
	
	// Axis entries are written as radio IDs, which the string constructor reads back through the
	// same AXIS_RADIO_IDS table.
	rval += radioIDValuesToString(xaxis, MultiChart.AXIS_RADIO_IDS);
	rval += ",";
	rval += radioIDValuesToString(yaxis, MultiChart.AXIS_RADIO_IDS);

	return rval;
    }
}
