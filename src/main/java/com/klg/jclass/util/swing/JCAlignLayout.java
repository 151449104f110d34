package com.klg.jclass.util.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays out components as label/field pairs in two aligned columns: the components are taken in
 * the order added, the first of each pair in the label column (as wide as the widest label),
 * the second in the field column, which gets the rest of the width.  Each row is as high as its
 * taller component.  A row whose components are both hidden takes no space.
 */
public class JCAlignLayout implements LayoutManager {
    protected int hgap = 5;
    protected int vgap = 5;

    public JCAlignLayout() {
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    private static Dimension size(Container parent, int i) {
        // Hidden or absent components count as 0 by 0, so an odd last label gets an empty field.
        if (i >= parent.getComponentCount() || !parent.getComponent(i).isVisible()) {
            return new Dimension(0, 0);
        }
        return parent.getComponent(i).getPreferredSize();
    }

    private int labelWidth(Container parent) {
        int w = 0;
        // Even indices are labels, odd ones fields.
        for (int i = 0; i < parent.getComponentCount(); i += 2) {
            w = Math.max(w, size(parent, i).width);
        }
        return w;
    }

    public Dimension preferredLayoutSize(Container parent) {
        Insets in = parent.getInsets();
        int fieldWidth = 0;
        int height = 0;
        for (int i = 0; i < parent.getComponentCount(); i += 2) {
            Dimension label = size(parent, i);
            Dimension field = size(parent, i + 1);
            fieldWidth = Math.max(fieldWidth, field.width);
            int h = Math.max(label.height, field.height);
            // vgap falls only between rows that take space: heights 20, 0, 15 give 20 + 15 + 5 =
            // 40.
            height += (h > 0 && height > 0) ? h + vgap : h;
        }
        // hgap is counted even when every label is hidden.
        return new Dimension(in.left + labelWidth(parent) + hgap + fieldWidth + in.right,
                             in.top + height + in.bottom);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        int lw = labelWidth(parent);
        int fx = in.left + lw + hgap;
        // Fields take the rest of the width, never less than 0.
        int fw = Math.max(0, parent.getWidth() - fx - in.right);
        int y = in.top;
        for (int i = 0; i < parent.getComponentCount(); i += 2) {
            Dimension label = size(parent, i);
            Dimension field = size(parent, i + 1);
            int h = Math.max(label.height, field.height);
            // Each component is centred in its row: row height 24, label height 16 give an offset
            // of 4.
            parent.getComponent(i).setBounds(in.left, y + (h - label.height) / 2, lw, label.height);
            // An odd count leaves the last label without a field.
            if (i + 1 < parent.getComponentCount()) {
                parent.getComponent(i + 1).setBounds(fx, y + (h - field.height) / 2, fw, field.height);
            }
            // Matches preferredLayoutSize: an empty row adds neither height nor gap.
            if (h > 0) {
                y += h + vgap;
            }
        }
    }
}
