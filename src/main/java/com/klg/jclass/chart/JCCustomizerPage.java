package com.klg.jclass.chart;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * The base class from which other JClass Chart customizers are derived.
 */
public abstract class JCCustomizerPage extends JPanel {
	protected Object target = null;
	
	/**
	 * Returns the frame to which a component belongs, or null if there is none.
	 */
	public static JFrame getFrame(Component c) {
		// Walks up the parent chain, and c itself counts if it is a JFrame. A null c yields null.
		Component component = c;
		Component start = c;
		while (start != null) {
			if (start instanceof JFrame) {
				component = start;
				break;
			}
			if ((start = start.getParent()) == null) {
				return null;
			}
		}
		return (JFrame) component;
	}
	
	public Object getObject() {
		return target;
	}
	
	/**
	 * Returns a useable frame for this property page.
	 */
	public JFrame getPropertyFrame() {
		JFrame propFrame = new JFrame();       
		return propFrame;
	}   
	
	public void init() {
		return;
	}

	/**
	 * Launches the property customizer.
	 */
    public void launch() {
        // A new frame is built only when the page is not already inside a JFrame. An existing
        // frame is simply shown.
        JFrame propFrame = getFrame(this);
        if (propFrame == null) {
            try {
                propFrame = getPropertyFrame();
                propFrame.setTitle(JCChartBundle.string("com.klg.jclass.chart.Key90"));
                propFrame.getContentPane().setLayout(new GridLayout(1, 1));
                propFrame.getContentPane().add(this);
                propFrame.pack();
                // In case valid bounds have been set, let's use those as the preferred size.
                Dimension pref = getPreferredSize();
                // A preferred size under 400x200 is treated as unset and replaced by a fixed
                // 740x440. Otherwise 10 pixels of width and 50 of height are added.
                if (pref.width < 400 || pref.height < 200) {
                	propFrame.setSize(740, 440);
                } else {
	                propFrame.setSize(pref.width + 10 , pref.height + 50);   
                } 
            } catch (Throwable e) {
                showError(JCChartBundle.string("com.klg.jclass.chart.Key87") + '\n' + e);
                // Nothing is shown after a failure
                propFrame = null;
            }
        }
        if (propFrame != null) {
            propFrame.show();   
        }
    }

	public void setObject() {
		// Re-applies the current target through setObject(Object), so overrides of that method run
		// again.
		setObject(getObject());
	}

	/**
	 * Sets the target of this customizer.
	 */
	public void setObject(Object t) {
		target = t;
	}

	/**
	 * Shows an error message.
	 */
	public static void showError(String message) {
		ErrorDialog.raise(message);
	}
}
