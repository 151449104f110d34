package com.klg.jclass.util.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Panel for choosing a font: a list of font families, a size box that takes typed sizes, and
 * check boxes for bold, italic and underline, above a sample of the font.  Each change sends
 * fontChanging (old font still selected) and then fontChanged to the JCFontListeners.
 */
public class JCFontChooserPane extends JPanel implements ActionListener, ListSelectionListener {
    /**
     * The box is editable, so a typed whole number above 0 is taken too.
     */
    static final String[] sizes = { "8", "9", "10", "11", "12", "14", "16", "18", "20", "24", "28", "36", "48", "72" };

    protected Font font = new Font("Dialog", Font.PLAIN, 12);
    protected JList nameList;
    protected JComboBox sizeBox;
    protected JCheckBox boldBox = new JCheckBox("Bold");
    protected JCheckBox italicBox = new JCheckBox("Italic");
    protected JCheckBox underlineBox = new JCheckBox("Underline");
    protected JLabel sample = new JLabel("AaBbYyZz 0123", JLabel.CENTER);
    /**
     * True while setSelectedFont fills in the controls, so their listeners wait for the end.
     */
    protected boolean adjusting = false;

    public JCFontChooserPane() {
        setLayout(new BorderLayout(5, 5));
        nameList = new JList(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
        nameList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        nameList.setVisibleRowCount(8);
        nameList.addListSelectionListener(this);
        add(new JScrollPane(nameList), BorderLayout.CENTER);

        JPanel styles = new JPanel(new JCColumnLayout(3));
        sizeBox = new JComboBox(sizes);
        sizeBox.setEditable(true);
        sizeBox.addActionListener(this);
        styles.add(new JLabel("Size"));
        styles.add(sizeBox);
        boldBox.addActionListener(this);
        italicBox.addActionListener(this);
        underlineBox.addActionListener(this);
        styles.add(boldBox);
        styles.add(italicBox);
        styles.add(underlineBox);
        add(styles, BorderLayout.EAST);

        sample.setBorder(BorderFactory.createEtchedBorder());
        sample.setPreferredSize(new Dimension(250, 60));
        add(sample, BorderLayout.SOUTH);
        // font equals itself here, so changeFont only sets the sample font and sends no events.
        setSelectedFont(font);
    }

    public void addJCFontListener(JCFontListener l) {
        listenerList.add(JCFontListener.class, l);
    }

    public Font getSelectedFont() {
        return font;
    }

    public boolean isUnderline() {
        return JCFontChooser.isUnderline(font);
    }

    /**
     *  Shows the font in the controls and makes it the selected font; null is ignored.
     */
    public void setSelectedFont(Font f) {
        if (f == null) {
            return;
        }
        // Each setter below may fire a listener. adjusting stops controlsChanged from building
        // fonts out of half-set controls.
        adjusting = true;
        nameList.setSelectedValue(f.getFamily(), true);
        sizeBox.setSelectedItem(String.valueOf(f.getSize()));
        boldBox.setSelected(f.isBold());
        italicBox.setSelected(f.isItalic());
        underlineBox.setSelected(JCFontChooser.isUnderline(f));
        adjusting = false;
        // Events go out once, after all the controls hold the new values.
        changeFont(f);
    }

    /**
     *  Chooses which style check boxes are shown, as a sum of Font.BOLD (1), Font.ITALIC (2)
     *  and 4 for underline; all three are shown at first.
     */
    public void setStyleControls(int controls) {
        // Hiding a box does not clear it, so a selected hidden box still applies its style.
        boldBox.setVisible((controls & Font.BOLD) != 0);
        italicBox.setVisible((controls & Font.ITALIC) != 0);
        underlineBox.setVisible((controls & 4) != 0);
    }

    protected void changeFont(Font f) {
        // An equal font refreshes only the sample, so listeners are never told of a change that
        // did not happen.
        if (f.equals(font)) {
            sample.setFont(f);
            return;
        }
        // fontChanging goes out while font still holds the old value, so getSelectedFont returns
        // the old font.
        fireFontEvent(false);
        font = f;
        sample.setFont(f);
        fireFontEvent(true);
    }

    protected void fireFontEvent(boolean changed) {
        JCFontEvent e = new JCFontEvent(this);
        // getListeners returns a new array, so listeners added or removed while firing do not
        // change this round.
        JCFontListener[] listeners = (JCFontListener[])listenerList.getListeners(JCFontListener.class);
        for (int i = 0; i < listeners.length; i++) {
            if (changed) {
                listeners[i].fontChanged(e);
            } else {
                listeners[i].fontChanging(e);
            }
        }
    }

    /**
     *  Builds the font from the controls.  A size that is not a whole number above 0 is put
     *  back to the current size.
     */
    protected void controlsChanged() {
        // Skipped while setSelectedFont, or the size write-back below, is filling in the controls.
        if (adjusting) {
            return;
        }
        int size = font.getSize();
        try {
            // Surrounding spaces are trimmed, so " 13 " gives 13; text that is not a number keeps
            // the current size.
            size = Integer.parseInt(String.valueOf(sizeBox.getSelectedItem()).trim());
        } catch (NumberFormatException e) {
        }
        if (size <= 0) {
            size = font.getSize();
        }
        // Puts the size actually used back into the box; for example, typing "abc" at size 12 puts
        // back "12". adjusting stops that change from running this method again.
        if (!String.valueOf(size).equals(sizeBox.getSelectedItem())) {
            adjusting = true;
            sizeBox.setSelectedItem(String.valueOf(size));
            adjusting = false;
        }
        Object name = nameList.getSelectedValue();
        int style = (boldBox.isSelected() ? Font.BOLD : 0) | (italicBox.isSelected() ? Font.ITALIC : 0);
        // With no family selected, the current font's name is kept.
        Font f = new Font(name != null ? (String)name : font.getName(), style, size);
        changeFont(JCFontChooser.setUnderline(f, underlineBox.isSelected()));
    }

    public void actionPerformed(ActionEvent e) {
        controlsChanged();
    }

    public void valueChanged(ListSelectionEvent e) {
        // Waits until the selection settles, so a drag builds one font, not one per row passed.
        if (!e.getValueIsAdjusting()) {
            controlsChanged();
        }
    }
}
