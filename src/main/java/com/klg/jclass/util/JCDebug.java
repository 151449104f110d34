package com.klg.jclass.util;

/**
	Debug output, printed only while enabled and only for the current tag.
 */
public class JCDebug
{
	static boolean enabled = false;
	static String tag = null;

	public static void setEnabled(boolean on) {
		enabled = on;
	}

	/**
	 * Sets the tag whose messages are printed; null prints every tag.
	 */
	public static void setTag(String t) {
		// With printing disabled nothing is printed, whatever the tag.
		tag = t;
	}

	public static void println(String t, String msg) {
		// Each message is printed as its tag, a colon and the message.
		if (enabled && (tag == null || tag.equals(t)))
			System.out.println(t + ": " + msg);
	}
}
