/*
 * Provides a base page for dialogs that add or remove chart items: an embedded editor page with
 * Add, optional Preview, Remove and Cancel buttons. The editor is chosen from the runtime class
 * name through editorDialogs, so each subclass gets its own editor by its name alone. Add and
 * Remove both notify the page's listeners with getValue(). Cancel disposes the enclosing frame,
 * and setMode switches which of Add or Remove is enabled. setObject and setModel store the edited
 * item and its model for subclasses to use.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCCustomizerPage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This class defines a base class for adding and removing data views and axes
 */
public class JAddRemoveDialog extends JPropertyPage implements ActionListener {
	private JLabel title;

	protected JPropertyPage editor;
	protected JPanel controls;
	protected JButton addButton, previewButton, removeButton, cancelButton;
	/**
	 * currentMode starts at 0, which matches neither mode, so the setMode(MODE_ADD) call at the
	 * end of init is not skipped.
	 */
	public static int MODE_ADD = 1;
	public static int MODE_REMOVE = 3;
	private int currentMode = 0;

	private Object container;
	private Object target;	  //Property being edited
	protected Object model;

	// Maps the classname to its associated editor widget
	private static String editorDialogs[][] = {	{"ChartDataViewDialog", "DataViewCustomizer"},
						   {"JCAxisDialog","AxisCustomizer"},
						   {"JChartLabelDialog","ChartLabelTabs"}};

	/**
	 * Any event source other than Cancel, Preview or Remove is treated as Add; previewButton stays
	 * null when hasPreview returns false.
	 */
	public void actionPerformed(ActionEvent evt) {
		if (evt.getSource() == cancelButton)
			cancelAction();
		else
		if (evt.getSource() == previewButton)
			previewAction();
		else
		if (evt.getSource() == removeButton)
			removeAction();
		else
			addAction();
	}

	public void addAction() {
		// Because the old value is null, PropertyChangeSupport delivers the event even when
		// getValue() returns null; the property name is empty.
		if( listeners != null )
			listeners.firePropertyChange("", null, getValue());
	}

	public void cancelAction() {
		//close the dialog
		JCCustomizerPage.getFrame(this).dispose();
	}

	public String getEditorName() {
		String name = getClass().getName();
		// Strips the package, so a JCAxisDialog looks up "JCAxisDialog" and gets "AxisCustomizer";
		// with no dot, lastIndexOf gives -1 and the whole name is kept.
		name = name.substring(name.lastIndexOf(".") + 1);
		for (int i = 0; i < editorDialogs.length; i++)
	    if (editorDialogs[i][0].equals(name))
			  return editorDialogs[i][1];
		return "JFieldEditor"; // default when the class is not mapped
  	}

	public int getMode() { return currentMode; }

	public static String getPageName() {
		return "JAddRemoveDialog";
	}

	public static String getPageTitle() {
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key137");
	}

	public Object getValue() { return target; }

	/**
	 * Subclasses return true to get a Preview button; init reads this once, so later changes have
	 * no effect.
	 */
	public boolean hasPreview() { return false; }

	public void init() {
		super.init();

		setToolTipText(getPageTitle());


		setLayout (new BorderLayout());

		// Editor chosen by the class name of this dialog
		controls = new JPanel();
		controls.setLayout (new BorderLayout());
		// The editor is looked up and initialised here, before subclasses can forward setObject to
		// it.
		editor = JPropertyPage.getPage (getEditorName());
		editor.init ();
		controls.add (editor, BorderLayout.CENTER);

		// Setup Add/Preview/Remove/Cancel
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER,10,2));
		addButton = new JButton(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key133"));
		addButton.addActionListener(this);
		buttonPanel.add(addButton);

		if (hasPreview()) {
			previewButton = new JButton(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key134"));
			previewButton.addActionListener(this);
			buttonPanel.add(previewButton);
		}

		removeButton = new JButton(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key135"));
		removeButton.addActionListener(this);
		buttonPanel.add(removeButton);
		cancelButton = new JButton(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key136"));
		cancelButton.addActionListener(this);
		buttonPanel.add(cancelButton);
		controls.add(buttonPanel,BorderLayout.SOUTH);

		add(controls,BorderLayout.CENTER);
		// Runs after the buttons exist, because setMode enables and disables them.
		setMode (JAddRemoveDialog.MODE_ADD);
	}

	// Main tester
	public static void main(String args[]) {
		JFrame frame = null;

		// create a frame for the component
		try {
			frame = (JFrame)(Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance());
		} catch(Exception e) { System.out.println(e); frame = new JFrame(); }

		frame.setTitle( getPageTitle() );

		// Construct our object
		JAddRemoveDialog page = new JAddRemoveDialog();
		page.setBackground (Color.lightGray);
		page.init ();

		frame.getContentPane().add(page);

		// Show the frame
		frame.pack();
		Dimension dim = page.getPreferredSize();
		frame.setSize(dim.width+200,dim.height+100);
		frame.show();
	}

	// Shows the preview; derived classes provide it through showPreview
	public void previewAction () { showPreview (); }

	public void removeAction() {
		if( listeners != null )
			listeners.firePropertyChange("", null, getValue());
	}

	public void setMode (int mode) {
		// Setting the current mode again does nothing; a value other than MODE_ADD or MODE_REMOVE
		// is stored without changing either button.
		if( mode != currentMode ) {
			currentMode = mode;
			if (currentMode == JAddRemoveDialog.MODE_ADD) {
				addButton.setEnabled(true);
				removeButton.setEnabled(false);
			}
			else
			if (currentMode == JAddRemoveDialog.MODE_REMOVE) {
				addButton.setEnabled(false);
				removeButton.setEnabled(true);
			}
		}
	}

	/**
	 * A null model is ignored and the previous one is kept.
	 */
	public void setModel(Object object) {
		if (object == null)
			return;
		model = object;
	}

	public void setObject(Object object) {
		if (object == null) // must be a valid type
			return;
		target = object;
	}

	/**
	 * Goes through setObject so that a subclass override, such as one that checks the type, also
	 * applies here.
	 */
	public void setValue (Object object) {
		setObject (object);
	}

	/**
	 * Empty hook that previewAction calls; subclasses that enable preview override it.
	 */
	public void showPreview() {
	}
}
