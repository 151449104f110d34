package com.klg.jclass.util.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Stacks the visible components top to bottom in one column, each at its preferred height and
 * as wide as the container, with the given gap between them.
 */
public class JCColumnLayout implements LayoutManager {
    protected int gap;

    /**
     *  @param  gap     vertical space between components, in pixels
     */
    public JCColumnLayout(int gap) {
        this.gap = gap;
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public Dimension preferredLayoutSize(Container parent) {
        Insets in = parent.getInsets();
        Dimension d = new Dimension(0, 0);
        for (int i = 0; i < parent.getComponentCount(); i++) {
            Component c = parent.getComponent(i);
            if (c.isVisible()) {
                Dimension p = c.getPreferredSize();
                d.width = Math.max(d.width, p.width);
                // The gap falls only between visible components: heights 20 and 30 with gap 5 give
                // 55.
                d.height += (d.height > 0 ? gap : 0) + p.height;
            }
        }
        // Insets are added once, after the loop.
        d.width += in.left + in.right;
        d.height += in.top + in.bottom;
        return d;
    }

    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        // Every component gets the full inner width, never less than 0.
        int w = Math.max(0, parent.getWidth() - in.left - in.right);
        int y = in.top;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            Component c = parent.getComponent(i);
            if (c.isVisible()) {
                int h = c.getPreferredSize().height;
                c.setBounds(in.left, y, w, h);
                // Hidden components keep their old bounds and add no gap.
                y += h + gap;
            }
        }
    }
}
