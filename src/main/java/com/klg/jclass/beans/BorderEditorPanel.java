/*
 * A Swing panel for editing a Border: the user picks a type in a combo box and sets its parameters
 * on a CardLayout card, and the panel rebuilds a Border from those widgets and fires a property
 * change carrying it. Text fields (on Enter or focus loss), radio buttons and colour editors all
 * route their events to changeBorder, which reads whichever widgets belong to currentBorderType.
 * setValue works the other way: updateCard pushes a given Border's settings into the widgets and
 * selects the matching combo item, and that selection reaches itemStateChanged. Empty and matte
 * share the margins card, with the matte colour hidden for empty; bevel, etched and soft bevel
 * share the bevel card. init builds every widget, so it must run before any other method.
 */
package com.klg.jclass.beans;

import com.klg.jclass.util.swing.JCAlignLayout;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;

public class BorderEditorPanel extends JPanel
implements ActionListener, ItemListener, FocusListener, PropertyChangeListener {
    /**
     * Combo indexes 0 to 5 follow the order of border_i18n_names, so a selected index is used
     * directly as the type code; MATTE (6) has no item.
     */
    protected JComboBox borderCB = null;
    protected JPanel subPanel = null;
    /**
     * Shown only for MATTE; cardChanging hides it for EMPTY, which uses the same card.
     */
    protected JLabel matteColorLabel = null;

    protected ColorEditorPanel lineColorEditor            = null;
    protected ColorEditorPanel matteColorEditor           = null;
    /**
     * Shadow and highlight editors are shared by the bevel, soft bevel and etched types and start
     * with a null colour.
     */
    protected ColorEditorPanel shadowColorEditor          = null;
    protected ColorEditorPanel highlightColorEditor       = null;

    /**
     * Margin fields used by both EMPTY and MATTE; text that does not parse counts as 0 for that
     * side.
     */
    protected JTextField  topTF = null;
    protected JTextField  leftTF  = null;
    protected JTextField  bottomTF  = null;
    protected JTextField  rightTF  = null;
    protected ButtonGroup             bevelGroup            = null;
    protected JRadioButton            bevelLoweredRB        = null;
    protected JRadioButton            bevelRaisedRB         = null;
    /**
     * Line thickness; text that does not parse gives a thickness of 0.
     */
    protected JTextField              thickTF               = null;
    protected JTextField              titledTF              = null;

    /**
     * Type codes; 0 to 5 equal the combo indexes, and all seven index border_cards.
     */
    static final int EMPTY = 0;
    static final int BEVEL = 1;
    static final int ETCHED = 2;
    static final int LINE = 3;
    static final int SOFTBEVEL = 4;
    static final int TITLED = 5;
    static final int MATTE = 6;
    public static final String BORDER_EMPTY = "Empty";
    public static final String BORDER_BEVEL = "Bevel";
    public static final String BORDER_ETCHED = "Etched";
    public static final String BORDER_LINE =  "Line";
    public static final String BORDER_SOFT_BEVEL = "Soft Bevel";
    public static final String BORDER_TITLED = "Titled";

    public static final String BORDER_PROP_TITLE = "Border Properties";
    public static final String BORDER_LOWERED = "Lowered";
    public static final String BORDER_RAISED = "Raised";
    public static final String BORDER_HIGH_COLOR = "Highlight Color";
    public static final String BORDER_SHAD_COLOR = "Shadow Color";
    public static final String BORDER_LINE_COLOR = "Line Color";
    public static final String BORDER_LINE_THICKNESS = "Line Thickness";
    public static final String BORDER_TOP_MARGIN = "Top Margin";
    public static final String BORDER_LEFT_MARGIN = "Left Margin";
    public static final String BORDER_BOTTOM_MARGIN = "Bottom Margin";
    public static final String BORDER_RIGHT_MARGIN = "Right Margin";
    public static final String BORDER_MATTE_COLOR = "Matte Color";
    public static final String BORDER_TITLE_TEXT = "Title Text";

    static int[] border_values  = { 0 , BEVEL , ETCHED, LINE, SOFTBEVEL, TITLED };
    /**
     * Static but refilled by init, so each new panel rewrites it with the current locale's names.
     */
    static String[] border_i18n_names = null;

    // card name for each border type; several types share a card
    static String[] border_cards = {
        "Matte",
        "Bevel",
        "Bevel",
        "Line",
        "Bevel",
        "Titled",
        "Matte"
    };

    /**
     * Selects which widgets changeBorder reads and which card is shown; starts as EMPTY.
     */
    int currentBorderType = 0;
    /**
     * Last border built or set; getValue returns it.
     */
    Border currentBorder = BorderFactory.createEmptyBorder();

    /**
     * Created on the first listener registration; while null, changeBorder builds the border but
     * fires nothing.
     */
    protected PropertyChangeSupport listeners = null;

    public BorderEditorPanel() {
        init();
    }

    /**
     * The event source is ignored: any action (Enter in a text field, a radio click) rebuilds the
     * border for the current type.
     */
    public void actionPerformed(ActionEvent evt) {
        Object o = evt.getSource();
        changeBorder();
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        if (listeners == null) {
            listeners = new PropertyChangeSupport(this);
        }
        listeners.addPropertyChangeListener(l);
    }

    /**
     * Only EMPTY and MATTE change anything, since they share the card that holds the matte colour
     * widgets; other types show a card without them.
     */
    private void cardChanging() {
        switch (currentBorderType) {
        case EMPTY:
            matteColorLabel.setVisible(false);
            matteColorEditor.setVisible(false);
            break;
        case MATTE:
            matteColorLabel.setVisible(true);
            matteColorEditor.setVisible(true);
            break;
        }
    }

    /**
     * Reads the widgets for currentBorderType and replaces currentBorder. The event has an empty
     * name and a null old value, so PropertyChangeSupport does not suppress it even when the new
     * border equals the previous one.
     */
    public void changeBorder() {
        switch (currentBorderType) {
        case EMPTY:
            // Each side parses on its own: top "5" with the rest blank gives insets (5, 0, 0, 0).
            Insets tmp = getBorderInsets();
            currentBorder = BorderFactory.createEmptyBorder(tmp.top, tmp.left, tmp.bottom, tmp.right);
            break;
        case MATTE:
            Color color = (Color)matteColorEditor.getValue();
            Insets tmp1 = getBorderInsets();
            currentBorder = BorderFactory.createMatteBorder(tmp1.top, tmp1.left, tmp1.bottom, tmp1.right, color);
            break;
        case BEVEL:
            Color highlight = (Color)highlightColorEditor.getValue();
            Color shadow = (Color)shadowColorEditor.getValue();
            int bevelType = getBevelType();
            // getBevelType returns -1 until a radio button is selected, so an untouched card
            // yields a lowered bevel.
            if (bevelType < 0) { //i.e. no radio button selected yet
                bevelType = BevelBorder.LOWERED;
            }
            // If either colour is null, the one-argument factory is used and the look supplies
            // both colours.
            if (highlight != null && shadow != null) {
                currentBorder = BorderFactory.createBevelBorder(bevelType, highlight, shadow);
            } else {
                currentBorder = BorderFactory.createBevelBorder(bevelType);
            }
            break;
        case SOFTBEVEL:
            Color sbhighlight = (Color)highlightColorEditor.getValue();
            Color sbshadow = (Color)shadowColorEditor.getValue();
            int sbbevelType = getBevelType();
            if (sbbevelType < 0) { //i.e. no radio button selected yet
                sbbevelType = BevelBorder.LOWERED;
            }
            if (sbhighlight != null && sbshadow != null) {
                currentBorder = new SoftBevelBorder(sbbevelType, sbhighlight, sbshadow);
            } else {
                currentBorder = new SoftBevelBorder(sbbevelType);
            }
            break;
        case LINE:
            Color lineColor = (Color)lineColorEditor.getValue();
            // Stays 0 when the text is not an integer, e.g. "abc" produces a line border of
            // thickness 0.
            int thick = 0;
            try {
                thick = Integer.valueOf(thickTF.getText()).intValue();
            } catch (NumberFormatException e) {
                //do nothing
            }
            currentBorder = BorderFactory.createLineBorder(lineColor, thick);
            break;
        case TITLED:
            currentBorder = BorderFactory.createTitledBorder(titledTF.getText());
            break;
        // In this case getBevelType returns EtchedBorder constants; with no radio selected the
        // factory's default etch type is used.
        case ETCHED:
            Color h1 = (Color)highlightColorEditor.getValue();
            Color s1 = (Color)shadowColorEditor.getValue();
            int eType = getBevelType();
            if (eType >= 0) {
                currentBorder = new EtchedBorder(eType, h1, s1);
            } else {
                currentBorder = BorderFactory.createEtchedBorder(h1, s1);
            }
            break;
        default:
            currentBorder = BorderFactory.createEmptyBorder();
            break;
        }

        if (listeners != null) {
            listeners.firePropertyChange("", null, currentBorder);
        }
    }

    /**
     * Neither radio button starts selected, and both colour editors start at null, so a fresh
     * bevel card produces a lowered bevel in default colours.
     */
    private JPanel createBevelCard() {
        JPanel p = new JPanel();

        p.setLayout(new BorderLayout());
        JPanel north = new JPanel();
        north.setLayout(new GridLayout(1, 2));
        // Uses the panel's foreground as it is at the time the card is built.
        north.setBorder(BorderFactory.createLineBorder(getForeground(), 1));

        bevelGroup = new ButtonGroup();
        bevelLoweredRB = new JRadioButton(JCBeanInfo.getLocaleManager().getString(BORDER_LOWERED));
        bevelRaisedRB = new JRadioButton(JCBeanInfo.getLocaleManager().getString(BORDER_RAISED));
        bevelLoweredRB.addActionListener(this);
        bevelRaisedRB.addActionListener(this);
        bevelGroup.add(bevelLoweredRB);
        bevelGroup.add(bevelRaisedRB);
        north.add(bevelLoweredRB);
        north.add(bevelRaisedRB);
        p.add("North", north);

        JPanel center = new JPanel();
        center.setLayout(new JCAlignLayout());
        JLabel highColorLabel = new JLabel(JCBeanInfo.getLocaleManager().getString(BORDER_HIGH_COLOR));
        JLabel shadowColorLabel = new JLabel(JCBeanInfo.getLocaleManager().getString(BORDER_SHAD_COLOR));
        highlightColorEditor = new ColorEditorPanel(null);
        highlightColorEditor.addPropertyChangeListener(this);
        shadowColorEditor = new ColorEditorPanel(null);
        shadowColorEditor.addPropertyChangeListener(this);
        center.add(highColorLabel);
        center.add(highlightColorEditor);
        center.add(shadowColorLabel);
        center.add(shadowColorEditor);
        p.add("Center", center);
        return p;
    }

    /**
     * The line colour starts as the panel's foreground.
     */
    private JPanel createLineCard() {
        JPanel p = new JPanel();
        p.setLayout(new JCAlignLayout());

        JLabel lc = new JLabel(JCBeanInfo.getLocaleManager().getString(BORDER_LINE_COLOR));
        lineColorEditor = new ColorEditorPanel(getForeground());
        lineColorEditor.addPropertyChangeListener(this);
        JLabel lt = new JLabel(JCBeanInfo.getLocaleManager().getString(BORDER_LINE_THICKNESS));
        thickTF = new JTextField(5);
        thickTF.addActionListener(this);
        thickTF.addFocusListener(this);
        p.add(lc);
        p.add(lineColorEditor);
        p.add(lt);
        p.add(thickTF);
        return p;
    }

    /**
     * Builds the margins card used by both EMPTY and MATTE; the matte colour row is the one
     * cardChanging toggles.
     */
    private JPanel createMatteCard() {
        JPanel p = new JPanel();
        p.setLayout(new JCAlignLayout());

        JLabel top = new JLabel(JCBeanInfo.getLocaleManager().getString(BORDER_TOP_MARGIN));
        JLabel left = new JLabel(JCBeanInfo.getLocaleManager().getString(BORDER_LEFT_MARGIN));
        JLabel bottom = new JLabel(JCBeanInfo.getLocaleManager().getString(BORDER_BOTTOM_MARGIN));
        JLabel right = new JLabel(JCBeanInfo.getLocaleManager().getString(BORDER_RIGHT_MARGIN));

        topTF = new JTextField(5);
        leftTF = new JTextField(5);
        bottomTF = new JTextField(5);
        rightTF = new JTextField(5);

        topTF.addActionListener(this);
        topTF.addFocusListener(this);
        leftTF.addActionListener(this);
        leftTF.addFocusListener(this);
        bottomTF.addActionListener(this);
        bottomTF.addFocusListener(this);
        rightTF.addActionListener(this);
        rightTF.addFocusListener(this);

        matteColorLabel = new JLabel(JCBeanInfo.getLocaleManager().getString(BORDER_MATTE_COLOR));
        matteColorEditor = new ColorEditorPanel(getForeground());
        matteColorEditor.addPropertyChangeListener(this);

        p.add(top);
        p.add(topTF);
        p.add(left);
        p.add(leftTF);
        p.add(bottom);
        p.add(bottomTF);
        p.add(right);
        p.add(rightTF);
        p.add(matteColorLabel);
        p.add(matteColorEditor);

        return p;
    }

    /**
     * Builds the titled card: a single text field whose text becomes the border's title.
     */
    private JPanel createTitledCard() {
        JPanel p = new JPanel();
        p.setLayout(new JCAlignLayout());
        p.add(new JLabel(JCBeanInfo.getLocaleManager().getString(BORDER_TITLE_TEXT)));
        titledTF = new JTextField(20);
        titledTF.addActionListener(this);
        titledTF.addFocusListener(this);
        p.add(titledTF);
        return p;
    }

    public void focusGained(FocusEvent e) {
    }

    /**
     * Rebuilding on focus loss applies typed values without the user pressing Enter.
     */
    public void focusLost(FocusEvent e) {
        Object o = e.getSource();
        changeBorder();
    }

    /**
     * Maps the selected radio button to EtchedBorder constants for ETCHED and to BevelBorder
     * constants otherwise; -1 means neither is selected.
     */
    private int getBevelType() {
        int rv = -1;
        if (bevelLoweredRB.isSelected()) {
            rv = (currentBorderType == ETCHED ? EtchedBorder.LOWERED : BevelBorder.LOWERED);
        } else if (bevelRaisedRB.isSelected()) {
            rv = (currentBorderType == ETCHED ? EtchedBorder.RAISED : BevelBorder.RAISED);
        }
        return rv;
    }

    /**
     * Starts from all-zero insets and overwrites each side only if its field parses, so a blank or
     * non-numeric side stays 0; a leading minus sign is accepted.
     */
    private Insets getBorderInsets() {
        Insets newInsets = new Insets(0, 0, 0, 0);
        try {
            int tmp = Integer.valueOf(topTF.getText()).intValue();
            newInsets.top = tmp;
        } catch (NumberFormatException e) {
        }
        try {
            int tmp = Integer.valueOf(leftTF.getText()).intValue();
            newInsets.left = tmp;
        } catch (NumberFormatException e) {
        }
        try {
            int tmp = Integer.valueOf(bottomTF.getText()).intValue();
            newInsets.bottom = tmp;
        } catch (NumberFormatException e) {
        }
        try {
            int tmp = Integer.valueOf(rightTF.getText()).intValue();
            newInsets.right = tmp;
        } catch (NumberFormatException e) {
        }
        return newInsets;
    }

    public Object getValue() {
        return currentBorder;
    }

    /**
     * Builds the whole UI and then derives the initial border from the blank widgets, an empty
     * border with zero insets.
     */
    public void init() {
        //localized strings
        JCBeanInfo.getLocaleManager().add("com.klg.jclass.beans.resources.LocaleInfo");
        // The order must match the type codes EMPTY to TITLED, because the selected index is used
        // as the type.
        border_i18n_names = new String[6];

        border_i18n_names[0] = JCBeanInfo.getLocaleManager().getString(BORDER_EMPTY);
        border_i18n_names[1] = JCBeanInfo.getLocaleManager().getString(BORDER_BEVEL);
        border_i18n_names[2] = JCBeanInfo.getLocaleManager().getString(BORDER_ETCHED);
        border_i18n_names[3] = JCBeanInfo.getLocaleManager().getString(BORDER_LINE);
        border_i18n_names[4] = JCBeanInfo.getLocaleManager().getString(BORDER_SOFT_BEVEL);
        border_i18n_names[5] = JCBeanInfo.getLocaleManager().getString(BORDER_TITLED);

        //main panel
        GridBagConstraints con = new GridBagConstraints();
        GridBagLayout gbl = new GridBagLayout();
        con.anchor = GridBagConstraints.WEST;
        con.insets = new Insets(3, 3, 3, 3);

        setLayout(new BorderLayout());

        // Built from the array, the combo already has item 0 selected, and the listener is added
        // after that, so construction fires no item event.
        borderCB = new JComboBox(border_i18n_names);
        borderCB.addItemListener(this);
        add("North", borderCB);

        //center panel
        subPanel = new JPanel();
        subPanel.setBorder(BorderFactory.createTitledBorder(
                               JCBeanInfo.getLocaleManager().getString(BORDER_PROP_TITLE)));
        CardLayout cl = new CardLayout();
        subPanel.setLayout(cl);

        // One card per distinct name. The Matte card is added first, so CardLayout shows it at
        // start, which matches the initial EMPTY type.
        subPanel.add(createMatteCard(), border_cards[MATTE]);
        subPanel.add(createBevelCard(), border_cards[BEVEL]);
        subPanel.add(createLineCard(), border_cards[LINE]);
        subPanel.add(createTitledCard(), border_cards[TITLED]);
        add("Center", subPanel);

        // Hides the matte colour for the initial EMPTY type before the first border is built.
        cardChanging();
        changeBorder();
    }

    /**
     * Only SELECTED events count; the deselection of the previous item fires too and is ignored.
     */
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource() == borderCB) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                // The index equals the type code, e.g. index 4 is SOFTBEVEL.
                currentBorderType = borderCB.getSelectedIndex();
                CardLayout cl = (CardLayout)(subPanel.getLayout());
                // The border is rebuilt and listeners notified before the new card becomes
                // visible.
                changeBorder();
                cardChanging();
                cl.show(subPanel, border_cards[currentBorderType]);
            }
        }
    }

    public void propertyChange(PropertyChangeEvent evt) {
        Object o = evt.getSource();
        changeBorder();
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        if (listeners == null) return ;
        listeners.removePropertyChangeListener(l);
    }

    public void setBackground(Color c) {
    }

    /**
     * Accepts a Border or a component whose border is taken; any other value is ignored, and an
     * equal border changes nothing. updateCard's combo selection reaches itemStateChanged only
     * when the index actually changes; otherwise the widgets are updated and currentBorder stays
     * as given.
     */
    public void setValue(Object value) {
        if (value instanceof Border) {
            if (!Objects.equals(currentBorder, value)) {
                currentBorder = (Border)value;
                // colours a border leaves to the look come from subPanel: this panel ignores
                // setBackground, so its own background is null until it is in a window
                updateCard((Border)value, subPanel);
            }
        } else if (value instanceof JComponent) {
            JComponent cvr = (JComponent)value;
            if (cvr != null) {
                Border tmp = cvr.getBorder();
                // A component without a border stores null, and updateCard then matches none of
                // its branches.
                if (!Objects.equals(currentBorder, tmp)) {
                    currentBorder = tmp;
                    // The component is passed so colours the border leaves unset are resolved
                    // against it.
                    updateCard(tmp, cvr);
                }
            }
        }
    }

    /**
     * Copies a border's settings into the widgets and selects its combo item. MatteBorder extends
     * EmptyBorder and SoftBevelBorder extends BevelBorder, so the subclasses are checked inside
     * their parents' branches. A null border or any other kind leaves the widgets untouched.
     */
    private void updateCard(Border tmp, JComponent cvr) {
        if (tmp instanceof EmptyBorder) {
            EmptyBorder eb = (EmptyBorder)tmp;
            // Reads the stored insets into the four margin fields shared by empty and matte.
            Insets is = eb.getBorderInsets(null);
            topTF.setText(String.valueOf(is.top));
            leftTF.setText(String.valueOf(is.left));
            bottomTF.setText(String.valueOf(is.bottom));
            rightTF.setText(String.valueOf(is.right));
            if (tmp instanceof MatteBorder) {
                // MATTE has no item in the combo box: the combo is cleared and the type and card
                // are set here, so currentBorder stays as given until the user edits it.
                matteColorEditor.setValue(((MatteBorder)tmp).getMatteColor());
                borderCB.setSelectedIndex(-1);
                currentBorderType = MATTE;
                cardChanging();
                ((CardLayout)subPanel.getLayout()).show(subPanel, border_cards[MATTE]);
            } else {
                // If EMPTY is already selected, no item event fires and currentBorder keeps the
                // value just set.
                borderCB.setSelectedIndex(EMPTY);
            }
        } else if (tmp instanceof BevelBorder) {
            BevelBorder bb1 = (BevelBorder)tmp;
            // Only the inner highlight and the outer shadow are read; Swing derives them from the
            // component's background when the border leaves them null.
            Color color1 = bb1.getHighlightInnerColor(cvr);
            Color shadow1 = bb1.getShadowOuterColor(cvr);
            highlightColorEditor.setValue(color1);
            shadowColorEditor.setValue(shadow1);
            // Anything other than RAISED selects the lowered button.
            if (bb1.getBevelType() == BevelBorder.RAISED) {
                bevelRaisedRB.setSelected(true);
            } else {
                bevelLoweredRB.setSelected(true);
            }
            if (tmp instanceof SoftBevelBorder) {
                borderCB.setSelectedIndex(SOFTBEVEL);
            } else {
                borderCB.setSelectedIndex(BEVEL);
            }
        } else if (tmp instanceof EtchedBorder) {
            EtchedBorder eb1 = (EtchedBorder)tmp;
            // Swing derives either colour from the component's background when the border leaves
            // it null.
            Color color1 = eb1.getHighlightColor(cvr);
            Color shadow1 = eb1.getShadowColor(cvr);
            highlightColorEditor.setValue(color1);
            shadowColorEditor.setValue(shadow1);
            // Etched borders reuse the bevel card's radio buttons for their etch type.
            if (eb1.getEtchType() == EtchedBorder.RAISED) {
                bevelRaisedRB.setSelected(true);
            } else {
                bevelLoweredRB.setSelected(true);
            }
            borderCB.setSelectedIndex(ETCHED);
        } else if (tmp instanceof LineBorder) {
            LineBorder lb = (LineBorder)tmp;
            // Thickness and colour go into the line card before LINE is selected, so the border
            // rebuilt on selection uses them.
            thickTF.setText(String.valueOf(lb.getThickness()));
            lineColorEditor.setValue(lb.getLineColor());
            borderCB.setSelectedIndex(LINE);
        } else if (tmp instanceof TitledBorder) {
            // currentBorder is the same object as tmp here, because both callers assign it just
            // before calling.
            titledTF.setText(((TitledBorder)currentBorder).getTitle());
            borderCB.setSelectedIndex(TITLED);
        }
    }
}
