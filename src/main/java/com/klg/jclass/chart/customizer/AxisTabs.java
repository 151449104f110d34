/*
 * Holds the axis that a set of tabbed property pages edits and asks updateCurrentPage to refresh
 * the shown page. setObject picks that axis: the first X axis of a given chart, or an axis given
 * directly.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChart;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.event.ChangeListener;

public class AxisTabs extends TabbedPropertyPage implements ChangeListener {

    protected JCAxis target = null;

    public Object getObject() {
        return target;
    }

    public void init() {
        super.init();
    }

    /**
     * Standalone preview. No object is set here, so target stays null.
     */
    public static void main(String args[]) {
        JFrame frame = null;
        try {
            Class customFrame = Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame");
            frame = (JFrame) customFrame.newInstance();
        } catch (Exception e) {
            System.out.println(e);
            frame = new JFrame();
        }
        frame.setTitle(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key43"));

        AxisTabs editor = new AxisTabs();
        // Initialize properties editor for this page
        editor.setBackground(Color.lightGray);
        editor.init();
        frame.getContentPane().add(editor);
        frame.pack();
        Dimension d = editor.getPreferredSize();
        d.width += 200;
        d.height += 100;
        frame.setSize(d);
        frame.show();
    }

    public void setObject(Object obj) {

        // if obj is JCChart, pick out first X axis
        if (obj instanceof JCChart) {
            target = ((JCChart) obj).getChartArea().getXAxis(0);
        } else if (obj instanceof JCAxis) {
            target = (JCAxis) obj;
        }
        // An object of any other type leaves target unchanged, so a previously chosen axis is
        // refreshed again. If there is no axis yet, nothing happens; this includes the case where
        // the chart's first X axis is null.
        if (target != null) {
            updateCurrentPage();
        }
    }
}
