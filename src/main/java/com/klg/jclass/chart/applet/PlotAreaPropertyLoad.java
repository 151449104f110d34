package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.PlotArea;
import com.klg.jclass.util.JCTypeConverter;
import com.klg.jclass.util.swing.JCSwingTypeConverter;

/**
 * Loads a <code>PlotArea</code>: its colors and its four margins. A property that is not given,
 * or not a color or number it can read, keeps the current value; a margin that is kept stays
 * default.
 */
public class PlotAreaPropertyLoad implements PropertyLoadModel {

	protected PlotArea plotArea = null;

	public void loadProperties(PropertyAccessModel pam, String prefix) {
		// Without a plot area nothing is loaded; only the message is printed.
		if (plotArea == null) {
			System.out.println("FAILURE: No plot area set");
			return;
		}

		String str = pam.getProperty(prefix + "foreground");
		// Only a color that is given is set; text that is not a color falls back to the current
		// color.
		if (str != null) {
			plotArea.setForeground(JCSwingTypeConverter.toColor(str, plotArea.getForeground()));
		}
		str = pam.getProperty(prefix + "background");
		if (str != null) {
			plotArea.setBackground(JCSwingTypeConverter.toColor(str, plotArea.getBackground()));
		}

		// Setting a margin clears its default flag, so only a margin given as a number is set.
		int value = JCTypeConverter.toInt(pam.getProperty(prefix + "left"), Integer.MIN_VALUE);
		// Integer.MIN_VALUE marks a missing or unreadable margin, so a margin given as exactly
		// -2147483648 is skipped too.
		if (value != Integer.MIN_VALUE)
			plotArea.setLeft(value);
		value = JCTypeConverter.toInt(pam.getProperty(prefix + "right"), Integer.MIN_VALUE);
		if (value != Integer.MIN_VALUE)
			plotArea.setRight(value);
		value = JCTypeConverter.toInt(pam.getProperty(prefix + "top"), Integer.MIN_VALUE);
		if (value != Integer.MIN_VALUE)
			plotArea.setTop(value);
		value = JCTypeConverter.toInt(pam.getProperty(prefix + "bottom"), Integer.MIN_VALUE);
		if (value != Integer.MIN_VALUE)
			plotArea.setBottom(value);
	}

	public void setSource(Object source) {
		// Any other source keeps the previous plot area.
		if (source instanceof PlotArea)
			plotArea = (PlotArea) source;
	}
}
