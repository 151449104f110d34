package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartEnumMappings;

import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Property page for the grid of an axis: its visibility, its spacing (with the default flag)
 * and the color, width and pattern of its lines (the axis's grid style).
 */
public class AxisGridPage extends JPropertyPage
{
	private JBooleanEditor visibleCheck, spacingDefault;
	private JDoubleEditor spacingField;
	private JColorEditor lineColor;
	private JIntegerEditor lineWidth;
	private JEnumEditor linePattern;
	/**
	 * Stays null until setObject is given a JCAxis; propertyChanged drops every edit until then.
	 */
	private JCAxis target = null;

	public Object getObject()
	{
		return target;
	}

	public static String getPageName()
	{
		return "AxisGridPage";
	}

	public static String getPageTitle()
	{
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key228");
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
		// REMAINDER makes each editor end its row. Each label is added with default constraints,
		// so every row is a label followed by its editor.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.insets = new Insets(5, 10, 5, 10);
		gc.weightx = 1.0;

		add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key27")+":"));
		visibleCheck = new JBooleanEditor("");
		visibleCheck.addPropertyChangeListener(this);
		gb.setConstraints(visibleCheck, gc);
		add(visibleCheck);

		// The spacing field and its default check box share one cell
		add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key229")+":"));
		Container spacingPanel = new JPanel();
		// A left-aligned flow with no gap between the field and the box keeps them together in one
		// cell.
		spacingPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 4));
		spacingField = new JDoubleEditor(8);
		spacingField.addPropertyChangeListener(this);
		spacingPanel.add(spacingField);
		spacingDefault = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key124"));
		spacingDefault.addPropertyChangeListener(this);
		spacingPanel.add(spacingDefault);
		gb.setConstraints(spacingPanel, gc);
		add(spacingPanel);

		add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key115")+":"));
		lineColor = new JColorEditor();
		lineColor.addPropertyChangeListener(this);
		gb.setConstraints(lineColor, gc);
		add(lineColor);

		add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key116")+":"));
		lineWidth = new JIntegerEditor();
		lineWidth.addPropertyChangeListener(this);
		gb.setConstraints(lineWidth, gc);
		add(lineWidth);

		add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key117")+":"));
		linePattern = new JEnumEditor(JCChartEnumMappings.linePattern_i18n_strings, JCChartEnumMappings.linePattern_values);
		linePattern.addPropertyChangeListener(this);
		gb.setConstraints(linePattern, gc);
		add(linePattern);
	}

	/**
	 * The style edits go to the axis's grid style, which is set back on the axis so that the
	 * grid is drawn again.
	 */
	public void propertyChanged(Object c, Object value)
	{
		// This drops edits made before an axis is set, and null values from the editors.
		if (target == null || value == null)
			return;

		if (c == visibleCheck)
			target.setGridVisible(((Boolean)value).booleanValue());
		else if (c == spacingField)
		{
			target.setGridSpacing(((Double)value).doubleValue());
			// Read the axis back so the field, the default flag and the box's enabled state show
			// what the axis now holds.
			setObject(target);
		}
		else if (c == spacingDefault)
		{
			target.setGridSpacingIsDefault(((Boolean)value).booleanValue());
			// Read back so the shown spacing and the box's enabled state follow the flag.
			setObject(target);
		}
		else if (c == lineColor)
			target.getGridStyle().setLineColor((Color)value);
		else if (c == lineWidth)
			target.getGridStyle().setLineWidth(((Integer)value).intValue());
		else if (c == linePattern)
			target.getGridStyle().setLinePattern(((Integer)value).intValue());
		// Visibility and spacing have their own setters. Only the style edits need the style set
		// back on the axis.
		if (c == lineColor || c == lineWidth || c == linePattern)
			target.setGridStyle(target.getGridStyle());
	}

	/**
	 * Only a JCAxis is taken; anything else keeps the previous axis. As on the scale page, the
	 * default check box is enabled only while the spacing is not the default.
	 */
	public void setObject(Object obj)
	{
		if (!(obj instanceof JCAxis))
			return;
		target = (JCAxis)obj;
		visibleCheck.setValue(new Boolean(target.isGridVisible()));
		// The spacing editor is given the value as text.
		spacingField.setValue(String.valueOf(target.getGridSpacing()));
		spacingDefault.setValue(new Boolean(target.getGridSpacingIsDefault()));
		spacingDefault.setEnabled(!target.getGridSpacingIsDefault());
		lineColor.setValue(target.getGridStyle().getLineColor());
		lineWidth.setValue(new Integer(target.getGridStyle().getLineWidth()));
		linePattern.setValue(new Integer(target.getGridStyle().getLinePattern()));
	}
}
