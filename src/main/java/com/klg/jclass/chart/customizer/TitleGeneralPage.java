/*
 * Builds the customizer page that edits a chart title, which may be either a Swing JLabel or a
 * JCChartLabel wrapping a component. init must run before setObject, because setObject writes into
 * the editor widgets that init creates. setObject stores the title and loads its text, visibility,
 * alignment and font into those widgets. Later edits flow back in one of two ways: the visibility,
 * alignment and font editors push each change through propertyChanged right away, while the text
 * area is applied only when its button fires actionPerformed.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCChartLabel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class TitleGeneralPage extends JPropertyPage implements ActionListener {

	/**
	 * Editor widgets created in init and read or written by setObject, propertyChanged and
	 * actionPerformed.
	 */
	private JBooleanEditor visibleCheck = null;
	private JTextArea titleTextArea = null;
	private JEnumEditor halignCombo = null;
	private JEnumEditor valignCombo = null;
	private JFontEditor titleFont = null;

	/**
	 * Either a JLabel or a JCChartLabel; it stays null until setObject receives one of those
	 * types, and every handler returns early while it is null.
	 */
	private Object title = null;

	/**
	 * Copies the text area into the title only when the button is pressed, so typing alone changes
	 * nothing. For a chart label the enclosing page is then reloaded so the rest of the customizer
	 * shows the new text.
	 */
	public void actionPerformed(ActionEvent e) {
		if (title == null)
			return;

		if (title instanceof JLabel)
			((JLabel)title).setText(titleTextArea.getText());
		else if (title instanceof JCChartLabel) {
			((JCChartLabel)title).setText(titleTextArea.getText());
			// refresh the enclosing property page four levels up
			Component parentComp = getParent();
			// Each step is null-checked, so a page placed fewer levels deep simply skips the
			// refresh.
			if (parentComp != null) {
				parentComp = parentComp.getParent();
				if (parentComp != null) {
					parentComp = parentComp.getParent();
					if (parentComp != null) {
						parentComp = parentComp.getParent();
						if (parentComp != null &&
								parentComp instanceof JPropertyPage) {
							((JPropertyPage)parentComp).setObject();
							parentComp.repaint();
						}
					}
				}
			}
		}
	}

	public Object getObject() {
		return title;
	}

	public static String getPageName() {
		return "TitleGeneralPage";
	}

	public static String getPageTitle() {
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key113");
	}


	public void init() {
		super.init();

		this.setToolTipText(TitleGeneralPage.getPageTitle());
		this.setBorder(BorderFactory.createEmptyBorder(3,3,3,3));

		// Only the editor controls get the REMAINDER width; each caption label is added with the
		// default constraints, so it sits to the left and the control after it ends the row.
		GridBagConstraints gbc = new GridBagConstraints();
		GridBagLayout gbl = new GridBagLayout();
		this.setLayout(gbl);
		gbc.anchor = GridBagConstraints.WEST;
	    gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(5,10,5,10);
		gbc.weightx = 1;

		// visible
		add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key27")+":"));
	    visibleCheck = new JBooleanEditor("");
	    visibleCheck.addPropertyChangeListener(this);
	 	gbl.setConstraints(visibleCheck, gbc);
	    this.add(visibleCheck);

		// Title
		add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key109")+":"));
		titleTextArea = new JTextArea(5,30);
		JScrollPane sp = new JScrollPane();
		sp.setBorder(BorderFactory.createLoweredBevelBorder());
		sp.setPreferredSize(new Dimension(titleTextArea.getPreferredScrollableViewportSize()));
		sp.getViewport().add(titleTextArea);
		add(sp);
		JButton b = new JButton(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key110")+JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key109"));
		b.addActionListener(this);
	 	gbl.setConstraints(b, gbc);
		this.add(b);
		// Empty spacer that takes the first cell of the next row, so the alignment panel lines up
		// under the controls rather than the captions.
		add(new JLabel(""));

		// The alignment
	    Container cont = new JPanel();
	    cont.setLayout(new FlowLayout());
	    cont.add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key111")+":"));
		halignCombo = new JEnumEditor(JCChartEnumMappings.halign_i18n_strings,
									JCChartEnumMappings.halign_values);
		halignCombo.addPropertyChangeListener(this);
	    cont.add(halignCombo);
	    cont.add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key333")+":"));
		valignCombo = new JEnumEditor(JCChartEnumMappings.valign_i18n_strings,
									JCChartEnumMappings.valign_values);
		valignCombo.addPropertyChangeListener(this);
	    cont.add(valignCombo);
	 	gbl.setConstraints(cont, gbc);
	    this.add(cont);

		// The font
		add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key112")+":"));
	    titleFont = new JFontEditor();
	    titleFont.addPropertyChangeListener(this);
	 	gbl.setConstraints(titleFont, gbc);
	    this.add(titleFont);

	}

	public static void main(String[] args) {
		JFrame frame = null;

		// Check to see if we can use a custom frame
		try {
			// Uses the custom frame class when it can be loaded and instantiated; otherwise any
			// failure falls back to a plain JFrame.
			frame = (JFrame)Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
		}
		catch(Exception e) {
			System.out.println(e);
			frame = new JFrame();
		}

		frame.setTitle(TitleGeneralPage.getPageTitle());
		TitleGeneralPage tgp = new TitleGeneralPage();
		tgp.setBackground(Color.lightGray);
		tgp.init();
		frame.getContentPane().add(tgp);

		frame.pack();
		Dimension d = tgp.getPreferredSize();
		frame.setSize(d.width+200, d.height+100);
		frame.show();
	}

	/**
	 * The editors registered in init report their changes here. Alignment only works when the
	 * title is a JLabel or a chart label whose component is a JLabel. Visibility and font apply to
	 * any component, and a font change on a chart label also marks it changed.
	 */
	public void propertyChanged(Object source, Object newValue) {
		if (title == null || newValue == null)
			return;

		JLabel label = null;
		JComponent component = null;
		JCChartLabel chartLabel = null;
		if (title instanceof JLabel) {
			label = (JLabel)title;
			component = (JComponent)title;
		}
		else if (title instanceof JCChartLabel) {
			chartLabel = (JCChartLabel)title;
			component = ((JCChartLabel)title).getComponent();
			if (component instanceof JLabel)
				label = (JLabel)component;
		}

		if (source == halignCombo) {
			int hAlign = ((Integer)newValue).intValue();
			if (label != null)
				label.setHorizontalAlignment(hAlign);
		}
		else if (source == valignCombo) {
			int vAlign = ((Integer)newValue).intValue();
			if (label != null)
				label.setVerticalAlignment(vAlign);
		}
		else if (source == visibleCheck) {
			boolean val = ((Boolean)newValue).booleanValue();
			if (component != null)
				component.setVisible(val);
		}
		else if (source == titleFont && component != null) {
			component.setFont((Font)newValue);
			if (chartLabel != null)
				chartLabel.setChanged(true, 2);
		}
	}

	/**
	 * Values of any other type are ignored and the previous title is kept. A null text leaves the
	 * text area as it was. For a chart label whose component is not a JLabel, the alignment combos
	 * also keep their earlier values.
	 */
	public void setObject(Object newValue) {
		if (newValue instanceof JLabel) {
			title = newValue;
			if (title != null) {
				JLabel label = (JLabel)title;
				String text = label.getText();
				if (text != null)
					titleTextArea.setText(new String(text));
				visibleCheck.setValue(new Boolean(label.isVisible()));
				halignCombo.setValue(new Integer(label.getHorizontalAlignment()));
				valignCombo.setValue(new Integer(label.getVerticalAlignment()));
				titleFont.setValue(label.getFont());
			}
		}
		else if (newValue instanceof JCChartLabel) {
			title = newValue;
			if (title != null) {
				JCChartLabel label = (JCChartLabel)title;
				JComponent comp = label.getComponent();
				if (comp instanceof JLabel) {
					String text = ((JLabel)comp).getText();
					if (text != null)
						titleTextArea.setText(new String(text));
					halignCombo.setValue(new Integer(((JLabel)comp).getHorizontalAlignment()));
					valignCombo.setValue(new Integer(((JLabel)comp).getVerticalAlignment()));
				}
				visibleCheck.setValue(new Boolean(label.getComponent().isVisible()));
				titleFont.setValue(label.getComponent().getFont());
			}
		}
	}
}
