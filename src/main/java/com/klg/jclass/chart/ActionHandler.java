/*
 * Base class for chart mouse-action handlers. makeHandler turns an action code into a handler
 * instance by reflection and attaches the chart area to it. Subclasses implement start, animate,
 * reanimate and end, each taking x and y coordinates.
 */
package com.klg.jclass.chart;

abstract class ActionHandler {

    JCChartArea parent = null;
    static ActionHandler makeHandler(int action, JCChartArea parent) {
	// these actions have no handler class
	switch (action) {
	case 6:
	case 4:
	    return null;
	}
	ActionHandler ah = null;
	// the handler class is named after the trigger, e.g. "<Trigger>Handler"
	try {
	    ah = (ActionHandler)Class.forName(
		"com.klg.jclass.chart."+
		JCChartEnumMappings.trigger_strings[action+1]+
		"Handler").newInstance();
	} catch (Exception e) {
	    // Any lookup or instantiation failure is printed and returns null, so callers must handle
	    // a missing handler.
	    e.printStackTrace(System.out);
	    return null;
	}
	ah.setParent(parent);
	return ah;
    }

    void setParent(JCChartArea parent) {
	this.parent = parent;
    }

    JCChart getChart() {
	if (parent == null) {return null;}
	return (JCChart)parent.getParent();
    }

    abstract void start(int x, int y);
    abstract void animate(int x, int y);
    abstract void reanimate(int x, int y);
    abstract void end(int x, int y);

}
