package com.klg.jclass.chart;

import com.klg.jclass.util.JCNumberUtil;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

/** 
 * Stores Line drawing attributes for class JCChart  
 */
public class JCLineStyle extends JCStyle {
    /**
     * Join and cap values are passed straight to BasicStroke, so they must be BasicStroke JOIN_*
     * and CAP_* constants.
     */
    protected int	join	    = BasicStroke.JOIN_MITER;
    protected int	cap	    = BasicStroke.CAP_BUTT;
    protected int	pattern	    = SOLID;
    protected int	width	    = 1;
    protected int	colorIndex;
    protected Color	color	    = null;

    /**
     * This line style is displayed as no line at all.
     */
    public static final int	    NONE	= 0;

    /** 
     * This line style is a solid (not dotted or dashed) line.
     * @see #setPattern
     */
    public static final int	    SOLID	= 1;

    /**
     * This line style is displayed as a long-dash pattern.
     * @see #setPattern
     */
    public static final int	    LONG_DASH	= 2;

    /**
     * This line style is displayed as a short-dash pattern.
     * @see #setPattern
     */
    public static final int	    SHORT_DASH	= 3;

    /**
     * This line style is displayed as a long-short-long pattern.
     * @see #setPattern
     */
    public static final int	    LSL_DASH	= 4;

    /**
     * This line style is displayed as a dash-dot pattern.
     * @see #setPattern
     */
    public static final int	    DASH_DOT	= 5;

    /**
     * This line style is displayed as a custom pattern.
     */
    public static final int	    CUSTOM	= 6;

    /**
     * An array of dash and space settings for the <b>LONG_DASH</b> pattern.
     */
    public static final float[]    LONG_DASH_ARRAY= {10.f, 10.f};

    /**
     * An array of dash and space settings for the <b>SHORT_DASH</b> pattern.
     */
    public static final float[]    SHORT_DASH_ARRAY= {5.f, 10.f};

    /**
     * An array of dash and space settings for the <b>LSL_DASH</b> pattern.
     */
    public static final float[]    LSL_DASH_ARRAY= {10.f, 10.f, 5.f, 10.f};

    /**
     * An array of dash and space settings for the <b>DASH_DOT</b> pattern.
     */
    public static final float[]    DASH_DOT_ARRAY= {10.f, 10.f, 1.f, 10.f};

    /**
     * An array of dash and space settings for the <b>LONG_DASH</b> pattern
     * in legends.
     */
    public static final float[]    LEGEND_LONG_DASH_ARRAY= {5.f, 5.f};

    /**
     * An array of dash and space settings for the <b>SHORT_DASH</b> pattern
     * in legends.
     */
    public static final float[]    LEGEND_SHORT_DASH_ARRAY= {2.5f, 5.f};

    /**
     * An array of dash and space settings for the <b>LSL_DASH</b> pattern
     * in legends.
     */
    public static final float[]    LEGEND_LSL_DASH_ARRAY= {5.f, 5.f, 2.5f, 5.f};

    /**
     * An array of dash and space settings for the <b>DASH_DOT</b> pattern
     * in legends.
     */
    public static final float[]    LEGEND_DASH_DOT_ARRAY= {5.f, 5.f, 1.f, 5.f};

    /** 
     * An array of dash and space settings for a custom line pattern 
     * See the comment in the BasicStroke class for setting the dashArray.
     */
    protected float[]		    dashArray		= null;
    /**
     * Dash array for legend lines. It is kept apart from dashArray so a custom pattern can use a
     * shorter repeat in legends; when none is given it holds the same array as dashArray.
     */
    protected float[]		    legendDashArray	= null;

    /**
     * Scratch point buffers for drawSquaredLine. They are created on first use and then reused, so
     * two threads must not draw with one style at the same time.
     */
    int[]   xp  = null;
    int[]   yp  = null;

