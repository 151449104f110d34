package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCChartStyle;
import com.klg.jclass.chart.JCFillStyle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * This class defines the page used for editing the Fill Style
 * properties of a JCChartStyle or JCFillStyle object.
 */
public class FillStylePage extends JPropertyPage
{
	private JColorEditor fillColor;
	private JColorEditor fillBackColor;
	private JFileNameEditor fillImage;
	private JEnumEditor fillPattern;			
	private ViewOutlinePage outlineColor;

	private JCChartStyle chartStyle = null;
	/**
	 * When both styles are set, every edit goes to fillStyle. setObject never clears the other
	 * field, so a fill style set earlier keeps taking the edits.
	 */
	private JCFillStyle fillStyle = null;
		
	// Returns the edited fill style, or the chart style if there is none
	public Object getObject() { 
		if (fillStyle!=null)
			return fillStyle;
		return (Object)chartStyle;
	}

	// Returns the name of the page
	public static String getPageName() { 
		return "FillStylePage";
	}

	// Returns the title of the page
	public static String getPageTitle() {
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key158");
	}

	// Initializes the page
	public void init() {	
		super.init();
		
		setToolTipText(getPageTitle());

		GridBagConstraints gbc = new GridBagConstraints();
		GridBagLayout gbl = new GridBagLayout();
		setLayout(gbl);
		setBorder(BorderFactory.createEmptyBorder(3,3,3,3));
		
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(10,10,5,10);
		gbc.weightx = 1.0D;

		// Fill Color Label and editor
		add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key155")+":"));

		fillColor = new JColorEditor();
		fillColor.addPropertyChangeListener(this);
		gbl.setConstraints(fillColor, gbc);
		add(fillColor);

		// Fill BackColor Label and editor
		add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key20")+":"));

		fillBackColor = new JColorEditor();
		fillBackColor.addPropertyChangeListener(this);
		gbl.setConstraints(fillBackColor, gbc);
		add(fillBackColor);

		// Fill Image Label and editor
		add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key156")+":"));

		fillImage = new JFileNameEditor();
		fillImage.init();
		// Only choosing an existing file makes sense here, so saving is turned off.
		fillImage.saveButton.setEnabled (false);
		fillImage.addPropertyChangeListener(this);
		gbl.setConstraints(fillImage, gbc);
		add(fillImage);

		// Fill Pattern Label and editor
		add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key157")+":"));

		fillPattern = new JEnumEditor(JCChartEnumMappings.fillPattern_i18n_strings,
									  JCChartEnumMappings.fillPattern_values);
		fillPattern.addPropertyChangeListener(this);
		gbl.setConstraints(fillPattern, gbc);
		add(fillPattern);
	
		// Horizontal Spacer
		add(new JLabel(""));

		outlineColor = new ViewOutlinePage();
		outlineColor.init ();
		gbl.setConstraints(outlineColor, gbc);
		add(outlineColor);
	}

	// Main-tester routine
	public static void main(String args[]) { 
		JFrame frame = null;

		// create a frame for the component
		try {
			frame = (JFrame)(Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance());
		} catch(Exception e) { System.out.println(e); frame = new JFrame(); }
		
		frame.setTitle(getPageTitle());
		
		// Construct our object
		FillStylePage page = new FillStylePage(); 
		page.setBackground (Color.lightGray);
		page.init();
		
		frame.getContentPane().add(page);

		// Show the frame
		frame.pack();
		Dimension dim = page.getPreferredSize();
		frame.setSize(dim.width+200,dim.height+100);
		frame.show();
	}

	// Handles property changes from the sub-page property editors
	public void propertyChanged(Object source,Object value) {
		// Null values are ignored, so no editor can clear a color, pattern or image through a null
		// value.
		if (value == null)
			return;	
	
		if (source == fillColor)
		{
			if (fillStyle!=null)
				fillStyle.setColor ((Color)value);
			else if (chartStyle!=null)
				chartStyle.setFillColor ((Color)value);
		}
		else
		if (source == fillBackColor)
		{
			if (fillStyle!=null)
				fillStyle.setBackground ((Color)value);
			else if (chartStyle!=null)
				chartStyle.setFillBackground ((Color)value);
		}
		else
		if (source == fillImage)
		{
			if (value != null)
			{
				// Loads the image unless the file name is a wildcard pattern
				String fileName = fillImage.getFile ();
				Image image = null;
				if (fileName != null && fileName.length() > 0)
				{
					String prefix = fillImage.getDirectory ();
					String path = prefix+fileName;
					// Backslashes become forward slashes; e.g. directory "C:\img\" plus "a.gif"
					// gives "C:/img/a.gif".
					path = path.replace ('\\', '/');
					// A name containing '*' is a filter such as "*.gif", not a file, so it stores
					// a null image and clears the fill image.
					if (fileName==null || fileName.indexOf ('*')>=0)
						image = null;
					else
					{
						ImageIcon icon = new ImageIcon (path);
						image = icon.getImage ();
					}
				}
				
				if (fillStyle!=null)
					fillStyle.setImage (image);
				else if (chartStyle!=null)
					chartStyle.setFillImage    (image);
			}
		}
		else
		if (source == fillPattern)
		{
			// JEnumEditor reports the chosen entry of fillPattern_values as an Integer.
			if (fillStyle!=null)
				fillStyle.setPattern (((Integer)value).intValue ());
			else if (chartStyle!=null)
				chartStyle.setFillPattern (((Integer)value).intValue ());
		}
		else			
		if (source == outlineColor)
		{
			// The outline color belongs to the enclosing ChartDataView, not to either style
			// object.
			ChartDataView view = (ChartDataView)getObjectByClass (this, "com.klg.jclass.chart.ChartDataView");
			if (view!=null)
				view.setOutlineColor ((Color)value);
		}
	}

	// Sets the properties of the object in the Editor
	public void setObject(Object object) { 
		if (object instanceof JCChartStyle)
		{
			chartStyle = (JCChartStyle)object;
			fillColor.setValue(chartStyle.getFillColor ());
			fillBackColor.setValue(chartStyle.getFillBackground ());
			fillPattern.setValue(new Integer (chartStyle.getFillPattern ()));
			Image img = chartStyle.getFillImage ();
			// The image itself is not shown. The wildcard "*.gif" stands for "no image" and maps
			// back to a null image in propertyChanged.
			if (img == null)
				fillImage.setValue ("*.gif");
			else
				fillImage.setValue ("");
		}
		else
		if (object instanceof JCFillStyle)
		{
			fillStyle = (JCFillStyle)object;
			fillColor.setValue(fillStyle.getColor ());
			fillBackColor.setValue(fillStyle.getBackground ());
			fillPattern.setValue(new Integer (fillStyle.getPattern ()));
			Image img = fillStyle.getImage ();
			if (img == null)
				fillImage.setValue ("*.gif");
			else
				fillImage.setValue ("");
		}
		//get the chart data view to get the outline color
		ChartDataView view = (ChartDataView)getObjectByClass (this, "com.klg.jclass.chart.ChartDataView");
		if (view != null)
			outlineColor.setObject (view);
	}
}
