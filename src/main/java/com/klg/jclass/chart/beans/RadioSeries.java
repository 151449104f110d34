package com.klg.jclass.chart.beans;

import com.klg.jclass.util.JCStringTokenizer;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A Hashtable of name/value strings parsed from text like "(a 1)(b true)"; both keys and values
 * are always strings after parsing.
 */
public class RadioSeries extends Hashtable {

    public RadioSeries(String s) {
	super();

	parse(s);
    }

    public boolean getAsBoolean(String s) {
	Object element;

	// A missing name reads as false; any stored text other than "true" in any case also gives
	// false.
	if ((element = get(s)) == null)
	    return false;

	return Boolean.valueOf(element.toString()).booleanValue();
    }

    public double getAsDouble(String s) {
	Object element;

	// Double.MAX_VALUE marks a missing name, so a stored value equal to it cannot be told apart
	// from absence; unparsable text throws NumberFormatException.
	if ((element = get(s)) == null)
	    return Double.MAX_VALUE;

	return Double.valueOf(element.toString()).doubleValue();
    }

    public int getAsInteger(String s) {
	Object element;

	// Integer.MAX_VALUE marks a missing name in the same way; unparsable text throws
	// NumberFormatException.
	if ((element = get(s)) == null)
	    return Integer.MAX_VALUE;

	return Integer.valueOf(element.toString()).intValue();
    }

    public String getAsString(String s) {
	Object element;

	if ((element = get(s)) == null)
	    return "";

	return element.toString();
    }

    public void parse(String s) {
        // empty the table, then fill it with name/value pairs if
	// possible
	this.clear();

	// A null string leaves the table empty rather than throwing.
	if (s == null)
	    return;

	String[] tokens= JCStringTokenizer.parse(s, '(');

	if (tokens == null)
	    return;

	int i;

	for (i = 0; i < tokens.length; i++) {
	    String token = tokens[i];

	    if (token == null)
		continue;  // skipping syntax errors

	    // '(' character was consumed by the JCStringTokenizer, so
	    //     we do not have to worry about getting it.
	    int lastI = token.indexOf(')');

	    if (lastI == -1)
		continue;  // skipping syntax errors

	    // now we have the name/value pair (or possibly something else)
	    // between the parentheses
	    token = token.substring(0, lastI).trim();
	    // "()" or "( )" yields nothing after trimming and is skipped.
	    if(token.length()==0)
		continue;  // skip it as it's empty
	    // find whitespace between name and value
	    for (lastI = 0; lastI < token.length(); lastI++) {
		if (Character.isWhitespace(token.charAt(lastI)))
		    break;
	    }

	    // it's probably an error if we can't find whitespace
	    if (lastI >= token.length())
		continue;

	    // Name ends at the first whitespace: "(color red green)" stores "color" -> "red green". A
	    // repeated name keeps the last value.
	    String obj1 = token.substring(0, lastI);
	    String obj2 = token.substring(lastI + 1);

	    // if it's not a name value pair, stop
	    if ((obj1 == null) || (obj2 == null))
		return;
	    this.put(obj1, obj2.trim());
	}
    }

    /**
     * Returns a string representation of the object, as a sequence of
     * "(name value)" pairs that can be read back using parse.
     * <p>
     * @return A string representation of the object.
     * @see com.klg.jclass.chart.beans.RadioSeries#parse
     */
    public String toString() {
	// Keys and elements of a Hashtable enumerate in matching order, so each key is paired with its
	// own value; pair order itself is unspecified.
	int size = this.size() - 1;
	StringBuffer seriesStr = new StringBuffer();
	Enumeration names = this.keys();
	Enumeration elements = this.elements();
	for (int i = 0; i <= size; i++) {
	    seriesStr.append("(");
	    String key = names.nextElement().toString();
	    String value = elements.nextElement().toString();
	    seriesStr.append(key+" "+value+")");
	}
	return seriesStr.toString();
    }

}