    /**
     * Construct a new JCLineStyle object.
     *
     * @param width The width, in pixels, of the line.
     * @param color The color of the line.
     * @param pattern The pattern of the line.  (Solid, Dash, etc.)
     */
    public JCLineStyle(int width, Color color, int pattern) {
	super();
	this.width	= width;
	this.color	= color;
	this.pattern	= pattern;
	this.join	= BasicStroke.JOIN_MITER;
	this.cap	= BasicStroke.CAP_BUTT;
	// Copies the built-in dash arrays for the chosen pattern. Without this step a dashed pattern
	// would keep null arrays.
	updateDashArray();
    }

    public JCLineStyle(int width, Color color, int pattern, int cap, int join) {
	this(width, color, pattern, cap, join, null, null);
    }

    /**
     * A null legendDashStyle falls back to dashStyle. For a non-CUSTOM pattern, updateDashArray
     * then replaces both arrays with the built-in ones.
     */
    public JCLineStyle(int width, Color color, int pattern, 
	    int cap, int join, float[] dashStyle, float[] legendDashStyle) 
    {
	super();
	this.width      = width;
	this.color      = color;
	this.pattern    = pattern;
	this.cap	= cap;
	this.join	= join;

	this.dashArray	    = dashStyle;
	if (legendDashStyle != null) {
	    this.legendDashArray    = legendDashStyle;
	} else {
	    this.legendDashArray    = dashStyle;
	}
	updateDashArray();
    }

    /**
     * Draws a line with line end points (x1, y1) and (x2, y2). The line will
     * follow the current settings for this JCLineStyle.
     *
     * @param g the graphics context
     * @param   x1   the first point's <i>x</i> coordinate.
     * @param   y1   the first point's <i>y</i> coordinate.
     * @param   x2   the second point's <i>x</i> coordinate.
     * @param   y2   the second point's <i>y</i> coordinate.
     */
        public void draw(Graphics g, int x1, int y1, int x2, int y2) {
	draw(g, x1, y1, x2, y2, null);
    }

    /**
     * Returns without drawing when updateGraphics declines, which happens for NONE or a width of 0
     * or less. The override color c is set after the style color, so c wins; null keeps the style
     * color.
     */
    public void draw(Graphics g, int x1, int y1, int x2, int y2, Color c) {
	if (updateGraphics(g)) {
	    if (c != null && !g.getColor().equals(c)) {
		g.setColor(c);
	    }
	    drawLine(g, x1, y1, x2, y2);
	    // Puts the stroke back to width 1 so later drawing on g is not dashed or thick.
	    resetGraphics(g);
	}
    }

    /* 
     * Method defined for more granular control over drawing lines.
     */
    public void drawLine(Graphics g, int x1, int y1, int x2, int y2) {
	g.drawLine(x1, y1, x2, y2);
    }  

    /**
     * Draws the outline of the specified rectangle. The left and right edges
     * are at <i>x</i> and <i>x + width</i>, the top and bottom edges at
     * <i>y</i> and <i>y + height</i>.
     * <p>
     * 
     * The rectangle is drawn using the color, width and pattern of this
     * JCLineStyle.
     *
     * @param g the graphics context
     * @param   x   the <i>x</i> coordinate of the rectangle to be drawn.
     * @param   y   the <i>y</i> coordinate of the rectangle to be drawn.
     * @param   width   the width of the rectangle to be drawn.
     * @param   height   the height of the rectangle to be drawn.
     */
    public void drawRect(Graphics g, int x, int y, int width, int height) {
	if (updateGraphics(g)) {
	    g.drawRect(x, y, width, height);
	    resetGraphics(g);
	}
    }

