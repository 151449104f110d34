package com.klg.jclass.chart;

import com.klg.jclass.util.JCNumberUtil;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * The region of the chart that holds the plot: it owns the x and y axes, the plot area, the draw
 * objects of the data views, the 3D view settings and the state of user actions. It lays out the
 * axes around the plot from the data limits and draws the views, the grid and the axes.
 */
public class JCChartArea extends ChartRegion
{
	// Angle units
	public static final int DEGREES = 1;
	public static final int RADIANS = 2;
	public static final int GRADS = 3;

	/** Class names of the draw objects, indexed by chart type (null: none yet). */
	static final String[] draw_class_names = {
		"com.klg.jclass.chart.PlotChartDraw",
		"com.klg.jclass.chart.PlotChartDraw",
		"com.klg.jclass.chart.PolarChartDraw",
		"com.klg.jclass.chart.RadarChartDraw",
		null,
		"com.klg.jclass.chart.FastHLOCChartDraw",
		"com.klg.jclass.chart.FastHLOCChartDraw",
		"com.klg.jclass.chart.FastCandleChartDraw",
		"com.klg.jclass.chart.AreaChartDraw",
		"com.klg.jclass.chart.BarChartDraw", "com.klg.jclass.chart.BarChartDraw",
		"com.klg.jclass.chart.PieChartDraw",
		"com.klg.jclass.chart.SAreaChartDraw" };

	protected JCChart chart = null;
	protected Vector xaxes = new Vector();
	protected Vector yaxes = new Vector();
	protected PlotArea plotArea = null;
	/**
	 * Transient, so it is null after deserialization; getDrawable makes it again.
	 */
	protected transient Hashtable drawables = new Hashtable();

	protected int depth = 0;
	protected int elevation = 0;
	protected int rotation = 0;
	protected int angleUnit = DEGREES;
	protected boolean fastAction = false;
	protected boolean inAction = false;
	protected boolean axisBoundingBox = false;
	protected JCAxis horizActionAxis = null;
	protected JCAxis vertActionAxis = null;

	/** The plot rectangle of the last layout, in drawing-area coordinates. */
	Rectangle plotRect = new Rectangle(0, 0, 100, 100);

	/**
	 * Creates the chart area of a chart, with x axis 0 and y axis 0.
	 */
	public JCChartArea(JCChart chart)
	{
		super(chart);
		// Assigned before the axes are set, because setAxis passes the chart to each axis.
		this.chart = chart;
		plotArea = new PlotArea(this);
		setXAxis(0, new JCAxis(this, false, 0));
		setYAxis(0, new JCAxis(this, true, 0));
		// the mouse and keys drive the chart's triggers (see ActionDispatcher)
		new ActionDispatcher(this);
	}

	//
	// Axes
	//

	public List getXAxes() { return xaxes; }
	public List getYAxes() { return yaxes; }

	public void setXAxes(Vector axes)
	{
		// Replaces the whole list; a null list leaves no x axes. Each axis goes through setAxis,
		// so its parents and default name are set.
		xaxes = new Vector();
		for (int i = 0; axes != null && i < axes.size(); i++)
			setXAxis(i, (JCAxis) axes.get(i));
		setChanged(true, 2);
	}

	public void setYAxes(Vector axes)
	{
		yaxes = new Vector();
		for (int i = 0; axes != null && i < axes.size(); i++)
			setYAxis(i, (JCAxis) axes.get(i));
		setChanged(true, 2);
	}

	public JCAxis getXAxis(int i) { return (i >= 0 && i < xaxes.size()) ? (JCAxis) xaxes.get(i) : null; }
	public JCAxis getYAxis(int i) { return (i >= 0 && i < yaxes.size()) ? (JCAxis) yaxes.get(i) : null; }

	/** Sets x axis i; i equal to the number of x axes appends. */
	public void setXAxis(int i, JCAxis axis)
	{
		setAxis(xaxes, i, axis, "xaxis", false);
	}

	/** Sets y axis i; i equal to the number of y axes appends. */
	public void setYAxis(int i, JCAxis axis)
	{
		setAxis(yaxes, i, axis, "yaxis", true);
	}

	private void setAxis(Vector list, int i, JCAxis axis, String prefix, boolean isY)
	{
		// Only x axes are primary. An unnamed axis gets a name from its index; for example, y axis
		// 2 is named "yaxis2". An index beyond the size throws.
		axis.chartArea = this;
		axis.setParentRegion(this);
		axis.setParentChart(chart);
		axis.isPrimary = !isY;
		if (axis.getName() == null)
			axis.setName(i == 0 ? prefix : prefix + i);
		if (i == list.size())
			list.add(axis);
		else
			list.set(i, axis);
		setChanged(true, 2);
	}

