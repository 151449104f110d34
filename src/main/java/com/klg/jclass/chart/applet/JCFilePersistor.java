package com.klg.jclass.chart.applet;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class JCFilePersistor implements PropertyPersistorModel {

	protected Object source;
	protected String fileName;
	protected DataOutputStream out;

	public JCFilePersistor(String fileName, Object source) {
		this.fileName = fileName;
		this.source = source;

		// Open the file for writing to it.
		try {
			FileOutputStream outF = new FileOutputStream(this.fileName);
			// If opening fails, out stays null and writeProperty then throws a
			// NullPointerException.
			this.out = new DataOutputStream(outF);
		}
		catch(IOException ioEx) {
			System.out.println("Cannot assign outputstream");
			ioEx.printStackTrace();
		}
	}

	public void writeProperty(String property, Object value) {
		StringBuffer buffer = new StringBuffer();

		// Write the data into a string buffer
		buffer.append("<PARAM NAME=\"");
		buffer.append(property);
		buffer.append("\" VALUE=\"");
		// Ampersands and double quotes in the value are written as entities.
		buffer.append(JCBaseAccessor.encodeValue(value.toString()));
		buffer.append("\">\n");

		// Write the buffer into the file
		try {
			// Uses the platform default charset; the stream is never closed here.
			out.write(buffer.toString().getBytes());
		}
		catch(IOException ioEx) {
			System.out.println("Cannot write to outputstream");
			ioEx.printStackTrace();
		}
	}
}
