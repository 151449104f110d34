package com.klg.jclass.chart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.Locale;

/**
 *The base class used to represent regions within a chart.
 *
 *The insets are used by this class only 
 *while handling a getDrawingArea() call to set up the drawing area.
 *The insets are not considered when drawing this base class.
 **/
public class ChartInteriorRegion extends TrackChange implements Drawable, Serializable {
protected Insets insets = new Insets(0,0,0,0);
/**
 * All four geometry values start as derived zeros, so setBounds can place the region until a
 * caller fixes a value through setLeft, setTop, setWidth or setHeight.
 */
protected DerivedInt left = new DerivedInt(0, true);
protected DerivedInt top = new DerivedInt(0, true);
protected DerivedInt width = new DerivedInt(0, true);
protected DerivedInt height = new DerivedInt(0, true);
protected Font font = null;
protected String name = null;
protected Color foreground = null;
protected Color background = null;
protected JCChart parentChart = null;
protected ChartRegion parentRegion = null;
protected boolean visible = true;
protected boolean updateParent = true;
/**
 * Set by any of the four set...IsDefault methods and cleared by the next sizeChanged() call, which
 * then reports a change once.
 */
protected boolean dimIsDefaultChangedToTrue = false;
protected boolean inUpdate = false;
protected boolean needsRepaint = true;
protected boolean transparent = true;

// the JCChartNumberFormat
private transient JCChartNumberFormat numberFormatter = null;
protected boolean numberLocalization = true;
protected boolean groupingUsed = false;

 /**
 * Constructs a new ChartInteriorRegion.
 */
public ChartInteriorRegion()
{
}

 /**
 * Constructs a new ChartInteriorRegion.
 * @param region The parent region for this ChartInteriorRegion.
 */
public ChartInteriorRegion(ChartRegion region)
{
    this.setParentRegion(region);
    if(region != null)
    {
        this.setParentChart((JCChart) region.getParent());
    }
}

 /**
 * Constructs a new ChartInteriorRegion with the specified parent
 * which is used to determine all of the heirarchical
 * links needed.
 * @param chart the parent chart for this ChartInteriorRegion.
 */
public ChartInteriorRegion(JCChart chart)
{
    this.setParentChart(chart);
}

 /**
  * Draws the ChartInteriorRegion.
  * Draws the ChartInteriorRegion in the graphics context
  * defined by <code>g</code>.
  * @param g the graphics context.
  */
 public void draw(Graphics g)
 {
     if (!visible) return;
     if (g == null) return;
     if (parentChart == null) return;
     // A transparent region paints nothing here, and it also skips the parent-chart fill below.
     if (transparent) return;
     // With no local background, getBackground() already falls back to the parent chart's color,
     // so this branch only fills when that color is non-null.
     if (getBackground() == null)
     {
         if (parentChart != null)
         {
             if (parentChart.getBackground() != null)
             {
                 g.setColor(parentChart.getBackground());
                 g.fillRect(left.value, top.value,
      width.value, height.value);
             }
         }
     }
     else
     {
         g.setColor(getBackground());
         g.fillRect(left.value, top.value, width.value, height.value);
     }
 }
 /**
  * Gets the background color.
  * @return the background color.
  */
 public Color getBackground()
 {
     // Unset colors come from the parent chart. The result is null when the chart is null too.
     return ((background == null) ? ((parentChart == null)? null : parentChart.getBackground()) : background);
 }

 /**
  * Gets the drawing area for this region.
  * The drawing area is defined to be the area within the insets.
  * @return the drawing area defined by the inset rectangle.
  */
 public Rectangle getDrawingArea()
 {
     Rectangle bounds = new Rectangle();
     getDrawingArea(bounds);
     return bounds;
 }

 /**
  * Gets the drawing area for this region.
  * The drawing area is defined to be the area within the insets.
  * @param bounds the drawing area is returned in the specified Rectangle.
  */
 public void getDrawingArea(Rectangle bounds)
 {
     // The width and height are clamped at 0. For example, a width of 4 with left and right insets
     // of 3 each gives 0, not -2.
     bounds.setBounds(insets.left+left.value, insets.top+top.value,
         Math.max(0, size().width-(insets.left+insets.right)),
         Math.max(0, size().height-(insets.top+insets.bottom)));
 }

	/**
	 * Gets the current font.
	 * @return the current font.
	 */
	public Font getFont() {
	   return ((font == null)? ((parentChart == null)? null : parentChart.getFont()) : font);
	}