    /**
     * Draws a thick line as filled shapes instead of a wide stroke. ymin and ymax are the clip
     * bounds on the axis the flag selects. When flag is set they act as x bounds. A width of 1
     * takes the plain drawLine path and is never clipped.
     */
    public void drawSquaredLine(Graphics g, int x1, int y1, int x2, int y2,
	    boolean flag, int px2offset, int ymin, int ymax) {
	if (width == 1) {
	    g.drawLine(x1, y1, x2, y2);
	} else {
	    if (x1 == x2) {
		int y = Math.min(y1, y2);
		int	h = Math.abs(y2-y1);
		if (!flag) {
		    // The rectangle is centred on x1. For width 4 it covers x1-2 to x1+1. h+1 includes
		    // both end pixels.
		    g.fillRect(x1-width/2, y, width, h+1);
		} else {
		    int w=width;
		    int x = x1-width/2;
		    // Only one side is trimmed. A line wider than the whole range keeps its overflow on
		    // the right.
		    if (x < ymin) {	// ymin = xmin
			w -= (ymin-x);
			x = ymin;
		    } else if ((x+w) > ymax) { // ymax = xmax
			w -= ((x+w)-ymax);
		    }
		    g.fillRect(x, y, w, h+1);
		}
	    } else if (y1 == y2) {
		int x = Math.min(x1, x2);
		int	w = Math.abs(x2-x1);
		if (!flag) {
		    int h=width;
		    int y = y1-width/2;
		    if (y < ymin) {
			h -= (ymin-y);
			y = ymin;
		    } else if ((y+h) > ymax) {
			h -= ((y+h)-ymax);
		    }
		    g.fillRect(x, y, w, h);
		} else {
		    g.fillRect(x, y1-width/2, w, width);
		}
	    }
	    else {
		// Diagonal case: a four-point band around the segment.
		if (xp == null || yp == null) {
		    xp  = new int[4];
		    yp  = new int[4];
		}
		int ypos;
		int yend, ystart;
		if (!flag) {
		    // ystart plus yend always equals width, so the band is width pixels thick. For width 5
		    // that is 2 below and 3 above; for width 4 it is 2 and 2.
		    ystart  = width/2;
		    yend    = (1+width)/2;
		    xp[0]   = x1;   yp[0] = y1+ystart;
		    xp[1]   = x2;   yp[1] = y2+ystart;
		    xp[2]   = x2;   yp[2] = y2-yend;
		    xp[3]   = x1;   yp[3] = y1-yend;
		    for (int i=0;i<4;i++) {
			int off = 0;
			// Points 1 and 2 belong to the second endpoint, so their clip bounds are shifted by
			// px2offset.
			if (i == 1 || i==2) {
			    off = px2offset;
			}
			ypos = yp[i];
			if (ypos < (ymin+off)) {
			    yp[i]   = ymin+off;
			}
			else if (ypos > (ymax+off)) {
			    yp[i] = ymax+off;
			}
		    }
		} else {
		    int xpos;
		    ystart  = width/2;
		    yend    = (1+width)/2;
		    xp[0]   = x1+ystart;   yp[0] = y1;
		    // The second endpoint is extended by one row, so the end pixel is covered as with h+1
		    // above.
		    xp[1]   = x2+ystart;   yp[1] = y2+1;
		    xp[2]   = x2-yend;   yp[2] = y2+1;
		    xp[3]   = x1-yend;   yp[3] = y1;
		    for (int i=0;i<4;i++) {
			int off = 0;
			if (i == 1 || i==2) {
			    off = px2offset;
			}
			xpos = xp[i];
			if (xpos < (ymin+off)) { // ymin = xmin
			    xp[i]   = ymin+off;
			}
			else if (xpos >= (ymax+off)) { // ymax = xmax
			    xp[i] = ymax+off;
			}
		    }
		}
		g.fillPolygon(xp, yp, 4);
	    }
	}
    }

