package com.klg.jclass.chart;

import java.awt.Color;
import java.io.Serializable;

/**
* This is a class for you to set your own plot region, setting all the four
* sides of the region manually.
*/
public class PlotArea implements Serializable {
	/**
	* The left boundary of the area.
	*     See {@link DerivedInt}
	*/
	protected DerivedInt left;
	
	/**
	* The top boundary of the area.
	*     See {@link DerivedInt}
	*/
	protected DerivedInt top;

	/**
	* The bottom boundary of the area.
	*     See {@link DerivedInt}
	*/
	protected DerivedInt bottom;

	/**
	* The right boundary of the area.
	*     See {@link DerivedInt}
	*/
	protected DerivedInt right;

	/**
	 * A null color means the parent's color is used at read time.
	 */
	private Color foreground = null;

	private Color background = null;
	
	/**
	 * With no parent, the setters store values and notify nobody.
	 */
	protected ChartRegion parent = null;

	/**
	* Public constructor.
	*/
	public PlotArea() {
		// All four sides start at 0 and marked default.
		left = new DerivedInt(0, true);
		top = new DerivedInt(0, true);
		bottom = new DerivedInt(0, true);
		right = new DerivedInt(0, true);
	}

	/**
	* Constructor. For internal JClass use.
	*/
	public PlotArea(ChartRegion parent) {
		this.parent = parent;
		left = new DerivedInt(0, true);
		top = new DerivedInt(0, true);
		bottom = new DerivedInt(0, true);
		right = new DerivedInt(0, true);
	}
	
	/**
	* Gets the background color of the plot area. Defaults to the
	* parent's background color.
	*
	* @return The background color
	* @see Color
	* @see #getForeground()
	* @see #setBackground(Color)
	*/
	public Color getBackground() {
		// Returns null when neither this area nor a parent has a color.
		return background == null ?
		  (parent == null ? null : parent.getBackground()) : background;
	}

	/**
	* Gets the bottom parameter of the plot area.
	*
	* @return The bottom parameter
	* @see #getBottomIsDefault()
	* @see #setBottom(int)
	*/
	public int getBottom() {
		return bottom.value;
	}

	/**
	* Gets the isDefault flag for the bottom parameter.
	*
	* @return the value of the isDefault flag
	* @see #getBottom()
	* @see #setBottomIsDefault(boolean)
	*/
	public boolean getBottomIsDefault() {
		return bottom.isDefault;
	}

	/**
	* Gets the foreground color of the plot area. Defaults to the
	* parent's foreground color.
	*
	* @return The foreground color
	* @see Color
	* @see #getBackground()
	* @see #setForeground(Color)
	*/
	public Color getForeground() {
		return foreground == null ?
		  (parent == null ? null : parent.getForeground()) : foreground;
	}

	/**
	* Gets the left parameter of the plot area.
	*
	* @return The left parameter
	* @see #getLeftIsDefault()
	* @see #setLeft(int)
	*/
	public int getLeft() {
		return left.value;
	}

	/**
	* Gets the isDefault flag for the left parameter.
	*
	* @return the isDefault flag
	* @see #getLeft()
	* @see #setLeftIsDefault(boolean)
	*/
	public boolean getLeftIsDefault() {
		return left.isDefault;
	}
	
	/**
	* Returns the parent of this item.
	* 
	* @return The parent of this item.
	*/
	public ChartRegion getParent() {
		return parent;
	}

	/**
	* Gets the right parameter of the plot area.
	*
	* @return The right parameter
	* @see #getRightIsDefault()
	* @see #setRight(int)
	*/
	public int getRight() {
		return right.value;
	}

	/**
	* Gets the isDefault flag for the right parameter.
	*
	* @return the isDefault flag
	* @see #getRight()
	* @see #setRightIsDefault(boolean)
	*/
	public boolean getRightIsDefault() {
		return right.isDefault;
	}

	/**
	* Gets the top parameter of the plot area.
	*
	* @return The top parameter
	* @see #getTopIsDefault()
	* @see #setTop(int)
	*/
	public int getTop() {
		return top.value;
	}

	/**
	* Gets the isDefault flag for the top parameter.
	*
	* @return the isDefault flag
	* @see #getTop()
	* @see #setTopIsDefault(boolean)
	*/
	public boolean getTopIsDefault() {
		return top.isDefault;
	}

