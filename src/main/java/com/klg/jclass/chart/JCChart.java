package com.klg.jclass.chart;

import com.klg.jclass.util.ServerJPanel;
import com.klg.jclass.util.legend.JCMultiColLegend;
import com.klg.jclass.util.legend.JCLegend;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * The chart component. Its children are the header, the footer, the legend and the chart area;
 * the chart places them itself, each by its layout hints (a rectangle whose fields left at
 * Integer.MAX_VALUE are worked out): the header on top, the footer at the bottom, the legend at
 * its anchor and the chart area in the space left. The chart holds the data views, the chart
 * labels, the event triggers and the palette counters that default styles take colours and
 * shapes from.
 */
public class JCChart extends ServerJPanel
{
	// Chart types
	public static final int PLOT = 0;
	public static final int SCATTER_PLOT = 1;
	public static final int POLAR = 2;
	public static final int RADAR = 3;
	public static final int AREA_RADAR = 4;
	public static final int HILO = 5;
	public static final int HILO_OPEN_CLOSE = 6;
	public static final int CANDLE = 7;
	public static final int AREA = 8;
	public static final int BAR = 9;
	public static final int STACKING_BAR = 10;
	public static final int PIE = 11;
	public static final int STACKING_AREA = 12;

	private static final String uiClassID = "JCChartUI";

	protected JComponent header = null;
	protected JComponent footer = null;
	protected JCLegend legend = null;
	protected JCChartArea chartArea = null;
	protected JCChartLegendManager legendManager = null;
	protected JCChartLabelManager chartLabelManager = null;
	/** Data views in the order they were added. */
	protected Vector dataViews = new Vector();
	protected Hashtable layoutHints = new Hashtable();
	protected Vector triggers = new Vector();
	protected Vector chartListeners = new Vector();
	protected Vector pickListeners = new Vector();

	protected boolean batched = false;
	/** Set while the chart area lays out, so the changes it makes are not sent back as updates. */
	transient boolean inLayout = false;
	protected boolean allowUserChanges = false;
	protected int resetKey = 'r';
	protected int cancelKey = 27;

	protected int lineColorIndex = 0;
	protected int fillColorIndex = 0;
	protected int symbolColorIndex = 0;
	protected int symbolShapeIndex = 1;

	/** Graphics for measuring text while the chart has none of its own (not shown, or headless). */
	private transient Graphics scratchGraphics = null;

	public JCChart()
	{
		// Data view 0 starts as a plot.
		this(PLOT);
	}

	/**
	 * Creates a chart whose data view 0 has the given chart type.
	 */
	public JCChart(int chartType)
	{
		// With no layout manager, doLayout places every child itself.
		setLayout(null);
		chartArea = new JCChartArea(this);
		add(chartArea);

		// Header, footer and legend start hidden, so doLayout gives them no room until they are
		// shown.
		JLabel h = new JLabel("", SwingConstants.CENTER);
		h.setVisible(false);
		setHeader(h);
		JLabel f = new JLabel("", SwingConstants.CENTER);
		f.setVisible(false);
		setFooter(f);

		// The legend manager must exist before setLegend, which hands it to the legend as
		// populator and renderer.
		legendManager = new JCChartLegendManager(this);
		JCLegend l = new JCMultiColLegend();
		l.setVisible(false);
		setLegend(l);

		chartLabelManager = new JCChartLabelManager(this);

		// The list is empty here, so this view becomes view 0.
		ChartDataView view = addDataView(0);
		view.setChartType(chartType);
	}

	public void updateUI()
	{
		setUI(JCChartUI.createUI(this));
	}

	public String getUIClassID()
	{
		return uiClassID;
	}

