/*
 * Edits a file path as a text field with load and save buttons that open AWT file dialogs. The
 * path is kept split into a directory and a file name: setValue splits an incoming string at its
 * last '/', and getValue joins the two parts again. Button clicks in actionPerformed and names
 * typed into the field (relayed through propertyChanged) update these parts, then fire one
 * property change carrying the joined path. The components exist only after init runs, which main
 * calls explicitly after construction.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.util.swing.JCIconCreator;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;
import java.io.FilenameFilter;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;

public class JFileNameEditor extends JPropertyPage 
		implements ActionListener, PropertyEditor
{
	/**
	 * Holds only the file-name part; the directory is kept separately in directory.
	 */
	public JFieldEditor                     nameField;
	public JButton                          loadButton;
	public JButton                          saveButton;

	private FilenameFilter			filter;
	/**
	 * Each dialog is created on the first click of its button and reused on later clicks.
	 */
	protected FileDialog			loadDialog = null;
	protected FileDialog			saveDialog = null;

	/**
	 * Either what the last dialog returned or the prefix up to and including the last '/' from
	 * setValue; null before either has happened.
	 */
	private String				directory;
	/**
	 * Last directory already reported; a dialog result fires a change only if it differs from
	 * this. It starts empty, so the first non-empty directory always counts as a change.
	 */
	private String				oldDirectory = new String("");
	private String				filename;
	/**
	 * True after a load or a typed name, false after a save; read through getLoadOrSave.
	 */
	private boolean				loadOrSave = true;

	protected PropertyChangeSupport		listeners = null;

	/**
	 * One string per icon row and one character per pixel; makeLoadImage sets the colors for the
	 * characters and takes the width from the first row, so every row must have that length (20
	 * here, with 16 rows).
	 */
	private static String[]			loadPixels = {
		"                    ",	// 0
		"           ddd      ",	// 1
		"          d   d d   ",	// 2
		"               dd   ",	// 3
		"   ...        ddd   ",	// 4
		"  .ccc.......       ",	// 5
		"  .ggggggggg.       ",	// 6
		"  .ggggggggg.       ",	// 7
		"  .gggg...........  ",	// 8
		"  .ggg.bbbbbbbbb.   ",	// 9
		"  .gg.bbbbbbbbb.    ",	// 10
		"  .g.bbbbbbbbb.     ",	// 11
		"  ..bbbbbbbbb.      ",	// 12
		"  ...........       ",	// 13
		"                    ",	// 14
		"                    "	// 15
	};

	/**
	 * Pixel rows for the save icon, read by makeSaveImage in the same way (20 wide, 18 rows).
	 */
	private static String[]			savePixels = {
		"                    ",	// 0
		"  dddrrrrrrrrrrddd  ",	// 1
		"  dcdrrrrrrrrrrdcd  ",	// 2
		"  dddccccccccccddd  ",	// 3
		"  dddcc.c..c.ccddd  ",	// 4
		"  dddccccccccccddd  ",	// 5
		"  dddcc...c..ccddd  ",	// 6
		"  dddccccccccccddd  ",	// 7
		"  dddcc..c.c.ccddd  ",	// 8
		"  ddddccccccccdddd  ",	// 9
		"  dddddddddddddddd  ",	// 10
		"  ddddaaaaaaaadddd  ",	// 11
		"  dddda..aaaaadddd  ",	// 12
		"  dddda..aaaaadddd  ",	// 13
		"  dddda..aaaaadddd  ",	// 14
		"   ddda..aaaaadddd  ",	// 15
		"    dddddddddddddd  ",	// 16
		"                    "	// 17
	};

