/*
 * Property page that edits the outline colour of a single chart data view. init builds a titled
 * panel holding a label and a colour editor. setObject remembers a ChartDataView and loads its
 * outline colour into the editor. propertyChanged writes each colour edit back to that view and
 * ignores edits made before any view is set.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ViewOutlinePage extends JPropertyPage
{
	// **************************************************************************
	//	 IMPLEMENTATION
	// **************************************************************************

	public ViewOutlinePage()
	{
		super();
	}

	public static String getPageName()
	{
		return "ViewOutlinePage";
	}

	public static String getPageTitle()
	{
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key154");
	}

	// **************************************************************************
	//	 VARIABLES
	// **************************************************************************

	private JColorEditor outlineColor;

	/**
	 * Null until setObject receives a ChartDataView; a later call with any other object keeps the
	 * previous view.
	 */
	private ChartDataView view = null;

	// **************************************************************************
	//	 METHODS
	// **************************************************************************

	public void init()
	{
		super.init();

		setToolTipText(getPageTitle());

		// A one-cell grid lets the single outline panel fill the whole page.
		setLayout(new GridLayout(1,1));

		JPanel outlinePanel = new JPanel();

		outlinePanel.setBorder(BorderFactory.createTitledBorder(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key83")+" "));

		outlinePanel.setLayout(new FlowLayout(FlowLayout.LEFT,2,3));

		outlinePanel.add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key153")+":"));

		outlineColor = new JColorEditor();
		outlineColor.addPropertyChangeListener(this);

		outlinePanel.add(outlineColor);

		add(outlinePanel);
	}

	/**
	 * Preview runs without any view, so colour edits are ignored.
	 */
	public static void main(String args[])
	{
		JFrame frame;
		try
		{
			frame = (JFrame)Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
		}
		catch(Exception e)
		{
			System.out.println(e);
			frame = new JFrame();
		}

		frame.setTitle(getPageTitle());

		ViewOutlinePage page = new ViewOutlinePage();

		page.setBackground(Color.lightGray);

		page.init();

		frame.getContentPane().add(page);
		frame.pack();

		Dimension dim = page.getPreferredSize();

		frame.setSize(dim.width +200,dim.height +100);

		frame.show();
	}

	public void propertyChanged(Object source, Object value)
	{
		if (view == null)
		{
			return;
		}
		// Only events from the colour editor apply, and their value is cast to Color.
		if (source == outlineColor)
		{
			view.setOutlineColor((Color)value);
		}
	}

	public void setObject(Object object)
	{
		if (object instanceof ChartDataView)
		{
			view = (ChartDataView)object;
		}
		// Runs even when the argument was not a view, reloading the editor from the view already
		// held.
		if (view != null)
		{
			outlineColor.setValue(view.getOutlineColor());
		}
	}
}
