package com.klg.jclass.util.xml;

import java.util.Vector;

/**
 * Receives the table read by JCTableXMLParser.
 */
public interface JCTablePopulator {
    /**
     * Set the table data to the data contained in these vectors.
     * @param data the rows, each a Vector of cell values
     * @param rowLabel the row labels (empty if the document has none)
     * @param colLabel the column labels (empty if the document has none)
     * @param nRow number of rows in the table
     * @param nCol number of columns in the table
     */
    public void setTableData(Vector data, Vector rowLabel, Vector colLabel, int nRow, int nCol);
}
