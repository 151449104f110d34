package com.klg.jclass.util.swing;

import java.util.EventObject;

/**
 * Event sent by a JCFontChooserPane when its font is about to change and when it has changed.
 * The source is the pane.
 */
public class JCFontEvent extends EventObject {

    /**
     * Carries no data; listeners get the font from the source pane.
     */
    public JCFontEvent(Object source) {
        super(source);
    }
}
