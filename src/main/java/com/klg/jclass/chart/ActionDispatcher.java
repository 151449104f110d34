package com.klg.jclass.chart;

import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Drives a chart area from the mouse and the keyboard. A mouse press looks up the chart's trigger
 * for the modifiers held (the right button counts as Meta and the middle one as Alt, as in
 * InputEvent) and starts its action; dragging animates it and the release ends it. Pick reports
 * the nearest data point to the pick listeners; the other actions need allowUserChanges. The
 * cancel key aborts a drag and puts back what it changed; the reset key gives the axes back the
 * bounds they had before the first zoom or translate. Moving the mouse shows the dwell labels
 * whose point is under it.
 */
class ActionDispatcher extends MouseAdapter implements KeyListener
{
	/**
	 * Only these modifiers choose a trigger; the right button sets META_MASK and the middle one
	 * ALT_MASK.
	 */
	static final int MODIFIERS = InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK |
		InputEvent.META_MASK | InputEvent.ALT_MASK;

	JCChartArea area;
	ActionHandler handler = null;
	/** Axis bounds and 3D view before the drag in progress, for the cancel key. */
	Hashtable dragStart = null;
	int[] view3D = null;
	/** Axis bounds before the first zoom or translate, for the reset key. */
	Hashtable original = new Hashtable();

	ActionDispatcher(JCChartArea area)
	{
		this.area = area;
		area.addMouseListener(this);
		area.addMouseMotionListener(this);
		area.addKeyListener(this);
	}

	private JCChart chart()
	{
		return (area.getParent() instanceof JCChart) ? (JCChart) area.getParent() : null;
	}

	public void mousePressed(MouseEvent e)
	{
		JCChart chart = chart();
		// A press during a drag is ignored, as is a press when the area's parent is not a JCChart.
		if (chart == null || handler != null) return;
		// Focus makes keyTyped receive the cancel and reset keys.
		area.requestFocusInWindow();
		EventTrigger t = chart.findMatchingTrigger(e.getModifiers() & MODIFIERS);
		if (t == null) return;
		int action = t.getAction();
		// Pick comes before the allowUserChanges check, so it works even when changes are off.
		if (action == 4) {
			JCDataIndex di = pick(area, e.getPoint());
			if (di != null) chart.firePick(di);
			return;
		}
		// A negative action does nothing.
		if (action < 0 || !chart.getAllowUserChanges()) return;
		if (action == 6) {
			customize(chart);
			return;
		}
		handler = ActionHandler.makeHandler(action, area);
		// makeHandler may give no handler for the action; then nothing starts.
		if (handler == null) return;
		// Saved before start, so cancel restores the state from before the drag.
		dragStart = saveAxes(new Hashtable());
		view3D = new int[] { area.getDepth(), area.getElevation(), area.getRotation() };
		// saveAxes skips axes already saved, so original keeps the bounds from before the first
		// action 1 or 2 until reset clears it.
		if (action == 1 || action == 2)
			saveAxes(original);
		handler.start(e.getX(), e.getY());
	}

	public void mouseDragged(MouseEvent e)
	{
		if (handler != null)
			handler.animate(e.getX(), e.getY());
	}

	public void mouseReleased(MouseEvent e)
	{
		// Cleared before end runs, so the next press can start a new action even if end throws.
		ActionHandler h = handler;
		handler = null;
		if (h != null)
			h.end(e.getX(), e.getY());
	}

	public void mouseMoved(MouseEvent e)
	{
		JCChart chart = chart();
		if (chart != null)
			chart.getChartLabelManager().showDwellLabels(
				new Point(e.getX() + area.getX(), e.getY() + area.getY()));
	}

	public void mouseExited(MouseEvent e)
	{
		JCChart chart = chart();
		if (chart != null)
			chart.getChartLabelManager().showDwellLabels(null);
	}

	public void keyTyped(KeyEvent e)
	{
		JCChart chart = chart();
		if (chart == null) return;
		// Cancel acts only during a drag; the handler is dropped without its end being called.
		if (e.getKeyChar() == chart.getCancelKey() && handler != null) {
			handler = null;
			area.setInAction(false);
			area.setDepth(view3D[0]);
			area.setElevation(view3D[1]);
			area.setRotation(view3D[2]);
			restoreAxes(dragStart);
		}
		else if (e.getKeyChar() == chart.getResetKey() && handler == null
			&& chart.getAllowUserChanges() && !original.isEmpty()) {
			restoreAxes(original);
			// Emptied so the next action 1 or 2 saves fresh bounds.
			original.clear();
			chart.sendEvent(null);
		}
	}

