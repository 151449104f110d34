/*
 * Holds, for each axis slot, a placement value with its default flag, a paxis slot index and a
 * placement location, in parallel arrays. It is filled from axes by setWrapperValue, or from the
 * three strings that toString produces through the three-String constructor. setPropertyValue
 * applies one slot back to an axis. equals compares placements with the default-flag rule, and
 * paxis and location entry by entry.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartEnumMappings;

public class AxisPlacementWrapper extends RadioAxisWrapper {

    public int placement[];
    /**
     * Either an axis slot index or -1, the value AxisPlacementEditor stores for its trailing paxis
     * entry.
     */
    public int paxis[];
    public double location[];
    /**
     * Passed by AxisPlacementEditor, together with location, to the inherited setDoubleProperty
     * helper.
     */
    public double location_def = 0;
    public boolean placement_isdef[];

    /**
     * Create a new AxisPlacementWrapper object.
     */
    public AxisPlacementWrapper() {
    }

    /**
     * Create a new AxisPlacementWrapper object.
     */
    public AxisPlacementWrapper(int arraySz) {
        setWrapperArraySize(arraySz);
    }

    /**
     * Create a new AxisPlacementWrapper object.
     */
    public AxisPlacementWrapper(String placement, String paxis, String location) {

        // Sized from the number of axis radio names; the placement string is read with the
        // placement name and value tables.
        setWrapperArraySize(MultiChart.AXIS_RADIO_NAMES.length);
        setWrapperEnumIsDefValues(this.placement,
            this.placement_isdef,
            new RadioSeries(placement),
            JCChartEnumMappings.placement_strings,
            JCChartEnumMappings.placement_values,
            "AxisPlacement", 0);
        // paxis is read as axis radio identifiers and location as plain doubles, neither of which
        // has a default flag.
        setWrapperRadioIDValues(this.paxis, new RadioSeries(paxis));
        setWrapperDoubleValues(this.location, new RadioSeries(location));
    }

    /**
     * Returns <code>true</code> if both AxisPlacementWrapper objects have the same data values.
     * @param obj the object to be compared
     */
    public boolean equals(Object obj) {

        AxisPlacementWrapper aw;
        boolean            bool = true;

        if (obj instanceof AxisPlacementWrapper) {
            aw = (AxisPlacementWrapper) obj;

            if (aw.placement != null && this.placement != null) {
                for (int i = 0; i < aw.placement.length; i++) {
                    // If either side flags slot i as default, only the flags have to match;
                    // placements 1 and 2 that are both flagged default compare as equal.
                    if (aw.placement_isdef[i] || this.placement_isdef[i]) {
                        if (aw.placement_isdef[i] != this.placement_isdef[i])
                            bool = false;
                    } else {
                        if (aw.placement[i] != this.placement[i])
                            bool = false;
                    }
                }
            } else {
                if (aw.placement != this.placement)
                    bool = false;
            }
            // paxis and location have no default flags, so each slot has to match exactly; a null
            // array equals only another null array.
            if (aw.paxis != null && this.paxis != null) {
                for (int i = 0; i < aw.paxis.length; i++)
                    if (aw.paxis[i] != this.paxis[i])
                        bool = false;
            } else {
                if (aw.paxis != this.paxis)
                    bool = false;
            }
            if (aw.location != null && this.location != null) {
                for (int i = 0; i < aw.location.length; i++)
                    if (aw.location[i] != this.location[i])
                        bool = false;
            } else {
                if (aw.location != this.location)
                    bool = false;
            }
        } else
            bool = false;

        return bool;
    }

    /**
     * Set the property for the specified axis.
     */
    public void setPropertyValue(int location, JCAxis axis) {

        // A default placement is applied by passing the true flag; otherwise the stored value is
        // set explicitly.
        if (this.placement_isdef[location] == true) {
            axis.setPlacementIsDefault(this.placement_isdef[location]);
        } else {
            try {
                axis.setPlacement(this.placement[location]);
            } catch (Exception e) {
                // If the axis rejects the placement, the slot takes the axis's current placement
                // so the wrapper matches the axis.
                this.placement[location] = axis.getPlacement();
            }
        }
        // The location is applied in both cases, even when the placement is default.
        axis.setPlacementLocation(this.location[location]);
    }

    /**
     * Allocates the arrays for the given number of axes.
     */
    public void setWrapperArraySize(int num_axes) {
        // Fresh arrays replace any old ones, so values start at 0 and flags at false.
        placement = new int[num_axes];
        paxis = new int[num_axes];
        location = new double[num_axes];
        placement_isdef = new boolean[num_axes];
    }

    /**
     * Set the property value for the current axis.
     */
    public void setWrapperValue(int axis_idx, JCAxis axis) {
        // paxis is not read from the axis here, so each paxis slot keeps whatever value it had.
        placement[axis_idx] = axis.getPlacement();
        location[axis_idx] = axis.getPlacementLocation();

        placement_isdef[axis_idx] = axis.getPlacementIsDefault();

    }

    /**
     * Return the property value as a String.
     */
    public String toString() {

        String str = "";

        // The order is placements as names, then paxis, then location, joined by commas, which is
        // the order the three-String constructor and setAsText take.
        str += enumIsDefValuesToString(
            placement,
            placement_isdef,
            JCChartEnumMappings.placement_strings,
            JCChartEnumMappings.placement_values);
        str += ",";
        str += radioIDValuesToString(paxis);
        str += ",";
        str += doubleValuesToString(location);

        return str;
    }

}
