package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCValueLabel;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Holds one newline-separated value label string per axis radio entry, indexed by radio selection.
 */
public class AxisValueLabelWrapper extends RadioAxisWrapper {

	public String[] valuelabels;

	/**
	* Default constructor.
	*/
	public AxisValueLabelWrapper() {}

	/**
	* Constructor which passes size of String arrays.
	*/
	public AxisValueLabelWrapper(int size) {
		setWrapperArraySize(size);
	}

    /**
    * String constructor
    */
    public AxisValueLabelWrapper(String value) {
	// The array always has one slot per axis radio name, whatever the string holds.
	setWrapperArraySize(MultiChart.AXIS_RADIO_NAMES.length);
        RadioSeries rs = new RadioSeries(value);
        setWrapperStringValues(valuelabels,rs);
     }

	public boolean equals(Object obj) {

		if (obj instanceof AxisValueLabelWrapper) {
			AxisValueLabelWrapper vl = (AxisValueLabelWrapper)obj;
			// Two null arrays count as equal; one null and one non-null do not.
			if ((vl.valuelabels != null) && (valuelabels != null)) {
				boolean eq = true;
				// Only indices of obj's array are compared, and a longer obj array overruns this
				// one, so two wrappers of different sizes can compare equal.
				for (int i=0; i<vl.valuelabels.length; i++) {
					if ((vl.valuelabels[i] != null) && 
						(valuelabels[i] != null)) {
						if (! vl.valuelabels[i].equals(valuelabels[i]))
							eq = false;
					} else {
						if (! (vl.valuelabels[i] == valuelabels[i]))
							eq = false;
					}
				}
			return eq;
			} else {
				if (vl.valuelabels == valuelabels)
					return true;
				else
					return false;
			}
		}
		return false;
	}

	/**
	* This method calls a set method to assign the axisproperty.
	* It assumes that the axis pertains to
	* a JCAxis object.
	* @param index The position in the array of the wrap to
	*	pull values from.
	* @param axis_to_set the axis you're looking at.
	*/
	public void setPropertyValue(int index, JCAxis axis_to_set) {
		// A string with no valid pairs gives a null array, which is then passed on to the axis.
		axis_to_set.setValueLabels(stringToValueLabels(valuelabels[index]));
	}

	/**
	* Sets the size of the arrays in the Wrapper.
	*/
	public void setWrapperArraySize(int size) {
		valuelabels = new String[size];
	}

	/**
	* This method calls a get method to assign the axisproperty.
	* It assumes that the axis pertains to
	* a JCAxis object.
	* @param index The position in the array of the wrap to
	*	pull values from.
	* @param from_axis the axis that should be used to get property
	*
	*/
	public void setWrapperValue(int index, JCAxis from_axis) {
		valuelabels[index] = valueLabelsToString(from_axis.getValueLabels());
	}

    public JCValueLabel[] stringToValueLabels(String propString)
    {
	Vector v = new Vector();

	if (propString == null)
	    return null;
	StringTokenizer t = new StringTokenizer(propString,"\n\r");
	while(t.hasMoreTokens()) {
		String str = t.nextToken();
		// Each line is "value,text", for example "2.5 , High" gives value 2.5 and label "High";
		// lines without a comma or with an unparsable number are skipped silently.
		if (str.charAt(0)!='#') {
	    	int index = str.indexOf(',');
	    	if (index<0)
		    	continue;
	    	try {
		    	JCValueLabel tmp = new
            	JCValueLabel(new Double(str.substring(0,index).
					       trim()).doubleValue(),str.
				    	substring(index+1).trim());
		    	v.addElement(tmp);
	    	} catch (Exception e) {}
		}
	}
	if (v.size()==0)
	    return null;
	else {
	    JCValueLabel out[] = new JCValueLabel[v.size()];
	    for (int i=0; i<v.size(); i++)
		out[i] = (JCValueLabel) v.elementAt(i);
	    return out;
	}
    }

    public String toString() {
		StringBuffer result = new StringBuffer(""); 
		result.append(stringValuesToString(valuelabels));

		return result.toString();
    }

	public String valueLabelsToString(JCValueLabel[] vl) {
		StringBuffer tmp = new StringBuffer();
		if (vl != null) {
			for (int i=0; i<vl.length; i++) {
		    	// Writes " , " so stringToValueLabels can split on the first comma and trim
		    	// spaces; a label that itself contains a comma is still read correctly.
		    	tmp.append(vl[i].getValue());
		    	tmp.append(" , ");
		    	tmp.append(vl[i].getText());
		    	tmp.append('\n');
			}
		}
		return tmp.toString();
    }
}
