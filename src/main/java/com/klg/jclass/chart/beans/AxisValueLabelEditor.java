package com.klg.jclass.chart.beans;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Property editor for per-axis value labels: one text area edits the entry of the currently
 * selected radio button, one "value , text" pair per line.
 */
public class AxisValueLabelEditor extends RadioEditor 
    implements DocumentListener {

    /**
     * Changed update.
     * @param event javax.swing.event.DocumentEvent
     */
    public void changedUpdate(DocumentEvent event) {
	checkProperties(event.getDocument());
    }



    protected JTextArea valuelabels_ta;


    public static final String explanation =
        JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key251");

    protected String editString;

    AxisValueLabelWrapper wrap = null;

    //***************************************************************************
    // Constructors

    /**
     * Creates a new JCValueLabel editor.
     */
    public AxisValueLabelEditor () {
        super (MultiChart.AXIS_RADIO_TITLE, MultiChart.AXIS_RADIO_NAMES);
    }

    /**
     * Checks the object being edited for property changes.
     * @param obj the document changed
     */
    public void checkProperties(Object obj) {
	try {
	    // Only edits to this text area's document are copied back; any other document is ignored.
	    if (obj != valuelabels_ta.getDocument())
		return;

		editString = valuelabels_ta.getText();

		// Blank lines vanish because consecutive '\r' and '\n' count as one delimiter, so every
		// token has at least one character and charAt(0) below cannot fail.
		StringTokenizer tk = 
			new StringTokenizer(editString,"\n\r"); // Tokenizing on EOL.

		StringBuffer tmp = new StringBuffer();
		boolean first = true;

		while (tk.hasMoreTokens()) {
			String pair = tk.nextToken();
			// Lines starting with '#' are dropped, which strips the explanation header that
			// switchValues puts in front of the labels.
			if (pair.charAt(0)!='#') {
		   		if (!first) {
					tmp.append('\n');
				} else {
			    	first = false;
				}
				tmp.append(pair);
	    	}
		}
		// Before setValue runs, wrap is null and this throws; the empty catch turns that into a
		// silent no-op, so no change is fired.
		wrap.valuelabels[radioSel] = tmp.toString();
	    	support.firePropertyChange("",null,null);
	} catch (Exception e) {
	}
    }


    /*
     * Used to provide a text version of the code which initializes the property.
     * @return A string of code which initializes the property.
     */
    public String getAsText() {
    if (wrap != null)
    	return wrap.toString();
	else
    	return null;
    }

    /**
     * Get the Java initialization string for the current value.
     * @return A snippet of Java source code which can initialize the 
     * property value
     */
    public String getJavaInitializationString() {
        return new StringBuffer("new com.klg.jclass.chart.beans.AxisValueLabelWrapper(").append(wrap).append(")").toString();
    }


   
    /**
     * Gets the preferred graphical size of AxisValueLabelEditor
     * @return The preferred size of this editor property
     */ 
    public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		// Width is at least 400 and height grows by 250, leaving room for the multi-line text area
		// under the radio buttons.
		d.width = Math.max(d.width,400);
		d.height = d.height + 250;
		return d;
    }


	public Object getValue() {
		return wrap;
	}
    /**
     * Inserted update.
     * @param event javax.swing.event.DocumentEvent
     */
    public void insertUpdate(DocumentEvent event) {
	checkProperties(event.getDocument());
    }

    /**
     * Builds the panel to hold the components that edit the 
     * AxisValueLabel.
     */
    protected JPanel makePropertyPanel() {
        JPanel mainPanel = new JPanel();

        mainPanel.setBorder(BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key252")));
        mainPanel.setLayout(new GridLayout(1,1));


        valuelabels_ta = new JTextArea(explanation);
        mainPanel.add(valuelabels_ta);

        this.add("Center", mainPanel);

        // add listener
        valuelabels_ta.getDocument().addDocumentListener(this);

        return mainPanel;

    }

    /**
     * Removed update.
     * @param event javax.swing.event.DocumentEvent
     */
    public void removeUpdate(DocumentEvent event) {
	checkProperties(event.getDocument());
    }

    public void setAsText(String val) throws IllegalArgumentException {
    Vector tk = BeanTextParser.parse(val);
    // Exactly one parsed token is accepted; anything else is rejected.
    if (tk.size()!= 1) { throw new IllegalArgumentException(); }
    RadioSeries rs = null;
    try {
		setValue(new AxisValueLabelWrapper((String)tk.elementAt(0)));
    	support.firePropertyChange("",null,null);
	} catch (Exception e) {
    	// Any failure building the wrapper comes back as IllegalArgumentException.
    	throw new IllegalArgumentException();
	}
    }

    /**
     * Sets the object to be edited.
     * @param obj the Object to edit
     */
    public void setValue(Object obj) {
	AxisValueLabelWrapper oldWrap = wrap;
	if (obj != null) {
		try {
			// An object of another type is ignored, so the previous wrap stays in place.
			wrap = (AxisValueLabelWrapper) obj;
		} catch (ClassCastException cce) {
		}
	}
	
	if (wrap == null)
		wrap = new AxisValueLabelWrapper(numOfRadios);

	// The text area is filled while nothing has been typed or shown yet, or when a different
	// wrapper is set; otherwise it is left as it is.
	if (editString == null || wrap != oldWrap)
		switchValues(radioSel);


    }

	protected void switchValues(int oldval) {
	// A negative selection means no radio is chosen, so the text area stays unchanged.
	if ( !(oldval < 0 || wrap == null) ) { 
		StringBuffer buf = new StringBuffer(explanation);
		buf.append('\n');
		buf.append(wrap.valuelabels[oldval]);
		editString = buf.toString();
		valuelabels_ta.setText(editString);
	}
	}

}