	public JCAxis findAxisByName(String name)
	{
		// X axes are searched first, so an x axis wins over a y axis of the same name; a null name
		// finds nothing.
		Vector all = new Vector(xaxes);
		all.addAll(yaxes);
		for (int i = 0; i < all.size(); i++) {
			JCAxis a = (JCAxis) all.get(i);
			if (name != null && name.equals(a.getName()))
				return a;
		}
		return null;
	}

	public JCAxis getHorizActionAxis() { return horizActionAxis; }
	public void setHorizActionAxis(JCAxis a) { horizActionAxis = a; }
	public JCAxis getVertActionAxis() { return vertActionAxis; }
	public void setVertActionAxis(JCAxis a) { vertActionAxis = a; }

	public PlotArea getPlotArea() { return plotArea; }

	/** The plot rectangle of the last layout, in drawing-area coordinates. */
	public Rectangle getPlotRect() { return new Rectangle(plotRect); }

	//
	// 3D view and actions
	//

	public int getDepth() { return depth; }
	public void setDepth(int d) { depth = d; setChanged(true, 2); }
	public int getElevation() { return elevation; }
	public void setElevation(int e) { elevation = e; setChanged(true, 2); }
	public int getRotation() { return rotation; }
	public void setRotation(int r) { rotation = r; setChanged(true, 2); }

	/** Horizontal shift of the back plane of 3D charts, in pixels. */
	int depthOffsetX()
	{
		// Rotation is taken in degrees here. For example, depth 20 and rotation 30 give 20 * 0.5 =
		// 10 pixels.
		return (int) Math.round(depth * Math.sin(Math.toRadians(rotation)));
	}

	/** Vertical shift (upwards) of the back plane of 3D charts, in pixels. */
	int depthOffsetY()
	{
		// Elevation 90 gives the full depth; elevation 0 gives none.
		return (int) Math.round(depth * Math.sin(Math.toRadians(elevation)));
	}

	public boolean getFastAction() { return fastAction; }
	public void setFastAction(boolean b) { fastAction = b; }
	public void setInAction(boolean b) { inAction = b; }

	/** Whether a data view of the chart is a bar chart (the types that rotate in 3D). */
	public boolean getHasBar()
	{
		if (chart == null) return false;
		List views = chart.getDataView();
		for (int i = 0; i < views.size(); i++)
			if (((ChartDataView) views.get(i)).is3DChartType())
				return true;
		return false;
	}

	public int getAngleUnit() { return angleUnit; }
	public void setAngleUnit(int unit)
	{
		// Accepts only 1 to 3 (DEGREES, RADIANS, GRADS).
		if (unit < DEGREES || unit > GRADS)
			throw new IllegalArgumentException("Invalid angle unit");
		angleUnit = unit;
		setChanged(true, 2);
	}

	public boolean getAxisBoundingBox() { return axisBoundingBox; }
	public void setAxisBoundingBox(boolean b) { axisBoundingBox = b; setChanged(true, 1); }

	//
	// Draw objects
	//

	/**
	 * Returns the draw object of the view, made for the view's chart type on first use;
	 * null for a chart type that has none.
	 */
	public ChartDraw getDrawable(ChartDataView view)
	{
		if (drawables == null) drawables = new Hashtable();
		ChartDraw d = (ChartDraw) drawables.get(view);
		if (d != null) return d;
		int type = view.getChartType();
		// Out-of-range types and those with no class name, such as AREA_RADAR, get no draw object,
		// and callers skip those views.
		if (type < 0 || type >= draw_class_names.length || draw_class_names[type] == null)
			return null;
		try {
			// Any failure to load or create the class gives null rather than an exception.
			d = (ChartDraw) Class.forName(draw_class_names[type]).newInstance();
		} catch (Exception e) {
			return null;
		}
		d.dataObject = view;
		d.chartArea = this;
		// Cached per view, so a view keeps this object until removeDrawable, even if its chart
		// type changes.
		drawables.put(view, d);
		return d;
	}

	public void removeDrawable(ChartDataView view)
	{
		if (drawables != null)
			drawables.remove(view);
	}

