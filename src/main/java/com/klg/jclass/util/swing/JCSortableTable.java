package com.klg.jclass.util.swing;

import com.klg.jclass.cell.EditorRendererRegistry;
import com.klg.jclass.cell.JCCellEditor;
import com.klg.jclass.cell.JCCellRenderer;
import com.klg.jclass.cell.swing.JCCellEditorToJTable;
import com.klg.jclass.cell.swing.JCCellRendererToJTable;
import com.klg.jclass.util.JCEnvironment;
import com.klg.jclass.util.Version;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * The JCSortableTable component.
 * <p>
 * At design time, if a TableModel has not explicitly been set on the
 * JCSortableTable, a dummy model will be loaded. 
 */
public 
class JCSortableTable extends JTable {
	
	/**
	 * The down triangle marks sortOrder 1 and the up triangle marks -1; see setSortIcon(int, int).
	 */
	protected SortIcon		    downIcon = new SortIcon(false);
	protected SortIcon		    upIcon = new SortIcon(true);
	/**
	 * This is the same object as dataModel once setModel has run, so the casts of dataModel
	 * elsewhere rely on it.
	 */
	protected JCRowSortTableModel	sortModel;
	
	/**
	 * One instance is shared by every header renderer's sort button, so the button adds no inset
	 * around its icon.
	 */
	private static final Border emptyBorder = new EmptyBorder(0, 0, 0, 0);
	protected MouseListener tableHeaderMouseListener;
	
	
	/**
	 * Creates a <code>JCSortableTable</code> with a default
	 * data model, default column model, and default selection
	 * model.
	 * @see #createDefaultDataModel
	 * @see #createDefaultColumnModel
	 * @see #createDefaultSelectionModel
	 */
	public JCSortableTable() {
	    // The two-row, two-column sample model is loaded only at design time. At run time the
	    // no-argument table keeps the model JTable created for it.
	    if (JCEnvironment.isDesignTime()) {
		Vector data = new Vector();
		data.addElement("Row 1, Column 1");
		data.addElement("Row 1, Column 2");
		Vector data2 = new Vector();
		data2.addElement("Row 2, Column 1");
		data2.addElement("Row 2, Column 2");
		Vector allData = new Vector();
		allData.addElement(data);
		allData.addElement(data2);
		
		Vector names = new Vector();
		names.addElement("Column 1");
		names.addElement("Column 2");
		
		setModel(new DefaultTableModel(allData, names));
	    }
	}
	
	/**
	 * Creates a <code>JCSortableTable</code> with <code>numRow</code>
	 * and <code>numColumns</code> of empty cells using
	 * <code>DefaultTableModel</code>. The columns will have
	 * names of the form "A", "B", "C", etc.
	 * @param numRows the number of rows the table holds
	 * @param numColumns the number of columns the table holds
	 * @see javax.swing.table.DefaultTableModel
	 */
	public JCSortableTable(int numRows, int numColumns) {
		super(numRows, numColumns);
	}
	
	/**
	 * Creates a <code>JCSortableTable</code> to display the values in the
	 * <code>Vector</code> of <code>Vectors</code>, <code>rowData</code>,
	 * with column names, <code>columnNames</code>.  The
	 * <code>Vectors</code> contained in <code>rowData</code> should
	 * contain the values for that row. In other words,
	 * the value of the cell at row 1, column 5 can be obtained
	 * with the following code:
	 *
	 * <pre>((Vector)rowData.elementAt(1)).elementAt(5);</pre>
	 *
	 * @param rowData		the data for the new table
	 * @param columnNames	names of each column
	 */
	public JCSortableTable(Vector rowData, Vector columnNames) {
		super(rowData, columnNames);
	}
	
	/**
	 * Creates a <code>JCSortableTable</code> with <code>dm</code> as the data model,
	 * a default column model, and a default selection model.
	 * @param dm the data model for the table
	 * @see #createDefaultColumnModel
	 * @see #createDefaultSelectionModel
	 */
	public JCSortableTable(TableModel dm) {
		super(dm);
	}
	
