package com.klg.jclass.chart;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * Zooms the action axes to a rubber box dragged over the chart area: at the release each
 * editable action axis takes the data range the box spans along it.
 */
class ZoomHandler extends ActionHandler {
	Point first = null;
	Point last = null;

	ZoomHandler() {}

	void start(int x, int y) {
		parent.setInAction(true);
		first = new Point(x, y);
		// null means no band has been drawn yet.
		last = null;
	}

	void animate(int x, int y) {
		// The band is drawn in XOR mode: drawing the old one again erases it.
		if (last != null)
			parent.drawRubberBand(first, last);
		last = new Point(x, y);
		parent.drawRubberBand(first, last);
	}

	void reanimate(int x, int y) {
	}

	void end(int x, int y) {
		parent.setInAction(false);
		// A release without a drag zooms nothing.
		if (last == null)
			return;
		// Erases the last band.
		parent.drawRubberBand(first, last);
		Rectangle dr = parent.getDrawingArea();
		JCAxis[] axes = ActionDispatcher.actionAxes(parent);
		for (int i = 0; i < axes.length; i++) {
			JCAxis a = axes[i];
			int p1 = a.vertical ? first.y - dr.y : first.x - dr.x;
			// Uses the release point, which may differ from the last drawn band.
			int p2 = a.vertical ? y - dr.y : x - dr.x;
			// A box with no extent along this axis leaves it alone rather than collapsing its
			// range.
			if (p1 == p2 || !a.isEditable())
				continue;
			double d1 = a.toData(p1), d2 = a.toData(p2);
			// min and max, so the box may be dragged either way.
			ActionDispatcher.setRange(a, Math.min(d1, d2), Math.max(d1, d2));
			if (getChart() != null)
				getChart().sendEvent(a);
		}
		// With fast action on, the parent is marked changed once the drag ends.
		if (parent.getFastAction())
			parent.setChanged(true, 2);
	}
}