    /**
     * Fills the specified rectangle. The left and right edges of the rectangle
     * are at <code>x</code> and <code>x&nbsp;+&nbsp;width&nbsp;-&nbsp;1</code>.
     * The top and bottom edges are at <code>y</code> and
     * <code>y&nbsp;+&nbsp;height&nbsp;-&nbsp;1</code>. The resulting
     * rectangle covers an area <code>width</code> pixels wide by 
     * <code>height</code> pixels tall. The rectangle is filled using the 
     * color of this JCLineStyle. 
     *
     * @param g the graphics context
     * @param x the <i>x</i> coordinate of the rectangle to be filled.
     * @param y the <i>y</i> coordinate of the rectangle to be filled.
     * @param width the width of the rectangle to be filled.
     * @param height the height of the rectangle to be filled.
     */
    public void fillRect(Graphics g, int x, int y, int width, int height) {
	if (updateGraphics(g)) {
	    g.fillRect(x, y, width, height);
	    resetGraphics(g);
	}
    }

    public int getCap() {
	return cap;
    }

    /**
     * Returns the color of the line.
     * 
     * @return         the color of the line.
     *
     */
    public Color getColor() {
	return color;
    }

    public int getColorIndex() {
	return colorIndex;
    }

    /**
     * Returns the custom dash array for legend lines.
     * 
     * @return         the custom dash array for legend lines.
     *
     */
    public float[] getCustomLegendPatternArray() {
	return legendDashArray;
    }

    /**
     * Returns the custom dash array for non-legend lines.
     *
     * @return         the custom dash array for non-legend lines.
     *
     */
    public float[] getCustomPatternArray() {
	return dashArray;
    }

    /**
     * Takes the next color from the chart's rotating index and advances it, wrapping at the end of
     * the table. A color too close to the plot background is skipped once. With no chart, the
     * first default color is always returned and nothing is advanced.
     */
    static Color getDefaultColor(JCChart chart) {
	Color  c;
	if (chart == null) {
	    c	= JCStyle.defaultColors[0];
	} else {
	    int	    index   = chart.getLineColorIndex();
	    c	= JCStyle.defaultColors[index++];
	    if (index >= JCStyle.defaultColors.length) {
		index   = 0;
	    }

	    if (chart != null && chart.getChartArea() != null) {
		if (JCNumberUtil.colorsNear(c, chart.getChartArea().
			getPlotArea().getBackground())) 
		{
		    // Skip color - too close to chart background.
		    c	= JCStyle.defaultColors[index++];
		    if (index >= JCStyle.defaultColors.length) {
			index   = 0;
		    }
		}
	    }

	    // Stores the advanced index so the next default line gets the next color.
	    chart.setLineColorIndex(index);
	}
	return c;
    }

    static int getDefaultPattern(JCChart chart) {
	return SOLID;
    }

    /**
     * Returns the join style for the line JOIN_MITER, JOIN_ROUND
     * or JOIN_BEVEL.
     *
     * @return         the join style for the line.
     *
     */
    public int getJoin() {
	return join;
    }

    /**
     * Returns the pattern of the line.
     * 
     * @return         the pattern of the line
     *
     */
    public int getPattern() {
	return pattern;
    }

    /**
     * Returns the width of the line.
     * 
     * @return         the width of the line.
     *
     */
    public int getWidth() {
	return width;
    }

    /**
     * Creates a default JCLineStyle.
     *
     * @param chart The JCChart that owns this line style.  (Needed for the
     * default color and pattern.)
     * 
     * @return         The newly-constructed JCLineStyle.
     *
     */
    public static JCLineStyle makeDefault(JCChart chart) {
	// getDefaultColor advances the chart's index, so colorIndex is computed afterwards as one step
	// back. Index 0 wraps to the last entry.
	JCLineStyle	s   =   
	    new JCLineStyle(1, getDefaultColor(chart), getDefaultPattern(chart));
	int	colorIndex  = 0;
	if (chart != null) {
	    colorIndex	= chart.getLineColorIndex();
	    if (colorIndex == 0) {
		colorIndex  = JCStyle.defaultColors.length-1;
	    } else {
		colorIndex--;
	    }
	}
	s.colorIndex	= colorIndex;
	return s;
    }

