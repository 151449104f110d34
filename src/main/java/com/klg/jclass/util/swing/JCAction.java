package com.klg.jclass.util.swing;

import javax.swing.AbstractAction;

/**
 * A named action; subclasses implement actionPerformed. Actions can be added to tool bars and
 * menus, and enabling or disabling one does the same to its buttons.
 */
public abstract class JCAction extends AbstractAction {

    /**
     * @param name the action's name, shown as the text of its buttons
     */
    public JCAction(String name) {
        // name becomes the action's NAME value, which buttons built from the action show.
        super(name);
    }
}
