package com.klg.jclass.chart.beans;

import java.awt.Component;
import java.beans.Beans;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;

import javax.swing.JFrame;

/**
 * Stands in for the IDE that hosts the chart beans: it instantiates a bean by class name, sets
 * the name=value pairs given after it as an IDE's property sheet would, through the property
 * editors the bean's BeanInfo names (setAsText, then the editor's value to the property), and
 * shows the bean in a window. Example:
 * <pre>
 * java com.klg.jclass.chart.beans.BeanHost com.klg.jclass.chart.beans.SimpleChart chartType=Bar headerText=Sales
 * </pre>
 */
public class BeanHost
{
    public static void main(String[] args) throws Exception
    {
        // args[0] is the bean class name; with no arguments this throws
        // ArrayIndexOutOfBoundsException.
        Object bean = Beans.instantiate(BeanHost.class.getClassLoader(), args[0]);
        for (int i = 1; i < args.length; i++) {
            // The value is everything after the first '=', so "headerText=a=b" sets "a=b". An
            // argument without '=' gives -1 here, and substring throws
            // StringIndexOutOfBoundsException.
            int eq = args[i].indexOf('=');
            setProperty(bean, args[i].substring(0, eq), args[i].substring(eq + 1));
        }
        JFrame frame = new JFrame(args[0]);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // A bean that is not a Component throws ClassCastException here.
        frame.getContentPane().add((Component) bean);
        frame.setSize(600, 450);
        frame.setVisible(true);
    }

    /**
     * Sets one property from its text form. The editor is the one the BeanInfo names, else the
     * default editor for the property's type; it first gets the current value, as in a property
     * sheet. Unknown names throw IllegalArgumentException, so do texts the editor rejects.
     */
    public static void setProperty(Object bean, String name, String text) throws Exception
    {
        PropertyDescriptor[] pds = Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors();
        for (int i = 0; i < pds.length; i++) {
            PropertyDescriptor pd = pds[i];
            // Names compare case-sensitively; the first matching descriptor is used.
            if (!pd.getName().equals(name))
                continue;
            PropertyEditor editor = pd.createPropertyEditor(bean);
            // A type with no registered editor leaves editor null, and the next line throws
            // NullPointerException.
            if (editor == null)
                editor = PropertyEditorManager.findEditor(pd.getPropertyType());
            // A property with no read method, or none to write, throws NullPointerException on the
            // null method.
            editor.setValue(pd.getReadMethod().invoke(bean));
            editor.setAsText(text);
            pd.getWriteMethod().invoke(bean, editor.getValue());
            return;
        }
        throw new IllegalArgumentException(name);
    }
}
