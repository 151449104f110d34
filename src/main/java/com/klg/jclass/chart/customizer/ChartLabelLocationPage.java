/*
 * Edits where a chart label sits relative to its attach point. init builds an anchor choice and
 * two integer offset editors and registers the page as a listener on all three. setObject copies
 * the label's anchor and offset into them, and propertyChanged writes each edit back to the label.
 * init must come before setObject, since the editors are null until init creates them. No edit
 * reaches a label before one has been set.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCChartLabel;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Property page for where a chart label sits around its attach point: its anchor and its
 * offset (x, y in pixels).
 */
public class ChartLabelLocationPage extends JPropertyPage
{
	private JEnumEditor anchorCombo;
	private JIntegerEditor offsetX, offsetY;
	private JCChartLabel label = null;

	public Object getObject()
	{
		return label;
	}

	public static String getPageName()
	{
		return "ChartLabelLocationPage";
	}

	public static String getPageTitle()
	{
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key282");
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
		gc.insets = new Insets(10, 10, 5, 10);
		gc.weightx = 1.0;

		add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key168")+":"));
		anchorCombo = new JEnumEditor(JCChartEnumMappings.chartLabelAnchor_i18n_strings, JCChartEnumMappings.chartLabelAnchor_values);
		anchorCombo.addPropertyChangeListener(this);
		gb.setConstraints(anchorCombo, gc);
		add(anchorCombo);

		// An offset may point either way from the attach point
		add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key283")+":"));
		Container offsetPanel = new JPanel();
		offsetPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 4, 0));
		offsetX = new JIntegerEditor();
		// -1000 is the lowest value this editor accepts for x, and the same bound is set on y
		// below. No maximum is set in this code.
		offsetX.setMinimum(-1000);
		offsetX.addPropertyChangeListener(this);
		offsetPanel.add(offsetX);
		offsetY = new JIntegerEditor();
		offsetY.setMinimum(-1000);
		offsetY.addPropertyChangeListener(this);
		offsetPanel.add(offsetY);
		gb.setConstraints(offsetPanel, gc);
		add(offsetPanel);
	}

	public void propertyChanged(Object c, Object value)
	{
		// All three editors deliver Integer values, so a single unboxing serves every branch.
		// Nulls and other types are ignored.
		if (label == null || !(value instanceof Integer))
			return;

		int v = ((Integer)value).intValue();
		// An offset edit builds a new Point from the edited coordinate and the other coordinate
		// read back from the label. For example, with offset (5, 7), editing x to -3 sets (-3, 7).
		if (c == anchorCombo)
			label.setAnchor(v);
		else if (c == offsetX)
			label.setOffset(new Point(v, label.getOffset().y));
		else if (c == offsetY)
			label.setOffset(new Point(label.getOffset().x, v));
	}

	/**
	 * Only a JCChartLabel is taken; anything else keeps the previous label.
	 */
	public void setObject(Object obj)
	{
		if (!(obj instanceof JCChartLabel))
			return;
		label = (JCChartLabel)obj;
		anchorCombo.setValue(new Integer(label.getAnchor()));
		// The offset is read twice, once for each coordinate, and each coordinate goes to its own
		// editor.
		offsetX.setValue(new Integer(label.getOffset().x));
		offsetY.setValue(new Integer(label.getOffset().y));
	}
}
