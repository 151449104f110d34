/*
 * Edits one chart type and one x and y axis for each data view chosen with the radio buttons,
 * keeping the choices in a MultiDataChartWrapper. makePropertyPanel builds the three combo boxes
 * and the name arrays that checkProperties and switchValues index, so it has to run before either.
 * A combo change goes through itemStateChanged into checkProperties, which stores it in the
 * wrapper slot at radioSel and fires a property change. setValue and switchValues go the other
 * way, copying a slot back into the combos.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCChartEnumMappings;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class MultiDataChartEditor extends RadioEditor implements ItemListener {

    protected JComboBox charttype_ch;
    protected JComboBox xaxis_ch;
    protected JComboBox yaxis_ch;

    protected String[] charttype_names;
    /**
     * Parallel to charttype_names: the combo entry at position i stores charttype_vals[i] in the
     * wrapper.
     */
    protected int[] charttype_vals;

    /**
     * Subsets of MultiChart.AXIS_RADIO_NAMES filled by setEnumArrays; the combo indices refer to
     * these arrays, not to the full list.
     */
    protected String[] xaxis_names;
    protected String[] yaxis_names;
    
    /**
     * Stays null until setValue runs; a combo change before that is dropped by the catch in
     * checkProperties.
     */
    MultiDataChartWrapper wrap = null;

    public MultiDataChartEditor () {
	super(MultiChart.DATA_RADIO_TITLE, MultiChart.DATA_RADIO_NAMES);
    }
    
    public void checkProperties (Object src) {
	// Exceptions, such as a null wrap or a radioSel past the end of the arrays, are caught below
	// and the change is not stored.
	try {
	    if (src == charttype_ch) {
		wrap.charttype[radioSel] = charttype_vals[charttype_ch.getSelectedIndex()];
		if (support != null)
		    support.firePropertyChange("", null, null);
	    } else if (src == xaxis_ch) {
		// For example, if the second entry of xaxis_names sits at position 3 of AXIS_RADIO_NAMES,
		// choosing combo index 1 stores 3.
		int index = xaxis_ch.getSelectedIndex();
		// need to de-reference this, since the index of the selected "x" axis
		// may not be located in the first number of elements of the whole enum
		for (int i = 0; i < MultiChart.AXIS_RADIO_NAMES.length; i++)
		    if (MultiChart.AXIS_RADIO_NAMES[i].equals(xaxis_names[index]))
			wrap.xaxis[radioSel] = i;
		    
		if (support != null)
			support.firePropertyChange("", null, null);
			return;
	    } else if (src == yaxis_ch) {
		int index = yaxis_ch.getSelectedIndex();
		// need to de-reference this, since the index of the selected "y" axis
		// may not be located in the first number of elements of the whole enum
		for (int i = 0; i < MultiChart.AXIS_RADIO_NAMES.length; i++) {
		    if (MultiChart.AXIS_RADIO_NAMES[i].equals(yaxis_names[index]))
			wrap.yaxis[radioSel] = i;
		}

		if (support != null)
			support.firePropertyChange("", null, null);
		    return;
	    }
	} catch (Exception e) {}
    }
    
    public String getAsText () {
	if (wrap != null)
	    return wrap.toString();
	return null;
    }
    
    public String getJavaInitializationString () {
	return "new com.klg.jclass.chart.beans.MultiDataChartWrapper(" + wrap + ")";
    }
    
    /**
     * Width becomes at least 300 and 350 is added to the height, so a 250 by 100 base becomes 300
     * by 450.
     */
    public Dimension getPreferredSize(){
	Dimension rval = super.getPreferredSize();
	rval.width = Math.max( rval.width, 300);
	rval.height += 350;
	return rval;
    }
    
    public Object getValue () {
	return wrap;
    }
    
    public void itemStateChanged(ItemEvent evt){
	super.itemStateChanged(evt);

	Object src = evt.getSource();
	if ( src instanceof javax.swing.JComboBox) {
	    // filter down to one of the props actions since there's
	    // FAR TOO MUCH activity otherwise:
	    if (evt.getStateChange() == ItemEvent.DESELECTED)
				return;
	}
	// Sources other than the three combos reach checkProperties too, which matches none of its
	// branches and stores nothing.
	checkProperties(src);
    }
    
    protected JPanel makePropertyPanel () {
	JPanel prop_panel = new JPanel();
	prop_panel.setBorder( BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key257")));
	
	GridBagLayout gbl = new GridBagLayout();
	prop_panel.setLayout(gbl);
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.gridwidth = 1;
	gbc.gridx = GridBagConstraints.RELATIVE;
	gbc.gridy = 0;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.insets = new Insets(4,4,4,4);
	
	charttype_ch = new JComboBox();
	xaxis_ch =  new JComboBox();
	yaxis_ch = new JComboBox();
	
	setEnumArrays();
	
	for (int i = 0; i < charttype_names.length; i++)
	    charttype_ch.addItem(charttype_names[i]);
	for (int i = 0; i < xaxis_names.length; i++)
	    xaxis_ch.addItem(xaxis_names[i]);
	for (int i = 0; i < yaxis_names.length; i++)
	    yaxis_ch.addItem(yaxis_names[i]);
		
	JLabel charttype_lab = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key258"));
	JLabel xaxis_lab = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key259"));
	JLabel yaxis_lab = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key260"));
	prop_panel.add(charttype_lab, gbc);
	prop_panel.add(charttype_ch, gbc);
	gbc.gridy++;
	prop_panel.add(xaxis_lab, gbc);
	prop_panel.add(xaxis_ch, gbc);
	gbc.gridy++;
	prop_panel.add(yaxis_lab, gbc);
	prop_panel.add(yaxis_ch, gbc);	
	
	// Listeners are attached only after the items are added, so the automatic selection of each
	// first item is not written into the wrapper.
	charttype_ch.addItemListener(this);
	xaxis_ch.addItemListener(this);
	yaxis_ch.addItemListener(this);

	add(BorderLayout.CENTER, prop_panel);
	return prop_panel;
    }
    
    // sets the appropriate values for the selected (via radio button) data/axis
    private void selectAxis(int[] axis, int sel, String[] names, JComboBox box) {
	// A stored -1 is skipped and the combo is left unchanged; otherwise the stored index into
	// AXIS_RADIO_NAMES is matched by name against this combo's list.
	if (axis[sel] != -1) {
	    for (int i = 0; i < names.length; i++) {
		// setSelectedIndex fires item events that come back through checkProperties, so the combo
		// is set only when its index actually differs.
		if (MultiChart.AXIS_RADIO_NAMES[axis[sel]].equals(names[i]) && box.getSelectedIndex() != i) {
		    box.setSelectedIndex(i);
		}
	    }
	}
    }
    
    /**
     * This parses the selected values from a String as returned by getAsText.
     * It does not make an exhaustive error checking, just enough to keep
     * from throwing any exception while converting the string to ints.
     */
    public void setAsText(String str) throws IllegalArgumentException {
	// The text must split into exactly three parts: chart types, x axes and y axes, the order the
	// wrapper constructor reads them.
	Vector list = BeanTextParser.parse(str);
	if (list .size() != 3)
	    throw new IllegalArgumentException();
	
	Exception e = null;
	try {
	    setValue(new MultiDataChartWrapper((String)list.elementAt(0),
					       (String)list.elementAt(1),
					       (String)list.elementAt(2)));
	    // Any failure while building the wrapper or firing is turned into an
	    // IllegalArgumentException below.
	    support.firePropertyChange("", null, null);
	    return;
	    
	} catch (Exception exc) {
	    e = exc;
	}
	throw new IllegalArgumentException();
    }
    
    
    protected void setEnumArrays() {
	// place axis values in quadrants accordingly:
	xaxis_names = new String[MultiChart.AXIS_RADIO_NAMES.length/2];
	yaxis_names = new String[MultiChart.AXIS_RADIO_NAMES.length/2];
	int ix = 0;
	int iy = 0;
	for (int i = 0; i < MultiChart.AXIS_RADIO_NAMES.length; i++) {
	    if (MultiChart.AXIS_RADIO_NAMES[i].charAt(0) == 'X') {
		xaxis_names[ix] = MultiChart.AXIS_RADIO_NAMES[i];
		ix++;
	    } else if (MultiChart.AXIS_RADIO_NAMES[i].charAt(0) == 'Y') {
		yaxis_names[iy] = MultiChart.AXIS_RADIO_NAMES[i];
		iy++;
	    }
	}
	
	charttype_names = JCChartEnumMappings.chartType_i18n_strings;
	charttype_vals = JCChartEnumMappings.chartType_values;
    }
    
    public void setValue (Object obj) {
	// An object of another type is ignored and the previous wrapper is kept; if there is still
	// none, a new one is made with one slot per radio button.
	if (obj != null) {
	    try {
		wrap = (MultiDataChartWrapper)obj;
	    } catch (ClassCastException e) { }
	}
		
	if (wrap == null)
	    wrap = new MultiDataChartWrapper(numOfRadios);
	
	switchValues(radioSel);
    }

    protected void switchValues(int index) {
	if (index < 0 || wrap == null)
	    return;
	
	selectAxis(wrap.xaxis, index, xaxis_names, xaxis_ch);
	selectAxis(wrap.yaxis, index, yaxis_names, yaxis_ch);
	// Selects the entry whose value equals the stored chart type; if none matches, the combo keeps
	// its current selection.
	for (int i = 0; i < charttype_vals.length; i++) {
	    if (wrap.charttype[index] == charttype_vals[i] && charttype_ch.getSelectedIndex() != i) {
		charttype_ch.setSelectedIndex(i);
	    }
	}
    }
}
