package com.klg.jclass.chart.customizer;

import javax.swing.JLabel;

/**
 * The plain property page: the default tab of a TabbedPropertyPage and the default editor of an
 * OutlinedPropertyPage. It has no editors of its own and shows the object it is given.
 */
public class PropertyPage extends JPropertyPage
{
	private JLabel label = new JLabel("", JLabel.CENTER);

	public static String getPageName()
	{
		return "PropertyPage";
	}

	public static String getPageTitle()
	{
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key3");
	}

	public void init()
	{
		super.init();
		setToolTipText(getPageTitle());
		add(label);
	}

	public void setObject(Object obj)
	{
		target = obj;
		label.setText(obj == null ? "" : obj.toString());
	}
}
