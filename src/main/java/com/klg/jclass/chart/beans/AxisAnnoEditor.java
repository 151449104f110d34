package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCChartEnumMappings;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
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
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
* PropertyEditor for the AxisAnnoWrapper class.
*
* @see AxisAnnoWrapper
*/
public class AxisAnnoEditor
    extends RadioEditor
    implements ItemListener, ActionListener, FocusListener
{
      private static final int[] fsize_vals = {3,5,8,10,12,14,18,24,28,30,32,36,48};
      private static final String[] fstyle_names =
                    {"plain","bold","italic","bold+iitalic"};
      private String fname_vals[];
      private static final int[] fstyle_vals = {Font.PLAIN, Font.BOLD,
                            Font.ITALIC, Font.BOLD + Font.ITALIC};
      // same strings and values as for the JCAxis annotationMethod property
      protected String annometh_names[];
      protected int annometh_vals[];
      // same strings and values as for the JCAxis annotationRotation property
      protected String annorot_names[];
      protected int annorot_vals[];
      // visual components of the annotation panel
      protected JTextField gap_tf;
      protected JComboBox fsize_ch, annometh_ch, annorot_ch;
      protected JComboBox fstyle_ch, fname_ch;

      AxisAnnoWrapper wrap = null;
      private boolean switchingFont = false;

  /**
  * Creates a new AxisAnnoEditor
  */
  public AxisAnnoEditor()
  {
    super(MultiChart.AXIS_RADIO_TITLE, MultiChart.AXIS_RADIO_NAMES);
  }

  /**
  * Implements this method from the ActionListener interface to detect text
  * entered in the gap_tf text field.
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
    // Any failure here, such as no value set yet or an index of -1 from an empty combo box, is
    // swallowed, and the edit is silently dropped.
    try {
      if (o == annometh_ch) {
        // The combo box index maps straight into annometh_vals, so the combo items and the values
        // array must stay in the same order and length.
        wrap.annometh[radioSel] = annometh_vals[annometh_ch.getSelectedIndex()];
        support.firePropertyChange("", null, null);
      } else if (o == annorot_ch) {
        wrap.annorot[radioSel] = annorot_vals[annorot_ch.getSelectedIndex()];
        support.firePropertyChange("", null, null);
      } else if (o == fname_ch || o == fstyle_ch || o == fsize_ch)  {
         // A change to any one of the three font combo boxes rebuilds the whole Font from all
         // three selections, so each box must already hold a valid index.
         wrap.font[radioSel] =
            new Font ( fname_vals[ fname_ch.getSelectedIndex() ],
                fstyle_vals[ fstyle_ch.getSelectedIndex() ],
                fsize_vals[ fsize_ch.getSelectedIndex() ] );
         support.firePropertyChange("", null, null);
      } else if (o == gap_tf) {
        // Text parsing and storage into wrap.gap are left to setIntProperty, with gap_def as the
        // default, and switchValues then redisplays the stored value so the field shows what was
        // actually kept.
        setIntProperty(gap_tf.getText(), wrap.gap, radioSel, wrap.gap_def);
        switchValues(radioSel);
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
  * @return Java code which recreates the AxisAnnoWrapper.
  */
  public String getJavaInitializationString()
  {
    // The wrapper's toString output is pasted in as the constructor arguments, so toString must
    // stay in the four-argument form the String constructor accepts.
    return "new com.klg.jclass.chart.beans.AxisAnnoWrapper(" + wrap + ")";
  }

  /**
  * Gets the preferred size of this component.
  *
  * @return Dimensions object.
  */
  public Dimension getPreferredSize()
  {
    Dimension size = super.getPreferredSize();
    // The editor is at least 500 pixels wide, and 250 pixels are added below the base size to make
    // room for the two property rows.
    size.width = Math.max(size.width, 500);
    size.height += 250;
    return size;
  }

  /**
  * Gets the property value. The return value is an AxisAnnoWrapper object.
  *
  * @return AxisAnnoWrapper object.
  */
  public Object getValue()
  {
    return wrap;
  }

  /**
  * Handles item state changes of the radio buttons and combo boxes.
  */
  public void itemStateChanged(ItemEvent evt)
  {
    super.itemStateChanged(evt);

    Object o = evt.getSource();
    // Only combo boxes are handled here, because radio changes are dealt with by the superclass.
    // The DESELECTED half of a selection change is ignored, so each change updates the property
    // once.
    if (o instanceof JComboBox) {
      int stateChange = evt.getStateChange();
      if (stateChange == ItemEvent.DESELECTED || switchingFont)
        return;
      checkProperties(o);
    }
  }

  /** 
  * Builds the property panel for this editor.
  */
  protected JPanel makePropertyPanel()
  {
    JPanel base = new JPanel();
    base.setBorder(BorderFactory.createTitledBorder(
                        JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key195")));
    base.setLayout(new GridLayout(2,1));

    // -- Font panel --
    JPanel fontrow = new JPanel();
    fontrow.setBorder(BorderFactory.createTitledBorder(
                        JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key196")));
    fontrow.setLayout(new GridBagLayout());
    GridBagConstraints fontConstraints = new GridBagConstraints();
    fontConstraints.gridwidth = 6;
    fontConstraints.gridx = GridBagConstraints.RELATIVE;
    fontConstraints.gridy = 0;
    fontConstraints.anchor = GridBagConstraints.WEST;
    fontConstraints.insets = new Insets(4, 4, 4, 4);

    // -- Rotation panel --
    JPanel textRotationRow = new JPanel();
    textRotationRow.setLayout(new GridBagLayout());
    GridBagConstraints c2 = new GridBagConstraints();
    c2.gridwidth = 6;
    c2.gridx = GridBagConstraints.RELATIVE;
    c2.gridy = 0;
    c2.anchor = GridBagConstraints.WEST;
    c2.insets = new Insets(4, 4, 4, 4);

    fname_ch = new JComboBox();
    fstyle_ch = new JComboBox();
    fsize_ch = new JComboBox();
    annometh_ch = new JComboBox();
    annorot_ch = new JComboBox();

    // Add the available fonts - don't put the filenames in.
    String[ ] fonts =
            GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames( );

    // Count the number of fonts that have no "." in their names (these are
    // the actual font names, not filenames.
    int count = 0;
    // Family names that contain a dot are taken as file names and skipped. The array is sized in a
    // first pass and filled in a second.
    for ( int i = 0; i < fonts.length; i++ )
      if ( fonts[i].indexOf( '.' ) < 0 )
          count++;

    // Load a smaller array for only the font names.
    fname_vals = new String[ count ];
    int j = 0;
    for ( int i = 0; i < fonts.length; i++ )
      if ( fonts[i].indexOf( '.' ) < 0 ) {
          fname_vals[ j ] = new String( fonts[i] );
          j++;
      }
    // This must run before the combo boxes are filled, because it creates the name and value
    // arrays they are read from.
    setEnumArrays();

    for (int i = 0; i < fname_vals.length; i++) {
      fname_ch.addItem(fname_vals[i]);
    }
    for (int i = 0; i < fstyle_names.length; i++) {
      fstyle_ch.addItem(fstyle_names[i]);
    }
    for (int i = 0; i < fsize_vals.length; i++) {
      fsize_ch.addItem(String.valueOf(fsize_vals[i]));
    }
    for (int i = 0; i < annometh_names.length; i++) {
      annometh_ch.addItem(annometh_names[i]);
    }
    for (int i = 0; i < annorot_names.length; i++) {
      annorot_ch.addItem(annorot_names[i]);
    }
    JLabel namelabel = new JLabel(
                            JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key197"));
    JLabel stylelabel = new JLabel(
                            JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key198"));
    JLabel sizelabel = new JLabel(
                            JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key199"));
    JLabel methodlabel = new JLabel(
                            JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key200"));
    JLabel rotationlabel = new JLabel(
                            JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key201"));
    JLabel gaplabel = new JLabel(
                            JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key202"));
    gap_tf = new JTextField(5);

    // Every font control uses the same constraints object; with gridx RELATIVE on row 0 they sit
    // side by side in order of adding.
    fontrow.add(namelabel, fontConstraints);
    fontrow.add(fname_ch, fontConstraints);
    fontrow.add(stylelabel, fontConstraints);
    fontrow.add(fstyle_ch, fontConstraints);
    fontrow.add(sizelabel, fontConstraints);
    fontrow.add(fsize_ch, fontConstraints);

    textRotationRow.add(methodlabel, c2);
    textRotationRow.add(annometh_ch, c2);
    textRotationRow.add(rotationlabel, c2);
    textRotationRow.add(annorot_ch, c2);
    textRotationRow.add(gaplabel, c2);
    textRotationRow.add(gap_tf, c2);
    // The rotation row is added first, so it appears above the font row in the two-row grid.
    base.add(textRotationRow);
    base.add(fontrow);
    add("Center", base);
  
    // add listeners
    fname_ch.addItemListener(this);
    fstyle_ch.addItemListener(this);
    fsize_ch.addItemListener(this);
    annometh_ch.addItemListener(this);
    annorot_ch.addItemListener(this);
    gap_tf.addActionListener(this);
    gap_tf.addFocusListener(this);

    return base;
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
    // The text must hold exactly four groups: method, rotation, font and gap, the same order
    // toString writes them in.
    if (args.size() != 4)
      throw new IllegalArgumentException();

    AxisAnnoWrapper newval = null;
    try {
      newval = new AxisAnnoWrapper((String) args.elementAt(0),
                            (String) args.elementAt(1),
                            (String) args.elementAt(2),
                            (String) args.elementAt(3));
      setValue(newval);
      support.firePropertyChange("", null, null);
    } catch (Exception e) {
      // Any parse or construction failure is reported only as an IllegalArgumentException with no
      // message.
      throw new IllegalArgumentException();
    }
  }

  /**
  * Sets the enum arrays specific to this editor.
  */
  protected void setEnumArrays()
  {
    // The method names are copied into a new array, while the rotation names and both value arrays
    // are shared with JCChartEnumMappings.
    annometh_names =
        new String[JCChartEnumMappings.annotationMethod_i18n_strings.length];
    System.arraycopy(JCChartEnumMappings.annotationMethod_i18n_strings, 0,
                      annometh_names, 0,
                      JCChartEnumMappings.annotationMethod_i18n_strings.length);
    annometh_vals = JCChartEnumMappings.annotationMethod_values;
    annorot_names = JCChartEnumMappings.annRotation_i18n_strings;
    annorot_vals = JCChartEnumMappings.annRotation_values;
  }

  /**
  * Sets the property value. The value must be an AxisAnnoWrapper.
  *
  * @param newval AxisAnnoWrapper object.
  */
  public void setValue(Object newval)
  {
    if (newval != null) {
      try {
        // A value of the wrong type is ignored and the previous wrapper is kept. A default wrapper
        // is created only when there is none at all.
        wrap = (AxisAnnoWrapper)newval;
      } catch (ClassCastException e) { }
    }
    if (wrap == null) {
      wrap = new AxisAnnoWrapper(numOfRadios);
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
    int j;

    // set the method
    for (j = 0; j < annometh_vals.length; j++) {
      if (wrap.annometh[i] == annometh_vals[j]) {
        if (annometh_ch.getSelectedIndex() != j) {
          annometh_ch.setSelectedIndex(j);
        }
        break;
      }
    }
    // set the rotation
    for (j = 0; j < annorot_vals.length; j++) {
      if (wrap.annorot[i] == annorot_vals[j]) {
        if (annorot_ch.getSelectedIndex() != j) {
          annorot_ch.setSelectedIndex(j);
        }
        break;
      }
    }

    Font fnt = wrap.font[i];
    if (fnt != null) {
      switchingFont = true;
      // Font names are compared without regard to case, because Font.getName may differ in case
      // from the family list.
      for (j = 0; j < fname_vals.length; j++) {
        if (fnt.getName().equalsIgnoreCase(fname_vals[j])) {
          if (fname_ch.getSelectedIndex() != j)
            fname_ch.setSelectedIndex(j);
          break;
        }
      }
      for (j = 0; j < fstyle_vals.length; j++) {
        if (fnt.getStyle() == fstyle_vals[j]) {
          if (fstyle_ch.getSelectedIndex() != j)
            fstyle_ch.setSelectedIndex(j);
          break;
        }
      }
      // Only sizes in fsize_vals can be shown; any other size leaves the size combo box unchanged.
      for (j = 0; j < fsize_vals.length; j++) {
        if (fnt.getSize() == fsize_vals[j]) {
          if (fsize_ch.getSelectedIndex() != j)
            fsize_ch.setSelectedIndex(j);
          break;
        }
      }
    }
    switchingFont = false;
    gap_tf.setText(String.valueOf(wrap.gap[i]));
  }
}
