/*
 * Edits the four plot area margins, each as an integer editor paired with a check box for that
 * side's default flag. setObject finds the plot area from a chart, a chart area or the plot area
 * itself, then loads every side's margin and flag. propertyChanged writes a change to the matching
 * side and then calls the inherited no-argument setObject.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartArea;
import com.klg.jclass.chart.PlotArea;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;

/**
 * Plot area margin page
 */
public class PlotAreaMarginPage extends JPropertyPage {

    /**
     * Margin editors hold ints, and each is paired with the boolean editor declared after it for
     * the same side.
     */
    private JIntegerEditor marginTop;
    private JBooleanEditor topIsDefault;
    private JIntegerEditor marginLeft;
    private JBooleanEditor leftIsDefault;
    private JIntegerEditor marginBottom;
    private JBooleanEditor bottomIsDefault;
    private JIntegerEditor marginRight;
    private JBooleanEditor rightIsDefault;
    /**
     * Plot area being edited. It is null until setObject finds one, and every change is ignored
     * while it is null.
     */
    private PlotArea target;

    public static String getPageName() {
	return "PlotAreaMArginPage";
    }
	public static String getPageTitle() {
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key163");
	}

    /**
     * Each margin editor is added with default constraints and only the check box after it gets
     * REMAINDER. So each row holds a label, a margin editor and a check box, repeated for top,
     * left, bottom and right.
     */
    public void init() {
	super.init();
	this.setToolTipText(PlotAreaMarginPage.getPageTitle());

	GridBagConstraints gbc = new GridBagConstraints();
	GridBagLayout gbl = new GridBagLayout();
	this.setLayout(gbl);
	this.setBorder(javax.swing.BorderFactory.createEmptyBorder(3, 3, 3, 3));
	gbc.anchor = GridBagConstraints.WEST;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.insets = new Insets(10, 10, 5, 10);

	gbc.weightx = 1.0;
	this.add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key119") + ":"));		// margin top
	this.marginTop = new JIntegerEditor();
	// Lowers the editor's minimum so negative margins down to -9999 can be entered.
	this.marginTop.setMinimum(-9999);
	this.marginTop.addPropertyChangeListener(this);
	this.add(this.marginTop);

	// All four check boxes share the same caption string.
	this.topIsDefault = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key124"));
	this.topIsDefault.addPropertyChangeListener(this);
	gbl.setConstraints(this.topIsDefault, gbc);
	this.add(this.topIsDefault);

	this.add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key120") + ":"));		// margin left
	this.marginLeft = new JIntegerEditor();
	this.marginLeft.addPropertyChangeListener(this);
	this.marginLeft.setMinimum(-9999);
	this.add(this.marginLeft);

	this.leftIsDefault = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key124"));
	this.leftIsDefault.addPropertyChangeListener(this);
	gbl.setConstraints(this.leftIsDefault, gbc);
	this.add(this.leftIsDefault);

	this.add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key121") + ":"));		// margin bottom
	this.marginBottom = new JIntegerEditor();
	this.marginBottom.setMinimum(-9999);
	this.marginBottom.addPropertyChangeListener(this);
	this.add(this.marginBottom);

	this.bottomIsDefault = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key124"));
	this.bottomIsDefault.addPropertyChangeListener(this);
	gbl.setConstraints(this.bottomIsDefault, gbc);
	this.add(this.bottomIsDefault);

	this.add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key122") + ":"));		// margin right
	this.marginRight = new JIntegerEditor();
	this.marginRight.setMinimum(-9999);
	this.marginRight.addPropertyChangeListener(this);
	this.add(this.marginRight);

	this.rightIsDefault = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key124"));
	this.rightIsDefault.addPropertyChangeListener(this);
	gbl.setConstraints(this.rightIsDefault, gbc);
	this.add(this.rightIsDefault);

    }


