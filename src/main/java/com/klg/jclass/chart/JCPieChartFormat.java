package com.klg.jclass.chart;

import java.awt.Point;
import java.io.Serializable;

/** 
 * The class allows user to set options for the Pie chart. User
 * can set startAngle, thresholdMethod, thresholdValue, minimum slices,
 * sort order for displaying the pie chart and also user can specify explode 
 * list (which slice to pop out) in Pie chart.
 *
 */
public class JCPieChartFormat implements JCChartTypeFormat, Serializable {
    /**
     * Null means the localized default label, which is loaded lazily in getOtherLabel.
     */
    private String		otherLabel  = null;
    private JCChartStyle	otherStyle  = null;
    /**
     * Pie chart property - Slice threshold method. 
     */
    protected int		thresholdMethod	= 0;

    /**
     * Pie chart property - Slice threshold value.
     */
    protected double		thresholdValue	= 0;

    /**
     * Pie chart property - Sort order of slices. 
     */
    protected int		sortOrder	= 0;

    /**
     * Pie chart property - Minimum number of slices.
     */
    protected int		minSlices	= 1;

    /**
     * Pie chart property - List of slices to be turned out.
     */
    protected Point[]		explodeList;

    /**
     * Pie chart property - Exploded slice offset (in Pixels).
     */
    protected int		explodeOffset	= 10;

    /**
     * Pie chart property - Start angle of slice. 
     */
    protected double		startAngle	= 135.0;

    protected	Changeable    parent	= null;

    /**
     * Slice threshold method - slice cutoff.
     */
    public static final int	SLICE_CUTOFF	= 0;

    /**
     * Slice threshold method - percentage of the pie chart the slices
     * occupy.
     */
    public static final int	PIE_PERCENTILE	= 1;

    /**
     * Sets sorting order of slices to the data order of the chart.
     */
    public static final int	DATA_ORDER	= 0;

    /**
     * Sets sorting order of slices to ascending order based on value.
     */
    public static final int	ASCENDING_ORDER	= 1;

    /**
     * Sets sorting order of slices to descending order based on value.
     */
    public static final int	DESCENDING_ORDER= 2;

    /**
     * Negative, so it cannot clash with a real slice index.
     */
    public static final int	OTHER_SLICE	= -10;

    public JCPieChartFormat() {
	super();
    }

    public JCPieChartFormat(Changeable parent) {
	this();
	this.parent = parent;
    }

    /**
     * Returns the Pie chart property - List of slices to be turned out.
     *
     * @return              The Pie chart property - List of slices to be turned out.
     *
     */
    public Point[] getExplodeList() {
	return explodeList;
    }

    /**
     * Returns the Pie chart property - Exploded slice offset (in pixels).
     *
     * @return              The Pie chart property - Exploded slice offset (in pixels).
     *
     */
    public int getExplodeOffset() {
	return explodeOffset;
    }

    /**
     * Returns the property - Minimum number of slices. 
     *
     * @return              The Pie chart property - Minimum number of slices.
     *
     */
    public int getMinSlices() {
	return minSlices;
    }

    /**
     * Returns the label used for an "Other" slice in the pie chart.
     *
     * @return the label used for an "Other" slice in the pie chart.
     */
    public String getOtherLabel() {
	// After setOtherLabel(null), the next call reloads the bundle default.
	if (otherLabel == null) {
	    otherLabel	= new String(
		JCChartBundle.string("com.klg.jclass.chart.Key3"));
	}
	return otherLabel;
    }

    /**
     * Returns the JCChartStyle object used when an "others" slice is created.
     *
     * @return the JCChartStyle object used when an "others" slice is created.
     */
    public JCChartStyle getOtherStyle() {
	if (otherStyle == null) {
	    // Only a ChartDataView parent can supply a chart for a default style. Otherwise a bare
	    // JCChartStyle is used, and it is cached either way.
	    if (parent != null && parent instanceof ChartDataView) {
		otherStyle = JCChartStyle.makeDefault(
		    ((ChartDataView) parent).getParent(), parent, true);
	    } else {
		otherStyle = new JCChartStyle();
	    }
	}
	return otherStyle;
    }

    /**
     * Returns the Pie chart property - Sort order of slices.
     * Possible values are:
     * <ul>
     * <li>{@link #ASCENDING_ORDER}
     * <li>{@link #DATA_ORDER}
     * <li>{@link #DESCENDING_ORDER}
     * </ul>
     *
     * @return              The Pie chart property - Sort order of slices.
     *
     */
    public int getSortOrder() {
	return sortOrder;
    }

    /**
     * Returns the Pie chart property - Start angle of slice.
     *
     * @return              The Pie chart property - Start angle of slice. 
     *
     */
    public double getStartAngle() {
	return startAngle;
    }

    /**
     * Returns the Pie chart property - Slice threshold method. 
     * Possible values are:
     * <ul>
     * <li>{@link #SLICE_CUTOFF}
     * <li>{@link #PIE_PERCENTILE}
     * </ul>
     *
     * @return              The Pie chart property - Slice threshold method. 
     *
     */
    public int getThresholdMethod() {
	return thresholdMethod;
    }

    /**
     * Returns the Pie chart property - Slice threshold value.
     *
     * @return              The Pie chart property - Slice threshold value.
     *
     */
    public double getThresholdValue() {
	return thresholdValue;
    }

