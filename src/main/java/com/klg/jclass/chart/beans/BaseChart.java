package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.ChartDataModel;
import com.klg.jclass.chart.ChartDataSupport;
import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartArea;
import com.klg.jclass.chart.data.JCChartSwingDataSource;
import com.klg.jclass.util.JCStringTokenizer;

import java.awt.Component;
import java.awt.Font;
import java.util.StringTokenizer;

import javax.swing.JLabel;
import javax.swing.table.TableModel;

/**
 * A bean for creating simple charts.
 */
public abstract class BaseChart extends JCChart
{
    /**
     * Kept so getSwingDataModel can return the model. setSwingDataModel sets both fields together,
     * and dataSource is the wrapper actually attached to the first data view.
     */
    public TableModel      tableModel  = null;
    public ChartDataSupport  dataSource = null;

    /**
     * Orientation codes are bit sums: 1 means X reversed, 2 means Y reversed and 4 means inverted.
     * For example, ORIENT_INVERTED_X_REVERSED_Y_NORMAL is 4 + 1 = 5. getAxisOrientation and
     * setAxisOrientation both rely on this encoding.
     */
    public static final int ORIENT_X_NORMAL_Y_NORMAL = 0;
    public static final int ORIENT_X_REVERSED_Y_NORMAL = 1;
    public static final int ORIENT_X_NORMAL_Y_REVERSED = 2;

    public static final int ORIENT_X_REVERSED_Y_REVERSED = 3;
    public static final int ORIENT_INVERTED_X_NORMAL_Y_NORMAL = 4;
    public static final int ORIENT_INVERTED_X_REVERSED_Y_NORMAL = 5;
    public static final int ORIENT_INVERTED_X_NORMAL_Y_REVERSED = 6;
    public static final int ORIENT_INVERTED_X_REVERSED_Y_REVERSED = 7;


    /**
     * Ordered for display, not by value, and paired with axesOrientationStrings by index.
     * Reordering one array without the other pairs a name with the wrong code.
     */
    public static final int[] axesOrientationValues = {
        ORIENT_X_NORMAL_Y_NORMAL,
        ORIENT_INVERTED_X_NORMAL_Y_NORMAL,
        ORIENT_X_REVERSED_Y_NORMAL,
        ORIENT_INVERTED_X_REVERSED_Y_NORMAL,
        ORIENT_X_NORMAL_Y_REVERSED,
        ORIENT_INVERTED_X_NORMAL_Y_REVERSED,
        ORIENT_X_REVERSED_Y_REVERSED,
        ORIENT_INVERTED_X_REVERSED_Y_REVERSED
    };

    /**
    * Descriptor strings for the axis orientation settings.
    */
    public static final String[] axesOrientationStrings = {
        "ORIENT_X_NORMAL_Y_NORMAL",
        "ORIENT_INVERTED_X_NORMAL_Y_NORMAL",
        "ORIENT_X_REVERSED_Y_NORMAL",
        "ORIENT_INVERTED_X_REVERSED_Y_NORMAL",
        "ORIENT_X_NORMAL_Y_REVERSED",
        "ORIENT_INVERTED_X_NORMAL_Y_REVERSED",
        "ORIENT_X_REVERSED_Y_REVERSED",
        "ORIENT_INVERTED_X_REVERSED_Y_REVERSED"
    };

    public static final int ROTATE_NONE = 0;
    public static final int ROTATE_90 = 1;
    public static final int ROTATE_270 = 3;

    /**
     *  Constant indicating JCAxis Annotation.
     */
    public static final int AUTOMATIC = 0;

    /**
     *  Constant indicating JCAxis Annotation.
     */
    public static final int ORIGIN = 5;

   /**
     *  Constant indicating JCAxis Annotation.
     */
    public static final int MIN = 1;

   /**
     *  Constant indicating JCAxis Annotation.
     */
    public static final int MAX = 2;

   /**
     *  Constant indicating JCAxis Annotation.
     */
    public static final int VALUE_ANCHORED = 4;


    /**
     * Constants referring to the type of annotation
     * to use for an axis.
     */
    public static final int VALUE = 0;

