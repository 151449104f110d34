package com.klg.jclass.chart.customizer;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;

/** 
 * Main chart customizer ("Big" customizer).
 **/
 
public class ChartCustomizer extends JCChartTabs {

/**
* Returns the minimum size of the customizer.
**/
    public Dimension getMinimumSize() {
        // The minimum size is the same as the preferred size, so the customizer is never laid out
        // smaller than its fixed size.
        return getPreferredSize();
    }
    
/**
 * @see JCustomizer
 * @see JCustomizerPage#getPageName
 **/
    public static String getPageName() {
	return "ChartCustomizer";  
    }
/**
 * @see JCustomizer
 * @see JCustomizerPage#getPageName
 **/
    public static String getPageTitle() {
	return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key23");    
    }
/**
 * Returns the pages that make up the customizer.
 **/
    public String[][] getPages() {
	// The page list is taken from the base class's bigChartPages table.
	return bigChartPages;
    }
/**
* Returns the preferred size of the customizer.
**/
    public Dimension getPreferredSize() {
        // A fixed size of 740 by 440; main adds 200 by 100 on top of this when sizing the frame.
        return new Dimension(740, 440);
    }
/**
 * Do the initialization of the customizer presentation.
 **/
    public void init() {
	super.init();
    }
    
    /** 
     * Entry point for ChartCustomizer when used as a standalone dialog.
     **/
    public static void main(String args[]) {
	JFrame f;
	try {
	    // The custom frame class is looked up by name and created through reflection; if that
	    // fails for any reason, a plain JFrame is used instead.
	    f = (JFrame)Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
	} catch (Exception e) {
	    System.out.println(e);
	    f = new JFrame();
	}
	f.setTitle(getPageTitle());

	ChartCustomizer test = new ChartCustomizer();
	test.setBackground(Color.lightGray);
	test.init();

	f.getContentPane().add(test);
	f.pack();
	Dimension size = test.getPreferredSize();
	f.setSize(size.width + 200, size.height + 100);
	f.show();
    }
}
