package com.klg.jclass.chart;

import java.awt.Color;
import java.io.Serializable;

public class JCStyle  implements Serializable {
    protected	JCChartStyle	parent  = null;
    private static Color[] standardDefault = {Color.red, Color.orange,
	Color.blue, Color.lightGray, Color.magenta, Color.yellow,
	Color.gray, Color.green, Color.darkGray, Color.cyan,
	Color.black, Color.pink, Color.white};

    /**
     * Shared by every chart in the process. JCLineStyle.getDefaultColor indexes into this array,
     * so replacing it changes later default colors everywhere.
     */
    protected static Color[]    defaultColors = standardDefault;

    public static Color[] getDefaultColors() {
	return defaultColors;
    }

    /**
     * Without a parent, change notifications are dropped.
     */
    void setChanged(boolean b, int changed) {
	if (parent != null) {
	    parent.callParentSetChanged(b, changed);
	}
    }

    /**
     * Specifies the colors that will be used by the chart when
     * drawing lines, data point symbols, etc.
     *
     * By default, the chart will use "red", "orange", "blue",
     * "light gray", "magenta", "yellow", "gray", "green",
     * "dark gray", "cyan", "black", "pink" and "white".
     *
     * Passing null or an empty array restores the default colors.
     *
     * @param c The Colors to be used by the chart.
     */
    public static void setDefaultColors(Color[] c) {
	if (c == null || (c.length < 1)) {
	    defaultColors = standardDefault;
	} else {
	    // The caller's array is stored as given, not copied.
	    defaultColors	= c;
	}
    }
}
