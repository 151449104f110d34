package com.klg.jclass.chart;

import com.klg.jclass.util.JCNumberUtil;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Vector;

/**
 * An axis of the chart area: its bounds (min, max, origin), the spacing of its ticks, numbers and
 * grid lines, its annotation, placement, title and the formula that may tie it to another axis.
 * Values marked default are derived from the data by the axis handler
 * (LinearAxisHandler or LogAxisHandler) when the chart area lays out.
 */
public class JCAxis extends ChartInteriorRegion
{
	// Annotation methods
	public static final int VALUE = 0;
	public static final int VALUE_LABELS = 1;
	public static final int TIME_LABELS = 2;
	public static final int POINT_LABELS = 3;

	// Annotation rotations
	public static final int ROTATE_NONE = 0;
	public static final int ROTATE_90 = 1;
	public static final int ROTATE_180 = 2;
	public static final int ROTATE_270 = 3;

	// Placements
	public static final int AUTOMATIC = 0;
	public static final int MIN = 1;
	public static final int MAX = 2;
	public static final int VALUE_ANCHORED = 4;
	public static final int ORIGIN = 5;

	// Origin placements
	public static final int ZERO = 3;

	// Time units
	public static final long SECONDS = 1000L;
	public static final long MINUTES = 60000L;
	public static final long HOURS = 3600000L;
	public static final long DAYS = 86400000L;
	public static final long WEEKS = 604800000L;
	/**
	 * This is a twelfth of a 365-day year: 31536000000 / 12 = 2628000000 ms.
	 */
	public static final long MONTHS = 2628000000L;
	/**
	 * This is 365 days, with no leap day.
	 */
	public static final long YEARS = 31536000000L;

	/**
	 * Every derived value starts as default at 0 until the first layout fills it.
	 */
	DerivedDouble min = new DerivedDouble(0.0, true);
	DerivedDouble max = new DerivedDouble(0.0, true);
	DerivedDouble origin = new DerivedDouble(0.0, true);
	DerivedDouble tickSpacing = new DerivedDouble(0.0, true);
	DerivedDouble numSpacing = new DerivedDouble(0.0, true);
	DerivedDouble gridSpacing = new DerivedDouble(0.0, true);
	DerivedInt precision = new DerivedInt(0, true);
	DerivedInt originPlacement = new DerivedInt(0, true);
	DerivedInt placement = new DerivedInt(0, true);

	/** Limits of the data drawn against this axis; null when there is none. */
	MinMax dataLimits = null;
	/** Smallest step between x values of the data, Double.MAX_VALUE when unknown. */
	double step = Double.MAX_VALUE;
	int chartType = 0;
	JCChartArea chartArea = null;
	/** Whether this is an x axis (the category axis of bar and financial charts). */
	boolean isPrimary = false;
	boolean vertical = false;
	boolean reversed = false;
	boolean logarithmic = false;
	boolean editable = true;
	boolean gridVisible = false;
	boolean decimalPadded = false;
	int annotationMethod = VALUE;
	int savedXAxisAnnotationMethod = VALUE;
	int annotationRotation = ROTATE_NONE;
	int tickLength = 10;
	int gap = 2;
	/**
	 * Decades between log labels and grid lines. Values below 1 are treated as 1.
	 */
	int logIncrement = 1;
	JCAxis placementAxis = null;
	double placementLocation = 0.0;
	JCLabelGenerator labelGenerator = null;
	JCAxisFormula formula = null;
	JCAxisTitle title = null;
	Date timeBase = null;
	long timeUnit = SECONDS;
	String timeFormat = null;
	boolean timeFormatIsDefault = true;
	JCChartStyle gridStyle = null;
	Vector valueLabels = new Vector();

