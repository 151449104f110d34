/*
 * Supplies the chart package's German-locale messages as a ListResourceBundle, so ResourceBundle
 * lookups for a German locale resolve these keys to the texts below; each text carries a _de
 * suffix.
 */
package com.klg.jclass.chart.resources;

import java.util.ListResourceBundle;

public
class LocaleInfo_de extends ListResourceBundle {

    /**
     * Each row pairs a key with its message text; lookup is by exact key string, so unordered or
     * skipped key numbers do not matter, and a key absent here falls through to the parent bundle,
     * if any, otherwise getString throws MissingResourceException.
     */
    static final Object[][]	strings = {
	{ "com.klg.jclass.chart.Key4","About LiveChart_de" },
	{ "com.klg.jclass.chart.Key6","Axis_de" },
	{ "com.klg.jclass.chart.Key7","Axis range is to small._de" },
	{ "com.klg.jclass.chart.Key20","Could not initialize Customizer_de" },
	{ "com.klg.jclass.chart.Key26","DataView #_de" },
	{ "com.klg.jclass.chart.Key27","DataViewSeries #_de" },
	{ "com.klg.jclass.chart.Key28","Default X_de" },
	{ "com.klg.jclass.chart.Key29","Default Y_de" },
	{ "com.klg.jclass.chart.Key31","Error_de" },
	{ "com.klg.jclass.chart.Key44", "Horizontal_de" },
	{ "com.klg.jclass.chart.Key45", "Horizontal and vertical action axes are in the same direction_de" },
	{ "com.klg.jclass.chart.Key87","JCCustomizerPage launch():_de" },
	{ "com.klg.jclass.chart.Key88","JClass Chart by Example Vendor (http://www.vendor.example)_de" },
	{ "com.klg.jclass.chart.Key89","JClass Chart Error_de" },
	{ "com.klg.jclass.chart.Key90","JClass Chart Properties_de" },
	{ "com.klg.jclass.chart.Key100","labels_de" },
	{ "com.klg.jclass.chart.Key104","Max must be positive for log axis._de" },
	{ "com.klg.jclass.chart.Key105","Min must be less than Max._de" },
	{ "com.klg.jclass.chart.Key106","Min must be positive for log axis._de" },
	{ "com.klg.jclass.chart.Key118","One or more time labels was out of the range of Java time_de" },
	{ "com.klg.jclass.chart.Key121","points_de" },
	{ "com.klg.jclass.chart.Key123","Provided grid spacing is too small to show up_de" },
	{ "com.klg.jclass.chart.Key127","Series _de" },
	{ "com.klg.jclass.chart.Key128","Series Name _de" },
	{ "com.klg.jclass.chart.Key129","Set_de" },
	{ "com.klg.jclass.chart.Key130","Setting MaxIsDefault to true_de" },
	{ "com.klg.jclass.chart.Key132","Setting MinIsDefault to true._de" },
	{ "com.klg.jclass.chart.Key141","Unnamed _de" },
	{ "com.klg.jclass.chart.Key142","Unnamed DataView_de" },
	{ "com.klg.jclass.chart.Key143","Unnamed DataViewSeries_de" },
	{ "com.klg.jclass.chart.Key146","values_de" },
	{ "com.klg.jclass.chart.Key147", "Vertical_de" },
    };

    /**
     * ListResourceBundle calls this to build its lookup table, so every row needs a non-null
     * String key and a non-null value; the shared static array is returned as is, not copied.
     */
    public Object[][] getContents() {
	return( strings );
    }
}