    /**
     * Demo harness. With no object set, target stays null and edits are ignored.
     */
    public static void main(String args[]) {
	javax.swing.JFrame f;
	try {
	    f = (javax.swing.JFrame)
		Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
	} catch (Exception e) {
	    System.out.println(e);
	    f = new javax.swing.JFrame();
	}
	f.setTitle(PlotAreaMarginPage.getPageTitle());
	PlotAreaMarginPage p = new PlotAreaMarginPage();
	p.setBackground(java.awt.Color.lightGray);
	p.init();
	f.getContentPane().add(p);
	f.pack();
	java.awt.Dimension d = p.getPreferredSize();
	f.setSize(d.width + 200, d.height + 100);
	f.show();
    }


    /**
     * Integer values come from the margin editors, and the editor's own current value is read
     * rather than the passed value. Boolean values come from the default check boxes. A value of
     * any other type changes nothing.
     */
    public void propertyChanged(Object source, Object propertyValue) {
	if (this.target == null) {
	    return;
	}
	if (propertyValue instanceof Integer) {
	    if (source == this.marginTop) {
		this.target.setTop(((Integer)this.marginTop.getValue()).intValue());
	    }
	    else if (source == this.marginLeft) {
		this.target.setLeft(((Integer)this.marginLeft.getValue()).intValue());
	    }
	    else if (source == this.marginBottom) {
		this.target.setBottom(((Integer)this.marginBottom.getValue()).intValue());
	    }
	    else  if (source == this.marginRight) {
		this.target.setRight(((Integer)this.marginRight.getValue()).intValue());
	    }
	}
	else if (propertyValue instanceof Boolean) {
	    boolean val = ((Boolean)propertyValue).booleanValue();
	    if (source == this.leftIsDefault) {
		this.target.setLeftIsDefault(val);
	    }
	    else if (source == this.topIsDefault) {
		this.target.setTopIsDefault(val);
	    }
	    else if (source == this.bottomIsDefault) {
		this.target.setBottomIsDefault(val);
	    }
	    else if (source == this.rightIsDefault) {
		this.target.setRightIsDefault(val);
	    }
	}
	// Runs after every change, even one whose source matched no editor.
	this.setObject();
    }


    /**
     * An unrecognised object keeps the previous target and reloads the editors from it.
     */
    public void setObject(Object obj) {
	if (obj instanceof JCChart)
	    this.target = ((JCChart)obj).getChartArea().getPlotArea();
	else if (obj instanceof JCChartArea)
	    this.target = ((JCChartArea)obj).getPlotArea();
	else if (obj instanceof PlotArea)
	    this.target = (PlotArea)obj;
	
	if (this.target != null) {
	    Integer iVal = new Integer(this.target.getTop());
	    this.marginTop.setValue(iVal);
	    this.topIsDefault.setValue(new Boolean(this.target.getTopIsDefault()));
	    // The box is enabled only while the side is not default. For example, getTopIsDefault
	    // returning true shows the box checked and disabled; false shows it unchecked and enabled.
	    this.topIsDefault.setEnabled(!this.target.getTopIsDefault());
	    iVal = new Integer(this.target.getLeft());
	    this.marginLeft.setValue(iVal);
	    this.leftIsDefault.setValue(new Boolean(this.target.getLeftIsDefault()));
	    this.leftIsDefault.setEnabled(!this.target.getLeftIsDefault());
	    iVal = new Integer(this.target.getBottom());
	    this.marginBottom.setValue(iVal);
	    this.bottomIsDefault.setValue(new Boolean(this.target.getBottomIsDefault()));
	    this.bottomIsDefault.setEnabled(!this.target.getBottomIsDefault());
	    iVal = new Integer(this.target.getRight());
	    this.marginRight.setValue(iVal);
	    this.rightIsDefault.setValue(new Boolean(this.target.getRightIsDefault()));
	    this.rightIsDefault.setEnabled(!this.target.getRightIsDefault());
	}
    }
}
