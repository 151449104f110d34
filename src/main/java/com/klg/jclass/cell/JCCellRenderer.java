package com.klg.jclass.cell;

import java.awt.Graphics;

/**
 * Draws the value of a cell. A renderer does not depend on the component that holds the cell:
 * adapters such as cell.swing.JCCellRendererToJTable let it serve a particular one.
 */
public interface JCCellRenderer {

    /**
     * Draws value into a cell of the given size whose top left corner is at 0,0 of g.
     * @param selected whether the cell is selected
     */
    public void draw(Graphics g, Object value, int width, int height, boolean selected);
}
