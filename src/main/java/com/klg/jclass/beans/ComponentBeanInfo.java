package com.klg.jclass.beans;

import java.awt.Image;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.Vector;

/**
 * Bean info for a component bean XXX, described by the class XXXBeanInfo that extends this one.
 * The properties are those found by introspection of the bean; the ones listed in the
 * JCPropertyDescriptor table are marked preferred and get the editor named there.  Display names
 * of properties are looked up under the property name and those of event sets under their
 * display name key; a key missing from the bundles leaves the name as it is.
 */
public abstract class ComponentBeanInfo extends JCBeanInfo {
    protected JCPropertyDescriptor[] properties;
    protected JCEventSetDescriptor[] events;
    /**
     * Resource path put in front of the icon names; empty for icons next to the bean info class.
     */
    protected String iconPath;
    protected String[] icons;
    protected Class beanClass;

    /**
     *  @param properties   the bean's own properties and their editors
     *  @param events       the bean's event sets; may be null
     *  @param resources    "iconPath:bundleName", the icon resource path (may be empty) and the
     *                      base name of the bundle of display names
     *  @param icons        icon names for 16x16 colour, 16x16 mono, 32x32 colour and 32x32 mono
     */
    public ComponentBeanInfo(JCPropertyDescriptor[] properties, JCEventSetDescriptor[] events,
                             String resources, String[] icons) {
        this.properties = properties;
        this.events = events;
        this.icons = icons;
        // Only the first colon splits: "images/:a.b.Bundle" gives iconPath "images/". Without a
        // colon, substring(0, -1) throws StringIndexOutOfBoundsException.
        int colon = resources.indexOf(':');
        iconPath = resources.substring(0, colon);
        getLocaleManager().add(resources.substring(colon + 1));
        String name = getClass().getName();
        try {
            // The subclass name must end in BeanInfo: a.b.FooBeanInfo describes a.b.Foo.
            beanClass = Class.forName(name.substring(0, name.length() - "BeanInfo".length()));
        } catch (ClassNotFoundException exc) {
            // The constructor cannot throw the checked exception, so it becomes an Error.
            throw new NoClassDefFoundError(exc.getMessage());
        }
    }

    /**
     *  Hook for subclasses to drop (set to null) or change descriptors; returns the non-null
     *  ones.
     */
    protected Vector filterPropertyDescriptors(PropertyDescriptor[] pds) {
        Vector v = new Vector();
        for (int i = 0; i < pds.length; i++) {
            if (pds[i] != null) {
                v.addElement(pds[i]);
            }
        }
        return v;
    }

    /**
     *  Returns null (introspect the bean as usual) when the bean cannot be introspected or an
     *  editor class is missing.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // Without IGNORE_IMMEDIATE_BEANINFO the Introspector would find this bean info and
            // call back into this method.
            PropertyDescriptor[] pds = Introspector.getBeanInfo(beanClass, Introspector.IGNORE_IMMEDIATE_BEANINFO)
                .getPropertyDescriptors();
            for (int i = 0; i < pds.length; i++) {
                // Table entries that match no introspected property are not added; every property
                // is checked against every entry.
                for (int j = 0; j < properties.length; j++) {
                    // the table's name wins: introspection names getXAxisMinMax's property
                    // "XAxisMinMax", the table "xAxisMinMax"
                    if (properties[j].name.equalsIgnoreCase(pds[i].getName())) {
                        pds[i] = new PropertyDescriptor(properties[j].name, pds[i].getReadMethod(), pds[i].getWriteMethod());
                        pds[i].setPreferred(true);
                        if (properties[j].editorClassName != null) {
                            // A missing editor class makes the whole method return null.
                            pds[i].setPropertyEditorClass(Class.forName(properties[j].editorClassName));
                        }
                    }
                }
                // Every property gets a display name, not only those in the table.
                pds[i].setDisplayName(getLocaleManager().getString(pds[i].getName()));
            }
            // Subclasses may set entries to null here to drop them.
            Vector v = filterPropertyDescriptors(pds);
            PropertyDescriptor[] result = new PropertyDescriptor[v.size()];
            v.copyInto(result);
            return result;
        } catch (IntrospectionException exc) {
            return null;
        } catch (ClassNotFoundException exc) {
            return null;
        }
    }

    /**
     *  Returns null (introspect the bean as usual) when there are no event sets or one does not
     *  match the bean.
     */
    public EventSetDescriptor[] getEventSetDescriptors() {
        if (events == null) {
            return null;
        }
        EventSetDescriptor[] result = new EventSetDescriptor[events.length];
        try {
            for (int i = 0; i < events.length; i++) {
                JCEventSetDescriptor e = events[i];
                // The bean must have add and remove methods with these names; one bad event set
                // makes the whole method return null.
                result[i] = new EventSetDescriptor(beanClass, e.name, Class.forName(e.listenerClassName),
                                                   e.listenerMethods, "add" + e.addRemoveName + "Listener",
                                                   "remove" + e.addRemoveName + "Listener");
                // The display name is looked up under the displayName key, not the event set name.
                result[i].setDisplayName(getLocaleManager().getString(e.displayName));
            }
        } catch (IntrospectionException exc) {
            return null;
        } catch (ClassNotFoundException exc) {
            return null;
        }
        return result;
    }

    public Image getIcon(int kind) {
        // icons are listed 16 colour, 16 mono, 32 colour, 32 mono
        int i = (kind == ICON_COLOR_16x16) ? 0 : (kind == ICON_MONO_16x16) ? 1 : (kind == ICON_COLOR_32x32) ? 2 : 3;
        // With fewer than four names, the kinds beyond the list have no icon.
        if (icons == null || i >= icons.length) {
            return null;
        }
        // loadImage resolves the name relative to this bean info class.
        return loadImage(iconPath + icons[i]);
    }
}
