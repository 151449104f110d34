/*
 * Converts arrays of per-series property values to and from a quoted text of "(id value)" pairs,
 * one pair per entry of radioIds. The ...ToString methods build that text, and the setWrapper...
 * methods fill caller-supplied arrays from a RadioSeries, which holds the pairs parsed back out of
 * such text. The IsDef variants track entries left at their default: writers skip them, and
 * readers flag ids that are missing. Every method indexes radioIds by the position in the value
 * array, so radioIds must be set first and be at least as long as that array.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.util.JCTypeConverter;
import com.klg.jclass.util.swing.JCSwingTypeConverter;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;
import java.util.Date;

public abstract class RadioWrapper implements Serializable
{
    /**
     * Stays null until assigned, and any conversion call made before then throws. Position i names
     * the series whose value sits at index i of every array passed in.
     */
    protected String[] radioIds = null;

    /**
     * For ids {"a","b"} and values {true,false}, the result is "(a true)(b false)" inside double
     * quotes. An empty array gives just the two quote characters.
     */
    public String booleanValuesToString(boolean[] values) {
	String series = "\"";

	for (int i = 0; i < values.length; i++) {
	    series += seriesStringPrefix(radioIds[i]);
	    series += values[i];
	    series += seriesStringSuffix();
	}
	series += "\"";

	return series;
    }

    public String colorValuesToString(Color[] values) {
	String series = "\"";

	for (int i = 0; i < values.length; i++) {
	    series += seriesStringPrefix(radioIds[i]);
	    series += JCSwingTypeConverter.fromColor(values[i]);
	    series += seriesStringSuffix();
	}
	series += "\"";

	return series;
    }

    public String dateValuesToString(Date[] values) {
	String series = "\"";

	for (int i = 0; i < values.length; i++) {
	    series += seriesStringPrefix(radioIds[i]);
	    series += values[i];
	    series += seriesStringSuffix();
	}
	series += "\"";

	return series;
    }

    /**
     * Only entries whose isDef flag is false are written, so isDef must be at least as long as
     * values. An all-default array yields an empty quoted string.
     */
    public String doubleIsDefValuesToString(double[] values, boolean[] isDef) {
	String series = "\"";

	for (int i = 0; i < values.length; i++) {
	    if(!isDef[i]){
	        series += seriesStringPrefix(radioIds[i]);
		series += values[i];
	        series += seriesStringSuffix();
	    }
	}
	series += "\"";

	return series;
    }

    public String doubleValuesToString(double[] values) {
	String series = "\"";

	for (int i = 0; i < values.length; i++) {
	    series += seriesStringPrefix(radioIds[i]);
	    series += values[i];
	    series += seriesStringSuffix();
	}
	series += "\"";

	return series;
    }

    public String enumIsDefValuesToString(int[] values, boolean[] isDef,
					  String[] enums, int[] enumValues)
    {
	String series = "\"";

	for (int i = 0; i < values.length; i++) {
	    if(!isDef[i]){
	        series += seriesStringPrefix(radioIds[i]);
		series += JCTypeConverter.fromEnum(values[i], enums, enumValues);
	        series += seriesStringSuffix();
	    }
	}
	series += "\"";

	return series;
    }

    public String enumValuesToString(int[] values, String[] enums,
				     int[] enumValues)
    {
	String series = "\"";

	for (int i = 0; i < values.length; i++) {
	    series += seriesStringPrefix(radioIds[i]);
	    series += JCTypeConverter.fromEnum(values[i], enums, enumValues);
	    series += seriesStringSuffix();
	}
	series += "\"";

	return series;
    }

    public String enumValuesToString(long[] values, String[] enums,
				     long[] enumValues)
    {
	String series = "\"";

	for (int i = 0; i < values.length; i++) {
	    series += seriesStringPrefix(radioIds[i]);
	    series += JCTypeConverter.fromEnum(values[i], enums, enumValues);
	    series += seriesStringSuffix();
	}
	series += "\"";

	return series;
    }

    public String fontValuesToString(Font[] values) {
	String series = "\"";

	for (int i = 0; i < values.length; i++) {
	    series += seriesStringPrefix(radioIds[i]);
	    series += JCSwingTypeConverter.fromFont(values[i]);
	    series += seriesStringSuffix();
	}
	series += "\"";

	return series;
    }

    public String intIsDefValuesToString(int[] values, boolean[] isDef) {
	String series = "\"";

	for (int i = 0; i < values.length; i++) {
	    if(!isDef[i]){
	        series += seriesStringPrefix(radioIds[i]);
		series += values[i];
	        series += seriesStringSuffix();
	    }
	}
	series += "\"";

	return series;
    }

    public String intValuesToString(int[] values) {
	String series = "\"";

	for (int i = 0; i < values.length; i++) {
	    series += seriesStringPrefix(radioIds[i]);
	    series += values[i];
	    series += seriesStringSuffix();
	}
	series += "\"";

	return series;
    }

    public String radioIDValuesToString(int[] values) {
	return radioIDValuesToString(values, radioIds);
    }

    /**
     * The pair key always comes from the radioIds field, and the value is the id at index
     * values[i] in _radioIds. A negative index writes an empty pair such as "(a )".
     * RadioSeries.parse skips that pair, so it reads back as missing and becomes -1 again.
     */
    public String radioIDValuesToString(int[] values, String[] _radioIds) {
	String series = "\"";

	for (int i = 0; i < values.length; i++) {
	    series += seriesStringPrefix(radioIds[i]);
	    if (values[i] >= 0)
		series += _radioIds[values[i]];
	    series += seriesStringSuffix();
	}
	series += "\"";

	return series;
    }

    /**
     * Every writer builds its pairs through this method and seriesStringSuffix, so overriding
     * either one changes the format that all the writers produce.
     */
    public String seriesStringPrefix(String seriesId) {
	return "("+seriesId+" ";
    }

    public String seriesStringSuffix() {
	return ")";
    }

    /**
     * A missing id reads as false, because getAsBoolean falls back to false.
     */
    public void setWrapperBooleanValues(boolean[] values, RadioSeries series) {
	for (int i = 0; i < values.length; i++)
	    values[i] = series.getAsBoolean(radioIds[i]);
    }

    public void setWrapperColorValues(Color[] values, RadioSeries series) {
	for (int i = 0; i < values.length; i++)
	    values[i] = JCSwingTypeConverter.toColor(series.getAsString(radioIds[i]));
    }

    public void setWrapperDateValues(Date[] values, RadioSeries series) {
	for (int i = 0; i < values.length; i++)
	    values[i] = JCTypeConverter.toDate(series.getAsString(radioIds[i]),
					       new Date());
    }

    /**
     * getAsDouble returns Double.MAX_VALUE for a missing id, and that sentinel marks the entry as
     * default while leaving values[i] unchanged. A stored value that equals Double.MAX_VALUE is
     * also read as default.
     */
    public void setWrapperDoubleIsDefValues(double[] values,boolean[] isDef, RadioSeries series) {
	for (int i = 0; i < values.length; i++){
	    double value = series.getAsDouble(radioIds[i]);
	    if (value != Double.MAX_VALUE){
	        values[i] = value;
	        isDef[i] = false;
	    }
	    else
		isDef[i] = true;
	}
    }

    /**
     * Without an isDef array, missing ids are stored as Double.MAX_VALUE.
     */
    public void setWrapperDoubleValues(double[] values,RadioSeries series) {
	for (int i = 0; i < values.length; i++)
	    values[i] = series.getAsDouble(radioIds[i]);
    }

    /**
     * An empty string, which is what getAsString returns for a missing id, marks the entry as
     * default. Otherwise the text is converted with -1 as the fallback passed to toEnum.
     */
    public void setWrapperEnumIsDefValues(int[] values, boolean[] isDef, RadioSeries series,
					  String[] enums, int[] enumValues,
					  String enumName, int enumDefaultValue)
    {
	for (int i = 0; i < values.length; i++){
	    if (series.getAsString(radioIds[i]).length()>0 ){
	        values[i] = JCTypeConverter.toEnum(series.getAsString(radioIds[i]),
					       enumName, enums, enumValues, -1);
	        isDef[i] = false;
	    }
	    else
		isDef[i] = true;
	}
    }

    public void setWrapperEnumValues(int[] values, RadioSeries series,
				     String[] enums, int[] enumValues,
				     String enumName, int enumDefaultValue)
    {
	for (int i = 0; i < values.length; i++)
	    values[i] = JCTypeConverter.toEnum(series.getAsString(radioIds[i]),
					       enumName, enums, enumValues,
					       enumDefaultValue);
    }

    public void setWrapperEnumValues(long[] values, RadioSeries series,
				     String[] enums, long[] enumValues,
				     String enumName,
				     long enumDefaultValue)
    {
	for (int i = 0; i < values.length; i++)
	    values[i] = JCTypeConverter.toEnum(series.getAsString(radioIds[i]),
					       enumName, enums, enumValues,
					       enumDefaultValue);
    }

    public void setWrapperFontValues(Font[] values, RadioSeries series)
    {
	for (int i = 0; i < values.length; i++)
	    values[i] = JCSwingTypeConverter.toFont(series.getAsString(radioIds[i]));
    }

    /**
     * Integer.MAX_VALUE from getAsInteger marks a missing id, in the same way as the double
     * variant.
     */
    public void setWrapperIntIsDefValues(int[] values, boolean[] isDef, RadioSeries series) {
	for (int i = 0; i < values.length; i++){
	    int value = series.getAsInteger(radioIds[i]);
	    if (value != Integer.MAX_VALUE){
	        values[i] = value;
	        isDef[i] = false;
	    }
	    else
		isDef[i] = true;
	}
    }

    /**
     * Missing ids become Integer.MAX_VALUE.
     */
    public void setWrapperIntValues(int[] values, RadioSeries series) {
	for (int i = 0; i < values.length; i++)
	    values[i] = series.getAsInteger(radioIds[i]);
    }

    public void setWrapperRadioIDValues(int[] values, RadioSeries series)
    {
	setWrapperRadioIDValues(values, series, radioIds);
    }

    /**
     * Does a reverse lookup of the stored id in _radioIds. The inner loop does not stop at the
     * first match, so with duplicate ids the last matching index wins, and -1 remains when no id
     * matches.
     */
    public void setWrapperRadioIDValues(int[] values, RadioSeries series,
					String[] _radioIds)
    {
	for (int i = 0; i < values.length; i++) {
	    String radioId = series.getAsString(radioIds[i]);
	    values[i] = -1;
	    for (int j = 0; j < _radioIds.length; j++)
		if (radioId.equals(_radioIds[j])) {
		    values[i] = j;
		}
	}
    }

    /**
     * A present but empty value cannot be told apart from a missing one, so it is marked as
     * default.
     */
    public void setWrapperStringIsDefValues(String[] values, boolean[] isDef, RadioSeries series) {
	for (int i = 0; i < values.length; i++){
             String str = series.getAsString(radioIds[i]);
	     if (str.length() >0){
	         values[i] = str ;
	         isDef[i] = false;
	     }
	     else
		 isDef[i] = true;
	}
    }

    /**
     * Each value is passed through toNewLine, while stringValuesToString applies fromNewLine when
     * writing.
     */
    public void setWrapperStringValues(String[] values, RadioSeries series) {
	for (int i = 0; i < values.length; i++)
	    values[i] = JCTypeConverter.toNewLine(series.getAsString(radioIds[i]));
    }

    public String stringIsDefValuesToString(String[] values, boolean[] isDef) {
	String series = "\"";

	for (int i = 0; i < values.length; i++) {
	    if(!isDef[i]){
	        series += seriesStringPrefix(radioIds[i]);
		series += values[i];
	        series += seriesStringSuffix();
	    }
	}
	series += "\"";

	return series;
    }

    /**
     * Writes the same pairs as stringValuesToString, but splits a long value into several
     * concatenated quoted pieces. Each piece ends after a two-character backslash-n sequence.
     */
    public String stringValuesToBigString(String[] values) {
	String series = "\"";

	for (int i = 0; i < values.length; i++) {
      series += seriesStringPrefix(radioIds[i]);
      if(values[i] != null){
	String value = JCTypeConverter.fromNewLine(values[i]);
	int index;
	// For the text a\nb, the first pass appends a\n, then a closing quote, a plus sign, a line
	// break and an opening quote, and keeps b for the next pass. A backslash-n at the very end
	// starts no new piece.
	while ((index = value.indexOf("\\n")) >= 0) {
	  series += value.substring(0,index+2);
	  if(index+2 < value.length()){
	    series += "\" + \n\r\"";
	    value = value.substring(index+2);
	  }
	  else
	    value = "";
	}
	if (value.length() > 0)
	  series += value;
      }
      series += seriesStringSuffix();
	}
	series += "\"";

	return series;
    }

    /**
     * A null entry produces an empty pair such as "(a )".
     */
    public String stringValuesToString(String[] values) {
	String series = "\"";

	for (int i = 0; i < values.length; i++) {
	    series += seriesStringPrefix(radioIds[i]);
	    if(values[i] != null)
		series += JCTypeConverter.fromNewLine(values[i]);
	    series += seriesStringSuffix();
	}
	series += "\"";

	return series;
    }

}
