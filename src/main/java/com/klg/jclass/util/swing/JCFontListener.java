package com.klg.jclass.util.swing;

import java.util.EventListener;

/**
 * Listener for the font changes of a JCFontChooserPane.
 */
public interface JCFontListener extends EventListener {

    /**
     *  Called after the selected font has changed.
     */
    public void fontChanged(JCFontEvent e);

    /**
     *  Called before the selected font changes; the pane still holds the old font.
     */
    public void fontChanging(JCFontEvent e);
}