	/**
	 * Creates a <code>JCSortableTable</code> with <code>dm</code> as the data model,
	 * <code>cm</code> as the column model, and a default selection model.
	 * @param dm the data model for the table
	 * @param cm the column model for the table
	 * @see #createDefaultSelectionModel
	 */
	public JCSortableTable(TableModel dm, TableColumnModel cm) {
		super(dm, cm);
	}
	
	/**
	 * Creates a <code>JCSortableTable</code> with <code>dm</code> as the data model,
	 * <code>cm</code> as the column model, and <code>sm</code>
	 * as the selection model.
	 * @param dm the data model for the table
	 * @param cm the column model for the table
	 * @param sm the row selection model for the table
	 */
	public JCSortableTable(TableModel dm, TableColumnModel cm, ListSelectionModel sm) {
		super(dm, cm, sm);
	}
	
	
	/**
	 * Creates a <code>JCSortableTable</code> to display the values in the
	 * two dimensional array, <code>rowData</code>, with column names,
	 * <code>columnNames</code>.
	 * @param rowData		the data for the new table
	 * @param columnNames	names of each column
	 */
	public JCSortableTable(Object rowData[][], Object columnNames[]) {
		super(rowData, columnNames);
	}
	
	
	/**
	 * Installs listener to detect column header clicks
	 * for sort purposes.
	 */
	protected void addTableHeaderMouseListener() {
		// A table with no header, such as one whose header was set to null, has nothing to listen
		// on, so this does nothing.
		if (getTableHeader() == null)
		    return;
	
		// The listener is made once and reused, so that removeTableHeaderMouseListener can later
		// take off the same instance.
		if (getTableHeaderMouseListener() == null)
		    setTableHeaderMouseListener(createTableHeaderMouseListener());
	
		getTableHeader().addMouseListener(getTableHeaderMouseListener());
	}
	
	protected void clearSortIcons() {
		// This resets every view column to no icon (order 0) before the sorted column's icon is
		// set again.
		for (int i = 0; i < columnModel.getColumnCount(); i++)
		    setSortIcon(i, 0);
	}
	
	/**
	 * Overrides JTable version of this method.
	 * @see javax.swing.JTable#configureEnclosingScrollPane
	 */
	protected void configureEnclosingScrollPane() {
		// re-set listener... (might be no-op)
		removeTableHeaderMouseListener();
		// JTable's version may replace or change the header, so the listener is taken off before
		// it runs and put back afterwards. This keeps it from being attached twice.
		super.configureEnclosingScrollPane();
		// re-set listener... (listener might have been removed by super.conf..).
		addTableHeaderMouseListener();
	}
	
	/**
	 * Overrides JTable version of this method.
	 * @see javax.swing.JTable#createDefaultColumnsFromModel
	 */
	public void createDefaultColumnsFromModel() {
		// This does not check getAutoCreateColumnsFromModel; every call rebuilds all columns.
		TableModel m = getModel();
		if (m != null) {
		    // Remove any current columns
		    TableColumnModel cm = getColumnModel();
		    // The listener is re-added after the loop, so the removals and additions are not
		    // reported to this table while the columns are rebuilt.
		    cm.removeColumnModelListener(this); // stop listening while the columns are rebuilt
		    while (cm.getColumnCount() > 0) {
			cm.removeColumn(cm.getColumn(0));
		    }
	
		    // Create new columns from the data model info
		    for (int i = 0; i < m.getColumnCount(); i++) {
			// Each column gets a SortableHeaderRenderer, so setSortIcon can find a
			// SortableColumnHeader in the header component.
			TableColumn newColumn = createSortableTableColumn(i);
			addColumn(newColumn);
		    }
		    cm.addColumnModelListener(this);
		}
	}
	
	/**
	 * Creates a column whose header renderer can show the sort icon.
	 */
	protected TableColumn createSortableTableColumn(int columnIndex) {
		return new SortableTableColumn(this, columnIndex);
	}
	
	/**
	 * Creates the listener to handle sort events.
	 */
	protected MouseAdapter createTableHeaderMouseListener() {
		return (MouseAdapter) new TableHeaderMouseListener(this);
	}
	
