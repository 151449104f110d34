package com.klg.jclass.chart;

import com.klg.jclass.util.Version;

/**
 * The <code>JCVersion</code> class contains
 * methods for finding the version number
 * and version String for this package.
 * Running it as an application will cause it to print
 * out the version String.
 */
public final class JCVersion extends Version {
  /**
   * Returns the version number.
   */
  public static String getVersionNumber() {
	// Both methods return the same string for this package name.
	return getVersionString("com.klg.jclass.chart");
  }

  /**
   * Returns the full version String of this package.
   */
  public static String getVersionString() {
	return getVersionString("com.klg.jclass.chart");
  }

  /**
   * Prints the full version String of this package.
   */
  public static final void main(String args[]) {
	System.out.println(getVersionString());
  }
}
