package com.klg.jclass.chart;

import java.io.Serializable;

/**
 * An int value that is either set by the user or derived by the chart.
 * While <code>isDefault</code> is true the chart may overwrite <code>value</code>.
 */
public class DerivedInt implements Serializable
{
	/**
	 * The chart overwrites this only while isDefault is true. JCAxis setters clear isDefault.
	 */
	public int value;
	public boolean isDefault;

	public DerivedInt(int value, boolean isDefault)
	{
		this.value = value;
		this.isDefault = isDefault;
	}
}
