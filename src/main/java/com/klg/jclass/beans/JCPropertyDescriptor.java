package com.klg.jclass.beans;

/**
 * Names a bean property and the class name of its property editor (null for the default
 * editor).  ComponentBeanInfo turns it into a PropertyDescriptor once the bean class is known.
 */
public class JCPropertyDescriptor {
    protected String name;
    protected String editorClassName;

    public JCPropertyDescriptor(String name, String editorClassName) {
        // Matched against introspected names ignoring case; this spelling is the one kept.
        this.name = name;
        this.editorClassName = editorClassName;
    }
}
