/*
 * Add/remove dialog page that edits a JCChartLabel. setObject keeps the label for getValue and
 * passes it on to the inherited editor. main shows the page in a frame titled with the localized
 * page title.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChartLabel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

public class JChartLabelDialog extends JAddRemoveDialog implements ActionListener
{
    private JCChartLabel label;

    public static String getPageName()
    {
        return("JChartLabelDialog");
    }
    public static String getPageTitle()
    {
        return((String) JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key299"));
    }
    public Object getValue()
    {
        return(label);
    }
    public void init()
    {
        super.init();
        // The tooltip reuses the localized page title, so it matches the frame title that main
        // sets.
        setToolTipText(getPageTitle());
    }
    public static void main(String[] args)
    {
        JFrame frame ;
        try {
            // If the custom frame class cannot be loaded and created by name, the exception is
            // printed and a plain JFrame is used instead.
            frame = (JFrame)Class.forName("com.klg.jclass.chart." +
            "customizer.JCustomizerCustomFrame").newInstance();
        } catch (Exception ex) {
            System.out.println(ex);
            frame = new JFrame();
        }

        frame.setTitle(getPageTitle());

        JChartLabelDialog label = new JChartLabelDialog();
        label.setBackground(Color.lightGray);
        label.init();
        frame.getContentPane().add(label);
        frame.pack();
        Dimension size = label.getPreferredSize();
        frame.setSize((size.width + 200),
            (size.height + 100));
        frame.show();
    }//end of main()

    public void setObject(Object object)
    {
        // A null object returns early, leaving both the stored label and the editor as they were;
        // objects that are not labels are also dropped without any change.
        if (object == null)
        {
            return;
        }
        if (object instanceof JCChartLabel)
        {
            label = (JCChartLabel)object;
            editor.setObject((Object)object);
        }
    }
}
