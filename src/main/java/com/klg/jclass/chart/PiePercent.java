package com.klg.jclass.chart;

/**
 * Holds a pie slice percentage and the point index of that slice.
 */
public class PiePercent {
	/**
	* Slice percentage
	*/
	public double pct;

	/**
	* Point index of the slide with the percentage
	*/
	public int index;

	/**
	 * Public construtor
	 */
	public PiePercent() {
		pct = 0.0;
		index = 0;
	}

	/**
	 * Public Constructor
	 * @param pct		Slice percentage
	 * @param index	Point index of the slide with the percentage
	 */
	public PiePercent(double pct, int index) {
		// Values are stored as given, with no range check.
		this.pct = pct;
		this.index = index;
	}
}
