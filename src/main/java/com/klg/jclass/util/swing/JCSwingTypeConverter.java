package com.klg.jclass.util.swing;

import com.klg.jclass.util.JCTypeConverter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;

/**
 * Converts colours, fonts, borders and points to and from the text forms used by bean text
 * properties and applet parameters.  Every from-method's text is read back by the matching
 * to-method.
 */
public class JCSwingTypeConverter {

    /**
     * Kept parallel with color_values: the same index gives the same colour. fromColor returns the
     * first name whose colour matches.
     */
    static final String[] color_names = {
        "black", "blue", "cyan", "darkGray", "gray", "green", "lightGray",
        "magenta", "orange", "pink", "red", "white", "yellow"
    };
    static final Color[] color_values = {
        Color.black, Color.blue, Color.cyan, Color.darkGray, Color.gray, Color.green, Color.lightGray,
        Color.magenta, Color.orange, Color.pink, Color.red, Color.white, Color.yellow
    };

    /**
     * Indexed by the Font style bits: PLAIN 0, BOLD 1, ITALIC 2, both 3.
     */
    static final String[] style_names = { "plain", "bold", "italic", "bolditalic" };

    public static Color toColor(String s) {
        return toColor(s, null);
    }

    /**
     *  Reads a colour name ("red", "darkGray", any case), "r-g-b" ("10-20-30") or "#rrggbb".
     *  Null or unreadable text gives def.
     */
    public static Color toColor(String s, Color def) {
        if (s == null) {
            return def;
        }
        s = s.trim();
        for (int i = 0; i < color_names.length; i++) {
            if (color_names[i].equalsIgnoreCase(s)) {
                return color_values[i];
            }
        }
        try {
            if (s.startsWith("#")) {
                // Color.decode reads the hex number, so "#FF0000" gives red.
                return Color.decode(s);
            }
            // Parts past the third are ignored, so "1-2-3-4" reads as 1-2-3; a leading minus
            // leaves an empty first part, which gives def.
            String[] rgb = s.split("-");
            return new Color(Integer.parseInt(rgb[0].trim()), Integer.parseInt(rgb[1].trim()),
                             Integer.parseInt(rgb[2].trim()));
        } catch (RuntimeException e) {
            // not a number, too few parts or a part out of 0..255
            return def;
        }
    }

    /**
     *  Gives the colour's name if it has one, else "r-g-b"; null for null.
     */
    public static String fromColor(Color c) {
        if (c == null) {
            return null;
        }
        // equals compares alpha too, so a translucent red is written as numbers, not as "red".
        for (int i = 0; i < color_values.length; i++) {
            if (color_values[i].equals(c)) {
                return color_names[i];
            }
        }
        // Alpha is dropped, so reading the text back gives an opaque colour.
        return c.getRed() + "-" + c.getGreen() + "-" + c.getBlue();
    }

    /**
     *  Reads "name-style-size" as written by fromFont (the rules of Font.decode); null or blank
     *  text gives null.
     */
    public static Font toFont(String s) {
        if (s == null || s.trim().length() == 0) {
            return null;
        }
        // Font.decode never returns null here; a missing style or size gives plain or 12.
        return Font.decode(s.trim());
    }

    /**
     *  Gives "name-style-size", for example "Serif-bolditalic-14"; null for null.
     */
    public static String fromFont(Font f) {
        if (f == null) {
            return null;
        }
        // & 3 keeps the index in 0..3; for example, Font.BOLD | Font.ITALIC = 3 gives
        // "bolditalic".
        return f.getName() + "-" + style_names[f.getStyle() & 3] + "-" + f.getSize();
    }

