package com.klg.jclass.chart;

import java.awt.Point;

/**
 * Drags a data point to a new value. The draw object of its view shows the change while the
 * mouse moves (startEdit, showEdit) and at the release gives the pointer's pixel on the value
 * axis (endEdit); the value there goes to the view's data source (ChartDataView.editPoint).
 */
class EditHandler extends ActionHandler {
	JCDataIndex picked = null;
	ChartDraw draw = null;

	EditHandler() {}

	void start(int x, int y) {
		parent.setInAction(true);
		picked = ActionDispatcher.pick(parent, new Point(x, y));
		// A press away from any point edits nothing. animate and end check picked too.
		if (picked == null)
			return;
		draw = parent.getDrawable(picked.dataView);
		draw.startEdit(picked);
	}

	void animate(int x, int y) {
		if (picked != null)
			draw.showEdit(picked, x, y);
	}

	void reanimate(int x, int y) {
	}

	void end(int x, int y) {
		parent.setInAction(false);
		if (picked == null)
			return;
		int pixel = draw.endEdit(picked, x, y);
		// A negative pixel means there is no value to store.
		if (pixel < 0)
			return;
		// The pixel is read on the plane the draw object uses. On a 3D back plane the depth offset
		// is removed.
		double value = picked.dataView.getYAxis().toData(pixel, draw.drawFront);
		// The chart event is sent only if the source accepted the value.
		if (picked.dataView.editPoint(picked.series, picked.point, value) && getChart() != null)
			getChart().sendEvent(null);
	}
}
