package com.klg.jclass.chart;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 *
 * JClass Chart specific number formatter.
 * This class uses an internal instance of a {@link NumberFormat} that is
 * used for massaging an axis ticklabel or data point label to the right number
 * of decimal places for display.  Localization is only done when the
 * parent region's number localization is turned on.
 *
 */
public class JCChartNumberFormat
    {
    private final static NumberFormat
        defaultFormatter = NumberFormat.getInstance(Locale.getDefault());
    private NumberFormat formatter = null;
    private ChartInteriorRegion parentRegion = null;

    public JCChartNumberFormat (ChartInteriorRegion parentRegion)
		{
		super();
		this.parentRegion = parentRegion;
		formatter = defaultFormatter;
		}

    /**
     * localize a number string
     * The string is formatted based on the formatter's locale; if the
     * formatted number is all zeros, more decimal places are used.
     *
     * @param str a string that contains a number
     * @see com.klg.jclass.chart.JCAxis#setPrecision
     */
    public String localize(String str)
        {
        String ret = null;
        int maxdigit = formatter.getMaximumFractionDigits();
        int mindigit = formatter.getMinimumFractionDigits();
        // Vendor is checked once per call; a null java.vendor property would throw here.
        boolean isMSJVM = System.getProperty("java.vendor").
            indexOf("Microsoft") < 0 ? false : true;

        // Grouping follows the region on every call because the default formatter is shared by all
        // instances.
        formatter.setGroupingUsed(parentRegion.getGroupingUsed());

        if (parentRegion instanceof JCAxis)
            {
            int pre = ((JCAxis)parentRegion).getPrecision();
            // Zero or negative axis precision still allows one fraction digit.
            if (pre <= 0) {
                formatter.setMaximumFractionDigits(1);
            }
            else {
                formatter.setMaximumFractionDigits (pre);
            }

            if (((JCAxis)parentRegion).isDecimalPadded())
                formatter.setMinimumFractionDigits(pre);
            }

        // number localization is skipped on the Microsoft JVM
        if (!isMSJVM && parentRegion.getNumberLocalization())
            {
            ret = parse(str);
            }
        else
            {
            ret = str;
            }

        // Fraction digits are restored afterward because the same formatter may be shared across
        // regions.
        formatter.setMaximumFractionDigits(maxdigit);
        formatter.setMinimumFractionDigits(mindigit);

        return ret;
        }

    private String parse(String in)
        {
        int i;
        boolean expForm;

        String out = new String();
        String s = new String();

        Number num;

        // Delimiters are returned as tokens so spacing and brackets are copied to the output
        // unchanged.
        StringTokenizer st = new StringTokenizer(in, " \t\n\r[]()", true);
        String next = null;

        while (st.hasMoreTokens() || (next != null))
            {
            if (next != null)
                {
                s = next;
                next = null;
                }
            else
                {
                s = st.nextToken();
                }
            if (" \t\n\r[]()".indexOf(s) >= 0)
                {
                out += s;
                }
            else
                {
                try
                    {
                    // A token like "1.5E3" is split: the mantissa is formatted now and "3" is
                    // queued as the next token, with "E" re-inserted between them.
                    if((i = s.indexOf('E')) >= 0)
                        {
                        next = s.substring(i+1);
                        s = s.substring(0, i);
                        }
                    num = Double.valueOf(s);

                    // If we have an exponent, the maximum fraction digits
                    // needs to be set to a really high value, so conversion
                    // of the exponent works properly. However, we'll need to
                    // put it back when done.

                    int maxfrac = formatter.getMaximumFractionDigits();
                    if (next != null) // exponent found
                        formatter.setMaximumFractionDigits(19);

                    String tmps = formatter.format(num);

                    // A non-zero number that formats as zero gets more
                    // decimal places until it doesn't; at the limit of 19
                    // the original token is used instead.

                    boolean expand = true; // assume we'll be correct

                    // A non-zero value like 0.004 at one digit formats as "0"; digits are added
                    // one at a time until it shows, e.g. 0.004 needs three.
                    while (tmps.compareTo("-0") == 0
                        || tmps.compareTo("0") == 0)
                        {
                        if (num.doubleValue() == 0)
                            break;

                        // The limit stops the loop: at 19 the formatted result is dropped and the
                        // raw token kept.
                        int newMax = formatter.getMaximumFractionDigits() <= 19
                            ? formatter.getMaximumFractionDigits() + 1 : 19;

                        formatter.setMaximumFractionDigits (newMax);
                        if (newMax == 19)
                            {
                            expand = false;
                            break;
                            }
                        tmps = formatter.format(num);
                        }

                    if (expand)
                        out += tmps;
                    else
                        out += s;

                    if (next != null) // exponent found
                        out += "E";

                    // The per-token limit is restored so later tokens start from the axis
                    // precision.
                    formatter.setMaximumFractionDigits(maxfrac);
                    }
                catch (NumberFormatException e)
                    {
                    // If token isn't a number append the token
                    out += s;
                    if (next != null)
                        {
                        out += "E" + next;
                        next = null;
                        }
                    }
                }
            }
        return out;
        }

    /**
     * Set the Locale which will determine how to localize a double value
     * @see java.util.Locale
     */
    public void setNumberFormatterLocale(Locale locale)
        {
        formatter = NumberFormat.getInstance(locale);
        }

    private final static int MAX_COUNT = 19;
    }
