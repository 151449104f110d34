/*
 * Edits the symbol color, size and shape of one chart style. setObject accepts only a JCChartStyle
 * and loads the three editors from it. propertyChanged writes each edited value back to that
 * style, matched by the editor that sent it. init must run first, because setObject writes into
 * the editors it creates.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCChartStyle;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Customize the chart marker/symbol color and width
 */
public class SymbolStylePage extends JPropertyPage {

	private JColorEditor pointColor;
	private JIntegerEditor pointWidth;
	private JEnumEditor symbolShape;

	/**
	 * Null until setObject receives a chart style. Changes made before then are dropped.
	 */
	private JCChartStyle chartStyle = null;

	public SymbolStylePage() {
		super();
	}

	public Object getObject() {
		return chartStyle;
	}

	public static String getPageName() {
		return "SymbolStylePage";
	}
	public static String getPageTitle() {
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key159");
	}

	public void init() {
		super.init();
		this.setToolTipText(SymbolStylePage.getPageTitle());

		GridBagConstraints gbc = new GridBagConstraints();
		GridBagLayout gbl = new GridBagLayout();
		this.setLayout(gbl);
		this.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(10, 10, 5, 10);
		gbc.weightx = 1.0;
		
		this.add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key115") + ":"));
		this.pointColor = new JColorEditor();
		this.pointColor.addPropertyChangeListener(this);
		gbl.setConstraints(this.pointColor, gbc);
		this.add(this.pointColor);
		
		this.add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key160") + ":"));
		// Although named width, this editor feeds the style's symbol size.
		this.pointWidth = new JIntegerEditor();
		this.pointWidth.addPropertyChangeListener(this);
		gbl.setConstraints(this.pointWidth, gbc);
		this.add(this.pointWidth);
		
		this.add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key161") + ":"));
		// Shape labels and shape values are parallel tables. propertyChanged casts the chosen
		// value from this editor to Integer before passing it to the style.
		this.symbolShape = new JEnumEditor(JCChartEnumMappings.shape_i18n_strings, JCChartEnumMappings.shape_values);
		this.symbolShape.addPropertyChangeListener(this);
		gbl.setConstraints(this.symbolShape, gbc);
		this.add(this.symbolShape);
	}

	/**
	 * Demo harness. No style is set, so edits in this window change nothing.
	 */
	public static void main(String args[]) {
		JFrame f;
		try {
			f = (JFrame) Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
		}
		catch(Exception e) {
			System.out.println(e);
			f = new JFrame();
		}
		f.setTitle(SymbolStylePage.getPageTitle());
		SymbolStylePage p = new SymbolStylePage();
		p.setBackground(java.awt.Color.lightGray);
		p.init();
		f.getContentPane().add(p);
		f.pack();
		java.awt.Dimension d = p.getPreferredSize();
		f.setSize(d.width + 200, d.height + 100);
		f.show();
	}

	/**
	 * Null values are ignored, and each branch also checks for a style, so nothing is written
	 * before setObject.
	 */
	public void propertyChanged(Object source, Object propertyValue) {
		if((propertyValue == null))
			return;
		if(source == this.pointColor) {
			if(this.chartStyle != null)
				this.chartStyle.setSymbolColor((Color)propertyValue);
		}
		else if(source == this.pointWidth) {
			if(this.chartStyle != null)
				this.chartStyle.setSymbolSize(((Integer)propertyValue).intValue());
		}
		else if(source == this.symbolShape) {
			if(this.chartStyle != null)
				this.chartStyle.setSymbolShape(((Integer)propertyValue).intValue());
		}
	}

	public void setObject(Object obj) {
		// Any other object, including null, is ignored, and the editors keep their last values.
		if(obj instanceof JCChartStyle) {
			this.chartStyle = (JCChartStyle)obj;
			this.pointColor.setValue(this.chartStyle.getSymbolColor());
			this.pointWidth.setValue(new Integer(this.chartStyle.getSymbolSize()));
			this.symbolShape.setValue(new Integer(this.chartStyle.getSymbolShape()));
		}
	}
}