    /**
     * Sets the Pie chart property - List of slices to be turned out.
     *
     * @param          explodeList  The Pie chart property - List of slices to be turned out.
     *
     */
    public void setExplodeList(Point[] explodeList) {
	this.explodeList = explodeList;
	// Without a parent the value is stored but nobody is notified.
	if (parent != null) {
	    parent.setChanged(true, 2);
	}
    }

    /**
     * Sets the Pie chart property - Exploded slice offset (in pixels).
     *
     * @param          explodeOffset  The Pie chart property - Exploded slice offset (in pixels).
     *
     */
    public void setExplodeOffset(int explodeOffset) {
	this.explodeOffset = explodeOffset;
	if (parent != null) {
	    parent.setChanged(true, 2);
	}
    }

    /**
     * Specifies the minimum number of slices displayed in the pie.
     *
     * @param minSlices    The minimum number of slices displayed in the pie.
     *
     */
    public void setMinSlices(int minSlices) {
	if (this.minSlices == minSlices) {
	    // No change.
	    return;
	}
	this.minSlices = minSlices;

	if (parent != null) {
	    parent.setChanged(true, 34);
	}
    }

    /**
     * Sets the label used for an "other" slice in the pie chart.
     *
     * @param label the label used for an "other" slice in the pie chart.
     */
    public void setOtherLabel(String label) {
	// A null label clears the stored value, so the default is restored on the next get.
	if (otherLabel != null && otherLabel.equals(label)) {
	    // No change.
	    return;
	}
	otherLabel = label;
	if (parent != null) {
	    parent.setChanged(true, 33);
	}
    }

    /**
     * Sets the JCChartStyle object used when an "others" slice is created.
     *
     * @param s The JCChartStyle object used when an "others" slice is created.
     */
    public void setOtherStyle(JCChartStyle s) {
	// Null is ignored, so the other style can never be cleared back to the lazy default.
	if (s == null) {
	    return;
	}
	otherStyle = s;
	if (parent != null) {
            parent.setChanged(true, 17);
	}
    }

    public void setParent(ChartDataView parent) {
	this.parent = parent;
    }

    /**
     *  Specifies the sort order of the slices.  Possible values are:
     * <ul>
     * <li>{@link #DATA_ORDER}
     * <li>{@link #ASCENDING_ORDER}
     * <li>{@link #DESCENDING_ORDER}
     * </ul>
     * The default is <b>DATA_ORDER</b>.
     *
     * @param order        The sort order of the slices.
     *
     */
    public void setSortOrder(int order) {
	if (order == sortOrder) {
	    // No change.
	    return;
	}
	switch (order) {
	    case DATA_ORDER:
	    case ASCENDING_ORDER:
	    case DESCENDING_ORDER:
		sortOrder = order;
		if (parent != null) {
		    parent.setChanged(true, 2);
		}
		break;
	    default:
		throw new IllegalArgumentException("Invalid value for " 
		    + "SortOrder in JCPieChartFormat."
		    + "  Must be one of ASCENDING_ORDER, DESCENDING_ORDER or DATA_ORDER");
	}
    }

    /**
     * Sets the Pie chart property - Start angle of slice. 
     *
     * @param          startAngle  The initial angle for the pie chart, 
     *                             in degrees between 0.0 and 360.0.
     *
     */
    public void setStartAngle(double startAngle) {
	// The equality test runs before the range check. That is harmless because the stored value is
	// always within 0 to 360.
	if (startAngle == this.startAngle) {
	    // No change.
	    return;
	}
	if (startAngle < 0 || startAngle > 360) {
	    throw new IllegalArgumentException("StartAngle must be " 
		+ "between 0.0 and 360.0 degrees");
	}
	this.startAngle = startAngle;
	if (parent != null) {
	    parent.setChanged(true, 2);
	}
    }

    /**
     * Sets the Pie chart property - Slice threshold method, choices are:
     * <ul>
     * <li>{@link #SLICE_CUTOFF}
     * <li>{@link #PIE_PERCENTILE}
     * </ul>
     * The default is <b>SLICE_CUTOFF</b>.
     *
     * @param          method  The Pie chart property - Slice threshold method. 
     *
     */
    public void setThresholdMethod(int method) {
	if (method == thresholdMethod) {
	    // No change.
	    return;
	}
	switch (method) {
	    case SLICE_CUTOFF:
	    case PIE_PERCENTILE:
		thresholdMethod     = method;
		if (parent != null) {
		    parent.setChanged(true, 34);
		}
		break;
	    default:
		throw new IllegalArgumentException("Invalid value for " 
		    + "ThresholdMethod in JCPieChartFormat."
		    + "  Must be one of SLICE_CUTOFF or PIE_PERCENTILE");
	}
    }

    /**
     * Sets the Pie chart property - Slice threshold value.  Based upon the
     * thresholdMethod.
     *
     * @param          value  The Pie chart property - Slice threshold value.
     *
     */
    public void setThresholdValue(double value) {
	if (value == thresholdValue) {
	    // No change.
	    return;
	}
	// The value is a percentage whichever thresholdMethod is used, and both 0 and 100 are
	// accepted.
	if (value < 0 || value > 100) {
	    throw new IllegalArgumentException("ThresholdValue must be " 
		+ "between 0.0 and 100.0");
	}
	thresholdValue = value;
	if (parent != null) {
	    parent.setChanged(true, 34);
	}
    }
}
