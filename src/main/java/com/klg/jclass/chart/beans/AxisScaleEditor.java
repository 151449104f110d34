/*
 * Edits five axis scale settings (minimum, maximum, number spacing, tick spacing and precision)
 * for whichever axis the inherited radio selection `radioSel` names, storing one value per axis in
 * a shared `AxisScaleWrapper`. A text field commits when the user presses Enter or leaves it, and
 * both routes go through `checkProperties`. `checkProperties` writes into the wrapper arrays at
 * index `radioSel` and then reloads every field through `switchValues`. `setValue` and `setAsText`
 * install a wrapper, while `getAsText` and `getJavaInitializationString` turn it back into text.
 * `switchValues` writes to the text fields, so `makePropertyPanel` must have created them before
 * it runs with a wrapper present.
 */
package com.klg.jclass.chart.beans;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 *  A class to edit some aspects of an Axis
 */
public class AxisScaleEditor extends RadioEditor implements ActionListener, FocusListener {

	// min input
	protected JTextField min_tf;

	// max input
	protected JTextField max_tf;

	// number spacing input
	protected JTextField numsp_tf;

	// tickspacing input
	protected JTextField ticksp_tf;

	// precision input
	protected JTextField prec_tf;

	/**
	 * Holds one entry per axis in each of its arrays; it stays null until `setValue` installs or
	 * creates a wrapper.
	 */
	AxisScaleWrapper wrap = null;