	/** The axis handler; made again when the axis changes between linear and logarithmic. */
	transient AxisHandler handler = null;
	/** The annotations of the last layout (JCValueLabel); null until built. */
	transient Vector annotations = null;
	/** Pixel of the axis line across the axis, in drawing-area coordinates. */
	int lineLocation = 0;
	/** Set once the time labels out of Java's time range are reported, until the axis changes. */
	transient boolean timeErrorRaised = false;
	/** Whether the annotations go on the max side (right of a vertical, above a horizontal axis). */
	boolean onMaxSide = false;

	private static final int MAX_PRECISION = 10;

	public JCAxis()
	{
		// With no chart area, plotRect falls back to a 100 x 100 rectangle at 0,0.
		this(null, false, 0);
	}

	/**
	 * Creates an axis of the chart area.
	 * @param area the chart area
	 * @param vertical whether the axis runs up and down (true for a y axis)
	 * @param chartType the chart type the axis is laid out for
	 */
	public JCAxis(JCChartArea area, boolean vertical, int chartType)
	{
		super(area);
		this.chartArea = area;
		this.vertical = vertical;
		this.chartType = chartType;
		title = new JCAxisTitle(this);
		// The area's chart is taken only when the superclass left none.
		if (area != null && parentChart == null)
			setParentChart(area.chart);
	}

	public void setParentChart(JCChart chart)
	{
		super.setParentChart(chart);
		// title stays null until the constructor body runs.
		if (title != null)
			title.setParentChart(chart);
	}

	AxisHandler getHandler()
	{
		// The handler is remade whenever its kind no longer matches logarithmic, so setLogarithmic
		// needs nothing beyond changed().
		if (handler == null || logarithmic != (handler instanceof LogAxisHandler))
			handler = AxisHandler.makeAxisHandler(this);
		return handler;
	}

	//
	// Layout
	//

	/** Adds the limits of one data view to the axis' data limits. */
	void setLimits(MinMax mm)
	{
		// Null limits, or empty ones (min above max), are ignored, so a view without data doesn't
		// widen the range.
		if (mm == null || mm.min > mm.max)
			return;
		// The first view's limits start the range, and later views extend it.
		if (dataLimits == null)
			dataLimits = new MinMax(mm);
		else
			dataLimits.union(mm);
	}

	void clearLimits()
	{
		dataLimits = null;
		annotations = null;
	}

	/**
	 * Works out the bounds, spacings and precision from the data (or from the originator's
	 * bounds through the formula), then the transformation to pixels and the annotations.
	 */
	void calcParams()
	{
		AxisHandler ah = getHandler();
		// A following axis takes the originator's bounds, mapped and ordered, as its data limits.
		// The originator must be laid out first, or its previous bounds are used.
		if (followsFormula()) {
			JCAxis o = formula.originator;
			double a = formula.apply(o.min.value), b = formula.apply(o.max.value);
			dataLimits = new MinMax(Math.min(a, b), Math.max(a, b));
		}
		ah.calcParams();
		if (followsFormula()) {
			// the mapped bounds themselves, so each value sits beside its originator value
			double a = formula.apply(formula.originator.min.value);
			double b = formula.apply(formula.originator.max.value);
			// Only default bounds are replaced. Bounds the user set stay.
			if (min.isDefault) min.value = Math.min(a, b);
			if (max.isDefault) max.value = Math.max(a, b);
		}
		calcTransformation();
		// Cleared so that the next getAnnotations call rebuilds for the new bounds.
		annotations = null;
	}

	boolean followsFormula()
	{
		return formula != null && formula.originator != null && formula.originator != this;
	}

	void calcTransformation()
	{
		// a negative multiplier runs the axis against its originator
		boolean r = reversed;
		if (followsFormula() && formula.multiplier < 0) reversed = !reversed;
		getHandler().calcTransformation();
		// Restored so that isReversed still returns the user's setting.
		reversed = r;
	}

	/** Length of the axis in pixels: the plot width or height. */
	int pixelLength()
	{
		Rectangle r = plotRect();
		return vertical ? r.height : r.width;
	}