    /**
     * Constants referring to the type of annotation
     * to use for an axis.
     */
    public static final int VALUE_LABELS = 1;

    /**
     * Constants referring to the type of annotation
     * to use for an axis.
     */
    public static final int TIME_LABELS = 2;

    /**
     * Constants referring to the type of annotation
     * to use for an axis.
     */
    public static final int POINT_LABELS = 3;

    /**
     * Consecutive from 0, so each unit's value equals its index in timeUnit_intvalues.
     */
    public static final int SECONDS = 0;
    public static final int MINUTES = 1;
    public static final int HOURS   = 2;
    public static final int DAYS    = 3;
    public static final int WEEKS   = 4;
    public static final int MONTHS  = 5;
    public static final int YEARS   = 6;

    static final int[] timeUnit_intvalues =
    {
        SECONDS,
        MINUTES,
        HOURS,
        DAYS,
        WEEKS,
        MONTHS,
        YEARS
    };

    /**
    * Compass alignment constant: the label is aligned with the
    * top and right edges of the bounds.
    */
    public static final int NORTHEAST  = 17;

    /**
    * Compass alignment constant: the label is centered in the
    * boundary box and its top is aligned with the top of the
    * boundary area.
    */
    public static final int NORTH      = 16;

    /**
    * Compass alignment constant: the label is aligned with the
    * top and left edges of the bounds.
    */
    public static final int NORTHWEST  = 18;

    /**
    * Compass alignment constant: the label is centered
    * in the bounds, aligned with the right edge.
    */
    public static final int EAST       = 1;

    /**
    * Compass alignment constant: the label is centered
    * in the bounds, aligned with the left edge.
    */
    public static final int WEST       = 2;

    /**
    * Compass alignment constant: the label is aligned with the
    * bottom and right edges of the bounds.
    */
    public static final int SOUTHEAST  = 33;

    /**
    * Compass alignment constant: the label is horizontally centered
    * and aligned with the bottom of the bounds.
    */
    public static final int SOUTH      = 32;

    /**
    * Compass alignment constant: the label is aligned with the
    * bottom and left edges of the bounds.
    */
    public static final int SOUTHWEST  = 34;

    /**
    * Bean Property Constant: specifies that text should be displayed horizontally.
    */
    public static final int HORIZONTAL = 0;

    /**
    * Bean Property Constant: specifies that text should be displayed vertically.
    */
    public static final int VERTICAL   = 1;


    /**
     * Method gets the current axes orientation.
     */
    public int  getAxisOrientation() {
        // Only the first data view and the first X and Y axes are read. Example: an inverted view
        // with a reversed Y axis gives 4 + 2 = 6, which is ORIENT_INVERTED_X_NORMAL_Y_REVERSED.
        int axisOrientType = 0;

        if (getDataView(0).isInverted()) {
            axisOrientType += 4;
        }
        if (getChartArea().getXAxis(0).isReversed()) {
            axisOrientType++;
        }
        if (getChartArea().getYAxis(0).isReversed()) {
            axisOrientType += 2;
        }

        return  axisOrientType;
    }

    /**
     * Method gets the current chart type.
     */
    public int  getChartType() {
        return getDataView(0).getChartType();
    }

    /**
     * Method for getting the footer label font.
     */
    public Font getFooterFont() {
        // Falls back to the chart's own font when there is no footer.
        Component c = getFooter();
            if (c != null) {
                return c.getFont();
            }
            else {
                return getFont();
            }
    }

    /**
     * Method for getting the footer text.
     */
    public String getFooterText() {
        String label = null;
        Component c = getFooter();
        // A footer that is not a JLabel, or that has null text, reads as an empty string, so
        // callers never get null.
        if (c instanceof JLabel) {
            label = ((JLabel)c).getText();
        }
        if (label == null) {
            label = new String("");
        }
        return label;
    }

    /**
     * Method for getting the header label font.
     */
    public Font getHeaderFont() {
        // Falls back to the chart's own font when there is no header.
        Component c = getHeader();
            if (c != null) {
                return c.getFont();
            }
            else {
                return getFont();
            }
    }