	/**
	 * Returns the version of JClass this component is based on.
	 */
	public String getAbout() {
		return Version.getVersionString();
	}
	
	/**
	 * Returns whether auto-sort has been enabled or not. When true, each
	 * insert/delete causes an auto-sort on the appropriate column.
	 */
	public boolean getAutoSort() {
		// sortModel is null only if setModel has not run, so callers depend on a model having been
		// set.
		return sortModel.getAutoSort();
	}
	
	/**
	 * Overrides JTable: check for cell editor in column first, then use
	 * column class.
	 */
	public TableCellEditor getCellEditor(int row, int column) {
		// The order of lookup is: the column's own editor, then the central registry by column
		// class and registry type (JCTableColumn only), then the table's default for the column
		// class.
		TableColumn tableColumn = getColumnModel().getColumn(column);
		TableCellEditor cellEditor = tableColumn.getCellEditor();
		if (cellEditor == null && tableColumn instanceof JCTableColumn) {
		    JCCellEditor jcCellEditor = EditorRendererRegistry.getCentralRegistry()
		        .getCellEditorInstance(getColumnClass(column), ((JCTableColumn)tableColumn).getRegistryType());
		    // The registry may have nothing for this class and type. In that case the table's
		    // default editor is used.
		    if (jcCellEditor == null)
			cellEditor = null;
		    else
			cellEditor = new JCCellEditorToJTable(jcCellEditor);
		}
		if (cellEditor ==null) {
		    cellEditor = getDefaultEditor(getColumnClass(column)); 
		}
		return cellEditor;
	}
	
	/**
	 * Overrides JTable: check for renderer in column first, then use
	 * column class.
	 */
	public TableCellRenderer getCellRenderer(int row, int column) {
		// This uses the same three-step lookup as getCellEditor: the column's renderer, then the
		// registry, then the class default.
		TableColumn tableColumn = getColumnModel().getColumn(column);
		TableCellRenderer cellRenderer = tableColumn.getCellRenderer();
		if (cellRenderer==null && tableColumn instanceof JCTableColumn) {
		    JCCellRenderer jcCellRenderer = EditorRendererRegistry.getCentralRegistry()
			.getCellRendererInstance(getColumnClass(column), ((JCTableColumn)tableColumn).getRegistryType());
		    if (jcCellRenderer == null)
			cellRenderer = null;
		    else
			cellRenderer = new JCCellRendererToJTable(jcCellRenderer);
		}
		if (cellRenderer == null) {
		    cellRenderer = getDefaultRenderer(getColumnClass(column));
		}
		return cellRenderer;
	}
	
	/**
	 * Calls the getKeyColumns method in the Table Model.
	 */
	public int[] getKeyColumns(int comparator) {
		// This throws ClassCastException if the model is not a JCRowSortTableModel. setModel
		// always wraps the model in one.
		return ((JCRowSortTableModel)dataModel).getKeyColumns(comparator);
	}
	
	/**
	 * Overrides JTable version of this method.
	 * <p>At design time, if a table model has not explicitly been
	 * set on the JCSortableTable, the preferred size will be less than
	 * the actual table + header + scrollpane (if any). Hence a 
	 * default Dimension(200,200) is returned. At run time, the
	 * JTable preferred size is returned.
	 * @see java.awt.Component#getPreferredSize
	 */
	public Dimension getPreferredSize() {
		// Must override this for design time.
		if (JCEnvironment.isDesignTime())
		    return new Dimension(200, 200);	// some default size for design-time
		
		return super.getPreferredSize();
	}
	
	protected MouseListener getTableHeaderMouseListener() {
		return tableHeaderMouseListener;
	}
	
	public int getUnsortedRow(int newRow)
	{
		// This maps a row in sorted order to the row's index in the wrapped model.
		return sortModel.getUnsortedRow(newRow);
	}
	
	/**
	 * Removes listener that detects column header clicks
	 * for sort purposes.
	 */
	protected void removeTableHeaderMouseListener() {
		if (getTableHeader() == null)
		    return;
		// If no listener was created yet, this removes null, which Swing ignores.
		getTableHeader().removeMouseListener(getTableHeaderMouseListener());
	}
	