	/** Pixel at which min is drawn, counted as the handler's toPixel counts. */
	int pixelStart()
	{
		Rectangle r = plotRect();
		// Vertical pixels count up from the bottom. Example: height 400, plot y 20 and plot height
		// 300 give 80.
		return vertical ? getHeight() - (r.y + r.height) : r.x;
	}

	private Rectangle plotRect()
	{
		return (chartArea == null) ? new Rectangle(0, 0, 100, 100) : chartArea.plotRect;
	}

	/** Pixel of the axis line (the centre of the ticks) across the axis. */
	int linePosition()
	{
		return lineLocation;
	}

	/**
	 * The first tick value not below min: a multiple of step counted from the origin, or from
	 * zero on an axis that the layout pads by half a step (so it still numbers 1, 2, ...).
	 */
	double firstInc(double step)
	{
		// step must be above 0, because a zero step divides by zero. Callers check the spacing
		// against error first.
		double error = JCNumberUtil.calcError(precision.value);
		double base = padded() ? 0.0 : origin.value;
		// Subtracting error lets a min lying above a tick by less than error still start at that
		// tick. Example: min 0.3, base 0 and step 0.5 give ceil(0.6) = 1, so the first tick is
		// 0.5.
		double n = Math.ceil((min.value - base) / step - error / step);
		return base + n * step;
	}

	/** Whether the handler pads the bounds by half a step (as LinearAxisHandler.calcParams does). */
	private boolean padded()
	{
		// && binds before ||, so point labels always pad. This must match LinearAxisHandler's
		// rule, or ticks sit half a step off.
		return dataLimits != null && (annotationMethod == POINT_LABELS || isPrimary &&
			(chartType == JCChart.HILO || chartType == JCChart.HILO_OPEN_CLOSE || chartType == JCChart.CANDLE || chartType == JCChart.BAR || chartType == JCChart.STACKING_BAR));
	}

	int getMaxPrecision()
	{
		return MAX_PRECISION;
	}

	/**
	 * Returns the annotations (JCValueLabel) for the current bounds, built from the numbering,
	 * the value labels, the time labels or the point labels according to the annotation method.
	 */
	Vector getAnnotations()
	{
		// The annotations are cached until calcParams, clearLimits or changed clears them.
		if (annotations != null)
			return annotations;
		Vector v = new Vector();
		double error = JCNumberUtil.calcError(precision.value);
		switch (annotationMethod) {
		case VALUE_LABELS:
			for (int i = 0; i < valueLabels.size(); i++) {
				JCValueLabel vl = (JCValueLabel) valueLabels.get(i);
				// Value labels outside the bounds, beyond error, are left out.
				if (vl.value >= min.value - error && vl.value <= max.value + error) {
					vl.setParent(this);
					ChartText ct = vl.getChartText();
					ct.updateParent = false;
					ct.setRotation(annotationRotation);
					ct.updateParent = true;
					ct.recalc();
					v.add(vl);
				}
			}
			break;
		case TIME_LABELS:
			// A spacing at or below error would never advance d, so no time labels are made.
			if (numSpacing.value > error) {
				SimpleDateFormat f = new SimpleDateFormat(getTimeFormat());
				long base = getTimeBase().getTime();
				boolean outOfRange = false;
				for (double d = firstInc(numSpacing.value); d <= max.value + error; d += numSpacing.value) {
					// The time in milliseconds is base plus d units. Example: base 0, unit DAYS
					// and d 2 give 172800000. It is computed in double so an overflow is caught
					// before the long cast.
					double t = base + d * timeUnit;
					if (t >= Long.MAX_VALUE || t < Long.MIN_VALUE)
						outOfRange = true;
					else
						v.add(textLabel(d, f.format(new Date((long) t))));
				}
				if (outOfRange && !timeErrorRaised) {
					timeErrorRaised = true;	// once, not on every layout and paint
					ErrorDialog.raise(this, JCChartBundle.string("com.klg.jclass.chart.Key118"));
				}
			}
			break;
		case POINT_LABELS:
			addPointLabels(v, error);
			break;
		default:
			if (logarithmic) {
				// The 1e-9 keeps an exact decade bound despite log10 rounding. Example: min 5 and
				// max 2000 give lo 1 and hi 3.
				int lo = (int) Math.ceil(JCNumberUtil.log10(min.value) - 1e-9);
				int hi = (int) Math.floor(JCNumberUtil.log10(max.value) + 1e-9);
				for (int d = lo; d <= hi; d += Math.max(logIncrement, 1))
					v.add(new JCValueLabel(this, d, precision.value));
			}
			else if (numSpacing.value > error) {
				for (double d = firstInc(numSpacing.value); d <= max.value + error; d += numSpacing.value) {
					// snap values that should be zero, so they do not print as -0
					if (Math.abs(d) < error) d = 0.0;
					v.add(new JCValueLabel(this, d, precision.value));
				}
			}
		}
		annotations = v;
		return v;
	}

