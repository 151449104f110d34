package com.klg.jclass.chart.customizer;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * JCustomizerBundle provides locale support for the strings of the chart customizer pages.
 * All key values have the prefix com.klg.jclass.chart.customizer.
 */
public class JCustomizerBundle {

  //Relative path to bundle(s)
  private static final String BUNDLE_PATH="com.klg.jclass.chart.customizer.resources.LocaleInfo";

  //Loaded once, in the default locale of the moment the class loads
  private static ResourceBundle customizer_bundle =
    ResourceBundle.getBundle(BUNDLE_PATH, Locale.getDefault());

  /**
   * Loads the String contents for the given key from the resource bundle
   * in the default Locale - <code>Locale.getDefault()</code>
   * @param key the key for which the localized message is returned.
   */
  public static String string(String key) {
    // A key not in the bundle throws MissingResourceException; there is no fallback text.
    return customizer_bundle.getString(key);
  }
}
