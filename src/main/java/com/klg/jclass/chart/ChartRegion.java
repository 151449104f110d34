package com.klg.jclass.chart;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.swing.BorderFactory;
import javax.swing.CellRendererPane;
import javax.swing.JComponent;

 /**
This abstraction represents a JCChart ChartRegion. It handles the
rendering of the components on screen.

 **/
public class ChartRegion extends JComponent implements Changeable, Serializable
{
protected boolean updateParent = true;
protected boolean changed = true;
protected int changedFlag = 0;
protected Dimension preferredSize = null;
protected CellRendererPane cellRendererPane = null;

 /**
  * Constructs a new ChartRegion.
  */
public  ChartRegion()
{
    // renderer pane used for drawing HTML text
    super();
    cellRendererPane = new CellRendererPane();
    this.add(cellRendererPane);
}

 /**
  * Constructs a new ChartRegion with the specified parent
  * which is used to determine all of the heirarchical
  * links needed.
  * @param chart The parent chart for this ChartRegion.
  */
public  ChartRegion(JCChart chart)
{
    // Only the chart constructor gives the region a 3-pixel empty border. The no-argument
    // constructor leaves the insets at zero.
    this.setBorder(BorderFactory.createEmptyBorder(3,3,3,3));
    cellRendererPane = new CellRendererPane();
    this.add(cellRendererPane);
}

public CellRendererPane getCellRendererPane()
{
    return cellRendererPane;
}

    public boolean getChanged() {
        return changed;
    }
 public boolean getChanged(int flag)
 {
     // True only when every bit in flag is set, so getChanged(10) needs both bit 2 and bit 8.
     return ((changedFlag & flag) == flag);
 }
	/**
	 * Gets the drawing area for the ChartRegion.
	 * The drawing area is defined to be the area within the insets.
	 * @return the drawing area defined by the inset rectangle.
	 */
	public Rectangle getDrawingArea() {
	     Rectangle bounds = new Rectangle();
	     getDrawingArea(bounds);
	     return bounds;
	 }

	/**
	 * Gets the drawing area for the ChartRegion.
	 * The drawing area is defined to be the area within the insets.
	 * @param bounds the drawing area is returned in the specified Rectangle.
	 */
	public void getDrawingArea(Rectangle bounds) {
		Insets insets = this.getInsets();
		Dimension dim = getSize();
		bounds.setBounds(insets.left, insets.top,
	        Math.max(0, dim.width-(insets.left+insets.right)),
	        Math.max(0, dim.height-(insets.top+insets.bottom)));
	}
   public Dimension getPreferredSize() 
   {
        return preferredSize;
    }

 public boolean isBatched() {
     return false;
 }

 public final boolean isChanged() {
         return getChanged();
    }
 public final boolean isChanged(int flag) {
         return (getChanged(flag));
 }

    @Override
    public void paintComponent(Graphics g)
    {
        if (g == null) return;
                     
        if (isOpaque()) 
        { 
            if (!g.getColor().equals(getBackground()))
            {
                g.setColor(getBackground());
            }
            Rectangle r = getBounds();
            g.fillRect(0, 0, r.width, r.height);
        }
        return;
    }

public void setChanged(boolean change, int flag)
 {
    if ((change != getChanged()) || !getChanged(flag))
     {
         changed = change;
         // Setting true merges in the new bits. Setting false replaces the mask with flag, so
         // setChanged(false, 0) clears every bit.
         if (change) changedFlag = changedFlag | flag;
         else changedFlag = flag;
     }
     if (change && getParent()!= null && updateParent) updateParent(flag);
 }

    public void setChanged(boolean change, int flag, boolean childChanged) {
        if (childChanged) {
            this.setChanged(change, flag);
        }
        else {
            // When the call comes from a child, the state is recorded without calling
            // updateParent, because the child notifies the chart itself.
            changed = change;
            if (change) {
                changedFlag = changedFlag | flag;
            }
            else {
                changedFlag = flag;
            }
        }

    }

/**
 * Defines the preferred size of a ChartRegion.
 * @param theSize Dimension representing the preferred size of a ChartRegion.
 */
public void setPreferredSize(Dimension theSize)
{
    this.preferredSize = theSize;
}

 public void updateParent(int flag)
 {
     // The cast assumes the parent component is a JCChart. Any other parent throws
     // ClassCastException.
     JCChart chart = (JCChart)getParent();
     if (chart != null)
     {
             if (((flag & 2) > 0) || ((flag & 8) > 0))
             {
                 chart.invalidate();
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

 /**
 * Special writeObject to force everything to get stored
 */
private void writeObject(ObjectOutputStream out) throws IOException {
	boolean saveChanged= changed;
	int saveChangedFlag= changedFlag;
	
	// The object is written marked fully changed with layout flag 2, so a deserialized region
	// recalculates. The live state is restored afterwards.
	changed= true;
	changedFlag= 2;
	
	out.defaultWriteObject();
    
	changed= saveChanged;
	changedFlag= saveChangedFlag;
}
}
