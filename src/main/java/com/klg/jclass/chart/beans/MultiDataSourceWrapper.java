/*
 * Holds, per data radio button, an active data source string in data and the alternative entry in
 * data_other, and the two arrays are always sized together. It can be built empty, by size, or by
 * parsing a text form; toString writes only data back out, while equals compares both arrays.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.ChartDataView;

public class MultiDataSourceWrapper extends RadioDataWrapper {
    public String[] data;
    public String[] data_other;


/**
 * Creates an empty Multi-axes data source wrapper. The wrapper's data sources
 * array has to be sized before any axes properties are set.
 * <p>
 * @see RadioAxisWrapper#setWrapperArraySize
 * @see #setWrapperArraySize              
 */
    public MultiDataSourceWrapper() {
    }

    public MultiDataSourceWrapper(int size) {
        setWrapperArraySize(size);
    }

    /**
     * Sizes both arrays to the number of data radio buttons, fills data from the parsed series,
     * and sets every data_other entry to "" so the alternative entries start empty rather than
     * null.
     */
    public MultiDataSourceWrapper(String inData) {
        /* one array position per data radio button */
        setWrapperArraySize (MultiChart.DATA_RADIO_NAMES.length);
        RadioSeries rd = new RadioSeries(inData);
        setWrapperStringValues(data, rd);
        for(int i=0; i<data_other.length; i++) {
            data_other[i] = "";
        }
    }

    /**
     * Entries compare by value, and a null entry or array matches only null. Arrays of different
     * lengths do not match.
     */
    public boolean equals(Object d) {
        // result starts true and any mismatch clears it, so two wrappers whose arrays are all null
        // are equal, and any argument that is not a wrapper is unequal.
        boolean result = true;
        if(d instanceof MultiDataSourceWrapper) {
            MultiDataSourceWrapper wr = (MultiDataSourceWrapper)d;
            if(wr.data != null && this.data != null && wr.data.length == this.data.length) {
                for(int i=0; i<wr.data.length; i++) {
                    if(wr.data[i] != null && this.data[i] != null) {
                        if(!wr.data[i].equals(this.data[i])) {
                            result = false;
                        }
                    }
                    else {
                        if(wr.data[i] != this.data[i]) {
                            result = false;
                        }
                    }
                }
            }
            else {
                if((wr.data != this.data)) {
                    result = false;
                }
            }
            if(wr.data_other != null && this.data_other != null && wr.data_other.length == this.data_other.length) {
                for(int i=0; i<wr.data_other.length; i++) {
                    if(wr.data_other[i] != null && this.data_other[i] != null) {
                        if(!wr.data_other[i].equals(this.data_other[i])) {
                            result = false;
                        }
                    }
                    else {
                        if(wr.data_other[i] != this.data_other[i]) {
                            result = false;
                        }
                    }
                }
            }
            else {
                if((wr.data_other != this.data_other)) {
                    result = false;
                }
            }
        }
        else {
            result = false;
        }
        return result;
    }

    public void setPropertyValue(int i, ChartDataView ds) {
    }

    /**
     * Replaces both arrays with new ones of the given length whose entries are null, discarding
     * earlier contents.
     */
    public void setWrapperArraySize(int size) {
        data = new String[size];
        data_other = new String[size];
    }

    public void setWrapperValue(int i, ChartDataView ds) {
    }

    /**
     * Only data is written; data_other is not part of the text form. Carriage returns become
     * spaces, so a "\r\n" line end turns into " \n".
     */
    public String toString() {
        String result = "";
        result = result + stringValuesToBigString(data);
        return result.replace('\r',' ');
    }


}
