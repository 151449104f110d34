/*
 * Maps axis values to pixels, and draws and measures axis annotations. makeAxisHandler chooses the
 * logarithmic or linear subclass by reflection from the axis's logarithmic flag and attaches the
 * axis as parent. Subclasses supply formatting, the data-to-pixel transformation and range
 * computation. This base draws a tick at each visible annotation and sizes labels with the axis's
 * font, label generator and rotation.
 */
package com.klg.jclass.chart;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Vector;

abstract class AxisHandler {

    JCAxis parent = null;

    double scale = 1.0D;
    double shift;

    static AxisHandler makeAxisHandler(JCAxis axis) {
	AxisHandler ah = null;
	try {
	    if (axis.logarithmic)
		ah = (AxisHandler) Class.forName("com.klg.jclass.chart.LogAxisHandler").newInstance();
	    else
		ah = (AxisHandler) Class.forName("com.klg.jclass.chart.LinearAxisHandler").newInstance();
	} catch (Exception e) {ah = null;}
	// If either class cannot be loaded or created, the result is a null handler, which callers
	// must expect.
	if (ah == null) {return null;}
	ah.setParent(axis);
	return ah;
    }

    void setParent(JCAxis axis) {
	parent = axis;
    }

    abstract String format(double d, int n);
    abstract int toPixel(double d);
    abstract double toData(int p);
    protected void drawTick(Graphics g, int vcoord, int hcoord) {
	if (parent.vertical)
	    g.drawLine(vcoord-parent.tickLength/2, hcoord,
		    vcoord+parent.tickLength/2, hcoord);
	else
	    g.drawLine(hcoord, vcoord-parent.tickLength/2,
		    hcoord, vcoord+parent.tickLength/2);
    }

    void drawTicks(Graphics g) {
	int hcoord;
	hcoord = parent.linePosition();
	Vector annotations = parent.getAnnotations();
	for (int i=0; i < annotations.size(); i++) {
	    JCValueLabel vallab = (JCValueLabel)annotations.elementAt(i);
	    if (vallab.getChartText().isVisible())
		drawTick(g, hcoord, parent.toPixel(vallab.value));
	}
    }
    abstract void calcTransformation();
    abstract void translate(double d);
    abstract void calcParams();
    abstract void calcPrecision();
    abstract double range();

    /**
     * An explicit min at or above an explicit max, such as 10 and 5, is reported and max reverts
     * to its default; returning true tells the caller the bounds changed.
     */
    boolean fixBounds() {
	if (parent.min.isDefault == false && parent.max.isDefault == false
		    && parent.min.value >= parent.max.value) {

	    String msg = JCChartBundle.string("com.klg.jclass.chart.Key105");
	    msg += JCChartBundle.string("com.klg.jclass.chart.Key130");

	    ErrorDialog.raise(parent, msg);
	    parent.max.isDefault = true;
	    return true;

	}
	return false;
    }

    /**
     * Widens dim to a running maximum over repeated calls; any non-zero rotation swaps width and
     * height, so a 40 by 12 label makes dim at least 12 wide and 40 high.
     */
    void getAnnoExtent(Dimension dim, double value, int position) {
	Dimension tempdim = null;
	FontMetrics fm = null;
	JCChart parent_chart = parent.getParentChart();
	try {
	    fm = parent_chart.getGraphics().getFontMetrics(parent.getFont());
	} catch (Exception e) {fm = null;}
	// When font metrics cannot be obtained, or when the generator returns a null label, dim stays
	// unchanged.
	if (fm == null) {return;}
	if (parent.labelGenerator != null) {
	    Object obj = parent.labelGenerator.makeLabel(value, position);
	    if (obj == null) {return;}
	    if (obj instanceof ChartText) {
		ChartText ctext = (ChartText) obj;
		ctext.setParentChart(parent.getParentChart());
		tempdim = new Dimension(ctext.getWidth(), ctext.getHeight());
	    }
	    else {
		String text;
		if (obj instanceof String) {text = (String) obj;}
		else {
		    text = obj.toString();
		}
		tempdim = new Dimension(fm.stringWidth(text), fm.getHeight());
	    }
	} else {
	    String text = format(value, position);
	    tempdim = new Dimension(fm.stringWidth(text), fm.getHeight());
	}
	if (parent.annotationRotation == 0) {
	    if (dim.width < tempdim.width) {
		dim.width = tempdim.width;
	    }
	    if (dim.height < tempdim.height) {
		dim.height = tempdim.height;
	    }
	} else {
	    if (dim.width < tempdim.height) {
		dim.width = tempdim.height;
	    }
	    if (dim.height < tempdim.width) {
		dim.height = tempdim.width;
	    }
	}
    }
}
