package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCChartEnumMappings;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The property editor for the "trigger" property.
 */
public class 
TriggerEditor extends BaseEditor
    implements ItemListener, ActionListener, FocusListener
{
    protected JComboBox norm_ch, shift_ch, ctrl_ch, alt_ch, meta_ch;
    protected JCheckBox allow_cb;
    protected String[]	action_names;
    protected int[]	action_vals;

    /*
     * Keep track of the position of the none action
     */
    protected int nonePosition=0;

    TriggerWrapper wrap = null;

    /*
     * ActionListener event handler
     */
    public void 
    actionPerformed(ActionEvent evt)
    {
	checkProperties(evt.getSource());
    }

    /* 
     * Check the component for a property change
     */
    public void 
    checkProperties(Object obj)
    {
	try { // don't take chances
	    if (obj == norm_ch) {
		// Each combo index maps through action_vals, which leaves out trigger value 3, so a combo
		// index is not the same as a trigger value.
		wrap.norm_action = action_vals[norm_ch.getSelectedIndex()];
		support.firePropertyChange("", null, null);
	    } else if (obj == shift_ch) {
		wrap.shift_action = action_vals[shift_ch.getSelectedIndex()];
		support.firePropertyChange("", null, null);
	    } else if (obj == ctrl_ch) {
		wrap.ctrl_action = action_vals[ctrl_ch.getSelectedIndex()];
		support.firePropertyChange("", null, null);
	    } else if (obj == alt_ch) {
		wrap.alt_action = action_vals[alt_ch.getSelectedIndex()];
		support.firePropertyChange("", null, null);
	    } else if (obj == meta_ch) {
		wrap.meta_action = action_vals[meta_ch.getSelectedIndex()];
		support.firePropertyChange("", null, null);
	    } else if (obj == allow_cb) {
		wrap.allow = allow_cb.isSelected();
		support.firePropertyChange("", null, null);
	    }
	} catch (Exception e) { ; }
    }

    /* 
     * FocusListener methods
     */
    public void 
    focusGained(FocusEvent evt)
    {
    }

    public void 
    focusLost(FocusEvent evt)
    {
	checkProperties(evt.getSource());
    }

    /*
     * Returns a String that the property is initialized from
     */
    public String 
    getAsText()
    {
	if (wrap != null)
	    return wrap.toString();
	return null;
    }

    /*
     * Return the value of the Wrapper as a String which can be used to
     * generate Java code that would create and initialize it.
     */
    public String 
    getJavaInitializationString() {
      return new StringBuffer( "new com.klg.jclass.chart.beans.TriggerWrapper(" )
	             .append( wrap ).append( ")" ).toString();
   }

   /* Provide a preferred size.  We'll just add 350 to the TriggerEditor's
    * height to make room for the subcomponents it contains. Also
    * set a minimum width of 300.
    */
    public Dimension 
    getPreferredSize()
    {
   	Dimension size = super.getPreferredSize();
   	size.width = Math.max(size.width, 300);
   	size.height += 350;
   	return size;
    }


    /*
     * Called to return this objects value
     * must be either primitive type or serializable
     */
    public Object 
    getValue()
    {
	return wrap;
    }

    /*
     * ItemListener event handler
     */
    public void 
    itemStateChanged(ItemEvent evt) 
    {
	Object obj = evt.getSource();
	// DESELECTED events from combo boxes are skipped, but the check box still goes through for
	// both states so that unchecking is recorded.
	if (obj instanceof JComboBox && evt.getStateChange() 
						== ItemEvent.DESELECTED) {
	    return;
	}
	checkProperties(obj);
    }

    /**
     * Generate the property panel for the TriggerEditor and
     * add all of the event listeners.
     */ 
    protected JPanel 
    makePropertyPanel()
    {
	JPanel tmp; 
	Container gb_pn;
	Container allow_pn;

	JLabel header1_lb, header2_lb, norm_lb, shift_lb, ctrl_lb, alt_lb, meta_lb;
	GridBagConstraints gbc;	// use the same gbc for all components
	String ctrl_s;
	String alt_s;
	String meta_s;


	tmp =  new JPanel();
	tmp.setBorder(BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key273")));
	tmp.setLayout(new BorderLayout());

	gb_pn = new JPanel();
	gb_pn.setLayout(new GridBagLayout());
	gbc = new GridBagConstraints();
	gbc.gridwidth = 2;
	gbc.gridx = GridBagConstraints.RELATIVE;
	gbc.gridy = 0;
	gbc.anchor = GridBagConstraints.CENTER;
	gbc.insets = new Insets(4, 4, 4, 4);

	norm_ch = new JComboBox();
	shift_ch = new JComboBox();
	ctrl_ch = new JComboBox();
	alt_ch = new JComboBox();
	meta_ch = new JComboBox();

	// action_vals must be filled before the loop below, because it reads action_names and
	// action_vals.
	setEnumArrays();
	for (int ii = 0; ii < action_names.length; ii++) {
	    // -1 marks the none action
	    if (action_vals[ii] == -1)
		nonePosition = ii;
	    norm_ch.addItem(action_names[ii]);
	    shift_ch.addItem(action_names[ii]);
	    ctrl_ch.addItem(action_names[ii]);
	    alt_ch.addItem(action_names[ii]);
	    meta_ch.addItem(action_names[ii]);
	}

	ctrl_s = JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key277");
	alt_s=JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key278");
	meta_s=JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key279");

	// column headers
	header1_lb = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key274"));
	header2_lb = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key275"));
	// norm
	norm_lb = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key215"));
	// shift
	shift_lb = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key276"));
	// ctrl
	ctrl_lb = new JLabel(ctrl_s);
	// alt
	alt_lb = new JLabel(alt_s);
	// meta
	meta_lb = new JLabel(meta_s);

	allow_pn = new JPanel();
	allow_cb = new JCheckBox(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key280"));

	gb_pn.add(header1_lb, gbc);
	gb_pn.add(header2_lb, gbc);
	// All rows share one gbc object; since add takes its own copy of the constraints, only gridy
	// needs to change between rows.
	gbc.gridy++;

	gb_pn.add(norm_lb, gbc);
	gb_pn.add(norm_ch, gbc);
	gbc.gridy++;

	gb_pn.add(shift_lb, gbc);
	gb_pn.add(shift_ch, gbc);
	gbc.gridy++;

	gb_pn.add(ctrl_lb, gbc);
	gb_pn.add(ctrl_ch, gbc);
	gbc.gridy++;

	gb_pn.add(alt_lb, gbc);
	gb_pn.add(alt_ch, gbc);
	gbc.gridy++;

	gb_pn.add(meta_lb, gbc);
	gb_pn.add(meta_ch, gbc);

	tmp.add("Center", gb_pn);

	allow_pn.setLayout(new GridBagLayout());
	gbc = new GridBagConstraints();
	gbc.gridwidth = 1;
	gbc.gridx = GridBagConstraints.RELATIVE;
	gbc.gridy = 0;
	gbc.anchor = GridBagConstraints.CENTER;
	gbc.insets = new Insets(4, 4, 4, 4);

	allow_pn.add(allow_cb, gbc);
	tmp.add("South", allow_pn);
	add("Center", tmp);

	// register for events
	norm_ch.addItemListener(this);
	shift_ch.addItemListener(this);
	ctrl_ch.addItemListener(this);
	alt_ch.addItemListener(this);
	meta_ch.addItemListener(this);
	allow_cb.addItemListener(this);

	return tmp;
    }

    /*
     * Initializes from the string
     */
    public void 
    setAsText(String str)
	throws IllegalArgumentException
    {
	Vector str_arr;

	str_arr = BeanTextParser.parse(str);
	// The text must contain exactly six fields: five action values followed by the allow flag.
	if (str_arr.size() != 6)
	    throw new IllegalArgumentException();
	Object val = null;
	try {
	    setValue( new TriggerWrapper(
		(String)str_arr.elementAt(0),
		(String)str_arr.elementAt(1),
		(String)str_arr.elementAt(2),
		(String)str_arr.elementAt(3),
		(String)str_arr.elementAt(4),
		Boolean.valueOf((String)str_arr.elementAt(5)).booleanValue()
	    ));
	    support.firePropertyChange("",null, null);
	} catch (Exception e) {
	    throw new IllegalArgumentException();
	}
    }

    /**
     * Set the enumeration arrays
     */
    protected void
    setEnumArrays()
    {
	// The arrays are one shorter than trigger_values on the assumption that exactly one entry
	// equals 3; if none does, writing the last entry overflows, and if several do, some slots stay
	// empty.
	action_names = new String[JCChartEnumMappings.trigger_values.length-1];
	action_vals = new int[JCChartEnumMappings.trigger_values.length-1];
	int k = 0;
	for (int ii=0; ii<JCChartEnumMappings.trigger_values.length; ii++) {
	    // leave out trigger value 3
	    if (JCChartEnumMappings.trigger_values[ii] != 3) {
		action_names[k] = JCChartEnumMappings.trigger_i18n_strings[ii];
		action_vals[k] = JCChartEnumMappings.trigger_values[ii];
		k++;
	    }
	}
    }

    /* Generate a wrapper from the specified object or
     * create one (TriggerWrapper()) if the Object's not valid
     */
    public void
    setValue(Object value)
    {
	if (value != null) {
	    try {
		wrap = (TriggerWrapper)value;
           } catch (ClassCastException e) { ; }
	}
	if (wrap == null)
	    wrap = new TriggerWrapper();
	switchValues();
    }

    /* updates the bean's properties to reflect the new Wrapper
     */
    protected void
    switchValues()
    {
	if (wrap == null)
	    return;
	 // Without a break, each combo goes to the last matching index; a value that is not listed,
	 // such as 3, leaves the combo where it was.
	 for (int ii = 0; ii < action_vals.length; ii++) {
	    if (wrap.norm_action == action_vals[ii]) {
		if (norm_ch.getSelectedIndex() != ii)
		    norm_ch.setSelectedIndex(ii);
	    }
	    if (wrap.shift_action == action_vals[ii]) {
		if (shift_ch.getSelectedIndex() != ii)
		    shift_ch.setSelectedIndex(ii);
	    }
	    if (wrap.ctrl_action == action_vals[ii]) {
		if (ctrl_ch.getSelectedIndex() != ii)
		    ctrl_ch.setSelectedIndex(ii);
	    }
	    if (wrap.alt_action == action_vals[ii]) {
		if (alt_ch.getSelectedIndex() != ii)
		    alt_ch.setSelectedIndex(ii);
	    }
	    if (wrap.meta_action == action_vals[ii]) {
		if (meta_ch.getSelectedIndex() != ii)
		    meta_ch.setSelectedIndex(ii);
	    }
	}

	// The check box is set only when its state differs, so no needless item event is fired.
	if (allow_cb.isSelected() != wrap.allow)
	    allow_cb.setSelected(wrap.allow);
    }
}
