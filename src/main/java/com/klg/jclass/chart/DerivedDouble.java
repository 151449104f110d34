package com.klg.jclass.chart;

import java.io.Serializable;

/**
 * A double value that is either set by the user or derived by the chart.
 * While <code>isDefault</code> is true the chart may overwrite <code>value</code>.
 * See {@link DerivedInt}.
 */
public class DerivedDouble implements Serializable
{
	/**
	 * The chart overwrites this only while isDefault is true. JCAxis setters clear isDefault.
	 */
	public double value;
	public boolean isDefault;

	public DerivedDouble(double value, boolean isDefault)
	{
		this.value = value;
		this.isDefault = isDefault;
	}
}