	/**
	 * Does nothing; the "About" property is read-only.
	 */
	public void setAbout(String about) {
	}
	
	/**
	 * Sets whether or not sort order is maintained on inserts/deletes.
	 * If the table has been sorted on a column, each insert/delete will
	 * cause and auto-sort on that column.
	 */
	public void setAutoSort(boolean val) {
		sortModel.setAutoSort(val);
	}
	
	/**
	 * Calls setKeyColumns from the Model.
	 */
	public void setKeyColumns(int comparator, int keyColumns[]) {
		((JCRowSortTableModel)dataModel).setKeyColumns(comparator, keyColumns);
	}
	
	/**
	 * Overrides JTable version of this method.
	 * Models that are not a JCRowSortTableModel are wrapped in a
	 * DefaultRowSortTableModel.
	 * @see javax.swing.JTable#setModel
	 */
	public void setModel(TableModel dataModel) {
		// Models that already sort are used as they are. Any other model is wrapped, so dataModel
		// is always a JCRowSortTableModel after this.
		if(dataModel instanceof JCRowSortTableModel) {
			sortModel = (JCRowSortTableModel)dataModel;
			super.setModel(dataModel);
		} else {
			sortModel = new DefaultRowSortTableModel(dataModel);
			super.setModel((TableModel)sortModel);
		}
	
		// The header is kept, but the listener is re-attached so the same listener is never
		// attached twice.
		removeTableHeaderMouseListener();
		addTableHeaderMouseListener();
	}
	
	protected void setSortIcon(int column) {
		int sortOrder = ((JCRowSortTableModel)dataModel).getSortOrder();
		setSortIcon(column, sortOrder);
	}
	
	protected void setSortIcon(int column, int sortOrder) {
		Icon icon = null;
		
		// 1 gives the down icon, -1 gives the up icon, and any other value, such as 0, gives no
		// icon.
		if (sortOrder == 1)
		    icon = downIcon;
		else if (sortOrder == -1)
		    icon = upIcon;
		
		TableColumn col = columnModel.getColumn(column);
		TableCellRenderer renderer = col.getHeaderRenderer();
		if (renderer == null)
		    return;
		// This asks the header renderer for its component with row -1 to get the shared component
		// that paints this column. Setting the icon on that component is what shows it.
		Component component = renderer.getTableCellRendererComponent(this, col.getHeaderValue(), false, false, -1, column);
		setSortIcon(component, icon);
	}
	
	/**
	 * @param c Assumed to be the component
	 *	    returned from the renderer object
	 */
	protected void setSortIcon(Component c, Icon icon) {
		// look for icon mark
		if (c instanceof SortableColumnHeader) {
		    ((SortableColumnHeader)c).setSortIcon(icon);
		    // Header renderers are stamped, not live children of the header, so the header must be
		    // repainted to show the change.
		    tableHeader.repaint();
		} else if (c instanceof JLabel) {
		    ((JLabel) c).setHorizontalTextPosition(SwingConstants.LEADING);
		    ((JLabel) c).setIcon(icon);
		    tableHeader.repaint();
		} else if (c instanceof JButton)    {
		    ((JButton) c).setHorizontalTextPosition(SwingConstants.LEADING);
		    ((JButton) c).setIcon(icon);
		    ((AbstractTableModel) dataModel).fireTableDataChanged(); // force a repaint of button!
		    tableHeader.repaint();
		} else if (c instanceof Container && ((Container)c).getComponentCount() != 0) {
		    // For other containers, the icon is set on every child, depth first. An empty
		    // container, or any other component type, is left unchanged.
		    Component[] ch = ((Container)c).getComponents();
		    for (int i = 0; i < ch.length; i++)
			setSortIcon(ch[i], icon);
		}
	}
	
	/**
	 * Overrides JTable version of this method.
	 * @see javax.swing.JTable#setTableHeader
	 */
	public void setTableHeader(JTableHeader tableHeader) {
		// The listener is taken off the old header before the header is replaced, and the same
		// instance is then added to the new one.
		if (getTableHeaderMouseListener() != null) {
		    // remove listeners from current table header
		    removeTableHeaderMouseListener();
		}
		// ok, to new table header
		super.setTableHeader(tableHeader);
		addTableHeaderMouseListener();
	}
	
