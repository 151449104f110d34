package com.klg.jclass.chart;

import com.klg.jclass.util.JCNumberUtil;
import com.klg.jclass.util.swing.TextRenderer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.io.Serializable;

import javax.swing.CellRendererPane;

 /**
This class represents a JCChart ChartText object. It inherits from <code>ChartInteriorRegion</code>.
 **/
public class ChartText extends ChartInteriorRegion implements Serializable
{
protected int adjust = 1;                 // Default is CENTER
protected int rotation = 0;               // Default is DEG_0
protected String text = null;

/**
 * The axis that this label is attached to.
 *
 * @see JCAxis
 */
    protected JCAxis parentAxis = null;

/**
 * Shared static renderer used by every ChartText for HTML sizing and drawing.
 */
protected static TextRenderer rendComp = new TextRenderer();
protected transient Image buffer;
  boolean isHTML = false;

public static final int LEFT = 0;
public static final int CENTER = 1;
public static final int RIGHT = 2;

public static final int DEG_0 = 0;
public static final int DEG_90 = 1;
public static final int DEG_180 = 2;
public static final int DEG_270 = 3;


 /**
 * Constructs a new ChartText.
 */
public  ChartText()
{
}

/**
 * Constructs a new ChartText with the specified parent
 * and axis which is used to determine all of the heirarchical
 * links needed.
 * @param chart the parent chart for this ChartText.
 * @param s the text of the label
 * @param axis The associated axis that this label goes with.
 */
public  ChartText(JCChart chart, String s, JCAxis axis)
{
    this.setParentAxis(axis);
    this.setText(s);
    this.setParentChart(chart);
}

 /**
 * Constructs a new ChartText.
 * @param chart the parent chart for this ChartText.
 * @param s the text of the label
 * @param region The parent region for this ChartText.
 */

public  ChartText(JCChart chart, String s, ChartRegion region)
{
    this.setParentRegion(region);
    this.setText(s);
    this.setParentChart(chart);
}

 /**
  * Returns the Size of a single line of the text label.
  * @return the size of a line of text.
  */
 public Dimension calcLineSize()
 {
     if (isHTML)
     {
         int numLines, maxLineInfo;
         // For HTML, the line count is 1 plus the number of paragraph and break tags in either
         // case. The region height is split evenly, so a height of 60 with 2 tags gives 20 per
         // line.
         numLines = 1 + JCNumberUtil.countInString("<p>", text) + JCNumberUtil.countInString("<br>", text)
             + JCNumberUtil.countInString("<P>", text) + JCNumberUtil.countInString("<BR>", text);
         maxLineInfo = getHeight()/numLines;
         return new Dimension(getWidth(), maxLineInfo);
     }
else
     {
         FontMetrics fm = null;
         if (getFont() == null)
             return new Dimension(0, 0);
         try
         {
             // If the chart has no graphics, the exception is swallowed and fm stays null, so an
             // empty size is returned.
             fm = parentChart.getGraphics().getFontMetrics(getFont());
         }
         catch (Exception e)
         {
         }
         if (fm == null)
             return new Dimension(0, 0);
         return new Dimension(getWidth(), fm.getAscent());
     }
 }

 /**
  * Returns the Size of the text region which has been allocated in the chart area.
  * @return the size of the text.
  */
protected Dimension calcSize()
 {
     if (isHTML)
     {
         return rendComp.calcHTMLTextSize(text);
     }
     else
     {
         FontMetrics fm = null;
         Dimension returnSize = new Dimension(0, 0);
         Font f = getFont();
         if (f == null)
         {
             return new Dimension(0, 0);
         }
         try
         {
             fm = parentChart.getGraphics().getFontMetrics(f);
         }
         catch (Exception e)
         {
         }
         if (fm != null)
         {
             if (text == null)
             {
                 // Null text still takes up one line of height, so an empty label keeps its row.
                 returnSize = new Dimension(0, fm.getHeight());
             }
             else
             {
                 returnSize = new Dimension(fm.stringWidth(text), fm.getHeight());
                 JCNumberUtil.fudgeItalicLabel(f, returnSize);
             }
         }
         return returnSize;
     }
 }

