/*
 * Shows an about page: a centered logo image loaded from the classpath, with a caption and a
 * tooltip. The page has no target and no editors, so it takes no part in property changes.
 */
package com.klg.jclass.chart.customizer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
* Chart Customizer About property page.
*/
public class ChartAboutPage extends JPropertyPage
{
    public static String getPageName()
    { return "ChartAboutPage"; }

    public static String getPageTitle()
    { return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key301"); }

    // page layout

    public void init()
    {
	super.init();

	// Initialize parents.
	setToolTipText(getPageTitle());

	setLayout(new BorderLayout());
        String homeURL = null;
        String clickString = null;
        String s = null;
	JLabel logo = new JLabel();
        try {
	    // The logo is read as a classpath resource in this package's directory. A
	    // SecurityException prints a notice and returns, leaving the page empty with only its
	    // layout set.
	    ImageIcon ic = new ImageIcon(ChartAboutPage.class.getResource("/com/klg/jclass/chart/customizer/klglogo.gif"));
	    logo = new JLabel("", ic, SwingConstants.CENTER);
        } catch (SecurityException se) {
	    System.out.println(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key18"));
            return;
        }

        // The caption is centered below the icon with a 12-pixel gap and drawn in blue.
        logo.setIconTextGap(12);
        logo.setText("http://www.chartvendor.example");
        logo.setToolTipText(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key19"));
        logo.setHorizontalTextPosition(SwingConstants.CENTER);
        logo.setVerticalTextPosition(SwingConstants.BOTTOM);
        logo.setForeground(Color.blue);
	add("Center", logo);
    }

    public static void main(String[] args) 
    {
	JFrame f;
	try {
	    f = (JFrame) (java.lang.Class.forName ("com.klg.jclass.chart.customizer.JCustomizerCustomFrame")).newInstance ();
	} catch (Exception e) {
	    System.out.println(e);
	    f = new JFrame();
	}
	f.setTitle(getPageTitle());

	// main only calls init, because this page has no object to set.
	ChartAboutPage ccp = new ChartAboutPage();
	ccp.setBackground(Color.lightGray);
	ccp.init();

	f.getContentPane().add(ccp);
	f.pack();

	Dimension d = ccp.getPreferredSize();
	f.setSize(d.width+200, d.height+100);
	f.show();
    }
}
