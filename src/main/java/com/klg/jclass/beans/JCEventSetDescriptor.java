package com.klg.jclass.beans;

/**
 * Describes a bean event set by names, for ComponentBeanInfo to turn into an
 * EventSetDescriptor.  For example ("Pick", "Pick", "com.klg.jclass.chart", "JCPickListener",
 * "Pick", {"pick"}) is the listener interface com.klg.jclass.chart.JCPickListener with method
 * pick, registered through addPickListener and removePickListener.
 */
public class JCEventSetDescriptor {
    protected String name;
    protected String displayName;
    protected String listenerClassName;
    protected String addRemoveName;
    protected String[] listenerMethods;

    /**
     *  @param name             event set name
     *  @param displayName      key of the localized name shown for the event set
     *  @param packageName      package of the listener interface
     *  @param listenerName     simple name of the listener interface
     *  @param addRemoveName    XXX in the bean's addXXXListener and removeXXXListener methods
     *  @param listenerMethods  names of the listener methods
     */
    public JCEventSetDescriptor(String name, String displayName, String packageName,
                                String listenerName, String addRemoveName, String[] listenerMethods) {
        this.name = name;
        this.displayName = displayName;
        // ComponentBeanInfo loads this with Class.forName, so a nested interface needs "$" in
        // listenerName.
        this.listenerClassName = packageName + "." + listenerName;
        // Becomes "add" + addRemoveName + "Listener" and "remove" + addRemoveName + "Listener".
        this.addRemoveName = addRemoveName;
        // Each must name a method of the listener interface, or ComponentBeanInfo returns no event
        // sets.
        this.listenerMethods = listenerMethods;
    }
}
