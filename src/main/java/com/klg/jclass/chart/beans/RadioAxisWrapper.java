package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCAxis;

/**
 * Base class for all axis object wrappers used in this package.
 */
public abstract class RadioAxisWrapper extends RadioWrapper {


    {
        // Every axis wrapper keys its radio buttons by the axis radio ids.
        radioIds = MultiChart.AXIS_RADIO_IDS;
    }


/**
 * Sets a wrapper property from an axis.
 * <p>
 * This method is used to copy properties from one property wrapper to 
 * another. If the property wrapper can handle axis properties itself, then
 * the property editor's getValue() method will call <CODE>setPropertyValue</CODE>.
 * <p>
 * This method should be implemented by all subclasses.
 * <p>
 * @param i     the axis index
 * @param axis  the axis to get the properties from
 */
    public abstract void setPropertyValue(int i, JCAxis axis);


/**
 * Sets a group of wrapper properties from an axis array.
 * <p>
 *
 * @param axes  the axes to get the properties from
 */
    public void setPropertyValues(JCAxis[] axes) {
        // A null array leaves the wrapper unchanged.
        if (axes == null)
            return;

        for(int i=0; i<axes.length; i++) {
            // Axis i maps to wrapper slot i.
            setPropertyValue(i,axes[i]);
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
 * @param i   the axis index
 * @param axis  the axis to get the properties from
 */
    public abstract void setWrapperValue(int i, JCAxis axis);


/**
 * Sets values in the wrapper arrays.
 *
 * @param axes  the axes to get the properties from
 */
    public void setWrapperValues(JCAxis[] axes) {
        if(axes == null)
            return;

        // Resizing first discards earlier values and makes room for every axis. An empty array
        // leaves zero-length arrays.
        setWrapperArraySize(axes.length);
        for(int i=0; i<axes.length; i++) {
            setWrapperValue(i,axes[i]);
        }
    }

}
