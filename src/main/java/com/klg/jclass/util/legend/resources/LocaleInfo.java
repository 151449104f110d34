package com.klg.jclass.util.legend.resources;

import java.util.ListResourceBundle;

/**
 * Root bundle for the base name com.klg.jclass.util.legend.resources.LocaleInfo, read through
 * JCLegendBundle. Key1 to Key8 name the legend anchors and Key9, Key10 the orientations, in the
 * order of the arrays in JCLegendEnumMappings.
 */
public
class LocaleInfo extends ListResourceBundle {

    static final Object[][] strings = {
	{ "com.klg.jclass.util.legend.Key1","Northeast" },
	{ "com.klg.jclass.util.legend.Key2","North" },
	{ "com.klg.jclass.util.legend.Key3","Northwest" },
	{ "com.klg.jclass.util.legend.Key4","East" },
	{ "com.klg.jclass.util.legend.Key5","West" },
	{ "com.klg.jclass.util.legend.Key6","Southeast" },
	{ "com.klg.jclass.util.legend.Key7","South" },
	{ "com.klg.jclass.util.legend.Key8","Southwest" },
	{ "com.klg.jclass.util.legend.Key9","Horizontal" },
	{ "com.klg.jclass.util.legend.Key10","Vertical" },
    };

    public Object[][] getContents() {
	return( strings );
    }
}
