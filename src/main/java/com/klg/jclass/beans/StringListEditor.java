/*
 * List editor for an array of strings, backed by the base class's DefaultListModel. setValue fills
 * the model from an array, and getValue copies the model back into an array.
 * getJavaInitializationString turns the last stored array into a String array expression.
 */
package com.klg.jclass.beans;

import java.awt.Dimension;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;

public class StringListEditor extends AbstractListEditor {
	/**
	 * StringList help.
	 */
    public static final String STRINGLIST_HELP = "StringList";

    /**
     * Last array passed to setValue or built by getValue.
     */
    protected Object stringArray[] = null;

    public StringListEditor() {
    	super("com.klg.jclass.beans.resources.LocaleInfo", StringListEditor.STRINGLIST_HELP, "StringList Editor");
        setPreferredSize(new Dimension(300, 200));
    }
    public StringListEditor(String resourceBundle, String helpItem, String titleItem) {
    	super(resourceBundle, helpItem, titleItem);
    }
    public String getJavaInitializationString() {
    	// Returns null when there is nothing to initialize: no array yet, or an empty one.
    	if (stringArray == null || stringArray.length == 0) {
			return null;
		}
		String values = "new String[] {";
		// Quotes each element and separates them with commas; for example, a and b give new
		// String[] {"a","b"}.
		for (int i = 0; i < stringArray.length; i++) {
			values = values + "\"" + stringArray[i] + "\"";
			if (i != stringArray.length - 1) {
				values += ",";
			} else {
				values += "}";
			}
		}
		return values;
	}
    public Object getValue() {
		// Takes a new snapshot of the model on each call, replacing the cached array.
		stringArray = ((DefaultListModel)list.getModel()).toArray();
		return stringArray;
	}
	protected String getValueAsText() {
		return null;
	}

	protected boolean hasListCellRenderer() {
		return false;
	}
    public static void main(String argv[]) {
    	JFrame f = new JFrame();
        f.getContentPane().add(new StringListEditor());
        f.pack();
        f.show();
    }


	protected Object parse(String s) {
		// Empty text parses to null; any other text is kept unchanged.
		if (s.equals("")) {
			return null;
		} else {
			return s;
		}
	}

	public void setValue(java.lang.Object val) {
		// Passing the same array instance again skips reloading the model.
		if (stringArray == val) {
			return;
		}
		stringArray = (Object[]) val;
		DefaultListModel lm = (DefaultListModel)list.getModel();
		// Clears the model, then adds the elements in array order.
		lm.removeAllElements();
		for (int i = 0; i < stringArray.length; i++) {
			lm.addElement(stringArray[i]);
		}
	}
}
