package com.klg.jclass.chart.customizer;

import java.awt.Color;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 * TestFrame is a frame that can be used to display a property page
 * by itself
 */

public class TestFrame extends JFrame {
    public TestFrame(JPropertyPage jpp) {
	super(JPropertyPage.getPageTitle());

	jpp.setBackground(Color.lightGray);
	jpp.init();

	addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent e) {
		// Closing this frame ends the whole JVM, not just the window.
		System.exit(0);
	    }
	});

	getContentPane().add(jpp);
	pack();
	show();

    }
}