 /**
  * Draws the ChartText.
  * Draws the ChartText in the graphics context
  * defined by <code>g</code>.
  * @param g the graphics context.
  */
 public void draw(Graphics g)
 {
     if (!visible) return;
     if (g == null) return;
     if (parentChart == null) return;

     boolean tmpTransparent = transparent;
     //if it has a background paint then let ChartInteriorRegion do it.
     //else pretend it is transparent
     if (transparent && background != null) {
         // The transparent flag is lowered only for the super.draw call, so an explicit background
         // gets painted. It is restored right after.
         transparent = false;
     }
     super.draw(g);
     transparent = tmpTransparent;

     Graphics component  = g.create();
     Rectangle r = getDrawingArea();
     component.setColor(getForeground());
     component.setFont(getFont());
     FontMetrics fm = null;

     try
     {
         fm = parentChart.getGraphics().getFontMetrics(getFont());
     }
     catch (Exception e)
     {
     }
     if ((text != null) && (fm != null))
     {
         Graphics2D g2d = (Graphics2D)component;
         // rotate the text with Java 2D
         if (rotation == DEG_90)
         {
             // Each translate sets the rotated text back inside the drawing area. The 270-degree
             // case shifts one extra pixel down.
             g2d.translate(r.width,0);
             g2d.rotate(Math.PI/2,r.x,r.y);
         }
         else if (rotation == DEG_180)
         {
             g2d.translate(r.width,r.height);
             g2d.rotate(Math.PI,r.x,r.y);
         }
         else if (rotation == DEG_270)
         {
             g2d.translate(0,r.height+1);
             g2d.rotate(Math.PI*1.5, r.x, r.y);
         }

         if (isHTML)
         {
         	ChartRegion reg = null;
         	reg = (parentAxis == null) ? getParentRegion() : parentAxis.getParentRegion();

         	// reg comes from the axis when there is one, otherwise from the parent region. Neither
         	// is null-checked.
         	CellRendererPane crp = reg.getCellRendererPane();
         	if (crp != null)
         	{
                     // For quarter turns, width and height are passed swapped, because recalc
                     // stored the size rotated.
                     if ((rotation == DEG_0) || (rotation == DEG_180))
                     {
                         rendComp.drawHTMLText(g2d, crp, reg, text, this.getLeft(), this.getTop(), this.getWidth(), this.getHeight());
                     }
                     else
                     {
                         rendComp.drawHTMLText(g2d, crp, reg, text, this.getLeft(), this.getTop(), this.getHeight(), this.getWidth());
                     }
         	}
         }
         else
         if (text.length() > 0)
         {
             g2d.drawString(text, r.x + 1, r.y + fm.getAscent());
         }
     }
     if (component != null)
         component.dispose();
    // A finished draw clears every change bit.
    setChanged(false, 0);
 }

 /**
 * Getter for adjust field.
 * @return the ChartText's adjust value.
 */
public int getAdjust() {
	return adjust;
}

 /**
  * Gets the background color.
  * @return the background color.
  */
 @Override
 public Color getBackground()
 {
     if(background == null) {
         // Without an axis, the chart's background is used only when the chart is opaque, so text
         // on a non-opaque chart paints no fill.
         return
             parentAxis == null ?
               parentChart == null ? null : parentChart.isOpaque() ? parentChart.getBackground() : null :
                parentAxis.getBackground();
     }
     else {
         return background;
     }
 }

	@Override
        public Font getFont()
        {
	   if(font == null)
	   {
	      return  (parentAxis == null) ?
			     ((parentChart == null)? null : parentChart.getFont()) :
				 parentAxis.getFont();
	   }
	   else
	   {
		return font;	   
	   }
	}

