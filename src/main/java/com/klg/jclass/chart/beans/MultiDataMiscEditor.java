/*
 * Edits four display flags for each data view, one slot per data radio button, in a
 * MultiDataMiscWrapper. Toggling a checkbox goes through itemStateChanged into checkProperties,
 * which stores the flag at radioSel and fires a property change. setValue and switchValues copy a
 * slot back into the checkboxes. makePropertyPanel creates the checkboxes that the other methods
 * read, so it must run first. The text form has four comma-separated parts.
 */
package com.klg.jclass.chart.beans;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class MultiDataMiscEditor extends RadioEditor implements ItemListener {
    
    protected JCheckBox showing_cb;
    protected JCheckBox showinglegend_cb;
    protected JCheckBox drawfront_cb;
    protected JCheckBox autolabel_cb;
    
    MultiDataMiscWrapper wrap = null;

    public MultiDataMiscEditor () {
	super(MultiChart.DATA_RADIO_TITLE, MultiChart.DATA_RADIO_NAMES);
    }
    
    public void checkProperties (Object src) {
	// Exceptions, such as a null wrap before setValue has run, are caught below and the toggle is
	// not stored.
	try {
	    if (src == showing_cb) {
		wrap.showing[radioSel] = showing_cb.isSelected();
		if (support != null)
		    support.firePropertyChange("", null, null);
	    } else if (src == showinglegend_cb) {
		wrap.showinglegend[radioSel] = showinglegend_cb.isSelected();
		if (support != null)
		    support.firePropertyChange("", null, null);	    
	    } else if (src == drawfront_cb) {
		wrap.drawfront[radioSel] = drawfront_cb.isSelected();
		if (support != null)
		    support.firePropertyChange("", null, null);
	    } else if (src == autolabel_cb) {
		wrap.autolabel[radioSel] = autolabel_cb.isSelected();
		if (support != null)
		    support.firePropertyChange("", null, null);		
	    }
	} catch (Exception e){}
    }
    
    public String getAsText () {
	if (wrap != null)
	    return wrap.toString();
	return null;
    }
    
    public String getJavaInitializationString () {
	return "new com.klg.jclass.chart.beans.MultiDataMiscWrapper(" + wrap + ")";
    }
    
    public Dimension getPreferredSize(){
	Dimension rval = super.getPreferredSize();
	rval.width = Math.max( rval.width, 300);
	rval.height += 350;
	return rval;
    }
    
    public Object getValue () {
	return wrap;
    }
    
    public void itemStateChanged (ItemEvent evt){
	super.itemStateChanged(evt);
	// There is no DESELECTED filter here, because a checkbox fires one item event per toggle and
	// each one is stored.
	checkProperties( evt.getSource());
    }
    
    protected JPanel makePropertyPanel() {
	JPanel panel = new JPanel();
	panel.setBorder( BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key263")));
	// Four rows of one column, filled top to bottom in the order the checkboxes are added.
	panel.setLayout( new GridLayout(4,1));
	
	showing_cb = new JCheckBox(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key191"));
	showinglegend_cb = new JCheckBox(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key264"));
	drawfront_cb = new JCheckBox(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key265"));
	autolabel_cb = new JCheckBox(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key266"));
	
	panel.add(showing_cb);
	panel.add(showinglegend_cb);
	panel.add(drawfront_cb);
	panel.add(autolabel_cb);
	
	showing_cb.addItemListener(this);
	showinglegend_cb.addItemListener(this);
	drawfront_cb.addItemListener(this);
	autolabel_cb.addItemListener(this);

	add(BorderLayout.CENTER, panel);
	return panel;
    }
    
    public void setAsText(String str) throws IllegalArgumentException {
	Vector list = BeanTextParser.parse(str);
	// Exactly four parts are required, in the order showing, legend, front plane and auto label.
	if (list .size() != 4)
	    throw new IllegalArgumentException();
	
	Exception e = null;
	try {
	    setValue(new MultiDataMiscWrapper((String)list.elementAt(0),
					      (String)list.elementAt(1),
					      (String)list.elementAt(2),
					      (String)list.elementAt(3)));
	    // setValue runs before the change is fired; any failure in either becomes an
	    // IllegalArgumentException below.
	    support.firePropertyChange("", null, null);
	    return;
	    
	} catch (Exception exc) {
	    e = exc;
	}
	throw new IllegalArgumentException();
    }
    
    public void setValue(Object obj) {
	// An object of another type leaves the previous wrapper in place; if there is none, a new one
	// is made with one slot per radio button.
	if (obj != null) {
	    try {
		wrap = (MultiDataMiscWrapper)obj;
	    } catch (ClassCastException e) { }
	}
	if (wrap == null)
	    wrap = new MultiDataMiscWrapper(numOfRadios);
	
	switchValues(radioSel);
    }
    
    protected void switchValues(int index) {
	if (index < 0 || wrap == null)
	    return;
	
	// Each checkbox is set only when it differs, since setSelected on a change fires an item event
	// that writes the same value back and fires a property change.
	if (showing_cb.isSelected() != wrap.showing[index])
	    showing_cb.setSelected(wrap.showing[index]);
	
	if (showinglegend_cb.isSelected() != wrap.showinglegend[index])
	    showinglegend_cb.setSelected(wrap.showinglegend[index]);
	
	if (drawfront_cb.isSelected() != wrap.drawfront[index])
	    drawfront_cb.setSelected(wrap.drawfront[index]);
	
	if (autolabel_cb.isSelected() != wrap.autolabel[index])
	    autolabel_cb.setSelected(wrap.autolabel[index]);
    }
}
