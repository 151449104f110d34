/*
 * Draws and scales a base-10 logarithmic chart axis, with all its state kept in the parent axis
 * plus the inherited scale and shift. calcParams runs calcPrecision and fixBounds until no bound
 * has to be reset. It then widens the range to whole decades, picks a decade step whose labels fit
 * the axis length, and sets the origin and the axis thickness. calcTransformation reads the
 * resulting min and max to build the log-linear pixel mapping that toPixel and toData use, so it
 * must run after calcParams. translate pans the range in log space, and drawTicks marks 1 to 9
 * times each decade.
 */
package com.klg.jclass.chart;

import com.klg.jclass.util.JCNumberUtil;

import java.awt.Dimension;
import java.awt.Graphics;

class LogAxisHandler extends AxisHandler {

	LogAxisHandler() {
		super();
	}

	/**
	 * Calculates the parameters used to draw the axis and sets the axis size.
	 */
	void calcParams() {

		double data_min, data_max, min, max, new_min, new_max;
		int incr;
		Dimension ret = new Dimension();
		int logmin, logmax;
		int mid;

		// Without data limits the range defaults to 1 to 100, that is, exponents 0 to 2.
		data_min = (parent.dataLimits == null) ? 1.0 : parent.dataLimits.min;
		data_max = (parent.dataLimits == null) ? 100.0 : parent.dataLimits.max;

		incr = 0;
		min = new_min = logmin = 0;
		max = new_max = logmax = 0;

		// fixBounds returns true whenever it resets a bound to default, and that can change the
		// precision, so precision is recomputed until no correction is made.
		do {
			calcPrecision();
		} while (fixBounds());

		min = parent.min.isDefault ? data_min : parent.min.value;
		max = parent.max.isDefault ? data_max : parent.max.value;

		// Bounds widen outward to whole decades: min 3 and max 450 give logmin 0 and logmax 3,
		// since log10 450 is about 2.65, which rounds up to 3.
		logmin = JCNumberUtil.ifloor(JCNumberUtil.log10(min));
		logmax = JCNumberUtil.iceil(JCNumberUtil.log10(max));

		if (parent.vertical) {
			if (parent.origin.isDefault || parent.origin.value <= 0) {
				// On a vertical axis with no positive origin, bar and area chart types get one
				// extra decade below the data.
				if (parent.chartType == JCChart.BAR ||
					  parent.chartType == JCChart.STACKING_BAR ||
					  parent.chartType == JCChart.STACKING_AREA ||
					  parent.chartType == JCChart.AREA)
					logmin--;
			}
			else if (!parent.origin.isDefault && parent.origin.value > 0) {
				// A positive origin is pulled into the range, but only on a side whose bound is
				// default: origin 0.05 gives mid -2, which lowers logmin from 0 to -2 when min is
				// default.
				mid = JCNumberUtil.ifloor(JCNumberUtil.log10(parent.origin.value));
				if (mid < logmin && parent.min.isDefault)
					logmin = mid;
				if (mid > logmax && parent.max.isDefault)
					logmax = mid;
			}
		}
		else {
			if (!parent.origin.isDefault && parent.origin.value > 0) {
				mid = JCNumberUtil.ifloor(JCNumberUtil.log10(parent.origin.value));
				if (mid < logmin && parent.min.isDefault)
					logmin = mid;
				if (mid > logmax && parent.max.isDefault)
					logmax = mid;
			}
		}

		int ticks = 0;
		// Tries decade steps 1 through 5 and keeps the first whose labels fit; if none fit, incr
		// ends at 6.
		for (incr = 1; incr <= 5; incr++) {

			new_min = logmin;
			new_max = logmax;

			// Widening starts on the side with the larger absolute exponent. With logmin 0, logmax
			// 3 and incr 2, the span 3 is odd, so new_max becomes 4 and the span 4 divides evenly.
			boolean changeMax = Math.abs(new_max) > Math.abs(new_min);

			// widen the range alternately on each side until it divides evenly by incr
			while ((new_max - new_min) % incr != 0) {
				if (changeMax) {
					new_max++;
				}
				else {
					new_min--;
				}
				changeMax = !changeMax;
			}

			// ret is passed for the labels of both end exponents and is used later for the axis
			// thickness.
			getAnnoExtent(ret, (int)new_max, parent.precision.value);
			getAnnoExtent(ret, (int)new_min, parent.precision.value);

			// Room needed per tick is twice the label height when labels stack along the axis,
			// otherwise 1.5 times the label width; an unrotated vertical label 12 pixels high
			// needs 24.
			if (parent.vertical) {
				if (parent.annotationRotation == 0)
					ticks = 2 * ret.height;
				else
					ticks = ret.width + (ret.width / 2);
			} else {
				if (parent.annotationRotation == 0)
					ticks = ret.width + (ret.width / 2);
				else
					ticks = 2 * ret.height;
			}

			// The steps times the room per tick must be less than the pixel length: a span of 4
			// decades with incr 2 gives 2 steps, and 2 * 24 = 48 pixels.
			if ((int)((new_max - new_min) / incr) * ticks < parent.pixelLength())
				break;
		}

		if (incr <= 5)
			parent.logIncrement = incr;
		else {
			// When no step fits, the unwidened exponents are restored and the step becomes the
			// whole decade span, with 1 as the minimum.
			new_min = logmin;
			new_max = logmax;

			parent.logIncrement = Math.max((int)(new_max - new_min), 1);
		}

		// Only default bounds are replaced by powers of ten, so new_min 0 and new_max 4 give 1 and
		// 10000; user-set bounds keep their values.
		if (parent.min.isDefault)
			parent.min.value = JCNumberUtil.pow10((int)new_min);

		if (parent.max.isDefault)
			parent.max.value = JCNumberUtil.pow10((int)new_max);

		// Polar, radar and area-radar vertical axes put the origin at max. Otherwise a default or
		// non-positive origin follows originPlacement: 2 puts it at max, 0, 1 and 3 put it at min,
		// and any other value leaves it unchanged.
		if (parent.vertical && (parent.chartType == JCChart.POLAR ||
			parent.chartType == JCChart.RADAR ||
			parent.chartType == JCChart.AREA_RADAR))
			parent.origin.value = parent.max.value;
		else if (parent.origin.isDefault || parent.origin.value <= 0) {
			switch (parent.originPlacement.value) {
				case 0:
				case 1:
				case 3:
					parent.origin.value = parent.min.value;
					break;
				case 2:
					parent.origin.value = parent.max.value;
					break;
			}
		}

		// The thickness of a vertical axis uses the label width. A
		// horizontal axis uses the label height.
		if (parent.vertical)
			parent.setSize(ret.width + 1 + parent.tickLength / 2, parent.getHeight());
		else
			parent.setSize(parent.getWidth(), ret.height + 1 + parent.tickLength / 2);
	}

