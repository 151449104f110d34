/*
 * Edits one data source string per data radio button, keeping them in a shared
 * MultiDataSourceWrapper. The superclass constructor builds the radio row and calls
 * makePropertyPanel, which builds two check boxes that choose between a file name field and a data
 * text area. Each slot keeps the active entry in wrap.data and the other entry in wrap.data_other.
 * Edits in either field and box changes go through checkProperties, which writes the slot at
 * radioSel and fires a change. Picking another radio button calls switchValues, which reloads both
 * fields from that slot.
 */
package com.klg.jclass.chart.beans;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Provides a PropertyEditor for the
 * individual datasource properties for multiple axis datasource editing.
 */
public class MultiDataSourceEditor
    extends RadioEditor
    implements DocumentListener, ItemListener
{

    protected JTextArea data_ta;
    protected ButtonGroup data_cbg;
    protected JCheckBox datafile_cb;
    protected JCheckBox dataarea_cb;
    protected JTextField datafile_tf;

    /**
     * True while the file field is the active source; checkProperties uses it to decide whether
     * each field's text goes to data or to data_other.
     */
    boolean isFile = false;
    MultiDataSourceWrapper wrap = null;
    /**
     * Forces setValue to load the fields on its first call.
     */
    boolean firstTime = true;


    public MultiDataSourceEditor() {
        super(MultiChart.DATA_RADIO_TITLE,MultiChart.DATA_RADIO_NAMES);
    }

    public void changedUpdate(DocumentEvent e) {
        checkProperties(e.getDocument());
    }

    /**
     * Routes an edit by comparing the source with each field's document and with each box. In data
     * mode the area text is stored as the active entry only if it changed, and a change event
     * fires; in file mode it goes to data_other with no event. The file field follows the same
     * rule the other way round. Selecting a box flips which field is enabled and swaps which text
     * is active. Exceptions are discarded, so a call made before a wrapper is set stops at the
     * first use of wrap.
     */
    public void checkProperties(Object e) {
        try {
            if(e == data_ta.getDocument()) {
                if(!isFile) {
                    if(!data_ta.getText().equals(wrap.data[radioSel])) {
                        wrap.data[radioSel] = data_ta.getText();
                        if(support != null) {
                            support.firePropertyChange("",null,null);
                        }
                    }
                }
                else {
                    wrap.data_other[radioSel] = data_ta.getText();
                }
            }
            else if(e == datafile_tf.getDocument()) {
                if(isFile) {
                    wrap.data[radioSel] = datafile_tf.getText();
                    if(support != null) {
                        support.firePropertyChange("",null,null);
                    }
                }
                else {
                    wrap.data_other[radioSel] = datafile_tf.getText();
                }
            }
            else if(e == datafile_cb) {
                datafile_tf.setEnabled(true);
                data_ta.setEnabled(false);
                isFile = true;
                // set wrapper string
                wrap.data[radioSel] = datafile_tf.getText();
                wrap.data_other[radioSel] = data_ta.getText();
                if(support != null) {
                    support.firePropertyChange("",null,null);
                }
            }
            else if(e == dataarea_cb) {
                data_ta.setEnabled(true);
                datafile_tf.setEnabled(false);
                isFile = false;
                wrap.data[radioSel] = data_ta.getText();
                wrap.data_other[radioSel] = datafile_tf.getText();
                if(support != null) {
                    support.firePropertyChange("",null,null);
                }
            }
        }
        catch(Exception ee) { }
    }

    public String getAsText() {
        if(wrap != null) {
            return wrap.toString();
        }
        else {
            return null;
        }
    }

    /**
    * This method returns a string which can be used to
    * create the initialized source needed in the initialization method of the Bean.
    */
    public String getJavaInitializationString() {
        // Passes the wrapper's text form as the String argument of MultiDataSourceWrapper's
        // parsing constructor.
        return new StringBuffer("new com.klg.jclass.chart.beans.MultiDataSourceWrapper(").append(wrap).append(")").toString();
    }

    /**
     * The superclass returns 200 by 0, so the result is always 450 wide and 350 high.
     */
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        d.width = Math.max(d.width,450);
        d.height += 350;
        return d;
    }

    public Object getValue() {
        return wrap;
    }

    public void insertUpdate(DocumentEvent e) {
        checkProperties(e.getDocument());
    }

    public void itemStateChanged(ItemEvent e) {
        super.itemStateChanged(e);
        // Radio button events are handled by the superclass, which sets radioSel and reloads the
        // fields; only check box events, deselections as well as selections, reach
        // checkProperties.
        Object button = e.getSource();
        if(button instanceof JRadioButton) {
            /* don't deal with radio buttons in this case */
            return;
        }
        checkProperties(button);
    }

    /**
     * Creates the tab panel for controlling
     * data source characteristics.
     */
    public JPanel makeDataEditor() {

        // Puts the two boxes on top, the text area in the centre and the labelled file field
        // below; the area starts enabled and its box selected, matching the false start of isFile.
        JPanel rootPanel = new JPanel();

        JPanel dataTypePanel = new JPanel();
        JPanel datafilePanel = new JPanel();
        data_ta = new JTextArea();
        data_ta.setText("");
        data_cbg = new ButtonGroup();
        datafile_cb = new JCheckBox(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key171"),false);
        dataarea_cb = new JCheckBox(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key172"),true);
        data_cbg.add(datafile_cb);
        data_cbg.add(dataarea_cb);
        datafile_tf = new JTextField("",30);

        rootPanel.setLayout(new BorderLayout());
        dataTypePanel.setLayout(new FlowLayout(FlowLayout.CENTER, 4, 4));
        datafilePanel.setLayout(new FlowLayout(FlowLayout.CENTER,4,4));
        dataTypePanel.add(dataarea_cb);
        dataTypePanel.add(datafile_cb);
        datafilePanel.add(new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key173")+":"));
        datafilePanel.add(datafile_tf);

        data_ta.setEnabled(true);
        datafile_tf.setEnabled(false);

        // Listeners are added only after the initial text and selection are set, so building the
        // panel writes nothing into the wrapper, which is still null at this point.
        data_ta.getDocument().addDocumentListener(this);
        datafile_tf.getDocument().addDocumentListener(this);
        datafile_cb.addItemListener(this);
        dataarea_cb.addItemListener(this);

        rootPanel.add(dataTypePanel,BorderLayout.NORTH);
        rootPanel.add(data_ta,BorderLayout.CENTER);
        rootPanel.add(datafilePanel,BorderLayout.SOUTH);
        return rootPanel;
    }

    /**
     * Create the property panel for the editor
     */
    protected JPanel makePropertyPanel() {
        // Called from the superclass constructor, before this class's field initializers run, so
        // isFile, wrap and firstTime are reset to their declared values afterwards.
        JPanel panel = new JPanel();
        panel.setBorder(BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key269")));
        panel.setLayout(new GridLayout(1,1));
        panel.add(makeDataEditor());
        add("Center",panel);

        return panel;
    }

    public void removeUpdate(DocumentEvent e) {
        checkProperties(e.getDocument());
    }

    public void setAsText(String text) throws IllegalArgumentException {
        // The text must parse to exactly one element, which becomes the wrapper's source string;
        // any failure building the wrapper is reported as IllegalArgumentException. The new
        // wrapper is a different object, so setValue reloads the fields.
        Vector result = BeanTextParser.parse(text);
        if(result.size() != 1) {
            throw new IllegalArgumentException();
        }
        MultiDataSourceWrapper wd = null;
        try {
            setValue(new MultiDataSourceWrapper((String)result.elementAt(0)));
            support.firePropertyChange("",null,null);
        }
        catch(Exception e) {
            throw new IllegalArgumentException();
        }
    }

    public void setValue(Object value) {
        MultiDataSourceWrapper old = wrap;
        // A null or non-wrapper value keeps the current wrapper; if there is none, an empty one
        // with one slot per radio button is created.
        if(value != null) {
            try {
                wrap = (MultiDataSourceWrapper)value;
            }
            catch(ClassCastException e) { }
        }
        if(wrap == null) {
            wrap = new MultiDataSourceWrapper(numOfRadios);
        }

        // The fields are loaded on the first call and whenever a different wrapper is set.
        if(firstTime || wrap != old) {
            switchValues(radioSel);
            firstTime = false;
        }
    }

    protected void switchValues(int index) {
        // Returns when no button is selected yet (radioSel -1) or no wrapper is set.
        if(index < 0 || wrap == null) {
            return;
        }
        // Chooses the mode from the active entry: missing or empty means file mode, text
        // containing "ARRAY" means data mode, and anything else means file mode. For example
        // "chart.dat" selects the file field, while text with ARRAY in it selects the text area.
        if(wrap.data[index] == null || wrap.data[index].equals("")) { // Default to files
            isFile = true;
        }
        else {
            isFile = (wrap.data[index].indexOf("ARRAY") < 0);
        }
        // isFile is set before the fields are filled, so the document events raised by setText
        // write each text back into the matching array. The texts are loaded before the box is
        // selected because selecting it reruns checkProperties, which copies both fields back into
        // the wrapper.
        if(isFile) {
            datafile_tf.setText(wrap.data[index]);
            data_ta.setText(wrap.data_other[index]);

            if(!datafile_cb.isSelected()) {
                datafile_cb.setSelected(true);
            }
        }
        else {
            data_ta.setText(wrap.data[index]);
            datafile_tf.setText(wrap.data_other[index]);

            if(!dataarea_cb.isSelected()) {
                dataarea_cb.setSelected(true);
            }
        }
        // Enabling is applied directly, since the box may already be selected and then fires no
        // event.
        data_ta.setEnabled(!isFile);
        datafile_tf.setEnabled(isFile);
    }
}
