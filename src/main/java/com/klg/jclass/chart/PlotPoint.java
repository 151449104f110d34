package com.klg.jclass.chart;

/**
 * Holds the pixel position of a plotted point. valid stays false until the point is set.
 */
public class PlotPoint {

	/**
	* Pixel x coordinate.
	*/
	protected int px;

	/**
	* Pixel y coordinate.
	*/
	protected int py;

	/**
	* Draw a point at this location.
	*/
	protected boolean drawPoint;

	/**
	* Whether this point has been set.
	*/
	protected boolean valid = false;

}
