package com.klg.jclass.chart;

import java.util.List;

/**
 * Helpers shared by the draw classes.
 */
class ChartDrawUtil {

	/**
	 * Stacks the y values of the included series for the points firstPoint to lastPoint; the
	 * arrays hold one column per point, column 0 being firstPoint. Per point: ysum is the sum of
	 * the positive values, ysum_neg of the negative ones and ytotal of both sizes. ywork[s] gets
	 * series s's top of stack: positive values stack up from 0 and negative values down from 0,
	 * each in series order. Holes (and values not above 0 on a logarithmic axis) add nothing and
	 * are left as holeValue in ywork, as are series that are not included. In 100 percent mode
	 * every stack is scaled so that ytotal is 100. dataLimits is the axis' data range (unused
	 * here: the view's limits already come from the totals).
	 */
	static void calcStackingInfo(double[] ysum, double[] ysum_neg, double[] ytotal,
			double[][] ywork, int firstPoint, int lastPoint, List seriesList,
			boolean is100Percent, double holeValue, MinMax dataLimits, JCAxis yaxis) {
		boolean log = yaxis != null && yaxis.isLogarithmic();
		for (int i = firstPoint; i <= lastPoint; i++) {
			int col = i-firstPoint;
			double pos = 0, neg = 0;
			for (int s = 0; s < seriesList.size(); s++) {
				ChartDataViewSeries ser = (ChartDataViewSeries)seriesList.get(s);
				// A series that is not included, or that has no value at this point, counts as a
				// hole.
				double y = (ser.isIncluded() && i <= ser.maxIndex()) ? ser.getY(i) : holeValue;
				// Holes, and values not above 0 on a logarithmic axis, keep holeValue in ywork and
				// add to neither sum.
				if (y == holeValue || (log && y <= 0)) {
					ywork[s][col] = holeValue;
					continue;
				}
				// Zero counts as positive, so its top repeats the positive stack's current top.
				if (y >= 0) {
					pos += y;
					ywork[s][col] = pos;
				} else {
					neg += y;
					ywork[s][col] = neg;
				}
			}
			ysum[col] = pos;
			ysum_neg[col] = neg;
			ytotal[col] = pos-neg;
			// An all-hole point has ytotal 0 and is left unscaled, which avoids a division by
			// zero.
			if (is100Percent && ytotal[col] != 0) {
				// Example: the values 20, -5 and 25 give ytotal 50 and f 2, so the tops 20, -5 and
				// 45 become 40, -10 and 90.
				double f = 100/ytotal[col];
				for (int s = 0; s < seriesList.size(); s++) {
					if (ywork[s][col] != holeValue)
						ywork[s][col] *= f;
				}
			}
		}
	}
}
