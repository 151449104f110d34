/*
 * Modal message dialog with a single close button. It is parented to the Frame enclosing the given
 * component, or to a new Frame if none is found. A static reference records a dialog, and closing
 * any dialog by button or window close hides both that dialog and the recorded one, then clears
 * the reference.
 */
package com.klg.jclass.chart.beans;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DisabledDialog extends JDialog implements WindowListener, ActionListener {
	
	public DisabledDialog(Component supercomp, String message) {

		super (getFrame(supercomp), JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key286"), true);
		// The reference is set only while it is null, so while one dialog is recorded, later
		// dialogs leave it pointing at that earlier one.
		if (previous == null) previous = this;
		this.supercomp = supercomp;
		addWindowListener(this);

		// Position myself and label text
		getContentPane().setLayout(new BorderLayout());
		JComponent label = new JLabel(message);
		getContentPane().add(BorderLayout.NORTH, label);

		JPanel panel = new JPanel();
		JButton button = new JButton(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key284"));
		panel.setLayout(new FlowLayout());
		panel.add(BorderLayout.CENTER, button);
		getContentPane().add(BorderLayout.SOUTH, panel);

		Dimension bsize = button.getPreferredSize();
		Dimension lsize = label.getPreferredSize();
		// For example, a 80x25 button and a 200x16 label give a 310x71 window, centred on a
		// 1024x768 screen at (357, 348).
		setSize(bsize.width + lsize.width + 30, bsize.height + lsize.height +30);

		Dimension d = this.supercomp.getToolkit().getScreenSize();
		setLocation((d.width - (bsize.width + lsize.width + 30))/2, (d.height - (bsize.height + lsize.height + 30))/2);
		//add close button listener
		button.addActionListener(this);

		// pack() replaces that size with the layout's preferred size, but the location computed
		// from the estimate stays.
		pack();
	}

	public void actionPerformed(ActionEvent event) {
		setVisible(false);
		if (previous != null) previous.setVisible(false);
		previous = null;
	}


	// Finds the enclosing Frame, or creates a new one if there is none
	static Frame  getFrame(Component c){
		// parent trails temp by one step, so the loop ends on the first Frame in the ancestor
		// chain, or returns a new Frame once temp runs past the root; a null c skips the loop and
		// also gets a new Frame.
		Component temp = c;
		Component parent = c;

		while (parent != null && !(parent instanceof Frame)) {
		  parent = temp;
		  if (temp == null) return new Frame();
		  temp = temp.getParent();
		}
		if (parent == null) parent = new Frame();
		return (Frame)parent;

	}
//  WindowListener Methods ---------------------------------------
	public void windowOpened(WindowEvent event){

	}
	/**
	 * Closing the window has the same effect as pressing the button.
	 */
	public void windowClosing(WindowEvent event){
	  setVisible(false);
	  if (previous != null) previous.setVisible(false);
	  previous = null;
	}
	public void windowClosed(WindowEvent event){

	}
	public void windowIconified(WindowEvent event){

	}
	public void windowDeiconified(WindowEvent event){

	}
	public void windowActivated(WindowEvent event){

	}
	public void windowDeactivated(WindowEvent event){

	}

//-- End WindowListener Methods

	Component supercomp = null;
	/**
	 * Shared by all instances, so it links dialogs created anywhere in the program.
	 */
	static DisabledDialog previous = null;

}
