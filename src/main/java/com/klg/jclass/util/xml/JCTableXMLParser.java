package com.klg.jclass.util.xml;

import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class JCTableXMLParser implements Serializable {
    /** Element name for imported XML document elements. */
    public static final String XML_DS = "JCTableData";

    public static final String XML_DS_COLUMNLABEL = "ColumnLabel";

    public static final String XML_DS_ROWLABEL = "RowLabel";

    public static final String XML_DS_ROW = "Row";

    public static final String XML_DS_ROW_CELL = "Cell";

    protected boolean isDebug = false;

    /**
     * Text that Double accepts becomes a Double, e.g. "3", "1e2" or " 4.5 " (surrounding blanks
     * are trimmed). Any other text, such as "abc", is kept as the String it was.
     */
    private Object cvtToTableValue(String valStr) {
        try {
            // check to see if it is numeric
            Double numVal = new Double(valStr);

            return numVal;
        }
        catch (NumberFormatException e) {}

        // if not numeric, save the value as a string
        return valStr;
    }

    /**
     * Parses with DTD validation and passes the result to tablePopulator. Every parser failure is
     * printed to System.err and reaches the caller as an IOException.
     */
    public void readAndParse(Reader in, JCTablePopulator tablePopulator) throws IOException {
        InputSource input = new InputSource(in);
        Document doc = null;

        try {
            // Create a new instance of the parser factory.
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

            // use the factory to turn on DTD validation
            factory.setValidating(true);

            // Do not resolve external general entities
            try {
                // Some parsers do not support this feature. In that case parsing goes ahead with
                // the parser's default handling.
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            }
            catch (ParserConfigurationException unsupported) {
                // the parser does not support this feature
            }

            // Obtain a new instance of the parser using the factory built above.
            DocumentBuilder parser = factory.newDocumentBuilder();

            // Provide input as systemId
            String documentURI = "file:/template.xml";
            // Relative references in the input resolve against this fixed system id, not against
            // the input's real location.
            input.setSystemId(documentURI);

            // Specify the ErrorHandler that will use to process errors and warnings.
            parser.setErrorHandler(new JCXMLErrorPrinter());

            // Specify the EntityResolver that will use to process external entities.
            parser.setEntityResolver(new JCXMLDTDResolver("JCTableData.dtd"));

            // Parse and create a document object from the XML document.
            doc = parser.parse(input);
        }
        catch (ParserConfigurationException pce) {
            pce.printStackTrace(System.err);
            throw new IOException("XML Parser Configuration Error");
        }
        catch (SAXParseException se) {
            se.printStackTrace(System.err);
            throw new IOException("XML Parsing Error");
        }
        catch (SAXException sae) {
            sae.printStackTrace(System.err);
            throw new IOException("XML Error");
        }
        catch (IOException ioe) {
            ioe.printStackTrace(System.err);
            throw ioe;
        }

        // If no document was produced, the populator is left untouched.
        if (doc == null) {
            return;
        }

        // Read the table data from the document
        readTableData(doc, tablePopulator);
    }

    private void readTableData(Document doc, JCTablePopulator tm) throws IOException {
        /*
         *      Assumes at least 1 <JCTableData> entry.
         */
        String elementName = JCTableXMLParser.XML_DS;
        // Fails with NullPointerException if there is no JCTableData element. Normalizing merges
        // adjacent text nodes, so getFirstChild sees a cell's whole text as one node.
        Node item = doc.getElementsByTagName(elementName).item(0);
        item.normalize();

        //
        // find number of rows/col
        //
        int nRow             = 0;
        int nCol             = 0;
        boolean hasRowLabels = false;
        boolean hasColLabels = false;

        // getElementsByTagName searches all descendants, so matching elements are counted at any
        // depth under JCTableData.
        NodeList colLabels = ((Element) item).getElementsByTagName(XML_DS_COLUMNLABEL);
        int labels         = colLabels.getLength();

        if (labels > 0) {
            hasColLabels = true;
        }

        nCol = Math.max(nCol, labels);

        NodeList rows = ((Element) item).getElementsByTagName(XML_DS_ROW);

        // nCol becomes the larger of the label count and the widest row, since rows may be ragged.
        // For example, 3 labels with rows of 2 and 4 cells give nCol 4.
        for (int i = 0; i < rows.getLength(); i++) {
            Node row = rows.item(i);
            ++nRow;

            Element rowEl    = (Element) row;
            NodeList cellEls = rowEl.getElementsByTagName(XML_DS_ROW_CELL);
            int col          = cellEls.getLength();
            nCol             = Math.max(nCol, col);

            NodeList rowLabels = rowEl.getElementsByTagName(XML_DS_ROWLABEL);

            // A label in any one row makes every row contribute a label, possibly null. This keeps
            // rowLabel aligned with data.
            if (!hasRowLabels && rowLabels.getLength() > 0) {
                hasRowLabels = true;
            }
        }


        //
        // now we know the min rows/col to be created
        //
        Object[] tableAry = null;

        Vector data      = new Vector();
        Vector rowLabel  = new Vector();
        Vector colLabel  = new Vector();
        Vector values    = null;
        String tableName = null;

        // First determine the column headers
        if (hasColLabels) {
            int colNum = 0;

            for (int k = 0; k < colLabels.getLength(); k++) {
                Node colLabelEl   = colLabels.item(k);
                Object labelValue = null;

                if (colLabelEl != null) {
                    Node colLabItem = colLabelEl.getFirstChild();


                    // Only the first child is read. A label that is empty or starts with a comment
                    // or element becomes "".
                    if (colLabItem != null && colLabItem instanceof Text) {
                        labelValue = cvtToTableValue(colLabItem.getNodeValue());
                    }
                    else {
                        labelValue = "";
                    }
                }

                colLabel.addElement(labelValue);

                if (isDebug) {
                    System.out.println("Column Label " + colNum + " is " + labelValue);
                }

                colNum++;
            }
        }


        // Now go through the data rows and get the data contents
        for (int i = 0; i < rows.getLength(); i++) {
            Element rowEl = (Element) rows.item(i);

            if (rowEl == null) {
                break;
            }

            // Now get any Row label
            if (hasRowLabels) {
                Object labelValue = null;
                // Only the first RowLabel in the row is used. A missing or non-text label gives
                // null, whereas a column label in that case gives "".
                Node rowLabelEl  = ((Element) rowEl).getElementsByTagName(XML_DS_ROWLABEL).item(0);

                if (rowLabelEl != null) {
                    Node rowLabItem = rowLabelEl.getFirstChild();

                    if (rowLabItem != null && rowLabItem instanceof Text) {
                        labelValue = cvtToTableValue(rowLabItem.getNodeValue());
                    }
                }

                rowLabel.addElement(labelValue);

                if (isDebug) {
                    System.out.println("Row Label " + i + " is " + labelValue);
                }
            }

            // Now get the data contents for the row
            values          = new Vector();

            Object cellValue = null;
            int colNum       = 0;
            NodeList cellEls = rowEl.getElementsByTagName(XML_DS_ROW_CELL);

            for (int j = 0; j < cellEls.getLength(); j++) {
                Node cellEl = cellEls.item(j);

                // now read the cell value and add it to the row
                cellValue = null;

                if (cellEl != null) {
                    Node cellItem = cellEl.getFirstChild();

                    // A cell that is empty or starts with a non-text node stays null.
                    if (cellItem != null && cellItem instanceof Text) {
                        String strVal = cellItem.getNodeValue();
                        cellValue = cvtToTableValue(strVal);
                    }
                }

                values.addElement(cellValue);

                if (isDebug) {
                    System.out.println("Value at row " + i + " col " + colNum + " is " + cellValue);
                }

                colNum++;
            }

            // now add the row to table
            data.addElement(values);
        }


        // Set the data for the table
        tm.setTableData(data, rowLabel, colLabel, nRow, nCol);
    }
}
