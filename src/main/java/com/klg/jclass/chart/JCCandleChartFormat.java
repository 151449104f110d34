package com.klg.jclass.chart;

import java.awt.Color;
import java.util.Vector;

/**
 * Options for the candle chart. A simple candle is drawn in the group's hi-lo style; a complex
 * candle has its own rising, falling and outline styles per group.
 */
public class JCCandleChartFormat extends JCHiloChartFormat {

    protected boolean	complex	= false;

    /**
     * One entry per group, null until that group's style is first asked for.
     */
    protected Vector	risingStyles	= new Vector();
    protected Vector	fallingStyles	= new Vector();
    protected Vector	outlineStyles	= new Vector();

    public JCCandleChartFormat() {
    }

    public boolean isComplex() {
	return complex;
    }

    /**
     * Signals a change even when the flag is unchanged, and only when there is a parent.
     */
    public void setComplex(boolean b) {
	complex = b;
	if (parent != null) {
	    parent.setChanged(true, 34);
	}
    }

    /**
     * Rising candles are hollow (white body) by default.
     */
    public JCChartStyle getRisingCandleStyle(int group) {
	return getStyle(risingStyles, group, Color.white);
    }

    /**
     * Falling candles are filled black by default.
     */
    public JCChartStyle getFallingCandleStyle(int group) {
	return getStyle(fallingStyles, group, Color.black);
    }

    /**
     * The body outline is drawn with this style's line style, black by default.
     */
    public JCChartStyle getCandleOutlineStyle(int group) {
	return getStyle(outlineStyles, group, null);
    }

    /**
     * Returns the group's style from the list, making a default one on first use; null without a
     * parent.
     */
    private JCChartStyle getStyle(Vector styles, int group, Color fill) {
	// Without a parent no style is made or stored, so a later call after the parent is set makes a
	// new one.
	if (parent == null) {
	    return null;
	}
	// Growing the list pads it with nulls, so the new slot gets a default style below. For
	// example, size 2 and group 4 gives size 5 with indexes 2 to 4 empty.
	if (group >= styles.size()) {
	    styles.setSize(group+1);
	}
	JCChartStyle s = (JCChartStyle)styles.elementAt(group);
	if (s == null) {
	    s = JCChartStyle.makeDefault(parent.getParent(), parent);
	    // The colour is set while the style has no parent, so making it notifies no one.
	    s.clearParents();
	    if (fill != null) {
		s.setFillColor(fill);
	    } else {
		s.setLineColor(Color.black);
	    }
	    // The parent is added back only after colouring, so later changes to the style do reach
	    // the view.
	    s.addParent(parent);
	    styles.setElementAt(s, group);
	}
	return s;
    }
}
