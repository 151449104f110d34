package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCAxis;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;

/**
 * This class defines the dialog shown when adding or removing axes.
 * It shows an <code>AxisAttachPage</code> for choosing what the axis is
 * attached to, and an editor for the axis properties.
 */

public class JCAxisDialog extends JAddRemoveDialog
{
	private AxisAttachPage attach = null;
	private JCAxis axis = null;

	/**
	 * Nothing fires unless the attach panel returns an axis from attachAxis.
	 */
	public void addAction ()
	{
		// Gets the attach panel information
		Object attachedAxis = attach.attachAxis ();
		if (attachedAxis != null)
		{
			super.addAction ();
		}
	}
	// Returns the name of the page
	public static String getPageName() {
		return "JCAxisDialog";
	}

	// Returns the title of the page
	public static String getPageTitle() {
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key291");
	}

	// Returns the axis object
	public Object getValue()
	{
		return (Object) axis;
	}

	// Initializes the object
	public void init()
	{
		// This must run first, because it creates controls and editor, which are used below.
		super.init();

		setToolTipText(getPageTitle());

		// AttachTo panel
		attach = new AxisAttachPage ();
		attach.init ();

		// Places the attach panel above the editor
		controls.add (attach, BorderLayout.NORTH);
	}

	public static void main(String args[]) {
		JFrame frame = null;

		try {
			frame = (JFrame)(Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance());
		} catch(Exception e) { System.out.println(e); frame = new JFrame(); }

		frame.setTitle( getPageTitle() );

		// Construct our object.
		JCAxisDialog page = new JCAxisDialog();
		page.setBackground (Color.lightGray);
		page.init ();
		page.setObject (new JCAxis());

		frame.getContentPane().add(page);

		// Show the frame
		frame.pack();

		Dimension dim = page.getPreferredSize();
		frame.setSize(dim.width+200,dim.height+100);
		frame.show();
	}

	// Stores the model
	public void setModel( Object object ) {
		if( object == null )
			return;

		this.model = object;
		// attach is created in init, so init must run before setModel.
		attach.setModel (object);
	}

	// Sets the axis
	public void setObject( Object object ) {
		// Non-JCAxis objects are ignored, and the previous axis is kept.
		if( object == null )
			return;
		// Must be a JCAxis

		if (object instanceof JCAxis)
		{
			axis = (JCAxis)object;
			attach.setObject (object);
			// The same axis goes to both panels, so attach settings and property edits apply to
			// one object.
			editor.setObject (object);
		}
	}
}
