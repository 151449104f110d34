package com.klg.jclass.chart;

/**
 * Shifts the editable action axes with a drag over the chart area, so the data under the pointer
 * moves with it.
 */
class TranslateHandler extends ActionHandler {
	int firstX, firstY;
	JCAxis[] axes = null;
	/** Per axis: min and max at the start, and the data change per pixel (of log10 on a log axis). */
	double[][] orig = null;

	TranslateHandler() {}

	void start(int x, int y) {
		parent.setInAction(true);
		firstX = x;
		firstY = y;
		axes = ActionDispatcher.actionAxes(parent);
		orig = new double[axes.length][];
		for (int i = 0; i < axes.length; i++) {
			JCAxis a = axes[i];
			// Two sample positions 1000 pixels apart. A linear axis reading 0 at 0 and 50 at 1000
			// gives 0.05 per pixel.
			double d0 = a.toData(0), d1 = a.toData(1000);
			double perPixel = a.logarithmic ? (Math.log10(d1) - Math.log10(d0)) / 1000 : (d1 - d0) / 1000;
			// The start range is kept so each animate shifts from the drag start rather than
			// adding up.
			orig[i] = new double[] { a.min.value, a.max.value, perPixel };
		}
	}

	void animate(int x, int y) {
		for (int i = 0; i < axes.length; i++) {
			JCAxis a = axes[i];
			if (!a.isEditable())
				continue;
			// Negated so the data follows the pointer: 20 pixels right at 0.05 lowers both bounds
			// by 1.
			double shift = -orig[i][2] * (a.vertical ? y - firstY : x - firstX);
			// On a log axis, both bounds are multiplied by the same power of ten, which keeps
			// their ratio.
			if (a.logarithmic)
				ActionDispatcher.setRange(a, orig[i][0] * Math.pow(10, shift), orig[i][1] * Math.pow(10, shift));
			else
				ActionDispatcher.setRange(a, orig[i][0] + shift, orig[i][1] + shift);
		}
	}

	void reanimate(int x, int y) {
	}

	void end(int x, int y) {
		// The final position is applied before the events are sent.
		animate(x, y);
		parent.setInAction(false);
		for (int i = 0; i < axes.length; i++)
			if (axes[i].isEditable() && getChart() != null)
				getChart().sendEvent(axes[i]);
		// With fast action on, the parent is marked changed once the drag ends.
		if (parent.getFastAction())
			parent.setChanged(true, 2);
	}
}
