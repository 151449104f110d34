package com.klg.jclass.util.xml;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Prints parser warnings and errors to System.err. Parsing goes on after a
 * warning; an error (such as a validity error) or a fatal error stops it.
 */
public class JCXMLErrorPrinter implements ErrorHandler {

    /**
     * Only printed, so parsing goes on.
     */
    public void warning(SAXParseException e) {
        print("Warning", e);
    }

    public void error(SAXParseException e) throws SAXException {
        print("Error", e);
        // Rethrowing stops the parse at the first error. Without it the parser would go on after a
        // validity error.
        throw e;
    }

    public void fatalError(SAXParseException e) throws SAXException {
        print("Fatal error", e);
        throw e;
    }

    private void print(String kind, SAXParseException e) {
        // Either number is -1 when the parser does not know the position.
        System.err.println(kind + " at line " + e.getLineNumber() + ", column "
                           + e.getColumnNumber() + ": " + e.getMessage());
    }
}
