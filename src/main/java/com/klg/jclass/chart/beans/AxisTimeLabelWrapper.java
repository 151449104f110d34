package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartEnumMappings;

import java.util.Date;

/**
 * Class for holding serieses of axis time label values, one entry per axis.
 * This class is meant to be index bound with MultiChart.AXIS_RADIO_NAMES.
 * @see MultiChart
 */
public class AxisTimeLabelWrapper
extends RadioAxisWrapper
{
/**
 * The four arrays run in parallel, one slot per axis radio row, and setWrapperArraySize always
 * replaces them together.
 */
public Date[] timebase;
public long[] timeunit;
public String[] timeformat;
public boolean[] timeformat_isdef;


/**
 * Constructor for AxisTimeLabelWrapper
 */
public AxisTimeLabelWrapper ()
{
    super ();
}


/**
 * Constructor for AxisTimeLabelWrapper. Constructs an AxisTimeLabelWrapper with the specifed size of the wrapper.
 */
public AxisTimeLabelWrapper (int size)
{
    super ();
    setWrapperArraySize (size);
}


/**
 * Constructor for AxisTimeLabelWrapper.  Parses real JCAxis label values serieses into axis label value series for this radio's beans.
 * @exception IllegalArgumentException
 */
public AxisTimeLabelWrapper (String ini_timebase_val, String ini_timeformat_val, String ini_timeunit_val)
{
	// setWrapperArraySize must run before the parsers, because the field arrays passed to them do
	// not exist until it allocates them.
	super ();
	// set size
	setWrapperArraySize (MultiChart.AXIS_RADIO_NAMES.length);
	setWrapperDateValues (timebase, new RadioSeries (ini_timebase_val));
	setWrapperStringIsDefValues (timeformat, timeformat_isdef, new RadioSeries (ini_timeformat_val));
	setWrapperEnumValues (timeunit, new RadioSeries (ini_timeunit_val), JCChartEnumMappings.timeUnit_strings, JCChartEnumMappings.timeUnit_values,
		"AxisTimeLabelUnit", 1000L);
}


/**
 * Compares the time base, time format and time unit serieses of two wrappers.
 */
public boolean equals (Object wrapper)
{
    if (wrapper instanceof AxisTimeLabelWrapper)
    {
    	AxisTimeLabelWrapper timelabel = (AxisTimeLabelWrapper)wrapper;
    	boolean same = true;
    	if (timelabel.timeunit != null && timeunit != null)
    	{
    		// Mismatches only clear the flag. The scan runs to the end of the other wrapper's
    		// array and indexes this wrapper's array with the same i.
    		for (int i = 0; i < timelabel.timeunit.length; i++)
    		{
    			if (timelabel.timeunit[i] != timeunit[i])
    			{
    				same = false;
    			}
    		}
    	}
    	else if (timelabel.timeunit != timeunit)
    	{
    		same = false;
    	}
    	if (timelabel.timebase != null && timebase != null)
    	{
    		for (int i = 0; i < timelabel.timebase.length; i++)
    		{
    			if (timelabel.timebase[i] != null && timebase[i] != null)
    			{
    				if (!timelabel.timebase[i].equals(timebase[i]))
    				{
    					same = false;
    				}
    			}
    			else if (timelabel.timebase[i] != timebase[i])
    			{
    				same = false;
    			}
    		}
    	}
    	else if (timelabel.timebase != timebase)
    	{
    		same = false;
    	}
    	if (timelabel.timeformat != null && timeformat != null)
    	{
    		for (int i = 0; i < timelabel.timeformat.length; i++)
    		{
    			// A format string counts only when neither side uses the default. Two default rows
    			// are equal even if their stored strings differ.
    			if (!timelabel.timeformat_isdef[i] && !timeformat_isdef[i])
    			{
    				if (timelabel.timeformat[i] != null && timeformat[i] != null)
    				{
    					if (!timelabel.timeformat[i].equals(timeformat[i]))
    					{
    						same = false;
    					}
    				}
    				else if (timelabel.timeformat[i] != timeformat[i])
    				{
    					same = false;
    				}
    			}
    			else if (timelabel.timeformat_isdef[i] != timeformat_isdef[i])
    			{
    				same = false;
    			}
    		}
    	}
    	else if (timelabel.timeformat != timeformat)
    	{
    		same = false;
    	}
    	return same;
    }
    else
    {
    	return false;
    }
}




/**
 * take the selected axis
 * and applies the property values to it for in the radio row index
 */
public void setPropertyValue (int index, JCAxis axis)
{
	axis.setTimeBase (timebase[index]);
	// In default mode the stored format string is not pushed to the axis.
	if (timeformat_isdef[index])
	{
		axis.setTimeFormatIsDefault (timeformat_isdef[index]);
	}
	else
	{
		axis.setTimeFormat (timeformat[index]);
	}
	try
	{
		axis.setTimeUnit (timeunit[index]);
	}
	catch (Exception err)
	{
		// rejected unit: take back the value the axis kept
		timeunit[index] = axis.getTimeUnit ();
	}
}


/**
 * initializes all the serieses to the given size
 */
public void setWrapperArraySize (int series_size)
{
	timebase = new Date [series_size];
	timeformat = new String [series_size];
	timeunit = new long [series_size];
    timeformat_isdef = new boolean [series_size];
}


/**
 * take the selected axis
 * and sets the property values into the radio row index
 */
public void setWrapperValue (int index, JCAxis axis)
{
    timebase [index] = axis.getTimeBase ();
    timeformat [index]  = axis.getTimeFormat ();
    timeunit [index] = axis.getTimeUnit ();
    timeformat_isdef [index] = axis.getTimeFormatIsDefault ();
}


/**
 * takes itself and turns it into a gettable string to store
 */
public String toString ()
{
	// The three parts are joined in the same order as the three-string constructor's parameters:
	// base, format, unit.
	String ret_val = "";
	ret_val += dateValuesToString (timebase);
	ret_val += ",";
	ret_val += stringIsDefValuesToString (timeformat, timeformat_isdef);
	ret_val += ",";
	ret_val += enumValuesToString (timeunit, JCChartEnumMappings.timeUnit_strings, JCChartEnumMappings.timeUnit_values);
	return ret_val;
}
}
