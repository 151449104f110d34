package com.klg.jclass.chart;

/**
 * Pairs a pie slice value with its point index.
 */
public class PieSortPoint {
    /**
     * The slice value, paired with the index of its point.
     */
    public double y;
    public int index;

	public PieSortPoint() {
		y = 0.0;
		index = 0;
	}

	public PieSortPoint(double y, int index) {
		this.y = y;
		this.index = index;
	}
}
