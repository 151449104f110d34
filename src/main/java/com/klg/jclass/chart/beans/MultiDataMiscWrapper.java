/*
 * Holds four boolean flags for each data view in parallel arrays and moves them between text, the
 * editor and ChartDataView. setPropertyValue writes one index's flags into a view as visibility,
 * legend visibility, front-plane drawing and auto labelling. setWrapperValue reads the same four
 * properties back. toString joins four comma-separated parts in the order the string constructor
 * parses them.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.ChartDataView;

public class MultiDataMiscWrapper extends RadioDataWrapper {
    
    public boolean showing[];
    public boolean showinglegend[];
    public boolean drawfront[];
    public boolean autolabel[];
    
    public MultiDataMiscWrapper(){}
    
    public MultiDataMiscWrapper(int size) {
	super();
	setWrapperArraySize(size);
    }
    
    public MultiDataMiscWrapper(String showing_str, String showinglegend_str, String drawfront_str, String autolabel_str) {
	super();
	// One slot per data radio button; the arrays must exist before the helpers below fill them
	// from the parsed text.
	setWrapperArraySize(MultiChart.DATA_RADIO_NAMES.length);
	
	setWrapperBooleanValues(showing, new RadioSeries(showing_str));
	setWrapperBooleanValues(showinglegend, new RadioSeries(showinglegend_str));
	setWrapperBooleanValues(drawfront, new RadioSeries(drawfront_str));
	setWrapperBooleanValues(autolabel, new RadioSeries(autolabel_str));
    }
    
    /**
     * Equal only when all four arrays match in length and element by element.
     */
    public boolean equals(Object obj) {
	boolean rval = true;
	
	if (obj instanceof MultiDataMiscWrapper) {
	    MultiDataMiscWrapper wrap = (MultiDataMiscWrapper)obj;
	    
	    // check if either array is null since comparing a null array
	    // with a valid array raises an error
	    if (wrap.showing == null || showing == null || wrap.showing.length != showing.length) {
		if (wrap.showing != showing)
		    rval = false;
	    } else {
		// A mismatch does not end the loop; rval just stays false, and the remaining arrays are
		// still checked.
		for (int i = 0; i < wrap.showing.length; i++) {
		    if (wrap.showing[i] != showing[i]) {
			rval = false;
		    }
		}
	    }
	    
	    if (wrap.showinglegend == null || showinglegend == null || wrap.showinglegend.length != showinglegend.length) {
		if (wrap.showinglegend != showinglegend)
		    rval = false;		
	    } else {
		for (int i = 0; i < wrap.showinglegend.length; i++) {
		    if (wrap.showinglegend[i] != showinglegend[i]) {
			rval = false;
		    }
		}
	    }
	    
	    if (wrap.drawfront == null || drawfront == null || wrap.drawfront.length != drawfront.length) {
		if (wrap.drawfront != drawfront)
		    rval = false;		
	    } else {
		for (int i = 0; i < wrap.drawfront.length; i++) {
		    if (wrap.drawfront[i] != drawfront[i]) {
			rval = false;
		    }
		}
	    }
	    
	    if (wrap.autolabel == null || autolabel == null || wrap.autolabel.length != autolabel.length) {
		if (wrap.autolabel != autolabel)
		    rval = false;		
	    } else {
		for (int i = 0; i < wrap.autolabel.length; i++) {
		    if (wrap.autolabel[i] != autolabel[i]) {
			rval = false;
		    }
		}
	    }
	    
	} else {
	    rval = false;
	}
	
	return rval;
    }
    
    public void setPropertyValue(int chartdata_index, ChartDataView data) {
	// chartdata_index must be below the size given to setWrapperArraySize, or array access throws
	// ArrayIndexOutOfBoundsException.
	data.setVisible(showing[chartdata_index]);
	data.setVisibleInLegend(showinglegend[chartdata_index]);
	data.setDrawFrontPlane(drawfront[chartdata_index]);
	data.setAutoLabel(autolabel[chartdata_index]);
    }
    
    public void setWrapperArraySize(int size) {
	//must be called first before setting any arrays
	showing = new boolean[size];
	showinglegend = new boolean[size];
	drawfront = new boolean[size];
	autolabel = new boolean[size];
    }
    
    public void setWrapperValue(int index, ChartDataView chartdata) {
	// Mirrors setPropertyValue, so reading a view and writing it back leaves the same four flags.
	showing[index] = chartdata.isVisible();
	showinglegend[index] = chartdata.isVisibleInLegend();
	drawfront[index] = chartdata.getDrawFrontPlane();
	autolabel[index] = chartdata.getAutoLabel();
    }
    
    public String toString() {
	
	String rval = "";
	// booleans:
	rval += booleanValuesToString(showing);
	rval += ",";
	rval += booleanValuesToString(showinglegend);
	rval += ",";
	rval += booleanValuesToString(drawfront);
	rval += ",";
	rval += booleanValuesToString(autolabel);

	return rval;
    }
}
