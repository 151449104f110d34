/*
 * Parallel lookup tables that link each chart enumeration's integer or long constants to fixed
 * programmatic names and to localized display names. For every property prefix the `_values`,
 * `_strings` and `_i18n_strings` arrays are read together by index: position i in one array
 * corresponds to position i in the other two. Each localized array is filled once during class
 * initialization by calling `JCChartBundle.string` with a resource key. Several display keys are
 * shared between properties, so a text such as the one behind Key183 serves as the "None" label
 * for six different enumerations.
 */
package com.klg.jclass.chart;

/**
 * Holds only static tables and has no methods, so callers resolve a value, name or label
 * themselves. They do this by scanning one array for a match and then reading the other arrays at
 * that same index.
 */
public class JCChartEnumMappings {
  /**
   * These values are not in numeric order, so a lookup must search for the value rather than use
   * it as an index. For example, the value 8 sits at index 2, which gives the name "AREA" and the
   * label from Key193.
   */
  public static final int[] chartType_values = {0, 1, 8, 12, 9, 10, 11, 5, 6, 7};
  /**
   * These names must keep the same length and order as `chartType_values`. If an entry is inserted
   * in only one of the arrays, every later value is paired with the wrong name.
   */
  public static final String[] chartType_strings = {
    "PLOT",
    "SCATTER_PLOT",
    "AREA",
    "STACKING_AREA",
    "BAR",
    "STACKING_BAR",
    "PIE",
    "HILO",
    "HILO_OPEN_CLOSE",
    "CANDLE"
  };
  /**
   * Each entry is resolved through the bundle when the class loads and is stored as a plain
   * `String`. The text therefore stays whatever the bundle returned at that moment.
   */
  public static final String[] chartType_i18n_strings = {
    JCChartBundle.string("com.klg.jclass.chart.Key191"),
    JCChartBundle.string("com.klg.jclass.chart.Key192"),
    JCChartBundle.string("com.klg.jclass.chart.Key193"),
    JCChartBundle.string("com.klg.jclass.chart.Key194"),
    JCChartBundle.string("com.klg.jclass.chart.Key195"),
    JCChartBundle.string("com.klg.jclass.chart.Key196"),
    JCChartBundle.string("com.klg.jclass.chart.Key197"),
    JCChartBundle.string("com.klg.jclass.chart.Key198"),
    JCChartBundle.string("com.klg.jclass.chart.Key199"),
    JCChartBundle.string("com.klg.jclass.chart.Key200")
  };
  /**
   * Left, Center and Right map to 0, 1 and 2. Here the index equals the value.
   */
  public static final int[] adjust_values = {0, 1, 2};
  public static final String[] adjust_strings = {
    "Left",
    "Center",
    "Right"
  };
  /**
   * These three keys are reused by `halign_i18n_strings`, and Key202 also labels "Center" in the
   * vertical-alignment and anchor tables.
   */
  public static final String[] adjust_i18n_strings = {
    JCChartBundle.string("com.klg.jclass.chart.Key201"),
    JCChartBundle.string("com.klg.jclass.chart.Key202"),
    JCChartBundle.string("com.klg.jclass.chart.Key203")
  };
  /**
   * Index i corresponds to a quarter turn of i × 90 degrees, so the value 3 pairs with "270".
   */
  public static final int[] rotation_values = {0, 1, 2, 3};
  public static final String[] rotation_strings = {
    "0",
    "90",
    "180",
    "270"
  };
  public static final String[] rotation_i18n_strings = {
    JCChartBundle.string("com.klg.jclass.chart.Key204"),
    JCChartBundle.string("com.klg.jclass.chart.Key205"),
    JCChartBundle.string("com.klg.jclass.chart.Key206"),
    JCChartBundle.string("com.klg.jclass.chart.Key207")
  };
  /**
   * This is the only int table that starts at -1. Index 0 ("None") holds -1, so each index is one
   * more than its value; for example, "Zoom" is at index 2 with the value 1.
   */
  public static final int[] trigger_values = {-1, 0, 1, 2, 3, 4, 5, 6};
  public static final String[] trigger_strings = {
    "None",
    "Rotate",
    "Zoom",
    "Translate",
    "Edit",
    "Pick",
    "Depth",
    "Customize"
  };
  /**
   * Key183 is the shared "None" label, and later tables reuse it for their own "None" entries.
   */
  public static final String[] trigger_i18n_strings = {
    JCChartBundle.string("com.klg.jclass.chart.Key183"),
    JCChartBundle.string("com.klg.jclass.chart.Key184"),
    JCChartBundle.string("com.klg.jclass.chart.Key185"),
    JCChartBundle.string("com.klg.jclass.chart.Key186"),
    JCChartBundle.string("com.klg.jclass.chart.Key187"),
    JCChartBundle.string("com.klg.jclass.chart.Key188"),
    JCChartBundle.string("com.klg.jclass.chart.Key189"),
    JCChartBundle.string("com.klg.jclass.chart.Key190")
  };
  /**
   * The value 3 is absent and 5 appears second. As a result, "Origin" is found at index 1 even
   * though its value is 5, and "Value_Anchored" is at index 4 with the value 4.
   */
  public static final int[] placement_values = {0, 5, 1, 2, 4};
  public static final String[] placement_strings = {
    "Automatic",
    "Origin",
    "Min",
    "Max",
    "Value_Anchored"
  };
  public static final String[] placement_i18n_strings = {
    JCChartBundle.string("com.klg.jclass.chart.Key208"),
    JCChartBundle.string("com.klg.jclass.chart.Key209"),
    JCChartBundle.string("com.klg.jclass.chart.Key210"),
    JCChartBundle.string("com.klg.jclass.chart.Key211"),
    JCChartBundle.string("com.klg.jclass.chart.Key212")
  };
  /**
   * This table has the same values as `rotation_values`, but the name for 0 is "None" instead of
   * "0".
   */
  public static final int[] annRotation_values = {0, 1, 2, 3};
  public static final String[] annRotation_strings = {
    "None",
    "90",
    "180",
    "270"
  };
  /**
   * This table shares Key183 with the other "None" entries and Key205 to Key207 with the rotation
   * labels. Changing one of those bundle entries therefore changes both tables.
   */
  public static final String[] annRotation_i18n_strings = {
    JCChartBundle.string("com.klg.jclass.chart.Key183"),
    JCChartBundle.string("com.klg.jclass.chart.Key205"),
    JCChartBundle.string("com.klg.jclass.chart.Key206"),
    JCChartBundle.string("com.klg.jclass.chart.Key207")
  };
  public static final int[] annotationMethod_values = {0, 1, 2, 3};
  public static final String[] annotationMethod_strings = {
    "Value",
    "Value_Labels",
    "Time_Labels",
    "Point_Labels"
  };
  public static final String[] annotationMethod_i18n_strings = {
    JCChartBundle.string("com.klg.jclass.chart.Key213"),
    JCChartBundle.string("com.klg.jclass.chart.Key214"),
    JCChartBundle.string("com.klg.jclass.chart.Key215"),
    JCChartBundle.string("com.klg.jclass.chart.Key216")
  };
  /**
   * These are `long` constants because the larger products overflow `int`. Each value is a span in
   * milliseconds: 1000 is one second and 86400000 is 24 × 3600000, one day. "Months" is 31 days
   * (31 × 86400000 = 2678400000) and "Years" is 365 days (31536000000), so both are fixed spans
   * rather than calendar-aware lengths.
   */
  public static final long[] timeUnit_values = {
    1000L,
    60000L,
    3600000L,
    86400000L,
    604800000L,
    2678400000L,
    31536000000L
  };
  public static final String[] timeUnit_strings = {
    "Seconds",
    "Minutes",
    "Hours",
    "Days",
    "Weeks",
    "Months",
    "Years"
  };
  public static final String[] timeUnit_i18n_strings = {
    JCChartBundle.string("com.klg.jclass.chart.Key217"),
    JCChartBundle.string("com.klg.jclass.chart.Key218"),
    JCChartBundle.string("com.klg.jclass.chart.Key219"),
    JCChartBundle.string("com.klg.jclass.chart.Key220"),
    JCChartBundle.string("com.klg.jclass.chart.Key221"),
    JCChartBundle.string("com.klg.jclass.chart.Key222"),
    JCChartBundle.string("com.klg.jclass.chart.Key223")
  };
  /**
   * "Zero" has the value 3 but sits at index 1, so searching by value is required here too.
   * Automatic, Min and Max share their labels (Key208, Key210, Key211) with the placement table.
   */
  public static final int[] originPlacement_values = {0, 3, 1, 2};
  public static final String[] originPlacement_strings = {
    "Automatic",
    "Zero",
    "Min",
    "Max"
  };
  public static final String[] originPlacement_i18n_strings = {
    JCChartBundle.string("com.klg.jclass.chart.Key208"),
    JCChartBundle.string("com.klg.jclass.chart.Key224"),
    JCChartBundle.string("com.klg.jclass.chart.Key210"),
    JCChartBundle.string("com.klg.jclass.chart.Key211")
  };
  /**
   * The values 0, 2, 1, 8, 4 are distinct, but they are not listed in ascending order. For
   * example, "Shift" is at index 2 with the value 1.
   */
  public static final int[] eventMod_values = {0, 2, 1, 8, 4};
  public static final String[] eventMod_strings = {
    "None",
    "Ctrl",
    "Shift",
    "Alt",
    "Meta"
  };
  public static final String[] eventMod_i18n_strings = {
    JCChartBundle.string("com.klg.jclass.chart.Key183"),
    JCChartBundle.string("com.klg.jclass.chart.Key233"),
    JCChartBundle.string("com.klg.jclass.chart.Key234"),
    JCChartBundle.string("com.klg.jclass.chart.Key235"),
    JCChartBundle.string("com.klg.jclass.chart.Key236")
  };
  /**
   * The values skip from 4 to 10, so no arithmetic rule links an index to its value. For example,
   * "Leading" is at index 3 with the value 10.
   */
  public static final int[] halign_values = {2, 0, 4, 10, 11};
  public static final String[] halign_strings = {
    "Left",
    "Center",
    "Right",
    "Leading",
    "Trailing"
  };
  public static final String[] halign_i18n_strings = {
    JCChartBundle.string("com.klg.jclass.chart.Key201"),
    JCChartBundle.string("com.klg.jclass.chart.Key202"),
    JCChartBundle.string("com.klg.jclass.chart.Key203"),
    JCChartBundle.string("com.klg.jclass.chart.Key237"),
    JCChartBundle.string("com.klg.jclass.chart.Key238")
  };
  /**
   * "Top" is 1, "Center" is 0 and "Bottom" is 3. The value 2 does not appear.
   */
  public static final int[] valign_values = {1, 0, 3};
  public static final String[] valign_strings = {
    "Top",
    "Center",
    "Bottom"
  };
  public static final String[] valign_i18n_strings = {
    JCChartBundle.string("com.klg.jclass.chart.Key239"),
    JCChartBundle.string("com.klg.jclass.chart.Key202"),
    JCChartBundle.string("com.klg.jclass.chart.Key240")
  };
  /**
   * These values start at 1, so index i holds the value i + 1.
   */
  public static final int[] angleUnit_values = {1, 2, 3};
  public static final String[] angleUnit_strings = {
    "DEGREES",
    "RADIANS",
    "GRADS"
  };
  public static final String[] angleUnit_i18n_strings = {
    JCChartBundle.string("com.klg.jclass.chart.Key241"),
    JCChartBundle.string("com.klg.jclass.chart.Key242"),
    JCChartBundle.string("com.klg.jclass.chart.Key243")
  };
  /**
   * Each index equals its value, from "Attach_None" = 0 through "Attach_Dataindex" = 3.
   */
  public static final int[] attachMethod_values = {0, 1, 2, 3};
  public static final String[] attachMethod_strings = {
    "Attach_None",
    "Attach_Coord",
    "Attach_Datacoord",
    "Attach_Dataindex"
  };
  public static final String[] attachMethod_i18n_strings = {
    JCChartBundle.string("com.klg.jclass.chart.Key244"),
    JCChartBundle.string("com.klg.jclass.chart.Key245"),
    JCChartBundle.string("com.klg.jclass.chart.Key246"),
    JCChartBundle.string("com.klg.jclass.chart.Key247")
  };
  /**
   * There are ten anchors whose values run from 1 to 10 in a non-sequential order. For example,
   * "Auto" is first with the value 10, and "North" is at index 6 with the value 2.
   */
  public static final int[] chartLabelAnchor_values = {10, 9, 1, 6, 3, 8, 2, 7, 4, 5};
  public static final String[] chartLabelAnchor_strings = {
    "Auto",
    "Center",
    "Northeast",
    "Southeast",
    "Northwest",
    "Southwest",
    "North",
    "South",
    "East",
    "West"
  };
  /**
   * The resource key numbers are not in the same order as the names; "Northeast" uses Key225 and
   * "North" uses Key226. Each key has to stay aligned with its name's position rather than with
   * its key number.
   */
  public static final String[] chartLabelAnchor_i18n_strings = {
    JCChartBundle.string("com.klg.jclass.chart.Key248"),
    JCChartBundle.string("com.klg.jclass.chart.Key202"),
    JCChartBundle.string("com.klg.jclass.chart.Key225"),
    JCChartBundle.string("com.klg.jclass.chart.Key230"),
    JCChartBundle.string("com.klg.jclass.chart.Key227"),
    JCChartBundle.string("com.klg.jclass.chart.Key232"),
    JCChartBundle.string("com.klg.jclass.chart.Key226"),
    JCChartBundle.string("com.klg.jclass.chart.Key231"),
    JCChartBundle.string("com.klg.jclass.chart.Key228"),
    JCChartBundle.string("com.klg.jclass.chart.Key229")
  };
  /**
   * This table runs from 0 to 12 with each index equal to its value. The first two labels reuse
   * Key183 ("None") and Key249, which also serve the line-pattern table.
   */
  public static final int[] fillPattern_values = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
  public static final String[] fillPattern_strings = {
    "None",
    "Solid",
    "Per_25",
    "Per_50",
    "Per_75",
    "Horiz_Stripe",
    "Vert_Stripe",
    "Stripe_45",
    "Stripe_135",
    "Diag_Hatched",
    "Cross_Hatched",
    "Custom_Fill",
    "Custom_Stack"
  };
  public static final String[] fillPattern_i18n_strings = {
    JCChartBundle.string("com.klg.jclass.chart.Key183"),
    JCChartBundle.string("com.klg.jclass.chart.Key249"),
    JCChartBundle.string("com.klg.jclass.chart.Key250"),
    JCChartBundle.string("com.klg.jclass.chart.Key251"),
    JCChartBundle.string("com.klg.jclass.chart.Key252"),
    JCChartBundle.string("com.klg.jclass.chart.Key253"),
    JCChartBundle.string("com.klg.jclass.chart.Key254"),
    JCChartBundle.string("com.klg.jclass.chart.Key255"),
    JCChartBundle.string("com.klg.jclass.chart.Key256"),
    JCChartBundle.string("com.klg.jclass.chart.Key257"),
    JCChartBundle.string("com.klg.jclass.chart.Key258"),
    JCChartBundle.string("com.klg.jclass.chart.Key259"),
    JCChartBundle.string("com.klg.jclass.chart.Key260")
  };
  /**
   * Indexes 0 and 1 share their labels with the fill-pattern table, and the four dash styles from
   * index 2 onward have their own keys.
   */
  public static final int[] linePattern_values = {0, 1, 2, 3, 4, 5};
  public static final String[] linePattern_strings = {
    "None",
    "Solid",
    "Long_Dash",
    "Short_Dash",
    "LSL_Dash",
    "Dash_Dot"
  };
  public static final String[] linePattern_i18n_strings = {
    JCChartBundle.string("com.klg.jclass.chart.Key183"),
    JCChartBundle.string("com.klg.jclass.chart.Key249"),
    JCChartBundle.string("com.klg.jclass.chart.Key261"),
    JCChartBundle.string("com.klg.jclass.chart.Key262"),
    JCChartBundle.string("com.klg.jclass.chart.Key263"),
    JCChartBundle.string("com.klg.jclass.chart.Key264")
  };
  /**
   * "Bevel" has the value 2 and "Round" has the value 1, so the order of the names does not follow
   * the values.
   */
  public static final int[] lineJoin_values = {0, 2, 1};
  public static final String[] lineJoin_strings = {
    "Miter",
    "Bevel",
    "Round"
  };
  public static final String[] lineJoin_i18n_strings = {
    JCChartBundle.string("com.klg.jclass.chart.Key265"),
    JCChartBundle.string("com.klg.jclass.chart.Key266"),
    JCChartBundle.string("com.klg.jclass.chart.Key267")
  };
  public static final int[] lineCap_values = {0, 1, 2};
  public static final String[] lineCap_strings = {
    "Butt",
    "Round",
    "Square"
  };
  /**
   * Key267 labels "Round" here and in `lineJoin_i18n_strings`.
   */
  public static final String[] lineCap_i18n_strings = {
    JCChartBundle.string("com.klg.jclass.chart.Key268"),
    JCChartBundle.string("com.klg.jclass.chart.Key267"),
    JCChartBundle.string("com.klg.jclass.chart.Key269")
  };
  /**
   * This is a two-entry table whose indexes equal their values.
   */
  public static final int[] thresholdMethod_values = {0, 1};
  public static final String[] thresholdMethod_strings = {
    "Slice_Cutoff",
    "Percentile"
  };
  public static final String[] thresholdMethod_i18n_strings = {
    JCChartBundle.string("com.klg.jclass.chart.Key270"),
    JCChartBundle.string("com.klg.jclass.chart.Key271")
  };
  /**
   * Three entries whose indexes equal their values, with 0 keeping the data's own order.
   */
  public static final int[] sortOrder_values = {0, 1, 2};
  public static final String[] sortOrder_strings = {
    "Data_Order",
    "Ascending",
    "Descending"
  };
  public static final String[] sortOrder_i18n_strings = {
    JCChartBundle.string("com.klg.jclass.chart.Key272"),
    JCChartBundle.string("com.klg.jclass.chart.Key273"),
    JCChartBundle.string("com.klg.jclass.chart.Key274")
  };
  /**
   * This table runs from 0 to 10 with each index equal to its value, and 0 names "None".
   */
  public static final int[] shape_values = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
  public static final String[] shape_strings = {
    "None",
    "Dot",
    "Box",
    "Triangle",
    "Diamond",
    "Star",
    "Vert_Line",
    "Horiz_Line",
    "Cross",
    "Circle",
    "Square"
  };
  /**
   * Index 0 reuses the shared Key183 "None" label, and the ten shapes that follow use Key275 to
   * Key284 in sequence.
   */
  public static final String[] shape_i18n_strings = {
    JCChartBundle.string("com.klg.jclass.chart.Key183"),
    JCChartBundle.string("com.klg.jclass.chart.Key275"),
    JCChartBundle.string("com.klg.jclass.chart.Key276"),
    JCChartBundle.string("com.klg.jclass.chart.Key277"),
    JCChartBundle.string("com.klg.jclass.chart.Key278"),
    JCChartBundle.string("com.klg.jclass.chart.Key279"),
    JCChartBundle.string("com.klg.jclass.chart.Key280"),
    JCChartBundle.string("com.klg.jclass.chart.Key281"),
    JCChartBundle.string("com.klg.jclass.chart.Key282"),
    JCChartBundle.string("com.klg.jclass.chart.Key283"),
    JCChartBundle.string("com.klg.jclass.chart.Key284")
  };
}
