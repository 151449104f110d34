/*
 * Holds one position as two public, mutable doubles in the units of the chart's axes.
 */
package com.klg.jclass.chart;

import java.io.Serializable;

/**
 * A position in data (axis) coordinates.
 */
public class JCDataCoord implements Serializable
{
	public double x;
	public double y;

	public JCDataCoord(double x, double y)
	{
		this.x = x;
		this.y = y;
	}

	public double getX() { return x; }
	public double getY() { return y; }
}
