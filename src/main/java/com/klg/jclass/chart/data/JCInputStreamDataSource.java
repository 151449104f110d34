package com.klg.jclass.chart.data;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * A data source read from a stream. See the
 * {@link com.klg.jclass.chart.data.JCDefaultDataInterpreter JCDefaultDataInterpreter}
 * class description for the default format; a JCDataInterpreter may read another one.
 */
public class JCInputStreamDataSource
    extends JCEditableDataSource
{
    /**
     * Reads the data into this source; null means a JCDefaultDataInterpreter.
     */
    protected JCDataInterpreter interpreter = null;

    /**
     * Constructs an empty data source; a subclass reads its data with ctor(Reader).
     */
    protected JCInputStreamDataSource()
    {
	// No sample data: the data and the name come from what is read.
	super(null, null, null, null, null);
    }

    /**
     * Reads the data from the stream in the default format.
     *
     * @param in the stream to read; it is closed when read
     * @exception IOException error reading the stream or in its format
     */
    public JCInputStreamDataSource(InputStream in)
	throws IOException
    {
	// A null interpreter makes ctor use a JCDefaultDataInterpreter.
	this(in, null);
    }

    /**
     * Reads the data from the stream with the given interpreter.
     *
     * @param in the stream to read; it is closed when read
     * @param interpreter the interpreter; null for the default format
     * @exception IOException error reading the stream or in its format
     */
    public JCInputStreamDataSource(InputStream in, JCDataInterpreter interpreter)
	throws IOException
    {
	// The empty constructor runs first, so the source holds no data before reading.
	this();
	// Set before ctor, which reads with it.
	this.interpreter = interpreter;
	// The bytes are decoded in the platform default charset.
	Reader r = new BufferedReader(new InputStreamReader(in));
	try {
	    ctor(r);
	} finally {
	    r.close();
	}
    }

    /**
     * Reads the data from the reader with the interpreter, then generates the X series that
     * the data did not give.
     */
    protected void ctor(Reader r) throws IOException
    {
	// A given interpreter is kept; null is replaced here, so afterwards the field holds the
	// interpreter that was used.
	if (interpreter == null)
	    interpreter = new JCDefaultDataInterpreter();
	// The interpreter fills this source with what it reads.
	interpreter.setBaseDataSource(this);
	interpreter.ctor(r);
	check();
    }
}
