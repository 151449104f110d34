/*
 * PropertyEditor that shows labels in a combo box and maps the selected position to an int:
 * enumValues[index] when enumValues is set, otherwise the index itself. The labels in strings and
 * the objects in itemValues line up by position with the combo entries. setValue accepts an enum
 * Integer, a label or an item object and selects the matching entry. Each new selection fires a
 * property change, except while setItems rebuilds the list, which settingObjectItems marks.
 */
package com.klg.jclass.chart.customizer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;

import javax.swing.JComboBox;
import javax.swing.JFrame;

public class JEnumEditor extends JPropertyPage 
	implements ItemListener, PropertyEditor
{
	private JComboBox		comboBox = null;
	/**
	 * Placed in front of the label by getJavaInitializationString; only the three-argument
	 * constructor sets it, after the combo has been filled.
	 */
	private String			prepend = "";
	private String			strings[];
	private int				enumValues[];
	/**
	 * Starts as the labels array itself and is replaced by setItems(String[], Object[]);
	 * indexOf(Object) searches it by identity.
	 */
	private Object			itemValues[] = null;
	/**
	 * True only inside setItems(String[], Object[]), so the item events raised while the combo is
	 * emptied and refilled are not passed to listeners.
	 */
	private boolean			settingObjectItems = false;
	protected PropertyChangeSupport	listeners = null;
	
	
	public JEnumEditor()
	{
		this(null, null);
	}
	
	public JEnumEditor(String strings[], int enumValues[])
	{
		super.init();
        setToolTipText(getPageTitle());
        setLayout(new GridLayout(1,1));
		comboBox = new JComboBox();
		this.strings = strings;
		this.enumValues = enumValues;
		itemValues = strings;
		// The combo is filled only when both arrays are given, so the no-argument constructor
		// leaves it empty.
		if (strings != null && enumValues != null)
		{
			setItems(strings);
		}
		comboBox.addItemListener(this);
		add(comboBox);
	}
	
	public JEnumEditor(String strings[], int enumValues[], String prepend)
	{
		this(strings, enumValues);
		this.prepend = prepend;
	}
	
	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		if (listeners == null)
		{
			listeners = new PropertyChangeSupport(this);
		}
		listeners.addPropertyChangeListener(listener);
	}
	
    public String getAsText()
    {
    	return((String)comboBox.getSelectedItem());
    }
    
    public Component getCustomEditor()
    {
    	return(null);
    }
    
    /**
     * Gets the item value stored at the given index.
     * 
     * @param index an integer indicating the index of the item to return
     * @return Object  the item value, or null if the index is out of range
     */
    public Object getItem(int index)
    {
    	Object obj = null;
    	if (itemValues != null && index < itemValues.length)
    	{
    		obj = itemValues[index];
    	}
    	return(obj);
    }
    
    public Object[] getItems()
    {
    	return(itemValues);
    }
    
    /**
    * Gets the initialization string for creating the current property value.
    *
    * @return String containing the initialization string
    */
	public String getJavaInitializationString()
	{
		if (getValue() == null)
		{
			return("NULL");
		}
		else
		{
			// For example, with prepend "JCChart." and the label "BAR" selected, this gives
			// "JCChart.BAR".
			return(prepend + getAsText());
		}			
	} // getJavaInitializationString()

    public static String getPageName()
    {
    	return("JEnumEditor");
    }

    public static String getPageTitle()
    {
    	return((String) JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key162"));
    }

    public String[] getTags()
    {
    	return(strings);
    }

    public Object getValue()
    {
    	// For example, enumValues {10, 20, 30} with the second entry selected gives 20; without
    	// enumValues the raw index is returned, including -1 when nothing is selected.
    	int index = comboBox.getSelectedIndex();	
    	int obj = -1;
    	if (enumValues != null)
    	{
    		obj = enumValues[index];
    	}
    	else
    	{
    		obj = index;
    	}

    	return(new Integer(obj));
    }

	public int indexOf(int item)
	{
		if (enumValues != null)
		{
			// Linear search that returns the position of the first matching enum value, or -1 when
			// there is none or enumValues is not set.
			for (int i = 0; i < enumValues.length; i++)
			{
				Integer val = new Integer(enumValues[i]);
				if (val.intValue() == item)
				{
					return(i);
				}
			}
			return(-1);	
		}
		else 
		{
			return(-1);
		}

	}
	
	public int indexOf(Object o)
	{
		if (itemValues != null)
		{
			for (int i = 0; i < itemValues.length; i++)
			{
				Object valObject = itemValues[i];
				// Matches by reference, so an equal but separate object is not found.
				if (valObject == o)
				{
					return(i);
				}
			}
			return(-1);	
		}
		else 
		{
			return(-1);
		}
	}

	public int indexOf(String item)
	{
		if (enumValues != null)
		{
			for (int i = 0; i < enumValues.length; i++)
			{
				// Compares the label shown at each combo position, ignoring case, and the loop
				// stops at the length of enumValues.
				String val = (String)comboBox.getItemAt(i);
				if (item.equalsIgnoreCase(val))
				{
					return(i);
				}
			}
			return(-1);	
		}
		else 
		{
			return(-1);
		}
	}
	
    public boolean isPaintable()
    {
    	return(false);
    }

	public void itemStateChanged(ItemEvent e)
	{
		//changing items dynamically.
		if (settingObjectItems)
		{
			return;
		}
		//ignore deselection events
		if (e.getStateChange() == ItemEvent.DESELECTED)
		{
			return;
		}
		
		// Only SELECTED events get here, so a change of selection, which also raises a DESELECTED
		// event for the old item, is announced once.
		if (listeners != null)
		{
			listeners.firePropertyChange("", null, this.getValue());
		}
	}

    public static void main(String[] args)
    {
        JFrame frame;
        try {
                frame = (JFrame)Class.forName("com.klg.jclass.chart." +
                    "customizer.JCustomizerCustomFrame").newInstance();
        } catch (Exception e) {
                System.out.println(e);
                frame = new JFrame();
        }

        frame.setTitle(getPageTitle());
        JEnumEditor editor = new JEnumEditor();
        editor.setBackground(Color.lightGray);
        editor.init();
        frame.getContentPane().add(editor);
        frame.pack();
        Dimension size = editor.getPreferredSize();
        frame.setSize((size.width + 200),
            (size.height + 100));
        frame.show();
    }//end of main()
    
	public void paintValue(Graphics	gfx, Rectangle box)
	{
	}
	
	public void removePropertyChangeListener(PropertyChangeListener listener)
   {
     	if (listeners == null) return;

       	listeners.removePropertyChangeListener(listener);
	 } // removePropertyChangeListener()

	private boolean sameStrings(String newStrings[])
	{
		// With no current labels this reports different, so the first setItems call always
		// installs the new arrays; the comparison is case-sensitive and element by element.
		if (strings == null) return(false);
		
		boolean same = (newStrings.length == strings.length);

		for (int i = 0; (same && (i < newStrings.length)); i++)
		{
			if (strings[i].compareTo(newStrings[i]) != 0)
			{
				same = false;
			}
		}
		return(same);	
	}
	
    public void setAsText(String text) throws IllegalArgumentException
    {
    	setValue(text);
    }

    /**
     * Replaces the combo box entries with the given strings.
     * 
     * @param newStrings a String array for the values to display in the combo box.
     */
    
    private void setItems(String newStrings[])
    {
   		comboBox.removeAllItems();
		for (int i = 0; i < newStrings.length; i++)
		{
			String item = newStrings[i];
			comboBox.addItem(new String(item));
		}    	
    }
    
	public void setItems(String newStrings[], Object newValues[])
	{
		settingObjectItems = true;
		// When the labels are unchanged, both old arrays are kept, including the old itemValues
		// even if newValues differs.
		if (!sameStrings(newStrings))
		{
			strings = newStrings;
			itemValues = newValues;
			// If either array is null, the fields are still replaced but the combo keeps its old
			// entries.
			if (strings != null && itemValues != null)
			{
				setItems( newStrings );
			}
		}			
		settingObjectItems = false;
	} // setItems()
	
    /**
     * Selects the combo box entry matching the given value.
     * 
     * @param obj an Integer enum value, a String label or an item value
     */
     
    public void setValue(Object obj)
    {
    	// Null leaves the selection unchanged.
    	if (obj == null)
    	{
    			return;
    	}
    	else if (obj instanceof Integer)
    	{
    		int val0 = ((Integer)obj).intValue();
    		// The int is first looked up as an enum value and, if that fails, used directly as a
    		// combo index; with enumValues {10, 20, 30}, 20 selects index 1 while 2 selects index
    		// 2.
    		int val = indexOf(val0);
    		if (val < 0)
    		{
    			val = val0;
    		}
    		if (val != comboBox.getSelectedIndex())
    		{
    			try {
					comboBox.setSelectedIndex(val);
				} catch (Exception e){
					// When the combo rejects the index, an entry built from the bundle text plus
					// the number is inserted at the top and selected, so the unknown value stays
					// visible.
					comboBox.insertItemAt(
						new String(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key24") + val), 0);
					comboBox.setSelectedIndex(0);
				}
    		}

    	}
    	else if (obj instanceof String)
    	{
    		int val = indexOf((String)obj);

			int currVal = comboBox.getSelectedIndex();
    		// An unknown label, for which the index is -1, leaves the selection unchanged.
    		if (val >= 0 && val != currVal)
    		{
	   			comboBox.setSelectedIndex(val);
   			}
    	}
    	else if (obj instanceof Object)
    	{
    		// Any other object is looked up by identity among itemValues.
    		int val = indexOf(obj);

			int currVal = comboBox.getSelectedIndex();
    		if (val >= 0 && val != currVal)
    		{
	   			comboBox.setSelectedIndex(val);
   			}
    	}
    }

    public boolean supportsCustomEditor()
    {
    	return false;
    }
    
} // end of JEnumEditor