	/** An annotation with the given text, measured with this axis' font. */
	private JCValueLabel textLabel(double value, String text)
	{
		JCValueLabel vl = new JCValueLabel(value, text, this);
		vl.getChartText().setRotation(annotationRotation);
		vl.setParent(this);
		return vl;
	}

	/** Point labels of the first data view drawn against this axis, at its x values. */
	private void addPointLabels(Vector v, double error)
	{
		if (parentChart == null) return;
		List views = parentChart.getDataView();
		for (int i = 0; i < views.size(); i++) {
			ChartDataView dv = (ChartDataView) views.get(i);
			if (dv.getXAxis() != this || dv.getNumPointLabels() == 0) continue;
			ChartDataViewSeries s = dv.getNumSeries() > 0 ? dv.getSeries(0) : null;
			for (int p = 0; p < dv.getNumPointLabels(); p++) {
				// The first series' x value is used where it has one for p; otherwise the point
				// index is used.
				double x = (s == null || p > s.maxXIndex() - 1) ? p : s.getX(p);
				String text = dv.getPointLabel(p);
				if (text != null && x >= min.value - error && x <= max.value + error)
					v.add(textLabel(x, text));
			}
			// Only the first view on this axis that has point labels supplies them.
			return;
		}
	}

	/**
	 * Space the axis takes beside the plot: the ticks, the annotations and the title.
	 */
	int extent()
	{
		if (!visible) return 0;
		int size = 0;
		Vector v = getAnnotations();
		for (int i = 0; i < v.size(); i++) {
			ChartText ct = ((JCValueLabel) v.get(i)).getChartText();
			size = Math.max(size, vertical ? ct.getWidth() : ct.getHeight());
		}
		// half a tick out, and room for the inner half of the ticks of an axis stacked outside
		size += tickLength + gap;
		if (title.isVisible() && title.getText() != null) {
			title.recalc(true);
			size += gap + (vertical ? title.getWidth() : title.getHeight());
		}
		// One more gap is left on the outer edge.
		return size + gap;
	}

	/**
	 * Space the annotations stick out past the ends of the axis (half the largest label).
	 */
	int endExtent()
	{
		if (!visible) return 0;
		int size = 0;
		Vector v = getAnnotations();
		for (int i = 0; i < v.size(); i++) {
			ChartText ct = ((JCValueLabel) v.get(i)).getChartText();
			size = Math.max(size, vertical ? ct.getHeight() : ct.getWidth());
		}
		// Labels are centred on their ticks, so half the largest one sticks out past each end.
		return size / 2;
	}

	//
	// Drawing
	//