	protected void setTableHeaderMouseListener(MouseListener tableHeaderMouseListener) {
		this.tableHeaderMouseListener = tableHeaderMouseListener;
	}
	
	/**
	 * Sorts the table on the column at viewColumn.
	 */
	public void sort(int viewColumn) {
		if (!(dataModel instanceof JCRowSortTableModel)) {
		    throw new IllegalArgumentException("TableModel is not an instance of JCRowSortTableModel");
		}
	
		// check for editor & stop if any open
		if (isEditing() && cellEditor != null) {
		    // Editing is stopped first, because sorting reorders rows underneath the open editor.
		    // If the editor refuses to stop, the sort is dropped.
		    if (!cellEditor.stopCellEditing()) {	// cannot stop editing
			JCMessageHelper.showError("Error", "Sort cannot be performed while a cell is editing.");
			return;
		    }
		}
	
		// The sort state is held in model column indexes, so moving a column does not change which
		// column is sorted.
		int modelColumn = convertColumnIndexToModel(viewColumn);
		// Clicking the column that is already sorted reverses its order. Clicking another column
		// sorts on that column instead.
		if (((JCRowSortTableModel)dataModel).getSortColumn() == modelColumn)
		    ((JCRowSortTableModel)dataModel).toggleSortOrder();
		else
		    ((JCRowSortTableModel)dataModel).setSortColumn(modelColumn);
	
		if (((JCRowSortTableModel)dataModel).isDataSorted() == false)
		    ((JCRowSortTableModel)dataModel).setDataSorted(true);
	
	}
	
	public void tableChanged(TableModelEvent e) {
		// Every model change redraws the sort icons. The icon goes on the view position of the
		// sorted model column, and only while the data is sorted.
		clearSortIcons();
		if (sortModel.isDataSorted()) {
		    int modelColumn = ((JCRowSortTableModel)dataModel).getSortColumn();
		    // The check modelColumn >= 0 skips the icon when no column is sorted.
		    // convertColumnIndexToView returns -1 if the column is hidden; the icon is then skipped.
		    if (modelColumn >= 0 && convertColumnIndexToView(modelColumn) >= 0)
			setSortIcon(convertColumnIndexToView(modelColumn), ((JCRowSortTableModel)dataModel).getSortOrder());
		}
		super.tableChanged(e);
	}
	
	/**
	 * Turns off sorting for this table and returns the
	 * rows back to their natural order.
	 */
	public void unsort() {
		if (!(dataModel instanceof JCRowSortTableModel))
		    throw new IllegalArgumentException("TableModel is not an instance of JCRowSortTableModel");
		((JCRowSortTableModel)dataModel).setDataSorted(false);
	}
	
	static class TableHeaderMouseListener extends MouseAdapter
		implements Serializable {
	    private final JCSortableTable sortableTable;
	
	    TableHeaderMouseListener(JCSortableTable table) {
		sortableTable = table;
	    }
	
	    public void mouseClicked(MouseEvent e) {
		// Only a single click that is not a popup trigger sorts. A double click reaches this
		// method with a count of 2 and is ignored.
		if (e.getClickCount() == 1 && !e.isPopupTrigger()) {
		    int col = sortableTable.columnAtPoint(e.getPoint());
		    // columnAtPoint returns -1 for a point outside any column.
		    if (col >= 0)
			sortableTable.sort(col);
		}
	    }
	}

	static class SortableTableColumn
		extends JCTableColumn
		implements Serializable {

	    private final JCSortableTable   sortableTable;

	    public SortableTableColumn(JCSortableTable table, int modelIndex) {
		super(modelIndex);
		this.sortableTable = table;
		// The renderer is set at construction, so each column has its own SortableHeaderRenderer
		// and its own icon state.
		setHeaderRenderer(createDefaultHeaderRenderer());
	    }

            protected TableCellRenderer createDefaultHeaderRenderer() {
                return new SortableHeaderRenderer(sortableTable);
            }
	}

