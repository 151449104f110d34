/*
 * Reads a property file into memory and hands its text to JCBaseAccessor.findProperties, so the
 * accessor answers lookups from the file's contents.
 */
package com.klg.jclass.chart.applet;

import java.awt.Component;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class JCFileAccessor extends JCBaseAccessor {

	protected String fileName;

	public JCFileAccessor() {
		super();
	}

	public JCFileAccessor(String fileName, Component component) {
		super();
		this.fileName = fileName;
		this.component = component;
		// Load the properties from the file
		source = JCBaseAccessor.findProperties(loadFile(this.fileName));
	}

	/**
	 * Returns the file's lines, each followed by a newline; a file that cannot be opened yields an
	 * empty string, and a read error returns what was read before it.
	 */
	protected static String loadFile(String fileName) {
		StringBuffer buf = new StringBuffer();
		BufferedReader in = null;
		FileInputStream stream = null;

		try {
			stream = new FileInputStream(fileName);
		}
		catch(Exception ex) {}

		if(stream == null)
			return "";

		try {
			// JISAutoDetect decoding is tried first, falling back to the platform default charset
			// when that encoding is unsupported.
			try {
				in = new BufferedReader(new InputStreamReader(new BufferedInputStream(stream), "JISAutoDetect"));
			}
			catch (UnsupportedEncodingException uee) {
				in = new BufferedReader(new InputStreamReader(new BufferedInputStream(stream)));
			}

			for (String inputLine = in.readLine(); inputLine != null; inputLine = in.readLine() ) {
				buf.append(inputLine);
				buf.append("\n");
			}
		}
		catch (IOException E) {}

		return new String(buf);
	}
}