	/**
	 * Draws the axis line, ticks, annotations and title; g is in drawing-area coordinates.
	 */
	public void draw(Graphics g)
	{
		if (!visible || g == null || parentChart == null) return;
		AxisHandler ah = getHandler();
		Rectangle plot = plotRect();
		Color fg = getForeground();
		g.setColor(fg);
		int lo = toPixel(min.value), hi = toPixel(max.value);
		if (vertical)
			g.drawLine(lineLocation, lo, lineLocation, hi);
		else
			g.drawLine(lo, lineLocation, hi, lineLocation);
		ah.drawTicks(g);

		// Example: tickLength 10 and gap 2 start the labels 7 pixels from the line.
		int out = tickLength / 2 + gap;
		int anno = 0;
		Vector v = getAnnotations();
		for (int i = 0; i < v.size(); i++) {
			JCValueLabel vl = (JCValueLabel) v.get(i);
			ChartText ct = vl.getChartText();
			if (!ct.isVisible()) continue;
			int w = ct.getWidth(), h = ct.getHeight();
			int p = toPixel(vl.value);
			if (vertical) {
				// A vertical label is centred on its value's pixel and goes left of the line
				// unless it is on the max side.
				ct.setLocation(onMaxSide ? lineLocation + out : lineLocation - out - w, p - h / 2);
				anno = Math.max(anno, w);
			}
			else {
				ct.setLocation(p - w / 2, onMaxSide ? lineLocation - out - h : lineLocation + out);
				anno = Math.max(anno, h);
			}
			ct.draw(g);
		}

		if (title.isVisible() && title.getText() != null) {
			title.recalc(true);
			int w = title.getWidth(), h = title.getHeight();
			// The title sits past the widest label drawn in this pass. Hidden labels don't count.
			int o = out + anno + gap;
			// On a vertical axis, bit 16 puts the title at the plot top and bit 32 at the bottom.
			// On a horizontal axis, bit 1 puts it right and bit 2 left. Otherwise it is centred.
			int t = title.getPlacementIsDefault() ? 0 : title.getPlacement();
			if (vertical) {
				int y = ((t & 16) != 0) ? plot.y : ((t & 32) != 0) ? plot.y + plot.height - h
					: plot.y + (plot.height - h) / 2;
				title.setLocation(onMaxSide ? lineLocation + o : lineLocation - o - w, y);
			}
			else {
				int x = ((t & 1) != 0) ? plot.x + plot.width - w : ((t & 2) != 0) ? plot.x
					: plot.x + (plot.width - w) / 2;
				title.setLocation(x, onMaxSide ? lineLocation - o - h : lineLocation + o);
			}
			title.draw(g);
		}
		setChanged(false, 0);
	}

	/**
	 * Draws the grid lines across the plot at the grid spacing (on a logarithmic axis, at the
	 * labelled decades). A grid spacing set under two pixels is reported and made default again.
	 */
	void drawGrid(Graphics g)
	{
		if (!visible || !gridVisible) return;
		double error = JCNumberUtil.calcError(precision.value);
		if (logarithmic) {
			// The max*(1+1e-9) tolerance keeps the line at a max that lies exactly on a decade.
			for (int d = JCNumberUtil.iceil(JCNumberUtil.log10(min.value) - 1e-9);
					JCNumberUtil.pow10(d) <= max.value * (1 + 1e-9); d += Math.max(logIncrement, 1))
				drawGridLine(g, JCNumberUtil.pow10(d));
			return;
		}
		// Only a spacing the user set is checked. Once it is made default, the error is not raised
		// again on later paints.
		if (!gridSpacing.isDefault && Math.abs(toPixel(min.value + gridSpacing.value) - toPixel(min.value)) < 2) {
			ErrorDialog.raise(this, JCChartBundle.string("com.klg.jclass.chart.Key123"));
			gridSpacing.isDefault = true;
			gridSpacing.value = numSpacing.value;
		}
		// A spacing at or below error would never advance the loop.
		if (gridSpacing.value <= error) return;
		for (double d = firstInc(gridSpacing.value); d <= max.value + error; d += gridSpacing.value)
			drawGridLine(g, d);
	}

