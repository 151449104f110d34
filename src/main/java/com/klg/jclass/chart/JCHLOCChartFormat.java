/*
 * Holds hi-lo-open-close options: whether open and close ticks show, whether they span the full
 * width, and a tick length per group. Each setter reports its change to the parent data view
 * through setChanged.
 */
package com.klg.jclass.chart;

/**
 * Options for the hi-lo-open-close chart: open and close ticks and their length per group.
 */
public class JCHLOCChartFormat extends JCHiloChartFormat {

    public static final int	DEFAULT_TICK_SIZE	= 3;

    protected boolean	showingOpen	= true;
    protected boolean	showingClose	= true;
    protected boolean	openCloseFullWidth	= false;

    /**
     * Tick length in pixels per group; groups past the end use DEFAULT_TICK_SIZE.
     */
    protected int[]	tickSizes	= new int[0];

    public JCHLOCChartFormat() {
    }

    public int getTickSize(int group) {
	return group < tickSizes.length ? tickSizes[group] : DEFAULT_TICK_SIZE;
    }

    public void setTickSize(int group, int pixels) {
	// Grows the array to group+1 entries. For example, from length 0, setTickSize(2, 5) fills t[0]
	// and t[1] with 3 and then stores 5 at t[2].
	if (group >= tickSizes.length) {
	    int[] t = new int[group+1];
	    System.arraycopy(tickSizes, 0, t, 0, tickSizes.length);
	    for (int i = tickSizes.length; i < group; i++) {
		t[i] = DEFAULT_TICK_SIZE;
	    }
	    tickSizes = t;
	}
	tickSizes[group] = pixels;
	changed(2);
    }

    public boolean isShowingOpen() {
	return showingOpen;
    }

    public void setShowingOpen(boolean b) {
	showingOpen = b;
	changed(34);
    }

    public boolean isShowingClose() {
	return showingClose;
    }

    public void setShowingClose(boolean b) {
	showingClose = b;
	changed(34);
    }

    public boolean isOpenCloseFullWidth() {
	return openCloseFullWidth;
    }

    public void setOpenCloseFullWidth(boolean b) {
	openCloseFullWidth = b;
	changed(34);
    }

    /**
     * Changes are dropped until setParent has given this format a view.
     */
    private void changed(int flags) {
	if (parent != null) {
	    parent.setChanged(true, flags);
	}
    }
}