    /**
     * Method for getting the header text.
     */
    public String getHeaderText() {
        String label = null;
        Component c = getHeader();
        // A non-JLabel header or null text reads as an empty string.
        if (c instanceof JLabel) {
            label = ((JLabel)c).getText();
        }
        if (label == null) {
            label = new String("");
        }
        return label;
    }

    /**
     * Method for getting the legend anchor.
     */
    public int getLegendAnchor() {
        return  getLegend().getAnchor();
    }

    /**
     * Method for getting the legend orientation.
     */
    public int getLegendOrientation() {
        return  getLegend().getOrientation();
    }

    /**
     * Method gets the visibility state of the legend.
     */
    public boolean getLegendVisible() {
        return  getLegend().isVisible();
    }

    /**
     * Method for getting the swing model.
     */
    public TableModel getSwingDataModel() {
        return  tableModel;
    }

    /**
     * Method gets a String containing three numbers indicating,
     * the depth, elevation, and rotation, used to view the chart.
     */
    public String getView3D()
    {
        // The format is "depth,elevation,rotation", for example "15,20,30", which is the form
        // setView3D parses.
        JCChartArea ca =  getChartArea();
        StringBuffer buff = new StringBuffer();
        buff.append(ca.getDepth());
        buff.append(",");
        buff.append(ca.getElevation());
        buff.append(",");
        buff.append(ca.getRotation());
        return (buff.toString());
    }

    /**
     * Method gets the current annotation method for
     * the chart's X axis.
     */
    public int  getXAxisAnnotationMethod() {
        return  getChartArea().getXAxis(0).getAnnotationMethod();
    }

    /**
     * Method gets the visibility state of
     * the chart's X axis grid.
     */
    public boolean getXAxisGridVisible() {
        return  getChartArea().getXAxis(0).isGridVisible();
    }

    /**
     * Method gets the state of the X axis logarithm scaling factor.
     *
     * @see #setXAxisLogarithmic(boolean)
     */
    public boolean getXAxisLogarithmic() {
        return (getChartArea().getXAxis(0).isLogarithmic());
    }

    /**
     * Return as a String
     */
    public String getXAxisMax()
    {
        // An empty string means the axis uses its default maximum. setXAxisMax maps an empty
        // string back to the default, so the value round-trips.
        boolean b = getChartArea().getXAxis(0).getMaxIsDefault();
        if (b)
            return ("");
        else
            return (String.valueOf(getChartArea().getXAxis(0).getMax()));
    }


    /**
     * Return as a String
     */
    public String getXAxisMin()
    {
        boolean b = getChartArea().getXAxis(0).getMinIsDefault();

        if (b)
            return ("");
        else
            return (String.valueOf(getChartArea().getXAxis(0).getMin()));
    }

    /**
     * Return as a String
     */
    public String getXAxisMinMax()
    {
         // Either half may be empty when that bound is default. For example, ",100" means a
         // default minimum and a maximum of 100. setXAxisMinMax reads this form back.
         StringBuffer buff = new StringBuffer();
         buff.append(getXAxisMin());
         buff.append(",");
         buff.append(getXAxisMax());
         return (buff.toString());
    }


    /**
     * Return as a String
     */
    public String getXAxisNumSpacing()
    {
        // An empty string stands for the default spacing, matching what setXAxisNumSpacing
        // accepts.
        if (getChartArea().getXAxis(0).getNumSpacingIsDefault())
            return (String.valueOf(""));
        else

            return (String.valueOf(getChartArea().getXAxis(0).getNumSpacing()));
    }

    public String getXAxisTitleText() {
        // A null title text is reported as an empty string.
        String text = getChartArea().getXAxis(0).getTitle().getText();
        if (text == null) {
            text = new String("");
        }
        return text;
    }
    
    public boolean getXAxisVisible() {
        return  getChartArea().getXAxis(0).isVisible();
    }

    /**
     * Method gets the current annotation method for
     * the chart's Y axis.
     */
    public int  getYAxisAnnotationMethod() {
        return  getChartArea().getYAxis(0).getAnnotationMethod();
    }

