/*
 * Edits the title of one chart axis through four controls: title text, rotation, placement with a
 * use-default switch, and font. init builds the controls and registers this page as the listener
 * of each one, so every edit arrives in propertyChanged. propertyChanged writes the value into the
 * title of the axis held in target. setObject loads the current title values back into the
 * controls. It must run after init, because it writes into editors that init creates. Until
 * setObject receives a JCAxis, target stays null and edits are ignored.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.util.legend.JCLegendEnumMappings;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
* Property page for axis title property.
*/
public class AxisTitlePage extends JPropertyPage
{
    /** Text field for title text. */
    private JFieldEditor titleField = null;
    /** Combo for title rotation. */
    private JEnumEditor tRotCombo = null;
    /** Combo for title placement. */
    private JEnumEditor tPlaceCombo = null;
    /** Title font combo */
    private JFontEditor titleFontCombo = null;
    /** Use default placement. */
    private JBooleanEditor tPlaceDefault = null;
    /** Target of customizer. */
    private JCAxis target;  

    public static String getPageName()
    { return "AxisTitlePage"; }

    public static String getPageTitle()
    { return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key203"); }

    // page layout

    public void init()
    {
	super.init();

	// Initialize parents.
	setToolTipText(getPageTitle());

	// Labels are added with default constraints, while each editor gets gbc with REMAINDER, which
	// closes the row. So each label shares a row with the editor added after it, anchored left
	// with 5-pixel insets on every side.
	GridBagConstraints gbc = new GridBagConstraints();
	GridBagLayout gbl = new GridBagLayout();
	setLayout(gbl);
	setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
	gbc.anchor = GridBagConstraints.WEST;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.insets = new Insets(5, 5, 5, 5);
	gbc.weightx = 1.0;

	// Text field for entering title text.
	add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key109") + ":"));
	titleField = new JFieldEditor("", 30);
	titleField.addPropertyChangeListener(this);
	gbl.setConstraints(titleField, gbc);
	add(titleField);

	// Combo box for setting title rotation.
	add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key175") + ":"));
	tRotCombo = new JEnumEditor(JCChartEnumMappings.annRotation_i18n_strings, 
				    JCChartEnumMappings.annRotation_values);
	tRotCombo.addPropertyChangeListener(this);
	gbl.setConstraints(tRotCombo, gbc);
	add(tRotCombo);

	// Combo box for setting placement.
	add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key202") + ":"));
	// The placement combo and the default check box share one left-aligned flow panel, so together
	// they fill the single grid cell beside their label.
	Container p = new JPanel();
	p.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));

	tPlaceCombo = new JEnumEditor(JCLegendEnumMappings.anchor_i18n_strings, 
				      JCLegendEnumMappings.anchor_values);
	tPlaceCombo.addPropertyChangeListener(this);
	p.add(tPlaceCombo);

	tPlaceDefault = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key124"));
	tPlaceDefault.addPropertyChangeListener(this);
	p.add(tPlaceDefault);

	gbl.setConstraints(p, gbc);
	add(p);

	// Font combo box.
	add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key112") + ":"));
	titleFontCombo = new JFontEditor();
	titleFontCombo.addPropertyChangeListener(this);
	gbl.setConstraints(titleFontCombo, gbc);
	add(titleFontCombo);
    }

    public static void main(String[] args) 
    {
	JFrame f;
	try {
	    // Tries to build the customizer frame class by reflection; any failure to load or
	    // instantiate it is printed, and a plain JFrame is used instead.
	    f = (JFrame) (java.lang.Class.forName ("com.klg.jclass.chart.customizer.JCustomizerCustomFrame")).newInstance ();
	} catch (Exception e) {
	    System.out.println(e);
	    f = new JFrame();
	}
	f.setTitle(getPageTitle());

	
	AxisTitlePage atp = new AxisTitlePage();
	atp.setBackground(Color.lightGray);
	// init has to come before setObject, since setObject writes into the editors that init
	// creates.
	atp.init();
	atp.setObject(new JCAxis());

	f.getContentPane().add(atp);
	f.pack();

	Dimension d = atp.getPreferredSize();
	// The frame is made 200 pixels wider and 100 pixels taller than the page's preferred size.
	f.setSize(d.width+200, d.height+100);
	f.show();
    }

    public void propertyChanged(Object editor, Object data)
    {
	// Edits made before a JCAxis has been set are dropped.
	if (target == null) { return; }

	// Check the source and get the value from each editor as appropriate.
	boolean needRefresh = false;
	if (editor == titleField) {
	    target.getTitle().setText((String) data, true);
	} else if (editor == tRotCombo) {
	    target.getTitle().setRotation(((Integer) data).intValue());
	} else if (editor == tPlaceCombo) {
	    // Placement edits reload every editor through setObject(target), so the default check box
	    // is enabled or disabled to match the new state. If setPlacement throws for the chosen
	    // value, the title falls back to its default placement instead.
	    needRefresh = true;
	    try { target.getTitle().setPlacement((((Integer) data).intValue())); }
	    catch(Exception ex) { target.getTitle().setPlacementIsDefault(true); }
	} else if (editor == tPlaceDefault) {
	    target.getTitle().setPlacementIsDefault((Boolean) data);
	    needRefresh = true;
	} else if (editor == titleFontCombo) {
	    target.getTitle().setFont((Font) data);
	} 

	// Refresh the customizer or just our object.
	if (needRefresh) {
	    setObject(target);
	} else {
	    // Text, rotation and font edits call the no-argument setObject inherited from
	    // JPropertyPage rather than reloading every editor from the axis.
	    setObject();
	}
    }

    public void setObject(Object object)
    {
	// Objects that are not axes, including null, are ignored, and the previous target is kept.
	if (!(object instanceof JCAxis)) { return; }
	target = (JCAxis) object;

	// Set the value for each editor component.
	titleField.setValue(target.getTitle().getText());
	int r = target.getTitle().getRotation();
	tRotCombo.setValue(new Integer(r));
	r = target.getTitle().getPlacement();
	tPlaceCombo.setValue(new Integer(r));
	boolean b = target.getTitle().getPlacementIsDefault();
	tPlaceDefault.setValue(new Boolean(b));
	// The default check box is disabled while default placement is in effect, and is enabled only
	// once an explicit placement is set, for example by picking one in the placement combo.
	tPlaceDefault.setEnabled(!b);
	titleFontCombo.setValue(target.getTitle().getFont());
    }
}
