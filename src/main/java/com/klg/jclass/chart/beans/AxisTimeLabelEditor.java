/*
 * Edits the time-label settings of the axis selected by the inherited `radioSel`: a time base
 * date, a time format string and a time unit. The time unit is chosen from a combo box whose
 * entries map by index onto `timeunit_vals`. Text fields commit on Enter or focus loss and the
 * combo box commits on selection, all through `checkProperties`. `checkProperties` writes into the
 * `AxisTimeLabelWrapper` arrays at `radioSel`. `switchValues` loads the controls back from the
 * wrapper for the selected axis.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCChartEnumMappings;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DateFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A Class to edit some aspects of an Axis
 */
public class AxisTimeLabelEditor extends RadioEditor implements ItemListener, ActionListener, FocusListener {

	// timebase input
	protected JTextField timebase_tf;

	// timeformat input
	protected JTextField timeformat_tf;

	// timeunit input
	protected JComboBox timeunit_ch;

	// timeunit names
	protected String[] timeunit_names;

	// timeunit values
	protected long[] timeunit_vals;

	/**
	 * Holds per-axis time settings; it stays null until `setValue` runs.
	 */
	AxisTimeLabelWrapper wrap = null;

	public AxisTimeLabelEditor() {
		super(MultiChart.AXIS_RADIO_TITLE, MultiChart.AXIS_RADIO_NAMES);
	}

	public void actionPerformed(ActionEvent e) {
		// Every action source is passed on, and `checkProperties` ignores sources it does not
		// recognise.
		this.checkProperties(e.getSource());
	}

	public void checkProperties(Object o) {
		try {
			if (o == timebase_tf) {
				// Parses with the default `DateFormat` instance, which uses short date and time
				// styles in the default locale. On a `ParseException` the assignment never
				// happens, so the stored time base is unchanged.
				wrap.timebase[radioSel] = DateFormat.getInstance().parse(timebase_tf.getText());
				support.firePropertyChange("",null,null);
			}
			else if (o == timeformat_tf) {
				setStringIsDefProperty(timeformat_tf.getText(),wrap.timeformat,
					wrap.timeformat_isdef,radioSel);
				switchValues(radioSel);
			}
			else if (o == timeunit_ch) {
				// The combo box was filled in `timeunit_names` order, so the selected index picks
				// the matching value in `timeunit_vals`. An index of -1 throws, and the exception
				// is caught below.
				wrap.timeunit[radioSel] = timeunit_vals[timeunit_ch.getSelectedIndex()];
				support.firePropertyChange("",null,null);
				switchValues(radioSel);
			}
		} catch (Exception ex) {
		}
		// After any attempt, the format field is rewritten from the wrapper for the selected axis.
		this.switchIsDefValues(radioSel);
	}

	public void focusGained(FocusEvent e) { }

	public void focusLost(FocusEvent e) {
		this.checkProperties(e.getSource());
	}

	public String getAsText() {
		if (wrap != null) {
			return wrap.toString();
		}
		else {
			return null;
		}	
	}

	public String getJavaInitializationString() {
		return new StringBuffer("new com.klg.jclass.chart.beans.AxisTimeLabelWrapper("
					).append(wrap).append(")").toString();
	}

	/**
	 *  Override.
	 */
	public java.awt.Dimension getPreferredSize() {
		java.awt.Dimension d = super.getPreferredSize();
		// Forces a width of at least 500 and adds 250 to the height.
		d.width = Math.max(d.width,500);
		d.height += 250;
		return d;
	}

	public Object getValue() {
		return wrap;
	}

	public void itemStateChanged(ItemEvent e) {
		super.itemStateChanged(e);
		Object o = e.getSource();
		if (o instanceof JComboBox) {
			// A combo box change fires a deselect event and then a select event; skipping the
			// deselect means each change commits only once.
			if (e.getStateChange() != ItemEvent.DESELECTED) {
				checkProperties(o);
			}
		}
	}

