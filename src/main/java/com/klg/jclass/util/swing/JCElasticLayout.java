package com.klg.jclass.util.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;

import javax.swing.SwingConstants;

/**
 * Lays out components in one row (HORIZONTAL, 0) or one column (VERTICAL, 1) at their
 * preferred sizes.  Space beyond the preferred sizes, or missing from them, is shared among the
 * elastic components in proportion to their elasticity: a JCElastic gives its own, a component
 * added with HORIZONTALLY_ELASTIC_CONSTRAINT has horizontal elasticity 1, others have 0.  A
 * component elastic across the row or column fills it; the others are placed by the alignment
 * (SwingConstants CENTER 0, TOP or LEFT, BOTTOM or RIGHT).
 * Example: a 100 wide row with a label of preferred width 40 added with the constraint and a
 * 20 wide button gives the label 80 pixels and puts the button at x = 80.
 */
public class JCElasticLayout implements LayoutManager2 {
    /**
     * Compared with == in elasticity(), so pass this constant itself; a string built at run time
     * with the same text does not match.
     */
    public static final Object HORIZONTALLY_ELASTIC_CONSTRAINT = "HorizontallyElastic";

    protected int orientation;
    protected int alignment = SwingConstants.CENTER;
    /**
     * Holds only non-null constraints, keyed by component; removeLayoutComponent drops the entry.
     */
    protected HashMap constraints = new HashMap();

    /**
     *  @param  orientation     SwingConstants.HORIZONTAL (0) or VERTICAL (1)
     */
    public JCElasticLayout(int orientation) {
        this.orientation = orientation;
    }

    /**
     *  Sets how components that do not fill the row or column are placed across it.
     */
    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void addLayoutComponent(Component comp, Object constraint) {
        if (constraint != null) {
            constraints.put(comp, constraint);
        }
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
        constraints.remove(comp);
    }

    /**
     *  Elasticity of a component along (main true) or across the layout direction.
     */
    protected int elasticity(Component c, boolean main) {
        // True when the direction asked for is the x axis: along a row, or across a column.
        boolean horizontal = (orientation == SwingConstants.HORIZONTAL) == main;
        if (c instanceof JCElastic) {
            JCElastic e = (JCElastic)c;
            return horizontal ? e.getHorizontalElasticity() : e.getVerticalElasticity();
        }
        // The constraint gives only horizontal elasticity, so in a column it makes the component
        // fill the width.
        return (horizontal && constraints.get(c) == HORIZONTALLY_ELASTIC_CONSTRAINT) ? 1 : 0;
    }

    public Dimension preferredLayoutSize(Container parent) {
        int along = 0, across = 0;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            Component c = parent.getComponent(i);
            if (c.isVisible()) {
                Dimension p = c.getPreferredSize();
                along += orientation == SwingConstants.HORIZONTAL ? p.width : p.height;
                across = Math.max(across, orientation == SwingConstants.HORIZONTAL ? p.height : p.width);
            }
        }
        Insets in = parent.getInsets();
        return orientation == SwingConstants.HORIZONTAL
            ? new Dimension(along + in.left + in.right, across + in.top + in.bottom)
            : new Dimension(across + in.left + in.right, along + in.top + in.bottom);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public Dimension maximumLayoutSize(Container parent) {
        return new Dimension(Short.MAX_VALUE, Short.MAX_VALUE);
    }

    public void layoutContainer(Container parent) {
        boolean horizontal = orientation == SwingConstants.HORIZONTAL;
        Insets in = parent.getInsets();
        int space = horizontal ? parent.getWidth() - in.left - in.right : parent.getHeight() - in.top - in.bottom;
        int room = horizontal ? parent.getHeight() - in.top - in.bottom : parent.getWidth() - in.left - in.right;
        Dimension pref = preferredLayoutSize(parent);
        // Space left over after the preferred sizes, for example 100 - 60 = 40. It is negative
        // when the parent is too small, which shrinks the elastic components.
        int extra = space - (horizontal ? pref.width - in.left - in.right : pref.height - in.top - in.bottom);
        // If the total stays 0, no component changes size, and the row ends short of the parent or
        // runs past it.
        int total = 0;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            if (parent.getComponent(i).isVisible()) {
                total += elasticity(parent.getComponent(i), true);
            }
        }
        // Fraction of the spare cross room put before a component. Any alignment other than
        // CENTER, BOTTOM or RIGHT gives 0.
        double place = alignment == SwingConstants.CENTER ? 0.5
            : (alignment == SwingConstants.BOTTOM || alignment == SwingConstants.RIGHT) ? 1 : 0;
        int pos = 0;
        int given = 0, shared = 0;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            Component c = parent.getComponent(i);
            if (!c.isVisible()) {
                continue;
            }
            Dimension p = c.getPreferredSize();
            int size = horizontal ? p.width : p.height;
            int e = elasticity(c, true);
            if (total > 0 && e > 0) {
                // the last elastic component takes the rounding remainder
                shared += e;
                // Example: extra 10 over elasticities 1, 1 and 1 gives shares of 3, 3 and 4.
                int share = (shared == total) ? extra - given : extra * e / total;
                given += share;
                // The clamp keeps the size at 0 or more. The part of a negative share that is cut
                // off is not passed on, so the row can run past space.
                size = Math.max(0, size + share);
            }
            // A component elastic across fills the room; any other keeps its preferred cross size,
            // cut down to the room.
            int cross = elasticity(c, false) > 0 ? room : Math.min(room, horizontal ? p.height : p.width);
            int offset = (int)((room - cross) * place);
            if (horizontal) {
                c.setBounds(in.left + pos, in.top + offset, size, cross);
            } else {
                c.setBounds(in.left + offset, in.top + pos, cross, size);
            }
            // Components follow one another with no gaps between them.
            pos += size;
        }
    }

    public float getLayoutAlignmentX(Container target) {
        return 0.5f;
    }

    public float getLayoutAlignmentY(Container target) {
        return 0.5f;
    }

    public void invalidateLayout(Container target) {
    }
}
