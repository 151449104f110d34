package com.klg.jclass.chart.data;

import java.applet.Applet;
import java.io.IOException;
import java.io.StringReader;

/**
 * Extends JCInputStreamDataSource to enhance its applet capability.
 */
public class JCAppletDataSource extends JCInputStreamDataSource
{

/**
 * Creates a JCAppletDataSource from the specified applet.
 * @exception java.io.IOException an error accessing the resource
 * @param applet the applet the value is from
 */
public JCAppletDataSource(Applet applet)
    throws IOException
{
	// The data is read from the applet parameter named DATA.
	this(applet, (JCDataInterpreter)null);
}

/**
 * Creates a JCAppletDataSource from the specified applet and a data interpreter.
 * @exception java.io.IOException an error accessing the resource
 * @param applet the applet the value is from
 * @param interpreter a data interpreter if you are using a custom format
 */
public JCAppletDataSource(Applet applet, JCDataInterpreter interpreter)
    throws IOException
{

    String tag = applet.getParameter("DATA");
    // A missing parameter fails construction with IOException and nothing is parsed.
    if (tag == null)
	throw new IOException("No DATA tag");
    System.out.println("1:Parsing data from:" + tag);
    // The parameter value itself is the data text, not the location of a file.
    StringReader reader = new StringReader(tag);
    // The interpreter is assigned before ctor(reader) is called, so it is in place when the reader
    // is handed over.
    this.interpreter = interpreter;
    ctor(reader);
}

 /**
 *
 * A JCAppletDataSource created in this constructor will use the applet's
 * getParameter() method to retrieve the named parameter
 * and treat it as a chart data string.
 */
 public JCAppletDataSource(Applet applet, String paramName)
 	throws IOException
{
	// No interpreter is given, matching the constructor without one.
	this(applet, paramName, null);
}
 
 
 /**
 *
 * A JCAppletDataSource created in this constructor will use the applet's
 * getParameter() method to retrieve the named parameter
 * and treat it as a chart data string.  If a JCDataInterpreter
 * is given, it is used to interpret the data.
 */
 public JCAppletDataSource(Applet applet, String paramName, JCDataInterpreter interpreter)
 	throws IOException
{
	String tag = applet.getParameter(paramName);
	if (tag == null)
	throw new IOException("No " + paramName + " tag");
	System.out.println("2:Parsing data from: " + tag);
	StringReader reader = new StringReader(tag);
	this.interpreter = interpreter;
	ctor(reader);		
}
 
 
}
