/*
 * JTable limited to single-row selection and backed by a DefaultTableModel, with helpers that add,
 * insert, remove and replace rows. Each helper casts the model back to DefaultTableModel, so these
 * helpers need the model installed by the constructor to remain a DefaultTableModel.
 */
package com.klg.jclass.chart.customizer;

import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public class JCustomTable extends JTable
{
    public JCustomTable()
    {
        super();
        setSelectionModel(new DefaultListSelectionModel());
        setModel(new DefaultTableModel());
        // The mode is set on the selection model installed just above, so only one row can be
        // selected at a time.
        selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    public void addRow(Object[] row)
    {
        DefaultTableModel tableModel = (DefaultTableModel)getModel();
        tableModel.addRow(row);
    }

    public JScrollPane createTablePanel()
    {
        JScrollPane scrollTable = new JScrollPane( this);
        return(scrollTable);
    }

    public void insertRow(int index, Object[] row)
    {
        DefaultTableModel tableModel = (DefaultTableModel)getModel();
        tableModel.insertRow(index, row);
    }

    public void removeRow(int index)
    {
        DefaultTableModel tableModel = (DefaultTableModel)getModel();
        tableModel.removeRow(index);
    }

    /**
    * Set the content of the table; this clears the old content.
    * Note that data must be an instance of Vector because
    * DefaultTableModel expects data to be Vectors.
    */
    public void setItems(Vector data)
    {
        // Null data is ignored and the current rows stay.
        if (data != null)
        {
            DefaultTableModel tableModel = (DefaultTableModel)getModel();
            Vector columnNames = new Vector();
            // The current column names are collected first so that setDataVector keeps the
            // existing headers; each element of data is one row and must itself be a Vector.
            for (int i = 0; i < tableModel.getColumnCount(); i++)
            {
                columnNames.addElement(tableModel.getColumnName(i));
            }
            tableModel.setDataVector(data, columnNames);
        }
    }//end of setItems()

    public void setValueAt(Object value, int row, int col)
    {
        TableModel tableModel = getModel();
        tableModel.setValueAt(value, row, col);
    }

} //end of JCustomTable
