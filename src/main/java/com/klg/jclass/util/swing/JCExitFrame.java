package com.klg.jclass.util.swing;

import javax.swing.JFrame;

/**
 * A frame that ends the program when it is closed.
 */
public class JCExitFrame extends JFrame {

    public JCExitFrame(String title) {
        super(title);
        // Closing this frame calls System.exit, even while other windows are open.
        setDefaultCloseOperation(EXIT_ON_CLOSE);
    }
}
