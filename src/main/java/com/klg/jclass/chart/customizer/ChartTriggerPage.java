package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.EventTrigger;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartEnumMappings;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * Property page for the event triggers of a JCChart: one action choice per modifier key
 * combination (none, Ctrl, Shift, Alt, Meta). Choosing an action sets the chart's trigger with
 * those modifiers, adding one when the chart has none (no trigger is added for "None").
 */
public class ChartTriggerPage extends JPropertyPage
{
	/** One editor per entry of JCChartEnumMappings.eventMod_values. */
	private JEnumEditor[] actionCombos;
	private JCChart chart = null;

	public Object getObject()
	{
		return chart;
	}

	public static String getPageName()
	{
		return "ChartTriggerPage";
	}

	public static String getPageTitle()
	{
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key196");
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
		gc.insets = new Insets(5, 10, 5, 10);
		gc.weightx = 1.0;

		// Index i links the combo, eventMod_values[i] and eventMod_i18n_strings[i], so these
		// arrays must stay the same length.
		actionCombos = new JEnumEditor[JCChartEnumMappings.eventMod_values.length];
		for (int i = 0; i < actionCombos.length; i++)
		{
			add(new JLabel(JCChartEnumMappings.eventMod_i18n_strings[i]+":"));
			actionCombos[i] = new JEnumEditor(JCChartEnumMappings.trigger_i18n_strings, JCChartEnumMappings.trigger_values);
			actionCombos[i].addPropertyChangeListener(this);
			gb.setConstraints(actionCombos[i], gc);
			add(actionCombos[i]);
		}
	}

	public void propertyChanged(Object c, Object value)
	{
		if (chart == null || !(value instanceof Integer))
			return;

		for (int i = 0; i < actionCombos.length; i++)
		{
			// Only the combo that changed is acted on.
			if (c != actionCombos[i])
				continue;
			int modifiers = JCChartEnumMappings.eventMod_values[i];
			int action = ((Integer)value).intValue();
			EventTrigger t = chart.findMatchingTrigger(modifiers);
			if (t == null)
			{
				// Action -1 is the "None" shown for a missing trigger, so no trigger is created
				// for it. An existing trigger is still set to -1.
				if (action == -1)
					return;
				t = chart.addTrigger();
				// A new trigger gets the modifiers first, so a later findMatchingTrigger finds it.
				t.setModifiers(modifiers);
			}
			t.setAction(action);
		}
	}

	/**
	 * Only a JCChart is taken; a modifier combination without a trigger shows no action.
	 */
	public void setObject(Object c)
	{
		if (!(c instanceof JCChart))
			return;
		chart = (JCChart)c;
		for (int i = 0; i < actionCombos.length; i++)
		{
			EventTrigger t = chart.findMatchingTrigger(JCChartEnumMappings.eventMod_values[i]);
			// -1 stands for a combination without a trigger.
			actionCombos[i].setValue(new Integer(t == null ? -1 : t.getAction()));
		}
	}
}
