/*
 * Holds, for each axis radio choice, a related-axis index, a constant and a multiplier. Only the
 * constant and multiplier move between these arrays and an axis's formula: setWrapperValue reads
 * them and setPropertyValue writes them. The raxis array is compared and serialised but is never
 * applied to an axis here. The three arrays are allocated together by setWrapperArraySize; the
 * no-argument constructor leaves them null. toString writes raxis, constant and multiplier in the
 * order the three-String constructor reads them.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCAxis;

public class AxisRelationshipWrapper
    extends RadioAxisWrapper
{
    public int[]    raxis;
    public double[] constant;
    public double[] multiplier;

    /**
     * The editor passes these defaults to setDoubleProperty. They are not copied into the arrays,
     * so a fresh array holds 0.0 in every slot.
     */
    public double constant_def = 0.0;
    public double multiplier_def = 1.0;

    public AxisRelationshipWrapper()
    {
    }

    public AxisRelationshipWrapper(int size)
    {
        setWrapperArraySize(size);
    }

    public AxisRelationshipWrapper(String raxis, String constant, String multiplier)
    {
        setWrapperArraySize(MultiChart.AXIS_RADIO_NAMES.length);
        // Each array is filled from its own RadioSeries parse of the matching text part.
        setWrapperRadioIDValues(this.raxis, new RadioSeries(raxis));
        setWrapperDoubleValues(this.constant, new RadioSeries(constant));
        setWrapperDoubleValues(this.multiplier, new RadioSeries(multiplier));
    }

    /**
     * equals
     *
     * @param thisvalue Object
     * @return boolean
     */
    public boolean equals(Object thisvalue)
    {
        if (!(thisvalue instanceof AxisRelationshipWrapper))
            return false;

        AxisRelationshipWrapper bw = (AxisRelationshipWrapper) thisvalue;
        boolean isEqual = true;
        // The same null rules apply as for the other arrays: null equals only null.
        if (bw.raxis == null || raxis == null)
        {
            if (bw.raxis != raxis)
                isEqual = false;
        } else
        {
            for (int i = 0; i < bw.raxis.length; i++)
            {
                if (bw.raxis[i] != raxis[i])
                    isEqual = false;
            }
        }
        if (bw.constant == null || constant == null)
        {
            if (bw.constant != constant)
                isEqual = false;
        } else
        {
            // Doubles are compared with !=, so NaN never matches itself and 0.0 matches -0.0. Only
            // indexes below the argument's array length are checked.
            for (int i = 0; i < bw.constant.length; i++)
            {
                if (bw.constant[i] != constant[i])
                    isEqual = false;
            }
        }
        if (bw.multiplier == null || multiplier == null)
        {
            if (bw.multiplier != multiplier)
                isEqual = false;
        } else
        {
            for (int i = 0; i < bw.multiplier.length; i++)
            {
                if (bw.multiplier[i] != multiplier[i])
                    isEqual = false;
            }
        }

        return isEqual;
    }

    /**
     * setPropertyValue
     *
     * @param num int
     */
    public void setPropertyValue(int num, JCAxis axis)
    {
        // Only the constant and multiplier reach the axis formula; raxis is not applied.
        axis.getFormula().setConstant(constant[num]);
        axis.getFormula().setMultiplier( multiplier[num]);
        return;
    }

    /**
     * setWrapperArraySize
     *
     * @param numRadios int
     */
    public void setWrapperArraySize(int numRadios)
    {
        // All three arrays always get the same length, and the editor indexes them by the same
        // radio number.
        raxis = new int[numRadios];
        constant = new double[numRadios];
        multiplier = new double[numRadios];
    }

    /**
     * setWrapperValue
     *
     * @param num int
     */
    public void setWrapperValue(int num, JCAxis axis)
    {
        constant[num] = axis.getFormula().getConstant();
        multiplier[num] = axis.getFormula().getMultiplier();
    }

    /**
     * toString
     *
     * @return String
     */
    public String toString()
    {
        String rel = "";
        // The three parts are separated by commas in the order setAsText expects.
        rel += radioIDValuesToString(raxis);
        rel += ",";
        rel += doubleValuesToString(constant);
        rel += ",";
        rel += doubleValuesToString(multiplier);
        return rel;
    }
}
