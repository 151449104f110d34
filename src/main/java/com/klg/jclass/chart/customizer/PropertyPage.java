package com.klg.jclass.chart.customizer;

/**
 * The plain property page: the default tab of a TabbedPropertyPage and the default editor of an
 * OutlinedPropertyPage. It has no editors of its own.
 */
public class PropertyPage extends JPropertyPage
{
	/**
	 * The page's own class name, like the page names of the other pages.
	 */
	public static String getPageName()
	{
		return "PropertyPage";
	}
}
