package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCAxis;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * This class provides information about the chart
 * surrounding the selected axis
 */
public class AxisInfoWrapper implements Serializable {
  // the chartdataview the axis is on
  public ChartDataView axis_cdv;

  // the other axis
  public JCAxis axis_other_axis;

  // xory values
  public boolean axis_xory;

  /**
   * Give this wrapper information about the currently selected axis
   */
  public void getAxisInformation(JCAxis axis) {
    // parent information
    List axisVector;
    ChartDataView cdv = null;
    JCAxis other_axis = null;
    boolean x_is_y_axis = true;
    boolean fnd = false;

    // Every data view is scanned without stopping, so if the axis belongs to several views the
    // last match wins.
    for (Iterator i = axis.getParentChart().getDataView().iterator(); i.hasNext();) {
      ChartDataView cDv = (ChartDataView)i.next();
      if (cDv.getXAxis() == axis) {
	cdv = cDv;
	other_axis = cDv.getYAxis();
	x_is_y_axis = true;
	fnd = true;
      } else if (cDv.getYAxis() == axis) {
	cdv = cDv;
	other_axis = cDv.getXAxis();
	x_is_y_axis = false;
	fnd = true;
      }
    }
    // An axis on no data view can still be placed as x or y from the chart area's axis lists; the
    // data view and other axis then stay null.
    if (!fnd) {
      // check the area for this axis
      axisVector = axis.getParentChart().getChartArea().getXAxes();
      List axisVector2 = axis.getParentChart().getChartArea().getYAxes();
      if (axisVector.contains(axis)) {
	x_is_y_axis = true;
	fnd = true;
      }
      // Checked after the x list, so an axis found in both lists is reported as a y axis.
      if (axisVector2.contains(axis)) {
	x_is_y_axis = false;
	fnd = true;
      }
    }
    
    // assign to the public fields
    axis_cdv = cdv;
    axis_other_axis = other_axis;
    // Defaults to true when the axis is found nowhere, so the result reads as an x axis.
    axis_xory = x_is_y_axis;
    
  }
    
}
