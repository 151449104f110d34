package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.util.legend.JCLegendEnumMappings;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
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
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * package wide class for editing the titles of axes
 */
public class AxisTitleEditor 
extends RadioEditor
implements ItemListener, ActionListener, FocusListener
{
	protected JTextField text_tf;
	protected JComboBox rotation_ch;
	protected JComboBox placement_ch;
	protected JComboBox fname_ch;
	/**
	 * Holds only the font family names without a '.' in them. The combo index selects the name
	 * from this array.
	 */
	private String [] fname_vals;
	protected JComboBox fstyle_ch;
	private static final String [] fstyle_names = { "plain", "bold", "italic", "bold+italic" };
	/**
	 * This array is index-aligned with fstyle_names. The style combo's selected index picks the
	 * Font style constant.
	 */
	private static final int [] fstyle_vals = { Font.PLAIN, Font.BOLD, Font.ITALIC, Font.BOLD | Font.ITALIC };
	protected JComboBox fsize_ch;
	/**
	 * A title font whose size is not in this list leaves the size combo unchanged in switchValues.
	 */
	private static final int [] fsize_vals = { 3, 5, 8, 10, 12, 14, 18, 24, 28, 30, 32, 36, 48 };
	
	protected String [] rotation_names;
	protected int [] rotation_vals;
	protected String [] placement_names;
	protected int [] placement_vals;
	
	/**
	 * Stays null until setValue runs. Until then, checkProperties fails inside its try and drops
	 * the edit.
	 */
	AxisTitleWrapper wrap = null;
	
/**
 * AxisTitleEditor constructor comment.
 */
public AxisTitleEditor ()
{
	super (MultiChart.AXIS_RADIO_TITLE, MultiChart.AXIS_RADIO_NAMES);
}

/** 
 * Invoked when an action occurs. 
 *
 * @param e the action event
 */
public void actionPerformed (ActionEvent e)
{
    checkProperties (e.getSource ());
}

/**
 * copies the value of the changed component into the wrapper
 */
public void checkProperties (Object source)
{
// Any exception is swallowed, so the edit is silently lost. This covers a null wrap, or an index
// of -1 from a combo with no selection.
try {
	// dispatch on the component that changed
	if (source == text_tf)
	{
		wrap.text[radioSel] = text_tf.getText();
		// With old and new both null, PropertyChangeSupport always fires, which forces listeners
		// to re-read the value.
		support.firePropertyChange ("", null, null);
	}
	else if (source == rotation_ch)
	{
		wrap.rotation[radioSel] = rotation_vals[rotation_ch.getSelectedIndex()];
		support.firePropertyChange ("", null, null);
	}
	else if (source == placement_ch)
	{
		int sel = placement_ch.getSelectedIndex ();
		// An index past placement_vals is the trailing default item added in makePropertyPanel.
		if (sel >= placement_vals.length)
		{
			if (!wrap.placement_isdef[radioSel])
			{
				wrap.placement_isdef[radioSel] = true;
				support.firePropertyChange ("", null, null);
			}
		}
		else
		{
			if (wrap.placement[radioSel] != placement_vals[sel])
			{
				wrap.placement[radioSel] = placement_vals[sel];
				wrap.placement_isdef[radioSel] = false;
				support.firePropertyChange ("", null, null);
			}
		}
	}
	else if (source == fname_ch || source == fstyle_ch || source == fsize_ch)
	{
		// Only the attribute of the changed combo is applied to the stored font. Without a
		// stored font, it is built from all three combos.
		Font old = wrap.font[radioSel];
		if (old == null)
			wrap.font[radioSel] = new Font 
			(
				fname_vals[fname_ch.getSelectedIndex()], 
				fstyle_vals[fstyle_ch.getSelectedIndex()], 
				fsize_vals[fsize_ch.getSelectedIndex()]
		 	);
		else if (source == fname_ch)
			wrap.font[radioSel] = new Font (fname_vals[fname_ch.getSelectedIndex()], old.getStyle (), old.getSize ());
		else if (source == fstyle_ch)
			wrap.font[radioSel] = old.deriveFont (fstyle_vals[fstyle_ch.getSelectedIndex()]);
		else
			wrap.font[radioSel] = old.deriveFont ((float) fsize_vals[fsize_ch.getSelectedIndex()]);
		support.firePropertyChange ("", null, null);			
	}
}
catch (Exception e)  {}
}

public void focusGained (FocusEvent e) { /* NOT USED */ }

/**
 * This is called when a component loses the focus
 */
public void focusLost (FocusEvent e) { checkProperties (e.getSource ()); }

/**
 * Returns the value in text format
 */
public String getAsText () { return ((wrap != null) ? wrap.toString () : null); }

/**
 * return the java.klg... command for editor
 */
public String getJavaInitializationString ()
{
	// The wrapper's toString supplies the constructor arguments, so its output order must match
	// the four-string constructor.
	return "new com.klg.jclass.chart.beans.AxisTitleWrapper(" + wrap + ")";
}

/**
 * @returns the preferred size for editor.
 */
public java.awt.Dimension getPreferredSize ()
{
    Dimension dim = super.getPreferredSize ();
    // The width is at least 500, and 250 is added to the height for the property panel.
    dim.width = Math.max (dim.width, 500);
    dim.height += 250;
    return dim;
}

/**
 * Returns the actual value of this property
 */
public Object getValue () { return wrap; }

/**
 * Invoked when an item has been selected or deselected.
 * The code written for this method performs the operations
 * that need to occur when an item is selected (or deselected).
 */
public void itemStateChanged (ItemEvent e)
{
	super.itemStateChanged (e);
	// instance is a combobox
	Object source = null;
	if ((source = e.getSource ()) instanceof JComboBox)
	{
		// change instance is not "deselect"
		if (e.getStateChange () != ItemEvent.DESELECTED)
		{
			checkProperties (source);
		}
	}
}

/**
 * builds the panel with the title text, rotation, placement and font controls
 */
protected JPanel makePropertyPanel ()
{
	JPanel do_panel = new JPanel ();
	do_panel.setBorder (BorderFactory.createTitledBorder (JCChartBeanBundle.string ("com.klg.jclass.chart.beans.Key249")));
	do_panel.setLayout (new GridLayout (2, 1));
	JPanel fnt_panel = new JPanel ();
	fnt_panel.setBorder (BorderFactory.createTitledBorder (JCChartBeanBundle.string ("com.klg.jclass.chart.beans.Key196")));
	fnt_panel.setLayout (new GridBagLayout ());
	GridBagConstraints gbc_fnt = new GridBagConstraints ();
	gbc_fnt.gridwidth = 6;
	gbc_fnt.gridx = GridBagConstraints.RELATIVE;
    gbc_fnt.gridy = 0;
    gbc_fnt.anchor = GridBagConstraints.WEST;
    gbc_fnt.insets = new Insets (4, 4, 4, 4);
	JPanel hor_panel = new JPanel ();
	JPanel sub_panel = new JPanel ();
	JPanel sub1_panel = new JPanel ();
	hor_panel.setLayout (new GridLayout (2, 1));
	sub_panel.setLayout (new GridBagLayout ());
	GridBagConstraints gbc_sub = new GridBagConstraints ();
	gbc_sub.gridwidth = 2;
	gbc_sub.gridx = GridBagConstraints.RELATIVE;
    gbc_sub.gridy = 0;
    gbc_sub.anchor = GridBagConstraints.WEST;
    gbc_sub.insets = new Insets (4, 4, 4, 4);
	sub1_panel.setLayout (new GridBagLayout ());
	GridBagConstraints gbc_sub1 = new GridBagConstraints ();
	gbc_sub1.gridwidth = 4;
	gbc_sub1.gridx = GridBagConstraints.RELATIVE;
    gbc_sub1.gridy = 0;
    gbc_sub1.anchor = GridBagConstraints.WEST;
    gbc_sub1.insets = new Insets (4, 4, 4, 4);

	fname_ch = new JComboBox ();
	fstyle_ch = new JComboBox ();
	fsize_ch = new JComboBox ();
	rotation_ch = new JComboBox ();
	placement_ch = new JComboBox ();

	int count = 0;

	// get the available fontnames from the graphicsenv
    String [] names = GraphicsEnvironment.getLocalGraphicsEnvironment().
        								getAvailableFontFamilyNames(); 
    // this will filter out unwanted font names
	for(int i = 0; i < names.length; i++)
        if (names[i].indexOf ('.') < 0) count++; 
	
    // The first pass counts the accepted names so the array can be sized exactly. The second pass
    // fills it with the same filter.
    fname_vals = new String [count];
    
    count = 0;
    for(int i = 0; i < names.length; i++)
    	if (names[i].indexOf ('.') < 0)
        	fname_vals[count++] = new String (names[i]);

    // This must run before the rotation and placement combos are filled, because they read
    // rotation_names and placement_names.
    setEnumArrays ();
	
	// add all items into combo boxes
	for (int i = 0; i < fname_vals.length; i++)
		fname_ch.addItem (fname_vals[i]);
		
	for (int i = 0; i < fstyle_names.length; i++)
		fstyle_ch.addItem (fstyle_names[i]);
		
	for (int i = 0; i < fsize_vals.length; i++)
		fsize_ch.addItem (String.valueOf (fsize_vals[i]));
		
	for (int i = 0; i < rotation_names.length; i++)
		rotation_ch.addItem (rotation_names[i]);

	for (int i = 0; i < placement_names.length; i++)
		placement_ch.addItem (placement_names[i]);
	// Its index equals placement_vals.length, which checkProperties treats as "use default
	// placement".
	placement_ch.addItem (JCChartBeanBundle.string ("com.klg.jclass.chart.beans.Key219"));

	JLabel text_lb   = new JLabel (JCChartBeanBundle.string ("com.klg.jclass.chart.beans.Key250"));
	JLabel fname_lb  = new JLabel (JCChartBeanBundle.string ("com.klg.jclass.chart.beans.Key197"));
	JLabel fsize_lb  = new JLabel (JCChartBeanBundle.string ("com.klg.jclass.chart.beans.Key199"));
	JLabel fstyle_lb = new JLabel (JCChartBeanBundle.string ("com.klg.jclass.chart.beans.Key198"));
	JLabel anchor_lb = new JLabel (JCChartBeanBundle.string ("com.klg.jclass.chart.beans.Key222"));
	JLabel rotate_lb = new JLabel (JCChartBeanBundle.string ("com.klg.jclass.chart.beans.Key201"));
	
	// fill fields with values
	text_tf 		= new JTextField (30);

	// add all components to their respective panels	
	fnt_panel.add (fname_lb, gbc_fnt);
	fnt_panel.add (fname_ch, gbc_fnt);
	fnt_panel.add (fstyle_lb, gbc_fnt);
	fnt_panel.add (fstyle_ch, gbc_fnt);
	fnt_panel.add (fsize_lb, gbc_fnt);
	fnt_panel.add (fsize_ch, gbc_fnt);
	
	sub_panel.add (text_lb, gbc_sub);
	sub_panel.add (text_tf, gbc_sub);

	sub1_panel.add (rotate_lb, gbc_sub1);
	sub1_panel.add (rotation_ch, gbc_sub1);
	sub1_panel.add (anchor_lb, gbc_sub1);
	sub1_panel.add (placement_ch, gbc_sub1);

    // add sub panels to big panel
	hor_panel.add (sub_panel);
	hor_panel.add (sub1_panel);
	do_panel.add (hor_panel);
	do_panel.add (fnt_panel);

	// register components
	add ("Center", do_panel);
	// Listeners are attached only after every combo is filled. Adding the first item to an empty
	// combo selects it and fires an ItemEvent that would otherwise reach checkProperties.
	text_tf.addActionListener (this);
	text_tf.addFocusListener (this);
	fname_ch.addItemListener (this);
	fstyle_ch.addItemListener (this);
	fsize_ch.addItemListener (this);
	rotation_ch.addItemListener (this);
	placement_ch.addItemListener (this);

	return do_panel;
}

/**
 * Sets the property value to text
 */
public void setAsText (java.lang.String text)
throws java.lang.IllegalArgumentException
{
Vector vec = BeanTextParser.parse (text);
// Four fields are expected, in the order text, rotation, placement, font, as the four-string
// AxisTitleWrapper constructor takes them.
if (vec.size () != 4) throw new IllegalArgumentException ();
Object newValue = null;
try
{
	newValue = new AxisTitleWrapper ((String)vec.elementAt (0), (String)vec.elementAt (1), (String)vec.elementAt (2), (String)vec.elementAt (3));
	setValue (newValue);
	support.firePropertyChange ("", null, null);
}
catch (Exception e) { throw new IllegalArgumentException (); }
}

/**
 * Sets the property enum arrays in this method
 */
protected void setEnumArrays ()
{
	rotation_names = JCChartEnumMappings.rotation_i18n_strings;
	rotation_vals = JCChartEnumMappings.rotation_values;
	
	placement_names = JCLegendEnumMappings.anchor_i18n_strings;
	placement_vals = JCLegendEnumMappings.anchor_values;
}

/**
 * sets the value of this of this property and also copies it to the afore
 * mentioned values.
 *
 * @param newValue  the new property value
 */
public void setValue (Object newValue)
{
	// A non-wrapper value is ignored and the previous wrap is kept. If there is none, an empty
	// wrapper with one row per radio is created.
	if (newValue != null)
	try
	{
		wrap =  (AxisTitleWrapper)newValue;
	} catch (ClassCastException cce) { }
	if (wrap == null) wrap = new AxisTitleWrapper (numOfRadios);
    switchValues (radioSel);
}

/**
 * Gets the current value out of the wrapper and pumps it into
 * the respective JComboBoxes or TextField
 */
protected void switchValues (int _radioSel)
{
	// A negative index means no radio row is selected.
	if (_radioSel < 0 || wrap == null) return;
	text_tf.setText (wrap.text[_radioSel]);
	for (int i = 0; i < rotation_vals.length; i++)
	{
		if (wrap.rotation[_radioSel] == rotation_vals[i])
		{
			// A changed selection fires itemStateChanged, which writes the combo values back into
			// the wrapper. Unchanged combos are therefore left alone.
			if (rotation_ch.getSelectedIndex () != i)
				rotation_ch.setSelectedIndex (i);
			break;
		}
	}
	for (int i = 0; i < placement_vals.length; i++)
	{
		if (wrap.placement[_radioSel] == placement_vals[i])
		{
			if (placement_ch.getSelectedIndex () != i)
				placement_ch.setSelectedIndex (i);
			break;
		}
	}
	Font f;
	if ((f = wrap.font[_radioSel]) != null)
	{
		// loop to find correct font name
		for (int i = 0; i < fname_vals.length; i++)
		{
			// Names match ignoring case. A font family not in fname_vals leaves the name combo as
			// it was.
			if (f.getName ().equalsIgnoreCase (fname_vals[i]))
			{
				if (fname_ch.getSelectedIndex () != i)
					fname_ch.setSelectedIndex (i);
				break;
			}
		}
		// loop to find correct font style
		for (int i = 0; i < fstyle_vals.length; i++)
		{
			if (f.getStyle () == fstyle_vals[i])
			{
				if (fstyle_ch.getSelectedIndex () != i)
					fstyle_ch.setSelectedIndex (i);
 				break;
			}
		}
		// loop to find correct font size
		for (int i = 0; i < fsize_vals.length; i++)
		{
			if (f.getSize () == fsize_vals[i])
			{
				if (fsize_ch.getSelectedIndex () != i)
					fsize_ch.setSelectedIndex (i);
				break;
			}
		}
	}
}

}