    /**
     *  Reads a border written by fromBorder.  "none", null and text of an unknown type give
     *  null; missing or unreadable numbers are 0 (thickness 1), a missing line colour is black and
     *  other missing colours are left unset.
     */
    public static Border toBorder(String s) {
        if (s == null) {
            return null;
        }
        String[] a = s.split(",");
        String type = a[0].trim().toLowerCase();
        if (type.equals("titled")) {
            // Everything after the first comma, untrimmed and unsplit, is the title, so "titled,A,
            // B" gives "A, B".
            return BorderFactory.createTitledBorder(s.substring(s.indexOf(',') + 1));
        } else if (type.equals("empty")) {
            // Order is top, left, bottom, right, as in fromBorder.
            return BorderFactory.createEmptyBorder(arg(a, 1, 0), arg(a, 2, 0), arg(a, 3, 0), arg(a, 4, 0));
        } else if (type.equals("matte")) {
            return BorderFactory.createMatteBorder(arg(a, 1, 0), arg(a, 2, 0), arg(a, 3, 0), arg(a, 4, 0),
                                                   color(a, 5));
        } else if (type.equals("line")) {
            // "line,red" gives thickness 1; an unreadable colour gives black.
            return BorderFactory.createLineBorder(a.length > 1 ? toColor(a[1], Color.black) : Color.black, arg(a, 2, 1));
        }
        // BevelBorder and EtchedBorder use the same numbers for RAISED and LOWERED
        int bevel = (a.length > 1 && a[1].trim().equalsIgnoreCase("raised")) ? BevelBorder.RAISED : BevelBorder.LOWERED;
        Color highlight = color(a, 2);
        Color shadow = color(a, 3);
        // the two-colour bevels need both colours; without them the look's colours are used
        if (type.equals("bevel")) {
            return (highlight != null && shadow != null) ? new BevelBorder(bevel, highlight, shadow) : new BevelBorder(bevel);
        } else if (type.equals("softbevel")) {
            return (highlight != null && shadow != null) ? new SoftBevelBorder(bevel, highlight, shadow) : new SoftBevelBorder(bevel);
        } else if (type.equals("etched")) {
            // EtchedBorder takes each colour on its own; a null one is taken from the component
            // when painting.
            return new EtchedBorder(bevel, highlight, shadow);
        }
        return null;
    }

    private static int arg(String[] a, int i, int def) {
        return i < a.length ? JCTypeConverter.toInt(a[i].trim(), def) : def;
    }

    private static Color color(String[] a, int i) {
        // Unreadable colour text gives null, the same as a missing one.
        return i < a.length ? toColor(a[i]) : null;
    }

    /**
     *  Gives the border as "none", "empty,top,left,bottom,right",
     *  "matte,top,left,bottom,right,colour", "line,colour,thickness", "titled,text", or
     *  "bevel", "softbevel" or "etched" followed by ",raised" or ",lowered" and, when set,
     *  ",highlight,shadow" colours.  Other border classes give "none".
     *  @param c    the component the border belongs to, whose background gives the colours a
     *              bevel or etched border leaves to the look; with null they stay unset
     */
    public static String fromBorder(Border b, Component c) {
        // MatteBorder extends EmptyBorder, so the matte case has to be told apart inside this
        // branch.
        if (b instanceof EmptyBorder) {
            Insets i = b.getBorderInsets(c);
            String s = i.top + "," + i.left + "," + i.bottom + "," + i.right;
            return (b instanceof MatteBorder) ? "matte," + s + "," + fromColor(((MatteBorder)b).getMatteColor())
                                              : "empty," + s;
        } else if (b instanceof LineBorder) {
            return "line," + fromColor(((LineBorder)b).getLineColor()) + "," + ((LineBorder)b).getThickness();
        } else if (b instanceof TitledBorder) {
            // Commas in the title survive, since toBorder takes everything after the first comma.
            return "titled," + ((TitledBorder)b).getTitle();
        } else if (b instanceof BevelBorder) {
            // SoftBevelBorder extends BevelBorder, so both are handled here and told apart by
            // class.
            BevelBorder bb = (BevelBorder)b;
            return ((b instanceof SoftBevelBorder) ? "softbevel," : "bevel,")
                + bevelText(bb.getBevelType(), c != null ? bb.getHighlightInnerColor(c) : bb.getHighlightInnerColor(),
                            c != null ? bb.getShadowOuterColor(c) : bb.getShadowOuterColor());
        } else if (b instanceof EtchedBorder) {
            EtchedBorder eb = (EtchedBorder)b;
            return "etched," + bevelText(eb.getEtchType(), c != null ? eb.getHighlightColor(c) : eb.getHighlightColor(),
                                         c != null ? eb.getShadowColor(c) : eb.getShadowColor());
        }
        return "none";
    }

    private static String bevelText(int type, Color highlight, Color shadow) {
        String s = (type == BevelBorder.RAISED) ? "raised" : "lowered";
        // Both colours are written if either is set. A null one is written as "null", which
        // toColor reads back as null.
        if (highlight != null || shadow != null) {
            s += "," + fromColor(highlight) + "," + fromColor(shadow);
        }
        return s;
    }

    /**
     *  Reads "x,y"; null or unreadable text gives def.
     */
    public static Point toPoint(String s, Point def) {
        try {
            // With no comma, indexOf gives -1 and substring throws, so def comes back; the same
            // goes for null text. "3,4,5" fails on "4,5".
            int comma = s.indexOf(',');
            return new Point(Integer.parseInt(s.substring(0, comma).trim()),
                             Integer.parseInt(s.substring(comma + 1).trim()));
        } catch (RuntimeException e) {
            return def;
        }
    }
}