	static class SortableHeaderRenderer 
		extends JPanel 
		implements TableCellRenderer, SortableColumnHeader, Serializable {

	    private final JCSortableTable   sortableTable;

	    protected JLabel	label;
	    protected JButton   sortButton;
	    protected JCBrace	brace;

	    public 
	    SortableHeaderRenderer(JCSortableTable table) {
		sortableTable = table;
		label = new JLabel("label");
		sortButton = new JButton();
		brace = JCBrace.createHorizontalBrace(3);
		// At first only the label is added. The sort button and the brace are added and removed
		// together by setSortIcon.
		JCElasticLayout elasticLayout1 = new JCElasticLayout(0);
		elasticLayout1.setAlignment(0);
		setLayout(elasticLayout1);

		sortButton.setBorder(emptyBorder);
		add(label, JCElasticLayout.HORIZONTALLY_ELASTIC_CONSTRAINT);
	    }

	    /**
	     * Sets the sort icon for this cell renderer.
	     */
	    public void setSortIcon(Icon icon) {
		// The null check on getParent keeps the button from being added twice or removed when it
		// is not there.
		if (icon == null && sortButton.getParent() != null) {
		    remove(sortButton);
		    remove(brace);
		} else if (icon != null) {
		    sortButton.setIcon(icon);
		    if (sortButton.getParent() == null) {
			add(sortButton);
			add(brace);
		    }
		}
	    }

            public Component getTableCellRendererComponent(
                                JTable table, Object value, boolean isSelected,
                                boolean hasFocus, int row, int column)
            {
                // this should adopt the attributes of the header... not cell renderer
		if (table != null) {
			JTableHeader header = table.getTableHeader();
			if (header != null) {
				label.setForeground(header.getForeground());
				label.setBackground(header.getBackground());
				label.setFont(header.getFont());
			}
		}

		// A null header value shows as empty text.
		label.setText((value == null) ? "" : value.toString());

		// The border is read from UIManager on each call, so it follows look-and-feel changes.
		setBorder(UIManager.getBorder("TableHeader.cellBorder"));


                return this;
            }

        }

	private class SortIcon implements Icon, Serializable {
	    protected boolean	isUp;
	    /**
	     * paintIcon always paints in black and gray, so this color is stored but not used when
	     * drawing.
	     */
	    protected Color	color = Color.black;
	    protected int	width = 6;
	    protected int	height = 6;
	    /**
	     * These point arrays are reused on every paint, so a single icon instance should not be
	     * painted from two threads at once.
	     */
	    protected int[]	xpoints = new int[3];
	    protected int[]	ypoints = new int[3];

	    SortIcon(boolean isUp) {
		super();
		this.isUp = isUp;
	    }

	    public Color getColor() {
		return color;
	    }

	    public int getIconHeight() {
		return height;
	    }

	    public int getIconWidth() {
		return width;
	    }

	    public void paintIcon(Component c, Graphics g, int x, int y) {
		if (isUp) {
		    // The triangle fills a 6x6 box at (x, y). For example, at (10, 20) the up icon's
		    // points are (10,26), (13,20) and (16,26).
		    xpoints[0] = x;  		ypoints[0] = y + height;
		    xpoints[1] = x + width/2;   ypoints[1] = y;
		    xpoints[2] = x + width;	ypoints[2] = y + height;
		} else {
		    xpoints[0] = x;  		ypoints[0] = y;
		    xpoints[1] = x + width/2;   ypoints[1] = y + height;
		    xpoints[2] = x + width;	ypoints[2] = y;
		}
		g.setColor(Color.black);
		g.fillPolygon(xpoints, ypoints, 3);
		g.setColor(Color.gray);
		g.drawPolygon(xpoints, ypoints, 3);
	    }

	    public void setColor(Color color) {
		this.color = color;
	    }
	}

	/**
	 * Classes which implement this interface can be used as a header
	 * renderer in the table and still show the sort icon.
	 */
	public interface SortableColumnHeader {
	    /**
	     * Called in order to display a sort icon in the column header.
	     * @param icon <code>null</code> when no sort icon should be drawn.
	     */
	    void setSortIcon(Icon icon);
	}
}
