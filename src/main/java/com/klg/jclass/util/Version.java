package com.klg.jclass.util;

/**
	Version information of the packages. Subclasses give the version of
	their own package through getVersionString(String).
 */
public class Version
{
	static final String VERSION_NUMBER = "1.0";

	/**
	 * Returns the version String of the given package.
	 */
	public static String getVersionString(String packageName) {
		// Gives, for example, "com.klg.jclass.util version 1.0"; every package reports the same
		// VERSION_NUMBER.
		return packageName + " version " + VERSION_NUMBER;
	}

	/**
	 * Returns the version String of this package.
	 */
	public static String getVersionString() {
		return getVersionString("com.klg.jclass.util");
	}
}
