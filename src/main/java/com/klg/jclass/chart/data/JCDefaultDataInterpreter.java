package com.klg.jclass.chart.data;

import com.klg.jclass.util.JCDebug;

import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.io.StreamTokenizer;

/**
 * Reads the text format (ARRAY or GENERAL, optional quoted name, series and point counts, optional
 * t and hole) into baseDS.
 */
public class JCDefaultDataInterpreter
    extends JCDataInterpreter implements java.io.Serializable
{
    private StreamTokenizer tokenizer;
    private final char QUOTE = '\'';
    
    public JCDefaultDataInterpreter() { }

    public JCDefaultDataInterpreter(BaseDataSource bds)
    {
	super(bds);
    }
    
    /**
     * Reads data from the specified reader and stores it in the
     * base data source.  The data must start with ARRAY or GENERAL.
     */
    protected void ctor(Reader src) throws IOException
    {
	tokenizer = new StreamTokenizer(src);
	
	// Text from # to the end of the line is skipped, and quoted labels use single quotes.
	tokenizer.commentChar('#');
	tokenizer.quoteChar('\'');
	tokenizer.slashSlashComments(false);
	tokenizer.slashStarComments(false);
	tokenizer.eolIsSignificant(false);
	// Keywords are matched in lower case because lowerCaseMode folds words; quoted strings keep
	// their case.
	tokenizer.lowerCaseMode(true);	// convert words to lower case
	tokenizer.parseNumbers();		// parse numbers
	// A plus sign is read as whitespace, so a value such as +5 is read as 5.
	tokenizer.whitespaceChars('+','+');
	
	init();

	// The tokenizer is dropped after parsing; it is not kept between reads.
	tokenizer = null;
    }

    private void displayErrorMessage(int type)
    {
	String mesg = ERRMSG_DATA_LINE + tokenizer.lineno() + ": ";

	boolean ok = true;

	switch(type) {
	    case PARSE_ERR_DATA_STYLE:
		 mesg += ERRMSG_MUST_START + " and not ";
		 break;
	    case PARSE_ERR_HOLE_OR_VALUE:
		 mesg += ERRMSG_EXPECT_HOLE;
		 break;
	    case PARSE_ERR_POINT_LABEL:
		 mesg += ERRMSG_EXPECT_POINT_LABEL;
		 break;
	    default:
		 ok = false;
	}

	if(ok){
	    // If the token is in error, display the offending token.
	    if(tokenizer.ttype == QUOTE)
		mesg += QUOTE + tokenizer.sval + QUOTE;
	    else if(tokenizer.ttype == StreamTokenizer.TT_WORD)
		mesg += tokenizer.sval;
	    else if(tokenizer.ttype == StreamTokenizer.TT_NUMBER)
		mesg += tokenizer.nval;
	    else
		mesg += tokenizer.toString();
	    
	    System.err.println(mesg);
	}
    }

    private double getNextDouble() throws IOException
    {
	double val;
	tokenizer.nextToken();
	if(tokenizer.ttype == StreamTokenizer.TT_NUMBER)
	    val = tokenizer.nval;
	else if(tokenizer.ttype == StreamTokenizer.TT_WORD
		&& tokenizer.sval.equalsIgnoreCase("hole")){
	    // The word hole maps to the current hole value, so any hole value set earlier in the
	    // header applies here.
	    return baseDS.holeValue;
	} else {
	    displayErrorMessage(PARSE_ERR_HOLE_OR_VALUE);
	    throw new IOException(ERRMSG_FILE_FORMAT + tokenizer);
	}

	// check for an exponent representation
	// the tokenizer only reads numbers in the format (-)num.num
	// it doesn't read exponent representation
	tokenizer.nextToken();
	if(tokenizer.ttype == StreamTokenizer.TT_WORD && tokenizer.sval != null
	   && (tokenizer.sval.charAt(0) == 'e' || tokenizer.sval.charAt(0) == 'E' )){
	    // the exponent may follow the exponent indicator as a separate token
	    if(tokenizer.sval.length() == 1){
		tokenizer.nextToken();
		if(tokenizer.ttype == StreamTokenizer.TT_NUMBER){
		    // With the exponent as a separate number, 1.5 e 3 gives 1.5 * 10^3 = 1500.
		    val *= Math.pow(10.0, tokenizer.nval);
		}
	    }
	    else{
		String s = tokenizer.sval;
		// The exponent is the rest of the word, so e3 gives a factor of 1000; a non-numeric suffix
		// throws NumberFormatException.
		val *= Math.pow(10.0, Integer.valueOf(tokenizer.sval.substring(1)).intValue());
	    }
	}
	else{
	    // put the token back
	    tokenizer.pushBack();
	}

	return val;
    }

 
    // inits the datasource and points to tokenizer
    private synchronized void init() throws IOException
    {
	// Get data type
	boolean errors = false;
        int newToken = tokenizer.nextToken();
	if(newToken != StreamTokenizer.TT_WORD) {
	    errors = true;
	} else if(tokenizer.sval.equals("debug")) {
	    JCDebug.setEnabled(true);
	    JCDebug.setTag("data");
	    
	    newToken = tokenizer.nextToken();
	    if(newToken != StreamTokenizer.TT_WORD)
		errors = true;
	}

	if(errors || !(tokenizer.sval.equals("array") ||
		       tokenizer.sval.equals("general"))){

	    displayErrorMessage(PARSE_ERR_DATA_STYLE);
	    throw new IOException(ERRMSG_MUST_START);
	}

	boolean isArray = tokenizer.sval.equals("array");

	// Get data label
	if(tokenizer.nextToken() == QUOTE)
            baseDS.name = new String(tokenizer.sval);
	else
	    tokenizer.pushBack();
	
	// Get series & data point counts, transposed boolean
	int nSeries = (int) getNextDouble();
	// Both counts are cast to int, so a fractional count such as 4.7 is truncated to 4.
	int nPoints = (int) getNextDouble();

	// Transposed?
	boolean transposed;
	// A t after the counts selects transposed layout; any other token is pushed back.
	if(tokenizer.nextToken() == StreamTokenizer.TT_WORD
	   && tokenizer.sval.equals("t")){
	    transposed = true;
	} else {
	    transposed = false;
	    tokenizer.pushBack();
	}

	JCDebug.println("data", "Reading in " + (isArray ? "ARRAY" : "GENERAL") + " data with "
			+ nSeries + " series and " + nPoints + " points. Data "
			+ (transposed ? "is" : "is not") + " transposed");

	// get hole value
	if(tokenizer.nextToken() == StreamTokenizer.TT_WORD
	   && tokenizer.sval.equals("hole")) {
	    // The hole value is read before the data, so later hole words in the data produce this
	    // value.
	    baseDS.holeValue = getNextDouble();
	    JCDebug.println("data", "Hole value is " + baseDS.holeValue);
	} else
	    tokenizer.pushBack();
	
	if(isArray){
	    readArrayData(nSeries, nPoints, transposed);
	} else {
	    readGeneralData(nSeries, nPoints, transposed);
	}
    }

    private void readArrayData(int nSeries, int nPoints,
				     boolean transposed) throws IOException
    {
	// Construct array based on number of series & points.
	baseDS.xvalues = new double[1][nPoints];
	// ARRAY data shares one X series across all series, so every series has nPoints values.
	baseDS.yvalues = new double[nSeries][nPoints];
	baseDS.seriesLabels = new String[nSeries];
	baseDS.pointLabels = new String[nPoints];
	
	if(transposed){
	    // read Series header row (if valid)
	    for(int j=0; j<nSeries+1; j++){
	        // In transposed form the first quoted token sits over the X column and is skipped;
	        // later ones name the series.
	        if(tokenizer.nextToken() == QUOTE) {
	            // Dummy point series, considered as Series names
	            if(j > 0){
	                baseDS.seriesLabels[j-1] = new String(tokenizer.sval);
			JCDebug.println("data", "Series Name "+(j-1)+"-"+baseDS.seriesLabels[j-1]);
		    }
	        } else {
	            // No labels-must be values, so push back value
	            tokenizer.pushBack();
	            // A non-quoted token means there is no header row, so the series labels stay null.
	            break;
	        }
	    }

	    // read series+1 columns X series and data sets for each line
	    for(int i=0; i<nPoints; i++){

		// See if there is a point label
		if(tokenizer.nextToken() == QUOTE){
		    baseDS.pointLabels[i] = new String(tokenizer.sval);
		    JCDebug.println("data", "Point Label "+i+"-"+baseDS.pointLabels[i]);
		} else {
		    // No label, so this must be value -> push back 
		    tokenizer.pushBack();
		}
		// Get first element - dummy xvalues
		baseDS.xvalues[0][i] = getNextDouble();
	        
		// Each transposed row holds an X value followed by one Y value per series.
		for(int j=0; j<nSeries; j++){
		    baseDS.yvalues[j][i] = getNextDouble();
		    JCDebug.println("data", "Value" + " (" + j + "," + i + ") is (" +
				    baseDS.xvalues[0][i] + "," + baseDS.yvalues[j][i] + ")");
		}
	    }
	    return;
	}

	// Otherwise we have normal orientation,
	// process point labels if they exist
	Object count = null;
	// Point labels are optional one by one; a missing label leaves that slot null.
	for(int i=0; i<nPoints; i++){
	    if(tokenizer.nextToken() == QUOTE){
		baseDS.pointLabels[i] = new String(tokenizer.sval);
		JCDebug.println("data", "Point Label "+i+"-"+baseDS.pointLabels[i]);
	    }
	    else
		tokenizer.pushBack();
	}
	
	// read series+1 rows of X series and data sets
	for(int i=0; i<nSeries+1; i++){	// Keep reading series starting with dummy
	    // read optional series names
	    if(tokenizer.nextToken() == QUOTE) {
	        // Dummy point series, considered as Series names
	        if(i > 0){
	            // Row 0 is the X series, so a label on row i names Y series i-1.
	            baseDS.seriesLabels[i-1] = new String(tokenizer.sval);
		    JCDebug.println("data", "Series Name "+(i-1)+"-"+baseDS.seriesLabels[i-1]);
		}
	    }
	    else
	        tokenizer.pushBack();
	    
	    for(int j=0; j<nPoints; j++){
	        double nval = getNextDouble();
	        if(i == 0) { // Dummy x series
	            baseDS.xvalues[0][j] = nval;
	        } else {
	            baseDS.yvalues[i-1][j] = nval;
		    JCDebug.println("data", "Value" + " (" + i + "," + j + ") is (" +
				    baseDS.xvalues[0][j] + "," + baseDS.yvalues[i-1][j] + ")");
		}
	    }
	}
    }

    private void readGeneralData(int nSeries, int nPoints,
				       boolean transposed) throws IOException
    {
	// Construct array based on number of series & points.
	baseDS.xvalues = new double[nSeries][];
	baseDS.yvalues = new double[nSeries][];
	baseDS.seriesLabels = new String[nSeries];
	baseDS.pointLabels = new String[nPoints];
	
	// look for optional 'labels' identifier
	if(tokenizer.nextToken() == StreamTokenizer.TT_WORD
	   && tokenizer.sval.equals("labels")){
	    // Point names exist - read them
	    for(int i=0; i<nPoints; i++){
	        if(tokenizer.nextToken() == QUOTE){
		    baseDS.pointLabels[i] = new String(tokenizer.sval);
		    JCDebug.println("data", "Point Label "+i+"-"+baseDS.pointLabels[i]);
	        }
	        else{
	            // Once labels is given, exactly nPoints quoted labels must follow, or parsing
	            // fails.
	            displayErrorMessage(PARSE_ERR_POINT_LABEL);
	            throw new IOException(ERRMSG_READ_POINT_LABELS +
						      tokenizer);
	        }
	    }
	}
	else{
	    tokenizer.pushBack();
	    // Without the labels keyword, pointLabels is null rather than an array of nulls.
	    baseDS.pointLabels = null;
	}
	
	if(transposed){
	    for(int s=0; s<nSeries; s++){
		// read optional Series name
		if(tokenizer.nextToken() == QUOTE) {
		    baseDS.seriesLabels[s] = new String(tokenizer.sval);
		    JCDebug.println("data", "Series Name "+s+"-"+baseDS.seriesLabels[s]);
		}
		else{
		    tokenizer.pushBack();
		}
		
		int npoints = (int) getNextDouble();
		JCDebug.println("data", "Number of points: " + npoints);
                
                // each series has its own x and y arrays
                baseDS.xvalues[s] = new double[npoints];
                baseDS.yvalues[s] = new double[npoints];

		// Transposed GENERAL data interleaves values as x1 y1 x2 y2 and so on.
		for(int p=0; p<npoints; p++){
		    baseDS.xvalues[s][p] = getNextDouble();
                    baseDS.yvalues[s][p] = getNextDouble();
		    JCDebug.println("data", "Value" + " (" + s + "," + p + ") is (" +
				    baseDS.xvalues[s][p] + "," + baseDS.yvalues[s][p] + ")");
		}
	    }
	    return;
	}

	// Otherwise we have normal orientation,
	for(int s=0; s<nSeries; s++){
	    // read optional Series name
	    if(tokenizer.nextToken() == QUOTE){
	        baseDS.seriesLabels[s] = new String(tokenizer.sval);
		JCDebug.println("data", "Series Name "+s+"-"+baseDS.seriesLabels[s]);
	    }
	    else{
	        tokenizer.pushBack();
	    }
	    int npoints = (int) getNextDouble();
	    JCDebug.println("data", "Number of points: " + npoints);
            
            // each series has its own x and y arrays
            baseDS.xvalues[s] = new double[npoints];
            baseDS.yvalues[s] = new double[npoints];
	    
	    // first all x values of the series, then all y values
	    for(int c = 0; c < 2; c++){
	        for(int p = 0; p<npoints; p++){
	            double nval = getNextDouble();
	            if(c == 0)
	                baseDS.xvalues[s][p] = nval;
	            else {
                        baseDS.yvalues[s][p] = nval;
		        JCDebug.println("data", "Value" + " (" + s + "," + p + ") is (" +
				        baseDS.xvalues[s][p] + "," + baseDS.yvalues[s][p] + ")");
                    }
	        }
	    }
	}
    }
}
