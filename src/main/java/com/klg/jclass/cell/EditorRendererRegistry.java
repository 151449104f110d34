package com.klg.jclass.cell;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the class of a cell's value, and an optional registry type naming a variant (such as
 * "currency" for a Double), to the editor and renderer classes for it. Each lookup makes a new
 * instance.
 */
public class EditorRendererRegistry {

    /**
     * The central registry is shared by every table.
     */
    private static final EditorRendererRegistry central = new EditorRendererRegistry();

    private final Map editors = new HashMap();
    private final Map renderers = new HashMap();

    /**
     * Returns the registry shared by all tables.
     */
    public static EditorRendererRegistry getCentralRegistry() {
        return central;
    }

    /**
     * Registers editorClass, a JCCellEditor with a no-argument constructor, for values of
     * valueClass (and its subclasses) with the given registry type (null for none).
     */
    public void addEditor(Class valueClass, String registryType, Class editorClass) {
        // A second registration for the same class and registry type replaces the first.
        editors.put(key(valueClass, registryType), editorClass);
    }

    /**
     * Registers rendererClass, a JCCellRenderer with a no-argument constructor, for values of
     * valueClass (and its subclasses) with the given registry type (null for none).
     */
    public void addRenderer(Class valueClass, String registryType, Class rendererClass) {
        renderers.put(key(valueClass, registryType), rendererClass);
    }

    /**
     * Returns a new editor for the class and registry type, or null if none is registered.
     */
    public JCCellEditor getCellEditorInstance(Class valueClass, String registryType) {
        return (JCCellEditor)instance(editors, valueClass, registryType);
    }

    /**
     * Returns a new renderer for the class and registry type, or null if none is registered.
     */
    public JCCellRenderer getCellRendererInstance(Class valueClass, String registryType) {
        return (JCCellRenderer)instance(renderers, valueClass, registryType);
    }

    private static String key(Class valueClass, String registryType) {
        // Double with "currency" gives "java.lang.Double/currency"; a null type gives ".../null",
        // the same key as the string "null". No lookup falls back from one registry type to
        // another.
        return valueClass.getName() + "/" + registryType;
    }

    /**
     * Looks up the class, then its superclasses, and instantiates the first entry found.
     */
    private static Object instance(Map map, Class valueClass, String registryType) {
        // Walks superclasses only, not interfaces, ending at Object: Integer, then Number, then
        // Object. The most specific class wins, and a null class finds nothing.
        for (Class c = valueClass; c != null; c = c.getSuperclass()) {
            Class found = (Class)map.get(key(c, registryType));
            if (found != null) {
                try {
                    // The registered class needs a no-argument constructor that reflection can
                    // reach.
                    return found.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    // Unchecked, so callers need not handle the failure.
                    throw new IllegalStateException("Cannot create " + found.getName() + ": " + e);
                }
            }
        }
        return null;
    }
}
