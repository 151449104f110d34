package com.klg.jclass.chart;

import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

/**
 * Reports chart errors, such as bad axis bounds, and returns so the caller can fall back to
 * defaults. Without a display the message goes to System.err.
 */
class ErrorDialog
{
	/** The last message raised; kept for callers and tests that check the error path. */
	static String lastMessage = null;

	static void raise(Object source, String message)
	{
		String name = (source instanceof ChartInteriorRegion) ?
			((ChartInteriorRegion)source).getName() : null;
		raise(name == null ? message : name + ": " + message);
	}

	static void raise(String message)
	{
		lastMessage = message;
		if (GraphicsEnvironment.isHeadless()) {
			System.err.println(JCChartBundle.string("com.klg.jclass.chart.Key89") + ": " + message);
			return;
		}
		JOptionPane.showMessageDialog(null, message,
			JCChartBundle.string("com.klg.jclass.chart.Key89"), JOptionPane.ERROR_MESSAGE);
	}
}
