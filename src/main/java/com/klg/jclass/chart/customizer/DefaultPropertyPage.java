package com.klg.jclass.chart.customizer;

import javax.swing.JLabel;

/**
 * The page shown in place of a page whose class cannot be loaded. Its object is the name of
 * that page, which it shows; other objects (e.g. the chart handed to every tab) are ignored.
 */
public class DefaultPropertyPage extends JPropertyPage
{
    /** Built with the page, since setObject may come before init. */
    private JLabel label = new JLabel("", JLabel.CENTER);

    public static String getPageName()
    {
        return "DefaultPropertyPage";
    }

    public void init()
    {
        super.init();
        // The label was made when the page was built, so text set before init shows here.
        add(label);
    }

    public void setObject(Object obj)
    {
        // Only a String is taken; the chart and any other object leave the page as it is.
        if (obj instanceof String)
        {
            target = obj;
            // The text is the bundle string for Key2, a space, then the page name.
            label.setText(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key2") + " " + obj);
        }
    }
}
