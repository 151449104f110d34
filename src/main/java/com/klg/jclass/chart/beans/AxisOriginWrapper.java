/*
 * Holds an origin value and an origin placement for each axis slot, each with its own default
 * flag, in four parallel arrays. It is filled from axes by setWrapperValue, or from the two
 * strings that toString produces through the two-String constructor. setPropertyValue applies one
 * slot back to an axis. equals compares the wrappers slot by slot and ignores stored values
 * wherever either side flags them as default.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartEnumMappings;

public class AxisOriginWrapper extends RadioAxisWrapper {

    /**
     * Indexed by axis slot; when the matching _isdef entry is true, setPropertyValue applies the
     * default and does not use the stored value.
     */
    public double origin[];
    public int placement[];
    public boolean origin_isdef[];
    public boolean placement_isdef[];

    /**
     * Create a new AxisOriginWrapper object.
     */
    public AxisOriginWrapper() {
    }

    /**
     * Create a new AxisOriginWrapper object.
     */
    public AxisOriginWrapper(int arraySz) {
        setWrapperArraySize(arraySz);
    }

    /**
     * Create a new AxisOriginWrapper object.
     */
    public AxisOriginWrapper(String origin, String placement) {

        // The array size comes from the number of axis radio names, not from an argument; the
        // inherited helpers then fill the slots from each string, the placement helper using the
        // origin placement name and value tables.
        setWrapperArraySize(MultiChart.AXIS_RADIO_NAMES.length);
        setWrapperDoubleIsDefValues(this.origin,
            this.origin_isdef,
            new RadioSeries(origin));
        setWrapperEnumIsDefValues(this.placement,
            this.placement_isdef,
            new RadioSeries(placement),
            JCChartEnumMappings.originPlacement_strings,
            JCChartEnumMappings.originPlacement_values, "AxisOriginPlacement", 0);
    }

    /**
     * Returns <code>true</code> if both AxisOriginWrapper objects have the same data values.
     * @param obj the object to be compared
     */
    public boolean equals(Object obj) {

        AxisOriginWrapper aw;
        boolean bool = true;

        if (obj instanceof AxisOriginWrapper) {
            aw = (AxisOriginWrapper) obj;
            if (aw.origin != null && this.origin != null) {
                for (int i = 0; i < aw.origin.length; i++) {
                    // If either side flags slot i as default, only the flags have to match;
                    // origins 3.0 and 7.0 that are both flagged default compare as equal.
                    if (aw.origin_isdef[i] || this.origin_isdef[i]) {
                        if (aw.origin_isdef[i] != this.origin_isdef[i])
                            bool = false;
                    } else {
                        if (aw.origin[i] != this.origin[i])
                            bool = false;
                    }
                }
            } else {
                // When either array is null, the two objects are equal on this field only if both
                // arrays are null.
                if (aw.origin != this.origin)
                    bool = false;
            }

            if (aw.placement != null && this.placement != null) {
                for (int i = 0; i < aw.placement.length; i++) {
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
        } else
            bool = false;

        return bool;
    }

    /**
     * Set the property for the specified axis.
     */
    public void setPropertyValue(int location, JCAxis axis) {

        // A default origin is applied by passing the true flag; otherwise the stored origin is set
        // explicitly.
        if (this.origin_isdef[location])
            axis.setOriginIsDefault(this.origin_isdef[location]);
        else
            axis.setOrigin(this.origin[location]);

        if (this.placement_isdef[location] == true) {
            axis.setOriginPlacementIsDefault(this.placement_isdef[location]);
        } else {
            try {
                axis.setOriginPlacement(this.placement[location]);
            } catch (Exception e) {
                // If the axis rejects the placement, the slot takes the axis's current placement
                // so the wrapper matches what the axis holds.
                this.placement[location] = axis.getOriginPlacement();
            }
        }

    }

    /**
     * Allocates the arrays for the given number of axes.
     */
    public void setWrapperArraySize(int num_axes) {

        // Fresh arrays replace any old ones, so origins start at 0.0, placements at 0 and all
        // flags at false.
        origin = new double[num_axes];
        placement = new int[num_axes];
        origin_isdef = new boolean[num_axes];
        placement_isdef = new boolean[num_axes];

    }

    /**
     * Set the property value for the current axis.
     */
    public void setWrapperValue(int axis_idx, JCAxis axis) {
        // Copies both values and both default flags from the axis into the slot.
        origin[axis_idx] = axis.getOrigin();
        placement[axis_idx] = axis.getOriginPlacement();

        origin_isdef[axis_idx] = axis.getOriginIsDefault();
        placement_isdef[axis_idx] = axis.getOriginPlacementIsDefault();

    }

    /**
     * Return the property value as a String.
     */
    public String toString() {

        String str = "";

        // The order is origins, a comma, then placements as names, which is the order the
        // two-String constructor and setAsText take.
        str += doubleIsDefValuesToString(origin, origin_isdef);
        str += ",";
        str += enumIsDefValuesToString(
            placement,
            placement_isdef,
            JCChartEnumMappings.originPlacement_strings,
            JCChartEnumMappings.originPlacement_values);

        return str;
    }

}