 /**
  * Gets the foreground color.
  * @return the foreground color.
  */
 public Color getForeground()
 {
     return ((foreground == null)? ((parentChart == null)? null : parentChart.getForeground()) : foreground);
 }

 /**
  * Gets a graphics context.
  * @return a <code>Graphics</code> context for the chart area.
  */
 Graphics getGraphics()
 {
     return ((parentChart == null)? null : parentChart.getGraphics());
 }
/**
 * Returns whether grouping separators are used in number formatting.
 *
 * @return grouping used.
 */
public boolean getGroupingUsed() {
        return groupingUsed;
}
/**
 * Gets the height in pixels.
 * @return the height in pixels.
 */
public int getHeight() {
    return height.value;
}

 /**
 * Returns whether <code>height</code> is derived value.
 * @return whether <code>height</code> is derived value.
 * @see #setHeightIsDefault
 */
public boolean getHeightIsDefault() {
    return height.isDefault;
}

 /**
  * Gets the insets for this region.
  * @return the insets for this region.
  */
 public Insets getInsets()
 {
     return insets;
 }

 /**
 * This getter gets the left field value.
 * @return the <code>left</code> value.
 */
public int getLeft() {
	return left.value;
}

 /**
 * Returns whether <code>left</code> is derived value.
 * @return whether <code>left</code> is derived value.
 * @see #setLeftIsDefault
 */
public boolean getLeftIsDefault() {
    return left.isDefault;
}

 /**
 * This getter gets the name field value.
 * @return the <code>name</code> value.
 */
public String getName() {
	return name;
}

 /**
 * Get the number formatter associated with this region.
 * @return the NumberFormatter for this region.
 */
public JCChartNumberFormat getNumberFormatter()
{
	// Built on first use. The field is transient, so after deserialization it is null and gets
	// rebuilt here.
	if(this.numberFormatter == null) {
            numberFormatter = new JCChartNumberFormat(this);
        }
	return numberFormatter;
}
/**
 * Returns whether number localization is on.
 * <p>Number localization consists of converting numbers in strings to the current locale. 
 * The default value is true.
 *
 * @return number localization
 */
public boolean getNumberLocalization() {
	return numberLocalization;
}

 /**
 * Gets the parentChart field.
 * @return the parent chart control.
 */
public JCChart getParentChart() {
    return parentChart;
}

 /**
 * Gets the parentRegion field.
 * @return the parent chart region.
 */
public ChartRegion getParentRegion() {
    return parentRegion;
}

 /**
  * Returns the current width and height of the component
  * in a <TT>Dimension</TT> object. Rather than using this method
  * directly, the preferred method of obtaining component dimensions
  * is either to use the <TT>getWidth()</TT> and <TT>getHeight()</TT> methods to
  * obtain the decoupled dimensions or to use <TT>size()</TT> to get
  * the original <TT>Dimension</TT> object that you can reuse.
  * @return the current width and height of the component.
  * @see #getWidth
  * @see #getHeight
  * @see java.awt.Component#getSize
  */
 public Dimension getSize() {
     return new Dimension(width.value, height.value);
 }

 /**
 * This getter gets the top field value.
 * @return the <code>top</code> value.
 */
public int getTop() {
	return top.value;
}

 /**
 * Returns whether <code>top</code> is derived value.
 * @return whether <code>top</code> is derived value.
 * @see #setTopIsDefault
 */
public boolean getTopIsDefault() {
    return top.isDefault;
}

 /**
  * Gets the width in pixels.
  * @return the width in pixels.
  */
public int getWidth() {
    return width.value;
}

 /**
 * Returns whether <code>width</code> is derived value.
 * @return whether <code>width</code> is derived value.
 * @see #setWidthIsDefault
 */
public boolean getWidthIsDefault() {
    return width.isDefault;
}

/**
  * Hides the ChartInteriorRegion.
  * @see #show
  */
 public void hide()
 {
     // Hiding a region that is already hidden does not force a chart repaint.
     if (!visible) return;
    setVisible(false);

    if (parentChart != null)
        parentChart.repaint();
 }

 /**
  * Gets the insets for this region.
  * @return The insets for this region.
  */
 public Insets insets()
 {
     return insets;
 }