	private void drawGridLine(Graphics g, double value)
	{
		Rectangle plot = plotRect();
		int p = toPixel(value);
		if (vertical)
			getGridStyle().getLineStyle().draw(g, plot.x, p, plot.x + plot.width, p, null);
		else
			getGridStyle().getLineStyle().draw(g, p, plot.y, p, plot.y + plot.height, null);
	}

	//
	// Scale
	//

	/** Converts a data value to a pixel in drawing-area coordinates. */
	public int toPixel(double value)
	{
		return getHandler().toPixel(value);
	}

	/**
	 * Converts a data value to a pixel on the front plane, or on the back plane of a 3D chart
	 * (shifted by the depth of the chart area).
	 */
	public int toPixel(double value, boolean front)
	{
		int p = toPixel(value);
		if (front || chartArea == null) return p;
		// The back plane lies depthOffsetX to the right and depthOffsetY up. toData(pixel, front)
		// undoes this shift.
		return p + (vertical ? -chartArea.depthOffsetY() : chartArea.depthOffsetX());
	}

	/** Converts a pixel in drawing-area coordinates to a data value. */
	public double toData(int pixel)
	{
		return getHandler().toData(pixel);
	}

	public double toData(int pixel, boolean front)
	{
		if (front || chartArea == null) return toData(pixel);
		return toData(pixel - (vertical ? -chartArea.depthOffsetY() : chartArea.depthOffsetX()));
	}

	/** Marks a layout change (flag 2), which lays out the chart area again. */
	private void changed()
	{
		annotations = null;
		// Reset so that an out-of-range time can be reported again after a change.
		timeErrorRaised = false;
		setChanged(true, 2);
	}

	//
	// Bounds
	//

	public double getMin() { return min.value; }
	/**
	 * Each value setter clears isDefault, so the layout keeps the value given.
	 */
	public void setMin(double value)
	{
		min.value = value;
		min.isDefault = false;
		changed();
	}
	public boolean getMinIsDefault() { return min.isDefault; }
	public void setMinIsDefault(boolean b)
	{
		// An unchanged flag returns early, avoiding a new layout.
		if (min.isDefault == b) return;
		min.isDefault = b;
		changed();
	}

	public double getMax() { return max.value; }
	public void setMax(double value)
	{
		max.value = value;
		max.isDefault = false;
		changed();
	}
	public boolean getMaxIsDefault() { return max.isDefault; }
	public void setMaxIsDefault(boolean b)
	{
		if (max.isDefault == b) return;
		max.isDefault = b;
		changed();
	}

	public double getOrigin() { return origin.value; }
	public void setOrigin(double value)
	{
		origin.value = value;
		origin.isDefault = false;
		changed();
	}
	public boolean getOriginIsDefault() { return origin.isDefault; }
	public void setOriginIsDefault(boolean b)
	{
		if (origin.isDefault == b) return;
		origin.isDefault = b;
		changed();
	}

	public int getOriginPlacement() { return originPlacement.value; }
	public void setOriginPlacement(int value)
	{
		originPlacement.value = value;
		originPlacement.isDefault = false;
		changed();
	}
	public boolean getOriginPlacementIsDefault() { return originPlacement.isDefault; }
	public void setOriginPlacementIsDefault(boolean b)
	{
		if (originPlacement.isDefault == b) return;
		originPlacement.isDefault = b;
		// Returning to default resets the value: ZERO for a y axis of an area or bar chart,
		// otherwise 0.
		if (b) originPlacement.value = (filledType() && !isPrimary) ? ZERO : 0;
		changed();
	}

	public double getNumSpacing() { return numSpacing.value; }
	public void setNumSpacing(double value)
	{
		numSpacing.value = value;
		numSpacing.isDefault = false;
		changed();
	}
	public boolean getNumSpacingIsDefault() { return numSpacing.isDefault; }
	public void setNumSpacingIsDefault(boolean b)
	{
		if (numSpacing.isDefault == b) return;
		numSpacing.isDefault = b;
		changed();
	}

