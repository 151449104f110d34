package com.klg.jclass.chart;

/**
 * Triangle symbol pointing up, centred on the symbol position.
 */
public class Triangle extends JCShape {

	public Triangle() {
		x = new int[3];
		y = new int[3];
	}

	/**
	 * Spans size pixels from -size/2 on both axes, like the DOT and BOX symbols.
	 */
	protected void resize(int size) {
		this.size = size;
		int lo = -size/2;
		// lo + size rather than size / 2, so an odd size still spans size: 5 gives -2 to 3.
		int hi = lo+size;
		x[0] = lo;	y[0] = hi;
		// The apex at lo is the top, since screen y grows downward.
		x[1] = 0;	y[1] = lo;
		x[2] = hi;	y[2] = hi;
	}
}
