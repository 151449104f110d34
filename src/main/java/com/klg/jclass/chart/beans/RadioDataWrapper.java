package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.ChartDataView;

/**
 * Base class for all ChartDataView object wrappers used in this package.
 */
public abstract class RadioDataWrapper extends RadioWrapper {


    {
        // Every data wrapper keys its radio buttons by the data radio ids.
        radioIds = MultiChart.DATA_RADIO_IDS;
    }


/**
 * Sets a wrapper property from a ChartDataView.
 * <p>
 * This method is used to copy properties from one property wrapper to 
 * another. If the property wrapper can handle ChartDataView properties itself, then
 * the property editor's getValue() method will call <CODE>setPropertyValue</CODE>.
 * <p>
 * This method should be implemented by all subclasses.
 * <p>
 * @param i     the ChartDataView index
 * @param ds    the ChartDataView to get the properties from
 */
    public abstract void setPropertyValue(int i, ChartDataView ds);


/**
 * Sets a group of wrapper properties from a ChartDataView array.
 * <p>
 *
 * @param ds  the ChartDataViews to get the properties from
 */
    public void setPropertyValues(ChartDataView[] ds) {
        // A null array leaves the wrapper unchanged.
        if (ds == null)
            return;

        for(int i=0; i<ds.length; i++) {
            // Data view i maps to wrapper slot i.
            setPropertyValue(i,ds[i]);
        }
    }


/**
 * Sets the internal size of the wrapper arrays.
 * <p>
 * @param len the array length
 */
    public abstract void setWrapperArraySize(int len);


/**
 * Sets a value in the wrapper arrays.
 * <p>
 * This method is used to copy properties from a property wrapper to 
 * the internal arrays used to store the individual property fields. If the
 * property editor can handle wrapper properties itself, then the property 
 * editor's setValue() method will call <CODE>setWrapperValue</CODE>.
 * <p>
 * This method should be implemented by all subclasses.
 * <p>
 * @param i   the ChartDataView index
 * @param ds  the ChartDataView to get the properties from
 */
    public abstract void setWrapperValue(int i, ChartDataView ds);


/**
 * Sets values in the wrapper arrays.
 *
 * @param ds  the ChartDataViews to get the properties from
 */
    public void setWrapperValues(ChartDataView[] ds) {
        if(ds == null)
            return;

        // Resizing first discards earlier values and makes room for every view. An empty array
        // leaves zero-length arrays.
        setWrapperArraySize(ds.length);
        for(int i=0; i<ds.length; i++) {
            setWrapperValue(i,ds[i]);
        }
    }

}
