package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChartArea;
import com.klg.jclass.chart.JCChartLabel;
import com.klg.jclass.chart.PlotArea;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** 
 * Chart component color page of the chart customizer.
 * @see ChartCustomizer
 **/
public class ChartColorPage extends JPropertyPage {
    private JColorEditor backgroundColor = null;
    private JColorEditor foregroundColor = null;
    private JBooleanEditor opaqueCheck = null;
    private JComponent component = null;
    private PlotArea plotArea = null;

/**
 * Returns a Component (specifically a JComponent) or a PlotArea 
 * that the customizer modifies.
 **/
    public Object getObject() { 
	// While a plot area is set, it takes precedence over the component for reading and for every
	// color change.
	if (plotArea == null)
	    return (Object) component;
	else
	    return (Object) plotArea;
    }
/**
 * @see JCustomizer
 * @see JCustomizerPage#getPageName
 **/
    public static String getPageName() {
	return "ChartColorPage"; 
    }
/**
 * @see JCustomizer
 * @see JCustomizerPage#getPageName
 **/
    public static String getPageTitle() {
	return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key22");  
    }
/**
 * Do the initialization of the page.
 **/
    public void init() {
	super.init(); 
	setToolTipText(getPageTitle());
	GridBagConstraints gbc = new GridBagConstraints();
	GridBagLayout layout = new GridBagLayout();

	setLayout(layout);
	gbc.anchor = GridBagConstraints.WEST;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.insets = new Insets(20, 10, 10, 10);
	gbc.weightx = 1.0;

	opaqueCheck = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key123")); 
	opaqueCheck.addPropertyChangeListener(this);
	layout.setConstraints(opaqueCheck, gbc);
	add(opaqueCheck);

	   
	// Add Color editors for Background & Foreground
	Container colorPanel = new JPanel();
	colorPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
	    
	Container foreGroundPanel = new JPanel();
	foreGroundPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
	backgroundColor = new JColorEditor(textBG);
	backgroundColor.addPropertyChangeListener(this);
	foregroundColor = new JColorEditor(textBG);
	foregroundColor.addPropertyChangeListener(this);
	
	colorPanel.add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key20"))); 
	colorPanel.add(backgroundColor);
	foreGroundPanel.add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key21"))); 
	foreGroundPanel.add(foregroundColor);
	layout.setConstraints(colorPanel, gbc);
	add(colorPanel);
	layout.setConstraints(foreGroundPanel, gbc);
	add(foreGroundPanel);
    }
    /** Entry point for ChartColorPage when used as a standalone dialog. **/
    public static void main(String args[]) {
	JFrame f;
	try {
	    f = (JFrame)Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
	} catch (Exception e) {
	    System.out.println(e);
	    f = new JFrame();
	}
	f.setTitle(getPageTitle());

	ChartColorPage test = new ChartColorPage();
	test.setBackground(Color.lightGray);
	test.init();

	f.getContentPane().add(test);
	f.pack();
	Dimension size = test.getPreferredSize();
	f.setSize(size.width + 200, size.height + 100);
	f.show();
    }

/**
 * Receive property change events from other panels in the customizer
 * (e.g., color editors or the opaque check box).
 **/
    public void propertyChanged(Object source, Object newObj) {
	if (source == opaqueCheck) {
	    // Opacity applies only to components; the check box is hidden for a plot area.
	    if (plotArea == null && component != null) {
		boolean flag = ((Boolean)newObj).booleanValue();
		component.setOpaque(flag);
		// Components other than the chart area are laid out again through their parent after an
		// opacity change.
		if (!(component instanceof JCChartArea)) {
		    component.invalidate();
		    if (component.getParent()!=null) 
			component.getParent().validate();
		}
	    }
	}
	else if (source == backgroundColor) {
	    if (plotArea != null) 
		plotArea.setBackground((Color)backgroundColor.getValue());
	    else if (component != null)
		component.setBackground((Color)backgroundColor.getValue());
	}
	else if (source == foregroundColor) {
	    if (plotArea != null) 
		plotArea.setForeground((Color)foregroundColor.getValue());
	    else if (component != null)
		component.setForeground((Color)foregroundColor.getValue());
	}
    }
/**
 * Called to set the internal Component/JCChartLabel/PlotArea.
 * The <code>obj</code> parameter can be a JComponent, a JCChartLabel or a PlotArea.
 **/
    public void setObject(Object obj) {
	// A label is edited through its underlying component. This branch clears plotArea, so
	// the color changes go to the component being shown.
	if (obj instanceof JComponent || obj instanceof JCChartLabel) {
	    plotArea = null;
	    if (obj instanceof JComponent)
		component = (JComponent) obj;
	    else if (obj instanceof JCChartLabel)
		component = ((JCChartLabel) obj).getComponent();
	    opaqueCheck.setVisible(true);
	    opaqueCheck.setValue(new Boolean(component.isOpaque()));
	    backgroundColor.setValue(component.getBackground());
	    foregroundColor.setValue(component.getForeground());
	}
	else if (obj instanceof PlotArea) {
	    plotArea = (PlotArea) obj;
	    // The opacity control is hidden for a plot area and is shown again when a
	    // component is set later.
	    opaqueCheck.setValue(new Boolean(false));
	    opaqueCheck.setVisible(false);
	    backgroundColor.setValue(plotArea.getBackground());
	    foregroundColor.setValue(plotArea.getForeground());

	}
    }
}
