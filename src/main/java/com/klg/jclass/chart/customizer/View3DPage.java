/*
 * Customizer page that edits a chart area's 3D depth, elevation and rotation through three integer
 * editors. setObject copies the area's current values into the editors. Each later edit is written
 * back through propertyChanged, and nothing is written until a chart area has been set. init must
 * run first, since setObject uses the editors it creates.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChartArea;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class View3DPage extends JPropertyPage {
	private JIntegerEditor depthField;
	private JIntegerEditor elevationField;
	private JIntegerEditor rotationField;

	private JCChartArea target;

	public static String getPageName() {
		return "View3DPage";
	}

	public static String getPageTitle() {
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key172");
	}

	public void init() {
		super.init();

		setToolTipText(View3DPage.getPageTitle());

		GridBagConstraints gbc = new GridBagConstraints();
		GridBagLayout gbl = new GridBagLayout();
		this.setLayout(gbl);
		this.setBorder(BorderFactory.createEmptyBorder(3,3,3,3));
		gbc.anchor = GridBagConstraints.WEST;
	    gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(10,10,5,10);
		gbc.weightx = 1;

		// depth
		add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key173")+":"));
		// No bounds are set on depth here, while elevation and rotation are limited to -45 through
		// 45.
		depthField = new JIntegerEditor();
		depthField.addPropertyChangeListener(this);
	 	gbl.setConstraints(depthField, gbc);
		this.add(depthField);

		// elevation
		add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key174")+":"));
		elevationField = new JIntegerEditor();
		elevationField.setMinimum(-45);
		elevationField.setMaximum(45);
		elevationField.addPropertyChangeListener(this);
	 	gbl.setConstraints(elevationField, gbc);
		this.add(elevationField);

		// rotation.
		add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key175")+":"));
		rotationField = new JIntegerEditor();
		rotationField.setMinimum(-45);
		rotationField.setMaximum(45);
		rotationField.addPropertyChangeListener(this);
	 	gbl.setConstraints(rotationField, gbc);
		this.add(rotationField);
	}

	public static void main(String[] args) {
		JFrame frame = null;

		// Check to see if we can use a custom frame
		try {
			frame = (JFrame)Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
		}
		catch(Exception e) {
			System.out.println(e);
			frame = new JFrame();
		}

		frame.setTitle(View3DPage.getPageTitle());
		View3DPage tgp = new View3DPage();
		tgp.setBackground(Color.lightGray);
		tgp.init();

		frame.getContentPane().add(tgp);

		frame.pack();
		Dimension d = tgp.getPreferredSize();
		frame.setSize(d.width+200, d.height+100);
		frame.show();
	}

	/**
	 * Reads the value back from the editor that fired rather than from newValue, and ignores
	 * changes until setObject has supplied a chart area.
	 */
	public void propertyChanged(Object source, Object newValue) {
		if (target == null)
			return;

		if (source == depthField)
			target.setDepth(((Integer)depthField.getValue()).intValue());
		else if (source == elevationField)
			target.setElevation(((Integer)elevationField.getValue()).intValue());
		else if (source == rotationField)
			target.setRotation(((Integer)rotationField.getValue()).intValue());
	}

	/**
	 * Objects that are not JCChartArea are ignored, and the previous target is kept.
	 */
	public void setObject(Object newTarget) {
		if (newTarget instanceof JCChartArea) {
			target = (JCChartArea)newTarget;
			Integer depth = new Integer(target.getDepth());
			this.depthField.setValue(depth);
			Integer elevation = new Integer(target.getElevation());
			this.elevationField.setValue(elevation);
			Integer rotation = new Integer(target.getRotation());
			this.rotationField.setValue(rotation);
		}
	}
}
