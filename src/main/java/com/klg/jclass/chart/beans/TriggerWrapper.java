/*
 * Holds a chart's trigger actions for plain, Shift, Ctrl, Alt and Meta presses plus its
 * allow-user-changes flag, for editing as a single value. Actions are integers mapped to and from
 * names through the trigger tables in JCChartEnumMappings. setWrapperValues copies the chart's
 * current triggers into the fields, and setPropertyValues writes the fields back to the chart.
 * toString emits the five action names as quoted, comma-separated strings followed by the flag.
 * That order differs from the field declaration order but matches the constructor's parameter
 * order, so the text can be read back in.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.EventTrigger;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.util.JCTypeConverter;

import java.io.Serializable;

/**
 * @exclude
 * This class is used to hold a set of triggers and the allow user changes setting.
 */

public class TriggerWrapper implements Serializable {

	/**
	 * Copied to and from JCChart's allow-user-changes setting.
	 */
	public boolean allow;
	/**
	 * Each holds a trigger action code. -1 is used when a name does not map in the constructor and
	 * when the chart has no trigger for that modifier in setWrapperValues.
	 */
	public int norm_action, alt_action, ctrl_action, shift_action, meta_action;

	public TriggerWrapper() { }

	/**
	 * Compares all six fields and returns false for null or any other type.
	 */
	public boolean equals(Object o) {
		boolean ret= true;
		if (o instanceof TriggerWrapper) {
			TriggerWrapper t= (TriggerWrapper)o;
			if (t.norm_action != norm_action) ret= false;
			if (t.shift_action != shift_action) ret= false;
			if (t.ctrl_action != ctrl_action) ret= false;
			if (t.alt_action != alt_action) ret= false;
			if (t.meta_action != meta_action) ret= false;
			if (t.allow != allow) ret= false;
		} else {
			ret= false;
		}
		return ret;
	}

	/**
	 * Parameters are action names in the order normal, Shift, Ctrl, Alt, Meta, the same order
	 * toString writes. A name that is not in trigger_strings becomes -1 through the default
	 * argument of toEnum.
	 */
	public TriggerWrapper(String nm, String sft, String ctl, String alt, String mta, boolean a) {
		norm_action= JCTypeConverter.toEnum(nm, "Trigger", JCChartEnumMappings.trigger_strings,  //NON-NLS
			 JCChartEnumMappings.trigger_values, -1);
		shift_action= JCTypeConverter.toEnum(sft, "Trigger", JCChartEnumMappings.trigger_strings,  //NON-NLS
			JCChartEnumMappings.trigger_values, -1);
		ctrl_action= JCTypeConverter.toEnum(ctl, "Trigger", JCChartEnumMappings.trigger_strings,  //NON-NLS
			JCChartEnumMappings.trigger_values, -1);
		alt_action= JCTypeConverter.toEnum(alt, "Trigger", JCChartEnumMappings.trigger_strings,  //NON-NLS
			JCChartEnumMappings.trigger_values, -1);
		meta_action= JCTypeConverter.toEnum(mta, "Trigger", JCChartEnumMappings.trigger_strings,  //NON-NLS
			JCChartEnumMappings.trigger_values, -1);
		allow = a;
	}

	/**
	 * Each modifier mask is looked up on its own, and a field is applied only if the chart has a
	 * matching trigger. A missing trigger is skipped, not created. The allow flag is always
	 * written.
	 */
	public void setPropertyValues(JCChart ax) {
		EventTrigger et= null;
		if ((et= ax.findMatchingTrigger(0)) != null) {
			et.setAction(norm_action);
		}
		if ((et= ax.findMatchingTrigger(java.awt.event.InputEvent.SHIFT_MASK)) != null) {
			et.setAction(shift_action);
		}
		if ((et= ax.findMatchingTrigger(java.awt.event.InputEvent.CTRL_MASK)) != null) {
			et.setAction(ctrl_action);
		}
		if ((et= ax.findMatchingTrigger(java.awt.event.InputEvent.ALT_MASK)) != null) {
			et.setAction(alt_action);
		}
		if ((et= ax.findMatchingTrigger(java.awt.event.InputEvent.META_MASK)) != null) {
			et.setAction(meta_action);
		}
		ax.setAllowUserChanges(allow);
	}

	/**
	 * The inverse of setPropertyValues. A modifier with no matching trigger stores -1, so a later
	 * setPropertyValues on the same chart skips it again.
	 */
	public void setWrapperValues(JCChart ax) {
		EventTrigger et= null;
		if ((et= ax.findMatchingTrigger(0)) != null) {
			norm_action= et.getAction();
		} else {
			norm_action= -1;
		}
		if ((et= ax.findMatchingTrigger(
			java.awt.event.InputEvent.SHIFT_MASK)) != null) {
			shift_action= et.getAction();
		} else {
			shift_action= -1;
		}
		if ((et= ax.findMatchingTrigger(
			java.awt.event.InputEvent.CTRL_MASK)) != null) {
			ctrl_action= et.getAction();
		} else {
			ctrl_action= -1;
		}
		if ((et= ax.findMatchingTrigger(
			java.awt.event.InputEvent.ALT_MASK)) != null) {
			alt_action= et.getAction();
		} else {
			alt_action= -1;
		}
		if ((et= ax.findMatchingTrigger(
			java.awt.event.InputEvent.META_MASK)) != null) {
			meta_action= et.getAction();
		} else {
			meta_action= -1;
		}
		allow = ax.getAllowUserChanges();
	}

	/**
	 * The action names come from fromEnum over the same tables the constructor uses, so the
	 * constructor can parse this output back.
	 */
	public String toString() {
		String ret= "";   //NON-NLS
		ret+= "\""; //NON-NLS
		ret+= JCTypeConverter.fromEnum(norm_action, JCChartEnumMappings.trigger_strings,
		 JCChartEnumMappings.trigger_values);
		ret+= "\""; //NON-NLS
		ret+= ","; //NON-NLS
		ret+= "\""; //NON-NLS
		ret+= JCTypeConverter.fromEnum(shift_action, JCChartEnumMappings.trigger_strings,
		 JCChartEnumMappings.trigger_values);
		ret+= "\""; //NON-NLS
		ret+= ","; //NON-NLS
		ret+= "\""; //NON-NLS
		ret+= JCTypeConverter.fromEnum(ctrl_action, JCChartEnumMappings.trigger_strings,
		 JCChartEnumMappings.trigger_values);
		ret+= "\""; //NON-NLS
		ret+= ","; //NON-NLS
		ret+= "\""; //NON-NLS
		ret+= JCTypeConverter.fromEnum(alt_action, JCChartEnumMappings.trigger_strings,
		 JCChartEnumMappings.trigger_values);
		ret+= "\""; //NON-NLS
		ret+= ","; //NON-NLS
		ret+= "\""; //NON-NLS
		ret+= JCTypeConverter.fromEnum(meta_action, JCChartEnumMappings.trigger_strings,
		 JCChartEnumMappings.trigger_values);
		ret+= "\""; //NON-NLS
		ret+= ","; //NON-NLS
		// The flag is appended unquoted, as true or false.
		ret+= allow;
		return ret;
	}

}