    /**
     * Method gets the visibility state of
     * the chart's Y axis grid.
     */
    public boolean getYAxisGridVisible() {
        return  getChartArea().getYAxis(0).isGridVisible();
    }

    /**
     * Method gets the state of the Y axis logarithm scaling factor.
     *
     * @see #setYAxisLogarithmic(boolean)
     */
    public boolean getYAxisLogarithmic() {
        return (getChartArea().getYAxis(0).isLogarithmic());
    }

    /**
     * Return as a String
     */
    public String getYAxisMax()
    {
        boolean b = getChartArea().getYAxis(0).getMaxIsDefault();
        if (b)
            return ("");
        else
            return (String.valueOf(getChartArea().getYAxis(0).getMax()));
    }


    /**
     * Return as a String
     */
    public String getYAxisMin()
    {
        boolean b = getChartArea().getYAxis(0).getMinIsDefault();

        if (b)
            return ("");
        else
            return (String.valueOf(getChartArea().getYAxis(0).getMin()));
    }

    /**
     * Return as a String
     */
    public String getYAxisMinMax()
    {
         StringBuffer buff = new StringBuffer();
         buff.append(getYAxisMin());
         buff.append(",");
         buff.append(getYAxisMax());
         return (buff.toString());
    }


    /**
     * Return as a String
     */
    public String getYAxisNumSpacing()
    {
        if (getChartArea().getYAxis(0).getNumSpacingIsDefault())
            return (String.valueOf(""));
        else

            return (String.valueOf(getChartArea().getYAxis(0).getNumSpacing()));
    }

    public String getYAxisTitleText() {
        String text = getChartArea().getYAxis(0).getTitle().getText();
        if (text == null) {
            text = new String("");
        }
        return text;
    }
    
    public boolean getYAxisVisible() {
        return  getChartArea().getYAxis(0).isVisible();
    }

    /**
     * Method sets the axes orientation.
     */
    public void setAxisOrientation(int orientation) {
        // Decodes the bit sum from the highest flag down. Example: 7 sets inverted (leaving 3),
        // then Y reversed (leaving 1), then X reversed. Any remainder other than 0 reverses X, so
        // values above 7 set all three flags. Failures are printed and not rethrown.
        try {
            // The three flag changes are batched so they apply as one. The earlier batched state
            // is restored rather than cleared, so a caller that was already batching stays
            // batched.
            boolean od = isBatched();
            setBatched(true);
            // inverted or normal
            if (orientation > 3) {
                getDataView(0).setInverted(true);
                orientation -= 4;
            }
            else {
                getDataView(0).setInverted(false);
            }
            if (orientation > 1) {
                getChartArea().getYAxis(0).setReversed(true);
                orientation -= 2;
            }
            else {
                getChartArea().getYAxis(0).setReversed(false);
            }

            // set or reset the reversed flag on the XAxis
            // any value other than 0 will set it so
            getChartArea().getXAxis(0).setReversed(orientation != 0);
            setBatched(od);
        }
        catch (Exception err) {
            System.out.println(err.getMessage());
        }
    }

    /**
     * Method sets the type of the Chart of the first DataView.
     */
    public void setChartType(int type) {
        try {
            getDataView(0).setChartType(type);
        }
        catch (Exception err) {
            System.out.println(err.getMessage());
        }
    }

    /**
     * Method for setting the footer font.
     */
    public void setFooterFont(Font f) {
        try {
            Component c = getFooter();
            if (c != null) {
                c.setFont(f);
            }
            update();
        }
        catch (Exception err) {
            System.out.println(err.getMessage());
        }
    }

    /**
     * Method for setting the footer text.
     */
    public void setFooterText(String footer) {
        try {
            Component jcFooter = getFooter();
            // Text can only be set on a JLabel footer. Any other footer is left untouched, and
            // update is not called.
            if (!(jcFooter instanceof JLabel)) {
                return;
            }
            // Null or empty text hides the footer instead of showing a blank label; the text is
            // still stored.
            if ((footer == null) || (footer.length() == 0)) {
                jcFooter.setVisible(false);
            }
            else {
                jcFooter.setVisible(true);
            }
            ((JLabel)jcFooter).setText(footer);
            update();
        }
        catch (Exception err) {
            System.out.println(err.getMessage());
        }
    }

