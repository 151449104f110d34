package com.klg.jclass.chart.data;

import java.io.IOException;
import java.net.URL;

/**
 * A data source read from a URL in the default format (see
 * {@link com.klg.jclass.chart.data.JCDefaultDataInterpreter JCDefaultDataInterpreter}).
 */
public class JCURLDataSource
    extends JCInputStreamDataSource
{
    /**
     * @param url the URL of the data
     * @exception IOException error reading the URL or in the format of its data
     */
    public JCURLDataSource(String url)
	throws IOException
    {
	// A malformed URL throws MalformedURLException, which is an IOException; the stream is closed
	// by the superclass constructor.
	super(new URL(url).openStream());
    }
}
