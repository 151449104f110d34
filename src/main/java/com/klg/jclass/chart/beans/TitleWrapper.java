package com.klg.jclass.chart.beans;

import com.klg.jclass.util.swing.JCSwingTypeConverter;

import java.awt.Font;
import java.io.Serializable;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * A supporting class for modifying a Title Object in
 * the {@link TitleEditor}.  Other "Wrapper" classes exist
 * for the various properties for this bean.
 */

public class 
TitleWrapper implements Serializable
{
    /** The default font for the title text
     */
    public Font default_font = new Font("helvetica", Font.PLAIN, 12);

    /** The font used for the title text
     */
    public Font font;

    /** The text in the title
     */
    public String text;

    public String prefix;

    /** Creates a TitleWrapper with default properties
     */
    public TitleWrapper()
    {
	// Defaults are this font and an empty prefix, while text stays null until it is set.
	font = default_font;
	prefix = "";
    }

    /**
     * Creates a TitleWrapper with the specified properties
     */
    public TitleWrapper(String the_font, String the_text)
    {
	font = JCSwingTypeConverter.toFont(the_font);
	text = new String(the_text);
	prefix = "";
    }

    /**
     * Determines whether the two TitleWrappers are the same
     */
    public boolean 
    equals(Object obj)
    {
	boolean val = true;
	if (obj instanceof TitleWrapper) {
	    TitleWrapper tw = (TitleWrapper)obj;
	    // Two fields match when both are null or both are equal; for example, a null font equals
	    // only a null font. hashCode is not overridden.
	    if (tw.font != null && this.font != null) {
		if (!tw.font.equals(this.font))
		    val = false;
	    } else 
		if (tw.font != this.font)
		    val = false;
	    if (tw.text != null && this.text != null) {
		if (!tw.text.equals(this.text))
		    val = false;
	    } else 
		if (tw.text != this.text)
		    val = false;
	} else
	    val = false;
	return val;
    }

    /** Sets the specified JComponent's properties using
     * this TitleWrapper's
     */
    public void 
    setPropertyValues(JComponent comp)
    {
	if (comp instanceof JLabel)
	    ((JLabel)comp).setText(text);
	// The font is assumed non-null here, and setFont is called only when the font actually
	// differs.
	if (!font.equals(comp.getFont()))
	    comp.setFont(font);
    }

    /** Sets this TitleWrapper's properties from the
     * specified JComponent's properties
     */
    public void 
    setWrapperValues(JComponent comp)
    {
	if (comp instanceof JLabel)
	    text = (((JLabel)comp).getText());
	// A component that is not a JLabel keeps the current text, and null text becomes empty.
	if (text==null)
	    text = new String("");

	font = comp.getFont();
	if (font==null)
	    font = default_font;
    }

    /**
     * Returns the String representing this TitleWrapper
     * Suitable for use by the {@link TitleEditor}
     */
    public String 
    toString()
    {
	String val = ""; 
	// The output looks like "font","text"; this is the same two-field form that
	// TitleEditor.setAsText parses, and text is written as it stands.
	val = new StringBuffer(val).append("\"").append(JCSwingTypeConverter.fromFont(font)).append("\"").toString();
	val = new StringBuffer(val).append(",").toString();
	val = new StringBuffer(val).append("\"").append(text).append("\"").toString();
	return val;
    }
}
