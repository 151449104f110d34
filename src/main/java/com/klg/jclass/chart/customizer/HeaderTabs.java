package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChart;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.event.ChangeListener;

/**
 *  This class is used to customize a <code>JCChart</code> Header.
 */
public class HeaderTabs extends JCTitleTabs implements ChangeListener
{
/**
 *  Returns the list of page names and tabs
 *  of the subpages.
 */
public String[][] getPages() { return headerPages;}
/**
 *  main execution method.  It is used only
 *  for testing the panel.
 */
public static void main(String args[]) {

	JFrame frame = null;
	try {
		frame = (JFrame)(Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance());
	} catch(Exception e) { System.out.println(e); frame = new JFrame(); }

	frame.setTitle(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key46"));

	// Construct our object
	HeaderTabs page = new HeaderTabs();
	page.setBackground (Color.lightGray);
	page.init();

	frame.getContentPane().add(page);

	// Show the frame
	frame.pack();
	Dimension dim = page.getPreferredSize();
	frame.setSize(dim.width + 200, dim.height+100);
	frame.show();
}
/**
 *  Set a new object into this panel. If <code>object</code> is
 *  a <code>JLabel</code>, it is edited directly; if it is a
 *  <code>JCChart</code>, its header label is edited.
 *  @param  object  new object for this editor.
 */
public void setObject(Object object) {
	// Only JLabel titles can be edited. Any other object, or a non-JLabel header, leaves the
	// previous title and page unchanged.
	if (object instanceof JLabel)
	{
		title = object;
		updateCurrentPage();
	} else
	if (object instanceof JCChart)
	{
		JComponent header = ((JCChart)object).getHeader ();
		if (header instanceof JLabel)
		{
			// The chart's header component itself is edited, not a copy, so changes appear on the
			// chart.
			title = header;
			updateCurrentPage();
		}
	}
}
}
