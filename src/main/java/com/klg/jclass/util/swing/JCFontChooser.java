package com.klg.jclass.util.swing;

import java.awt.Font;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Map;

/**
 * Font helpers for JCFontChooserPane.  Underlining is not a java.awt.Font style; it is carried
 * as the font's TextAttribute.UNDERLINE attribute.
 */
public class JCFontChooser {

    /**
     *  Returns a copy of the font with underlining switched on or off, or the font itself if
     *  it is already so; null for null.  Generated code calls it to restore an underlined font.
     */
    public static Font setUnderline(Font font, boolean underline) {
        if (font == null || isUnderline(font) == underline) {
            return font;
        }
        // The attributes are copied into a new map, so the given font is left as it is, and the
        // new one keeps its family, size and style.
        Map attributes = new HashMap(font.getAttributes());
        attributes.put(TextAttribute.UNDERLINE, underline ? TextAttribute.UNDERLINE_ON : null);
        return new Font(attributes);
    }

    /**
     *  Tells whether the font is underlined.
     */
    public static boolean isUnderline(Font font) {
        // Only UNDERLINE_ON counts; any other underline value reads as not underlined.
        return font != null && TextAttribute.UNDERLINE_ON.equals(font.getAttributes().get(TextAttribute.UNDERLINE));
    }
}