    /**
     * Method for setting the header font.
     */
    public void setHeaderFont(Font f) {
        try {
            Component c = getHeader();
            if (c != null) {
                c.setFont(f);
            }
            update();
        }
        catch (Exception err) {
            System.out.println(err.getMessage());
        }
    }

    /**
     * Method for setting the header text.
     */
    public void setHeaderText(String header) {
   
        try {
            Component jcHeader = getHeader();
            // Text can only be set on a JLabel header; any other header is left untouched.
            if (!(jcHeader instanceof JLabel)) {
                return;
            }
            // As with the footer, null or empty text hides the header.
            if ((header == null) || (header.length() == 0)) {
                jcHeader.setVisible(false);
            }
            else {
                jcHeader.setVisible(true);
            }
            ((JLabel)jcHeader).setText(header);
            update();
        }
        catch (Exception err) {
            System.out.println(err.getMessage());
        }
    }

    /**
     * Method for setting the legend anchor.
     */
    public void setLegendAnchor(int anchor) {
        try {
            getLegend().setAnchor(anchor);
        }
        catch (Exception err) {
            System.out.println(err.getMessage());
        }
    }

    /**
     * Method for setting the legend orientation.
     */
    public void setLegendOrientation(int orientation) {
        try {
            getLegend().setOrientation(orientation);
        }
        catch (Exception err) {
            System.out.println(err.getMessage());
        }
    }

    /**
     * Method for setting the visibility state of the legend.
     */
    public void setLegendVisible(boolean b) {
        try {
            getLegend().setVisible(b);
            getLegend().setChanged(true, 2);
        }
        catch (Exception err) {
            System.out.println(err.getMessage());
        }
    }

    /**
     * Invoked to set the swing table model
     */
    public void  setSwingDataModel(javax.swing.table.TableModel model){
        // Each call wraps the model in a new JCChartSwingDataSource and attaches it to the first
        // data view only, replacing that view's previous source.
        tableModel = model;
        ChartDataView dataView = getDataView(0);
        dataSource = new JCChartSwingDataSource(model);
        dataView.setDataSource((ChartDataModel) dataSource);

    }



    /**
     * Method sets a view of the chart.
     * param  s  A String containing three numbers, separated by commas,
     *            indicating, the depth, elevation, and rotation, used to
     *            view the chart.
     */
    public void setView3D(String s) {
        boolean od = isBatched();
        try {
            setBatched(true);
            JCChartArea ca =  getChartArea();
            // Missing tokens count as 0 and extra tokens are ignored. For example, "15" sets depth
            // 15, elevation 0 and rotation 0. A token that is not a plain integer, including one
            // with spaces around it, makes parseInt throw, and the values already set stay in
            // place.
            StringTokenizer t = new StringTokenizer(s, ",");
            for (int i = 0; i < 3; i++) {
                int k = 0;
                if (t.hasMoreTokens()) {
                    k = Integer.parseInt(t.nextToken());
                }
                switch (i) {
                    case 0: {
                            ca.setDepth(k);
                            break;
                        }

                    case 1: {
                            ca.setElevation(k);
                            break;
                        }

                    case 2: {
                            ca.setRotation(k);
                            break;
                        }
                }
            }
        }
        catch (Exception err) {
            System.out.println(err.getMessage());
        }
        finally {
            setBatched(od);
        }
    }

    /**
     * Method sets the annotation method to use for the chart's X axis.
     *
     * @param method    An integer value describing how the X axis
     *                  should be annotated.
     */
    public void setXAxisAnnotationMethod(int method) {
        try {
            getChartArea().getXAxis(0).setAnnotationMethod(method);
        }
        catch (Exception err) {
            System.out.println(err.getMessage());
        }
    }

    /**
     * Method toggles the visibility of the chart's X axis grid,
     * i.e., the grid that is lined up with the X axis annotations.
     */
    public void setXAxisGridVisible(boolean b) {
        try {
            getChartArea().getXAxis(0).setGridVisible(b);
        }
        catch (Exception err) {
            System.out.println(err.getMessage());
        }
    }

