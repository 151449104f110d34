package com.klg.jclass.cell.swing;

import com.klg.jclass.cell.JCCellRenderer;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Lets a JCCellRenderer draw the cells of a JTable. The cell is painted in the table's
 * background (or selection) colours and the renderer draws the value on top.
 */
public class JCCellRendererToJTable extends JComponent implements TableCellRenderer {

    protected JCCellRenderer renderer;
    protected Object value;
    protected boolean selected;

    public JCCellRendererToJTable(JCCellRenderer renderer) {
        this.renderer = renderer;
        // Opaque, because paintComponent fills the whole cell itself.
        setOpaque(true);
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        // One component serves every cell; these fields hold the cell last set up, which
        // paintComponent reads right after.
        this.value = value;
        this.selected = isSelected;
        // hasFocus is ignored, so no focus border is drawn.
        setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
        setFont(table.getFont());
        return this;
    }

    protected void paintComponent(Graphics g) {
        g.setColor(getBackground());
        // Filled first so nothing from the previous cell shows through what the renderer draws.
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(getForeground());
        g.setFont(getFont());
        renderer.draw(g, value, getWidth(), getHeight(), selected);
    }
}
