package com.klg.jclass.util;

import java.util.Vector;

/**
	Splits a string at a delimiter character; the delimiter itself is
	consumed and never part of a token.
 */
public class JCStringTokenizer
{
	String s;
	int pos = 0;

	public JCStringTokenizer(String s) {
		this.s = s;
	}

	/**
	 * Returns the text up to the next delim (or the end), or null once
	 * the string is used up.
	 */
	public String nextToken(char delim) {
		// Pos passes the length only after the last token, so a trailing delimiter still gives one
		// last empty token.
		if (s == null || pos > s.length()) return null;
		int end = s.indexOf(delim, pos);
		if (end < 0) end = s.length();
		String token = s.substring(pos, end);
		// Skips the delimiter. At the end pos becomes length + 1, so the next call returns null.
		pos = end + 1;
		return token;
	}

	/**
	 * Splits s at every delim; null for a null string.
	 */
	public static String[] parse(String s, char delim) {
		if (s == null) return null;
		JCStringTokenizer t = new JCStringTokenizer(s);
		Vector v = new Vector();
		String token;
		// Empty tokens are kept: "a,,b" gives "a", "", "b"; "a," gives "a", ""; "" gives one empty
		// token.
		while ((token = t.nextToken(delim)) != null)
			v.addElement(token);
		String[] tokens = new String[v.size()];
		v.copyInto(tokens);
		return tokens;
	}
}
