package com.klg.jclass.util.legend;

/**
 * Provides constants used with other classes in the
 * com.klg.jclass.util.legend group of classes.
 */
public class JCLegendEnumMappings {

  // anchor codes: northeast, north, northwest, east, west, southeast, south, southwest
  public static final int[] anchor_values =
   { 17,
     16,
     18,
     1,
     2,
     33,
     32,
     34 };
  /**
   * Parallel to anchor_values: index i in all three anchor arrays names the same anchor, so
   * entries are added or reordered in all three together.
   */
  public static final String[] anchor_strings =
   { "Northeast",
     "North",
     "Northwest",
     "East",
     "West",
     "Southeast",
     "South",
     "Southwest" };
  /**
   * Filled once at class load from the bundle locale current then; a later setBundleLocale does
   * not refresh it.
   */
  public static final String[] anchor_i18n_strings =
   { JCLegendBundle.string("com.klg.jclass.util.legend.Key1"),
     JCLegendBundle.string("com.klg.jclass.util.legend.Key2"),
     JCLegendBundle.string("com.klg.jclass.util.legend.Key3"),
     JCLegendBundle.string("com.klg.jclass.util.legend.Key4"),
     JCLegendBundle.string("com.klg.jclass.util.legend.Key5"),
     JCLegendBundle.string("com.klg.jclass.util.legend.Key6"),
     JCLegendBundle.string("com.klg.jclass.util.legend.Key7"),
     JCLegendBundle.string("com.klg.jclass.util.legend.Key8") };

  // flow is really only horizontal and vertical
  public static final int[] orientation_values =
    { 0, 1 };
  /**
   * Parallel to orientation_values, index for index.
   */
  public static final String[] orientation_strings =
    { "Horizontal", "Vertical" };
  public static final String[] orientation_i18n_strings =
     { JCLegendBundle.string("com.klg.jclass.util.legend.Key9"),
     JCLegendBundle.string("com.klg.jclass.util.legend.Key10") };
}
