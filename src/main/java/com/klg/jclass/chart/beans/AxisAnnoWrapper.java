package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartEnumMappings;

import java.awt.Font;

/**
* Class that enables the storage of axis annotation properties for several axes.
*/
public class AxisAnnoWrapper
	extends RadioAxisWrapper
{
	/**
	 * A single shared Font instance fills every slot by default; this is harmless because Font is
	 * immutable.
	 */
	protected Font default_font = new Font("helvetica", Font.PLAIN, 12);

	public int[] annometh;
	public int[] annorot;
	public Font[] font;
	public int[] gap;
	public int gap_def = 3;


	/**
	* Constructs an AxisAnnoWrapper without allocating the attribute arrays.
	*/
	public AxisAnnoWrapper()
	{
	}

	/**
	* Constructs an AxisAnnoWrapper using all default attribute values.
	*
	* @param size number of values in each of the wrapper attribute arrays.
	* @see JCChartEnumMappings
	*/
	public AxisAnnoWrapper(int size)
	{
	  setWrapperArraySize(size);
	}

	/**
	* Constructs an AxisAnnoWrapper using the appropriate enumerates to be used to
	* set the wrapper attributes in a String.
	*
	* @param methodArgStr   The method string as defined in {@link 
	*					com.klg.jclass.chart.JCAxis#setAnnotationMethod(int)
	*					JCAxis.setAnnotationMethod(int)}.
	* @param rotationArgStr   The rotation string as defined in {@link 
	*					com.klg.jclass.chart.JCAxis#setAnnotationRotation(int)
	*					JCAxis.setAnnotationRotation(int)}.
	* @param fontArgStr   The string containing 3 values which describe the 
	*					font (Name, Style and Size) For specific information on 
	*					available font values, refer to the {@link 
	*					java.awt.Font java.awt.Font} class definition within 
	*					the Java documentation.
	* @param gapArgStr   The value defined in {@link 
	*					com.klg.jclass.chart.JCAxis#setGap(int)JCAxis.setGap(int)}.
	* @see JCChartEnumMappings  
	* @see com.klg.jclass.chart.JCAxis#setAnnotationMethod(int)
	* 				JCAxis.setAnnotationMethod(int) 
	* @see com.klg.jclass.chart.JCAxis#setAnnotationRotation(int)
	* 				JCAxis.setAnnotationRotation(int)  
	*/

	public AxisAnnoWrapper(String methodArgStr, String rotationArgStr,
							String fontArgStr, String gapArgStr)
	{
	  // The array size comes from the number of axis radio names and must match numOfRadios in the
	  // editor, because the editor indexes the arrays by the radio selection.
	  setWrapperArraySize(MultiChart.AXIS_RADIO_NAMES.length);
	  setWrapperEnumValues(annometh, new RadioSeries(methodArgStr),
					JCChartEnumMappings.annotationMethod_strings,
					JCChartEnumMappings.annotationMethod_values,
					"AnnotationMethod",
					0);
	
	  setWrapperEnumValues(annorot, new RadioSeries(rotationArgStr),
					JCChartEnumMappings.annRotation_strings,
					JCChartEnumMappings.annRotation_values,
					"AnnotationRotation",
					0);
	
	  setWrapperFontValues(font, new RadioSeries(fontArgStr));
	  setWrapperIntValues(gap, new RadioSeries(gapArgStr));
	}

	/**
	* Tests for equality between this and another wrapper.
	* 
	* @param obj Object to compare with.
	* @return true if the wrappers are equal, false otherwise.
	*/
	public boolean equals(Object obj)
	{
	  // Every field is always compared and any mismatch clears res. The loops run over rhs's
	  // length, so a this array shorter than rhs's throws ArrayIndexOutOfBoundsException.
	  boolean res = true;
	  if (obj instanceof AxisAnnoWrapper) {
	    AxisAnnoWrapper rhs = (AxisAnnoWrapper)obj;
	
	    if (rhs.annometh != null && this.annometh != null) {
		  for (int i=0; i < rhs.annometh.length; i++) {
			if (rhs.annometh[i] != this.annometh[i]) {
			  res = false;
			}
		  }
		} else if (rhs.annometh != this.annometh) {
		  res = false;
		}
	
	    if (rhs.annorot != null && this.annorot != null) {
		  for (int i=0; i < rhs.annorot.length; i++) {
			if (rhs.annorot[i] != this.annorot[i]) {
			  res = false;
			}
		  }
		} else if (rhs.annorot != this.annorot) {
		  res = false;
		}
	
	    if (rhs.gap != null && this.gap != null) {
		  for (int i=0; i < rhs.gap.length; i++) {
			if (rhs.gap[i] != this.gap[i]) {
			  res = false;
			}
		  }
		} else if (rhs.gap != this.gap) {
		  res = false;
		}
	
	    if (rhs.font != null && this.font != null) {
		  for (int i=0; i < rhs.font.length; i++) {
			// Two null font entries count as equal, but a null paired with a non-null font does
			// not.
			if ((rhs.font[i] != null) && (this.font[i] != null)) {
			  if (!rhs.font[i].equals(this.font[i])) {
				res = false;
			  }
			} else if (rhs.font[i] != this.font[i]) {
			  res = false;
			}
		  }
		} else if (rhs.font != this.font) {
		  res = false;
		}
	
	  } else {
		res = false;
	  }
	
	  return res;

	}

	/**
	* Assigns the wrapper values to the axis.
	*
	* @param ndx Index into a specific set of attributes that correspond to an axis.
	* @param obj Axis whose properties are updated from the wrapper values.
	*/
	public void setPropertyValue(int ndx, JCAxis obj)
	{
	  // If the axis rejects a stored method or rotation, the wrapper copies back the axis's
	  // current value so the two stay in step.
	  try {
		obj.setAnnotationMethod(annometh[ndx]);
	  } catch (Exception e) {
		annometh[ndx] = obj.getAnnotationMethod();
	  }
	  try {
		obj.setAnnotationRotation(annorot[ndx]);
	  } catch (Exception e) {
		annorot[ndx] = obj.getAnnotationRotation();
	  }
	  // getFont is assumed non-null here. The font is set only when it differs, so an equal font
	  // is not applied again.
	  if (!obj.getFont().equals(font[ndx])) {
		obj.setFont(font[ndx]);
	  }
	  obj.setGap(gap[ndx]);
	}

	public void setWrapperArraySize(int size)
	{
	  annometh = new int[size];
	  annorot = new int[size];
	  font = new Font[size];
	  for (int i=0; i < size; i++) {
	    font[i] = default_font;
	  }
	  gap = new int[size];
	}

	/**
	* Assigns wrapper values.
	*
	* @param ndx Index into a specific set of attributes that correspond to an axis.
	* @param obj Axis consists of property values used to update for the wrapper.
	*/
	public void setWrapperValue(int ndx, JCAxis obj)
	{
	  annometh[ndx] = obj.getAnnotationMethod();
	  annorot[ndx] = obj.getAnnotationRotation();
	  font[ndx] = obj.getFont();
	  // A null font from the axis is replaced with default_font, so the font array never holds
	  // null after this call.
	  if (font[ndx] == null) {
		font[ndx] = default_font;
	  }
	  gap[ndx] = obj.getGap();
	}

	/**
	* Returns the object converted to a string: the annotation methods,
	* rotations, fonts and gaps, separated by commas.
	*
	* @return String value of the object.
	*/
	public String toString()
	{
	  // Output example: "<methods>,<rotations>,<fonts>,<gaps>". Each group is produced by the
	  // superclass helpers, and the group order must match the constructor's parameter order.
	  String s = "";
	  s += enumValuesToString(annometh,
								JCChartEnumMappings.annotationMethod_strings,
								JCChartEnumMappings.annotationMethod_values);
	  s += ",";
	  s += enumValuesToString(annorot,
								JCChartEnumMappings.annRotation_strings,
								JCChartEnumMappings.annRotation_values);
	  s += ",";
	  s += fontValuesToString(font);
	  s += ",";
	  s += intValuesToString(gap);
	  return s;
	}

}
