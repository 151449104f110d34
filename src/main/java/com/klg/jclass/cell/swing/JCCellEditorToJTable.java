package com.klg.jclass.cell.swing;

import com.klg.jclass.cell.JCCellEditor;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Lets a JCCellEditor edit the cells of a JTable. When editing stops, the table stores the
 * editor's value in the cell.
 */
public class JCCellEditorToJTable extends AbstractCellEditor implements TableCellEditor {

    protected JCCellEditor editor;

    public JCCellEditorToJTable(JCCellEditor editor) {
        this.editor = editor;
    }

    public Component getTableCellEditorComponent(JTable table, Object value,
            boolean isSelected, int row, int column) {
        // The table, selection, row and column are ignored; the editor sees only the value.
        return editor.getComponent(value);
    }

    public Object getCellEditorValue() {
        // JTable reads this when editing stops and stores it in the cell.
        return editor.getCellEditorValue();
    }
}
