/*
 * Edits a chart label's text and two of its flags. init builds a text field and two check boxes
 * and registers the page as a listener on each. setObject fills them from the label, and
 * propertyChanged writes each edit back to that same label. init has to run before setObject,
 * because the editors do not exist until then. Until a label is set, edits are ignored.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChartLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * Property page for the general settings of a chart label: its text, whether a line connects it
 * to the point it is attached to, and whether it is a dwell label.
 */
public class ChartLabelGeneralPage extends JPropertyPage
{
	private JFieldEditor textField;
	private JBooleanEditor connectedCheck, dwellCheck;
	private JCChartLabel label = null;

	public Object getObject()
	{
		return label;
	}

	public static String getPageName()
	{
		return "ChartLabelGeneralPage";
	}

	public static String getPageTitle()
	{
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key274");
	}

	public void init()
	{
		super.init();
		setToolTipText(getPageTitle());

		GridBagConstraints gc = new GridBagConstraints();
		GridBagLayout gb = new GridBagLayout();

		setLayout(gb);
		setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));

		gc.anchor = GridBagConstraints.WEST;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		// Every label and editor pair forms its own row, because REMAINDER closes the row after
		// each editor. The labels take the layout's default constraints.
		gc.insets = new Insets(10, 10, 5, 10);
		gc.weightx = 1.0;

		add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key109")+":"));
		textField = new JFieldEditor("", 20);
		textField.addPropertyChangeListener(this);
		gb.setConstraints(textField, gc);
		add(textField);

		add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key275")+":"));
		connectedCheck = new JBooleanEditor("");
		connectedCheck.addPropertyChangeListener(this);
		gb.setConstraints(connectedCheck, gc);
		add(connectedCheck);

		add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key276")+":"));
		dwellCheck = new JBooleanEditor("");
		dwellCheck.addPropertyChangeListener(this);
		gb.setConstraints(dwellCheck, gc);
		add(dwellCheck);
	}

	public void propertyChanged(Object c, Object value)
	{
		// A null value is ignored, so this page never passes null to setText. An empty string
		// still gets through and is set as the text.
		if (label == null || value == null)
			return;

		// Each branch casts to the type its editor delivers: a String from the text field and a
		// Boolean from the check boxes. The source is matched by identity, so events from other
		// components fall through with no effect.
		if (c == textField)
			label.setText((String)value);
		else if (c == connectedCheck)
			label.setConnected(((Boolean)value).booleanValue());
		else if (c == dwellCheck)
			label.setDwellLabel(((Boolean)value).booleanValue());
	}

	/**
	 * Only a JCChartLabel is taken; anything else keeps the previous label.
	 */
	public void setObject(Object obj)
	{
		if (!(obj instanceof JCChartLabel))
			return;
		label = (JCChartLabel)obj;
		textField.setValue(label.getText());
		connectedCheck.setValue(new Boolean(label.isConnected()));
		dwellCheck.setValue(new Boolean(label.isDwellLabel()));
	}
}
