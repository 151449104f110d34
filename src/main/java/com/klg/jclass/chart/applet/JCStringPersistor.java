package com.klg.jclass.chart.applet;

/**
 * An implementation of PropertyPersistorModel that saves the properties to <PARAM> tags.
 */
public class JCStringPersistor implements PropertyPersistorModel {
    protected Object source;
    protected StringBuffer sb;

    /**
     * Constructs an new JCStringPersistor.  If this constructor is used, then
     * a new StringBuffer is created (instead of specifying it directly).
     */
    public JCStringPersistor(Object source) {
        // The single-argument form never reaches the null-buffer branch, because it always
        // supplies a fresh buffer.
        this(new StringBuffer(), source);
    }

    /**
     * Constructs an new JCStringPersistor that appends to the specified StringBuffer.
     */
    public JCStringPersistor(StringBuffer sb, Object source) {
        this.source = source;
        this.sb = sb;

        // A null buffer is kept and only reported here, so writeProperty later skips every write
        // and getParamString would throw.
        if (sb == null)
            System.out.println("Cannot use provided stringbuffer");
    }

    /**
     * Returns the string representing the properties stored so far
     */
    public String getParamString() {
        return sb.toString();
    }

    /**
     * Saves the property value, using the property name.
     *
     * @param prop  property name
     * @param val   property value
     */
    public void writeProperty(String prop, Object val) {
        if (sb == null) {
            return;
        }
        sb.append("<PARAM NAME=\"");
        sb.append(prop);
        sb.append("\" VALUE=\"");
        // The name is not escaped; ampersands and double quotes in the value are written as
        // entities. A null value throws here.
        sb.append(JCBaseAccessor.encodeValue(val.toString()));
        sb.append("\">\n");
    }
}
