/*
 * Edits an AppearanceWrapper through a panel of two color pickers, a border picker and three check
 * boxes, and keeps the wrapper and the controls in step in both directions. makePropertyPanel
 * builds the controls and registers this object as their item or property-change listener. Those
 * events, and any action or focus events routed here, all end in checkProperties. It copies the
 * one changed control into wrap and fires a property change only when the value really differs.
 * setValue and setAsText go the other way: they install a wrapper and call switchValues to push
 * its values into the controls. The wrapper's thisobj code decides which controls are shown.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.beans.BorderEditorPanel;
import com.klg.jclass.beans.ColorEditorPanel;
import com.klg.jclass.util.swing.JCColumnLayout;
import com.klg.jclass.util.swing.JCSwingTypeConverter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * A property editor for the appearances of a JCChart object.
 */
@SuppressWarnings("serial")
public class AppearanceEditor extends BaseEditor implements
	ItemListener, ActionListener, FocusListener, PropertyChangeListener {

    /**
     * Color pickers for wrap.background and wrap.foreground. checkProperties tells them apart only
     * by comparing the event source with these references.
     */
    protected ColorEditorPanel backgroundEditor;
    protected ColorEditorPanel foregroundEditor;
    /**
     * Check boxes for wrap.visible, wrap.opaque and wrap.axisbounding. switchValues hides
     * whichever of them the current thisobj code does not use and leaves it checked.
     */
    protected JCheckBox visible_cb, opaque_cb, axisbounding_cb;
    /**
     * Works with Border objects, while wrap keeps the border as a string, so JCSwingTypeConverter
     * converts it in each direction.
     */
    protected BorderEditorPanel borderEditor;
    /**
     * Outer titled panel stored at the end of makePropertyPanel. switchValues rewrites its title
     * and touches every control, so the panel must be built before any value is set.
     */
    protected JPanel this_pn;
    
    // the value being edited; its thisobj decides which controls are shown
    AppearanceWrapper wrap = null;

    /*-------------------------------------------------------------------------------
            Administration methods
    -------------------------------------------------------------------------------*/

    /**
     * ActionListener
     * Stores the changed value of the source component.
     */
    public void actionPerformed(ActionEvent e) {
	// Only the source matters here; checkProperties works out which wrapper field it belongs to.
	checkProperties(e.getSource());
    }

    /**
     * Checks the given component for a change, stores the new value in the
     * wrapper and fires a property change if it differs.
     */
    public void checkProperties(Object src) {
	// A source that matches no control falls through and changes nothing. Each branch compares
	// before writing, so an event that merely echoes a value already in wrap fires nothing. The
	// change event carries an empty name and null values, so listeners learn the new state only by
	// calling getValue.
	try {
	    if (src == visible_cb) {
		if (wrap.visible != visible_cb.isSelected()) {
		    wrap.visible = visible_cb.isSelected();
		    support.firePropertyChange("", null, null); 
		}
	    } else if (src == opaque_cb) {
		if (wrap.opaque != opaque_cb.isSelected()) {
		    wrap.opaque = opaque_cb.isSelected();
		    support.firePropertyChange("", null, null); 
		}
	    } else if (src == axisbounding_cb) {
		// A disabled axis-bounding box is never copied, so its state cannot alter
		// wrap.axisbounding.
		if (axisbounding_cb.isEnabled() && 
		    wrap.axisbounding != axisbounding_cb.isSelected()) {
		    wrap.axisbounding = axisbounding_cb.isSelected();
		    support.firePropertyChange("", null, null); 
		}
	    } else if (src == backgroundEditor) {
		// A null color from the picker throws on equals; the catch below prints the exception and
		// wrap keeps its old color.
		Color tmp = (Color) backgroundEditor.getValue();
		if (!tmp.equals(wrap.background)) {
		    wrap.background = tmp;
		    support.firePropertyChange("", null, null); 
		}
	    } else if (src == foregroundEditor) {
		Color tmp = (Color) foregroundEditor.getValue();
		if (!tmp.equals(wrap.foreground)) {
		    wrap.foreground = tmp;
		    support.firePropertyChange("", null, null); 
		}
	    } else if (src == borderEditor) {
		// The border is compared in its string form, so two Border objects that convert to the
		// same text count as no change.
		String tmp = JCSwingTypeConverter.fromBorder((Border) borderEditor.getValue(), null);
		if (!tmp.equals(wrap.border)) {
		    wrap.border = tmp;
		    support.firePropertyChange("", null, null); 
		}
	    }

	} catch (Exception ex) {
	    // Failures are printed and swallowed, so no exception reaches the Swing code that invoked
	    // the listener.
	    ex.printStackTrace();
	}
    }

    /**
     * FocusListener
     */
    public void focusLost(FocusEvent e) {
	// Losing focus is treated as committing that control's current value.
	checkProperties(e.getSource());
    }

    public void focusGained(FocusEvent e) {}
    
    /**
     * Gets the properties as a string
     */
    public String getAsText() {
	// Returns null before any value is set. Otherwise it returns the six comma-separated fields of
	// AppearanceWrapper.toString, the same layout setAsText parses back.
	if (wrap != null) {
	    return wrap.toString();
	}
	return null;
    }

    /**
     * Returns Java code that creates a wrapper with the current values.
     */
    public String getJavaInitializationString() {
	// The wrapper's toString already lists the six constructor arguments in order (quoted colors,
	// three flags and quoted border mixed as the constructor expects), so wrapping it yields a
	// call to the six-argument constructor.
	return new StringBuffer("new com.klg.jclass.chart.beans.AppearanceWrapper(").append(wrap).append(")").toString();
    }

    /**
     * @see java.awt.Component#getPreferredSize
     */
    public Dimension getPreferredSize() {
	// Width is raised to at least 400 and height always grows by 450. For example, a base size of
	// 300 by 120 becomes 400 by 570.
	Dimension d = super.getPreferredSize();

	d.width = (int) Math.max(d.width, 400);
	d.height += 450;
	return d;
    }    

    public Object getValue() {
	return wrap;
    }

    /**
     * ItemListener
     */
    public void itemStateChanged(ItemEvent e) {
	// A combo box reports one selection change as a DESELECTED event followed by a SELECTED one;
	// dropping the first means each choice is checked once. Check-box events of both kinds pass,
	// because unchecking is itself a change.
	Object source = e.getSource();
	if (source instanceof JComboBox &&
	    e.getStateChange() == ItemEvent.DESELECTED) {
	    return;
	}
	checkProperties(source);
    }


    /**
     * method for creating the property panel for inside the Tabbed pane
     */
    protected JPanel makePropertyPanel() {			 

	// This local panel shadows the field until the end of the method, where it is stored for
	// switchValues.
	JPanel this_pn = new JPanel();
	this_pn.setBorder(BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key184")));
	this_pn.setLayout(new JCColumnLayout(0));

	// -	PANEL COLOR			     
	backgroundEditor = new ColorEditorPanel();
	foregroundEditor = new ColorEditorPanel();


	JPanel tmp_pn = new JPanel();
	// Two-row grid that stacks the background section above the foreground section.
	tmp_pn.setLayout(new GridLayout(2,1));
	JPanel color_pn_bg = new JPanel();
	color_pn_bg.setBorder(
	    BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key185")));
	color_pn_bg.setLayout(new GridBagLayout());
	GridBagConstraints gridbagConstraints = new GridBagConstraints();
	gridbagConstraints.gridwidth = 2;
	gridbagConstraints.gridx = GridBagConstraints.RELATIVE;
	gridbagConstraints.gridy = 0;
	gridbagConstraints.anchor = GridBagConstraints.WEST;
	gridbagConstraints.insets = new Insets(4,4,4,4);
	color_pn_bg.add(backgroundEditor,gridbagConstraints);
	// Foreground
	JPanel color_pn_fg = new JPanel();
	color_pn_fg.setBorder(
	    BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key187")));
	color_pn_fg.setLayout(new GridBagLayout());
	GridBagConstraints gridbagConstraints1 = new GridBagConstraints();
	gridbagConstraints1.gridwidth = 2;
	gridbagConstraints1.gridx = GridBagConstraints.RELATIVE;
	gridbagConstraints1.gridy = 0;
	gridbagConstraints1.anchor = GridBagConstraints.WEST;
	gridbagConstraints1.insets = new Insets(4,4,4,4);
	color_pn_fg.add(foregroundEditor,gridbagConstraints1);

	tmp_pn.add(color_pn_bg);
	tmp_pn.add(color_pn_fg);
	this_pn.add(tmp_pn);

	// -	PANEL BORDER
	borderEditor = new BorderEditorPanel();
	borderEditor.setBorder(
	    BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key188")));
	this_pn.add(borderEditor);
			   

	// -	PANEL MISC
	JPanel misc_pn = new JPanel();
	visible_cb = new JCheckBox(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key191"));
	opaque_cb = new JCheckBox(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key299"));
	axisbounding_cb = new JCheckBox(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key192"));
	misc_pn.setLayout(new GridBagLayout());
	GridBagConstraints misc_predicate = new GridBagConstraints();
	misc_predicate.gridwidth = 1;
	misc_predicate.gridx = GridBagConstraints.RELATIVE;
	misc_predicate.gridy = 0;
	misc_predicate.anchor = GridBagConstraints.WEST;
	misc_predicate.insets = new Insets(4,4,4,4);
	misc_pn.add(visible_cb, misc_predicate);
	// Incrementing gridy puts each check box on its own row, all anchored to the left.
	misc_predicate.gridy++;
	misc_pn.add(opaque_cb, misc_predicate);
	misc_predicate.gridy++;
	misc_pn.add(axisbounding_cb, misc_predicate);
	this_pn.add(misc_pn);

	add("Center", this_pn);

	// Add listeners
	visible_cb.addItemListener(this);
	opaque_cb.addItemListener(this);
	axisbounding_cb.addItemListener(this);
	
	// misc changes in our own components
	backgroundEditor.addPropertyChangeListener(this);
	foregroundEditor.addPropertyChangeListener(this);
	borderEditor.addPropertyChangeListener(this);
			   
	// Stored only now, after every control exists, so switchValues never sees a half-built panel.
	this.this_pn = this_pn;
	return this_pn;
    }

    /**
     * PropertyChangeListener (from Color/Border editors)
     */
    public void propertyChange(PropertyChangeEvent e) {
	checkProperties(e.getSource());
    }

    /**
     * Sets the properties as a string
     */
    public void setAsText(String val) throws IllegalArgumentException {
	// The text must split into exactly six fields in toString order: background, foreground,
	// visible, opaque, border, axisbounding. Any other count is rejected before values are read.
	Vector args = BeanTextParser.parse(val);
	if (args.size() != 6) {
	    throw new IllegalArgumentException();
	}
	AppearanceWrapper wrap = null;
	try {
	    // Boolean.valueOf yields true only for the text true in any letter case, so other flag
	    // text becomes false rather than an error. The new wrapper has thisobj -1 and an empty
	    // prefix, which replaces whatever code the previous value held.
	    wrap = new AppearanceWrapper(
		    ((String) args.elementAt(0)), /* bg */
		    ((String) args.elementAt(1)), /* fg */
		    ((Boolean) Boolean.valueOf((String) args.elementAt(2))).booleanValue(),
		    ((Boolean) Boolean.valueOf((String) args.elementAt(3))).booleanValue(),
		    ((String) args.elementAt(4)),  /* border */
		    ((Boolean) Boolean.valueOf((String) args.elementAt(5))).booleanValue()
	    );
	    
	    // setValue refreshes the controls before listeners hear of the change.
	    this.setValue(wrap);
	    support.firePropertyChange("", null, null);
	} catch (Exception ex) {
	    // Any exception thrown while building or applying the wrapper surfaces as
	    // IllegalArgumentException, which PropertyEditor callers expect for text they cannot use.
	    throw new IllegalArgumentException();
	}
    }

    /*-------------------------------------------------------------------------------
            New BaseEditor methods which must be defined for each editor.
    -------------------------------------------------------------------------------*/
    /**
     * If the subclass is using enumerated types, those types are set here.
     */
    protected void setEnumArrays() {}

    /**
     * Sets the value being edited and updates the controls.
     */
    public void setValue(Object value) {
	// A null argument keeps the current wrapper, and a value of another type is ignored in the
	// same way. A default wrapper, with thisobj 0 and null colors and border, is created only when
	// no wrapper exists yet.
	if (value != null) {
	    try {
		wrap = (AppearanceWrapper) value;
	    } catch (ClassCastException ex) {
		// values of other types are ignored
	    }
	}
	if (wrap == null) {
	    wrap = new AppearanceWrapper();
	}
	// Requires makePropertyPanel to have run, since switchValues reads this_pn and every control.
	switchValues();
    }

    /**
     * Tell BaseEditor that the current value has been set, update our controls.
     */
    protected void switchValues() {
	// Never null when reached from setValue; the check guards direct calls made before any value
	// exists.
	if (wrap == null) {
	    return;
	}

	// Only a titled border is retitled, as the prefix, one space, then the Key184 base title from
	// the bundle.
	Border title_bdr = this_pn.getBorder();
	if (title_bdr instanceof TitledBorder) {
	    ((TitledBorder)title_bdr).setTitle(
		new StringBuffer(String.valueOf(wrap.prefix)).append(" ")
		.append(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key184")).toString());
	}

	// make sure visibility is on for things we have to see
	if (wrap.thisobj == 0 || wrap.thisobj == -1) {
	    if (visible_cb.isSelected() != wrap.visible) {
		visible_cb.setSelected(((Boolean)wrap.visible).booleanValue());
	    }
	    visible_cb.setVisible(true);
	} else {
	    if (!visible_cb.isSelected()) {
		visible_cb.setSelected(true);
	    }
	    visible_cb.setVisible(false);
	}

	// hide the irrelevant components
	if (wrap.thisobj == 1) {
	    borderEditor.setVisible(false);
	    axisbounding_cb.setVisible(true);
	    if (axisbounding_cb.isSelected() != wrap.axisbounding) {
		axisbounding_cb.setSelected(((Boolean)wrap.axisbounding).booleanValue());
	    }
	    if (!opaque_cb.isSelected()) {
		opaque_cb.setSelected(true);
	    }
	    opaque_cb.setVisible(false);
	} else {
	    borderEditor.setVisible(true);
	    // The stored border string is turned back into a Border object for the picker.
	    borderEditor.setValue(JCSwingTypeConverter.toBorder(wrap.border));
	    if (opaque_cb.isSelected() != wrap.opaque) {
		opaque_cb.setSelected(((Boolean)wrap.opaque).booleanValue());
	    }
	    opaque_cb.setVisible(true);

	    if (!axisbounding_cb.isSelected()) {
		axisbounding_cb.setSelected(true);
	    }
	    axisbounding_cb.setVisible(false);
	}
	// Colors are pushed for every thisobj code, since both pickers stay visible in all layouts.
	backgroundEditor.setValue(wrap.background);
	foregroundEditor.setValue(wrap.foreground);
    }
    
}
