package com.klg.jclass.chart;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * JCChartBundle gives the localized strings of the com.klg.jclass.chart namespace.
 * All keys have the prefix com.klg.jclass.chart.
 */
public class JCChartBundle {

  //Relative path to bundle(s)
  private static final String BUNDLE_PATH="com.klg.jclass.chart.resources.LocaleInfo";

  /**
   * Loaded once, in the default locale at class load; a later change of the default locale is not
   * seen.
   */
  private static ResourceBundle chart_bundle =
	ResourceBundle.getBundle(BUNDLE_PATH, Locale.getDefault());

  /**
   * Throws MissingResourceException when the key is not in the bundle.
   */
  public static String string(String key) {
    return chart_bundle.getString(key);
  }
}