	/**
	 * Sets any default precision values.
	 */
	void calcPrecision() {
		double data_min, data_max, min, max;
		double new_min, new_max;

		// A default precision comes from the span in decades; min 1 and max 1000 pass 3 to
		// nicePrecision. Time labels or missing data limits fix it at 0.
		if (parent.precision.isDefault) {
			if (parent.annotationMethod == JCAxis.TIME_LABELS ||
				parent.dataLimits == null)
				parent.precision.value = 0;
			else {
				data_min = (parent.dataLimits == null) ? 1.0 : parent.dataLimits.min;
				data_max = (parent.dataLimits == null) ? 100.0 : parent.dataLimits.max;

				min = parent.min.isDefault ?
				data_min : parent.min.value;

				max = parent.max.isDefault ?
				data_max : parent.max.value;

				new_min = JCNumberUtil.log10(min);

				// A negative-infinity logarithm is replaced by exponent 0 so that nicePrecision
				// gets a finite span.
				if (new_min == Double.NEGATIVE_INFINITY)
					new_min = 0;

				new_max = JCNumberUtil.log10(max);

				if (new_max == Double.NEGATIVE_INFINITY)
					new_max = 0;

				// When max's exponent does not exceed min's, the magnitude of max's exponent is
				// used in place of the span.
				if (new_max <= new_min)
					parent.precision.value =
					JCNumberUtil.nicePrecision(Math.abs(new_max));
				else
					parent.precision.value = JCNumberUtil.nicePrecision(new_max - new_min);
			}
		}

		// Default and user precisions alike are clamped to plus or minus getMaxPrecision.
		parent.precision.value = JCNumberUtil.clamp(parent.precision.value,
			-parent.getMaxPrecision(),
			parent.getMaxPrecision());
	}

	/**
	 * Calculates the values used to transform data values to pixels.
	 * Sets the values of scale and shift.
	 */
	void calcTransformation() {
		int pl = parent.pixelLength();
		int ps = parent.pixelStart();

		// The mapping is linear in exponents: pixel = log10(value) * scale + shift.
		double min = JCNumberUtil.log10(parent.min.value);
		double max = JCNumberUtil.log10(parent.max.value);

		double small = JCNumberUtil.calcError(parent.precision.value);

		if (parent.reversed)
			pl = -pl;

		// A log span below the precision error would make the division blow up, so an identity
		// mapping is used.
		if (Math.abs(max - min) < small) {
			scale = 1.0;
			shift = 0.0;
		}
		else {
			// With min 1, max 1000, pl 300 and ps 50: scale 100, shift 50, and 100 maps to 250.
			// When reversed: scale -100, shift 350, so 1000 maps to 50.
			scale = pl / (max - min);
			if (pl < 0)
				shift = ps - max * scale;
			else
				shift = ps - min * scale;
		}
	}

