package com.klg.jclass.chart.beans;

import com.klg.jclass.beans.ColorEditorPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
* PropertyEditor for the AxisGridWrapper class.
* @see AxisGridWrapper
*/
public class AxisGridEditor
    extends RadioEditor
    implements ItemListener, ActionListener, FocusListener, PropertyChangeListener
{
  // for placement of the visual components of the Grid tab
  protected ColorEditorPanel colorEditor;
  protected JCheckBox showing_cb;
  protected JTextField width_tf, spacing_tf;

  AxisGridWrapper wrap = null;

  /**
  * Creates a new AxisGridEditor
  */
  public AxisGridEditor()
  {
    super(MultiChart.AXIS_RADIO_TITLE, MultiChart.AXIS_RADIO_NAMES);
  }

  /**
  * Implements this method from the ActionListener interface to detect text
  * entered in the spacing_tf and width_tf text fields.
  */
  public void actionPerformed(ActionEvent evt)
  {
    checkProperties(evt.getSource());
  }

  /**
  * Checks which property should be updated.
  *
  * @param o The object that triggered the event.
  */
  public void checkProperties(Object o)
  {
    try {
      if (o == showing_cb) {
        // The check box value is stored directly and a change is fired. The text fields instead go
        // through helpers and then switchValues to redisplay what was stored.
        wrap.showing[radioSel] = showing_cb.isSelected();
        support.firePropertyChange("", null, null);
      } else if (o == spacing_tf) {
        // Spacing also keeps a per-axis is-default flag, handled together with the value by
        // setDoubleIsDefProperty.
        setDoubleIsDefProperty(spacing_tf.getText(),
                wrap.spacing, wrap.spacing_isdef, radioSel);
        switchValues(radioSel);
      } else if (o == width_tf) {
        setIntProperty(width_tf.getText(), wrap.width, radioSel, wrap.width_def);
        switchValues(radioSel);
      } else if (o == colorEditor) {
        // The color panel's value is cast straight to Color. A value of another type throws
        // ClassCastException, which is swallowed, so the color is left unchanged.
        wrap.color[radioSel] = (Color)colorEditor.getValue();
        support.firePropertyChange("", null, null);
      }

    } catch (Exception e) {
    }
  }

  /**
  * empty implementation of FocusListener
  */
  public void focusGained(FocusEvent evt)
  {
  }

  /**
  * FocusListener method which checks the state of text entered by interested
  * JTextField objects.
  *
  * @param evt The <CODE>FocusEvent</CODE> to process.
  */
  public void focusLost(FocusEvent evt)
  {
    checkProperties(evt.getSource());
  }

  /**
  * Gets the property value as String.
  * The string is a list of enumerate values.
  *
  * @return The string form of the wrapper, or null if there is none.
  */
  public String getAsText()
  {
    if (wrap != null)
      return wrap.toString();
    else
      return null;
  }

  /**
  * Gets the code to initialize the value of the property.
  *
  * @return Java code which recreates the AxisGridWrapper.
  */
  public String getJavaInitializationString()
  {
    return "new com.klg.jclass.chart.beans.AxisGridWrapper(" + wrap + ")";
  }

  /**
  * Gets the preferred size of this component.
  *
  * @return Dimensions object.
  */
  public Dimension getPreferredSize()
  {
    Dimension size = super.getPreferredSize();
    size.width = Math.max(size.width, 500);
    size.height += 200;
    return size;
  }

  /**
  * Gets the property value. The return value is an AxisGridWrapper object.
  *
  * @return AxisGridWrapper object.
  */
  public Object getValue()
  {
    return wrap;
  }

  /**
  * Handles item state changes of the radio buttons and the check box.
  */
  public void itemStateChanged(ItemEvent evt)
  {
    super.itemStateChanged(evt);

    Object o = evt.getSource();
    // Unlike the annotation editor, the check box also reaches checkProperties here. Only
    // combo-box DESELECTED events are dropped, and this editor has no combo boxes.
    if (o instanceof JComboBox) {
      int stateChange = evt.getStateChange();
      if (stateChange == ItemEvent.DESELECTED)
        return;
    }
    checkProperties(o);
  }

  /** 
  * Builds the property panel for this editor.
  */
  protected JPanel makePropertyPanel()
  {
    JPanel base = new JPanel();
    base.setBorder(BorderFactory.createTitledBorder(
                JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key205")));
    // The grid has two rows: the show-and-spacing row first, then the color-and-width row.
    base.setLayout(new GridLayout(2,1));

    JPanel widthcolorrow = new JPanel();
    widthcolorrow.setBorder(BorderFactory.createTitledBorder(
                JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key198")));
    widthcolorrow.setLayout(new FlowLayout());

    JPanel onspacingrow = new JPanel();
    onspacingrow.setLayout(new GridBagLayout());
    GridBagConstraints c1 = new GridBagConstraints();
    c1.gridwidth = 4;
    c1.gridx = GridBagConstraints.RELATIVE;
    c1.gridy = 0;
    c1.anchor = GridBagConstraints.WEST;
    c1.insets = new Insets(4, 4, 4, 4);

    colorEditor = new ColorEditorPanel();
    setEnumArrays();
    JLabel colorlabel = new JLabel(
                JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key206"));
    JLabel widthlabel = new JLabel(
                JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key190"));
    width_tf = new JTextField(5);

    showing_cb = new JCheckBox(
                JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key191"));
    JLabel spacinglabel = new JLabel(
                JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key208"));
    spacing_tf = new JTextField(5);

    widthcolorrow.add(colorlabel);
    widthcolorrow.add(colorEditor);
    widthcolorrow.add(widthlabel);
    widthcolorrow.add(width_tf);

    onspacingrow.add(showing_cb, c1);
    onspacingrow.add(spacinglabel, c1);
    onspacingrow.add(spacing_tf, c1);
    base.add(onspacingrow);
    base.add(widthcolorrow);
    add("Center", base);

    // add listeners
    showing_cb.addItemListener(this);
    spacing_tf.addActionListener(this);
    spacing_tf.addFocusListener(this);
    width_tf.addActionListener(this);
    width_tf.addFocusListener(this);
    colorEditor.addPropertyChangeListener(this);

    return base;
  }

  /**
  * Handles property changes from the colorEditor panel.
  *
  * @param evt The PropertyChangeEvent object to process.
  */
  public void propertyChange(PropertyChangeEvent evt)
  {
    checkProperties(evt.getSource());
  }

  /**
  * Sets the value of the property with enumerate values in a String.
  *
  * @param text The property value encoded with enumerate values in a String.
  *    The required format is according to the <STRONG>BeanTextParser</STRONG>
  *    class standard.
  * @exception IllegalArgumentException thrown if text isn't parsed correctly.
  */
  public void setAsText(String text) throws IllegalArgumentException
  {
    // convert text to a vector
    Vector args = BeanTextParser.parse(text);
    // The text must hold exactly five groups, in the order the five-argument AxisGridWrapper
    // constructor takes them.
    if (args.size() != 5)
      throw new IllegalArgumentException();

    AxisGridWrapper newval = null;
    try {
      newval = new AxisGridWrapper((String) args.elementAt(0),
                            (String) args.elementAt(1),
                            (String) args.elementAt(2),
                            (String) args.elementAt(3),
                            (String) args.elementAt(4));
      setValue(newval);
      support.firePropertyChange("", null, null);
    } catch (Exception e) {
      throw new IllegalArgumentException();
    }
  }

  /**
  * Sets the enum arrays specific to this editor.
  */
  protected void setEnumArrays()
  {
  }

  /**
  * Sets the property value. The value must be an AxisGridWrapper.
  *
  * @param newval AxisGridWrapper object.
  */
  public void setValue(Object newval)
  {
    if (newval != null) {
      try {
        wrap = (AxisGridWrapper)newval;
      } catch (ClassCastException e) { }
    }
    if (wrap == null) {
      wrap = new AxisGridWrapper(numOfRadios);
    }
    switchValues(radioSel);
  }

  /**
  * Used by the base class when the user switches the radio buttons.
  * This method is passed the current radio value. It is responsible
  * for implementing any further GUI updates.
  */
  protected void switchValues(int i)
  {
    if (i < 0 || wrap == null) {
      return;
    }
    if (showing_cb.isSelected() != wrap.showing[i]) {
      showing_cb.setSelected(wrap.showing[i]);
    }
    // Double.MAX_VALUE marks a spacing with no explicit value, and it is shown as an empty field.
    if (wrap.spacing[i] != Double.MAX_VALUE)
      spacing_tf.setText(String.valueOf(wrap.spacing[i]));
    else
      spacing_tf.setText("");
    width_tf.setText(String.valueOf(wrap.width[i]));
    // Setting the color panel's value may fire a property change back into checkProperties, which
    // stores the same color and fires a change again.
    colorEditor.setValue(wrap.color[i]);
  }
}
