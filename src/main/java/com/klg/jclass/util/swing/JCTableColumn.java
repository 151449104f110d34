package com.klg.jclass.util.swing;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * JCTableColumn extends TableColumn to add a Registry Type
 * for the TableCellEditor and TableCellRenderer.
 */
public 
class JCTableColumn extends TableColumn {

    /**
     * When this is null, the registry lookups in JCSortableTable pass a null type.
     */
    protected String        registryType = null;

    /**
     * Creates a new instance of a table column.
     */
    public JCTableColumn() {
	super();
    }

    /**
     * Creates a new instance of a table column.
     * @param modelIndex corresponds to the column from the table model
     * that is displayed in this column.
     */
    public JCTableColumn(int modelIndex) {
	super(modelIndex);
    }

    /**
     * Creates a new instance of a table column.
     * @param modelIndex corresponds to the column from the table model
     * that is displayed in this column.
     * @param width the width of the table column.
     */
    public JCTableColumn(int modelIndex, int width) {
	super(modelIndex, width);
    }

    /**
     * Creates a new instance of a table column.
     * @param modelIndex corresponds to the column from the table model
     * that is displayed in this column.
     * @param width the width of the table column.
     * @param registryType the registry type of this column.
     */
    public JCTableColumn(int modelIndex, int width, String registryType) {
	// The two-argument constructor runs first, so the registry type is set after TableColumn's
	// initialization.
	this(modelIndex, width);
	this.registryType  = registryType;
    }
    /**
     * Creates a new instance of a table column.
     * @param modelIndex corresponds to the column from the table model
     * that is displayed in this column.
     * @param width the width of the table column.
     * @param cellRenderer replaces the default table cell renderer.
     * @param cellEditor replaces the default table cell editor.
     */
    public JCTableColumn(int modelIndex, int width,
            	     TableCellRenderer cellRenderer,
            	     TableCellEditor cellEditor) {
	super(modelIndex, width, cellRenderer, cellEditor);
    }

    /**
     * Creates a new instance of a table column.
     * @param modelIndex corresponds to the column from the table model
     * that is displayed in this column.
     * @param width the width of the table column.
     * @param cellRenderer replaces the default table cell renderer.
     * @param cellEditor replaces the default table cell editor.
     * @param registryType the registry type of this column.
     */
    public JCTableColumn(int modelIndex, int width,
            	     TableCellRenderer cellRenderer,
            	     TableCellEditor cellEditor,
		     String registryType) {
	this(modelIndex, width, cellRenderer, cellEditor);
	this.registryType = registryType;
    }

    /**
     * Creates a new instance of a table column.
     * @param modelIndex corresponds to the column from the table model
     * that is displayed in this column.
     * @param registryType the registry type of this column.
     */
    public JCTableColumn(int modelIndex, String registryType) {
	this(modelIndex);
	this.registryType = registryType;
    }

    /**
     * Creates a new instance of a table column.
     * @param registryType the registry type of this column.
     */
    public JCTableColumn(String registryType) {
	this();
	this.registryType = registryType;
    }

    public TableCellEditor getCellEditor(){
	// This only calls TableColumn's version. It returns null when no editor is set, and the table
	// then goes on to the registry.
	return super.getCellEditor();
    }

    /**
     * Returns the column's registry type.
     * @return registry type of the column.
     */
    public String getRegistryType() {
	return registryType;
    }

    /**
     * Sets the column's registry type.
     * If this type is specified, the column will use
     * this type when registering cell editors and renderers.
     * @param registryType the registry type.
     */
    public void setRegistryType(String registryType) {
	this.registryType = registryType;
    }

}