	public AxisScaleEditor() {
		// Hands the axis title and names to `RadioEditor`, which supplies the `radioSel` and
		// `numOfRadios` used throughout this class.
		super(MultiChart.AXIS_RADIO_TITLE, MultiChart.AXIS_RADIO_NAMES);
	}

	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		// Only the five text fields register this listener, so the type check just guards the
		// hand-off to `checkProperties`.
		if (o instanceof JTextField) {
			checkProperties(o);
		}
	}

	/**
	 * Matches the source by identity against each field and stores its text at the selected axis
	 * index. Any exception is discarded, and `switchValues` then rewrites all five fields from the
	 * wrapper. The fields therefore always end up showing what the wrapper holds for the selected
	 * axis, even after unparsable input.
	 */
	public void checkProperties(Object o) {
		try {
			if (o == min_tf) {
				setDoubleIsDefProperty(min_tf.getText(),wrap.min,
					wrap.min_isdef,radioSel);
			}
			else if (o == max_tf) {
				setDoubleIsDefProperty(max_tf.getText(),wrap.max,
					wrap.max_isdef,radioSel);
			}
			else if (o == numsp_tf) {
				setDoubleIsDefProperty(numsp_tf.getText(),wrap.numspacing,
					wrap.numspacing_isdef,radioSel);
			}
			else if (o == ticksp_tf) {
				setDoubleIsDefProperty(ticksp_tf.getText(),wrap.tickspacing,
					wrap.tickspacing_isdef,radioSel);
			}
			else if (o == prec_tf) {
				// Precision goes through the int setter because the wrapper keeps it in an
				// `int[]`.
				setIntIsDefProperty(prec_tf.getText(),wrap.precision,
					wrap.precision_isdef,radioSel);
			}
		} catch (Exception ex) {
		}
		// This runs even when the source matched no field, which re-syncs the display.
		switchValues(radioSel);
	}

	public void focusGained(FocusEvent e) { }

	/**
	 * Leaving a field commits it the same way Enter does, so a typed value is stored whichever way
	 * the user exits.
	 */
	public void focusLost(FocusEvent e) {
		Object o = e.getSource();
		if (o instanceof JTextField) {
			checkProperties(o);
		}
	}

	public String getAsText() {
		if (wrap != null) {
			return wrap.toString();
		}
		else {
			return null;
		}	
	}

	/**
	 * Builds a source expression by placing the wrapper's comma-joined `toString` text between the
	 * constructor parentheses.
	 */
	public String getJavaInitializationString() {
		return new StringBuffer("new com.klg.jclass.chart.beans.AxisScaleWrapper("
					).append(wrap).append(")").toString();
	}

	public java.awt.Dimension getPreferredSize() {
		java.awt.Dimension d = super.getPreferredSize();
		// Forces a width of at least 400 and adds 250 to the height, so a 300x200 base size
		// becomes 400x450.
		d.width = Math.max(d.width,400);
		d.height += 250;
		return d;
	}

	/**
	 *  Wrapper getter.
	 */
	public Object getValue() {
		return wrap;
	}

	protected JPanel makePropertyPanel() {
    JPanel jp_scalel = new JPanel();
    jp_scalel.setBorder(BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key235")));
    // A grid of one row and two columns puts the min/max panel and the spacing panel side by side.
    jp_scalel.setLayout(new GridLayout(1,2));

    JPanel jp_mmscale = new JPanel();
    jp_mmscale.setBorder(BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key236")));
    jp_mmscale.setLayout(new GridBagLayout());
    GridBagConstraints gbc_mmscale = new GridBagConstraints();
    gbc_mmscale.gridwidth = 1;
    // With `RELATIVE` x, each add goes to the right of the previous one in the current row, so
    // each row holds a label and then its field; `gridy++` starts the next row.
    gbc_mmscale.gridx = GridBagConstraints.RELATIVE;
    gbc_mmscale.gridy = 0;
    gbc_mmscale.anchor = GridBagConstraints.WEST;
    gbc_mmscale.insets = new Insets(4, 4, 4, 4);

    JPanel jp_sscale = new JPanel();
    jp_sscale.setBorder(BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key237")));
    jp_sscale.setLayout(new GridBagLayout());
    GridBagConstraints gbc_sscale = new GridBagConstraints();
    gbc_sscale.gridwidth = 1;
    gbc_sscale.gridx = GridBagConstraints.RELATIVE;
    // Rows in the spacing panel count from 1, giving rows 1, 2 and 3 for number spacing, tick
    // spacing and precision.
    gbc_sscale.gridy = 1;
    gbc_sscale.anchor = GridBagConstraints.WEST;
    gbc_sscale.insets = new Insets(4, 4, 4, 4);

    JLabel lab_min = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key238"));
    JLabel lab_max = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key239"));
    JLabel lab_scale = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key240"));
    JLabel lab_tickscale = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key241"));
	JLabel lab_precision = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key242"));

    min_tf = new JTextField(5);
    max_tf = new JTextField(5);
    numsp_tf = new JTextField(5);
    ticksp_tf = new JTextField(5);
	prec_tf = new JTextField(5);

    // add labels and textfields to panels
    jp_mmscale.add(lab_min,gbc_mmscale);
    jp_mmscale.add(min_tf,gbc_mmscale);
    gbc_mmscale.gridy++;
    jp_mmscale.add(lab_max,gbc_mmscale);
    jp_mmscale.add(max_tf,gbc_mmscale);

    jp_sscale.add(lab_scale,gbc_sscale);
    jp_sscale.add(numsp_tf,gbc_sscale);
    gbc_sscale.gridy++;
    jp_sscale.add(lab_tickscale,gbc_sscale);
    jp_sscale.add(ticksp_tf,gbc_sscale);
    gbc_sscale.gridy++;
    jp_sscale.add(lab_precision,gbc_sscale);
    jp_sscale.add(prec_tf,gbc_sscale);

    // add panels to properties panel
    jp_scalel.add(jp_mmscale);
    jp_scalel.add(jp_sscale);
    add("Center",jp_scalel);

    // Add text field listeners
    min_tf.addActionListener(this);
    // Each field gets both listeners so Enter and focus loss each trigger a commit.
    min_tf.addFocusListener(this);
    max_tf.addActionListener(this);
    max_tf.addFocusListener(this);
    numsp_tf.addActionListener(this);
    numsp_tf.addFocusListener(this);
    ticksp_tf.addActionListener(this);
    ticksp_tf.addFocusListener(this);
	prec_tf.addActionListener(this);
	prec_tf.addFocusListener(this);

    return jp_scalel;
	}

	public void setAsText(String text) 
	throws java.lang.IllegalArgumentException{
		// The text must split into exactly five entries, in the same order
		// `AxisScaleWrapper.toString` writes them: min, max, number spacing, tick spacing and
		// precision.
		Vector v = BeanTextParser.parse(text);
		if (v.size() != 5) {
			throw new java.lang.IllegalArgumentException();
		}
		else {
			try {
				setValue(new AxisScaleWrapper((String)v.elementAt(0),
						(String)v.elementAt(1),
						(String)v.elementAt(2),
						(String)v.elementAt(3),
						(String)v.elementAt(4)));
				// Fires with an empty name and null values, which only tells listeners that
				// something changed.
				support.firePropertyChange("",null,null);
			} catch (Exception e) {
				// Any failure while building the wrapper is reported as
				// `IllegalArgumentException`, the exception a property editor uses to reject text.
				throw new java.lang.IllegalArgumentException();
			}
		}
	}

	/**
	 *  Wrapper setter.
	 */
	public void setValue(Object o) {
		// A null argument, or one that is not an `AxisScaleWrapper`, keeps the current wrapper; if
		// there is none yet, an empty one sized to `numOfRadios` is created.
		if (o != null) {
			try {
				wrap = (AxisScaleWrapper) o;
			} catch (ClassCastException e) { }
		}
		if (wrap == null) {
			wrap = new AxisScaleWrapper(numOfRadios);
		}
		switchValues(radioSel);
	}

	protected void switchValues(int radioSel) {
		// A negative `radioSel` means no axis is selected, so the fields are left as they are.
		if ((radioSel >= 0) && (wrap != null)) {
			// A stored `Double.MAX_VALUE` is shown as an empty field instead of a number.
			if (wrap.min[radioSel] != Double.MAX_VALUE) {
				min_tf.setText(String.valueOf(wrap.min[radioSel]));
			}
			else {
				min_tf.setText("");
			}
			if (wrap.max[radioSel] != Double.MAX_VALUE) {
				max_tf.setText(String.valueOf(wrap.max[radioSel]));
			}
			else {
				max_tf.setText("");
			}
			if (wrap.numspacing[radioSel] != Double.MAX_VALUE) {
				numsp_tf.setText(String.valueOf(wrap.numspacing[radioSel]));
			}
			else {
				numsp_tf.setText("");
			}
			if (wrap.tickspacing[radioSel] != Double.MAX_VALUE) {
				ticksp_tf.setText(String.valueOf(wrap.tickspacing[radioSel]));
			}
			else {
				ticksp_tf.setText("");
			}
			if (wrap.precision[radioSel] != Double.MAX_VALUE) {
				prec_tf.setText(String.valueOf(wrap.precision[radioSel]));
			}
			else {
				prec_tf.setText("");
			}
		}
	}
}
