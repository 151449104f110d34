/*
 * Turns a mouse drag into 3D view angles. start records the press point, the view's elevation and
 * rotation, and whether rotation applies. animate sets new angles from the original angles plus
 * the total offset from the press point, so rounding does not build up across moves. end clears
 * the in-action state and sends a chart event.
 */
package com.klg.jclass.chart;

import com.klg.jclass.util.JCNumberUtil;

import java.awt.Point;

class RotateHandler extends ActionHandler {
	boolean doRotation = false;

	Point first = null;
	Point last = null;

	int orig_elevation;
	int orig_rotation;

	boolean pieChart = false;

	RotateHandler() {}

	void animate(int x, int y) {
		if (!doRotation)
			return;

		if (first == null)
			return;

		// The first move only records a position.
		if (last == null) {
			last = new Point(x, y);
			return;
		}

		if (y == last.y && x == last.x) // no movement
			return;

		int diffy = y - first.y;
		int diffx = x - first.x;
		// A drag across the full plot width or height is worth 90 degrees: a 50 pixel drag right
		// on a 200 pixel wide plot lowers rotation by 22, because 22.5 is truncated.
		double xdegrees_per_pixel = 90.0 / parent.getPlotRect().width;
		double ydegrees_per_pixel = 90.0 / parent.getPlotRect().height;
		int new_elevation = orig_elevation;
		int new_rotation = orig_rotation;
		boolean update = false;

		// Pie charts only tilt, and downward drags lower the elevation.
		if (pieChart)
			new_elevation = (int)(new_elevation - (diffy * ydegrees_per_pixel));
		else {
			new_rotation = (int)(new_rotation - (diffx * xdegrees_per_pixel));
			new_elevation = (int)(new_elevation + (diffy * ydegrees_per_pixel));
		}

		// Both angles are kept within plus or minus 45 degrees.
		new_elevation = (int)JCNumberUtil.clamp(new_elevation, -45.0, 45.0);
		new_rotation = (int)JCNumberUtil.clamp(new_rotation, -45.0, 45.0);

		last.x = x;
		last.y = y;

		if (new_elevation != parent.getElevation() ||
			new_rotation != parent.getRotation()) {
			update = false;
			parent.setElevation(new_elevation);
			parent.setRotation(new_rotation);
		}
	}

	void end(int x, int y) {
		parent.setInAction(false);

		JCChart chart = getChart();
		if (chart != null) {
			chart.sendEvent(null);
		}

		if (parent.getFastAction())
			parent.setChanged(true, 2);
	}

	void reanimate(int x, int y) {
	}

	void start(int x, int y) {
		parent.setInAction(true);

		first = new Point(x, y);
		last = null;

		// Rotation needs nonzero depth and, when a chart area exists, one that reports getHasBar.
		if (parent.getDepth() != 0 &&
			(getChart() == null ||
			getChart().getChartArea() == null ||
			getChart().getChartArea().getHasBar()))
			doRotation = true;
		else
			doRotation = false;

		orig_elevation = parent.getElevation();
		orig_rotation = parent.getRotation();

		pieChart = getChart() != null &&
			getChart().getDataView(0).getChartType() == JCChart.PIE;
	}
}
