package com.klg.jclass.beans;

import java.beans.PropertyEditorSupport;
import java.io.Serializable;

/**
 * Property editor for an int property taking one of a set of named values.  The localized
 * names are the tags; text is read in either the localized or the plain names, any case.
 * Java code is the prefix followed by the plain name in upper case, for example
 * "com.klg.jclass.chart.JCChart." + "PLOT".
 */
public class EnumEditor extends PropertyEditorSupport implements Serializable {
    protected String[] names;
    /**
     * values, names and i18nNames are parallel: index i of each describes one value, so names and
     * i18nNames must be at least as long as values.
     */
    protected int[] values;
    protected String[] i18nNames;
    protected String javaPrefix;

    public EnumEditor(String[] names, int[] values, String[] i18nNames, String javaPrefix) {
        this.names = names;
        this.values = values;
        this.i18nNames = i18nNames;
        this.javaPrefix = javaPrefix;
    }

    /**
     *  Index of the current value in the tables, -1 if it is none of them.
     */
    protected int index() {
        Object v = getValue();
        for (int i = 0; i < values.length; i++) {
            // A null or non-Integer value matches nothing and gives -1.
            if (v instanceof Integer && ((Integer)v).intValue() == values[i]) {
                return i;
            }
        }
        return -1;
    }

    public String getAsText() {
        int i = index();
        return i < 0 ? null : i18nNames[i];
    }

    /**
     *  Text that is none of the names throws IllegalArgumentException.
     */
    public void setAsText(String text) throws IllegalArgumentException {
        // Null is read as empty and surrounding spaces are ignored.
        String s = text == null ? "" : text.trim();
        for (int i = 0; i < values.length; i++) {
            // If a name occurs at two indexes, the first one wins.
            if (s.equalsIgnoreCase(i18nNames[i]) || s.equalsIgnoreCase(names[i])) {
                setValue(Integer.valueOf(values[i]));
                return;
            }
        }
        throw new IllegalArgumentException(text);
    }

    public String getJavaInitializationString() {
        int i = index();
        // A value outside the table is written as its number, so 7 gives "7" and null gives
        // "null".
        return i < 0 ? String.valueOf(getValue()) : javaPrefix + names[i].toUpperCase();
    }

    public String[] getTags() {
        return i18nNames;
    }
}