    /**
     * Method sets the logarithm scaling factor for the data points aligned
     * along the X axis
     */
    public void setXAxisLogarithmic(boolean flag) {
        try {
            getChartArea().getXAxis(0).setLogarithmic(flag);
        }
        catch (Exception err) {
            System.out.println(err.getMessage());
        }
    }

    /**
     * Set the xAxisMax
     */
    public void setXAxisMax(String  maxstr)
    {
        try {
            JCAxis xaxis   =  getChartArea().getXAxis(0);

            /*
             * Trim leading and trailing blanks.
             */
            String trimmedmax = maxstr == null ? null : maxstr.trim();

            // Null or blank text restores the default maximum. Otherwise the trimmed text must
            // parse as a double; if it does not, the exception is printed and the axis keeps its
            // current maximum.
            if ((trimmedmax == null) || (trimmedmax.length() == 0))
            {
                xaxis.setMaxIsDefault(true);
            }
            else
            {
                xaxis.setMax(Double.valueOf(trimmedmax));
            }
        }
        catch (Exception err) {
            System.out.println(err.getMessage());
        }
    }

    /**
     * Set the xAxisMin
     */
    public void setXAxisMin(String   minstr)
    {
        try {
            JCAxis xaxis   =  getChartArea().getXAxis(0);

            /*
             * Trim leading and trailing blanks.
             */
            String trimmedmin = minstr == null ? null : minstr.trim();

            // Same rules as setXAxisMax: blank text restores the default minimum, and unparsable
            // text leaves the minimum unchanged.
            if ((trimmedmin == null) || (trimmedmin.length() == 0))
            {
                xaxis.setMinIsDefault(true);
            }
            else
            {
                xaxis.setMin(Double.valueOf(trimmedmin));
            }
        }
        catch (Exception err) {
            System.out.println(err.getMessage());
        }
    }


    /*
     * Set the Min Max of the Xaxis
     */
    public void setXAxisMinMax(String s) {
        try {
            boolean od = isBatched();
            // Batched so that min and max apply as one change. Each half goes through setXAxisMin
            // or setXAxisMax, so the same blank and parse rules apply to both.
            setBatched(true);
            JCStringTokenizer t      = new JCStringTokenizer(s);
            String minStr            = t.nextToken(',');
            String maxStr            = t.nextToken(',');

            setXAxisMin(minStr);
            setXAxisMax(maxStr);

            setBatched(od);
        }
        catch (Exception err) {
            System.out.println(err.getMessage());
        }
    }


    /**
     * Set the xAxisNumSpacing
     */
    public void setXAxisNumSpacing(String numspacingstr)
    {
        try {
            JCAxis xaxis   =  getChartArea().getXAxis(0);

            /*
             * Trim leading and trailing blanks.
             */
            String trimmednumspacing = numspacingstr == null ? null : numspacingstr.trim();

            // Blank text restores the default spacing; unparsable text is printed and leaves the
            // spacing unchanged.
            if ((trimmednumspacing == null) || (trimmednumspacing.length() == 0))
            {
                xaxis.setNumSpacingIsDefault(true);
            }
            else
            {
                xaxis.setNumSpacing(Double.valueOf(trimmednumspacing));
            }
        }
        catch (Exception err) {
            System.out.println(err.getMessage());
        }
    }


    public void setXAxisTitleText(String text) {
        try {
            getChartArea().getXAxis(0).getTitle().setText(text, true);
        }
        catch (Exception err) {
            System.out.println(err.getMessage());
        }
    }

    /**
     * Method sets visibility of the chart's X axis.
     */
    public void setXAxisVisible(boolean visible) {
        try {
            JCAxis axis = getChartArea().getXAxis(0);
            axis.setVisible(visible);
        }
        catch (Exception err) {
            System.out.println(err.getMessage());
        }
    }