	/**
	* Sets the background color of the plot area.
	*
	* @param c The background color.
	* @see #getBackground()
	* @see #setForeground(Color)
	* @see Color
	*/
	public void setBackground(Color c) {
		// The comparison is by reference, so an equal but distinct Color object still notifies the
		// parent.
		if (c == background)
			return;
		background = c;
		if (parent != null)
			parent.setChanged(true, 2);
	}

	/**
	* Sets the bottom parameter of the plot area.
	* This also sets the isDefault flag to false.
	*
	* @param b The bottom parameter
	* @see #getBottom()
	* @see #getBottomIsDefault()
	*/
	public void setBottom(int b) {
		// isDefault is cleared before the equality check. Setting the current value therefore
		// clears the flag without notifying the parent.
		bottom.isDefault = false;
		if (bottom.value == b)
			return;
		bottom.value = b;
		if (parent != null)
			parent.setChanged(true, 2);
	}

	/**
	* Sets the bottom isDefault flag.
	*
	* @param d The boolean isDefault value for the bottom.
	* @see #getBottomIsDefault()
	* @see #setBottom(int)
	*/
	public void setBottomIsDefault(boolean d) {
		// The parent is notified only when the flag actually changes.
		if (bottom.isDefault == d)
			return;
		bottom.isDefault = d;
		if (parent != null)
			parent.setChanged(true, 2);
	}
	
	/**
	* Sets the foreground color of the plot area.
	*
	* @param c The foreground color.
	* @see #getForeground()
	* @see #setBackground(Color)
	* @see Color
	*/
	public void setForeground(Color c) {
		if (c == foreground)
			return;
		foreground = c;
		if (parent != null)
			parent.setChanged(true, 2);
	}
	
	/**
	* Sets the left parameter.
	* This also sets the isDefault flag to false.
	*
	* @param l The left parameter
	* @see #getLeft()
	* @see #getLeftIsDefault()
	*/
	public void setLeft(int l) {
		// As with the bottom side, setting the same value clears isDefault silently.
		left.isDefault = false;
		if (left.value == l)
			return;
		left.value = l;
		if (parent != null)
			parent.setChanged(true, 2);
	}

	/**
	* Sets the left isDefault flag.
	*
	* @param d The left isDefault value
	* @see #getLeftIsDefault()
	* @see #setLeft(int)
	*/
	public void setLeftIsDefault(boolean d) {
		if (left.isDefault == d)
			return;
		left.isDefault = d;
		if (parent != null)
			parent.setChanged(true, 2);
	}
	
	/**
	* Sets the right parameter.
	* This also sets the isDefault flag to false.
	*
	* @param r The right parameter
	* @see #getRight()
	* @see #getRightIsDefault()
	*/
	public void setRight(int r) {
		// As with the bottom side, setting the same value clears isDefault silently.
		right.isDefault = false;
		if (right.value == r)
			return;
		right.value = r;
		if (parent != null)
			parent.setChanged(true, 2);
	}

	/**
	* Sets the right isDefault flag.
	*
	* @param d The right isDefault value
	* @see #getRightIsDefault()
	* @see #setRight(int)
	*/
	public void setRightIsDefault(boolean d) {
		if (right.isDefault == d)
			return;
		right.isDefault = d;
		if (parent != null)
			parent.setChanged(true, 2);
	}
	
	/**
	* Sets the top parameter of the plot area.
	* This also sets the isDefault flag to false.
	*
	* @param t The top parameter
	* @see #getTop()
	* @see #getTopIsDefault()
	*/
	public void setTop(int t) {
		// As with the bottom side, setting the same value clears isDefault silently.
		top.isDefault = false;
		if (top.value == t)
			return;
		top.value = t;
		if (parent != null)
			parent.setChanged(true, 2);
	}

	/**
	* Sets the top isDefault flag.
	*
	* @param d The top isDefault value
	* @see #getTopIsDefault()
	* @see #setTop(int)
	*/
	public void setTopIsDefault(boolean d) {
		if (top.isDefault == d)
			return;
		top.isDefault = d;
		if (parent != null)
			parent.setChanged(true, 2);
	}
}
