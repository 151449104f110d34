/*
 * Tabbed customizer for chart titles that takes its page list from the inherited titlePages table,
 * with a main method that shows it standalone in a frame.
 */
package com.klg.jclass.chart.customizer;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.event.ChangeListener;

public class TitleTabs extends JCChartTabs implements ChangeListener {
	public String[][] getPages() {
		return titlePages;
	}

	public static void main(String args[]) {
		JFrame frame = null;

		// Check to see if we can use a custom frame
		try {
			// Falls back to a plain JFrame, without reporting the failure, whenever the custom
			// frame class cannot be created.
			frame = (JFrame)Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
		}
		catch(Exception e) {
			frame = new JFrame();
		}

		frame.setTitle(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key13"));
		TitleTabs pt = new TitleTabs();
		pt.setBackground(Color.lightGray);
		pt.init();
		frame.getContentPane().add(pt);

		frame.pack();
		Dimension d = pt.getPreferredSize();
		frame.setSize(d.width+10, d.height+30);
		frame.show();
	}

}
