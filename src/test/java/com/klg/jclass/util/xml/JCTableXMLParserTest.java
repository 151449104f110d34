/*
 * Tests that JCTableData XML is read into a JCXMLTableModel and through JCTableXMLParser's
 * callback, with cell text turned into numbers where it parses as one. They also check that a
 * failed read throws IOException with "XML Parsing Error" and leaves the model's earlier contents.
 */
package com.klg.jclass.util.xml;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.Vector;

import org.junit.Test;

public class JCTableXMLParserTest {

    /**
     * Three column labels and two rows; the second row has no RowLabel and only two cells.
     */
    static final String DOC = "<?xml version=\"1.0\"?>\n"
        + "<!DOCTYPE JCTableData SYSTEM \"JCTableData.dtd\">\n"
        + "<JCTableData><ColumnLabel>Name</ColumnLabel><ColumnLabel>2001</ColumnLabel>"
        + "<ColumnLabel>Q</ColumnLabel>"
        + "<Row><RowLabel>r1</RowLabel><Cell>apples</Cell><Cell> 4.5 </Cell><Cell/></Row>"
        + "<Row><Cell>pears</Cell><Cell>1e2</Cell></Row></JCTableData>";

    @Test
    public void readsTableIntoModel() throws IOException {
        JCXMLTableModel model = new JCXMLTableModel(new ByteArrayInputStream(DOC.getBytes("UTF-8")));
        assertEquals(2, model.getRowCount());
        assertEquals(3, model.getColumnCount());
        assertEquals("Name", model.getColumnName(0));
        // The label "2001" is expected back as "2001.0", so label text that parses is held as a
        // Double.
        assertEquals("2001.0", model.getColumnName(1));
        assertEquals("apples", model.getValueAt(0, 0));
        // The padded text " 4.5 " is expected as the Double 4.5, and "1e2" below as 100.0.
        assertEquals(4.5, model.getValueAt(0, 1));
        assertNull(model.getValueAt(0, 2));
        assertEquals(100.0, model.getValueAt(1, 1));
        // The short second row is padded to the three columns with null.
        assertNull(model.getValueAt(1, 2));
        model.read(new StringReader(DOC.replaceAll("<ColumnLabel>[^<]*</ColumnLabel>", "")));
        assertEquals(3, model.getColumnCount());	// no labels: the cells stay, default names
        assertEquals(4.5, model.getValueAt(0, 1));

        // One-element arrays let the lambda store results, since captured locals must be
        // effectively final.
        Vector[] got = new Vector[1];
        int[] size = new int[2];
        new JCTableXMLParser().readAndParse(new StringReader(DOC), (d, rows, cols, nRow, nCol) -> {
            got[0] = rows;
            size[0] = nRow;
            size[1] = nCol;
        });
        assertEquals("r1", got[0].get(0));
        // The second row has no RowLabel, so its entry is null.
        assertNull(got[0].get(1));
        assertArrayEquals(new int[] {2, 3}, size);
    }

    @Test
    public void malformedDocumentFailsAndLeavesModel() throws IOException {
        JCXMLTableModel model = new JCXMLTableModel();
        model.read(new StringReader(DOC));
        try {
            model.read(new StringReader("<JCTableData><Row><Cell>1</Row></JCTableData>"));
            fail();
        } catch (IOException e) {
            assertEquals("XML Parsing Error", e.getMessage());
        }
        // The rows from the earlier good read remain.
        assertEquals(2, model.getRowCount());
        try {	// valid XML, but Foo is not in JCTableData.dtd
            model.read(new StringReader(DOC.replace("<Cell/>", "<Foo/>")));
            fail();
        } catch (IOException e) {
            assertEquals("XML Parsing Error", e.getMessage());
        }
        assertEquals(2, model.getRowCount());
    }
}