	/**
	 * Finds the data point of the view nearest to p (relative to the chart area); null when there
	 * is none within limit pixels (a negative limit accepts any distance).
	 */
	public JCDataIndex pick(Point p, ChartDataView view, int limit)
	{
		ChartDraw d = getDrawable(view);
		if (d == null) return null;
		// Layout and recalculation come first, so the pick works on the current bounds.
		layoutAxes();
		d.recalc();
		JCDataIndex di = d.pick(p, view.getPickFocus());
		// A limit of -1 accepts any distance; otherwise a point farther than the limit gives null.
		if (di == null || (limit >= 0 && di.distance > limit)) return null;
		di.dataView = view;
		return di;
	}

	/** The clip of data drawing, in drawing-area coordinates: the plot rectangle. */
	public Rectangle clipForDrawing()
	{
		return new Rectangle(plotRect);
	}

	/**
	 * Draws (or, drawn again, erases) a rectangle between two points (in chart-area
	 * coordinates) in XOR mode.
	 */
	public void drawRubberBand(Point p1, Point p2)
	{
		Graphics g = rubberGraphics(p1, p2);
		if (g == null) return;
		// Normalised, so the rectangle works whichever corner p1 is.
		g.drawRect(Math.min(p1.x, p2.x), Math.min(p1.y, p2.y),
			Math.abs(p2.x - p1.x), Math.abs(p2.y - p1.y));
		g.dispose();
	}

	/** Draws (or, drawn again, erases) a line between two points (chart-area coordinates) in XOR mode. */
	public void drawRubberLine(Point p1, Point p2)
	{
		Graphics g = rubberGraphics(p1, p2);
		if (g == null) return;
		g.drawLine(p1.x, p1.y, p2.x, p2.y);
		g.dispose();
	}

	/** XOR graphics for a rubber figure; null when there is none or an end is missing. */
	private Graphics rubberGraphics(Point p1, Point p2)
	{
		// Gives null when either end is missing or there is no graphics.
		Graphics g = (p1 == null || p2 == null) ? null : getGraphics();
		if (g == null) return null;
		g.setColor(getForeground());
		// Drawing the same figure twice in XOR mode restores the pixels. White is used when there
		// is no background.
		g.setXORMode(getBackground() == null ? Color.white : getBackground());
		return g;
	}

	//
	// Layout
	//

	public void doLayout()
	{
		super.doLayout();
		layoutAxes();
	}

	/**
	 * Lays out the plot: takes the data limits of the views into their axes, works out each
	 * axis' bounds and annotations, and leaves room around the plot for the axes on its sides
	 * (the plot area margins, where set, win).
	 */
	void layoutAxes()
	{
		if (chart == null) return;
		// The previous flag is restored in finally, so nested layouts keep it set and an exception
		// does not leave the chart reporting itself batched.
		boolean oldLayout = chart.inLayout;
		chart.inLayout = true;
		try {
			Vector all = new Vector(xaxes);
			all.addAll(yaxes);
			for (int i = 0; i < all.size(); i++) {
				JCAxis a = (JCAxis) all.get(i);
				// Reset on every layout, so values from the last layout do not carry over.
				a.clearLimits();
				a.step = Double.MAX_VALUE;
			}
			List views = chart.getDataView();
			// Each view sets its axes' chart type. Walking in reverse means the first view in
			// drawing order sets a shared axis last and wins.
			for (int i = views.size() - 1; i >= 0; i--) {
				ChartDataView v = (ChartDataView) views.get(i);
				// Views lacking either axis add no limits.
				if (v.getXAxis() == null || v.getYAxis() == null) continue;
				v.calcLimits();
				v.getXAxis().chartType = v.getChartType();
				v.getYAxis().chartType = v.getChartType();
				// a pie hides its axes (PieChartDraw.recalc) before they are given room
				if (v.getChartType() == JCChart.PIE) v.calcTransientData();
			}

			Rectangle dr = getDrawingArea();
			plotRect = new Rectangle(0, 0, dr.width, dr.height);
			// The first pass starts from a plot that fills the drawing area; the second repeats
			// the sums with the plot rectangle found by the first.
			for (int pass = 0; pass < 2; pass++) {
				// axes tied to another through a formula go after their originators
				for (int i = 0; i < all.size(); i++)
					if (!hasOriginator((JCAxis) all.get(i)))
						((JCAxis) all.get(i)).calcParams();
				for (int i = 0; i < all.size(); i++)
					if (hasOriginator((JCAxis) all.get(i)))
						((JCAxis) all.get(i)).calcParams();
				Vector vert = direction(all, true), horiz = direction(all, false);
				// the back plane of 3D bars and areas stands out of the plot by the depth offsets
				int dx = depthOffsetX(), dy = depthOffsetY();
				// A negative dx, as from a negative rotation, widens the left margin; for example,
				// dx -8 adds 8 there.
				int left = sideExtent(vert, false) + Math.max(0, -dx);
				int right = sideExtent(vert, true) + Math.max(0, dx);
				int bottom = sideExtent(horiz, false) + Math.max(0, -dy);
				int top = sideExtent(horiz, true) + Math.max(0, dy);
				int xEnd = endExtent(horiz), yEnd = endExtent(vert);
				// The margins are made at least as wide as what the axes need at their ends.
				left = Math.max(left, xEnd);
				right = Math.max(right, xEnd);
				top = Math.max(top, yEnd);
				bottom = Math.max(bottom, yEnd);
				// Margins set on the plot area win; the values in use are written back to it.
				if (!plotArea.left.isDefault) left = plotArea.left.value;
				if (!plotArea.right.isDefault) right = plotArea.right.value;
				if (!plotArea.top.isDefault) top = plotArea.top.value;
				if (!plotArea.bottom.isDefault) bottom = plotArea.bottom.value;
				plotArea.left.value = left;
				plotArea.right.value = right;
				plotArea.top.value = top;
				plotArea.bottom.value = bottom;
				// Width and height are at least 1. For example, a drawing area 100 wide with
				// margins of 60 and 50 gives 1, not -10.
				plotRect = new Rectangle(left, top, Math.max(1, dr.width - left - right),
					Math.max(1, dr.height - top - bottom));
			}
			for (int i = 0; i < all.size(); i++) {
				JCAxis a = (JCAxis) all.get(i);
				a.setBounds(0, 0, a.vertical ? a.getWidth() : plotRect.width,
					a.vertical ? plotRect.y + plotRect.height : a.getHeight());
				a.calcTransformation();
			}
			// Runs after calcTransformation above, because anchored axes are placed with toPixel.
			placeAxes(direction(all, false));
			placeAxes(direction(all, true));
		} finally {
			chart.inLayout = oldLayout;
		}
	}

