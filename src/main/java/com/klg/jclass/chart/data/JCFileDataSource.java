package com.klg.jclass.chart.data;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 *  JCFileDataSource is an extension of the JCInputStreamDataSource class
 *  that accepts files as input sources.
 */
public class JCFileDataSource
    extends	JCInputStreamDataSource
{

    /**
     * Construct a data source by reading from the specified
     * File.
     * See the {@link com.klg.jclass.chart.data.JCDefaultDataInterpreter
     * JCDefaultDataInterpreter class description}
     * for the default format.
     *
     * @param file chart data file to read
     * @exception FileNotFoundException the file does not exist
     * @exception IOException IO error while reading file
     */
    public JCFileDataSource(File file)
	throws FileNotFoundException, IOException
    {
	// The opened stream is handed to the superclass, which reads the data with the default
	// interpreter.
	super(new FileInputStream(file));
    }

    /**
     * Construct a data source by reading from the specified
     * File.
     *
     * The provided JCDataInterpreter is used to assign values to
     * the JCInputStreamDataSource's properties.
     *
     * @param file chart data file to read
     * @param interpreter JCDataInterpreter object to use to interpret data
     * @exception FileNotFoundException the file does not exist
     * @exception IOException IO error while reading file
     */
    public JCFileDataSource(File file, JCDataInterpreter interpreter)
	throws FileNotFoundException, IOException
    {
	// The superclass reads the stream using the given interpreter instead of the default one.
	super(new FileInputStream(file), interpreter);
    }

    /**
     * Construct a data source by reading from the specified
     * file.
     * See the {@link com.klg.jclass.chart.data.JCDefaultDataInterpreter
     * JCDefaultDataInterpreter class description}
     * for the default format.
     *
     * @param s chart data file name to read
     * @exception FileNotFoundException file does not exist
     * @exception IOException IO error while reading file
     */
    public JCFileDataSource(String s)
	throws FileNotFoundException, IOException
    {
	// The string is used as a file path, and a path that cannot be opened throws
	// FileNotFoundException before any parsing.
	super(new FileInputStream(s));
    }

    /**
     * Construct a data source by reading from the specified
     * file.
     *
     * The provided JCDataInterpreter is used to assign values to
     * the JCInputStreamDataSource's properties.
     *
     * @param s chart data file name to read
     * @param interpreter JCDataInterpreter object to use to interpret data
     * @exception FileNotFoundException the file does not exist
     * @exception IOException IO error while reading file
     */
    public JCFileDataSource(String s, JCDataInterpreter interpreter)
	throws FileNotFoundException, IOException
    {
	// The named file is opened and handed, with the given interpreter, to the superclass for
	// reading.
	super(new FileInputStream(s), interpreter);
    }
}