/**
Handles the load and save button events.
*/
public void actionPerformed(ActionEvent e)
{
	// Gathers directory and name changes so at most one event fires per click.
	boolean some_value_changed = false;

	if (e.getSource() instanceof JButton)
	{
		JButton	info_btn = (JButton) e.getSource();

		if (info_btn == loadButton)
		{
			if (loadDialog == null)
				loadDialog = 
					new FileDialog(getDialogFrame(),
						JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key35"),
						FileDialog.LOAD);
			// Sets the dialog's file pattern from the current name before the dialog is shown.
			setDialogFile(loadDialog, nameField.textField.getText());
			loadDialog.show();
			// Both fields take the dialog's result as returned, so getDirectory and getFile report
			// the last dialog even when it returned null.
			directory = loadDialog.getDirectory();
			filename  = loadDialog.getFile();
			loadOrSave = true;
			// Example: picking a file in "/tmp/" twice in a row fires for the directory only the
			// first time; the second fires only if the name differs.
			if (directory != null 
			    && !directory.equals("") 
			    && !oldDirectory.equals(directory))
			{
				oldDirectory = new String(directory);
				some_value_changed = true;
			}
			// The text field changes only for a non-empty name that differs from what it shows.
			if (filename != null 
			    && ! filename.equals("") 
			    && ! nameField.textField.getText().equals(filename))
			{
				nameField.textField.setText(filename);
				some_value_changed = true;
			}
			// The old value is always null, so PropertyChangeSupport does not suppress the event
			// as unchanged.
			if (some_value_changed && listeners != null)
				listeners.firePropertyChange("", null, 
						getValue());
		}
		else if (info_btn == saveButton)
		{
			if (saveDialog == null)
			{
				saveDialog = 
					new FileDialog(getDialogFrame(), 
						JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key36"),
						FileDialog.SAVE);
				// Only when the dialog is first created, a name holding '*' is given to it as a
				// pattern.
				String proposed_name = nameField.textField.getText();
				if(proposed_name.indexOf('*') >= 0)
					saveDialog.setFile(proposed_name);
			}

			setDialogFile(saveDialog, nameField.textField.getText());
			saveDialog.show();
			directory = saveDialog.getDirectory();
			filename  = saveDialog.getFile();
			// Marks the last selection as a save for getLoadOrSave.
			loadOrSave = false;
			if (directory != null 
			    && !directory.equals("") 
			    && !oldDirectory.equals(directory))
			{
				oldDirectory = new String(directory);
				some_value_changed = true;
			}
			if (filename != null 
			    && ! filename.equals("") 
			    && ! nameField.textField.getText().equals(filename))
			{
				nameField.textField.setText(filename);
				some_value_changed = true;
			}
			if (some_value_changed && listeners != null)
				listeners.firePropertyChange("", null, 
						getValue());
		}
	}
}
/** 
PropertyEditor interface
*/
public void addPropertyChangeListener(PropertyChangeListener l)
{
	if (listeners == null)
		listeners = new PropertyChangeSupport(this);
	listeners.addPropertyChangeListener(l);
}
/**
PropertyEditor interface
*/
public String getAsText()
{
	return (String)	getValue();
}
/**
PropertyEditor interface
*/
public Component getCustomEditor()
{
	return null;
}
/**
Returns the directory selected.
@return the directory
*/
public String getDirectory()
{
	return directory;
}
/**
Returns the file selected when necessary.
@return the selected file
*/
public String getFile()
{
	return filename;
}
/**
PropertyEditor interface
*/
public String getJavaInitializationString()
{
	return getAsText();
}
/**
Returns true if the last selection was a load, false if it was a save.
*/
public boolean getLoadOrSave()
{
	return loadOrSave;
}
public static String getPageName()  { return "JFileNameEditor"; }
/**
Gets the page title for this JPropertyPage.
@return the title for the page
*/
public static String getPageTitle()  { return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key37"); }
/**
PropertyEditor interface
*/
public String[] getTags()
{
	return null;
}
/**
 * Example: directory "/data/" and file name "a.txt" give "/data/a.txt".
 */
public Object getValue()
{
	// The directory is concatenated directly with the name, so it must carry its own trailing
	// separator; a directory not yet chosen counts as empty.
	return (directory == null ? "" : directory) + filename;
}
/** 
Initializes the page.
*/
public void init()
{
	super.init();
	setToolTipText(getPageTitle());
	setLayout(new FlowLayout(FlowLayout.LEFT, 2, 2));

	// This page registers for the field's change events, which the field fires when Enter is
	// pressed in it.
	nameField = new JFieldEditor("", 12);
	nameField.setBackground(textBG);
	nameField.addPropertyChangeListener(this);
	add(nameField);

	// Both button icons are built from the pixel tables above.
	loadButton = new JButton(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key33"),
				 new ImageIcon(makeLoadImage(this)));
	loadButton.addActionListener(this);
	add(loadButton);

	saveButton = new JButton(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key34"),
				 new ImageIcon(makeSaveImage(this)));
	saveButton.addActionListener(this);
	add(saveButton);
}
/** 
PropertyEditor interface
*/
public boolean isPaintable()
{
	return false;
}
/**
Main method
*/
public static void main(String[] argv) 
{
	// Tries to create a frame class by reflection and falls back to a plain JFrame if that fails.
	JFrame frame;
	try {
		frame = (JFrame) 
			Class.forName("com.klg.jclass.chart.customizer."+
				"JCustomizerCustomFrame").newInstance();
	}
	catch (Exception e) {
		System.out.println(e);
		frame = new JFrame();
	}

	frame.setTitle(getPageTitle());

        JFileNameEditor jfe = new JFileNameEditor();
        jfe.setBackground(Color.lightGray);
	jfe.init();
        frame.getContentPane().add(jfe);

	frame.pack();
	Dimension d = jfe.getPreferredSize();
	frame.setSize(d.width+200, d.height+100);
	frame.show();
}
/**
 * Width comes from the first row's length and height from the row count; each pixel character used
 * in the table gets its color through setColor before the rows are set.
 */
static Image makeLoadImage(Component component)
{
	int iconWidth  = loadPixels[0].length();
	int iconHeight = loadPixels.length;

	JCIconCreator creator = new JCIconCreator(iconWidth, iconHeight);
	creator.setColor('.', new Color(0));
	creator.setColor('g', new Color(0xff00));
	creator.setColor('b', new Color(0x848400));
	creator.setColor('c', new Color(0xffffff));
	creator.setColor('d', new Color(0xff));
	creator.setPixels(loadPixels);
	return(creator.getIcon().getImage());
}
static Image makeSaveImage(Component component)
{
	int iconWidth  = savePixels[0].length();
	int iconHeight = savePixels.length;

	JCIconCreator creator = new JCIconCreator(iconWidth, iconHeight);
	creator.setColor('.', new Color(0));
	creator.setColor('b', new Color(0x848400));
	creator.setColor('c', new Color(0xffffff));
	creator.setColor('d', new Color(0xff));
	creator.setPixels(savePixels);
	return(creator.getIcon().getImage());
}
/**
PropertyEditor interface
*/
public void paintValue(Graphics gfx, Rectangle box)
{
}

/** 
Calls this to notify the page that one of its property
editors has changed
*/
public void propertyChanged(Object page, Object new_val)
{
	// Only events from nameField count. A typed name keeps the current directory, so with
	// directory "/data/" typing "b.txt" makes the value "/data/b.txt". A non-String value leaves
	// the name as it was but still fires.
	boolean some_value_changed = false;
	if (page == nameField) {
		if (new_val instanceof String)
			filename = (String) new_val;
		loadOrSave = true;
		some_value_changed = true;
	}

	if (some_value_changed && listeners != null)
		listeners.firePropertyChange("", null, 
				getValue()
				);

}
/** 
PropertyEditor interface
*/
public void removePropertyChangeListener(PropertyChangeListener l)
{
	if (listeners == null) 
		return;
	listeners.removePropertyChangeListener(l);
}
/**
PropertyEditor interface
*/
public void setAsText(String s) throws IllegalArgumentException
{
	setValue(s);
}
/**
 * Recolors only the name field; before init, while nameField is null, the call has no effect.
 */
public void setBackground(Color c)
{
	if (nameField!=null)
		nameField.setBackground(c);
}
/**
 * Example: "chart.dat" gives the pattern "*.dat", "*.txt" is used as it is, and "" gives "*"; a
 * non-empty name without '.' or '*' leaves the dialog's file as it was.
 */
private void setDialogFile(FileDialog fd, String file_name) {
	if (file_name == null || file_name.equals(""))
		fd.setFile("*");
	if (file_name.indexOf('*') >= 0)
	fd.setFile(file_name);
	else {
		// Filter on the current file's extension
		int l = file_name.lastIndexOf('.');
		if (l >= 0)
		fd.setFile("*" + file_name.substring(l));
	}
}
/**
PropertyEditor interface
*/
public void setValue(Object obj)
{
	// Only the part after the last '/' goes into the name field; "a/b/c.txt" gives directory "a/b/"
	// and field "c.txt".
	if (obj instanceof String)
	{
		String str_obj = (String)obj;
		int l = str_obj.lastIndexOf('/');
		// oldDirectory, which the dialogs compare with, is not set for a leading slash at index 0;
		// directory and name still are.
		if (l > 0)
			oldDirectory = new String(str_obj.substring(0, l));
		// With no '/', l is -1, so directory becomes "" and the whole string is the file name.
		directory = str_obj.substring(0, l+1);
		filename = str_obj.substring(l+1);
		nameField.setValue(str_obj.substring(l+1));
	}
}
/** 
PropertyEditor interface
*/
public boolean supportsCustomEditor()
{
	return false;
}
}
