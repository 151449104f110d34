/*
 * Edits an axis's value labels as a two-column table of numeric value and text. setObject loads
 * the axis labels into the table. Apply rebuilds the whole label array from the table and reloads
 * it. Remove Row deletes both the table row and any axis label whose value matches it. The table
 * and buttons are enabled only while the axis uses value-label annotation.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCValueLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableModel;

public class ValueLabelPage extends JPropertyPage implements ActionListener {

	private JCustomTable valueLabelList = null;
	private JButton applyButton = null, addRow = null, removeRow = null;
	/**
	 * Shared template of two empty cells used whenever a row is appended.
	 */
	private static final Object[] newRow = { new String(""), new String("") };

	private JCAxis target;

	static final String [] valueLabel_columns = {
		JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key97"),
		JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key267")
	};

	/**
	 * Add Row and Remove Row edit only the table. Apply replaces all of the axis's labels.
	 */
	public void actionPerformed(ActionEvent e) {
		if (target == null)
			return;

		if (e.getSource() instanceof JButton) {
			JButton b = (JButton)e.getSource();
			if ( b == addRow ) {
				valueLabelList.addRow( newRow );
			} else if ( b == removeRow ) {
				int sel = valueLabelList.getSelectedRow();
				if ( sel >= 0 ) {
					try {
						String s = (String)valueLabelList.getValueAt(sel, 0);
						// A value cell that does not parse, such as a blank row, raises an
						// exception here; it is swallowed and the table row is still removed
						// below.
						double d = (new Double(s)).doubleValue();
						JCValueLabel[] vl = target.getValueLabels();
						if ( vl != null ) {
							JCValueLabel[] nvl = new JCValueLabel[vl.length-1];
							int k = 0;
							for (int i=0; i<vl.length; i++) {
								// Labels are matched by exact double equality, so a label is
								// dropped only if its value equals the parsed cell exactly.
								if ( vl[i].getValue() == d ) continue;
								nvl[k] = vl[i];
								k++;
							}
							target.setValueLabels(nvl);
						}
					} catch (Exception ex) {}
					valueLabelList.removeRow(sel);
				}
			} else if ( b == applyButton ) {
				int nrows = valueLabelList.getRowCount();
				Vector vl = new Vector();
				for (int i=0; i<nrows; i++) {
					try {
						String s = (String)valueLabelList.getValueAt(i, 0);
						// Rows whose value cell is blank or not a number throw here and are
						// skipped. For example, rows ("10","Low") and ("","") give a single label
						// at 10.0.
						double d = (new Double(s)).doubleValue();
						String t = (String)valueLabelList.getValueAt(i, 1);
						vl.addElement( new JCValueLabel( d, t ) );
					} catch (Exception ex) {}
				}
				int nvalues = vl.size();
				JCValueLabel[] nvl = new JCValueLabel[nvalues];
				for (int i=0; i<nvalues; i++)
					nvl[i] = (JCValueLabel)vl.elementAt(i);
				target.setValueLabels(nvl);
			}
			// After Apply, reloads the table from the axis so it shows what was stored; Add Row and
			// Remove Row keep the edits not yet applied.
			if ( b == applyButton )
				setObject( target );
		}
	}

	public static String getPageName() {
		return "ValueLabelPage";
	}

	public static String getPageTitle() {
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key268");
	}

	public void init() {
		super.init();

		setToolTipText(ValueLabelPage.getPageTitle());

		this.setLayout(new BorderLayout());
		this.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));

		valueLabelList = new JCustomTable();
		valueLabelList.setRowHeight(20);
		valueLabelList.setIntercellSpacing(new Dimension(3,3));
 		valueLabelList.setToolTipText(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key305"));
		// The table starts with five blank rows, and every cell is editable.
		valueLabelList.setModel(new DefaultTableModel(new Object[5][3], valueLabel_columns) {
			public boolean isCellEditable(int row, int column) {
				return true;
			}
		});

		this.add("Center", valueLabelList.createTablePanel());

		for (int i=0; i<5; i++) {
			valueLabelList.setValueAt(new String(""), i, 0);
			valueLabelList.setValueAt(new String(""), i, 1);
		}

		Container buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.CENTER,3,3));
		buttonPane.add(applyButton = new JButton(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key247")));
		buttonPane.add(addRow = new JButton(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key306")));
		buttonPane.add(removeRow = new JButton(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key307")));
		applyButton.addActionListener(this);
		addRow.addActionListener(this);
		removeRow.addActionListener(this);

		add("South", buttonPane);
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

		frame.setTitle(ValueLabelPage.getPageTitle());
		ValueLabelPage tgp = new ValueLabelPage();
		tgp.setBackground(Color.lightGray);
		tgp.init();
		tgp.setObject(new JCAxis());

		frame.getContentPane().add(tgp);

		frame.pack();
		Dimension d = tgp.getPreferredSize();
		frame.setSize(d.width+200, d.height+100);
		frame.show();
	}

	/**
	 * Rows are blanked rather than removed, then filled from row 0. When the axis has more labels
	 * than there are rows, rows are appended: for example, seven labels in a five-row table add
	 * two rows. Leftover blank rows are ignored by Apply.
	 */
	public void setObject(Object newTarget) {
		Vector values = null;

		// clear the table
		for (int i=0; i<valueLabelList.getRowCount(); i++) {
			valueLabelList.setValueAt("", i, 0);
			valueLabelList.setValueAt("", i, 1);
		}

		if (newTarget instanceof JCAxis) {
			target = (JCAxis)newTarget;
			JCValueLabel[] valueLabels = target.getValueLabels();
			if (valueLabels != null) {
				for (int i=0; i<valueLabels.length; i++) {
					if ( valueLabelList.getRowCount() <= i )
						valueLabelList.addRow( newRow );
					valueLabelList.setValueAt(Double.toString(valueLabels[i].getValue()), i, 0);
					valueLabelList.setValueAt(valueLabels[i].getText(), i, 1);
				}
			}
		}

		valueLabelList.setItems(values);

		// value labels are only editable for annotation method 1
		if (target.getAnnotationMethod() == JCAxis.VALUE_LABELS) {
			valueLabelList.setEnabled(true);
			applyButton.setEnabled(true);
			addRow.setEnabled(true);
			removeRow.setEnabled(true);
		}
		else {
			valueLabelList.setEnabled(false);
			applyButton.setEnabled(false);
			addRow.setEnabled(false);
			removeRow.setEnabled(false);
		}
	}
}
