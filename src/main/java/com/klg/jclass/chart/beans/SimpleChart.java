package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.data.JCDefaultDataSource;
import com.klg.jclass.chart.data.JCFileDataSource;
import com.klg.jclass.chart.data.JCStringDataSource;
import com.klg.jclass.chart.data.JCURLDataSource;

public class SimpleChart extends BaseChart {

    ////////////////////////////////////////////////////////////////////
    //
    //                   Property Definitions
    //
    ////////////////////////////////////////////////////////////////////

    /**
     * The data sources property.
     * This is a string of values separated by spaces or a filename or a URL.
     * If the text contains the word "array" or "general" followed by
     * whitespace, then the text is considered a data string.
     * If the text contains "http", then the file is assumed to be a URL.
     * Any other text is assumed to be a filename.
     */

    protected String data;

    public SimpleChart(){
	super();
	setData(new JCDefaultDataSource().buildDataSourceString());
    }

    public String getData() {
	if ( data == null )
	    data = new String("");
	return data;
    }

    /**
     * Data view 0 is created on demand so a data source always has somewhere to go.
     */
    public void setData(String data) {
	if (getDataView(0) ==  null) {
	    setDataView(0, new ChartDataView());
	}
	if(!(data == null) && !data.equals("")) {
	    // Any "http" substring, even inside a file path, selects the URL source.
	    if (data.indexOf("http") != -1) {
		// URL data source
		try {
		    getDataView(0).setDataSource(new JCURLDataSource(data));
		} catch (Exception e) {
		    // A source that fails to load leaves the view with no data source instead of throwing.
		    getDataView(0).setDataSource(null);
		}
	    } else { // check for "array" or "general" designation
		String dataLower = data.toLowerCase();
		int arrayIndex = -1;
		if ( ( arrayIndex = dataLower.indexOf("array") ) >= 0 ) {
		    // "array" or "general" must be followed by whitespace, so "arrays.dat" still loads as
		    // a file; only the first "array" is checked, and "general" only when "array" is
		    // absent.
		    if ( dataLower.length() == arrayIndex + 5 || 
			    !Character.isWhitespace(dataLower.charAt(arrayIndex + 5)) )
			arrayIndex = -1;
		} else if ( ( arrayIndex = dataLower.indexOf("general") ) >= 0 ) {
		    if ( dataLower.length() == arrayIndex + 7 || 
			    !Character.isWhitespace(dataLower.charAt(arrayIndex + 7)) )
			arrayIndex = -1;
		}
		if (arrayIndex != -1) { // string data source
		    try {
			getDataView(0).setDataSource(new JCStringDataSource(data));
		    } catch (Exception e) {
			getDataView(0).setDataSource(null);
		    }
		} else { // file data source
		    try {
			getDataView(0).setDataSource(new JCFileDataSource(data));
		    } catch (Exception e) {
			getDataView(0).setDataSource(null);
		    }
		}
	    }
	} else {
	    // Null or empty data resets view 0 to a fresh, empty view.
	    setDataView(0, new ChartDataView());
	}
	// The raw text is kept even when loading failed, so getData returns what was set.
	this.data = data;
    }
}
