/*
 * Test frame that counts its live instances in a static counter and exits the JVM once the last
 * one is disposed. Each constructor sets dispose-on-close and increments the count. dispose first
 * destroys any JApplet placed directly in the content pane, then disposes the frame and decrements
 * the count.
 */
package com.klg.jclass.chart.customizer;

import java.awt.Component;

import javax.swing.JApplet;
import javax.swing.JFrame;

/**
 * A frame for testing
 */

public class JCustomizerCustomFrame extends JFrame
{
    private static int instances = 0;

    public JCustomizerCustomFrame()
    {
        super();
        addInstance();
    }

    public JCustomizerCustomFrame(String str)
    {
        super(str);
        addInstance();
    }

    
    
    private void addInstance() 
    {
    	setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    	instances++;
    }

    public synchronized void dispose() 
    {

		Component comp[] = getContentPane().getComponents();

		for (int i = 0; i < comp.length; i++) {
			if (comp[i] instanceof JApplet) ((JApplet)comp[i]).destroy();
		}

			
		super.dispose();
		removeInstance();
    }
    
    private void removeInstance() 
    {
    	instances--;
    	if (instances == 0) 
    	{
			System.exit(0);
    	}	
    }
}//end of class