	/**
	 * Returns the chart's graphics; while it has none (not shown, or headless) a graphics of a
	 * scratch image, so text can be measured.
	 */
	public Graphics getGraphics()
	{
		Graphics g = super.getGraphics();
		if (g != null) return g;
		// Made once and handed to every caller while the chart has no graphics of its own.
		if (scratchGraphics == null)
			scratchGraphics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).getGraphics();
		return scratchGraphics;
	}

	//
	// Children
	//

	public JCChartArea getChartArea() { return chartArea; }

	public JComponent getHeader() { return header; }

	public void setHeader(JComponent c)
	{
		header = replaceChild(header, c);
	}

	public JComponent getFooter() { return footer; }

	public void setFooter(JComponent c)
	{
		footer = replaceChild(footer, c);
	}

	public JCLegend getLegend() { return legend; }

	public void setLegend(JCLegend l)
	{
		// The cast is safe because replaceChild returns the component it was given.
		legend = (JCLegend) replaceChild(legend, l);
		if (legend != null) {
			legend.setLegendPopulator(legendManager);
			legend.setLegendRenderer(legendManager);
		}
	}

	/**
	 * Removes the old child and its layout hints, then adds the new one. Either may be null, so
	 * passing null just removes the child. Returns the new child.
	 */
	private JComponent replaceChild(JComponent old, JComponent c)
	{
		if (old != null) {
			remove(old);
			layoutHints.remove(old);
		}
		if (c != null)
			add(c);
		revalidate();
		repaint();
		return c;
	}

	/**
	 * Returns a copy of the layout hints of a child; fields at Integer.MAX_VALUE are worked out by
	 * the layout.
	 */
	public Rectangle getLayoutHints(JComponent c)
	{
		// A copy is returned, so changing it leaves the stored hints alone; setLayoutHints also
		// stores a copy.
		Rectangle r = (Rectangle) layoutHints.get(c);
		return (r == null) ? new Rectangle(Integer.MAX_VALUE, Integer.MAX_VALUE,
			Integer.MAX_VALUE, Integer.MAX_VALUE) : new Rectangle(r);
	}

	public void setLayoutHints(JComponent c, Rectangle r)
	{
		// Null hints send the child back to the computed layout.
		if (r == null) layoutHints.remove(c);
		else layoutHints.put(c, new Rectangle(r));
		revalidate();
		repaint();
	}

	/**
	 * Places the children: header on top and footer at the bottom (centred, preferred size),
	 * the legend on the side of its anchor, the chart area in the remaining space, and the chart
	 * labels at their positions. Fields set in a child's layout hints override the result.
	 */
	public void doLayout()
	{
		Insets in = getInsets();
		Rectangle free = new Rectangle(in.left, in.top, getWidth() - in.left - in.right,
			getHeight() - in.top - in.bottom);
		// Pixels left between the header, footer, legend and the space that remains.
		int gap = 5;

		if (header != null && header.isVisible()) {
			Dimension d = header.getPreferredSize();
			// Centred: with a free width of 400 and a header 100 wide, x is free.x + 150.
			Rectangle r = new Rectangle(free.x + (free.width - d.width) / 2, free.y, d.width, d.height);
			place(header, r);
			free.y += r.height + gap;
			free.height -= r.height + gap;
		}
		if (footer != null && footer.isVisible()) {
			Dimension d = footer.getPreferredSize();
			Rectangle r = new Rectangle(free.x + (free.width - d.width) / 2,
				free.y + free.height - d.height, d.width, d.height);
			place(footer, r);
			// The footer only shortens the free space; its top stays where it is.
			free.height -= r.height + gap;
		}
		if (legend != null && legend.isVisible()) {
			Dimension d = legend.getPreferredSize();
			int anchor = legend.getAnchor();
			// The legend is cut down to the free space.
			Rectangle r = new Rectangle(0, 0, Math.min(d.width, free.width), Math.min(d.height, free.height));
			// A north or south part puts the legend above or below; east or west then picks an
			// end, and with neither it is centred.
			if ((anchor & (JCLegend.NORTH | JCLegend.SOUTH)) != 0) {
				r.x = ((anchor & JCLegend.EAST) != 0) ? free.x + free.width - r.width :
					((anchor & JCLegend.WEST) != 0) ? free.x : free.x + (free.width - r.width) / 2;
				if ((anchor & JCLegend.NORTH) != 0) {
					r.y = free.y;
					free.y += r.height + gap;
				} else
					r.y = free.y + free.height - r.height;
				free.height -= r.height + gap;
			}
			else {
				r.y = free.y + (free.height - r.height) / 2;
				// Only exactly WEST goes on the left; every other anchor without a north or south
				// part goes on the right.
				if (anchor == JCLegend.WEST) {
					r.x = free.x;
					free.x += r.width + gap;
				} else
					r.x = free.x + free.width - r.width;
				free.width -= r.width + gap;
			}
			place(legend, r);
		}
		if (chartArea != null) {
			// Children larger than the chart can push the free size below 0, so it is clamped to
			// 0.
			place(chartArea, new Rectangle(free.x, free.y, Math.max(0, free.width), Math.max(0, free.height)));
			// Called directly so the axes follow the new bounds within this layout pass.
			chartArea.doLayout();
		}
		if (chartLabelManager != null)
			chartLabelManager.layoutLabels();
	}

	/** Sets the bounds of a child: the hint fields that are set, else the computed ones. */
	private void place(JComponent c, Rectangle r)
	{
		// Each hint field overrides on its own. For example, a hint of (10, MAX, MAX, 50) keeps
		// the computed y and width.
		Rectangle h = (Rectangle) layoutHints.get(c);
		if (h != null) {
			if (h.x != Integer.MAX_VALUE) r.x = h.x;
			if (h.y != Integer.MAX_VALUE) r.y = h.y;
			if (h.width != Integer.MAX_VALUE) r.width = h.width;
			if (h.height != Integer.MAX_VALUE) r.height = h.height;
		}
		c.setBounds(r);
	}

	public Dimension getPreferredSize()
	{
		if (isPreferredSizeSet()) return super.getPreferredSize();
		// Used when no preferred size was set.
		return new Dimension(400, 300);
	}

	//
	// Data views
	//

	/** The data views in drawing order. */
	public List getDataView()
	{
		// Sorts a copy, so changing the returned list does not change the chart. Collections.sort
		// is stable, so views with equal order keep their adding order.
		Vector v = new Vector(dataViews);
		Collections.sort(v, new Comparator() {
			public int compare(Object a, Object b) {
				return order((ChartDataView) a) - order((ChartDataView) b);
			}
		});
		return v;
	}

	private int order(ChartDataView v)
	{
		// A negative drawing order falls back to the adding index. For example, view 0 with order
		// -1 and view 1 with order 0 both count as 0, and view 0 stays first.
		return (v.getDrawingOrder() < 0) ? dataViews.indexOf(v) : v.getDrawingOrder();
	}

	/** The data view at index i of the views in adding order; null when there is none. */
	public ChartDataView getDataView(int i)
	{
		// An index out of range gives null rather than throwing.
		return (i >= 0 && i < dataViews.size()) ? (ChartDataView) dataViews.get(i) : null;
	}

	/** Sets data view i; i equal to the number of views appends. */
	public void setDataView(int i, ChartDataView view)
	{
		// Only i equal to the size appends; a larger index throws from Vector.set.
		if (i == dataViews.size())
			dataViews.add(view);
		else
			dataViews.set(i, view);
		view.setParent(this);
		update();
	}

	/** Inserts a new data view at index i and returns it. */
	public ChartDataView addDataView(int i)
	{
		ChartDataView v = new ChartDataView(this);
		// The index is clamped: -3 inserts at the front and 99 appends.
		dataViews.add(Math.max(0, Math.min(i, dataViews.size())), v);
		update();
		return v;
	}

	public int getNumData() { return dataViews.size(); }

	/** The data views in the order they were added. */
	public List getOriginalDataView() { return dataViews; }

	public JCChartLabelManager getChartLabelManager() { return chartLabelManager; }

	//
	// Updates
	//

	public boolean isBatched() { return batched || inLayout; }

	/** While batched, changes are collected; unbatching applies them. */
	public void setBatched(boolean b)
	{
		// Setting the same value does nothing; unbatching runs one update for all the changes
		// collected.
		if (batched == b) return;
		batched = b;
		if (!batched) update();
	}

	/** Applies pending changes: lays the chart out again and repaints it. */
	public void update()
	{
		// Does nothing while batched or while the chart area lays out, so changes made during
		// layoutAxes are not sent back as updates.
		if (isBatched()) return;
		if (legend != null)
			legend.setChanged(true, 2, false);
		if (chartArea != null)
			chartArea.invalidate();
		// invalidate followed by validate lays the chart out now instead of later.
		invalidate();
		validate();
		repaint();
	}

	public void addChartListener(JCChartListener l)
	{
		// A listener already registered is not added twice.
		if (!chartListeners.contains(l)) chartListeners.add(l);
	}

	public void removeChartListener(JCChartListener l)
	{
		chartListeners.remove(l);
	}

	public void addPickListener(JCPickListener l)
	{
		if (!pickListeners.contains(l)) pickListeners.add(l);
	}

	public void removePickListener(JCPickListener l)
	{
		pickListeners.remove(l);
	}

	/** Tells the pick listeners which data point a pick found (null for none). */
	void firePick(JCDataIndex pickResult)
	{
		// Listeners are called in the order they were added.
		for (int i = 0; i < pickListeners.size(); i++)
			((JCPickListener) pickListeners.get(i)).pick(pickResult);
	}

	public void paint(Graphics g)
	{
		super.paint(g);
		// Sent after the paint, so listeners see the painted chart.
		firePaint();
	}

	/** Paints the children, then the lines of the connected chart labels. */
	protected void paintChildren(Graphics g)
	{
		super.paintChildren(g);
		// Drawn after the children, so the label lines lie on top of them.
		if (chartLabelManager != null)
			chartLabelManager.paintLines(g);
	}

	/** Tells the chart listeners that the chart was painted. */
	public void firePaint()
	{
		JCChartEvent e = new JCChartEvent(this, null);
		for (int i = 0; i < chartListeners.size(); i++)
			((JCChartListener) chartListeners.get(i)).paintChart(e);
	}

	/**
	 * Tells the chart listeners that a user action changed the chart, naming the changed axis
	 * (null for none in particular).
	 */
	public void sendEvent(JCAxis changed)
	{
		JCChartEvent e = new JCChartEvent(this, changed);
		for (int i = 0; i < chartListeners.size(); i++)
			((JCChartListener) chartListeners.get(i)).changeChart(e);
	}

	/**
	 * Returns the pixel position, relative to the chart, of a point of a data view;
	 * null for a hole or a view with no draw object.
	 */
	public Point unpick(ChartDataView view, int point, int series)
	{
		ChartDraw d = chartArea.getDrawable(view);
		if (d == null) return null;
		// Recalculated first, so the position matches the current data and bounds.
		d.recalc();
		Point p = d.unpick(point, series);
		if (p == null) return null;
		Rectangle dr = chartArea.getDrawingArea();
		// Converts from drawing-area coordinates to chart coordinates. For example, point (10,20),
		// drawing area at (5,5) and chart area at (0,30) give (15,55).
		return new Point(p.x + dr.x + chartArea.getX(), p.y + dr.y + chartArea.getY());
	}

	//
	// Triggers and user changes
	//

	public EventTrigger addTrigger()
	{
		EventTrigger t = new EventTrigger();
		triggers.add(t);
		return t;
	}

	public int getNumTriggers() { return triggers.size(); }

	/**
	 * An index out of range throws, unlike getDataView(int).
	 */
	public EventTrigger getTrigger(int i) { return (EventTrigger) triggers.get(i); }

	/** Returns the trigger with exactly these modifiers, or null. */
	public EventTrigger findMatchingTrigger(int modifiers)
	{
		// When several triggers share the modifiers, the first one added wins.
		for (int i = 0; i < triggers.size(); i++) {
			EventTrigger t = (EventTrigger) triggers.get(i);
			if (t.getModifiers() == modifiers)
				return t;
		}
		return null;
	}

	public boolean getAllowUserChanges() { return allowUserChanges; }
	public void setAllowUserChanges(boolean b) { allowUserChanges = b; }
	public int getResetKey() { return resetKey; }
	public void setResetKey(int k) { resetKey = k; }
	public int getCancelKey() { return cancelKey; }
	public void setCancelKey(int k) { cancelKey = k; }

	//
	// Palette counters of default styles
	//

	public int getLineColorIndex() { return lineColorIndex; }
	public void setLineColorIndex(int i) { lineColorIndex = i; }
	public int getFillColorIndex() { return fillColorIndex; }
	public void setFillColorIndex(int i) { fillColorIndex = i; }
	public int getSymbolColorIndex() { return symbolColorIndex; }
	public void setSymbolColorIndex(int i) { symbolColorIndex = i; }
	public int getSymbolShapeIndex() { return symbolShapeIndex; }
	public void setSymbolShapeIndex(int i) { symbolShapeIndex = i; }
}
