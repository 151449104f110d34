/*
 * Lets a user edit a JCChart's two general flags. init builds one check-box editor per flag and
 * registers the page as a listener on each. setObject loads the chosen chart's flags into the
 * editors, and propertyChanged writes each edit back to that chart. init must run before
 * setObject, because the editors are created in init and are null until then. Edits that arrive
 * before any chart is set are dropped.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChart;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * Property page for the general settings of a JCChart: whether users may change the chart
 * interactively, and whether its updates are batched.
 */
public class ChartGeneralPage extends JPropertyPage
{
	private JBooleanEditor userChangesCheck, batchedCheck;
	private JCChart chart = null;

	public Object getObject()
	{
		return chart;
	}

	public static String getPageName()
	{
		return "ChartGeneralPage";
	}

	public static String getPageTitle()
	{
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key193");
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
		// REMAINDER ends the row after each editor, so every label and its editor share one row.
		// The labels keep the layout's default constraints, since setConstraints is only called
		// for the editors.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.insets = new Insets(10, 10, 5, 10);
		gc.weightx = 1.0;

		add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key194")+":"));
		userChangesCheck = new JBooleanEditor("");
		userChangesCheck.addPropertyChangeListener(this);
		gb.setConstraints(userChangesCheck, gc);
		add(userChangesCheck);

		add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key195")+":"));
		batchedCheck = new JBooleanEditor("");
		batchedCheck.addPropertyChangeListener(this);
		gb.setConstraints(batchedCheck, gc);
		add(batchedCheck);
	}

	public void propertyChanged(Object c, Object value)
	{
		// Only Boolean values are acted on, so a null or any other type coming from an editor is
		// ignored rather than cast.
		if (chart == null || !(value instanceof Boolean))
			return;

		boolean b = ((Boolean)value).booleanValue();
		// The source is matched by identity against the two editors. An event from any other
		// component changes nothing.
		if (c == userChangesCheck)
			chart.setAllowUserChanges(b);
		else if (c == batchedCheck)
			chart.setBatched(b);
	}

	/**
	 * Only a JCChart is taken; anything else keeps the previous chart.
	 */
	public void setObject(Object c)
	{
		if (c instanceof JCChart)
		{
			chart = (JCChart)c;
			userChangesCheck.setValue(new Boolean(chart.getAllowUserChanges()));
			batchedCheck.setValue(new Boolean(chart.isBatched()));
		}
	}
}
