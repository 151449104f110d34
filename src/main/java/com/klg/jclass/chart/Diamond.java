package com.klg.jclass.chart;

/**
 * Diamond symbol, centred on the symbol position.
 */
public class Diamond extends JCShape {

	public Diamond() {
		x = new int[4];
		y = new int[4];
	}

	/**
	 * Spans size pixels from -size/2 on both axes, like the DOT and BOX symbols.
	 */
	protected void resize(int size) {
		this.size = size;
		int lo = -size/2;
		// hi is lo+size rather than size/2, so an odd size still spans size pixels. Example: size
		// 7 gives -3 to 4.
		int hi = lo+size;
		x[0] = 0;	y[0] = lo;
		x[1] = hi;	y[1] = 0;
		x[2] = 0;	y[2] = hi;
		x[3] = lo;	y[3] = 0;
	}
}
