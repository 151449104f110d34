package com.klg.jclass.chart.beans;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Property editor for per-axis point labels; one text area edits the labels of the axis picked by
 * the radio buttons, one "x , label" line per point.
 */
public class AxisPointLabelEditor
    extends RadioEditor
    implements DocumentListener
{
    public static final String explanation = JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key227");

    protected JTextArea pointlabels_ta;
    protected String    editString;
    AxisPointLabelWrapper wrap = null;

    public AxisPointLabelEditor()
    {
        super(MultiChart.AXIS_RADIO_TITLE, MultiChart.AXIS_RADIO_NAMES);
    }

    public void changedUpdate(DocumentEvent event) {
        checkProperties(event.getDocument());
    }

    /**
     * checkProperties
     *
     * @param thisValue Object
     */
    public void checkProperties(Object thisValue)
    {
        try
        {
            // Only the text area's document triggers an update; other sources are ignored.
            if (thisValue == pointlabels_ta.getDocument()) {
                editString = pointlabels_ta.getText();
                // Tokenizing on both CR and LF drops blank lines, so every token is non-empty and
                // charAt(0) cannot fail here.
                StringTokenizer st = new StringTokenizer(editString, "\n\r");
                StringBuffer text = new StringBuffer();
                boolean first=true;
                while (st.hasMoreTokens()) {
                    String line = st.nextToken();
                    // Lines starting with '#' are the explanation header that switchValues puts in
                    // front of the labels; they are dropped so they never reach the wrapper.
                    if (line.charAt(0) != '#') { // if not an explanation line
                        if (first)   // Dont start with a "\n"
                            first = false;
                        else
                            text.append('\n');
                        text.append(line);
                    }
                }
                // Any failure here, such as a null wrap, is swallowed by the empty catch and the
                // edit is lost without notice.
                wrap.pointlabels[radioSel] = text.toString();
                support.firePropertyChange("", null, null);
            }
        } catch (Exception e)
        {}
    }

    /**
     * getAsText
     *
     * @return String
     */
    public String getAsText()
    {
        return (wrap != null ? wrap.toString() : null);
    }

    /**
     * Custom property editor user this function to find out the Java statement needed to create the object.
     * This method should return a String that can be part of a full Java statement assigning the object to a variable.
     *
     */
    public String getJavaInitializationString()
    {
        // Relies on the wrapper's toString producing text the String constructor accepts back.
        return "new com.klg.jclass.chart.beans.AxisPointLabelWrapper(" + wrap + ")";
    }

    /**
     * getPreferredSize
     *
     * @return Dimension
     */
    public Dimension getPreferredSize()
    {
            Dimension dim = super.getPreferredSize();
            dim.width = Math.max(dim.width, 400);
            // Leaves 250 extra pixels of height for the text area under the radio buttons.
            dim.height = dim.height + 250;
            return dim;
    }

    /**
     * getValue
     *
     * @return Object
     */
    public Object getValue()
    {
        return wrap;
    }

    /**
     * init
     */
    protected void init()
    {
        super.init();
        // Radio buttons 1 and 3 stay disabled, so only the other axes can be edited here.
        radioB[1].setEnabled(false);
        radioB[3].setEnabled(false);
    }

    public void insertUpdate(DocumentEvent event) {
        checkProperties(event.getDocument());
    }

    /**
     * makePropertyPanel
     *
     * @return JPanel
     */
    protected JPanel makePropertyPanel()
    {
            JPanel panel = new JPanel();

            Border inset = BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key228"));
            panel.setBorder(inset);

            GridLayout gridLayout = new GridLayout();
            panel.setLayout(gridLayout);
            gridLayout.setRows(1);
            gridLayout.setColumns(1);

            pointlabels_ta = new JTextArea(explanation);
            panel.add(pointlabels_ta);
            // Adding the panel to this editor's centre is part of building it, so calling this
            // twice would add a second panel.
            add("Center", panel);

            // The listener is added after the initial text is set, so the constructor text fires
            // no update.
            pointlabels_ta.getDocument().addDocumentListener(this);

            return panel;
    }

    public void removeUpdate(DocumentEvent event) {
        checkProperties(event.getDocument());
    }


    /**
     * setAsText
     *
     * @param text String
     * @exception IllegalArgumentException  when a text string cannot be parsed into a value.
     */
    public void setAsText(String text) throws java.lang.IllegalArgumentException
    {
       Vector values= BeanTextParser.parse(text);
       // Exactly one value, the encoded label string, is accepted; anything else is rejected.
       if (values.size() != (1)) {
            throw new IllegalArgumentException();
       }
       Exception ex = null;

        try
        {
            setValue(new AxisPointLabelWrapper((String)values.elementAt(0)));
            support.firePropertyChange("", null, null);
        } catch (Exception nfe)
        {
            // Any failure while building the wrapper becomes a bare IllegalArgumentException, as
            // the property editor contract expects.
            throw new IllegalArgumentException();
        }
    }

    /**
     * setValue
     *
     * @param value Object
     */
    public void setValue(Object value)
    {
        AxisPointLabelWrapper oldWrap = wrap;
        if (value != null)
        {
            try
            {
                // A value of another type is ignored and the current wrapper is kept.
                wrap = (AxisPointLabelWrapper) value;
            } catch (ClassCastException e)
            {}
        }
            if (wrap == null)
                wrap = new AxisPointLabelWrapper(numOfRadios);

        // The text area is filled on the first call and when a different wrapper is set; setting
        // the same wrapper again leaves it, so a user's edit is not overwritten.
        if (editString == null || wrap != oldWrap)
            switchValues(radioSel);
    }

    /**
     * switchValues
     *
     * @param num int
     */
    protected void switchValues(int num)
    {
        if (num < 0 || wrap == null)
            return;

        // The explanation is put back at the top each time; checkProperties strips it again
        // through its '#' test.
        StringBuffer text = new StringBuffer(explanation);
        text.append('\n');
        if (wrap.pointlabels[num] != null)
            text.append(wrap.pointlabels[num]);
        editString = text.toString();
        pointlabels_ta.setText(editString);
    }
}