	public void keyPressed(KeyEvent e) {}
	public void keyReleased(KeyEvent e) {}

	/** Keeps the bounds of each axis not yet in the table. */
	private Hashtable saveAxes(Hashtable table)
	{
		Vector all = new Vector(area.getXAxes());
		all.addAll(area.getYAxes());
		for (int i = 0; i < all.size(); i++) {
			JCAxis a = (JCAxis) all.get(i);
			if (!table.containsKey(a))
				table.put(a, new DerivedDouble[] { new DerivedDouble(a.min.value, a.min.isDefault),
					new DerivedDouble(a.max.value, a.max.isDefault) });
		}
		return table;
	}

	/** Puts the kept bounds back; the repaint also wipes any rubber band left. */
	private void restoreAxes(Hashtable table)
	{
		for (Enumeration e = table.keys(); e.hasMoreElements(); ) {
			JCAxis a = (JCAxis) e.nextElement();
			DerivedDouble[] b = (DerivedDouble[]) table.get(a);
			// The fields are written directly, not through setMin and setMax, so the order of the
			// writes does not matter here.
			a.min.value = b[0].value;
			a.min.isDefault = b[0].isDefault;
			a.max.value = b[1].value;
			a.max.isDefault = b[1].isDefault;
		}
		area.setChanged(true, 2);
	}

	/** Opens the chart customizer on the chart. */
	private static void customize(JCChart chart)
	{
		try {
			JCCustomizerPage p = (JCCustomizerPage)
				Class.forName("com.klg.jclass.chart.customizer.JCChartCustomizer").newInstance();
			p.setObject(chart);
			p.launch();
		} catch (Exception e) {
			JCCustomizerPage.showError(JCChartBundle.string("com.klg.jclass.chart.Key20"));
		}
	}

	/**
	 * The data point of the visible views nearest to p (relative to the chart area), or null.
	 */
	static JCDataIndex pick(JCChartArea area, Point p)
	{
		JCDataIndex best = null;
		// Casts without checking, so callers must have the area inside a JCChart.
		List views = ((JCChart) area.getParent()).getDataView();
		for (int i = 0; i < views.size(); i++) {
			ChartDataView v = (ChartDataView) views.get(i);
			if (!v.isVisible()) continue;
			JCDataIndex di = area.pick(p, v, -1);
			// Strictly less: of two equally near points, the earlier view's is kept.
			if (di != null && (best == null || di.distance < best.distance))
				best = di;
		}
		return best;
	}

	/**
	 * The axes that horizontal and vertical mouse movement act on: the chart area's action axes,
	 * by default the horizontal and the vertical one of x axis 0 and y axis 0. Action axes in the
	 * same direction are reported and the defaults taken.
	 */
	static JCAxis[] actionAxes(JCChartArea area)
	{
		JCAxis x = area.getXAxis(0), y = area.getYAxis(0);
		JCAxis h = area.getHorizActionAxis(), v = area.getVertActionAxis();
		// When x axis 0 is vertical, y axis 0 is the horizontal one.
		if (h == null) h = x.vertical ? y : x;
		if (v == null) v = x.vertical ? x : y;
		// Both axes are replaced by the defaults, even if only one was set.
		if (h.vertical == v.vertical) {
			ErrorDialog.raise(JCChartBundle.string("com.klg.jclass.chart.Key45"));
			h = x.vertical ? y : x;
			v = x.vertical ? x : y;
		}
		return new JCAxis[] { h, v };
	}

	/** Sets both bounds of an axis, in the order that keeps min below max in between. */
	static void setRange(JCAxis a, double min, double max)
	{
		// For an axis at 0..10 set to 20..30, setting min first would put it above max 10, so max
		// goes first.
		if (min > a.max.value) {
			a.setMax(max);
			a.setMin(min);
		} else {
			a.setMin(min);
			a.setMax(max);
		}
	}
}
