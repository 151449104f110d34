package com.klg.jclass.chart;

import java.io.Serializable;

/**
 * A simple class for storing a pair of min and max values.
 * It is used internally by the ChartDataView classes to do data limit calculations.
 */
public class MinMax implements Serializable {

	/**
	 * The minimum data value.
	 */
	public double min = Double.MAX_VALUE;

	/**
	 * The maximum data value.
	 */
	public double max = -min;

	/**
	 * Creates a Minmax object. Minimum is initially Double.MAX_VALUE, while
	 * Maximum is -Double.MAX_VALUE.
	 */
	MinMax() {
	}

	/**
	 * Creates a MinMax object, specifying the min/max values initially.
	 *
	 * @param min initial minimum value
	 * @param max initial maximum value
	 */
	MinMax(double min, double max) {
		// No ordering is enforced, so min may exceed max.
		this.min = min;
		this.max = max;
	}

	/**
	 * Creates a MinMax object with values from passed MinMax object.
	 *
	 * @param mm MinMax object to use for initial values
	 */
	MinMax(MinMax mm) {
		this.min = mm.min;
		this.max = mm.max;
	}

	/**
	 * Creates a MinMax object from an array. The array values are compared and
	 * the min and max initialized.
	 */
	MinMax(double[] array, double bad_value) {
		// The fields start at their sentinels before the array is scanned. An empty or null array
		// leaves min > max.
		setMinMax(array, bad_value);
	}

	/**
	 * Copy values from passed MinMax object.
	 *
	 * @param mm MinMax object to copy values from.
	 */
	void reset(MinMax mm) {
		this.min = mm.min;
		this.max = mm.max;
	}

	/**
	 * Use <i>val</i> to either:
	 * 1) Store as the min or max value (<i>val</i> < Min or <i>val</i> > Max); or
	 * 2) Discard <i>val</i>, unchanged (<i>val</i> == <i>bad_value</i>).
	 */
	void setMinMax(double val, double bad_value) {
		setMinMax(val, bad_value, false);
	}

	void setMinMax(double val, double bad_value, boolean check_positive) {
		// bad_value is skipped, and with check_positive so are zero and negatives. NaN fails every
		// comparison and is never stored.
		if (val == bad_value || (check_positive && val <= 0))
			return;

		if (val < min)
			min = val;
		if (val > max)
			max = val;
	}

	/**
	 * Use values in <i>array</i> to either:
	 * 1) Store as the min or max value (<i>value</i> < Min or
	 *    <i>value</i> > Max); or
	 * 2) Discard value, unchanged (<i>value</i> == <i>bad_value</i>).
	 */
	void setMinMax(double[] array, double bad_value) {
		setMinMax(array, bad_value, false);
	}

	void setMinMax(double[] array, double bad_value, boolean check_positive) {
		int i;

		// A null array leaves the current limits unchanged.
		if (array == null)
			return;

		for (i = 0; i < array.length; i++)
			setMinMax(array[i], bad_value, check_positive);
	}

	/**
	 * Set values to combined min/max of this and <i>mm</i> passed.
	 */
	void union(MinMax mm) {
		// A MinMax that was never set still holds its sentinels, so merging it changes nothing.
		min = Math.min(min, mm.min);
		max = Math.max(max, mm.max);
	}

}
