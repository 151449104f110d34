package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChart;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.event.ChangeListener;

/**
 *  This class is used to customize a <code>JCChart</code> Footer.
 */
public class FooterTabs extends HeaderTabs
implements ChangeListener
{
/**
 *  The main execution method. It is
 *  only used for testing the panel.
 */
public static void main(String args[]) {
	JFrame frame = null;
	try {
		frame = (JFrame)(Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance());
	} catch(Exception e) { System.out.println(e); frame = new JFrame(); }

	frame.setTitle(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key47"));

	// Construct our object
	FooterTabs page = new FooterTabs();
	page.setBackground (Color.lightGray);
	page.init();

	frame.getContentPane().add(page);

	// Show the frame
	frame.pack();
	Dimension dim = page.getPreferredSize();
	frame.setSize(dim.width + 200,dim.height + 100);
	frame.show();
}
/**
 *  Set a new object into this panel. If <code>object</code> is
 *  a <code>JLabel</code>, it is edited directly; if it is a
 *  <code>JCChart</code>, its footer label is edited.
 */
public void setObject(Object object) {
	// Only JLabel titles can be edited. Any other object, or a non-JLabel footer, leaves the
	// previous title in place.
	if (object instanceof JLabel)
	{
		title = object;
		updateCurrentPage();
	} else
	if (object instanceof JCChart)
	{
		JComponent footer = ((JCChart)object).getFooter ();
		if (footer instanceof JLabel)
		{
			// Later pages edit the chart's own footer component, so changes show on the chart
			// directly.
			title = footer;
			updateCurrentPage();
		}
	}
}
}
