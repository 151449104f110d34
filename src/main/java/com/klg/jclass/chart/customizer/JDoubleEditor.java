/*
 * Text-field PropertyEditor for Double values that also accepts the words MAX and MIN. getValue
 * parses the field again on each call. actionPerformed fires a property change only when that
 * value is non-null, so text that cannot be read is never announced.
 */
package com.klg.jclass.chart.customizer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyEditor;

public class JDoubleEditor extends JFieldEditor
	implements ActionListener, PropertyEditor
{
	public JDoubleEditor(int columns)
	{
		super("", columns);
	}
	
	public void actionPerformed(ActionEvent event)
	{
		Object value = getValue();
		if (value != null)
		{
			if (listeners != null)
			{
   				listeners.firePropertyChange("", null, value);
   			}
		}
   } // actionPerformed
   
	public String getJavaInitializationString()
	{
		Object obj = getValue();
		if (obj != null)
		{
			return(obj.toString());
		}
		else
		{
			return(null);
		}		
	} // getJavaInitializationString()

   	public Object getValue()
   	{
      	String valText = textField.getText();
      	try {
      		// Parsing is tried first, so text such as "1e3" gives 1000.0; text that neither parses
      		// nor names MAX or MIN yields null.
      		return(new Double(valText));
      	} catch (Exception e) {
      		//must not be a Double.
      		//see if this is MAX or MIN.
      		if (valText.equalsIgnoreCase("MAX"))
      		{
      			return(new Double(Double.MAX_VALUE));
      		}
      		else if (valText.equalsIgnoreCase("MIN"))
      		{
      			// MIN maps to Double.MIN_VALUE, the smallest positive double, not the most
      			// negative one.
      			return(new Double(Double.MIN_VALUE));
      		}
      		//must be garbage.
      		return(null);
      	}
   	} // getValue();
    
    public void setValue(Object obj)
    {
		if (obj instanceof String)
		{
			textField.setText((String)obj);
		}
		else if (obj instanceof Double)
		{
			double valDouble = ((Double)obj).doubleValue();
			// The same two constants are written back as MAX and MIN, so they round-trip through
			// the field; types other than String and Double are ignored.
			if (valDouble == Double.MAX_VALUE)
			{
				textField.setText("MAX");
			}
			else if (valDouble == Double.MIN_VALUE)
			{
				textField.setText("MIN");
			}
			else
			{
				textField.setText(((Double)obj).toString());
			}
		}
    }
}
