package com.klg.jclass.chart;

import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Reports chart errors, such as bad axis bounds, and returns at once so the caller can fall back
 * to defaults: the message is shown in a dialog afterwards, or without a display printed to
 * System.err.
 */
class ErrorDialog
{
	static void raise(Object source, String message)
	{
		String name = (source instanceof ChartInteriorRegion) ?
			((ChartInteriorRegion)source).getName() : null;
		// The region's name, when it has one, prefixes the message.
		raise(name == null ? message : name + ": " + message);
	}

	static void raise(String message)
	{
		// Without a display, JOptionPane would throw HeadlessException, so the message is printed
		// instead.
		if (GraphicsEnvironment.isHeadless()) {
			System.err.println(JCChartBundle.string("com.klg.jclass.chart.Key89") + ": " + message);
			return;
		}
		// shown later, so the layout that raised the error finishes (and falls back) first
		final String text = message;
		// invokeLater returns at once and shows the dialog on the event dispatch thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				JOptionPane.showMessageDialog(null, text,
					JCChartBundle.string("com.klg.jclass.chart.Key89"), JOptionPane.ERROR_MESSAGE);
			}
		});
	}
}