 /**
  * Gets whether the specified point is inside this chart region.
  * @param x the x coordinate of the point to check.
  * @param y the y coordinate of the point to check.
  * @return whether the specified point is inside this chart region.
  */
 public boolean inside(int x, int y) {
     return getDrawingArea().contains(x, y);
 }

 /**
 * Getter for visible field.
 * @return the ChartInteriorRegion's visible value.
 */
 public boolean isVisible()
 {
     return visible;
 }

 /**
  * Gets the current location of the component in
  * a <TT>Point</TT> object. Rather than using this method
  * directly, the preferred method of obtaining the location
  * of a component is either to use the <TT>getLeft()</TT> and <TT>getTop()</TT> methods to
  * obtain the decoupled values or to use <TT>location()</TT> to get
  * the original <TT>Point</TT> object that you can reuse.
  * @return the current location.
  * @see #getLeft
  * @see #getTop
  * @see java.awt.Component#getLocation
  */
 public Point location()
 {
     return new Point(left.value, top.value);
 }

 /**
  * Returns the preferred size of this component.
  * The preferred size is a tentative dimension value, the desired
  * width and height, not necessarily for the actual size.
  *
  * @return A Dimension object describing the size needed
  *         for this component to operate properly.
  * @see #repaint
  * @see #setVisible
  */
 public Dimension preferredSize() {
     Dimension dim = new Dimension();

     // An explicit width counts whole. A derived width counts only the insets, so it starts from
     // left + right.
     if (!width.isDefault) {
         dim.width += width.value;
     } else {
         dim.width = insets.left + insets.right;
     }

     if (!height.isDefault) {
         dim.height += height.value;
     } else {
         dim.height += insets.top + insets.bottom;
     }

     return(dim);
 }

/**
This method is meant to recalculate the size of the ChartInteriorRegion.
 */
public void recalc()
{
}

 /**
  * Repaints the ChartInteriorRegion within the graphics context.
  * Repaints the ChartInteriorRegion within the parent JCChart.
  */
 public void repaint()
 {
     // A region inside a ChartRegion leaves all painting to that parent, so only a region with no
     // parent region draws itself.
     if (parentRegion != null)
     {
         parentRegion.repaint();
         return;
     }
     if (parentChart == null) return;
     Graphics gdi = null;

     // gdi is always null at this point, so the chart's graphics are always fetched. If none are
     // available, a full chart repaint is queued instead.
     if (gdi == null)
     {
         gdi = parentChart.getGraphics();
         if (gdi == null)
         {
             parentChart.repaint();
             return;
         }
     }

     Rectangle r = new Rectangle(left.value, top.value, width.value, height.value);
     // Clipping to the region's own rectangle keeps draw() from touching anything outside it.
     gdi.clipRect(r.x, r.y, r.width, r.height);
     draw(gdi);
 }

/**
 * Sets the background color.
 * @param background the background color.
 */
public void setBackground(Color background)
{
    if (background == this.background) return;
    this.background = background;
    // Flag 2 makes updateParent invalidate and revalidate the chart, not only repaint it.
    setChanged(true, 2);
}

 /**
  * Sets the bounds of the component in the parent coordinates.
  * Only values that are still derived are changed.
  * @param left the x value of the component's left side.
  * @param top the y value of the component's top side.
  * @param width the width of the component.
  * @param height the height of the component.
  */
 public void setBounds(int left, int top, int width, int height)
 {
     // Only derived values move. A value fixed through a setter keeps its explicit setting.
     if (this.left.isDefault)
     {
         this.left.value = left;
     }
     if (this.top.isDefault)
     {
         this.top.value = top;
     }
     if (this.width.isDefault)
     {
         this.width.value = width;
     }
     if (this.height.isDefault)
     {
         this.height.value = height;
     }
 }

 /**
  * Sets the changed flag.
  * @param changed whether this object has changed.
  * @param flag The change flag.
  */
 public void setChanged(boolean changed, int flag) {
    // Propagates only when the state flips or these flag bits are not yet all set, so repeated
    // identical calls do no extra work.
    if ((changed != getChanged()) || !getChanged(flag)) {
        if (parentRegion != null) {
            // The false argument makes the parent record the flag without running its own
            // updateParent. This region's updateParent below does the chart update once.
            parentRegion.setChanged(changed, flag, false);
        }
        super.setChanged(changed, flag);
    }

    // The chart is notified on every true change, even when the flag was already set. Setting
    // updateParent to false suppresses this.
    if (changed && (parentChart != null) && updateParent) {
        updateParent(flag);
    }
}

