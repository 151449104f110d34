package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartArea;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
* Chart Area property page.
*/
public class ChartAreaGeneralPage extends JPropertyPage
{
    /** Visible check box. */
    private JBooleanEditor visibleCheck;
    /** Fast Action check box. */
    private JBooleanEditor fastActionCheck;
    /** Area font combo box */
    private JFontEditor areaFont;
    /** 
     * Chart Area currently being edited.  This is the target object 
     * of the customizer.
     */
    private JCChartArea chartArea = null;

    /**
     * Returns null until setObject has been given a chart or chart area.
     */
    public Object getObject ()
    { return chartArea; }

    public static String getPageName()
    { return "ChartAreaGeneralPage"; }

    public static String getPageTitle()
    { return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key128"); }

    // page layout

    /**
     * Initializes each of this property page's member components.
     */
    public void init()
    {
	// Initialize the superclass.
	super.init();

	setToolTipText(getPageTitle());

	GridBagConstraints gbc = new GridBagConstraints();
	GridBagLayout gbl = new GridBagLayout();
	setLayout(gbl);
	setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
	gbc.anchor = GridBagConstraints.WEST;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.insets = new Insets(5, 5, 5, 5);
	gbc.weightx = 1.0;

	add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key27") + ":"));
	visibleCheck = new JBooleanEditor("");
	visibleCheck.addPropertyChangeListener(this);
	gbl.setConstraints(visibleCheck, gbc);
	add(visibleCheck);

	add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key127") + ":"));
	fastActionCheck = new JBooleanEditor("");
	fastActionCheck.addPropertyChangeListener(this);
	gbl.setConstraints(fastActionCheck, gbc);
	add(fastActionCheck);

	add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key112") + ":"));
	areaFont = new JFontEditor();
	areaFont.addPropertyChangeListener(this);
	gbl.setConstraints(areaFont, gbc);
	add(areaFont);
    }

    public static void main(String[] args) 
    {
	JFrame f;
	try {
	    f = (JFrame) (java.lang.Class.forName ("com.klg.jclass.chart.customizer.JCustomizerCustomFrame")).newInstance ();
	} catch (Exception e) {
	    System.out.println(e);
	    f = new JFrame();
	}
	f.setTitle(getPageTitle());

	// No target is set here, so the preview editors start unfilled and changes are ignored.
	ChartAreaGeneralPage pp = new ChartAreaGeneralPage();
	pp.setBackground(Color.lightGray);
	pp.init();

	f.getContentPane().add(pp);
	f.pack();

	Dimension d = pp.getPreferredSize();
	f.setSize(d.width+200, d.height+100);
	f.show();
    }

    /**
     * Receives notice of change in property value.
     *
     * @param editor	The property editor.
     * @param data	The new value of the property.
     */
    public void propertyChanged(Object editor, Object data)
    {
	// Ignored until a chart area is set; a null value is never applied.
	if ((chartArea == null) || (data == null)) { return; }

	// Both check boxes send Boolean values, so they are matched inside this branch; the font
	// editor is matched outside it.
	if (data instanceof Boolean) {
	    boolean b = ((Boolean) data).booleanValue();
	    if (editor == visibleCheck) {
		chartArea.setVisible(b);
	    } else if (editor == fastActionCheck) {
		chartArea.setFastAction(b);
	    }
	} else if (editor == areaFont) {
	    chartArea.setFont((Font) data);
	}
    }

    /**
     * Initializes the target object of this property page.
     *
     * @param object	The target object of the property page customizer.
     */
    public void setObject(Object object)
    {
	// A chart is edited through its chart area. Any other object keeps the previous area.
	if (object instanceof JCChart) {
	    chartArea = ((JCChart)object).getChartArea();
	} else if (object instanceof JCChartArea) {	    
	    chartArea = (JCChartArea) object;
	}

	// With no area yet the editors keep whatever values they held.
	if (chartArea != null) {
	    visibleCheck.setValue(new Boolean(chartArea.isVisible()));
	    fastActionCheck.setValue(new Boolean(chartArea.getFastAction()));
	    areaFont.setValue(chartArea.getFont());
	}
    }
}
