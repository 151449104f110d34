/*
 * Edits a LegendWrapper's orientation and anchor through two combo boxes whose entries come from
 * parallel name and value arrays in JCLegendEnumMappings. setValue stores the wrapper and
 * switchValues moves each combo to the entry matching its value; a user selection flows back
 * through itemStateChanged and checkProperties into the wrapper, followed by a property change
 * notice. makePropertyPanel has to run before setValue or any selection handling, since both
 * dereference the combos and value arrays it sets up. The text form is two quoted enum names, read
 * by setAsText and produced through LegendWrapper.toString.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.util.legend.JCLegendEnumMappings;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Property editor for a LegendWrapper.
 */
public class LegendEditor
  extends BaseEditor
  implements ItemListener
{
  /* combo boxes for properties */
  protected JComboBox orientation_ch;
  protected JComboBox anchor_ch;

  /* enumerated property values */
  protected String[] orientation_names;
  protected int[]    orientation_vals;
  protected String[] anchor_names;
  protected int[]    anchor_vals;

  LegendWrapper wrap = null;

  public void checkProperties(Object source)
  {
    try {
      if (source == orientation_ch)
      {
        // The combo index indexes the value array directly, which works because names and values
        // were added in the same order; an index of -1 or a null wrapper throws here and the try
        // discards the change.
        wrap.orientation = orientation_vals[orientation_ch.getSelectedIndex()];
        if (support != null)
           support.firePropertyChange("", null, null);
      } else if (source == anchor_ch)
      {
        wrap.anchor = anchor_vals[anchor_ch.getSelectedIndex()];
        if (support != null)
           support.firePropertyChange("", null, null);
      }
    } catch (Exception exc)
    {
    }
  }

  public String getAsText()
  {
    if (wrap != null)
    {
      return wrap.toString();
    }
    return null;
  }

  public String getJavaInitializationString()
  {
    return "new com.klg.jclass.chart.beans.LegendWrapper("+wrap+")";
  }

  /* at least 300 wide, and 200 taller than the layout asks for */
  public Dimension getPreferredSize()
  {
    Dimension d = super.getPreferredSize();

    d.width = Math.max(d.width,300);
    d.height += 200;
    return d;
  }

  public Object getValue()
  {
    return wrap;
  }

  public void itemStateChanged(ItemEvent e)
  {
    Object source = e.getSource();

    // A selection change fires DESELECTED for the old item and SELECTED for the new one; skipping
    // DESELECTED makes each change update the wrapper once.
    if (source instanceof JComboBox && e.getStateChange() == ItemEvent.DESELECTED)
    {
        return;
    }
    checkProperties(source);
  }

  protected JPanel makePropertyPanel()
  {
    JPanel bp = new JPanel();

    bp.setBorder(BorderFactory.createTitledBorder(JCChartBeanBundle.string(JCChartBeanBundle.key254)));
    bp.setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();

    gbc.gridwidth = 1;
    gbc.gridx = GridBagConstraints.RELATIVE;
    gbc.gridy = 0;
    gbc.anchor = GridBagConstraints.NORTH;
    gbc.insets = new Insets(4, 4, 4, 4);

    orientation_ch = new JComboBox();
    anchor_ch = new JComboBox();
    setEnumArrays();
    int i;
    for (i = 0; i < orientation_names.length; i++) orientation_ch.addItem(orientation_names[i]);
    for (i = 0; i < anchor_names.length; i++) anchor_ch.addItem(anchor_names[i]);

    JLabel orientation_lbl = new JLabel(JCChartBeanBundle.string(JCChartBeanBundle.key255));
    JLabel anchor_lbl = new JLabel(JCChartBeanBundle.string(JCChartBeanBundle.key256));

    bp.add(orientation_lbl, gbc);
    bp.add(orientation_ch, gbc);
    gbc.gridy++;
    bp.add(anchor_lbl, gbc);
    bp.add(anchor_ch, gbc);

    /* listen to all the elements */
    orientation_ch.addItemListener(this);
    anchor_ch.addItemListener(this);

    add("Center", bp);
    return bp;
  }

  public void setAsText(String text) throws IllegalArgumentException
  {
    // Accepts exactly two tokens, the same quoted pair getAsText returns; any parse, conversion or
    // setValue failure surfaces as a bare IllegalArgumentException.
    Vector list = BeanTextParser.parse(text);

    if (list.size() != 2) throw new IllegalArgumentException();
    try {
      setValue(new LegendWrapper((String)list.elementAt(0), (String)list.elementAt(1)));
      support.firePropertyChange("", null, null);
    } catch (Exception e)
    {
      throw new IllegalArgumentException();
    }
  }

  protected void setEnumArrays()
  {
    orientation_names = JCLegendEnumMappings.orientation_i18n_strings;
    orientation_vals = JCLegendEnumMappings.orientation_values;
    anchor_names = JCLegendEnumMappings.anchor_i18n_strings;
    anchor_vals = JCLegendEnumMappings.anchor_values;
  }

  public void setValue(Object object)
  {
    if (object != null)
    {
      try {
        wrap = (LegendWrapper)object;
      } catch (ClassCastException e){}
    }
    // A failed cast keeps the previous wrapper; a default one is created only when none exists
    // yet.
    if (wrap == null)
    {
      wrap = new LegendWrapper();
    }
    switchValues();
  }

  protected void switchValues()
  {
    if (wrap == null)
    {
      return;
    }
    int i;
    // The selected-index check skips a setSelectedIndex that would change nothing; when the index
    // does change, the resulting item event writes the same value back and fires a change notice.
    // A value with no matching entry leaves that combo as it is.
    for (i = 0; i < orientation_vals.length; i++)
      if (wrap.orientation == orientation_vals[i] && orientation_ch.getSelectedIndex() != i)
        orientation_ch.setSelectedIndex(i);
    for (i = 0; i < anchor_vals.length; i++)
      if (wrap.anchor == anchor_vals[i] && anchor_ch.getSelectedIndex() != i)
        anchor_ch.setSelectedIndex(i);
  }
}
