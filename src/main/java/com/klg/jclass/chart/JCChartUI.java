/*
 * Provides one shared Swing UI delegate for JCChart. createUI hands every chart the same instance,
 * and installUI copies panel and label look-and-feel colors, font and border onto the chart, so it
 * has no per-chart state. uninstallUI leaves the installed values in place.
 */
package com.klg.jclass.chart;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;

/**
 * The base UI class for JClass Chart.
 */
public class JCChartUI extends ComponentUI {   
	
    /**
     * Created on the first createUI call and reused for every chart.
     */
    protected static JCChartUI chartUI = null;
        
    public static ComponentUI createUI(JComponent c) {
        if (chartUI == null) {
            chartUI = new JCChartUI();        
        }
        return chartUI;
    }
    
    protected void installDefaults(JComponent c) {
		// Throws ClassCastException unless the component is a JCChart.
		JCChart p = (JCChart)c;
		Color bg = p.getBackground();
		// Only empty or look-and-feel values are replaced, so a color the application set itself
		// survives a look-and-feel switch.
		if (bg == null || bg instanceof UIResource) {
			p.setBackground(UIManager.getColor("Panel.background"));
		}
		Color fg = p.getForeground();
		if (fg == null || fg instanceof UIResource) {
			p.setForeground(UIManager.getColor("Label.foreground"));
		}
		Font f = p.getFont();
		if (f == null || f instanceof UIResource) {
			p.setFont(UIManager.getFont("Label.font"));
		}
		// The border is set only here, since installColorsAndFont does not handle borders.
		Border b = p.getBorder();
		if (b == null || b instanceof UIResource) {
			p.setBorder(UIManager.getBorder("Panel.border"));
		}
    } 
    
    public void installUI(JComponent c) {
        LookAndFeel.installColorsAndFont(c, "Panel.background", "Label.foreground", "Label.font");   
        installDefaults(c); 
    }
    
    public void uninstallUI(JComponent c) {}
    
}
