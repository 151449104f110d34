/*
 * Computes the bounds, origin, precision and tick and label spacing of a linear axis, then maps
 * between data values and pixels. calcParams reads data limits and any user-set values on the
 * parent axis, and writes the defaulted ones back. calcTransformation then turns the final min and
 * max into scale and shift, which toPixel and toData use. So calcParams should run before
 * calcTransformation, and calcTransformation before any pixel mapping.
 */
package com.klg.jclass.chart;

import com.klg.jclass.util.JCNumberUtil;

import java.awt.Dimension;
import java.awt.Graphics;

class LinearAxisHandler extends AxisHandler {

  /**
   * Passes one Dimension to getAnnoExtent for both end values and sets the axis thickness across
   * its length from it. For example, a vertical axis with width 30 and tickLength 8 becomes 35
   * wide. The return value is the extent along the axis, which calcParams uses to judge how many
   * labels fit.
   */
  private int calcMaxAnnoSize(double lo, double hi) {
	Dimension d = new Dimension();
	getAnnoExtent(d, hi, parent.precision.value);
	getAnnoExtent(d, lo, parent.precision.value);
	if (parent.vertical)
	  parent.setSize(d.width + 1 + parent.tickLength/2,
			  parent.getHeight());
	else
	  parent.setSize(parent.getWidth(),
			  d.height + 1 + parent.tickLength/2);
	return (parent.vertical ? d.height : d.width);
  }

  /**
   * A user-set origin wins. Otherwise placement 0 picks zero when the range contains it and min
   * when it does not: -3..7 gives 0, and 5..20 gives 5. A placement outside 0 to 3 leaves 0.0.
   */
  private double calcOrigin(double min, double max) {
	double zeroCross = 0.0;
	if (parent.origin.isDefault) {
	    switch(parent.originPlacement.value) {
		case 1:		// minimum
		  zeroCross = min;
		  break;
		case 2:		// maximum
		  zeroCross = max;
		  break;
		case 3:		// zero
		  zeroCross = 0.0;
		  break;
		case 0:		// automatic
		  if (min <= 0 && max >= 0) {
			zeroCross = 0.0;
		  } else {
			zeroCross = min;
		  }
		  break;
	    }
	} else
	  zeroCross = parent.origin.value;
	return zeroCross;
  }

