package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.util.legend.JCLegendEnumMappings;

import java.awt.Font;

/**
 * Class for holding serieses of axis title values, one entry per axis.
 * This class is meant to be index bound with MultiChart.AXIS_RADIO_NAMES.
 * @see AxisTitleEditor
 * @see MultiChart
 */
public class AxisTitleWrapper
extends RadioAxisWrapper
{
public String [] text;
public int [] rotation;
public int [] placement;
public boolean [] placement_isdef;
public Font [] font;

/**
 * Every row starts with this one instance. Font has no setters, so sharing it does not tie the
 * rows together.
 */
protected Font default_font = new Font ("helvetica", Font.PLAIN, 12);


/**
 * Constructor for AxisTitleWrapper  
 */
public AxisTitleWrapper ()
{
    super ();
}


/**
 * Constructor for AxisTitleWrapper  
 */
public AxisTitleWrapper (int size)
{
    super ();
	setWrapperArraySize (size);
}


/**
 * Constructor for AxisTitleWrapper.  Prases real JCAxis label values serieses into axis label value series for this radio's beans.
 * @exception IllegalArgumentException
 */
public AxisTitleWrapper (String ini_text_val, String ini_rotation_val, String ini_placement_val, String ini_font_val)
{
	super ();
	
	// Arrays must be sized before the parsers fill them in place.
	setWrapperArraySize (MultiChart.AXIS_RADIO_NAMES.length);
	setWrapperStringValues (text, new RadioSeries (ini_text_val));
	setWrapperEnumValues (rotation, new RadioSeries (ini_rotation_val), JCChartEnumMappings.rotation_strings, JCChartEnumMappings.rotation_values,
		"AxisTitleRotation", 0);
	setWrapperEnumIsDefValues (placement, placement_isdef, new RadioSeries (ini_placement_val), JCLegendEnumMappings.anchor_strings, JCLegendEnumMappings.anchor_values,
		"AxisTitlePlacement", 16);
	setWrapperFontValues (font, new RadioSeries (ini_font_val));
}


/**
 * Compares the rotation, placement, text and font serieses of two wrappers.
 */
public boolean equals (Object wrapper)
{
    if (wrapper instanceof AxisTitleWrapper)
    {
    	AxisTitleWrapper title = (AxisTitleWrapper)wrapper;
    	boolean same = true;
    	if (title.rotation != null && rotation != null)
    	{
    		for (int i = 0; i < title.rotation.length; i++)
    		{
    			if (title.rotation[i] != rotation[i])
    			{
    				same = false;
    			}
    		}
    	}
    	else if (title.rotation != rotation)
    	{
    		same = false;
    	}
    	if (title.placement != null && placement != null)
    	{
    		for (int i = 0; i < title.placement.length; i++)
    		{
    			if (title.placement[i] != placement[i])
    			{
    				same = false;
    			}
    		}
    	}
    	else if (title.placement != placement)
    	{
    		same = false;
    	}
    	if (title.text != null && text != null)
    	{
    		for (int i = 0; i < title.text.length; i++)
    		{
    			if (title.text[i] != null && text[i] != null)
    			{
    				if (!title.text[i].equals(text[i]))
    				{
    					same = false;
    				}
    			}
    			else if (title.text[i] != text[i])
    			{
    				same = false;
    			}
    		}
    	}
    	else if (title.text != text)
    	{
    		same = false;
    	}
    	if (title.font != null && font != null)
    	{
    		for (int i = 0; i < title.font.length; i++)
    		{
    			if (title.font[i] != null && font[i] != null)
    			{
    				if (!title.font[i].equals(font[i]))
    				{
    					same = false;
    				}
    			}
    			else if (title.font[i] != font[i])
    			{
    				same = false;
    			}
    		}
    	}
    	else if (title.font != font)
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
	// A null text leaves the axis title's text unchanged.
	if (text[index] != null)
	{
		axis.getTitle ().setText (text[index]);
	}
	try
	{
		axis.getTitle ().setRotation (rotation[index]);
	}
	catch (Exception err)
	{
		// rejected rotation: take back the value the title kept
		rotation[index] = axis.getTitle ().getRotation ();
	}
	if (placement_isdef[index])
	{
		axis.getTitle ().setPlacementIsDefault (placement_isdef[index]);
	}
	else
	{
		try
		{
			axis.getTitle ().setPlacement (placement[index]);
		}
		catch (Exception err)
		{
			// rejected placement: take back the value the title kept
			placement[index] = axis.getTitle ().getPlacement ();
		}
	}
	// This assumes font[index] is non-null; setWrapperArraySize and setWrapperValue both fall back
	// to default_font. The font is set only when it differs from the current one.
	if (!font[index].equals (axis.getTitle ().getFont ()))
	{
		axis.getTitle ().setFont (font[index]);
	}
}


/**
 * initializes all the serieses to the given size
 */
public void setWrapperArraySize (int series_size)
{
	text = new String [series_size];
	rotation = new int [series_size];
	placement = new int [series_size];
	font = new Font [series_size];
	// Every row gets a font, so no font slot starts out null.
	for (int i = 0; i < series_size; i++)
	{
	    font [i] = default_font;
	}
	placement_isdef = new boolean [series_size];
}


/**
 * take the selected axis
 * and sets the property values into the radio row index
 */
public void setWrapperValue (int index, JCAxis axis)
{
	text [index] = axis.getTitle ().getText ();
	// splat all the property [index] values for this current axis
	rotation [index] = axis.getTitle ().getRotation ();
	placement [index] = axis.getTitle ().getPlacement ();
	font [index] = axis.getTitle ().getFont ();
	if (font [index] == null) font [index] = default_font;
	placement_isdef [index] = axis.getTitle ().getPlacementIsDefault ();
}


/**
 * takes itself and turns it into a gettable string to store
 */
public String toString ()
{
	// The order text, rotation, placement, font matches the four-string constructor. The editor
	// pastes this string into a generated constructor call.
	String ret_val = "";
	ret_val += stringValuesToString (text);
	ret_val += ",";
	ret_val += enumValuesToString (rotation, JCChartEnumMappings.rotation_strings, JCChartEnumMappings.rotation_values);
	ret_val += ",";
	ret_val += enumIsDefValuesToString (placement, placement_isdef, JCLegendEnumMappings.anchor_strings, JCLegendEnumMappings.anchor_values);
	ret_val += ",";
	ret_val += fontValuesToString (font);
	return ret_val;
}
}
