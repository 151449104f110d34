package com.klg.jclass.beans.resources;

import java.util.ListResourceBundle;

/**
 * Root bundle for com.klg.jclass.beans.resources.LocaleInfo, read through
 * JCBeanInfo.getLocaleManager().  The keys are the English texts, so each value here is its key.
 */
public
class LocaleInfo extends ListResourceBundle {

    static final Object[][] strings = {
	// BorderEditorPanel: border types, labels and titles
	{ "Empty", "Empty" },
	{ "Bevel", "Bevel" },
	{ "Etched", "Etched" },
	{ "Line", "Line" },
	{ "Soft Bevel", "Soft Bevel" },
	{ "Titled", "Titled" },
	{ "Border Properties", "Border Properties" },
	{ "Lowered", "Lowered" },
	{ "Raised", "Raised" },
	{ "Highlight Color", "Highlight Color" },
	{ "Shadow Color", "Shadow Color" },
	{ "Line Color", "Line Color" },
	{ "Line Thickness", "Line Thickness" },
	{ "Top Margin", "Top Margin" },
	{ "Left Margin", "Left Margin" },
	{ "Bottom Margin", "Bottom Margin" },
	{ "Right Margin", "Right Margin" },
	{ "Matte Color", "Matte Color" },
	{ "Title Text", "Title Text" },
	// BorderStringEditor, FontStringEditor, FontChooserEditor, StringListEditor: shown titles
	{ "Border Editor", "Border Editor" },
	{ "Font Editor", "Font Editor" },
	{ "StringList Editor", "StringList Editor" },
	// ColorEditorPanel: no colour, and the colour names typed or shown in its field
	{ "inherit", "inherit" },
	{ "black", "black" },
	{ "blue", "blue" },
	{ "cyan", "cyan" },
	{ "darkGray", "darkGray" },
	{ "gray", "gray" },
	{ "green", "green" },
	{ "lightGray", "lightGray" },
	{ "magenta", "magenta" },
	{ "orange", "orange" },
	{ "pink", "pink" },
	{ "red", "red" },
	{ "white", "white" },
	{ "yellow", "yellow" },
	// AbstractListEditor buttons
	{ "Add", "Add" },
	{ "Remove", "Remove" },
	{ "Up", "Up" },
	{ "Down", "Down" },
    };

    public Object[][] getContents() {
	return strings;
    }
}
