package com.klg.jclass.chart.customizer;

import javax.swing.JFrame;

/**
 * Frame that owns the dialogs a page opens (e.g. the file dialogs of JFileNameEditor).
 * It is never shown itself.
 */
public class DialogFrame extends JFrame
{
    /**
     * A frame with no title; it is used only as the owner of dialogs.
     */
    public DialogFrame()
    {
        super();
    }
}
