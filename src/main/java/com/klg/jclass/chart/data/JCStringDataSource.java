package com.klg.jclass.chart.data;

import java.io.IOException;
import java.io.StringReader;

/**
 * A data source read from a string in the default format (see
 * {@link com.klg.jclass.chart.data.JCDefaultDataInterpreter JCDefaultDataInterpreter}).
 */
public class JCStringDataSource
    extends JCInputStreamDataSource
{
    /**
     * @param data the data text
     * @exception IOException error in the format of the data
     */
    public JCStringDataSource(String data)
	throws IOException
    {
	// The protected empty constructor runs first. A StringReader holds no system resource, so it
	// is not closed.
	ctor(new StringReader(data));
    }
}
