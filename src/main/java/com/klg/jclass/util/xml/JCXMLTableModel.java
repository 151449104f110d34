package com.klg.jclass.util.xml;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Table model filled from JCTableData XML. Each read replaces all rows and column headers.
 */
public class JCXMLTableModel extends DefaultTableModel implements JCTablePopulator {

    /** Parser for table XML input */
    protected JCTableXMLParser parser = new JCTableXMLParser();

    //
    // Constructors and Initialization
    //
    /**
     * No-argument constructor.  Only one of the read methods needs 
     * to then be called to initialize the contents of the model.
     *
     * @exception IOException If an I/O error occurs when reading from 
     * the stream.
     */
    public JCXMLTableModel() throws IOException {}

    /**
     * Create a table model from an InputStream.
     * This constructor initializes the contents of the model from
     * an InputStream.
     * @param stream the InputStream to read
     *
     * @exception IOException If an I/O error occurs when reading from 
     * the stream.
     */
    public JCXMLTableModel(InputStream stream) throws IOException {
        readFromStream(stream);
    }

    /**
     * Read table data from a Reader.
     *
     * @param reader Reader object for the input source
     * @exception IOException If an I/O error occurs when reading from the stream.
     */
    public void read(Reader reader) throws IOException {
        // The parser calls back setTableData on this model.
        parser.readAndParse(reader, this);
    }

    /**
     * Read textual data from a normal InputStream, auto-detecting the
     * Japanese Charset
     *
     * @param stream An InputStream
     * @exception IOException If an I/O error occurs when reading from the stream.
     */
    protected void readFromStream(InputStream stream) throws IOException {
        // Requires the JISAutoDetect charset in the runtime. If it is missing, InputStreamReader
        // throws UnsupportedEncodingException, which is an IOException.
        Reader reader = new BufferedReader(
                            new InputStreamReader(stream, "JISAutoDetect"));
        read(reader);
    }

    //
    // Table interface method from JCTablePopulator
    //

    /**
     * Set the table data to the data contained in these vectors.
     * @param nRow number of rows in the table
     * @param nCol number of columns in the table
     */
    public void setTableData(Vector data,
                             Vector rowLabel,
                             Vector colLabel,
                             int nRow,
                             int nCol) {
        // DefaultTableModel pads or trims every row to the number of column identifiers, so the
        // identifiers are padded to nCol to keep every cell. Columns without a label get a
        // default name.
        Vector colIds = (colLabel == null) ? new Vector() : new Vector(colLabel);
        if (colIds.size() < nCol) {
            colIds.setSize(nCol);
        }
        setDataVector(data, colIds);
        // Row label information is ignored
    }
}
