package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCChart;
import com.klg.jclass.util.swing.JCExitFrame;

import java.awt.Component;

/**
 * The <code>PropertySaveFactory</code> class is responsible for creating a
 * <code>PropertySaveModel</code> instance for the specified object and call the
 * appropriate <code>save</code> method.
 */
public class PropertySaveFactory {
    private static final String pkg = "com.klg.jclass.chart.";
    private static final String sub = "applet";


    /**
     * Unit tester for this class - shows the most common usage.
     *
     * @param args
     */
    public static void main(String[] args) {
        Component component = new JCChart(); // any Component will do
        component.setName("chart");
        JCFileAccessor accessor =
            new JCFileAccessor("test.html", component);

        // This assumes a loader exists, because makeLoader can return null. Passing a null prefix
        // makes keys start with "null", since the prefix is concatenated.
        PropertyLoadFactory.makeLoader(component).loadProperties(accessor, null);

        JCExitFrame jcf = new JCExitFrame("Test");
        jcf.getContentPane().add(component);
        jcf.pack();
        jcf.show();

        JCFilePersistor persistor =
            new JCFilePersistor("file.txt", component);
        PropertySaveModel psm =
            PropertySaveFactory.makeSaver(component, new JCChart());
        if (psm != null) {
            psm.saveProperties(persistor, null);
        }
    }


    /**
     * Returns a <code>PropertySaveModel</code> instance to save properties from
     * the specified object instance.
     *
     * @param tar The object to save the properties from.
     * @param def Default values to use for the properties that are not set.
     * @return The <code>PropertySaveModel</code> instance to call
     * <code>saveProperties</code> for the specified source object.
     */
    public static PropertySaveModel makeSaver(Object tar, Object def) {
        return makeSaver(tar, def, pkg + sub);
    }

    /**
     * Returns a <code>PropertySaveModel</code> instance to save properties from
     * the specified object instance.
     *
     * @param tar The object to save the properties from.
     * @param def Default value to use to get the values of the properties that
     * have not been set.
     * @param path The package name that contains the <code>PropertySaveModel</code>
     * classes.
     * @return The <code>PropertySaveModel</code> instance to call
     * <code>saveProperties</code> for the specified source object.
     */
    public static PropertySaveModel makeSaver(Object tar,
                                              Object def,
                                              String path) {
        if (tar == null) {
            return null;
        }

        Class cls = tar.getClass();
        Class psc;
        String clsname;
        int dotindex;
        PropertySaveModel ret = null;

        try {
            // This mirrors the loader search, looking for "<SimpleName>PropertySave" in the same
            // package and walking up the superclasses.
            while (cls != null && ret == null) {
                clsname = cls.getName();
                dotindex = clsname.lastIndexOf(".");
                clsname = clsname.substring(dotindex + 1);
                psc = null;
                try {
                    psc = Class.forName(path + "." + clsname + "PropertySave");
                } catch (Exception nullpe) {
                    // no saver for this class; try the superclass
                }

                if (psc != null) {
                    ret = (PropertySaveModel) psc.newInstance();
                    ret.setSource(tar);
                    // The source is set before the default, and both come before any save call.
                    // Savers such as the symbol style saver do nothing without both.
                    ret.setDefault(def);
                } else {
                    cls = cls.getSuperclass();
                }
            }
        } catch (Exception e) {
            // An instantiation or cast failure yields null, so callers must treat null as "no
            // saver".
            ret = null;
        }
        return ret;
    }

    /**
     * Refresh properties for a non-<code>Component</code> object.
     *
     * @param ppm The <code>PropertyPersistorModel</code> to store the properties
     * in.
     * @param tar The object to save the properties from.
     * @param def Default properties of the object.
     * @param prefix The same prefix that was used to load the properties.
     */
    public static void refresh(PropertyPersistorModel ppm,
                               Object tar,
                               Object def,
                               String prefix) {
        if (tar == null) {
            return;
        }

        PropertySaveModel psm = makeSaver(tar, def);
        // Refresh works only for savers that also implement PropertyRefreshModel. For other savers
        // it does nothing, silently.
        if (psm != null && psm instanceof PropertyRefreshModel) {
            ((PropertyRefreshModel) psm).refreshProperties(ppm, prefix);
        }
    }

    /**
     * Saves all properties - or all those different from the specified defaults -
     * for the object instance to the <code>PropertyPersistorModel</code> object.
     *
     * @param ppm The <code>PropertyPersistorModel</code> to save the properties
     * in.
     * @param tar The object to save the properties for.
     * @param def Default values to use for the properties that are not set.
     * @param prefix The same prefix that will be used for the <code>load</code>
     * method.
     */
    public static void save(PropertyPersistorModel ppm,
                            Object tar,
                            Object def,
                            String prefix) {
        if (tar == null) {
            return;
        }

        // The saver is rebuilt on every call, so the source and defaults always reflect the
        // current arguments.
        PropertySaveModel psm = makeSaver(tar, def);
        if (psm != null) {
            psm.saveProperties(ppm, prefix);
        }
    }

}