  void calcParams() {
	double dataMin =
	  parent.dataLimits == null ? 0.0 : parent.dataLimits.min;
	double dataMax =
	  parent.dataLimits == null ? 100.0 : parent.dataLimits.max;
	double prevMin, prevMax;
	double spacing = parent.numSpacing.value;
	double tickSpacing = parent.tickSpacing.value;
	// Chart types whose primary axis is widened by half a step around the data
	boolean pieOrStackedChart = false;
	// This flag is set for BAR and STACKING_BAR; together with the two flags below, it decides the
	// half-step padding applied near the end.
	if (parent.chartType == JCChart.BAR
	    || parent.chartType == JCChart.STACKING_BAR)
	{
		pieOrStackedChart = true;
	}
	boolean stackedChart = false;
	if (parent.chartType == JCChart.HILO 
	    || parent.chartType == JCChart.HILO_OPEN_CLOSE)
	{
		stackedChart = true;
	}
	boolean percentChart = false;
	if (parent.chartType == JCChart.CANDLE)
	{
		percentChart = true;
	}

	boolean isPolarOrRadar = 
		( parent.chartType == JCChart.POLAR ||
		  parent.chartType == JCChart.RADAR ||
		  parent.chartType == JCChart.AREA_RADAR
		);

	// set min and max for polar/radar chart angular axes
	if( isPolarOrRadar && !parent.vertical )
	{
		// Angular axes of polar and radar charts are forced to a full turn before any rounding.
		parent.min.value = 0;
		// 360 in angle unit 1, converted to the chart's angle unit
		parent.max.value = JCNumberUtil.convertAngle(1, parent.chartArea.getAngleUnit(), 360);
	}

	int i;

	// Bounds moved by fixBounds can change the automatic precision, so the two run again until
	// fixBounds reports no change.
	do {
	    calcPrecision();		// calculate precision
	} while(fixBounds());		// reset min, max to something nicer

	prevMin = dataMin;
	prevMax = dataMax;

	// Adjust min and max to fit the current precision.
	double min = JCNumberUtil.precFloor(parent.precision.value, dataMin);
	double max = JCNumberUtil.precCeil(parent.precision.value,  dataMax);

	// one final check to ensure that min != max.
	// Check the required precision and increase if necessary.
	if (max <= min) {
	    // This widens a collapsed range by 10^-precision, and each pass makes the step ten times
	    // larger. With precision 2 and min = max = 5, max becomes 5.01. A user-set max is kept,
	    // and min moves down instead.
	    int precision = parent.precision.value;
	    if (parent.max.isDefault) {
		do {
		    max = min + JCNumberUtil.pow10(-precision);
		    precision--;
		} while (max <= min);
	    } else {
		do {
		    min = max - JCNumberUtil.pow10(-precision);
		    precision--;
		} while (max <= min);
	    }
	}

	// polar and radar charts keep the axis max
	if( isPolarOrRadar )
	  max = parent.max.value;

	// set the end points
	double lo = parent.min.isDefault ? min : parent.min.value;
	double hi = parent.max.isDefault ? max : parent.max.value;

	double origin = calcOrigin(lo, hi);

	// make sure that the bounds straddle the origin
	double outerMin = parent.min.isDefault ? JCNumberUtil.min(lo, origin) : lo;
	// These outer limits include the origin. The pull-back step at the end of the loop may not
	// cross them.
	double outerMax = parent.max.isDefault ? JCNumberUtil.max(hi, origin) : hi;

	boolean done = false;

	// Adjust the end points so that they lie on tick marks.

	for (i=0; i<2 && !done; i++) {

		double m = JCNumberUtil.precFloor(parent.precision.value, lo);
		double M = JCNumberUtil.precCeil(parent.precision.value, hi);
	
		if( isPolarOrRadar )
			M = parent.max.value;

		m = parent.min.isDefault ? m : parent.min.value;
		M = parent.max.isDefault ? M : parent.max.value;

		// include the origin
	    double omin = parent.min.isDefault ? JCNumberUtil.min(m, origin) : m;
	    double omax = parent.max.isDefault ? JCNumberUtil.max(M, origin) : M;
		lo = omin;
		hi = omax;

		// find spacing
		double tol = 0.5*JCNumberUtil.pow10(
			 -parent.precision.value - 1);

		parent.pixelLength();	    // this call fixes bounds as a side
										// effect so don't get rid of it

		spacing = parent.numSpacing.value;
		tickSpacing = parent.tickSpacing.value;
		// spaceNeeded is measured with the current lo and hi, because the label size depends on
		// the end values.
		int spaceNeeded = calcMaxAnnoSize (lo, hi);

		if( parent.numSpacing.isDefault && parent.tickSpacing.isDefault ) {

			// This counts the labels that fit, with a 2-pixel gap between them. For example, a
			// 400-pixel axis with 38-pixel labels gives 10 steps; a label size of zero gives 0
			// steps.
			int numSteps = spaceNeeded == 0 ? 0 : parent.pixelLength() / (spaceNeeded + 2);
			double diff = JCNumberUtil.abs( omax - omin );

			if( numSteps <= 0 ) {
				spacing = 0.0;
				tickSpacing = 0.0;
			}
			else if( isPolarOrRadar ) {
				// for angle unit 2, decrement until numSteps is a factor of 90
				if( parent.chartArea.getAngleUnit() == 2 )
					for( ; 90%numSteps != 0 && numSteps > 1; --numSteps) { }

				// For a range of 360 and 10 steps, the tick spacing is 9. That is not a multiple
				// of 5 or 10, so numSteps drops to 9, which gives a spacing of 10, a whole number
				// that divides 360.
				tickSpacing = diff/(4*numSteps);
				if( parent.chartArea.getAngleUnit() != 2 ) {
					// decrement until the tick spacing is a whole multiple of 5
					// that evenly divides the range
					int wholeSpacing = (int) tickSpacing;
					while( (tickSpacing - wholeSpacing != 0.0 || diff % tickSpacing != 0.0
							|| wholeSpacing % 5 != 0 && wholeSpacing % 10 != 0) && numSteps > 1 ) {
						numSteps--;
						tickSpacing = diff/(4*numSteps);
						wholeSpacing = (int) tickSpacing;
					}
				}
				
				double minSpace = tickSpacing;
				
				// The step count becomes a label multiplier of the tick spacing. Counts under 4
				// give 1. Odd counts give 3 when divisible by 3 and 1 otherwise. Even counts above
				// 4 that are divisible by 4 give 4, and the rest give 2. So 9 steps with a tick of
				// 10 give labels every 30.
				if( numSteps < 4 ) {
					numSteps = 1;
				}
				else if( numSteps%2 == 1 ) {
					if( numSteps%3 == 0 )
						numSteps = 3;
					else
						numSteps = 1;
				}
		
				else if( numSteps > 4 && numSteps%4 == 0)
					numSteps = 4;
				else 
					numSteps = 2;

				spacing = minSpace*numSteps;
				
			}
			else {
				// calcTik turns the raw step size into tick spacing (x) and label spacing (y).
				DoubleCoord tick = JCChartUtil.calcTik(diff/numSteps, 
														parent.precision.value);

				tickSpacing = tick.x;
				spacing = tick.y;
			}
		} 
		else if (parent.tickSpacing.isDefault ) {
			// When only the label spacing is set, ticks fall halfway between labels.
			spacing = JCNumberUtil.precCorrect(parent.precision.value,
				spacing);
			tickSpacing = parent.numSpacing.value / 2.0;
		}
		else if (parent.numSpacing.isDefault ) {
		    spacing = JCNumberUtil.precCorrect(parent.precision.value,
						      tickSpacing*2);
		}

		if (spacing != 0.0) {
			// Both ends snap outward to multiples of the spacing counted from the origin. A
			// fractional position goes one extra step out. With origin 0 and spacing 10, lo 23
			// becomes 10 and hi 47 becomes 50.
			double dmin = (lo - origin)/spacing;
			if (dmin != Math.floor(dmin))
			  lo = origin + Math.floor(dmin-1) * spacing;
			else 
			  lo = origin + Math.floor(dmin) * spacing;
			double dmax = (hi - origin)/spacing;
			if (dmax != Math.floor(dmax))
			  hi = origin + Math.floor(dmax+1) * spacing;
			else
			  hi = origin + Math.floor(dmax) * spacing;
			if (JCNumberUtil.abs(hi - lo) < tol)
			  hi = lo + spacing;
		} 
		else if (JCNumberUtil.abs(hi - lo) < tol)
		  hi = lo + 1;

		// if the end points moved, try to pull them back by one step
		if ( JCNumberUtil.abs(lo - omin) > tol || JCNumberUtil.abs(hi - omax) > tol) {
			// Each end moves back one step if it would still cover its outer limit. The loop ends
			// only when both ends move back. Otherwise it runs again, for at most two passes.
			done = true;
			if (hi - spacing >= outerMax)
			  hi -= spacing;
			else
			  done = false;
			if (lo + spacing <= outerMin)
			  lo += spacing;
			else
			  done = false;
		}

	} // end for

	// Horizontal time-label axes and polar or radar axes use the raw data limits. An empty range
	// widens both ways, so lo = hi = 5 becomes 4..6.
	if( !parent.vertical && ( parent.annotationMethod == JCAxis.TIME_LABELS || isPolarOrRadar) ) {
		lo = dataMin;
		hi = dataMax;
		
		if( hi <= lo ) {
			int precision = 0;
			
			do {
				hi = lo + JCNumberUtil.pow10(precision);
				lo -= (hi - lo);
				precision++;
			} while( hi <= lo );
		}
		
		outerMin = lo;
		outerMax = hi;
	}

	if(parent.dataLimits != null && 
		(
		 parent.annotationMethod == JCAxis.POINT_LABELS
		 || (
			 parent.isPrimary &&
			 (
			  pieOrStackedChart || stackedChart || percentChart
			 )
			)
		)
	  ) 
	{
		// Data from 1 to 5 with a step of 1 becomes 0.5..5.5, which keeps the first and last
		// points off the axis ends.
		double minVal = parent.min.isDefault ? dataMin - parent.step/2.0 : prevMin;
		double maxVal = parent.max.isDefault ? dataMax + parent.step/2.0 : prevMax;

		lo = outerMin = JCNumberUtil.min(prevMin, minVal);
		hi = outerMax = JCNumberUtil.max(prevMax, maxVal);
	}

	// Only defaulted bounds are overwritten. A hidden axis gets the outer limits, which include
	// the origin, rather than the snapped ones.
	if (parent.visible) {
	    if (parent.min.isDefault)
		  parent.min.value = lo;
	    if (parent.max.isDefault)
		  parent.max.value = hi;
	} else {	// not visible
	    if (parent.min.isDefault)
		  parent.min.value = outerMin;
	    if (parent.max.isDefault)
		  parent.max.value = outerMax;
	}

	// The origin is recomputed from the final bounds, because snapping may have moved them.
	origin = calcOrigin(parent.min.value, parent.max.value);
	if (parent.origin.isDefault) {
	  parent.origin.value = origin;
	} 

	if (parent.tickSpacing.isDefault) {
	    parent.tickSpacing.value = tickSpacing;
	}
	if (parent.numSpacing.isDefault)
	    parent.numSpacing.value = spacing;

	// When not set, grid spacing follows the final label spacing.
	if (parent.gridSpacing.isDefault) {
	    parent.gridSpacing.value = parent.numSpacing.value;
	}
	
  }

