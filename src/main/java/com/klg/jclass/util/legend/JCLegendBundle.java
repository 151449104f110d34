package com.klg.jclass.util.legend;

import java.text.ChoiceFormat;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * JCLegendBundle is a helper class which provides locale support
 * for interacting with ResourceBundles in the
 * com.klg.jclass.util.legend namespace.
 *
 * This class provides a set of String constants which serve as keys into
 * a resource bundle. The constants are simple incrementing keys.
 * To access keys, use the key1, key2 etc. fields. All key values have the
 * prefix com.klg.jclass.util.legend.
 *
 * Example usage:-
 *
 * <pre>
 * Locale italy = new Locale("it", "IT");
 * Locale.setDefault(italy);
 * String key1String =
 * JCLegendBundle.string(JCLegendBundle.key1);
 * String key5InLocale =
 * JCLegendBundle.string("fr", "FR", JCLegendBundle.key5);
 *
 * </pre>
 *
 * key5InLocale will contain the appropriate french text (from LocaleInfo_fr_FR.properties)
 * for "com.klg.jclass.util.legend.Key5"
 */
public class JCLegendBundle {

  //Relative path to bundle(s)
  private static final String BUNDLE_PATH="com.klg.jclass.util.legend.resources.LocaleInfo";

  //Resource loading is done in this static initializer
  private static ResourceBundle legend_bundle;

  //Static Initializer for Resource Bundle
  static {
    // Runs once when the class loads, using the default locale at that moment. If no bundle
    // matches, getBundle throws MissingResourceException and the class fails to initialise.
    legend_bundle = ResourceBundle.getBundle(BUNDLE_PATH, Locale.getDefault());

  }

  /**
   * Sets the resource bundle used when retrieving localized strings.
   * This bundle must be in a location within the JavaCLASSPATH.
   * This method can not be used to acquire override files which exist in the
   * file system.
   *
   * @param locale the new Locale.
   */
  public static void setBundleLocale(Locale locale) {
    // Replaces the shared bundle for every later lookup that names no locale. Strings already
    // copied out, such as the arrays in JCLegendEnumMappings, keep the locale they were built
    // with.
    legend_bundle = ResourceBundle.getBundle(BUNDLE_PATH, locale);
  }

  // Keys - these fields provide a first-level of abstraction when
  // referencing keys in a resource bundle

  /**
    * The key used for retrieving I18N strings with prefix "com.klg.jclass.util.legend."
    */
  public static final String key1="com.klg.jclass.util.legend.Key1";

  /**
    * The key used for retrieving I18N strings with prefix "com.klg.jclass.util.legend."
    */
  public static final String key2="com.klg.jclass.util.legend.Key2";

  /**
    * The key used for retrieving I18N strings with prefix "com.klg.jclass.util.legend."
    */
  public static final String key3="com.klg.jclass.util.legend.Key3";

  /**
    * The key used for retrieving I18N strings with prefix "com.klg.jclass.util.legend."
    */
  public static final String key4="com.klg.jclass.util.legend.Key4";

  /**
    * The key used for retrieving I18N strings with prefix "com.klg.jclass.util.legend."
    */
  public static final String key5="com.klg.jclass.util.legend.Key5";

  /**
    * The key used for retrieving I18N strings with prefix "com.klg.jclass.util.legend."
    */
  public static final String key6="com.klg.jclass.util.legend.Key6";
  /**
    * The key used for retrieving I18N strings with prefix "com.klg.jclass.util.legend."
    */
  public static final String key7="com.klg.jclass.util.legend.Key7";
  /**
    * The key used for retrieving I18N strings with prefix "com.klg.jclass.util.legend."
    */
  public static final String key8="com.klg.jclass.util.legend.Key8";
  /**
    * The key used for retrieving I18N strings with prefix "com.klg.jclass.util.legend."
    */
  public static final String key9="com.klg.jclass.util.legend.Key9";
  /**
    * The key used for retrieving I18N strings with prefix "com.klg.jclass.util.legend."
    */
  public static final String key10="com.klg.jclass.util.legend.Key10";

  /**
   * Loads the String contents for the given key from the resource bundle
   * in the default Locale - <code>Locale.getDefault()</code>
   * @param key the key for which the localized message is returned.
   */
  public static String string(String key) {
    // getString throws MissingResourceException for an unknown key and NullPointerException for a
    // null key.
    return legend_bundle.getString(key);
  }

  /**
   * Loads the String contents for the given key from the resource bundle
   * in the Locale given by language and country.
   * @param key the key for which the localized message is returned.
   */
  public static String string(String language, String country, String key) {
    // Looks up a bundle on every call and ignores the locale set by setBundleLocale. Without an
    // exact match, getBundle falls back to the default locale, then to the base bundle.
    ResourceBundle bundl = ResourceBundle.getBundle(BUNDLE_PATH, new Locale(language, country));
    return bundl.getString(key);
  }

  /**
   * Uses the key to get the String contents from the
   * default resource bundle, and inserts the message into
   * the MessageFormat instance.
   * @param key the key for which the string message is returned.
   * @param format the MessageFormat instance into which the message
   * obtained from the bundle corresponding to the given key will be inserted.
   * @param substitutionObjects the objects to insert into the format in the
   * order in which the format specifiers exist in the string.
  */

  public static String string(String key, MessageFormat format, Object[] substitutionObjects) {
    // Each {n} in the bundle text is replaced by substitutionObjects[n]; for example "{0} of {1}"
    // with {"3", "5"} gives "3 of 5".
    return MessageFormat.format(legend_bundle.getString(key), substitutionObjects);
  }
  /**
   * Uses the key to get the String contents from the
   * default resource bundle, and inserts the message into
   * the MessageFormat instance.
   * @param key the key for which the string message is returned.
   * @param substitutionObjects the objects to insert into the format in the
   * order in which the format specifiers exist in the string.
  */

  public static String string(String key, Object[] substitutionObjects) {
    // A single quote in the bundle text is a MessageFormat escape, so a literal apostrophe must be
    // written as two.
    return MessageFormat.format(legend_bundle.getString(key), substitutionObjects);
  }

  /**
   * Uses the key to get the String contents from the
   * default resource bundle, and inserts the message into
   * the MessageFormat instance.
   * @param key the key for which the string message is returned.
   * @param substitutionObjects the objects to insert into the format in the
   * order in which the format specifiers exist in the string.
   * @param limits the ChoiceFormat limits to set
   * @param formats the ChoiceFormat formats to set
   * @param formatIndex the position of the ChoiceFormat in the String
  */

  public static String string(String key, Object[] substitutionObjects, double[] limits, String[] formats, int formatIndex) {
    MessageFormat _mf = new MessageFormat(legend_bundle.getString(key));
    // formatIndex counts format elements in pattern order, not argument numbers. limits and
    // formats must have the same length. ChoiceFormat picks formats[j] when limits[j] <= value <
    // limits[j+1], so limits {0, 1, 2} with {"none", "one", "many"} map 1 to "one" and 5 to
    // "many".
    _mf.setFormat(formatIndex, new ChoiceFormat(limits, formats));
    return _mf.format(substitutionObjects);

  }

}
