/*
 * Keeps five axis scale properties for several axes in parallel arrays indexed by axis position,
 * each with a matching is-default flag array. `setWrapperValue` copies one axis into the arrays
 * and `setPropertyValue` copies them back. Text conversion runs through `toString` and the
 * five-string constructor, using helpers inherited from `RadioAxisWrapper`. `setWrapperArraySize`
 * must run before any indexed access, because the arrays start out null.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCAxis;

/**
 *  Wrapper class for the AxisScale property. The wrapper is needed so we 
 * 	can do special handling of is default values.
 */
public class AxisScaleWrapper extends RadioAxisWrapper {

	/* Grab in the required properties from the axes. */

	public double[] min;

	/**
	 * Like `min`, this array and the three after it are indexed by axis position.
	 */
	public double[] max;

	public double[] numspacing;

	public double[] tickspacing;

	public int[] precision;

	/* And implement the is default properties as well. */
	public boolean[] min_isdef;

	/**
	 * When a flag is true at index i, that property is set to its default on axis i and the
	 * matching value is ignored.
	 */
	public boolean[] max_isdef;

	public boolean[] numspacing_isdef;

	public boolean[] tickspacing_isdef;

	public boolean[] precision_isdef;

	/**
	 *  Wrapper constructor.
	 */
	public AxisScaleWrapper() {
	}

	/**
	 * The new arrays start out all zero and all false, which means explicit zero values.
	 */
	public AxisScaleWrapper(int size) {
		setWrapperArraySize(size);
	}

	public AxisScaleWrapper(String min_s,String max_s,String numspace_s,
		String tickspace_s,String prec_s) {
		// Sizes the arrays to one slot per axis name. Each string is then parsed by `RadioSeries`
		// and spread across a value array and its flag array.
		setWrapperArraySize(MultiChart.AXIS_RADIO_NAMES.length);
		this.setWrapperDoubleIsDefValues(this.min,this.min_isdef,
			new RadioSeries(min_s));
		this.setWrapperDoubleIsDefValues(this.max,this.max_isdef,
			new RadioSeries(max_s));
		this.setWrapperDoubleIsDefValues(this.numspacing,this.numspacing_isdef,
			new RadioSeries(numspace_s));
		this.setWrapperDoubleIsDefValues(this.tickspacing,this.tickspacing_isdef,
			new RadioSeries(tickspace_s));
		this.setWrapperIntIsDefValues(this.precision,this.precision_isdef,
			new RadioSeries(prec_s));
	}

	/**
	 *  Object equality
	 */
	public boolean equals(Object o) {
		// Starts true and clears on any mismatch; all five properties are checked even after one
		// fails.
		boolean rval = true;
		if (o instanceof AxisScaleWrapper) {
			AxisScaleWrapper tw = (AxisScaleWrapper)o;
			if ((tw.min != null) && (this.min != null)) {
				// Indexes this object's arrays up to the other's length, so the two must be the
				// same size.
				for (int i = 0;i < tw.min.length;i++) {
					// If either side is default, only the flags are compared. For example, two
					// default mins holding 0 and 5 are equal, but a default and a non-default min
					// are not.
					if (tw.min_isdef[i] || this.min_isdef[i]) {
						if (tw.min_isdef[i] != this.min_isdef[i]) {
							rval = false;
						}
					}
					else {
						if (tw.min[i] != this.min[i]) {
							rval = false;
						}
					}
				}
			}
			else {
				// When either array is null this is a reference test, so they match only if both
				// are null.
				if (tw.min != this.min) {
					rval = false;
				}	
			}
			if ((tw.max != null) && (this.max != null)) {
				for (int i = 0;i < tw.max.length;i++) {
					if (tw.max_isdef[i] || this.max_isdef[i]) {
						if (tw.max_isdef[i] != this.max_isdef[i]) {
							rval = false;
						}
					}
					else {
						if (tw.max[i] != this.max[i]) {
							rval = false;
						}
					}
				}
			}
			else {
				if (tw.max != this.max) {
					rval = false;
				}	
			}
			if ((tw.tickspacing != null) && (this.tickspacing != null)) {
				for (int i = 0;i < tw.tickspacing.length;i++) {
					if (tw.tickspacing_isdef[i] || this.tickspacing_isdef[i]) {
						if (tw.tickspacing_isdef[i] != this.tickspacing_isdef[i]) {
							rval = false;
						}
					}
					else {
						if (tw.tickspacing[i] != this.tickspacing[i]) {
							rval = false;
						}
					}
				}
			}
			else {
				if (tw.tickspacing != this.tickspacing) {
					rval = false;
				}	
			}
			if ((tw.numspacing != null) && (this.numspacing != null)) {
				for (int i = 0;i < tw.numspacing.length;i++) {
					if (tw.numspacing_isdef[i] || this.numspacing_isdef[i]) {
						if (tw.numspacing_isdef[i] != this.numspacing_isdef[i]) {
							rval = false;
						}
					}
					else {
						if (tw.numspacing[i] != this.numspacing[i]) {
							rval = false;
						}
					}
				}
			}
			else {
				if (tw.numspacing != this.numspacing) {
					rval = false;
				}	
			}
			if ((tw.precision != null) && (this.precision != null)) {
				for (int i = 0;i < tw.precision.length;i++) {
					if (tw.precision_isdef[i] || this.precision_isdef[i]) {
						if (tw.precision_isdef[i] != this.precision_isdef[i]) {
							rval = false;
						}
					}
					else {
						if (tw.precision[i] != this.precision[i]) {
							rval = false;
						}
					}
				}
			}
			else {
				if (tw.precision != this.precision) {
					rval = false;
				}	
			}
		}
		else {
			rval = false;
		}
		return rval;
	}

