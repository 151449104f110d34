/*
 * Builds a property page that edits a chart legend's visibility, anchor, orientation and font.
 * init creates one editor per property and registers the page as each editor's listener. setObject
 * resolves the legend and loads its values into the editors, and propertyChanged writes an edited
 * value back after matching the sending editor by reference. init must run before setObject, which
 * dereferences the editor fields.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChart;
import com.klg.jclass.util.legend.JCLegend;
import com.klg.jclass.util.legend.JCLegendEnumMappings;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class LegendGeneralPage extends JPropertyPage
{
	private JBooleanEditor visibleCheck = null;
	private JEnumEditor anchorCombo, orientCombo;
	private JFontEditor legendFont = null;
	/**
	 * Null until setObject receives a JCChart or JCLegend; while it is null, every edit is
	 * ignored.
	 */
	private JCLegend legend = null;

	public Object getObject()
	{
		return legend;
	}
	public static String getPageName()
	{
		return "LegendGeneralPage";
	}

	public static String getPageTitle()
	{
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key171");
	}

	public void init()
	{
		super.init();
		setToolTipText(getPageTitle());

		GridBagConstraints gc = new GridBagConstraints();
		GridBagLayout gb = new GridBagLayout();

		setLayout(gb);
		setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));

		// Labels are added with the layout's default one-cell constraints, while each editor gets
		// REMAINDER, so each row holds one label followed by its editor.
		gc.anchor = GridBagConstraints.WEST;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.insets = new Insets(10, 10, 5, 10);
		gc.weightx = 1.0;

		add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key27")+":"));
		visibleCheck = new JBooleanEditor("");
		visibleCheck.addPropertyChangeListener(this);
		gb.setConstraints(visibleCheck, gc);
		add(visibleCheck);

		add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key168")+":"));
		anchorCombo = new JEnumEditor(JCLegendEnumMappings.anchor_i18n_strings, JCLegendEnumMappings.anchor_values);
		anchorCombo.addPropertyChangeListener(this);
		gb.setConstraints(anchorCombo, gc);
		add(anchorCombo);

		add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key169")+":"));
		orientCombo = new JEnumEditor(JCLegendEnumMappings.orientation_i18n_strings, JCLegendEnumMappings.orientation_values);
		orientCombo.addPropertyChangeListener(this);
		gb.setConstraints(orientCombo, gc);
		add(orientCombo);

		add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key112")+":"));
		legendFont = new JFontEditor();
		legendFont.addPropertyChangeListener(this);
		gb.setConstraints(legendFont, gc);
		add(legendFont);
	}

	public static void main(String[] args)
	{
		JFrame frame;

		// Uses the custom frame class if it can be loaded and instantiated; any failure is printed
		// and a plain JFrame is used instead.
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
		LegendGeneralPage p = new LegendGeneralPage();
		p.setBackground(Color.lightGray);
		p.init();
		frame.getContentPane().add(p);
		frame.pack();
		Dimension d = p.getPreferredSize();
		// Pads the packed size, e.g. a 300 by 200 preferred size gives a 500 by 300 frame.
		frame.setSize(d.width + 200, d.height + 100);
		frame.show();
	}

	public void propertyChanged(Object c, Object value)
	{
		if (legend == null || value == null)
			return;

		if (c == visibleCheck)
		{
			// The visibility value must be a Boolean and the font a Font; any other type throws
			// ClassCastException, which is not caught here.
			boolean visible = ((Boolean)value).booleanValue();
			legend.setVisible(visible);
		}
		else if (c == anchorCombo)
		{
			// Any exception from the cast or the setter is caught and its message printed with a
			// localized prefix, so it does not leave this method.
			try
			{
				legend.setAnchor(((Integer)value).intValue());
			}
			catch (Exception ex)
			{
				System.out.println(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key170")+": "+ex.getMessage());
			}
		}
		else if (c == orientCombo)
		{
			try
			{
				legend.setOrientation(((Integer)value).intValue());
			}
			catch (Exception ex)
			{
				System.out.println(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key170")+": "+ex.getMessage());
			}
		}
		else if (c == legendFont)
			legend.setFont((Font)value);
	}

	public void setObject(Object c)
	{
		// A chart contributes its own legend. Any other type keeps the previous legend, and the
		// editors are still reloaded from it.
		if (c instanceof JCChart)
			legend = ((JCChart)c).getLegend();
		else if (c instanceof JCLegend)
			legend = (JCLegend)c;

		if (legend != null)
		{
			visibleCheck.setValue(new Boolean(legend.isVisible()));
			anchorCombo.setValue(new Integer(legend.getAnchor()));
			orientCombo.setValue(new Integer(legend.getOrientation()));
			legendFont.setValue(legend.getFont());
		}
	}
}
