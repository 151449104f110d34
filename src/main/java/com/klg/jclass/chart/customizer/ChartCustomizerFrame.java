package com.klg.jclass.chart.customizer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * The frame in which JPropertyPage.getFramedPage shows a page (JPropertyPage.CUSTOM_FRAME).
 * Its first menu closes the frame; getFramedPage drops it for the add/remove dialogs, which
 * have their own Cancel button.
 */
public class ChartCustomizerFrame extends JFrame implements ActionListener
{
    public ChartCustomizerFrame()
    {
        // The frame title and all menu texts come from the customizer bundle.
        super(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key23"));
        JMenu menu = new JMenu(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key347"));
        JMenuItem close = new JMenuItem(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key348"));
        // The Close item is the only source this frame listens to.
        close.addActionListener(this);
        menu.add(close);
        JMenuBar bar = new JMenuBar();
        bar.add(menu);
        setJMenuBar(bar);
    }

    /** Close item: the frame is disposed, as the dialogs' Cancel does. */
    public void actionPerformed(ActionEvent e)
    {
        // Every action that reaches here closes the frame, and no state is kept.
        dispose();
    }
}
