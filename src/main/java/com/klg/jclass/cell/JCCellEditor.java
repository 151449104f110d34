package com.klg.jclass.cell;

import java.awt.Component;

/**
 * Edits the value of a cell. An editor does not depend on the component that holds the cell:
 * adapters such as cell.swing.JCCellEditorToJTable let it serve a particular one.
 */
public interface JCCellEditor {

    /**
     * Returns the component that edits value, set up to show it.
     */
    public Component getComponent(Object value);

    /**
     * Returns the value as edited so far.
     */
    public Object getCellEditorValue();
}
