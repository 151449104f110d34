package com.klg.jclass.chart;

/**
 * Turns a vertical drag into a depth change of a 3D chart: one pixel per depth unit, dragging
 * down deepens.
 */
class DepthHandler extends ActionHandler {
	int firstY;
	int origDepth;
	boolean doDepth = false;

	DepthHandler() {}

	void start(int x, int y) {
		parent.setInAction(true);
		firstY = y;
		origDepth = parent.getDepth();
		// As for rotation, only charts with bars have depth.
		doDepth = parent.getHasBar();
	}

	void animate(int x, int y) {
		if (!doDepth)
			return;
		// Dragging down adds depth, and depth never goes below 0. Example: depth 20, dragged from
		// y 100 to y 130, gives 50.
		int depth = Math.max(0, origDepth + y - firstY);
		// Only a real change is set, so moves along x cost nothing.
		if (depth != parent.getDepth())
			parent.setDepth(depth);
	}

	void reanimate(int x, int y) {
	}

	void end(int x, int y) {
		// In-action is cleared before the event goes out.
		parent.setInAction(false);
		if (getChart() != null)
			getChart().sendEvent(null);
		// With fast action on, the parent is marked changed once the drag ends.
		if (parent.getFastAction())
			parent.setChanged(true, 2);
	}
}
