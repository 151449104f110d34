package com.klg.jclass.chart.applet;

import java.awt.Component;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base of the accessors that read properties from text made of
 * <code>&lt;PARAM NAME="..." VALUE="..."&gt;</code> tags, the form that
 * <code>JCStringPersistor</code> and <code>JCFilePersistor</code> write.
 */
public abstract class JCBaseAccessor implements PropertyAccessModel {

	/** The component whose properties are read. */
	protected Component component;

	/** Property values by property name. */
	protected Hashtable<String, String> source;

	/**
	 * A name or value ends at its first double quote, so a raw quote cannot appear inside; a quote
	 * must be written as &quot;. Tag words match in any case, and "/>" closes a tag as well as
	 * ">".
	 */
	private static final Pattern paramTag = Pattern.compile(
		"<PARAM\\s+NAME\\s*=\\s*\"([^\"]*)\"\\s+VALUE\\s*=\\s*\"([^\"]*)\"\\s*/?>",
		Pattern.CASE_INSENSITIVE);

	/**
	 * Returns the name/value pairs of all PARAM tags in the text; a value may span lines.
	 * A name given twice keeps its last value; &quot; and &amp; in a value are decoded.
	 */
	public static Hashtable<String, String> findProperties(String text) {
		Hashtable<String, String> props = new Hashtable<String, String>();
		Matcher m = paramTag.matcher(text);
		while (m.find()) {
			// &amp; is decoded last, so text "&quot;" stored as &amp;quot; comes back as &quot;
			// and not as a quote.
			props.put(m.group(1), m.group(2).replace("&quot;", "\"").replace("&amp;", "&"));
		}
		return props;
	}

	/**
	 * A value as a PARAM tag holds it: ampersands and double quotes as entities, which
	 * findProperties decodes.
	 */
	static String encodeValue(String value) {
		// & is encoded first; the other order would turn the & of every new &quot; into &amp;.
		return value.replace("&", "&amp;").replace("\"", "&quot;");
	}

	/**
	 * Returns the value for the specified property, or null if it is not given.
	 *
	 * @param name Property name to retrieve.
	 */
	public String getProperty(String name) {
		// A null name throws NullPointerException, since Hashtable takes no null keys.
		return source.get(name);
	}
}
