/*
 * Each setter stores its value and then marks the owning axis changed with code 2, so a new
 * originator, multiplier or constant reaches the next layout; without an owning axis the value is
 * only stored.
 */
package com.klg.jclass.chart;

import java.io.Serializable;

/**
 * Ties an axis to an originator axis: its bounds are multiplier * originator + constant.
 */
public class JCAxisFormula implements Serializable
{
	protected JCAxis parent = null;
	protected JCAxis originator = null;
	protected double multiplier = 1.0;
	protected double constant = 0.0;

	public JCAxisFormula(JCAxis parent)
	{
		this.parent = parent;
	}

	double apply(double value)
	{
		// Example: multiplier 2 and constant 10 map 5 to 20; the defaults 1 and 0 return the value
		// as is.
		return multiplier * value + constant;
	}

	public JCAxis getOriginator() { return originator; }
	public void setOriginator(JCAxis originator)
	{
		this.originator = originator;
		changed();
	}

	public double getMultiplier() { return multiplier; }
	public void setMultiplier(double multiplier)
	{
		this.multiplier = multiplier;
		changed();
	}

	public double getConstant() { return constant; }
	public void setConstant(double constant)
	{
		this.constant = constant;
		changed();
	}

	private void changed()
	{
		if (parent != null)
			parent.setChanged(true, 2);
	}
}