  /**
   * Time labels or missing data give precision 0. A user-set label spacing decides the precision
   * from that spacing. Otherwise it comes from the range, or from hi when the range is empty. The
   * result is always clamped to plus or minus getMaxPrecision.
   */
  void calcPrecision() {
	if (parent.precision.isDefault) {
	    // precision was not set, so we must automatically assign its value.
	    if (parent.annotationMethod == JCAxis.TIME_LABELS || parent.dataLimits == null)
		{
			parent.precision.value = 0;
		}
	    else if (!parent.numSpacing.isDefault) {
			parent.precision.value =
		  		JCNumberUtil.tickBasedPrecision(parent.numSpacing.value);
	    } 
		else {
			double lo, hi;
			lo = parent.min.isDefault ? parent.dataLimits.min : parent.min.value;
			hi = parent.max.isDefault ? parent.dataLimits.max : parent.max.value;
			if (hi <= lo) 
				parent.precision.value = JCNumberUtil.nicePrecision(hi);
			else
				parent.precision.value = JCNumberUtil.nicePrecision(hi - lo);
		}
	}
	parent.precision.value =
	  JCNumberUtil.clamp(parent.precision.value,
						 -parent.getMaxPrecision(),
						 parent.getMaxPrecision());
  }

  /**
   * scale is pixels per data unit, and shift places min at pixelStart. With 400 pixels, a start of
   * 50 and a range of 0..100, scale is 4 and shift is 50. A reversed axis negates the length and
   * anchors max at pixelStart instead. A near-empty range falls back to scale 1 and shift 0, which
   * avoids dividing by almost zero.
   */
  void calcTransformation() {
	int length = Math.max (parent.pixelLength(), 1);
	int pixelStart = parent.pixelStart ();
	double min = parent.min.value;
	double max = parent.max.value;
	double limit = JCNumberUtil.calcError(parent.precision.value);

	if (parent.reversed)
	  length = -length;

	if (Math.abs(max-min) < Math.min(1e-8, limit)) {
	    scale = 1;
	    shift = 0;
	} else {
	    scale = length / (max - min);
	    if (length < 0)
		  shift = pixelStart - (max * scale);
	    else
		  shift = pixelStart - (min * scale);
	}
  }


