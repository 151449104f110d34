package com.klg.jclass.util.swing;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * A JCRowSortTableModel over another TableModel. It keeps a map from the rows it shows to the
 * rows of the wrapped model and follows the wrapped model's changes: inserted rows are shown
 * at the end, deleted rows are dropped, and with auto sort on the rows are sorted again.
 * <p>
 * Values are compared with compareTo when both are Comparable of the same class, else by their
 * text; null comes first. The sort order applies to the sort column; key columns always break
 * ties in ascending order, and rows still equal keep the data's order.
 */
public class DefaultRowSortTableModel extends AbstractTableModel
        implements JCRowSortTableModel, TableModelListener {

    protected TableModel model;
    /**
     * rows[i] is the row of the wrapped model shown at row i.
     */
    protected int[] rows;
    protected int sortColumn = -1;
    /**
     * 1 ascending, -1 descending; it scales only the sort column's comparison.
     */
    protected int sortOrder = 1;
    protected boolean dataSorted = false;
    protected boolean autoSort = false;
    /**
     * Maps an Integer sort column to its int[] of key columns.
     */
    protected Map keyColumns = new HashMap();

    public DefaultRowSortTableModel(TableModel model) {
        this.model = model;
        resetRows();
        // Registered after rows is built, so every event finds a map to update.
        model.addTableModelListener(this);
    }

    public boolean getAutoSort() {
        return autoSort;
    }

    public void setAutoSort(boolean autoSort) {
        this.autoSort = autoSort;
    }

    public int[] getKeyColumns(int sortColumn) {
        // null when no key columns were set for that column.
        return (int[])keyColumns.get(Integer.valueOf(sortColumn));
    }

    public void setKeyColumns(int sortColumn, int[] keys) {
        keyColumns.put(Integer.valueOf(sortColumn), keys);
    }

    public int getUnsortedRow(int row) {
        // Takes a shown row and returns the wrapped model's row.
        return rows[row];
    }

    public int getSortColumn() {
        return sortColumn;
    }

    public void setSortColumn(int column) {
        sortColumn = column;
        // A new sort column always starts ascending.
        sortOrder = 1;
        resort();
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void toggleSortOrder() {
        sortOrder = -sortOrder;
        resort();
    }

    public boolean isDataSorted() {
        return dataSorted;
    }

    public void setDataSorted(boolean sorted) {
        dataSorted = sorted;
        if (sorted) {
            sort();
        } else {
            resetRows();
        }
        // Fired in both cases, since either way the shown order may change.
        fireTableDataChanged();
    }

    /**
     * Sorts again and tells the listeners, if the data is sorted.
     */
    protected void resort() {
        if (dataSorted) {
            sort();
            fireTableDataChanged();
        }
    }

    /**
     * Shows the rows in the wrapped model's order.
     */
    protected void resetRows() {
        rows = new int[model.getRowCount()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = i;
        }
    }

    /**
     * Orders rows on the sort column and its key columns.
     */
    protected void sort() {
        // Without a sort column rows keep their current order, which after inserts need not be the
        // data's order.
        if (sortColumn < 0) {
            return;
        }
        final int[] keys = getKeyColumns(sortColumn);
        // Boxed because Arrays.sort takes a Comparator only for object arrays.
        Integer[] order = new Integer[rows.length];
        for (int i = 0; i < rows.length; i++) {
            order[i] = Integer.valueOf(rows[i]);
        }
        Arrays.sort(order, new Comparator() {
            public int compare(Object a, Object b) {
                int r1 = ((Integer)a).intValue(), r2 = ((Integer)b).intValue();
                int c = sortOrder * compareValues(model.getValueAt(r1, sortColumn),
                                                  model.getValueAt(r2, sortColumn));
                // Key columns ignore sortOrder, so they always break ties ascending.
                for (int k = 0; c == 0 && keys != null && k < keys.length; k++) {
                    c = compareValues(model.getValueAt(r1, keys[k]), model.getValueAt(r2, keys[k]));
                }
                // The last tie breaker is the wrapped row; both are non-negative, so the
                // difference cannot overflow.
                return c != 0 ? c : r1 - r2;
            }
        });
        for (int i = 0; i < rows.length; i++) {
            rows[i] = order[i].intValue();
        }
    }

    protected int compareValues(Object v1, Object v2) {
        if (v1 == null || v2 == null) {
            // null before non-null, two nulls equal: (null, "a") gives 0 - 1 = -1.
            return (v1 == null ? 0 : 1) - (v2 == null ? 0 : 1);
        }
        // Same class only, since compareTo across classes, such as Integer with Long, throws
        // ClassCastException.
        if (v1 instanceof Comparable && v1.getClass() == v2.getClass()) {
            return ((Comparable)v1).compareTo(v2);
        }
        // By text: 10 and 9 of different classes compare as "10" before "9".
        return v1.toString().compareTo(v2.toString());
    }

    /**
     * Follows a change of the wrapped model.
     */
    public void tableChanged(TableModelEvent e) {
        int first = e.getFirstRow(), last = e.getLastRow();
        // a structure change or a change of all rows: the data may be all new
        boolean all = first == TableModelEvent.HEADER_ROW || last == Integer.MAX_VALUE;
        if (e.getType() == TableModelEvent.INSERT) {
            // rows at or after first move down; the new rows are shown at the end
            int n = last - first + 1;
            int[] r = new int[rows.length + n];
            for (int i = 0; i < rows.length; i++) {
                r[i] = rows[i] >= first ? rows[i] + n : rows[i];
            }
            for (int i = 0; i < n; i++) {
                r[rows.length + i] = first + i;
            }
            rows = r;
        } else if (e.getType() == TableModelEvent.DELETE) {
            // rows [3, 0, 2, 1] with rows 1 to 2 deleted become [1, 0]: deleted rows drop out,
            // later ones move up by n.
            int n = last - first + 1, j = 0;
            // Sized rows.length - n: each deleted row must appear exactly once in rows.
            int[] r = new int[rows.length - n];
            for (int i = 0; i < rows.length; i++) {
                if (rows[i] < first) {
                    r[j++] = rows[i];
                } else if (rows[i] > last) {
                    r[j++] = rows[i] - n;
                }
            }
            rows = r;
        } else if (all) {
            // Only a change of all rows or of the structure resets the map; an update of some rows
            // keeps it.
            resetRows();
        }
        // An update of some rows is sorted again only with auto sort; a change of all rows always
        // is.
        if (dataSorted && (autoSort || all)) {
            sort();
        }
        // A structure change rebuilds the columns; every other change, even of one cell, reports
        // all data changed.
        if (first == TableModelEvent.HEADER_ROW) {
            fireTableStructureChanged();
        } else {
            fireTableDataChanged();
        }
    }

    public int getRowCount() {
        return rows.length;
    }

    public int getColumnCount() {
        return model.getColumnCount();
    }

    public String getColumnName(int column) {
        return model.getColumnName(column);
    }

    public Class getColumnClass(int column) {
        return model.getColumnClass(column);
    }

    public boolean isCellEditable(int row, int column) {
        return model.isCellEditable(rows[row], column);
    }

    public Object getValueAt(int row, int column) {
        // row is a shown row, translated through rows; columns pass unchanged.
        return model.getValueAt(rows[row], column);
    }

    public void setValueAt(Object value, int row, int column) {
        model.setValueAt(value, rows[row], column);
    }
}
