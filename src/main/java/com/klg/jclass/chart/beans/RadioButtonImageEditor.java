/*
 * Shows a grid of image radio buttons and edits an int property whose value is the entry of values
 * at the chosen button's position. The init method with arguments must be called before use,
 * because it stores the parallel arrays and builds the buttons. User clicks reach
 * itemStateChanged, and setValue selects by value; both go through setCurrentButton, which marks
 * the current button with a painted border and fires a change event. getValue and
 * getJavaInitializationString map the current button back to its value and name.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.util.JCTypeConverter;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class RadioButtonImageEditor extends JPanel implements PropertyEditor, ItemListener {
    /**
     * Transient, so the images are skipped when the editor is serialized.
     */
    protected transient Image[] images;
    protected String[]          strings;
    protected int[]             values;
    /**
     * Text placed before the value name in getJavaInitializationString.
     */
    protected String            prepend = "";

    protected int rows, cols;
    protected int numImages;

    /**
     * When true, the value name is upper-cased in generated code.
     */
    protected boolean upperCaseEnum = true;

    private JPanel      orientPanel = null;
    private Object[]    radioButtons = null;
    private JRadioButton      currentButton = null;

    protected PropertyChangeSupport support = new PropertyChangeSupport(this);

    public RadioButtonImageEditor() { }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        support.addPropertyChangeListener(listener);
    }

    public String getAsText() {
        return "Click to edit ...";
    }

    /**
     * Finds the button's position by identity and returns values at that position; a button not in
     * the array, including null before anything is selected, gives -1.
     */
    protected int getButtonValue(JRadioButton rb) {
        int pos = -1;
        for(int i=0; i<radioButtons.length; i++) {
            if(radioButtons[i] == rb) {
                pos = i;
                break;
            }
        }
        if(pos >= 0) {
            return values[pos];
        }
        else {
            return pos;
        }
    }

    public Component getCustomEditor() {
        return this;
    }


/**
 * This method returns a string which can be used to 
 * create the initialized source needed in the initialization of the Bean.
 */
    public String getJavaInitializationString() {
        if(getValue() == null) {
            return "NULL";
        }
        // Joins prepend with the current value's name, upper-cased by default; for instance a
        // prepend of "Foo." and a name of "horizontal" give "Foo.HORIZONTAL".
        if(upperCaseEnum) {
            return new StringBuffer(String.valueOf(prepend)).append(getValueAsText().toUpperCase()).toString();
        }
        else {
            return new StringBuffer(String.valueOf(prepend)).append(getValueAsText()).toString();
        }
    }

    /**
     * Returns the first button whose values entry equals value, or null if none does.
     */
    protected JRadioButton getRadioButton(int value) {
        JRadioButton tmp=null;
        for(int i=0; i<radioButtons.length; i++) {
            if(values[i] == value) {
                tmp = (JRadioButton)radioButtons[i];
                break;
            }
        }
        return tmp;
    }


    public String[] getTags() {
        return null;
    }

    public Object getValue() {
        // Returns the current value as an Integer, or -1 when no button is current.
        return new Integer(getButtonValue(currentButton));
    }

    protected String getValueAsText()
    {
        return(JCTypeConverter.fromEnum(getButtonValue(currentButton),strings,values));
    }

    protected void init() {
        setLayout(new GridLayout(1,1));
        setBorder(BorderFactory.createEmptyBorder(2,4,2,2));

        orientPanel = new JPanel();
        orientPanel.setBorder(BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key174")));
        orientPanel.setLayout(new GridLayout(rows, cols));

        radioButtons = new Object[numImages];
        ButtonGroup group = new ButtonGroup();
        // Each image gets one button in a single ButtonGroup, so selecting one deselects the rest;
        // images and values need at least numImages entries.
        for(int i=0; i<numImages; i++) {
            JRadioButton rb = new JRadioButton(new ImageIcon(images[i]));
            radioButtons[i] = rb;
            group.add(rb);
            orientPanel.add(rb);
            rb.addItemListener(this);
        }

        add(orientPanel);
    }


    public void init(int numImages, String[] strings, int[] values, Image[] images, int rows, int cols, String prepend) {
        this.numImages = numImages;
        this.strings = strings;
        this.values = values;
        this.images = images;
        this.rows = rows;
        this.cols = cols;
        this.prepend = prepend;

        init();
    }


    public boolean isPaintable() {
        return true;
    }

    public void itemStateChanged(ItemEvent e) {
        if(e.getSource() instanceof JRadioButton) {
            JRadioButton rb = (JRadioButton)e.getSource();
            if(rb == null) {
                return;
            }
            // Only the selection of a button other than the current one acts; deselection events
            // of the previous button are ignored.
            if(e.getStateChange() == ItemEvent.SELECTED) {
                if(rb == currentButton) {
                    return;
                }
                else {
                    if(!rb.isSelected()) {
                        return;
                    }
                    setCurrentButton(rb,true);
                }
            }
        }
    }

    public void paintValue(Graphics gfx, Rectangle box) {
        String s = JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key163");

        if (s == null) s = new String("");
        FontMetrics fm = gfx.getFontMetrics();
        // Centres the text vertically: with a box 20 high and an ascent of 12, pad is 4 and the
        // baseline sits 4 pixels above the box bottom.
        int pad = (box.height - fm.getAscent()) / 2;
        gfx.drawString(s, box.x, (box.y + box.height) - pad);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        support.removePropertyChangeListener(listener);
    }


    /**
     * The text is ignored; the value changes only through the buttons or setValue.
     */
    public void setAsText(String str) throws IllegalArgumentException {
    }

    protected void setCurrentButton(JRadioButton rb, boolean doEvent) {
        if(rb != null) {
            if(currentButton != null) {
                currentButton.setBorderPainted(false);
            }
            rb.setBorderPainted(true);
            // currentButton is updated before setSelected, so any item event that call raises is
            // dropped by the check in itemStateChanged.
            currentButton = rb;
            currentButton.setSelected(true);
            if(doEvent) {
                support.firePropertyChange("",null,null);
            }
        }
    }


    public void setValue(Object s) {
        // A null or non-Number value throws; a value with no matching button leaves the selection
        // unchanged and fires nothing.
        Number num = (Number)s;
        int value = num.intValue();
        setCurrentButton(getRadioButton(value),true);
    }

    public boolean supportsCustomEditor() {
        return true;
    }
}