	/**
	 *  Set the property from the wrapper instance members.
	 */
	public void setPropertyValue(int pos,JCAxis ax) {
		// For each property, the axis either has that property reset to default or receives the
		// stored explicit value, never both.
		if (this.min_isdef[pos]) { 
			ax.setMinIsDefault(this.min_isdef[pos]);
		}
		else {
			ax.setMin(this.min[pos]);
		}
		if (this.max_isdef[pos]) {
			ax.setMaxIsDefault(this.max_isdef[pos]);			
		}
		else {
			ax.setMax(this.max[pos]);
		}
		if (this.numspacing_isdef[pos]) {
			ax.setNumSpacingIsDefault(this.numspacing_isdef[pos]);			
		}
		else {
			ax.setNumSpacing(this.numspacing[pos]);		
		}
		if (this.tickspacing_isdef[pos]) {
			ax.setTickSpacingIsDefault(this.tickspacing_isdef[pos]);			
		}
		else {
			ax.setTickSpacing(this.tickspacing[pos]);		
		}
		if (this.precision_isdef[pos]) { 
			ax.setPrecisionIsDefault(this.precision_isdef[pos]);
		}
		else {
			ax.setPrecision(this.precision[pos]);
		}
	}

	/**
	 *  Set the instance arrays to the selected size.
	 */
	public void setWrapperArraySize(int size) {
		// Replaces every array, discarding any values held before.
		this.min = new double[size];
		this.max = new double[size];
		this.numspacing = new double[size];
		this.tickspacing = new double[size];
		this.precision = new int[size];

		this.min_isdef = new boolean[size];
		this.max_isdef = new boolean[size];
		this.numspacing_isdef = new boolean[size];
		this.tickspacing_isdef = new boolean[size];
		this.precision_isdef = new boolean[size];
	}

	/**
	 *  Set the wrapper instance members from the selected axis.
	 */
	public void setWrapperValue(int pos,JCAxis ax) {
		// Both value and flag are copied, so the axis's current number is kept even when it is
		// marked default.
		this.min[pos] = ax.getMin();
		this.max[pos] = ax.getMax();
		this.numspacing[pos] = ax.getNumSpacing();
		this.tickspacing[pos] = ax.getTickSpacing();
		this.precision[pos] = ax.getPrecision();

		this.min_isdef[pos] = ax.getMinIsDefault();
		this.max_isdef[pos] = ax.getMaxIsDefault();
		this.numspacing_isdef[pos] = ax.getNumSpacingIsDefault();
		this.tickspacing_isdef[pos] = ax.getTickSpacingIsDefault();
		this.precision_isdef[pos] = ax.getPrecisionIsDefault();
	}	

	/**
	 * Writes the five groups comma-joined in the order min, max, number spacing, tick spacing and
	 * precision, the order the five-string constructor takes.
	 */
	public String toString() {
		String sv = "";
		sv += this.doubleIsDefValuesToString(this.min,this.min_isdef);
		sv += ",";
		sv += this.doubleIsDefValuesToString(this.max,this.max_isdef);
		sv += ",";
		sv += this.doubleIsDefValuesToString(this.numspacing,this.numspacing_isdef);
		sv += ",";
		sv += this.doubleIsDefValuesToString(this.tickspacing,this.tickspacing_isdef);
		sv += ",";
		sv += this.intIsDefValuesToString(this.precision,this.precision_isdef);
		return sv;
	}
}