	protected JPanel makePropertyPanel() {
    JPanel jp_labels = new JPanel();
    jp_labels.setBorder(BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key245")));
    jp_labels.setLayout(new GridBagLayout());
    GridBagConstraints gbc_labels = new GridBagConstraints();
    gbc_labels.gridwidth = 1;
    gbc_labels.gridx = GridBagConstraints.RELATIVE;
    gbc_labels.gridy = 0;
    gbc_labels.anchor = GridBagConstraints.WEST;
    gbc_labels.insets = new Insets(4, 4, 4, 4);

    timeunit_ch = new JComboBox();
	// The names must be loaded before the loop below reads them, and their order must match
	// `timeunit_vals` for index mapping to work.
	this.setEnumArrays();
	for (int i = 0;i < timeunit_names.length;i++) {
		timeunit_ch.addItem(timeunit_names[i]);
	}

    JLabel lab_timebase = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key246"));
    JLabel lab_timeformat = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key247"));
    JLabel lab_timeunit = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key248"));

    timebase_tf = new JTextField(30);
    timeformat_tf = new JTextField(30);

    // add labels and textfields to panels
    jp_labels.add(lab_timebase,gbc_labels);
    jp_labels.add(timebase_tf,gbc_labels);
    gbc_labels.gridy++;
    jp_labels.add(lab_timeformat,gbc_labels);
    jp_labels.add(timeformat_tf,gbc_labels);
    gbc_labels.gridy++;
    jp_labels.add(lab_timeunit,gbc_labels);
    jp_labels.add(timeunit_ch,gbc_labels);

    // add panel to properties panel
    add("Center",jp_labels);

    // Add combo box and text field listeners
    timebase_tf.addActionListener(this);
    timebase_tf.addFocusListener(this);
    timeformat_tf.addActionListener(this);
    timeformat_tf.addFocusListener(this);
    timeunit_ch.addItemListener(this);

    return jp_labels;
	}

	public void setAsText(String text) 
	throws java.lang.IllegalArgumentException{
		Vector v = BeanTextParser.parse(text);
		// The text must split into exactly three entries, which are passed in order to the
		// three-string wrapper constructor.
		if (v.size() != 3) {
			throw new java.lang.IllegalArgumentException();
		}
		else {
			try {
				setValue(new AxisTimeLabelWrapper((String)v.elementAt(0),
						(String)v.elementAt(1),
						(String)v.elementAt(2)));
				support.firePropertyChange("",null,null);
			} catch (Exception e) {
				throw new java.lang.IllegalArgumentException();
			}
		}
	}

	/**
	 *  Get the properties arrays
	 */
	protected void setEnumArrays() {
		this.timeunit_names = JCChartEnumMappings.timeUnit_i18n_strings;
		this.timeunit_vals = JCChartEnumMappings.timeUnit_values;
	}

	public void setValue(Object o) {
		if (o != null) {
			try {
				wrap = (AxisTimeLabelWrapper) o;
			} catch (ClassCastException e) { }
		}
		if (wrap == null) {
			// With no usable wrapper, an empty one is created with one slot per radio entry.
			wrap = new AxisTimeLabelWrapper(numOfRadios);
		}
		this.switchValues(radioSel);
	}

	protected void switchIsDefValues(int radioSel) {
		if ((radioSel >= 0) && (wrap != null)) {
			timeformat_tf.setText(String.valueOf(wrap.timeformat[radioSel]));
		}
	}

	protected void switchValues(int radioSel) {
		if ((radioSel >= 0) && (wrap != null)) {
			// Formats with the same default `DateFormat` used for parsing, so the displayed text
			// can be committed back unchanged.
			timebase_tf.setText(DateFormat.getInstance().format(wrap.timebase[radioSel]));
			this.switchIsDefValues(radioSel);
			// Searches for the stored unit among the known values. If none matches, the combo box
			// keeps its current selection.
			for (int i = 0;i < timeunit_vals.length;i++) {
				if (wrap.timeunit[radioSel] == timeunit_vals[i]) {
					// Selecting only on a real change avoids firing an item event that would
					// re-enter `checkProperties`.
					if (timeunit_ch.getSelectedIndex() != i) {
						timeunit_ch.setSelectedIndex(i);
					}
					break;
				}
			}
		}
	}
}
