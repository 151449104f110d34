package com.klg.jclass.beans;

import java.beans.SimpleBeanInfo;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Base bean info: the shared store of localized strings and helpers that merge descriptor
 * tables.
 */
public class JCBeanInfo extends SimpleBeanInfo {
    /**
     * One store for every bean info and editor; bundles added by any of them stay for all.
     */
    static LocaleManager localeManager = new LocaleManager();

    /**
     *  Returns the string store shared by all bean infos and editors.
     */
    public static LocaleManager getLocaleManager() {
        return localeManager;
    }

    /**
     *  Returns the entries of a (which may be null) followed by those of b.
     */
    public static JCEventSetDescriptor[] mergeEvents(JCEventSetDescriptor[] a, JCEventSetDescriptor[] b) {
        // Two null arrays give an empty array.
        return (JCEventSetDescriptor[])merge(a, b, new JCEventSetDescriptor[length(a) + length(b)]);
    }

    /**
     *  Returns the entries of a (which may be null) followed by those of b.
     */
    public static JCPropertyDescriptor[] mergeProperties(JCPropertyDescriptor[] a, JCPropertyDescriptor[] b) {
        return (JCPropertyDescriptor[])merge(a, b, new JCPropertyDescriptor[length(a) + length(b)]);
    }

    private static int length(Object[] a) {
        return a == null ? 0 : a.length;
    }

    /**
     * into must hold length(a) + length(b) entries; b starts right after a's entries.
     */
    private static Object[] merge(Object[] a, Object[] b, Object[] into) {
        if (a != null) {
            System.arraycopy(a, 0, into, 0, a.length);
        }
        if (b != null) {
            System.arraycopy(b, 0, into, length(a), b.length);
        }
        return into;
    }

    /**
     * Looks strings up in the resource bundles added to it, in the order added.  Keys are the
     * English texts, so a key found in no bundle is returned as it is.
     */
    public static class LocaleManager {
        protected Vector names = new Vector();
        protected Vector bundles = new Vector();

        /**
         *  Adds the bundle of the given base name for the default locale, once.
         *  A missing bundle throws MissingResourceException.
         */
        public synchronized void add(String bundleName) {
            // Each base name is loaded once; the order of adding decides which bundle wins for a
            // key that several hold.
            if (!names.contains(bundleName)) {
                // The name is recorded only after the bundle loads, so a failed load can be tried
                // again.
                bundles.addElement(ResourceBundle.getBundle(bundleName));
                names.addElement(bundleName);
            }
        }

        public synchronized String getString(String key) {
            for (int i = 0; i < bundles.size(); i++) {
                ResourceBundle bundle = (ResourceBundle)bundles.elementAt(i);
                // containsKey also searches the bundle's parents.
                if (bundle.containsKey(key)) {
                    return bundle.getString(key);
                }
            }
            // A key no bundle holds comes back unchanged, which is why keys are the English texts.
            return key;
        }
    }
}
