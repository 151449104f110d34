package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCAxis;
import java.util.Arrays;

/**
 * This class contains the orientation settings
 * of each axis.
 */
public class AxisOrientationWrapper extends RadioAxisWrapper {
    public int[] orientation;
    public int[] other_axis_index;
    /**
     * Index of the entry last changed in the editor; not part of equals or the text form.
     */
    public int   trigger_index;

    public AxisOrientationWrapper() {
    }

    public AxisOrientationWrapper(int array_size) {
	setWrapperArraySize(array_size);
    }

    public AxisOrientationWrapper(String orientation_str) {
	setWrapperArraySize(MultiChart.AXIS_RADIO_NAMES.length);

	setWrapperEnumValues(orientation, new RadioSeries(orientation_str),
			     BaseChart.axesOrientationStrings, 
			     BaseChart.axesOrientationValues,
			     "AxisOrientation",0);

    }


    /**
     * Only orientation is compared; other_axis_index and trigger_index are ignored.
     */
    public boolean equals(Object other) {
	boolean equal = true;
	if (other instanceof AxisOrientationWrapper) {
	    AxisOrientationWrapper aow = (AxisOrientationWrapper)other;

	    if (aow.orientation == null ||
		orientation == null) {
		if (aow.orientation != orientation) {
		    equal = false;
		}
	    } else {
		for (int lp1=0; lp1 < aow.orientation.length; lp1++) {
		    if (aow.orientation[lp1] != orientation[lp1]) {
			equal = false;
		    }
		}
	    }
	} else {
	    equal = false;
	}

	return equal;
    }

    // orientation is not applied to a single axis here
    public void setPropertyValue(int which, JCAxis gAxis) {
    }

    public void setWrapperArraySize(int num_radios) {
	orientation = new int[num_radios];
	// Partner indexes start at -1 after allocation, so no entry counts as the partner until set; -1
	// means no partner.
	other_axis_index = new int[num_radios];
	Arrays.fill(other_axis_index, -1);
    }

    // orientation is not read from a single axis here
    public void setWrapperValue(int which, JCAxis gAxis) {
    }

    public String toString() {
	String str = "";

	str += enumValuesToString(orientation, 
				  BaseChart.axesOrientationStrings, 
				  BaseChart.axesOrientationValues);
	return str;
    }
}