	void drawTicks(Graphics g) {
		int i, j;
		int start, stop;
		double tval, min, max;
		int pos;
		double e_val;

		// Non-value annotations with default spacing use the base-class ticks.
		if (parent.annotationMethod != JCAxis.VALUE
			&& parent.tickSpacing.isDefault) {
			super.drawTicks(g);
			return;
		}

		pos = parent.linePosition();

		max = parent.max.value;
		min = parent.min.value;

		// Non-positive bounds are replaced so that log10 stays defined. A max of 0 or less uses
		// 0.1 to 1, and a min of 0 or less uses one decade below max.
		if (max <= 0) {
			max = 1.0;
			min = .1;
		}
		else
			min = parent.min.value > 0 ? parent.min.value : max / 10;

		start = (int) JCNumberUtil.ifloor(JCNumberUtil.log10(min));
		stop = (int) JCNumberUtil.iceil(JCNumberUtil.log10(max));

		// For min 2 and max 500, candidates run from 1 to 9000 across decades 0 to 3. Only those
		// within the parent's own bounds, 2 to 500, are drawn.
		for (i = start; i <= stop; i++) {
			tval = JCNumberUtil.pow10(i);

			for (j = 1; j < 10; j++) {
				e_val = tval * j;

				if (e_val < parent.min.value ||
					  e_val > parent.max.value)
					continue;

				drawTick(g, pos, parent.toPixel(e_val));
			}
		}
	}

	/**
	 * Corrects erroneous values that may have been set in the axis.
	 */
	boolean fixBounds() {

		boolean ret = super.fixBounds();

		// A non-positive user max reverts to default, shows an error dialog built from bundle
		// strings, and makes calcParams loop again.
		if (!parent.max.isDefault && parent.max.value <= 0) {
			String s = JCChartBundle.string("com.klg.jclass.chart.Key104");
			String t = s + JCChartBundle.string("com.klg.jclass.chart.Key130");
			ErrorDialog.raise(parent, t);
			parent.max.isDefault = true;
			ret = true;
		}

		if (!parent.min.isDefault && parent.min.value <= 0) {
			String s = JCChartBundle.string("com.klg.jclass.chart.Key106");
			String t = s + JCChartBundle.string("com.klg.jclass.chart.Key132");
			ErrorDialog.raise(parent, t);
			parent.min.isDefault = true;
			ret = true;
		}

		// A user range whose log span is not positive resets max to default and returns at once.
		if (!parent.min.isDefault && !parent.max.isDefault &&
			(JCNumberUtil.log10(parent.max.value) -
			JCNumberUtil.log10(parent.min.value)) <
			Double.MIN_VALUE) {
			String s = JCChartBundle.string("com.klg.jclass.chart.Key7");
			String t = s + JCChartBundle.string("com.klg.jclass.chart.Key130");
			ErrorDialog.raise(parent, t);
			parent.max.isDefault = true;
			return true;
		}

		return ret;

	}

	String format(double val, int precision) {
		// val is treated as a decade exponent, and precision is ignored.
		return JCNumberUtil.logFormat((int) val);
	}

	double range() {
		// Gives the span in whole decades: min 3 and max 450 give 3 - 0 = 3.
		return JCNumberUtil.iceil(JCNumberUtil.log10(parent.max.value))
			- JCNumberUtil.ifloor(JCNumberUtil.log10(parent.min.value));
	}

	double toData(int pixel) {
		// Vertical pixels count up from the bottom, so y is flipped before inverting the mapping
		// used by toPixel.
		if (parent.vertical)
			pixel = parent.getHeight() - pixel;

		return Math.pow(10, (pixel - shift) / scale);
	}

	int toPixel(double datum) {
		// Non-positive data has no logarithm, so it is drawn at the axis minimum.
		if (datum <= 0.0)
			datum = parent.min.value;

		// Adding .5 before the floor rounds to the nearest pixel.
		int result = JCNumberUtil.ifloor(
			(JCNumberUtil.log10(datum) * scale) + shift + .5);

		if (parent.vertical)
			result = parent.getHeight() - result;

		return result;
	}

	void translate(double amt) {
		double min, max;
		min = JCNumberUtil.log10(parent.min.value);
		max = JCNumberUtil.log10(parent.max.value);

		if (parent.reversed) {
			amt = -amt;
		}

		// The same offset is added to both exponents, so the decade span stays the same: amt 1
		// moves 1 to 100 onto 10 to 1000.
		parent.min.value = Math.pow(10, min + amt);
		parent.max.value = Math.pow(10, max + amt);
	}


}