 /**
  * Gets the foreground color.
  * @return the foreground color.
  */
 @Override
        public Color getForeground()
 {
	    // Lookup order: the text's own color, then the parent region, then the axis, then the
	    // chart.
	    return (foreground == null) ?
			    (parentRegion == null ?
				(parentAxis                == null ?
					(parentChart              == null ? null : parentChart.getForeground()) :                     
				 		parentAxis.getForeground()) :
				    parentRegion.getForeground()) :
				foreground;
 }

 /**
 * Getter for rotation field.
 * @return the ChartText's rotation value.
 */
public int getRotation() {
	return rotation;
}

 /**
 * Getter for text field.
 * @return the ChartText's text value.
 */
public String getText()
{
    return text;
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
     recalc();
     return size();
 }

    @Override
 public void recalc()
 {
     recalc(false);
 }

    void recalc(boolean forceRecalc)
    {
        Dimension dim;
        boolean resetChanged = false;

        // Size is recomputed only when layout bit 2 is set, unless forced. The bits are cleared
        // only when this call consumed them.
        if (isChanged(2)) 
        {
            // reset changed and continue processing
            resetChanged = true;
        } 
        else 
        {
            if (!forceRecalc) 
                return;
        }

        dim = calcSize();

        // If either dimension is zero, the label collapses to 0 x 0.
        if (dim.width == 0 || dim.height == 0)
        {
            setSize(0, 0);
        } 
        else if ((rotation != DEG_0) && (rotation != DEG_180)) 
        {
            // At 90 and 270 degrees, the text's width becomes the region's height.
            setSize(dim.height, dim.width);
        } 
        else 
        {
            setSize(dim.width, dim.height);
        }

        if (resetChanged) 
        {
            setChanged(false, 0);
        }
 }

/**
 * Setter for adjust field.
 * @param adjust the new ChartText's adjust value.
 */
public void setAdjust(int adjust)
{
    if (adjust == this.adjust) return;
    // Only LEFT, CENTER and RIGHT (0 to 2) are accepted. Alignment does not change size, so flag 1
    // only asks for a repaint.
    switch (adjust) {
        case 0:
        case 1:
        case 2:
            this.adjust = adjust;
            setChanged(true, 1);
            return;
    }
    throw new IllegalArgumentException("Invalid Adjust in " +
       "ChartText.  Must be one of LEFT, CENTER or RIGHT");
}

    /**
     * Setter for the parentAxis field.
     * @param paxis This is the JCAxis associated with this label.
     */
void setParentAxis(JCAxis paxis)
{
    this.parentAxis = paxis;
}



	/**
	 * Sets the parentChart field.
	 * @param chart the parent chart control.
	 */
	public void setParentChart(JCChart chart)
	{
	    super.setParentChart(chart);
	    // The change is marked without notifying the chart, so that recalc() sees bit 2 and sizes
	    // the text for the new chart's font.
	    setChanged(true, 2, false);        
	    recalc();
	}

 /**
 * Setter for rotation field.
 * @param rotation the new ChartText's rotation value.
 */
public void setRotation(int rotation) {
    // Any int value is stored. draw only rotates for DEG_90, DEG_180 and DEG_270.
    if (rotation == this.rotation) return;
    this.rotation = rotation;
    setChanged(true, 2);
}

 /**
 * Setter for text field. Sets the visibility to true for you.
 * @param text the new ChartText's text value.
 */
public void setText(String text)
{
    this.setText(text, true);
}

/**
 * Setter for text field.
 * @param text the new ChartText's text value.
 * @param visibility unhide the ChartText.
 */
public void setText(String text, boolean visibility)
{
    this.text = text;

    if (JCNumberUtil.isHTML(this.text))
    {
        isHTML = true;
    }
    else
    {
        isHTML = false;
    }
    if (visibility)
    {
        setVisible(true);
    }
    // Without a chart, no change is reported. setParentChart later marks the text changed and
    // recalculates it.
    if (parentChart == null) return;

    setChanged(true, 2);
}

/**
 * Returns the text representing the label.
 */
public String toString()
{
       return (text == null)? super.toString() : text;
}

}
