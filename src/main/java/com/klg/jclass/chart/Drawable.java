package com.klg.jclass.chart;

import java.awt.Graphics;

/**
 * An object that draws itself into a graphics context.
 */
public interface Drawable
{
	/**
	 * The graphics context belongs to the caller. Its coordinates are the implementer's, e.g.
	 * drawing-area coordinates for JCAxis.
	 */
	public void draw(Graphics g);
}
