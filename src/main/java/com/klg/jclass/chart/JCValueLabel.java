package com.klg.jclass.chart;

import com.klg.jclass.util.JCNumberUtil;

import java.io.Serializable;

/**
 * The JCValueLabel class is used to specify individual labels
 * for points on an axis.  The placement of the label is determined
 * by the value associated with it.
 * @see JCAxis
 */
public class JCValueLabel implements Serializable {

  // Data
  protected double value = 0.0;
  protected ChartText label = new ChartText();

  /**
   * Creates a JCValueLabel object with a default value of 0.
   */
  public JCValueLabel() {
	value = 0.0;
  }

  /**
   * Creates a JCValueLabel object with the specified value and
   * label.
   */
  public JCValueLabel(double value, String label) {
	// updateParent is turned off around setText, so building the label sends nothing to a parent.
	this.value = value;
	this.label.updateParent = false;
	this.label.setText(label);
	this.label.updateParent = true;	
  }

  public JCValueLabel(double value, String s, JCAxis parent) {
	this.value = value;
	label = new ChartText((JCChart)null, s, parent);
  }
  
  /**
   * Creates a JCValueLabel object.
   * Internal use only.
   */
  JCValueLabel(JCAxis parent, double value, int precision) {
	this.value = value;
	JCChart parentChart = parent == null ? null : parent.getParentChart();
	if (parent != null && parent.labelGenerator != null) {
	    setGeneratedLabel(parentChart, value, precision,
			      parent.labelGenerator, parent);
	} else {
	    String s = JCNumberUtil.format(value, precision);
	    if (parent != null) {
		s = parent.getNumberFormatter().localize(s);
		label = new ChartText(parentChart, s, parent);
	    } else {
		label = new ChartText(parentChart, s, parent);
	    }
	    label.updateParent = false;
	    if (parent != null)
	      label.setRotation(parent.annotationRotation);
	    label.updateParent = true;
	}
	// setParent reads parent.getParentChart() only when parent is not null.
	setParent(parent);
  }

  /**
   * Create a JCValueLabel object with the specified digit, when
   * value will be 10 to the power of digit.  Used to generate
   * label for logarithmic axis.
   */
  JCValueLabel(JCAxis parent, int digit, int precision) {
		value = 	JCNumberUtil.pow10(digit);
  		JCChart parentChart = parent == null ? null : parent.getParentChart();
		if (parent != null && parent.labelGenerator != null) {
			setGeneratedLabel(parentChart, value, precision,
							  parent.labelGenerator, parent);
		} else {
			String s = JCNumberUtil.logFormat(digit);
			if (parent != null) {
				s = parent.getNumberFormatter().localize(s);
				label = new ChartText(parentChart, s, parent);
			} else {
				label = new ChartText(parentChart, s, parent);
			}
			label.updateParent = false;
			if (parent != null)
				label.setRotation(parent.annotationRotation);
			label.updateParent = true;
		}
		setParent(parent);	
  }

  /**
   * Returns the text object associated with this label.
   */
  public ChartText getChartText() {
	return label;
  }

  public String getText() {
	return label.getText();
  }

  /**
   * Returns the value of this label.
   */
  public double getValue() {
	return value;
  }

  private void setGeneratedLabel(JCChart parentChart, double value, int precision, JCLabelGenerator generator, JCAxis parent) {
	if (generator == null)
	  return;
	// A ChartText result is used as it is. Any other object is turned into text, and a null result
	// throws NullPointerException here.
	Object obj = generator.makeLabel(value, precision);
	if (obj instanceof ChartText) {
	    label = (ChartText)obj;
	    label.setParentChart(parentChart);
	} else {
		String text = (obj instanceof String) ? (String)obj : obj.toString();
	    label = new ChartText(parentChart, text, parent);
	    label.updateParent = false;
	    if (parent != null)
	      label.setRotation(parent.annotationRotation);
		label.updateParent = true;
	}
  }

  void setParent(JCAxis parent) {
	if (label.parentChart == null && parent != null) {
		label.setParentChart(parent.getParentChart());
	}
	label.setParentAxis(parent);
	// A label still zero in height is marked changed and measured now, so its extent is ready for
	// layout.
	if (label.getHeight() == 0) {
	    label.setChanged(true, 2, false);
	    label.recalc();
	}
  }

  /**
   * Sets the label associated with this value label.
   */
  public void setText(String text) {
	label.setText(text);
  }

  /**
   * Sets the value associated with this value label.
   */
  public void setValue(double value) {
	// Only stores the number; the label text is not rebuilt to match.
	if (this.value == value) {
	    return;
	}
	this.value = value;
  }

  /**
   * Returns the text label associated with this value label.
   */
  public String toString() {
	return label.getText();
  }
}
