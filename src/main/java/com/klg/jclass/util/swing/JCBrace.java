package com.klg.jclass.util.swing;

import java.awt.Component;
import java.awt.Dimension;
import java.io.Serializable;

/**
 *  JCBrace, a spacer of fixed size, the rigid counterpart of JCSpring.
 */
public class JCBrace extends Component implements Serializable {

    protected Dimension size;

    /**
     *  Construct a JCBrace component
     *
     *  @param  width   The brace's width
     *  @param  height  The brace's height
     */
    public JCBrace(int width, int height) {
        // The getters return copies, so callers cannot resize the brace through them.
        size = new Dimension(width, height);
    }

    public static JCBrace createHorizontalBrace(int width) {
        // Height 0: the brace takes width only.
        return new JCBrace(width, 0);
    }

    public Dimension getMaximumSize() {
        return new Dimension(size);
    }

    public Dimension getMinimumSize() {
        return new Dimension(size);
    }

    public Dimension getPreferredSize() {
        return new Dimension(size);
    }
}
