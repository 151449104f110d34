package com.klg.jclass.chart.data;

import com.klg.jclass.chart.ChartDataModel;
import com.klg.jclass.chart.HoleValueChartDataModel;
import com.klg.jclass.chart.JCChartBundle;
import com.klg.jclass.chart.LabelledChartDataModel;

/**
 * Utility class for ChartDataModel objects.
 */
 
public class ChartDataSourceUtil
 {


	private static final String QUOTE = "'";
	private static final String NL = "\n";
	private static final String BLANK = " ";
	private static final String COMMENT = "#";

	private static final String commentLine1 =
		COMMENT + BLANK + JCChartBundle.string("com.klg.jclass.chart.Key167") + NL;
	private static final String commentLine2 =
		COMMENT + BLANK + JCChartBundle.string("com.klg.jclass.chart.Key168") + NL;
	private static final String commentLine3 =
		COMMENT + BLANK + JCChartBundle.string("com.klg.jclass.chart.Key169") + NL;
	private static final String commentLine4 =
		COMMENT + BLANK + JCChartBundle.string("com.klg.jclass.chart.Key170") + NL;
/**
 * Extracts data from a ChartDataModel object into a String to be passed to the JCDataSource.
 *
 * @param source a ChartDataModel object to use for extracting the data.
 * @return String object containing JCDataSource-supported data from the ChartDataModel object.
 */
 public static String buildDataSourceString(ChartDataModel source)
 {
	//get the data info from the model and construct the array.
	if(source==null || source.getNumSeries()<=0) return "";
	int numSeries = source.getNumSeries();
	String [] pointLabels = null;
	String [] seriesLabels= null;
	String    dataSourceName = null;
	if(source instanceof LabelledChartDataModel)
	{
		LabelledChartDataModel labelledModel = (LabelledChartDataModel)source;
		pointLabels = labelledModel.getPointLabels();
		seriesLabels= labelledModel.getSeriesLabels();
		dataSourceName = labelledModel.getDataSourceName();
	}
	boolean holevalue=false;
	double holeValue=Double.MAX_VALUE;
	if(source instanceof HoleValueChartDataModel)
	{
		HoleValueChartDataModel hvm = (HoleValueChartDataModel)source;
		holeValue = hvm.getHoleValue();
		holevalue = true;
	}
	
	double [][] xvalues = new double[numSeries][];
	double [][] yvalues = new double[numSeries][];
	for (int i=0; i<numSeries; i++)
	{
		double [] tmp = source.getXSeries(i);
		// A series that returns the same array object as series 0 leaves its slot null. Equality
		// is by reference, not by content.
		if (i==0  || tmp!= xvalues[0])
		{
			xvalues[i]= tmp;
		}
		yvalues[i]= source.getYSeries(i);
	}
	
	//check xvalues 
	
	if (xvalues.length>1)
	{
		// Only slot 1 decides. If series 1 shares series 0's array, all series are written with
		// series 0's X values in ARRAY form.
		if(xvalues[1]==null){
			//data has multiple series with same x values
			double [] tmpx = xvalues[0];
			xvalues = null;
			xvalues = new double[1][];
			xvalues[0]= tmpx;
		}
	}
	
	StringBuffer ret = new StringBuffer();
	if (xvalues.length==1)
	{
		int numSets =  yvalues.length;
		// Series 0 sets the point count. Every Y series and the X series must hold at least that
		// many values.
		int numPoints = (yvalues[0] == null) ? 0 : yvalues[0].length;
		//build the comments
		ret.append(commentLine1+commentLine2+commentLine3+commentLine4);
		
		ret.append("ARRAY ");
		//Set name, if any:
		if(dataSourceName != null)
		{
			ret.append(QUOTE+dataSourceName+QUOTE + BLANK);
		}
		else {ret.append(QUOTE+""+QUOTE + BLANK);}
		//set numSets and numPoints:
		ret.append(numSets + BLANK + numPoints + BLANK + NL);
		
		//Set hole mode.
		if(holevalue && holeValue!=Double.MAX_VALUE)
		{
			ret.append("HOLE " + holeValue + NL);
		}
		writePointLabels(pointLabels, ret);						
		
		
		//Now append the points.  Set the first X values:
		ret.append(QUOTE+""+QUOTE+ BLANK);	//No description associated with x series.
		int fxi = 0;						//Output 1st X series.
		for (int i=0 ; i<numPoints; i++)
		{
			ret.append(xvalues[fxi][i]+BLANK);		
		}
		ret.append(NL);
		
		
		//Now append the y values.
		for (int j=0 ; j<numSets; j++)
		{
			if (seriesLabels != null && (j < seriesLabels.length) && (seriesLabels[j] != null))
			{
				ret.append(QUOTE+seriesLabels[j]+QUOTE+BLANK);
			}
			else {ret.append(QUOTE+QUOTE+BLANK);}
			
			for(int k=0; k<numPoints; k++)
			{
				// Values equal to the hole value are written as the token HOLE instead of a
				// number.
				if(holevalue && yvalues[j][k]==holeValue)
				{
					ret.append("HOLE "); 
				}
				else{
					ret.append(yvalues[j][k]+BLANK);
				}
			}
			ret.append(NL);				
		}
		ret.append(NL);
// You have this when there is only one set of X values
	}
	else {
		// In the GENERAL form each series carries its own X values, and series may differ in
		// length.
		ret.append("GENERAL "); //Use the GENERAL model.
		
		//Set name, if any:
		if(dataSourceName != null)
		{
			ret.append(QUOTE+dataSourceName+QUOTE + BLANK);
		}else {ret.append(QUOTE+""+QUOTE + BLANK);}
		
		//Set numsets
		ret.append(yvalues.length + BLANK);
		
		
		//Iterate throught the y (and x?) arrays to determine the max number of y array values.
		//This is necessary because each series may have a different number of x, y values, so 
		//we cannot assume that, just becuase numSets == numSeries, then num points is 
		//equal to the number of point data in series 0.
		int numPoints=0;
		// With Y series of lengths 3 and 5, numPoints is 5. Null series are skipped.
		for(int i=0; i<yvalues.length; i++){
			if(yvalues[i]!=null && yvalues[i].length > numPoints){
				numPoints = yvalues[i].length;
			}
		}
		
		//Set numpoints.
		ret.append(numPoints+NL);
			
		//Set hole mode.
		if(holevalue && holeValue!=Double.MAX_VALUE)
		{
			ret.append("HOLE " + holeValue + NL);
		}
		
		//write labels if any.
		if(pointLabels != null) ret.append("LABELS ");
		writePointLabels(pointLabels, ret);
												
		//Now append the series data.
		for(int k = 0; k<yvalues.length; k++) //For every series in this data model
		{
			//Set series label.
			if (seriesLabels != null && (k < seriesLabels.length) && (seriesLabels[k] != null))
			{
				ret.append(QUOTE+seriesLabels[k]+QUOTE+BLANK);
			}
			else {ret.append(QUOTE+QUOTE+BLANK);}
			
			
			//Output the xvalue pairs
			if(yvalues[k]!=null && yvalues[k].length> 0){
				ret.append(yvalues[k].length+NL);
				
				// A null slot here means the series shared series 0's X array, and its X values
				// fall back to point indexes.
				int fxi = k;
				StringBuffer xPair = new StringBuffer();
				StringBuffer yPair = new StringBuffer();
				for(int y=0; y<yvalues[k].length; y++){
					if(xvalues[fxi] != null && y < xvalues[fxi].length)
					{
						xPair.append(xvalues[fxi][y]+BLANK);
					}
					else{
						// Missing X values become the point index; for 3 Y values and no X array
						// this gives "0 1 2".
						xPair.append(y +BLANK);
					}
													
					if(holevalue && yvalues[k][y]==holeValue)
					{
						yPair.append("HOLE "); 
					}
					else{
						yPair.append(yvalues[k][y]+BLANK);	
					}
				}
					  //append x value pair
					   ret.append(xPair+NL);
					   //append y value pair
					   ret.append(yPair+NL);
			}
			else{
				//This series has no data.
				ret.append("0"+NL);
			}
		}
		
	}
		
	return ret.toString();
}

/**
 * Static utility method to generate a simple set of x points when handed a set of y values.  For example
 * given a series of y values {25, 13, 20, 30, 50} the x values would be {0, 1, 2, 3, 4}
 * @param yValues an array of y values to use in determining the x values.
 * @return An array of x values matching the number of points a specified series.
 */
public static double[][] generateMultipleXSeries(double[][] yValues){
	if(yValues == null || yValues.length < 0) return null;	
	double[][] ret = new double[yValues.length][];
	for (int i = 0; i<ret.length; i++)
	{
	 // A null row in yValues throws NullPointerException.
	 ret[i] = new double[yValues[i].length];
	 for(int k = 0; k<yValues[i].length; k++){
		ret[i][k] = k;
	 }
	}
	return ret;
}

/**
 * Static utility method to generate a simple set of x points for a given number of points.  For example
 * given 5 points the x values would be {0, 1, 2, 3, 4}
 * @param numPoints the number of points to generate x values for.
 * @return An array holding a single series of x values.
 */
public static double[][] generateSingleXSeries(int numPoints){
	 // A negative numPoints throws NegativeArraySizeException, and zero gives one empty series.
	 double[][] ret = new double[1][numPoints];
	 for(int k = 0; k<ret[0].length; k++){
		ret[0][k] = k;
	 }
	return ret;
}

//UTIL METHODS:
	private static void writePointLabels(String[] ptLabels, StringBuffer b){
	
	// Null labels write nothing, not even the newline.
	if (ptLabels != null)
	{
		//Now append the point labels.
		for (int i=0 ; i<ptLabels.length; i++)
		{
			if (ptLabels[i] != null)
			{
				b.append(QUOTE+ptLabels[i]+QUOTE+BLANK);
			}
			else {b.append(QUOTE+QUOTE+BLANK);}
		}
		b.append(NL);
	}			
	}
	
}