	public double getTickSpacing() { return tickSpacing.value; }
	public void setTickSpacing(double value)
	{
		tickSpacing.value = value;
		tickSpacing.isDefault = false;
		changed();
	}
	public boolean getTickSpacingIsDefault() { return tickSpacing.isDefault; }
	public void setTickSpacingIsDefault(boolean b)
	{
		if (tickSpacing.isDefault == b) return;
		tickSpacing.isDefault = b;
		changed();
	}

	public double getGridSpacing() { return gridSpacing.value; }
	public void setGridSpacing(double value)
	{
		gridSpacing.value = value;
		gridSpacing.isDefault = false;
		changed();
	}
	public boolean getGridSpacingIsDefault() { return gridSpacing.isDefault; }
	public void setGridSpacingIsDefault(boolean b)
	{
		if (gridSpacing.isDefault == b) return;
		gridSpacing.isDefault = b;
		changed();
	}

	public int getPrecision() { return precision.value; }
	public void setPrecision(int value)
	{
		precision.value = value;
		precision.isDefault = false;
		changed();
	}
	public boolean getPrecisionIsDefault() { return precision.isDefault; }
	public void setPrecisionIsDefault(boolean b)
	{
		if (precision.isDefault == b) return;
		precision.isDefault = b;
		changed();
	}

	/** Whether numbers are padded with zeros to the precision's number of decimals. */
	public boolean isDecimalPadded() { return decimalPadded; }

	//
	// Placement
	//

	public int getPlacement() { return placement.value; }
	public void setPlacement(int value)
	{
		placement.value = value;
		placement.isDefault = false;
		changed();
	}

	/** Places this axis at the origin of the given axis. */
	public void setPlacement(JCAxis axis)
	{
		placementAxis = axis;
		setPlacement(ORIGIN);
	}

	/** Places this axis at the given value of the given axis. */
	public void setPlacement(JCAxis axis, double value)
	{
		placementAxis = axis;
		placementLocation = value;
		setPlacement(VALUE_ANCHORED);
	}

	public boolean getPlacementIsDefault() { return placement.isDefault; }
	public void setPlacementIsDefault(boolean b)
	{
		if (placement.isDefault == b) return;
		placement.isDefault = b;
		// Returning to default resets the value: AUTOMATIC for other chart types, ORIGIN for an
		// area or bar x axis, MIN for its y axis.
		if (b) placement.value = !filledType() ? AUTOMATIC : isPrimary ? ORIGIN : MIN;
		changed();
	}

	/**
	 * Whether the chart type is area or bar, whose default placements (set by
	 * ChartDataView.setChartType) put the x axis at the y origin, the y axis at min and the y
	 * origin at zero.
	 */
	private boolean filledType()
	{
		return chartType == JCChart.AREA || chartType == JCChart.BAR || chartType == JCChart.STACKING_BAR || chartType == JCChart.STACKING_AREA;
	}

	public JCAxis getPlacementAxis() { return placementAxis; }
	public void setPlacementAxis(JCAxis axis)
	{
		placementAxis = axis;
		changed();
	}

	public double getPlacementLocation() { return placementLocation; }
	public void setPlacementLocation(double value)
	{
		placementLocation = value;
		changed();
	}

	//
	// Annotation
	//

	public int getAnnotationMethod() { return annotationMethod; }
	public void setAnnotationMethod(int method)
	{
		// Only methods 0 to 3 are accepted.
		if (method < VALUE || method > POINT_LABELS)
			throw new IllegalArgumentException("Invalid annotation method");
		annotationMethod = method;
		changed();
	}

	public int getAnnotationRotation() { return annotationRotation; }
	public void setAnnotationRotation(int rotation)
	{
		annotationRotation = rotation;
		changed();
	}

	public int getGap() { return gap; }
	public void setGap(int gap)
	{
		this.gap = gap;
		changed();
	}

