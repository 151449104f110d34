package com.klg.jclass.chart;

import java.awt.Graphics;

/**
 * Abstract class that defines base set of operations that a class must
 * provide to implement a symbol.
 * 
 */
public abstract class JCShape {
    protected int   size = 0;
    protected int[] x;
    protected int[] y;

    /**
     * Draws the shape into the specified Graphics at the proper x and y location.
     *
     * @param g Graphics to draw to.
     *
     * @param x the <i>x</i> offset added to each point of the shape.
     * @param y the <i>y</i> offset added to each point of the shape.
     *
     */
    public void draw(Graphics g, int x, int y) {
	// A shape without points is skipped. y must have at least as many entries as x.
	if (this.x == null || this.y == null 
	    || this.x.length == 0 || this.y.length == 0) {
	    return;
	}
	// The points are translated into copies, so the shape's stored points stay relative to its
	// origin.
	int[]	xt  = new int[this.x.length];
	int[]	yt  = new int[this.y.length];
	for (int i=0; i<xt.length; i++) {
	    xt[i]   = this.x[i]+x;
	    yt[i]   = this.y[i]+y;
	}

	g.fillPolygon(xt, yt, xt.length);
    }

    /**
     * Resize the shape.
     *
     * @param size new size of the symbol.
     */
    protected abstract void resize(int size);
}
