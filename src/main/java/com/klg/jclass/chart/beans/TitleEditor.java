package com.klg.jclass.chart.beans;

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
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

// property editor for a title's text and font, held in 'wrap'
public class 
TitleEditor extends BaseEditor 
  implements ItemListener, ActionListener, FocusListener
{
    // bean fields
    protected JPanel 	this_pn;

    protected JTextField text_tf;
    protected JComboBox fname_ch, fstyle_ch, fsize_ch;

    private String[]	fname_vals;
    private static final String[]	fstyle_names = {"plain", "bold", "italic", "bold+ialic"};
    private static final int[]	fstyle_vals = {Font.PLAIN, Font.BOLD, Font.ITALIC, Font.BOLD+Font.ITALIC};
    private static final int[]	fsize_vals = { 3, 5, 8, 10, 12, 14, 18, 24,
				    28, 30, 32, 36, 48 };

    TitleWrapper wrap = null;
    private boolean switching = false;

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
	// Any failure here, such as a -1 selected index or a null wrap, is swallowed and leaves wrap
	// unchanged.
	try { // don't take chances
	if (obj == text_tf) {
	    wrap.text = text_tf.getText();
	    // An empty name with null old and new values still reaches listeners, because a null old
	    // value is never treated as equal to the new value.
	    support.firePropertyChange("", null, null);
	} else if (obj == fname_ch || obj == fstyle_ch || obj == fsize_ch) {
	    // The three combo boxes are read together, so changing any one rebuilds the whole font
	    // from all three current selections; each index must stay aligned with fname_vals,
	    // fstyle_vals and fsize_vals.
	    wrap.font = new Font(fname_vals[fname_ch.getSelectedIndex()],
				  fstyle_vals[fstyle_ch.getSelectedIndex()],
				  fsize_vals[fsize_ch.getSelectedIndex()]);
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
	// Leaving the text field commits its contents, so a typed title counts even when Enter is
	// never pressed.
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
      return new StringBuffer( "new com.klg.jclass.chart.beans.TitleWrapper(" )
	             .append( wrap ).append( ")" ).toString();
   }

   /* Provide a preferred size.  We'll just add 200 to the TitleEditor's
    * size to make room for the subcomponents it contains. Also
    * set a minimum width of 500.
    */
    public Dimension 
    getPreferredSize()
    {
   	Dimension size = super.getPreferredSize();
   	size.width = Math.max(size.width, 500);
   	size.height += 200;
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
	if (switching)
	    return;
	// Swing sends a DESELECTED event for the old item before SELECTED for the new one, so skipping
	// it keeps each combo change from rebuilding the font twice.
	if (obj instanceof JComboBox && evt.getStateChange() == ItemEvent.DESELECTED) {
	    return;
	}
	checkProperties(obj);
    }

    /**
     * Generate the property panel for the TitleEditor and
     * add all of the event listeners.
     */ 
    protected JPanel 
    makePropertyPanel()
    {
	JPanel tmp; 
	JPanel gb_pn;

	JLabel fname_lb, fstyle_lb, fsize_lb, text_lb;
	GridBagConstraints gbc;


	tmp = new JPanel();
	tmp.setBorder(BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key270")));
	tmp.setLayout(new GridLayout(2, 1));

	gb_pn = new JPanel();
	gb_pn.setBorder(BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key196")));
	gb_pn.setLayout(new GridBagLayout());
	gbc = new GridBagConstraints();
	gbc.gridwidth = 6;
	gbc.gridx = GridBagConstraints.RELATIVE;
	gbc.gridy = 0;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.insets = new Insets(4, 4, 4, 4);

	fname_ch = new JComboBox();
	fstyle_ch = new JComboBox();
	fsize_ch = new JComboBox();

	GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
	String[] fname_vals_tmp = ge.getAvailableFontFamilyNames();
	int ii;
	int cnt = 0;
	// count the number that don't have dots in their names
	for (ii=0; ii<fname_vals_tmp.length; ii++)
	    if (fname_vals_tmp[ii].indexOf('.') < 0)
		cnt++;
	fname_vals = new String[cnt];
	int jj = 0;
	for (ii=0; ii<fname_vals_tmp.length; ii++)
	    if (fname_vals_tmp[ii].indexOf('.') < 0)
		fname_vals[jj++] = new String(fname_vals_tmp[ii]);

	// This is a hook that runs before the combo boxes are filled, so a subclass can prepare arrays
	// before any items are added.
	setEnumArrays();

	for (ii = 0; ii < fname_vals.length; ii++) {
	    fname_ch.addItem(fname_vals[ii]);
	}
	for (ii = 0; ii < fstyle_names.length; ii++) {
	    fstyle_ch.addItem(fstyle_names[ii]);
	}
	for (ii = 0; ii < fsize_vals.length; ii++) {
	    fsize_ch.addItem(String.valueOf(fsize_vals[ii]));
	}

	fname_lb = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key197"));
	fstyle_lb = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key198"));
	fsize_lb = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key199"));
	text_lb = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key250"));
	text_tf = new JTextField(30);

	gb_pn.add(fname_lb, gbc);
	gb_pn.add(fname_ch, gbc);
	gb_pn.add(fstyle_lb, gbc);
	gb_pn.add(fstyle_ch, gbc);
	gb_pn.add(fsize_lb, gbc);
	gb_pn.add(fsize_ch, gbc);

	Container text_pn = new JPanel();
	text_pn.setLayout(new GridBagLayout());
	gbc = new GridBagConstraints();
	gbc.gridwidth = 2;
	gbc.gridx = GridBagConstraints.RELATIVE;
	gbc.gridy = 0;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.insets = new Insets(4, 4, 4, 4);
	text_pn.add(text_lb, gbc);
	text_pn.add(text_tf, gbc);
	tmp.add(text_pn);
	tmp.add(gb_pn);

	// Items are added before the listeners are registered below, so filling the boxes fires no
	// property changes.
	add("Center", tmp);

	// register for events
	text_tf.addActionListener(this);
	text_tf.addFocusListener(this);
	fname_ch.addItemListener(this);
	fstyle_ch.addItemListener(this);
	fsize_ch.addItemListener(this);
	// switchValues reads this_pn, so setValue must not run before this panel has been built.
	this_pn = tmp;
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
	// The parsed text must hold exactly two fields, a font string and then the title text; any
	// other count is rejected.
	if (str_arr.size() != 2)
	    throw new IllegalArgumentException();
	Object val = null;
	try {
	    setValue( new TitleWrapper(
		(String)str_arr.elementAt(0),
		(String)str_arr.elementAt(1)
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
	// nop
    }

    /* Generate a wrapper from the specified object or
     * create one (TitleWrapper()) if the Object's not valid
     */
    public void
    setValue(Object value)
    {
	if (value != null) {
	    try {
		// A value of the wrong type is ignored, and the previous wrapper is kept if there was one.
		wrap = (TitleWrapper)value;
	    } catch (ClassCastException e) { ; }
	}
	if (wrap == null)
	    wrap = new TitleWrapper();
	switchValues();
    }

    /* updates the bean's properties to reflect the new Wrapper
     */
    protected void 
    switchValues()
    {
	if (wrap == null)
	    return;
	TitledBorder border;      
	// The border title combines the wrapper's prefix with a bundle string, for example "x" plus a
	// space plus that string.
	Border b = this_pn.getBorder();
	if (b instanceof TitledBorder) {
	    border = (TitledBorder)b;
	    border.setTitle(new StringBuffer().append(wrap.prefix).append(" ").append(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key272")).toString());
	}
	text_tf.setText(wrap.text);
	Font f = wrap.font;
	if (f != null) {
	    switching = true;
	    // Only values that appear in the lists move a combo box; a font whose name, style or size
	    // is not listed leaves that box on its current choice.
	    for (int ii = 0; ii < fname_vals.length; ii++) {
		if (f.getName().equalsIgnoreCase(fname_vals[ii])) {
		    // Only changing a selection that actually differs avoids extra item events.
		    if (fname_ch.getSelectedIndex() != ii)
			fname_ch.setSelectedIndex(ii);
		    break;
		}
	    }
	    for (int ii = 0; ii < fstyle_vals.length; ii++) {
		if (f.getStyle() == fstyle_vals[ii]) {
		    if (fstyle_ch.getSelectedIndex() != ii)
			fstyle_ch.setSelectedIndex(ii);
		    break;
		}
	    }
	    for (int ii = 0; ii < fsize_vals.length; ii++) {
		if (f.getSize() == fsize_vals[ii]) {
		    if (fsize_ch.getSelectedIndex() != ii)
			fsize_ch.setSelectedIndex(ii);
		    break;
		}
	    }
	    switching = false;
	}
    }
}
