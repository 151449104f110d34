/*
 * Edits the open and close tick options of a hi-lo-open-close chart through three checkboxes.
 * setObject picks a data view, either the first view of a JCChart or a ChartDataView passed
 * directly. It reads that view's JCHLOCChartFormat into the boxes and enables them only when the
 * view has the HILO_OPEN_CLOSE chart type. Each checkbox reports clicks to propertyChanged, which
 * writes the new flag into the same view's format. init must run before setObject, because
 * setObject uses the editors that init creates.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCHLOCChartFormat;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;

/**
 * This class defines a custom page for <code>JCHLOCChartFormat</code>
 * options.
 */

public class HiLoChartPage extends JPropertyPage
{
	/**
	 * Each box maps to one JCHLOCChartFormat flag: showing the open tick, showing the close tick,
	 * and drawing both ticks at full width.
	 */
	private JBooleanEditor isShowingOpen, isShowingClose, isOpenCloseFullWidth;

	/**
	 * Data view being edited, which setObject sets and propertyChanged reads; it keeps its old
	 * value when setObject gets any other kind of object.
	 */
	private ChartDataView view = null;

	// Returns the name of the page
	public static String getPageName() {
		return "HiLoChartPage";
	}

	// Returns the title of the page
	public static String getPageTitle() {
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key186");
	}

	// Initializes the page
	public void init() {
		super.init();

		setToolTipText(getPageTitle());

		GridBagConstraints gbc = new GridBagConstraints();
		GridBagLayout gbl = new GridBagLayout();
		setLayout( gbl );
		setBorder(BorderFactory.createEmptyBorder(3,3,3,3));

		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(5,5,5,5);
		gbc.weightx = 1.0D;

		// Display open tick
		setBorder(BorderFactory.createEmptyBorder(3,3,3,3));

		isShowingOpen = new JBooleanEditor (JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key183"));
		isShowingOpen.addPropertyChangeListener(this);
		gbl.setConstraints(isShowingOpen, gbc);
		add(isShowingOpen);

		// Display close tick
		isShowingClose = new JBooleanEditor (JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key184"));
		isShowingClose.addPropertyChangeListener(this);
		gbl.setConstraints(isShowingClose, gbc);
		add(isShowingClose);

		// Open and close ticks at full width
		isOpenCloseFullWidth = new JBooleanEditor (JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key185"));
		isOpenCloseFullWidth.addPropertyChangeListener(this);
		gbl.setConstraints(isOpenCloseFullWidth, gbc);
		add(isOpenCloseFullWidth);
	}

	// Main tester
	public static void main(String args[]) {
		JFrame frame = null;

		// create a frame for the component
		try {
			frame = (JFrame)(Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance());
		} catch(Exception e) { System.out.println(e); frame = new JFrame(); }

		frame.setTitle(getPageTitle());

		// Construct our object
		HiLoChartPage page = new HiLoChartPage();
		page.setBackground (Color.lightGray);
		page.init();

		page.setObject(new JCChart (6));
		frame.getContentPane().add(page);

		// Show the frame
		frame.pack();
		Dimension dim = page.getPreferredSize();
		frame.setSize(dim.width+200,dim.height+100);
		frame.show();
	}

	public void propertyChanged(Object source, Object value) {
		if( source instanceof JBooleanEditor) {
			JBooleanEditor prop = (JBooleanEditor)source;
			// chart type 6 is the hi-lo chart
			if (prop == null || view == null ||
				view.getChartType() != JCChart.HILO_OPEN_CLOSE)
				return;
			// The cast holds because JBooleanEditor fires its new state as a Boolean.
			boolean val = ((Boolean)value).booleanValue();
			// The cast depends on the chart type check above, because a view of any other type
			// returns before reaching this line.
			JCHLOCChartFormat format = (JCHLOCChartFormat)view.getChartFormat();
			if (prop == isShowingOpen)
				format.setShowingOpen(val);
			else
			if (prop == isShowingClose)
				format.setShowingClose(val);
			if (prop == isOpenCloseFullWidth)
				format.setOpenCloseFullWidth(val);
		}
	}

	// Sets the properties of the object in the Editor
	public void setObject(Object object) {
		if (object instanceof JCChart)
			view = ((JCChart)object).getDataView(0);
		else if (object instanceof ChartDataView)
			view = (ChartDataView)object;

		// With no view, or a view of another chart type, all three boxes are disabled, while their
		// checked states are left as they were.
		if (view == null || view.getChartType() != JCChart.HILO_OPEN_CLOSE)
		{
			isShowingOpen.setEnabled(false);
			isShowingClose.setEnabled(false);
			isOpenCloseFullWidth.setEnabled(false);

		}
		else
		{
			JCHLOCChartFormat format = (JCHLOCChartFormat)view.getChartFormat ();
			// If the format is null, the boxes keep whatever enabled and checked state they had
			// before.
			if (format != null)
			{
				// setSelected fires an item event when the state changes, so propertyChanged
				// writes the value just read back into the same format.
				isShowingOpen.setSelected (format.isShowingOpen ());
	    			isShowingOpen.setEnabled(true);
				isShowingClose.setSelected (format.isShowingClose ());
	    			isShowingClose.setEnabled(true);
				isOpenCloseFullWidth.setSelected (format.isOpenCloseFullWidth ());
	    			isOpenCloseFullWidth.setEnabled(true);
			}
		}
	}
}
