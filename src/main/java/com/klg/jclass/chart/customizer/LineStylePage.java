/*
 * Builds a property page that edits how a chart style draws lines: color, width, dash pattern,
 * join and cap. init creates one editor per property with the page as listener. setObject loads a
 * JCChartStyle's current values into them, and propertyChanged copies an edited value back to the
 * style after identifying the source editor by reference. init must come before setObject, which
 * dereferences the editors.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCChartStyle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class LineStylePage extends JPropertyPage
{
	private JColorEditor lineColor;
	private JIntegerEditor lineWidth;
	private JEnumEditor linePattern, lineJoin, lineCap;
	/**
	 * Null until setObject receives a JCChartStyle; each branch of propertyChanged tests it, so
	 * edits made before then are dropped.
	 */
	private JCChartStyle chartStyle = null;

	public Object getObject()
	{
		return chartStyle;
	}

	public static String getPageName()
	{
		return "LineStylePage";
	}

	public static String getPageTitle()
	{
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key118");
	}

	public void init()
	{
		super.init();
		setToolTipText(getPageTitle());

		GridBagConstraints gc = new GridBagConstraints();
		GridBagLayout gb = new GridBagLayout();

		setLayout(gb);
		setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));

		// Each editor's REMAINDER width ends a row, while its label keeps default constraints,
		// giving one label and editor per row. Insets are 10 pixels on the top and sides and 5
		// below.
		gc.anchor = GridBagConstraints.WEST;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.insets = new Insets(10, 10, 5, 10);
		gc.weightx = 1.0;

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
		// The enum editors are built from a mapping's display strings and matching values;
		// propertyChanged casts what they report to Integer.
		linePattern = new JEnumEditor(JCChartEnumMappings.linePattern_i18n_strings, JCChartEnumMappings.linePattern_values);
		linePattern.addPropertyChangeListener(this);
		gb.setConstraints(linePattern, gc);
		add(linePattern);

		add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key54")+":"));
		lineJoin = new JEnumEditor(JCChartEnumMappings.lineJoin_i18n_strings, JCChartEnumMappings.lineJoin_values);
		lineJoin.addPropertyChangeListener(this);
		gb.setConstraints(lineJoin, gc);
		add(lineJoin);

		add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key55")+":"));
		lineCap = new JEnumEditor(JCChartEnumMappings.lineCap_i18n_strings, JCChartEnumMappings.lineCap_values);
		lineCap.addPropertyChangeListener(this);
		gb.setConstraints(lineCap, gc);
		add(lineCap);
	}

	public static void main(String[] args)
	{
		JFrame frame;

		// Falls back to a plain JFrame, after printing the error, when the custom frame class
		// cannot be loaded or instantiated.
		try
		{
			Class fclass = Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame");
			frame = (JFrame)fclass.newInstance();
		}
		catch (Exception ex)
		{
			System.out.println(ex);
			frame = new JFrame();
		}
		frame.setTitle(getPageTitle());

		LineStylePage p = new LineStylePage();
		p.setBackground(Color.lightGray);
		p.init();
		frame.getContentPane().add(p);
		frame.pack();
		Dimension d = p.getPreferredSize();
		// For a 300 by 200 preferred size, the frame becomes 500 by 300.
		frame.setSize(d.width + 200, d.height + 100);
		frame.show();
	}

	public void propertyChanged(Object c, Object value)
	{
		// A null value is ignored for every editor. Once a style is set, color values must be
		// Color and the rest Integer; any other type throws ClassCastException.
		if (value == null)
			return;

		if (c == lineColor)
		{
			if (chartStyle != null)
				chartStyle.setLineColor((Color)value);
		}
		else if (c == lineWidth)
		{
			if (chartStyle != null)
				chartStyle.setLineWidth(((Integer)value).intValue());
		}
		else if (c == linePattern)
		{
			if (chartStyle != null)
				chartStyle.setLinePattern(((Integer)value).intValue());
		}
		else if (c == lineJoin)
		{
			if (chartStyle != null)
				chartStyle.setLineJoin(((Integer)value).intValue());
		}
		else if (c == lineCap)
		{
			if (chartStyle != null)
				chartStyle.setLineCap(((Integer)value).intValue());
		}
	}

	public void setObject(Object c)
	{
		// Objects of any other type are ignored, leaving the previous style and the editor
		// contents unchanged.
		if (c instanceof JCChartStyle)
		{
			chartStyle = (JCChartStyle)c;
			lineColor.setValue(chartStyle.getLineColor());
			lineWidth.setValue(new Integer(chartStyle.getLineWidth()));
			linePattern.setValue(new Integer(chartStyle.getLinePattern()));
			lineJoin.setValue(new Integer(chartStyle.getLineJoin()));
			lineCap.setValue(new Integer(chartStyle.getLineCap()));
		}
	}
}
