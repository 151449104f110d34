package com.klg.jclass.util.swing;

/**
 * A table model that shows the rows of its data sorted on one column. Columns are model column
 * indexes; rows are the rows as shown, which getUnsortedRow maps back to the rows of the data.
 * Implementations are TableModels.
 */
public interface JCRowSortTableModel {

    /**
     * Whether the rows are sorted again after each insert, delete or update of the data.
     */
    public boolean getAutoSort();

    /**
     * Sets whether each insert, delete or update of the data sorts the rows again.
     */
    public void setAutoSort(boolean autoSort);

    /**
     * Returns the key columns of sortColumn: when sorting on sortColumn, rows with equal values
     * there are ordered by these columns, in turn. Null if none are set.
     */
    public int[] getKeyColumns(int sortColumn);

    /**
     * Sets the columns that order rows with equal values in sortColumn, compared in array order.
     */
    public void setKeyColumns(int sortColumn, int[] keyColumns);

    /**
     * Returns the row of the data shown at row.
     */
    public int getUnsortedRow(int row);

    /**
     * Returns the column sorted on, or -1 if none has been chosen.
     */
    public int getSortColumn();

    /**
     * Sets the column to sort on, in ascending order; the rows are sorted at once if the data
     * is sorted.
     */
    public void setSortColumn(int column);

    /**
     * Returns 1 for ascending order, -1 for descending.
     */
    public int getSortOrder();

    /**
     * Switches between ascending and descending order.
     */
    public void toggleSortOrder();

    /**
     * Whether the rows are sorted (true) or shown in the data's order (false).
     */
    public boolean isDataSorted();

    /**
     * Chooses between sorted rows (true) and the data's own order (false).
     */
    public void setDataSorted(boolean sorted);
}
