/*
 * Bean editor that wraps a font chooser pane and keeps the chosen font and underline flag.
 * getEditorComponent creates the pane and registers this editor for its font events. fontChanged
 * copies the pane's selection into font and underline and notifies listeners. getValue, non-null
 * setValue and the underline branch of getJavaInitializationString all read the pane, so
 * getEditorComponent must have run before them.
 */
package com.klg.jclass.beans;

import com.klg.jclass.util.swing.JCFontChooser;
import com.klg.jclass.util.swing.JCFontChooserPane;
import com.klg.jclass.util.swing.JCFontEvent;
import com.klg.jclass.util.swing.JCFontListener;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class FontChooserEditor extends AbstractBeanEditor implements JCFontListener {
	/**
	 * Help key for the font chooser editor.
	 */
    public static final String FONT_CHOOSER_HELP = "Font Chooser";

    protected Font font;
    protected boolean underline;
    protected JCFontChooserPane fontChooser;

    public FontChooserEditor() {
        // Passes the locale bundle, the help key and the title key to the base editor.
        super("com.klg.jclass.beans.resources.LocaleInfo", FontChooserEditor.FONT_CHOOSER_HELP, "Font Editor");
    }

    // JCFontListener implementation

    public void fontChanged(JCFontEvent e) {
        if (e.getSource() == fontChooser) {
            font = fontChooser.getSelectedFont();
            underline = fontChooser.isUnderline();
            // Fires with null name and values, so listeners must call getValue to get the new
            // font.
            support.firePropertyChange(null, null, null);
        }
    }
    public void fontChanging(JCFontEvent e) {
    }

    // AbstractBeanEditor implementation

    public Component getEditorComponent() {
        Container ec = new JPanel();
        ec.setLayout(new BoxLayout(ec, BoxLayout.Y_AXIS));
        fontChooser = new JCFontChooserPane();
        fontChooser.addJCFontListener(this);
        ec.add(fontChooser);
        return ec;
    }
    public String getJavaInitializationString() {
        if (font == null) {
            return "null";
        }
        if (underline) {
            // Wraps the font expression in a setUnderline call; for example, a bold 12-point font
            // named F gives setUnderline(new java.awt.Font("F", 1, 12),true).
            return new StringBuffer("com.klg.jclass.util.swing.JCFontChooser.setUnderline(new java.awt.Font(\"").append(font.getFontName()).append("\", ").append(font.getStyle() & ~4).append(", ").append(font.getSize()).append("),").append(fontChooser.isUnderline()).append(")").toString();
        }
        // style bit 4 is not a java.awt.Font style, so it is cleared
        return new StringBuffer("new java.awt.Font(\"").append(font.getFontName()).append("\", ").append(font.getStyle() & ~4).append(", ").append(font.getSize()).append(")").toString();
    }
    public Object getValue() {
        // Applies the pane's current underline state, not the stored underline field.
        return JCFontChooser.setUnderline(font, fontChooser.isUnderline());
    }
    protected String getValueAsText() {
        return null;
    }
    public static void main(String argv[]) {
        JFrame f = new JFrame();
        f.getContentPane().add(new FontChooserEditor());
        f.pack();
        f.show();
    }
    public void setValue(java.lang.Object o) {
        // Null clears only the stored font; the pane keeps its selection and underline is
        // unchanged.
        if (o == null) {
            font = null;
        } else {
            Font fn = (Font) o;
            // Builds a new Font from the given font's attributes rather than keeping the caller's
            // object.
            font = new Font(fn.getAttributes());
            fontChooser.setSelectedFont(font);
            // Underline is read back after the pane takes the font, so it matches what the pane
            // derived.
            underline = fontChooser.isUnderline();
        }
    }
}