    /**
     * Resets the passed Graphics object back to a width of 1 for the stroke.
     *
     * @param g    The Graphics object to be reset.
     */
    public void resetGraphics(Graphics g) {
	((Graphics2D)g).setStroke(new BasicStroke(1.f));
    }

    /**
     * Sets the cap style for the line.
     * 
     * @param         cap   the cap style for the line.
     * 
     */
    public void setCap(int cap)
    {
	// Unchanged values return early so no change notification is sent.
	if (cap == this.cap)
	    return;
	this.cap	= cap;
	// Need to tell the view that the contents have changed.
	setChanged(true, 17);
    }
  
    /**
     * Sets the color of the line.
     * 
     * @param         color   the color of the line.
     * 
     */
    public void setColor(Color color)
    {
	// This compares references, so an equal but distinct Color still triggers a notification.
	if (this.color == color)
	    return;
	this.color	= color;
	setChanged(true, 17);
    }

    /**
     * Sets the join style for the line.
     * 
     * @param         join   the join style for the line.
     * <p>
     * Possible values are:
     * <li>BasicStroke.JOIN_MITER
     * <li>BasicStroke.JOIN_ROUND
     * <li>BasicStroke.JOIN_BEVEL
     * 
     */
    public void setJoin(int join)
    {
	if (join == this.join)
	    return;
	this.join	= join;
	setChanged(true, 17);
    }

    /**
     * Sets the pattern of the line.
     * 
     * @param pattern   the pattern of the line.
     *
     * <p>
     * Possible values are:
     * <li>NONE
     * <li>SOLID
     * <li>LONG_DASH
     * <li>SHORT_DASH
     * <li>LSL_DASH
     * <li>DASH_DOT
     * 
     */
    public void setPattern(int pattern)
    {
	// CUSTOM is rejected here. Custom patterns are only set through setPattern(float[], float[]).
	if (pattern == this.pattern) {
	    return;
	}
	switch (pattern) {
	    case NONE:
	    case SOLID:
	    case LONG_DASH:
	    case SHORT_DASH:
	    case LSL_DASH:
	    case DASH_DOT:
		this.pattern	= pattern;
		updateDashArray();
		setChanged(true, 17);
		break;

	    default:
		throw new IllegalArgumentException(
		    "Invalid value for " + "Patter in JCLineStyle."
		    + "  Should be one of NONE, SOLID, LONG_DASH, SHORT_DASH, "
		    + "LSL_DASH or DASH_DOT");

	}
    }

    /**
     * Sets the custom pattern of the line.
     * 
     * @param		dashArray	the <b>dash</b> float array of lengths and spaces.
     * @param		legendDashArray	the <b>dash</b> float array of lengths and spaces
     *				used in legends; if null, dashArray is used.
     * 
     */
    public void setPattern(float[] dashArray, float[] legendDashArray) {
	// No updateDashArray call is made: it would leave CUSTOM arrays untouched anyway. A null
	// legend array falls back to dashArray.
	pattern	    = CUSTOM;
	this.dashArray  = dashArray;
	if (legendDashArray != null) {
	    this.legendDashArray    = legendDashArray;
	} else {
	    this.legendDashArray    = dashArray;
	}
	setChanged(true, 17);
    }

    /**
     * Sets the width of the line.
     * 
     * @param width   	    the width of the line.
     * 
     */
    public void setWidth(int width)
    {
	if (this.width == width)
	    return;
	this.width  = width;
	// A width change sends a different change code than the other setters.
	setChanged(true, 18);
    }