    /**
     * Set the yAxisAnnotationMethod
     */
    public void setYAxisAnnotationMethod(int method)
    {
        try {
            getChartArea().getYAxis(0).setAnnotationMethod(method);
        }
        catch (Exception err) {
            System.out.println(err.getMessage());
        }

    }
    /**
     * Set the yAxisGridVisible
     */
    public void setYAxisGridVisible(boolean visible)
    {
        try {
            getChartArea().getYAxis(0).setGridVisible(visible);
        }
        catch (Exception err) {
            System.out.println(err.getMessage());
        }
    }

    /**
     * Set the yAxisLogarithmic
     */
    public void setYAxisLogarithmic(boolean logarithmic)
    {
        try {
            getChartArea().getYAxis(0).setLogarithmic(logarithmic);
        }
        catch (Exception err) {
            System.out.println(err.getMessage());
        }
    }

    /**
     * Set the yAxisMax
     */
    public void setYAxisMax(String  maxstr)
    {
        try {
            JCAxis yaxis   =  getChartArea().getYAxis(0);

            /*
             * Trim leading and trailing blanks.
             */
            String trimmedmax = maxstr == null ? null : maxstr.trim();

            // Same rules as setXAxisMax, applied to the first Y axis.
            if ((trimmedmax == null) || (trimmedmax.length() == 0))
            {
                yaxis.setMaxIsDefault(true);
            }
            else
            {
                yaxis.setMax(Double.valueOf(trimmedmax));
            }
        }
        catch (Exception err) {
            System.out.println(err.getMessage());
        }
    }

    /**
     * Set the yAxisMin
     */
    public void setYAxisMin(String   minstr)
    {
        try {
            JCAxis yaxis   =  getChartArea().getYAxis(0);

            /*
             * Trim leading and trailing blanks.
             */
            String trimmedmin = minstr == null ? null : minstr.trim();

            // Same rules as setXAxisMin, applied to the first Y axis.
            if ((trimmedmin == null) || (trimmedmin.length() == 0))
            {
                yaxis.setMinIsDefault(true);
            }
            else
            {
                yaxis.setMin(Double.valueOf(trimmedmin));
            }
        }
        catch (Exception err) {
            System.out.println(err.getMessage());
        }
    }


    /*
     * Set the Min Max of the Yaxis
     */
    public void setYAxisMinMax(String s) {
        try {
            boolean od = isBatched();
            // Batched for the same reason as setXAxisMinMax, and each half follows the setYAxisMin
            // and setYAxisMax rules.
            setBatched(true);
            JCStringTokenizer t      = new JCStringTokenizer(s);
            String minStr            = t.nextToken(',');
            String maxStr            = t.nextToken(',');

            setYAxisMin(minStr);
            setYAxisMax(maxStr);

            setBatched(od);
        }
        catch (Exception err) {
            System.out.println(err.getMessage());
        }
    }


    /**
     * Set the yAxisNumSpacing
     */
    public void setYAxisNumSpacing(String numspacingstr)
    {
        try {
            JCAxis yaxis   =  getChartArea().getYAxis(0);

            /*
             * Trim leading and trailing blanks.
             */
            String trimmednumspacing = numspacingstr == null ? null : numspacingstr.trim();

            // Blank text restores the default spacing; unparsable text leaves the spacing
            // unchanged.
            if ((trimmednumspacing == null) || (trimmednumspacing.length() == 0))
            {
                yaxis.setNumSpacingIsDefault(true);
            }
            else
            {
                yaxis.setNumSpacing(Double.valueOf(trimmednumspacing));
            }
        }
        catch (Exception err) {
            System.out.println(err.getMessage());
        }
    }

    /**
     * Set the yAxisTitleText
     */
    public void setYAxisTitleText(String yAxisTitleText)
    {
        try {
            getChartArea().getYAxis(0).getTitle().setText(yAxisTitleText, true);
        }
        catch (Exception err) {
            System.out.println(err.getMessage());
        }
    }

    /**
     * Method sets visibility of the chart's Y axis.
     */
    public void setYAxisVisible(boolean visible) {
        try {
            getChartArea().getYAxis(0).setVisible(visible);
        }
        catch (Exception err) {
            System.out.println(err.getMessage());
        }
    }

}
