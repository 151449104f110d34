package com.klg.jclass.chart.applet;

/**
 * The <code>PropertyLoadFactory</code> class is responsible for creating a
 * <code>PropertyLoadModel</code> instance for the specified object to load,
 * and call the appropriate <code>load</code> method.
 */
public class PropertyLoadFactory {
    private static final String pkg = "com.klg.jclass.chart.";
    private static final String sub = "applet";

    /**
     * Loads all properties for the specified object instance.
     *
     * @param accessor The <code>PropertyAccessModel</code> to load the properties
     * from.
     * @param obj The object to load properties for.
     * @param prefix Prefix to add to the properties name.
     */
    public static void load(PropertyAccessModel accessor, Object obj,
        String prefix) {

        // A null object is ignored silently rather than reported.
        if (obj == null) {
            return;
        }

        PropertyLoadModel plm = makeLoader(obj);
        if (plm != null) {
            plm.loadProperties(accessor, prefix);
        }
    }

    /**
     * Returns a <code>PropertyLoadModel</code> instance to load properties from
     * the specified object instance.
     *
     * @param  obj The object to load the properties from.
     * @return The <code>PropertyLoadModel</code> instance to call
     * <code>loadProperties</code> for the specified source object.
     */
    public static PropertyLoadModel makeLoader(Object obj) {
        if (obj == null) {
            return null;
        }

        return makeLoader(obj, pkg + sub);
    }

    /**
     * Returns a <code>PropertyLoadModel</code> instance to load properties from
     * the specified object instance.
     *
     * @param obj The object to load the properties from.
     * @param path The package name that contains the <code>PropertyLoadModel</code>
     * classes.
     * @return The <code>PropertyLoadModel</code> instance to call
     * <code>loadProperties</code> for the specified source object.
     */
    public static PropertyLoadModel makeLoader(Object obj, String path) {

        if (obj == null) {
            return null;
        }

        Class cls = obj.getClass();
        Class plc;
        String clsname;
        int dotindex;
        PropertyLoadModel ret = null;

        try {
            // The lookup walks up the class hierarchy. The nearest class with a loader named
            // "<SimpleName>PropertyLoad" in the given package wins. For example, JCChart looks up
            // "com.klg.jclass.chart.applet.JCChartPropertyLoad".
            while (cls != null && ret == null) {
                clsname = cls.getName();
                dotindex = clsname.lastIndexOf(".");
                // For a class with no package, lastIndexOf returns -1, so the whole name is kept.
                clsname = clsname.substring(dotindex + 1);
                plc = null;
                try {
                    // The simple name drops any outer class, so two classes with the same simple
                    // name share a loader.
                    plc = Class.forName(path + "." + clsname + "PropertyLoad");
                } catch (Exception nullpe) {
                    // no loader for this class; try the superclass
                }

                if (plc != null) {
                    ret = (PropertyLoadModel) plc.newInstance();
                    ret.setSource(obj);
                } else {
                    // Object's superclass is null, which ends the loop with ret still null.
                    cls = cls.getSuperclass();
                }
            }
        } catch (Exception e) {
            // A failure to instantiate or cast ends the search outright; it does not try further
            // superclasses.
            ret = null;
        }
        return ret;
    }
}
