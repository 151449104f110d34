package com.klg.jclass.chart.data;

import java.io.IOException;
import java.io.Reader;

/**
 * JCDataInterpreter object interprets the data in a file or stream and fills
 * the BaseDataSource with the values.
 */
public abstract class JCDataInterpreter
{
    /**
     * The data to be interpreted will be injected into this BaseDataSource.
     */
    protected BaseDataSource baseDS = null;

/*
 * Parsing constants
 */
    static final int PARSE_ERR_DATA_STYLE = 1;
    /**
     * These codes select the message in JCDefaultDataInterpreter.displayErrorMessage; any other
     * code prints nothing.
     */
    static final int PARSE_ERR_HOLE_OR_VALUE = 2;
    static final int PARSE_ERR_POINT_LABEL = 3;
    
    static final String ERRMSG_FILE_FORMAT = "Error in data file format - ";
    static final String ERRMSG_READ_POINT_LABELS =
	"Error in reading point labels - ";
    static final String ERRMSG_MUST_START =
	"Data must start with ARRAY or GENERAL";
    static final String ERRMSG_DATA_LINE = "Error reading data: line ";
    static final String ERRMSG_EXPECT_HOLE =
	"Expect either a hole or numeric value and not ";
    static final String ERRMSG_EXPECT_POINT_LABEL =
	"Expect a point label and not ";

    /**
     * Constructs a new instance of JCDataInterpreter
     * Input source is set to <code>null</code>.
     */
    public JCDataInterpreter()
    {
        super();
    }
    
    /**
     * Constructs a new instance of JCDataInterpreter with the specified
     * BaseDataSource set as the data source.
     */
    public JCDataInterpreter(BaseDataSource bds)
    {
        super();
        this.baseDS = bds;
    }
    
    /**
     * Set the BaseDataSource data source.  All interpreted data will be
     * added to this BaseDataSource.
     */
    public void setBaseDataSource(BaseDataSource bds)
    {
	this.baseDS = bds;
    }

    /**
     * Subclasses read the whole source here and fill baseDS, which must be set first, throwing
     * IOException on bad input.
     */
    protected abstract void ctor(Reader src) throws IOException;

}