    @Override
    public void setChanged(boolean changed, int flag, boolean childChanged) {
        if (parentRegion != null) {
            parentRegion.setChanged(changed, flag, false);
        }
        super.setChanged(changed, flag, childChanged);
    }

/**
 * Sets the current font.
 * @param font the font to change.
 */
public void setFont(Font font) {
	if(font == this.font)
         return; 

	this.font = font;
        // A font change on a region that has not been laid out (width 0) is not reported. Its size
        // is worked out once layout runs.
        if (getWidth() > 0)
            setChanged(true, 2);  
}

/**
 * Sets the foreground color.
 * @param foreground the foreground color.
 */
public void setForeground(Color foreground)
{
    if (foreground == this.foreground) return;
    this.foreground = foreground;
    setChanged(true, 2);
}
/**
 * Method to call to turn grouping usage on or off.
 *
 * @param groupingUsed grouping used 
 */
public void setGroupingUsed(boolean groupingUsed) {
    if(this.groupingUsed == groupingUsed) {
        return;
    }
    this.groupingUsed = groupingUsed;
    
    setChanged(true, 2);    
}

/**
 * Sets the height in pixels.
 * @param height the height in pixels.
 */
public void setHeight(int height) {
    if (this.height.value == height) return;
    this.height.value = height;
	this.height.isDefault = false;

    setChanged(true, 2);        
}

 /**
 * Specifies whether <code>height</code> is derived value.
 * @param heightIsDefault whether <code>height</code> is derived value.
 * @see #getHeightIsDefault
 */
public void setHeightIsDefault(boolean heightIsDefault) {
    if (height.isDefault == heightIsDefault) return;
    height.isDefault = heightIsDefault;
    // This field records only the latest toggle, so setting any flag back to false clears a
    // pending true from another value.
    dimIsDefaultChangedToTrue = heightIsDefault;

    setChanged(true, 2);    
}

 /**
  * Sets the insets for this region.
  * @param insets the insets for this region.
  */
 public void setInsets(Insets insets)
 {
     // The insets object is kept as given, without a copy, and the change is always reported even
     // if the value is the same.
     this.insets = insets;
     setChanged(true, 2);
 }

 /**
 * This setter sets the left field value.
 * @param left the new <code>left</code> value.
 */
public void setLeft(int left) {
    if (this.left.value == left) return;
    this.left.value = left;
	this.left.isDefault = false;

    // Position changes use flag 10, which includes bit 8, so updateParent invalidates the chart
    // the same way size changes do.
    setChanged(true, 10);    
}

 /**
 * Specifies whether <code>left</code> is derived value.
 * @param leftIsDefault whether <code>left</code> is derived value.
 * @see #getLeftIsDefault
 */
public void setLeftIsDefault(boolean leftIsDefault) {
    if (left.isDefault == leftIsDefault) return;
    left.isDefault = leftIsDefault;
    dimIsDefaultChangedToTrue = leftIsDefault;


    setChanged(true, 10);
}

 /**
  * Moves this component to a new location. The top-left corner of
  * the new location is specified by the <TT>left</TT>
  * and <TT>top</TT> parameters in the parent's coordinate
  * space. This method changes the position of this component.
  * @param left the new x-coordinate of this component.
  * @param top the new y-coordinate of this component.
  */
 public void setLocation(int left, int top)
 {
         setBounds(left, top, width.value, height.value);
 }

 /**
 * This setter sets the name field value.
 * @param name the new <code>name</code> value.
 */
public void setName(String name) {
	this.name = name;
}

 /**
 * Sets the locale that number formatting is done with.
 * @param loc the locale, such as Locale.French
 */
public void setNumberFormatterLocale(Locale loc) {
     JCChartNumberFormat nf = getNumberFormatter();
     nf.setNumberFormatterLocale(loc);
     setChanged(true, 2);
   }
/**
 * Method to call to turn number localization on or off.
 *
 * @param numberLocalization number localization
 */
public void setNumberLocalization(boolean numberLocalization) {
        if(numberLocalization == this.numberLocalization) {
            return;
        }
        // No change is reported, so the new setting shows only after some other change triggers a
        // redraw.
        this.numberLocalization = numberLocalization;
}

 /**
 * Sets the parentChart field.
 * @param chart the parent chart control.
 */
public void setParentChart(JCChart chart)
{
    this.parentChart = chart;
}