  // Instead of drawing a tick mark for every label, draw one for every step.
  // This is done for annotation method 0 or when the tick spacing is set.
  void drawTicks(Graphics g) {
	// Non-VALUE annotation with a default tick spacing keeps the parent's tick drawing.
	if (parent.annotationMethod != JCAxis.VALUE &&
	    parent.tickSpacing.isDefault) {
	    super.drawTicks(g);
	    return;
	}

	double error = JCNumberUtil.calcError(parent.precision.value);

	if (parent.tickSpacing.value <= error)
	  return;

	int lpos = parent.linePosition();
	double d = JCNumberUtil.abs(parent.tickSpacing.value);
	if (d < error)
	  d = 2 * error;
	// The error slack lets a tick that lands on max, after floating-point steps, still be drawn.
	for (double i = parent.firstInc(d); i <= parent.max.value + error; i += d)
	  drawTick(g, lpos, parent.toPixel(i));
  }

  boolean fixBounds() {
	boolean changed = super.fixBounds();
	return changed;
  }

  String format(double val, int precision) {
	return JCNumberUtil.format(val, precision);
  }

  double range() {
	return parent.max.value - parent.min.value;
  }

  /**
   * This inverts toPixel using the same scale and shift, and flips vertical axes against the axis
   * height.
   */
  double toData (int pixel) {
	if (parent.vertical)
	  return (parent.getHeight() - pixel - shift) / scale;
	return (pixel - shift) / scale;
  }

  int toPixel (double datavalue) {
	// Adding 0.5 and then flooring rounds to the nearest pixel, and negatives round correctly too:
	// -1.2 gives -2, not -1. A value of 25 on the axis above gives 150.5, which becomes pixel 150.
	double d = (datavalue * scale) + shift + 0.5;
	int pixel;
	if (d >= 0.0)
	  pixel = (int)d;
	else
	  pixel = (int) Math.floor(d);
	return parent.vertical ? parent.getHeight() - pixel : pixel;
  }

  /**
   * Both bounds shift together, so the range is kept. A reversed axis moves the other way.
   */
  void translate (double offset) {
	if (parent.reversed)
	  offset = -offset;
	parent.min.value += offset;
	parent.max.value += offset;
  }

} // class