	private static boolean hasOriginator(JCAxis a)
	{
		// A formula that names the axis itself as originator counts as none.
		return a.formula != null && a.formula.originator != null && a.formula.originator != a;
	}

	/** The axes that run in the given direction (an x axis is vertical in an inverted view). */
	private static Vector direction(Vector axes, boolean vertical)
	{
		Vector v = new Vector();
		for (int i = 0; i < axes.size(); i++)
			if (((JCAxis) axes.get(i)).vertical == vertical)
				v.add(axes.get(i));
		return v;
	}

	/** Whether the axis goes on the max side of the plot (right or top). */
	private boolean onMaxSide(JCAxis a, int index)
	{
		switch (a.placement.value) {
		case JCAxis.MIN: return false;
		case JCAxis.MAX: return true;
		// Automatic axes alternate by index within their direction: 0 on the min side, 1 on the
		// max side, 2 on the min side, and so on.
		case JCAxis.AUTOMATIC: return index % 2 == 1;
		}
		// anchored: the annotations go out towards the nearer side of the plot
		JCAxis pa = anchorAxis(a);
		if (pa == null) return false;
		int p = pa.toPixel(anchorValue(a, pa));
		int mid = (pa.toPixel(pa.min.value) + pa.toPixel(pa.max.value)) / 2;
		// For example, with pixels 0 to 200 the midpoint is 100. A vertical axis at pixel 150 goes
		// right; a horizontal one at 50 goes to the top.
		return a.vertical ? p > mid : p < mid;
	}

	/** The axis across an anchored axis that it is placed on (by default the first one). */
	private JCAxis anchorAxis(JCAxis a)
	{
		// The placement axis is used only if it runs across this axis; otherwise the first axis
		// running the other way is used, with x axes before y axes.
		if (a.placementAxis != null && a.placementAxis.vertical != a.vertical)
			return a.placementAxis;
		Vector all = new Vector(xaxes);
		all.addAll(yaxes);
		Vector across = direction(all, !a.vertical);
		return across.size() > 0 ? (JCAxis) across.get(0) : null;
	}

	private static double anchorValue(JCAxis a, JCAxis pa)
	{
		// ORIGIN uses the origin of the placement axis; any other anchored placement uses
		// placementLocation.
		return a.placement.value == JCAxis.ORIGIN ? pa.origin.value : a.placementLocation;
	}

	/** Space taken on one side by the axes (of one direction) that are placed there. */
	private int sideExtent(Vector axes, boolean maxSide)
	{
		int size = 0;
		for (int i = 0; i < axes.size(); i++) {
			JCAxis a = (JCAxis) axes.get(i);
			// The index is the position within the direction list, matching the alternation in
			// placeAxes.
			if (onMaxSide(a, i) == maxSide)
				size += a.extent();
		}
		return size;
	}

