/*
 * Property page for attaching the edited axis to one of a chart's data views and showing the
 * axis's role there. init builds an orientation image label, an X/Y pair of editors and a combo of
 * data views, and must run before setObject, which uses them. Given a JCChart, setObject fills the
 * combo. Given a JCAxis, it records the axis as target, finds the view that uses it as X or Y
 * axis, and selects that view and role. propertyChanged handles editor events: picking a view in
 * the combo assigns the target to that view in the role the target already held.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ViewAxisPage extends JPropertyPage
{
	// **************************************************************************
	//	 IMPLEMENTATION
	// **************************************************************************

	public ViewAxisPage()
	{
		super();
	}

	public Object getObject()
	{
		// Returns the axis last passed to setObject, or null if no axis has been set yet.
		return target;
	}

	public static String getPageName()
	{
		return "ViewAxisPage";
	}

	public static String getPageTitle()
	{
		// The same bundle text also serves as the page tooltip in init and as the frame title in
		// main.
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key233");
	}

	// **************************************************************************
	//	 VARIABLES
	// **************************************************************************

	protected JEnumEditor viewCombo = null;
	/**
	 * The icon shows the orientation image for whichever view is current; init, propertyChanged
	 * and setObject each replace it.
	 */
	private JLabel viewLabel = null;
	protected JBooleanEditor xCheck = null,yCheck = null;
	/**
	 * Holds the X and Y editors; setObject disables it while the axis belongs to a view and
	 * enables it otherwise.
	 */
	private JPanel buttonsPanel = null;

	/**
	 * Null until setObject receives a JCAxis; propertyChanged ignores every event until then.
	 */
	private JCAxis  target;

	// **************************************************************************
	//	 METHODS
	// **************************************************************************

	public void init()
	{
		super.init();

		setToolTipText(getPageTitle());

		GridBagConstraints gbc = new GridBagConstraints();
		GridBagLayout gbl = new GridBagLayout();
		setLayout(gbl);

		setBorder(BorderFactory.createEmptyBorder(2,2,2,2));

		// Orientation.

		gbc.anchor = gbc.WEST;
		// REMAINDER ends the row after each component given these constraints, so the button panel
		// and the combo each take a row of their own.
		gbc.gridwidth = gbc.REMAINDER;
		gbc.insets = new Insets(5,5,5,5);
		gbc.weightx = 1.0D;

		viewLabel = new JLabel("");

		// No view is known yet, so the image is requested with the index argument 0.
		viewLabel.setIcon(new ImageIcon(AxisOrientPage.getEnabledOrientationImage(this,0)));
		add(viewLabel);

		// Adding both editors to one group lets only one of X or Y be selected at a time.
		ButtonGroup axisChoiceGroup = new ButtonGroup();

		buttonsPanel = new JPanel();
		buttonsPanel.setLayout(new GridLayout(2,1));
		buttonsPanel.setBorder(BorderFactory.createTitledBorder(""));

		xCheck = new JBooleanEditor("X "+JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key83"));
		yCheck = new JBooleanEditor("Y "+JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key83"));

		xCheck.addPropertyChangeListener(this);
		yCheck.addPropertyChangeListener(this);

		axisChoiceGroup.add(xCheck);
		axisChoiceGroup.add(yCheck);

		buttonsPanel.add(xCheck);
		buttonsPanel.add(yCheck);

 		gbl.setConstraints(buttonsPanel, gbc);
		add(buttonsPanel);

		add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key69")+":"));

		viewCombo = new JEnumEditor();
		viewCombo.addPropertyChangeListener(this);

		gbl.setConstraints(viewCombo, gbc);
		add(viewCombo);
	}

	/**
	 * Standalone preview: loads the custom frame class by name and falls back to a plain JFrame on
	 * any exception.
	 */
	public static void main(String[] args)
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

		ViewAxisPage page = new ViewAxisPage();

		page.setBackground(Color.lightGray);

		page.init();
		// setObject must follow init, since it fills viewCombo and enables buttonsPanel, which
		// init creates.
		page.setObject(new JCChart());

		frame.getContentPane().add(page);
		frame.pack();

		Dimension dim = page.getPreferredSize();

		// Pads the page's preferred size by 200 by 100 pixels.
		frame.setSize(dim.width +200,dim.height +100);

		frame.show();
	}

	public void propertyChanged(Object source, Object value)
	{
		if (target == null)
		{
			return;
		}

		// A ChartDataView value only refreshes the orientation image.
		if (value instanceof ChartDataView)
		{
			ChartDataView dataview = (ChartDataView)value;

			viewLabel.setIcon(new ImageIcon(AxisOrientPage.getEnabledOrientationImage(this,dataview)));

			if (target != dataview.getXAxis())
			{
				dataview.getYAxis();
			}
			return;
		}

		// When an X or Y editor turns on, setObject(target) resyncs both editors with the role the
		// axis really has; off events are ignored.
		if (source instanceof JBooleanEditor)
		{
			JBooleanEditor bge = (JBooleanEditor)source;

			if (bge == null)
			{
				return;
			}

			boolean b = ((Boolean)value).booleanValue();

			if (b)
			{
				setObject(target);
			}
			return;
		}

		if (source instanceof JEnumEditor)
		{
			JEnumEditor je = (JEnumEditor)source;

			// The value is an index into the items from setViewList; index 0 maps to the null
			// "None" item, which returns early below.
			Integer i = (Integer)value;

			ChartDataView dv = (ChartDataView)je.getItem(i.intValue());

			JCChart chart = (JCChart)target.getParentChart();

			if (chart == null || dv == null)
			{
				return;
			}

			List list = chart.getDataView();

			boolean xAxis = false;
			ChartDataView matchingView = null;
			ChartDataView tempDataView = null;

			// Finds the view that currently uses target: an X match stops the scan, while Y
			// matches keep scanning, so with views A (Y is target) and B (X is target) the result
			// is B with xAxis true.
			for (Iterator it = list.iterator(); it.hasNext();)
			{
				tempDataView = (ChartDataView)it.next();

				if (tempDataView.getXAxis() == target)
				{
					xAxis = true;
					matchingView = tempDataView;
					break;
				}
				if (tempDataView.getYAxis() == target)
				{
					matchingView = tempDataView;
					xAxis = false;
				}
			}

			// If no view uses target, xAxis stays false and the target becomes the chosen view's Y
			// axis.
			if (matchingView != dv)
			{
				if (xAxis)
				{
					dv.setXAxis(target);
				}
				else
				{
					dv.setYAxis(target);
				}
				viewLabel.setIcon(new ImageIcon(AxisOrientPage.getEnabledOrientationImage(this,dv)));
			}
			setObject();
		}
	}

	/**
	 * A chart refreshes the view list and enables the controls; an axis becomes the target and is
	 * located among the views; any other object is ignored.
	 */
	public void setObject(Object object)
	{
		if (object instanceof JCChart)
		{
			JCChart chart = (JCChart)object;

			setViewList(chart);

			viewCombo.setEnabled(true);
			buttonsPanel.setEnabled(true);
			return;
		}
		else if (object instanceof JCAxis)
		{
			target = (JCAxis)object;
		}
		else
		{
			return;
		}

		JCChart chart = (JCChart) target.getParentChart();

		if (chart == null)
		{
			return;
		}

		List dvList = chart.getDataView();

		if (dvList == null)
		{
			return;
		}

		// When the target's formula names an originating axis, that axis is matched against the
		// views instead of the target itself.
		JCAxis forcedAxis = target.getFormula().getOriginator();

		JCAxis temp = forcedAxis != null ? forcedAxis : target;

		setViewList(chart);

		String[] dataViewStrings = new String[dvList.size()];
		int index = 0;
		int selectedViewIndex = -1;

		ChartDataView dv;

		// Keeps the index of the last view whose X or Y axis is temp; with views 0 and 2 both
		// matching, selectedViewIndex ends at 2.
		for (Iterator iter = dvList.iterator(); iter.hasNext();)
		{
			dv = (ChartDataView) iter.next();
			dataViewStrings[index] = new String( index + ": " + dv.getName());
			if ((temp == dv.getXAxis()) || (temp == dv.getYAxis()))
			{
				selectedViewIndex = index;
			}
			++index;
		}

		if (selectedViewIndex >= 0)
		{
			dv = (ChartDataView) dvList.get(selectedViewIndex);

			viewCombo.setValue(dv);

			viewLabel.setIcon(new ImageIcon(AxisOrientPage.getEnabledOrientationImage(this,dv)));

			// The target's role in the selected view sets X or Y, and the panel is disabled so the
			// role is shown rather than changed here.
			if (temp == dv.getXAxis())
			{
				xCheck.setValue(new Boolean(true));
				yCheck.setValue(new Boolean(false));
			}
			else
			{
				yCheck.setValue(new Boolean(true));
				xCheck.setValue(new Boolean(false));
			}
			buttonsPanel.setEnabled(false);
		}
		else
		{
			// No view uses the axis, so the combo is cleared and the role buttons are left open.
			viewCombo.setValue(null);
			buttonsPanel.setEnabled(true);
		}
	}

	/**
	 * Builds parallel label and object arrays one longer than the view list, with slot 0 "None"
	 * mapped to null; views "Sales" and "Cost" give "None", "1: Sales" and "2: Cost".
	 */
	private void setViewList(JCChart chart)
	{
		// ******************************************
		//	Set list of views into views combo box
		// ******************************************

		List l = chart.getDataView();

		// With no view list, the combo keeps whatever items it had.
		if(l==null)
		{
			return ;
		}

		int i = 0;
		int vSize = l.size() + 1;
		//create Strings array of view names, the first one being "None"
		String [] viewString = new String[vSize];
		ChartDataView [] viewObjects = new ChartDataView [vSize];
		viewString[i] = "None";
		viewObjects[i] = null;
		i++;
		for(Iterator iterator = l.iterator();iterator.hasNext();)
		{
			ChartDataView arrayElt = (ChartDataView)iterator.next();
			viewString[i] = new String(i +": "+ arrayElt.getName());
			viewObjects[i] = arrayElt;
			i++;
		}
		viewCombo.setItems(viewString, viewObjects);
	}
}
