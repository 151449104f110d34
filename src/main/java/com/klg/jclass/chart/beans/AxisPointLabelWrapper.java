/*
 * Holds one point-label text per axis radio choice and moves it between that text and a chart data
 * view. setWrapperValue finds the first data view whose x axis is the given axis and stores its
 * labels as "x , label" lines through pointLabelsToString. setPropertyValue parses the stored text
 * back through stringToPointLabels and sets the result on that same data view. The pointlabels
 * array must be allocated by the int or String constructor, or by setWrapperArraySize, before any
 * slot is indexed; the no-argument constructor leaves it null.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCAxis;

import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

public class AxisPointLabelWrapper
    extends RadioAxisWrapper
{
    public String[] pointlabels;

    public AxisPointLabelWrapper()
    {
    }

    public AxisPointLabelWrapper(int size)
    {
        setWrapperArraySize(size);
    }

    public AxisPointLabelWrapper(String pl)
    {
        setWrapperArraySize(MultiChart.AXIS_RADIO_NAMES.length);
        // Allocates one slot per axis name, then hands the array and a RadioSeries built from pl
        // to setWrapperStringValues.
        setWrapperStringValues(pointlabels, new RadioSeries(pl));
    }

    /**
     * equals
     *
     * @param thisvalue Object
     * @return boolean
     */
    public boolean equals(Object thisvalue)
    {
        if (!(thisvalue instanceof AxisPointLabelWrapper))
            return false;

        AxisPointLabelWrapper bw = (AxisPointLabelWrapper) thisvalue;
        boolean isEqual = true;
        // Two null arrays count as equal, while one null and one non-null array count as unequal.
        if (bw.pointlabels == null || pointlabels == null)
        {
            if (bw.pointlabels != pointlabels)
                isEqual = false;
        } else
        {
            // Only indexes below the argument's array length are compared.
            for (int i = 0; i < bw.pointlabels.length; i++)
            {
                // A null entry matches only another null entry.
                if (bw.pointlabels[i] == null || pointlabels[i] == null)
                {
                    if (bw.pointlabels[i] != pointlabels[i])
                        isEqual = false;
                } else
                {
                    if (!(bw.pointlabels[i].equals(pointlabels[i])))
                        isEqual = false;
                }
            }
        }

        return isEqual;
    }

    /**
     * pointLabelsToString
     * Writes one "x , label" line per point label.
     *
     * @param pointlabels List
     * @param data double[]
     * @return String
     */
    public String pointLabelsToString( List pointlabels, double[] data)
    {
        StringBuffer text =  new StringBuffer();
        if (pointlabels == null || data == null)
            return text.toString();
        // The label list and the x array are read at the same index, so data needs at least as
        // many entries as the list. For labels ["a", "b"] and data {1.0, 2.0}, the text is "1.0 ,
        // a\n2.0 , b\n".
        for (int counter =0; counter < pointlabels.size(); counter++) {
            text.append(data[counter]);
            text.append(" , ");
            text.append(pointlabels.get(counter));
            text.append('\n');
        }
        return text.toString();
    }

    /**
     * setPropertyValue
     *
     * @param num int
     */
    public void setPropertyValue(int num, JCAxis axis)
    {
        ChartDataView cdv = null;
        // cdv is reset to null after each miss, so it stays null when no data view uses this axis
        // as its x axis.
        Iterator i = axis.getParentChart().getDataView().iterator();
        while (i.hasNext()) {
            cdv = (ChartDataView)i.next();
            if (cdv.getXAxis() == axis)
                break;
            else cdv = null;
        }

        // With no matching data view, nothing is changed.
        if (cdv == null)
            return;

        // The text in slot num is matched against a copy of the view's x values.
        cdv.setPointLabels(stringToPointLabels(pointlabels[num], cdv.getXArrayCopy()));
        return;
    }

    /**
     * setWrapperArraySize
     *
     * @param numRadios int
     */
    public void setWrapperArraySize(int numRadios)
    {
        pointlabels = new String[numRadios];
    }

    /**
     * setWrapperValue
     *
     * @param num int
     */
    public void setWrapperValue(int num, JCAxis axis)
    {
        ChartDataView cdv = null;
        Iterator i = axis.getParentChart().getDataView().iterator();
        while (i.hasNext()) {
            cdv = (ChartDataView)i.next();
            if (cdv.getXAxis() == axis)
                break;
            else cdv = null;
        }

        if (cdv == null)
            return;

        // A null label list or x array yields an empty string rather than null.
        pointlabels[num] = pointLabelsToString(cdv.getPointLabels(), cdv.getXArrayCopy());
    }

    /**
     * stringToPointLabels
     * Parses lines of the form "x , label" into a list holding the label for
     * each matching x value. Lines starting with '#' and unparsable lines are skipped.
     *
     * @param text String
     * @param xvalues double[]
     */
    public List stringToPointLabels(String text, double[] xvalues)
    {
        if (text == null || xvalues == null)
            return null;
        Vector vector = new Vector();
        StringTokenizer st = new StringTokenizer(text, "\n\r");
        double v;
        int delimit, i;
        String tok, pointlab;

        while (st.hasMoreTokens()) {
            tok = st.nextToken();
            // StringTokenizer never returns empty tokens, so charAt(0) always has a character to
            // read.
            if (tok.charAt(0) == '#')
                continue;  // explanation line
            // Lines without a comma are skipped.
            if ((delimit = tok.indexOf(',')) >= 0) {
                try {
                    // A NumberFormatException from a bad x value is caught below, so that line is
                    // dropped.
                    v = Double.valueOf(tok.substring(0, delimit).trim()).doubleValue();
                    // The label is added once for every x value equal to v. With xvalues {1, 2,
                    // 2}, the line "2 , b" adds "b" twice, and an x value that is not present adds
                    // nothing. The list follows line order, not x order.
                    for (i=0; i < xvalues.length; i++) {
                        if (v == xvalues[i]) {
                            pointlab = tok.substring(delimit + 1).trim();
                            // The literal text null becomes a null entry, which reverses what
                            // StringBuffer.append writes for a null label in pointLabelsToString.
                            if (pointlab.equals("null"))
                                vector.add(null);
                            else vector.add(pointlab);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }

        return vector;
    }

    /**
     * toString
     *
     * @return String
     */
    public String toString()
    {
        String pl = "";

        pl += stringValuesToString(pointlabels);
        return pl;
    }
}