    private void updateDashArray() {
	switch (pattern) {
	    case NONE:
		dashArray	= null;
		legendDashArray	= null;
		break;

	    case SOLID:
		dashArray	= null;
		legendDashArray	= null;
		break;
		
	    case LONG_DASH:
		dashArray	= LONG_DASH_ARRAY;
		legendDashArray	= LONG_DASH_ARRAY;
		break;
		
	    case SHORT_DASH:
		dashArray	= SHORT_DASH_ARRAY;
		legendDashArray	= SHORT_DASH_ARRAY;
		break;
		
	    case LSL_DASH:
		dashArray	= LSL_DASH_ARRAY;
		legendDashArray	= LSL_DASH_ARRAY;
		break;
		
	    case DASH_DOT:
		dashArray	= DASH_DOT_ARRAY;
		legendDashArray	= DASH_DOT_ARRAY;
		break;
		
	    // CUSTOM keeps whatever arrays the caller supplied.
	    case CUSTOM:
		break;

	    default:
		dashArray	= null;
		legendDashArray	= null;
		break;
	}
    }

    /**
     * Updates the stroke and color for the passed Graphics object using
     * width, pattern and color settings for this JCLineStyle.
     * This influences subsequent drawing using the Graphics context(g).
     *
     */
    public boolean updateGraphics(Graphics g) {
	return updateGraphics(g, -1);
    }

    /**
     * Updates the stroke and color for the passed Graphics object using
     * width, pattern and color settings for this JCLineStyle.
     * This influences subsequent drawing using the Graphics context(g).
     *
     * @param dashOffset if positive, the dash lengths of a non-solid pattern
     * 			are rescaled relative to this value; otherwise the
     * 			dash array is used unchanged.
     */
    public boolean updateGraphics(Graphics g, int dashOffset) {
	// False means nothing should be drawn, and the Graphics is left unchanged.
	if (pattern == NONE || width <= 0) {
	    return false;
	}
	if (!g.getColor().equals(color)) {
	    g.setColor(color);	    // only change if necessary.
	}

	Graphics2D	g2  = (Graphics2D)g;
	if (pattern == SOLID) {
	    g2.setStroke(new BasicStroke((float)width, cap, join));
	} else {
	    // Rescales the pattern so one repeat plus a first dash fits dashOffset pixels. A dash that
	    // would floor below one pixel is forced to 1, and that pixel is taken out of the period.
	    // Example: {10,10} gives total 20 and period 30. With dashOffset 15, each entry is
	    // 15/30*10 = 5, giving {5,5,5}. With dashOffset 2, every entry floors to 0, so the result
	    // is {1,1,1}.
	    if (dashOffset > 0) {
		float	total	= 0;
		for (int j=0; j<dashArray.length; j++) {
		    total   += dashArray[j];
		}
		float	period  = total+dashArray[0];

		// One extra slot repeats dashArray[0] at the end.
		float[]	tDashArray  =
		    new float[dashArray.length+1];

		// Count the dashes that would scale below one pixel.
		int	    tinyCount	= 0;
		for (int j=0; j<tDashArray.length; j++) {
		    float	dashValue;
		    if (j == tDashArray.length-1) {
			dashValue   = dashArray[0];
		    } else {
			dashValue   = dashArray[j];
		    }
		    // dashOffset/period is float division because period is a float.
		    if ((float)Math.floor(dashOffset/period*dashValue) < 1.f) {
			tinyCount++;
		    }
		}

		float   newPeriod   = period - tinyCount;
		float   newOffset   = dashOffset-tinyCount;
		for (int j=0; j<tDashArray.length; j++) {
		    float	dashValue;
		    if (j == tDashArray.length-1) {
			dashValue   = dashArray[0];
		    } else {
			dashValue   = dashArray[j];
		    }

		    float   newPosition;
		    if ((float)Math.floor(dashOffset/period*dashValue) < 1.f) {
			newPosition = 1.f;
		    } else {
			newPosition = newOffset/newPeriod*dashValue;
		    }
		    tDashArray[j]   = newPosition;
		}
		// 10 is the miter limit, and the dash phase starts at 0.
		g2.setStroke(new BasicStroke((float)width, cap, join, 10.f,
		    tDashArray, 0.f));
	    } else {
		g2.setStroke(new BasicStroke((float)width, cap, join, 10.f,
		    dashArray, 0.f));
	    }
	}
	return true;
    }

} // end JCLineStyle class definition
