/*
 * French resources for the customizer: a ListResourceBundle whose getContents returns the static
 * table of key and text pairs.
 */
package com.klg.jclass.chart.customizer.resources;

import java.util.ListResourceBundle;

/* French language resources. */
public class LocaleInfo_fr extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return strings;
	}

	static final Object[][] strings =
	{
		{
		     "com.klg.jclass.chart.customizer.Key8", "Page G\u00e9n\u00e9rale De Propri\u00e9t\u00e9 De Vue De Donn\u00e9es De Diagramme",
		},
		{
		     "com.klg.jclass.chart.customizer.Key124", "est le d\u00e9faut",
		},
	};
}