	private int endExtent(Vector axes)
	{
		int size = 0;
		for (int i = 0; i < axes.size(); i++)
			size = Math.max(size, ((JCAxis) axes.get(i)).endExtent());
		return size;
	}

	/**
	 * Sets the line position of each axis: stacked outwards on its side of the plot, or at the
	 * origin or a value of its placement axis, kept within the plot.
	 */
	private void placeAxes(Vector axes)
	{
		int minOffset = 0, maxOffset = 0;
		for (int i = 0; i < axes.size(); i++) {
			JCAxis a = (JCAxis) axes.get(i);
			boolean max = onMaxSide(a, i);
			a.onMaxSide = max;
			// Axes stack outwards. For example, min-side vertical axes with extents 30 and 20 put
			// their lines at plotRect.x and plotRect.x - 30.
			int offset = max ? maxOffset : minOffset;
			if (a.vertical)
				a.lineLocation = max ? plotRect.x + plotRect.width + offset : plotRect.x - offset;
			else
				a.lineLocation = max ? plotRect.y - offset : plotRect.y + plotRect.height + offset;
			if (max) maxOffset += a.extent(); else minOffset += a.extent();

			// An anchored axis still added its extent above, so later axes on that side are pushed
			// outwards even though this one sits inside the plot.
			if (a.placement.value == JCAxis.ORIGIN || a.placement.value == JCAxis.VALUE_ANCHORED) {
				JCAxis pa = anchorAxis(a);
				// a value outside the plot leaves the axis on the plot's nearest edge
				if (pa != null) {
					int p = pa.toPixel(anchorValue(a, pa));
					// For example, a pixel of 500 with a plot spanning x 40 to 240 puts the line
					// at 240.
					a.lineLocation = a.vertical
						? JCNumberUtil.clamp(p, plotRect.x, plotRect.x + plotRect.width)
						: JCNumberUtil.clamp(p, plotRect.y, plotRect.y + plotRect.height);
				}
			}
		}
	}

	//
	// Drawing
	//

	/**
	 * Draws the plot area, the data views (clipped to the plot, in drawing order), the grid and
	 * the axes.
	 */
	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		if (chart == null) return;
		// The layout is redone on every paint, so drawing always uses current limits.
		layoutAxes();
		Rectangle dr = getDrawingArea();
		Graphics g2 = g.create();
		// Translated so plotRect coordinates can be used directly.
		g2.translate(dr.x, dr.y);
		Color bg = plotArea.getBackground();
		if (bg != null) {
			g2.setColor(bg);
			g2.fillRect(plotRect.x, plotRect.y, plotRect.width, plotRect.height);
		}
		Vector all = new Vector(xaxes);
		all.addAll(yaxes);
		for (int i = 0; i < all.size(); i++)
			((JCAxis) all.get(i)).drawGrid(g2);

		Graphics gd = g2.create();
		// the faces of 3D bars and areas stand out of the plot by the depth offsets
		Rectangle clip = new Rectangle(plotRect);
		// The clip is the union of the plot and its shifted back plane. For example, plot
		// (40,10,200,100) with dx 10 and dy 6 gives (40,4,210,106).
		clip.add(new Rectangle(plotRect.x + depthOffsetX(), plotRect.y - depthOffsetY(),
					plotRect.width, plotRect.height));
		gd.clipRect(clip.x, clip.y, clip.width, clip.height);
		List views = chart.getDataView();
		for (int i = 0; i < views.size(); i++) {
			ChartDataView v = (ChartDataView) views.get(i);
			// with fast action the views are left out while an action is in progress
			if (!v.isVisible() || v.getXAxis() == null || v.getYAxis() == null
				|| (inAction && fastAction)) continue;
			ChartDraw d = getDrawable(v);
			if (d == null) continue;
			d.recalc();
			d.draw(gd);
		}
		gd.dispose();

		// The grid is drawn before the data and the axes after it, so the axes lie on top.
		for (int i = 0; i < all.size(); i++)
			((JCAxis) all.get(i)).draw(g2);
		if (axisBoundingBox) {
			g2.setColor(plotArea.getForeground());
			g2.drawRect(plotRect.x, plotRect.y, plotRect.width, plotRect.height);
		}
		g2.dispose();
		// Change flags are cleared only after a full paint.
		setChanged(false, 0, false);
	}
}
