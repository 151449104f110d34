package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.data.JCDefaultDataSource;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;
import java.util.StringTokenizer;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Edits a data source given either as inline text or as a file name. isFile picks the mode, and
 * target holds the text or the name.
 */
public class DataSourceEditor implements PropertyEditor {
  protected PropertyChangeSupport support = new PropertyChangeSupport(this);
  boolean isFile = false ;
  protected String target = null;

  /**
   * Register a listener for the PropertyChange event.  The class will
   * fire a PropertyChange value whenever a new value is selected.
   */
  public void addPropertyChangeListener(PropertyChangeListener l) {
    support.addPropertyChangeListener(l);
  }

  /**
   * @return a textual description of the property value, or null if
   * subclasses should override getJavaInitalizationString
   */
  public String getAsText() {
     return (target) ;
  }


  /**
   * Return our custom property editor panel.
   */
  public Component getCustomEditor() {

	  final JPanel panel = new JPanel();
	  final JPanel panel1 = new JPanel();
	  final JPanel panel2 = new JPanel();
	  final JScrollPane pane = new JScrollPane();
	  // In file mode the text area shows the default data source text instead of target.
	  final JTextArea area = new JTextArea (isFile ? new JCDefaultDataSource().buildDataSourceString() : target);
	  final ButtonGroup jradioButton = new ButtonGroup();
	  // The check boxes share a ButtonGroup, so only one can be selected at a time.
	  final AbstractButton jrb1 = new JCheckBox (JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key171"),isFile);
	  final AbstractButton jrb2 = new JCheckBox (JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key172"),!isFile);
	  final  JTextField text = new JTextField((isFile ? target : ""),30);

	  jradioButton.add(jrb1);
	  jradioButton.add(jrb2);
	  panel.setLayout(new BorderLayout());
	  panel1.setLayout(new FlowLayout(FlowLayout.CENTER,4,4));
	  panel2.setLayout(new FlowLayout (FlowLayout.CENTER,4,4));
	  panel1.add(jrb2);
	  panel1.add(jrb1);
	  panel2.add (new JLabel (JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key173")+":"));
	  panel2.add(text);
	  area.setEnabled(!isFile);
	  text.setEnabled(isFile);
	  area.setSize(300,150);
	  pane.setPreferredSize(new Dimension(area.getPreferredScrollableViewportSize()));
	  pane.getViewport().add(area);
	  area.addCaretListener(new CaretListener() {

		  public void caretUpdate(CaretEvent e) {
			// Every caret move copies the text and fires a change, even when the text is
			// unchanged.
			target = area.getText () ;
			if (support != null)
			  support.firePropertyChange("", null, getValue());
		  }
	  });
	  text.addCaretListener(new CaretListener() {

		  public void caretUpdate(CaretEvent e) {
			target = text.getText () ;
			if (support != null)
			  support.firePropertyChange("", null, getValue());
		  }
	  });
	  jrb1.addItemListener(new ItemListener() {

		  // This also runs when the box is deselected, but the group deselects it only when jrb2
		  // becomes selected, and that listener then runs too.
		  public void itemStateChanged(ItemEvent e) {
			  text.setEnabled(true);
			  area.setEnabled(false);
			  isFile = true;
			  target = text.getText () ;
			  if (support != null)
				support.firePropertyChange("", null, getValue());
		  }
	  });
	  jrb2.addItemListener(new ItemListener() {

		  public void itemStateChanged(ItemEvent e) {
			  text.setEnabled(false);
			  area.setEnabled(true);
			  isFile = false;
			  target = area.getText () ;
			  if (support != null)
				support.firePropertyChange("", null, getValue());
		  }
	  });
	  panel.add(panel1, BorderLayout.NORTH);
	  panel.add(pane, BorderLayout.CENTER);
	  panel.add(panel2, BorderLayout.SOUTH);
	  return panel;
  }
  /**
   * @return a fragment of Java code, as a String, that initializes a
   * named variable to match the current state of the bean.  The
   * variable name and a trailing semi-colon will be added by the
   * code that calls this method.
   */
  public String getJavaInitializationString() {
	StringBuffer sb = new StringBuffer();
	// Inline mode keeps only the tokens from the first "ARRAY" onward and drops newlines but keeps
	// spaces, so everything before ARRAY is discarded.
	if (isFile == false){
		StringTokenizer sT = new StringTokenizer(target , "\n ", true);
		boolean allowTakeNext = false;
		while(sT.hasMoreElements()){
			String token = sT.nextToken();
			if(token.compareTo("ARRAY") == 0)
				allowTakeNext = true;
			if(allowTakeNext == true && token.compareTo("\n") != 0)
				sb.append(token);
		}
	} else {
		// File mode doubles each backslash so the path is a valid Java string literal. Example:
		// a\b becomes a\\b.
		StringTokenizer sT = new StringTokenizer(target , "\\", true);
		while(sT.hasMoreElements()){
			String token = sT.nextToken();
			if(token.compareTo("\\") == 0)
				sb.append(token);
			sb.append(token);
		}
	}
	// Inline text is not escaped, so any quote in it ends up in the generated code as is.
	return "\"" + sb + "\"";
  }

  /**
   * @return an array of Strings representing the legal values of this
   * property if they form a fixed set, or null otherwise.
   */
  public String[] getTags() {
    return null;
  }

  /**
   * Get the current property value.
   *
   * @return The current property value as an Object.  Primitive types
   * must be wrapped
   */
  public Object getValue() {
    return target;
  }

  /**
   * @return true if this PropertyEditor supports painting.
   * Painting uses the Rectangle arg to paintValue as the bounds of
   * the drawing area.
   */
  public boolean isPaintable() {
    return true;
  }

  /**
   * Paint a representation of the property value.
   *
   * @param gfx the GC to draw with
   * @param box the area in which to draw the representation
   */
  public void paintValue(Graphics gfx, Rectangle box) {
    String annotation = JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key163");
    if(annotation == null)
      annotation = new String("");

    gfx.setClip(box);
    FontMetrics fm = gfx.getFontMetrics();
    // Centres the text vertically by its ascent. Example: height 20 and ascent 12 give vpad 4,
    // with the baseline 4 above the bottom.
    int vpad = (box.height - fm.getAscent()) / 2;
    gfx.drawString(annotation, box.x, (box.y + box.height) - vpad);
  }

  /**
   * Remove this PropertyChange listener
   */
  public void removePropertyChangeListener(PropertyChangeListener l) {
    support.removePropertyChangeListener(l);
  }

  /**
   * @param text a String containing text that is to be processed as
   * the new value of the property.
   */
  public void setAsText(String text) {

	target = text;
	if (support != null)
      support.firePropertyChange("", null, getValue());
  }

  /**
   * Set (or change) the object that is to be edited.
   */
  public void setValue(Object arg) {
    // A null or empty value becomes the default inline data source, and isFile keeps its old
    // value.
    if ( arg == null || arg.equals("") ) {
      target = new String(new JCDefaultDataSource().buildDataSourceString());
    } else {
	target = (String ) arg ;
	// Any value without "ARRAY" is taken to be a file name.
	isFile = target.indexOf("ARRAY") < 0 ;
    }
  }

  /**
   * @return true because it will display its own editor panel.
   */
  public boolean supportsCustomEditor() {
    return true;
  }
}
