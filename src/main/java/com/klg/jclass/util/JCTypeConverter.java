package com.klg.jclass.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
	Converts property text to and from ints, doubles, booleans, dates,
	enum values and escaped newlines. Text that cannot be converted
	yields the default the caller passes.
 */
public class JCTypeConverter
{
	/**
	 * The form Date.toString writes, which is how dates are saved.
	 */
	static final String DATE_FORMAT = "EEE MMM dd HH:mm:ss zzz yyyy";

	public static int toInt(String s, int def) {
		if (s == null) return def;
		try {
			// Trimmed first, so " 12 " gives 12; "12.5" or an overflowing number gives the
			// default.
			return Integer.parseInt(s.trim());
		}
		catch (NumberFormatException e) {
			return def;
		}
	}

	public static double toDouble(String s, double def) {
		if (s == null) return def;
		try {
			// Double.parseDouble also takes "NaN" and "Infinity".
			return Double.parseDouble(s.trim());
		}
		catch (NumberFormatException e) {
			return def;
		}
	}

	/**
	 * "true" and "false" in any case; other text gives the default.
	 */
	public static boolean toBoolean(String s, boolean def) {
		if (s == null) return def;
		s = s.trim();
		if (s.equalsIgnoreCase("true")) return true;
		if (s.equalsIgnoreCase("false")) return false;
		return def;
	}

	/**
	 * Parses a date in the form Date.toString writes; other text gives the default.
	 */
	public static Date toDate(String s, Date def) {
		if (s == null) return def;
		try {
			// Locale.US, as day and month names in Date.toString are English. A new format each
			// call, so no SimpleDateFormat is shared between threads.
			return new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(s.trim());
		}
		catch (ParseException e) {
			return def;
		}
	}

	/**
	 * Maps a name (case ignored) to the value at the same index; an unknown
	 * name is reported under propName and gives the default.
	 */
	public static int toEnum(String s, String propName, String[] names, int[] values, int def) {
		int i = indexOf(s, propName, names);
		// Values must be at least as long as names, since a found index is used in values as well.
		return i < 0 ? def : values[i];
	}

	public static long toEnum(String s, String propName, String[] names, long[] values, long def) {
		int i = indexOf(s, propName, names);
		return i < 0 ? def : values[i];
	}

	public static int toEnum(String s, String[] names, int[] values, int def) {
		// No property name, so an unknown name is not reported.
		return toEnum(s, null, names, values, def);
	}

	/**
	 * The name of the given value, or null if it has none.
	 */
	public static String fromEnum(int value, String[] names, int[] values) {
		for (int i = 0; i < values.length; i++)
			if (values[i] == value) return names[i];
		return null;
	}

	public static String fromEnum(long value, String[] names, long[] values) {
		for (int i = 0; i < values.length; i++)
			if (values[i] == value) return names[i];
		return null;
	}

	/**
	 * Turns each escaped "\n" (backslash, n) into a newline.
	 */
	public static String toNewLine(String s) {
		// Text that already held a backslash followed by n also becomes a newline.
		return s == null ? null : s.replace("\\n", "\n");
	}

	/**
	 * Turns each newline into an escaped "\n" (backslash, n).
	 */
	public static String fromNewLine(String s) {
		return s == null ? null : s.replace("\n", "\\n");
	}

	private static int indexOf(String s, String propName, String[] names) {
		if (s == null) return -1;
		s = s.trim();
		for (int i = 0; i < names.length; i++)
			if (names[i].equalsIgnoreCase(s)) return i;
		// Reported on System.err only when a property name is given; null text is never reported.
		if (propName != null)
			System.err.println("Invalid " + propName + " value: " + s);
		return -1;
	}
}
