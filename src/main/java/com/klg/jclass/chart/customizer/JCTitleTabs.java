/*
 * Tabbed property page whose edited object is a title, held either as a Swing JLabel or as a
 * JCChartLabel. setObject accepts only those two types, keeps the object in the untyped title
 * field and then calls updateCurrentPage; getObject returns it unchanged. main shows the page in a
 * frame, printing the exception and using a plain JFrame if the custom frame class cannot be
 * created.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChartLabel;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.event.ChangeListener;

public class JCTitleTabs extends TabbedPropertyPage implements ChangeListener
{
    protected Object title = null;


    public Object getObject()
    {
        return(title);
    }//end of getObject()

    public void init()
    {
        super.init();
    }  // init()

    public static void main(String[] args)
    {
        JFrame frame;
        try
        {
             frame = (JFrame)Class.forName("com.klg.jclass.chart." +
                "customizer.JCustomizerCustomFrame").newInstance();
        } catch (Exception ex) {
            System.out.println(ex);
            frame = new JFrame();
        }

        frame.setTitle(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key45"));
        JCTitleTabs tabs = new JCTitleTabs();
        tabs.setBackground(Color.lightGray);
        tabs.init();
        frame.getContentPane().add(tabs);
        frame.pack();
        Dimension size = tabs.getPreferredSize();
        frame.setSize((size.width + 200),
            (size.height + 100));
        frame.show();
    } // main()

    public void setObject(Object object)
    {
        // Any other type, and null, is ignored, so the previous title remains and the page is not
        // refreshed.
        if (object instanceof JLabel || object instanceof JCChartLabel)
        {
            title = object;
            updateCurrentPage();
        }
    }//end of setObject()

}
