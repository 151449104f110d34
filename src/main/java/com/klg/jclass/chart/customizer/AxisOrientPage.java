package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.beans.AxesOrientationImages;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JToggleButton;

/**
 * Property page for the axis orientation of a chart data view: one picture button per
 * orientation. An orientation value holds the view's inverted flag in bit 0, the X axis
 * reversal in bit 1 and the Y axis reversal in bit 2.
 */
public class AxisOrientPage extends JPropertyPage implements ActionListener
{
	private JToggleButton[] buttons;

	private ChartDataView view = null;

	public Object getObject()
	{
		return view;
	}

	/**
	 * Picture of the orientation with the given value.
	 */
	public static Image getEnabledOrientationImage(Component c, int orientation)
	{
		return AxesOrientationImages.getOrientationImage(orientation, AxesOrientationImages.ENABLED);
	}

	/**
	 * Picture of the current orientation of the view; null when the view lacks an axis.
	 */
	public static Image getEnabledOrientationImage(Component c, ChartDataView view)
	{
		return AxesOrientationImages.getOrientationImage(view, AxesOrientationImages.ENABLED);
	}

	public static String getPageName()
	{
		return "AxisOrientPage";
	}

	public static String getPageTitle()
	{
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key87");
	}

	public void init()
	{
		super.init();
		setToolTipText(getPageTitle());

		int n = AxesOrientationImages.getOrientationImageLength();
		// GridLayout fixes the two rows and derives the columns from the button count. For
		// example, n = 8 gives 2 rows of 4.
		setLayout(new GridLayout(2, n/2, 5, 5));
		ButtonGroup group = new ButtonGroup();
		buttons = new JToggleButton[n];
		for (int i = 0; i < n; i++)
		{
			// Button index i is the orientation value i; actionPerformed depends on that match.
			buttons[i] = new JToggleButton(new ImageIcon(getEnabledOrientationImage(this, i)));
			buttons[i].addActionListener(this);
			group.add(buttons[i]);
			add(buttons[i]);
		}
	}

	public void actionPerformed(ActionEvent e)
	{
		// The three setters below need the view and both of its axes; without them nothing
		// changes.
		if (view == null || view.getXAxis() == null || view.getYAxis() == null)
			return;
		int i = 0;
		// Only these buttons register this listener, so the search ends at the index of the
		// source.
		while (buttons[i] != e.getSource())
			i++;
		// Example: button 5 (binary 101) means inverted, X not reversed, Y reversed.
		view.setInverted((i & 1) != 0);
		view.getXAxis().setReversed((i & 2) != 0);
		view.getYAxis().setReversed((i & 4) != 0);
	}

	public static void main(String args[])
	{
		JFrame frame;
		try
		{
			// The custom frame is loaded by name. If that fails, a plain JFrame is used instead.
			frame = (JFrame)Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
		}
		catch(Exception e)
		{
			System.out.println(e);
			frame = new JFrame();
		}
		frame.setTitle(getPageTitle());
		AxisOrientPage page = new AxisOrientPage();
		page.setBackground(Color.lightGray);
		page.init();
		frame.getContentPane().add(page);
		frame.pack();
		Dimension dim = page.getPreferredSize();
		// Leaves 200 pixels of width and 100 of height around the page.
		frame.setSize(dim.width +200,dim.height +100);
		frame.show();
	}

	/**
	 * Only a ChartDataView is taken; the button of its current orientation is selected.
	 */
	public void setObject(Object object)
	{
		if (!(object instanceof ChartDataView))
			return;
		view = (ChartDataView)object;
		int i = AxesOrientationImages.viewToValue(view);
		// A negative value means no button matches, and the previous selection is left as it was.
		if (i >= 0)
			buttons[i].setSelected(true);
	}
}
