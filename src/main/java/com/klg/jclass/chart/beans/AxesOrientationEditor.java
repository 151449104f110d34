/*
 * Offers the chart's axis orientations as image radio buttons. The constructor renders one enabled
 * picture per BaseChart orientation value and passes the names, values, pictures and a SimpleChart
 * prefix to RadioButtonImageEditor.init.
 */
package com.klg.jclass.chart.beans;

import java.awt.Dimension;
import java.awt.Image;

@SuppressWarnings("serial")
public class AxesOrientationEditor extends RadioButtonImageEditor {

    public Image[] images;

    public AxesOrientationEditor() {
	// Get the enabled icons:
	int length =  BaseChart.axesOrientationValues.length;
	images = new Image[length];
	for (int i=0; i < length; i++) {
	    // Picture i must belong to value i; AxesOrientationImages stores its grids in the order
	    // viewToValue numbers them.
	    images[i] = AxesOrientationImages.getOrientationImage(i, AxesOrientationImages.ENABLED);
	}
	
	init(length,
	     BaseChart.axesOrientationStrings,
	     BaseChart.axesOrientationValues,
	     images,
	     length/2, 2, "com.klg.jclass.chart.beans.SimpleChart.");
    }

    public Dimension getPreferredSize() {
	Dimension d = super.getPreferredSize();
	// to ensure we have enough horizontal space for images+text:
	d.width = Math.max(d.width, 200);
	return d;
    }    
}