	public int getTickLength() { return tickLength; }
	public void setTickLength(int tickLength)
	{
		this.tickLength = tickLength;
		changed();
	}

	public JCValueLabel[] getValueLabels()
	{
		// A new array is made on each call, but the labels in it are shared.
		JCValueLabel[] a = new JCValueLabel[valueLabels.size()];
		valueLabels.copyInto(a);
		return a;
	}
	public void setValueLabels(JCValueLabel[] labels)
	{
		// null clears the labels. Later changes to the caller's array don't reach the axis.
		valueLabels = new Vector();
		if (labels != null)
			for (int i = 0; i < labels.length; i++)
				valueLabels.add(labels[i]);
		changed();
	}

	public Date getTimeBase()
	{
		// With no base set, time 0 of java.util.Date is used.
		if (timeBase == null)
			timeBase = new Date(0);
		return timeBase;
	}
	public void setTimeBase(Date base)
	{
		timeBase = base;
		changed();
	}

	public long getTimeUnit() { return timeUnit; }
	public void setTimeUnit(long unit)
	{
		timeUnit = unit;
		changed();
	}

	/** The SimpleDateFormat pattern of time labels; by default one that suits the time unit. */
	public String getTimeFormat()
	{
		if (timeFormatIsDefault || timeFormat == null) {
			// The pattern is chosen by the unit. Example: HOURS gives "MMM d HH:mm" and WEEKS
			// gives "MMM d".
			if (timeUnit < MINUTES) return "HH:mm:ss";
			if (timeUnit < HOURS) return "HH:mm";
			if (timeUnit < DAYS) return "MMM d HH:mm";
			if (timeUnit < MONTHS) return "MMM d";
			if (timeUnit < YEARS) return "MMM yy";
			return "yyyy";
		}
		return timeFormat;
	}
	public void setTimeFormat(String format)
	{
		timeFormat = format;
		timeFormatIsDefault = false;
		changed();
	}
	public boolean getTimeFormatIsDefault() { return timeFormatIsDefault; }
	public void setTimeFormatIsDefault(boolean b)
	{
		timeFormatIsDefault = b;
		changed();
	}

	//
	// Flags
	//

	public boolean isLogarithmic() { return logarithmic; }
	public void setLogarithmic(boolean b)
	{
		if (logarithmic == b) return;
		logarithmic = b;
		changed();
	}

	public boolean isReversed() { return reversed; }
	public void setReversed(boolean b)
	{
		if (reversed == b) return;
		reversed = b;
		changed();
	}

	public boolean isVertical() { return vertical; }
	public void setVertical(boolean b)
	{
		if (vertical == b) return;
		vertical = b;
		changed();
	}

	public boolean isEditable() { return editable; }
	public void setEditable(boolean b) { editable = b; }

	public boolean isGridVisible() { return gridVisible; }
	public void setGridVisible(boolean b)
	{
		gridVisible = b;
		// This uses flag 1 rather than changed(), since the grid doesn't alter the layout and the
		// annotations stay cached.
		setChanged(true, 1);
	}

	public JCChartStyle getGridStyle()
	{
		if (gridStyle == null) {
			// grid lines start in the axis colour
			gridStyle = new JCChartStyle();
			// With no foreground yet, the line style keeps its own colour.
			if (getForeground() != null)
				gridStyle.getLineStyle().setColor(getForeground());
		}
		return gridStyle;
	}
	public void setGridStyle(JCChartStyle style)
	{
		gridStyle = style;
		setChanged(true, 1);
	}

	public JCAxisTitle getTitle() { return title; }

	/** The formula tying this axis to an originator axis; made on first use. */
	public JCAxisFormula getFormula()
	{
		// A new formula does nothing until it has an originator other than this axis
		// (followsFormula).
		if (formula == null)
			formula = new JCAxisFormula(this);
		return formula;
	}

	public String toString()
	{
		return (name == null) ? super.toString() : name;
	}
}