 /**
 * Sets the parentRegion field.
 * @param region the parent chart region.
 */
public void setParentRegion(ChartRegion region)
{
    this.parentRegion = region;
}

 /**
  * Resizes this component so that it has width <code>width</code>
  * and height <code>height</code>.
  * @param width the new width of this component in pixels.
  * @param height the new height of this component in pixels.
  */
 public void setSize(int width, int height) {
     // Insets are added to the requested content size. For example, setSize(100, 20) with insets
     // of 2 on every side asks for 104 x 24. Only derived values change.
     setBounds(left.value, top.value, width+insets.left+insets.right,
         height+insets.top+insets.bottom);
 }

 /**
 * This setter sets the top field value.
 * @param top the new <code>top</code> value.
 */
public void setTop(int top) {
    if (this.top.value == top) return;
    this.top.value = top;
	this.top.isDefault = false;

    setChanged(true, 10);    
}

 /**
 * Specifies whether <code>top</code> is derived value.
 * @param topIsDefault whether <code>top</code> is derived value.
 * @see #getTopIsDefault
 */
public void setTopIsDefault(boolean topIsDefault)
{
    if (top.isDefault == topIsDefault) return;
    top.isDefault = topIsDefault;
    dimIsDefaultChangedToTrue = topIsDefault;


    setChanged(true, 10);
}

 /**
 * Makes the ChartInteriorRegion visible or invisible.
 * @param visible visibility flag, passing false hides object.
 */

 public void setVisible(boolean visible)
 {
     if (this.visible == visible) return;
     this.visible = visible;
     
     setChanged(true, 2);        
 }

/**
 * Sets the width in pixels.
 * @param width the width in pixels.
 */
public void setWidth(int width) {
    if (this.width.value == width) return;
    this.width.value = width;
	this.width.isDefault = false;

    setChanged(true, 2);        
}

 /**
 * Specifies whether <code>width</code> is derived value.
 * @param widthIsDefault whether <code>width</code> is derived value.
 * @see #getWidthIsDefault
 */
public void setWidthIsDefault(boolean widthIsDefault) {
    if (width.isDefault == widthIsDefault) return;
    width.isDefault = widthIsDefault;
    dimIsDefaultChangedToTrue = widthIsDefault;

    setChanged(true, 2);
}

 /**
  * Shows the ChartInteriorRegion.
  * @see #hide
  */
public void show()
{
    setVisible(true);
    if (parentChart != null)
        parentChart.repaint();
}

 /**
  * Returns the current width and height of the component
  * in a <TT>Dimension</TT> object. Rather than using this method
  * directly, the preferred method of obtaining component dimensions
  * is either to use the <TT>getWidth()</TT> and <TT>getHeight()</TT> methods to
  * obtain the decoupled dimensions or to use <TT>size()</TT> to get
  * the original <TT>Dimension</TT> object that you can reuse.
  * @return The current width and height of the component.
  * @see #getWidth
  * @see #getHeight
  */
 public Dimension size() {
     return new Dimension(width.value, height.value);
 }

 /**
  * This method determines whether the size and location values have
  * been set to defaults.
  */
public boolean sizeChanged() {
    if (dimIsDefaultChangedToTrue) {
        dimIsDefaultChangedToTrue = false;
        return true;
    }

    // location() and size() read the same fields as the getters, so after the flag check this
    // comparison always gives false.
    if ( (getLeft() == location().x) &&
         (getTop() == location().y) &&
         (getWidth() == size().width) &&
         (getHeight() == size().height)) {
        return(false);
    } else {
        return(true);
    }
}

/**
 * Reports inter-object changes to the parent.  Layout-affecting flags
 * invalidate the chart; other flags only repaint it.
 */
public void updateParent(int flag)
{
    JCChart chart = getParentChart();
    if (chart != null)
    {
            // Bits 2 and 8 affect layout, so both the chart and its chart area are invalidated.
            // Bit 1 alone only repaints. When the chart is batched, validation and repaint are
            // left to the batch.
            if (((flag & 2) > 0) 
            || ((flag & 8) > 0))
            {
                chart.invalidate();
                chart.getChartArea().invalidate();
                if (!chart.isBatched())
                {
                    chart.validate();
                    chart.repaint();
                }
            }
            else if ((flag & 1) > 0)
            {
                if (!chart.isBatched())
                {
                    chart.repaint();
                }
            }
    }
}
}
