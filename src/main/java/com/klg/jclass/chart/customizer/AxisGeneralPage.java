/*
 * Binds five editors to one JCAxis: init builds a labelled row for each, setObject copies the
 * axis's current values into the editors, and propertyChanged writes each edited value back to the
 * axis. init must run before setObject, because setObject fills the editors that init creates.
 * Edits that arrive before an axis has been set are dropped.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCAxis;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * Property page for the general settings of an axis: visibility, whether users may edit it,
 * logarithmic scale, reversed direction and the length of its ticks.
 */
public class AxisGeneralPage extends JPropertyPage
{
	/**
	 * propertyChanged compares its source with these fields by identity to tell which setting
	 * changed.
	 */
	private JBooleanEditor visibleCheck, editableCheck, logCheck, reversedCheck;
	private JIntegerEditor tickLength;
	/**
	 * Null until setObject receives a JCAxis; getObject returns it as it stands.
	 */
	private JCAxis target = null;

	public Object getObject()
	{
		return target;
	}

	public static String getPageName()
	{
		return "AxisGeneralPage";
	}

	public static String getPageTitle()
	{
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key223");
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
		// A label is added without constraints and takes the layout's defaults, while REMAINDER on
		// the editor after it closes the row, so each label and editor pair forms one row.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.insets = new Insets(5, 10, 5, 10);
		gc.weightx = 1.0;

		visibleCheck = addCheck(gb, gc, "com.klg.jclass.chart.customizer.Key27");
		editableCheck = addCheck(gb, gc, "com.klg.jclass.chart.customizer.Key224");
		logCheck = addCheck(gb, gc, "com.klg.jclass.chart.customizer.Key225");
		reversedCheck = addCheck(gb, gc, "com.klg.jclass.chart.customizer.Key226");

		add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key227")+":"));
		tickLength = new JIntegerEditor();
		tickLength.addPropertyChangeListener(this);
		gb.setConstraints(tickLength, gc);
		add(tickLength);
	}

	/** Adds a labelled check box as one row of the page. */
	private JBooleanEditor addCheck(GridBagLayout gb, GridBagConstraints gc, String key)
	{
		add(new JLabel(JCustomizerBundle.string(key)+":"));
		JBooleanEditor check = new JBooleanEditor("");
		// Registering the page as listener is what routes this check box's edits to
		// propertyChanged.
		check.addPropertyChangeListener(this);
		gb.setConstraints(check, gc);
		add(check);
		return check;
	}

	public void propertyChanged(Object c, Object value)
	{
		// Nothing is written back until setObject has supplied an axis.
		if (target == null || value == null)
			return;

		// The tick length editor is the only one that yields an Integer, so every other source is
		// treated as a check box and its value is cast to Boolean.
		if (c == tickLength)
			target.setTickLength(((Integer)value).intValue());
		else
		{
			boolean b = ((Boolean)value).booleanValue();
			if (c == visibleCheck)
				target.setVisible(b);
			else if (c == editableCheck)
				target.setEditable(b);
			else if (c == logCheck)
				target.setLogarithmic(b);
			else if (c == reversedCheck)
				target.setReversed(b);
		}
	}

	/**
	 * Only a JCAxis is taken; anything else keeps the previous axis.
	 */
	public void setObject(Object obj)
	{
		// A non-axis object is ignored, and the editors keep showing the previous axis.
		if (!(obj instanceof JCAxis))
			return;
		target = (JCAxis)obj;
		visibleCheck.setValue(new Boolean(target.isVisible()));
		editableCheck.setValue(new Boolean(target.isEditable()));
		logCheck.setValue(new Boolean(target.isLogarithmic()));
		reversedCheck.setValue(new Boolean(target.isReversed()));
		tickLength.setValue(new Integer(target.getTickLength()));
	}
}
