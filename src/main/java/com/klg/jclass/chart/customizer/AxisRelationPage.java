/*
 * Edits an axis's relation to another axis through its formula: the originating axis, a multiplier
 * and a constant. init builds a combo and two number fields with the page as their listener.
 * setObject fills them from an axis; given a chart, it only refreshes the axis choices.
 * propertyChanged writes edits into target.getFormula() and then calls the inherited no-argument
 * setObject. The multiplier and constant fields are editable only while an originator is set.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class AxisRelationPage extends JPropertyPage {

    // Component variables
    protected JEnumEditor axisRelCombo = null;
    protected JDoubleEditor multiplierField = null;
    protected JDoubleEditor constantField = null;
    /**
     * Axis being edited. While it is null, propertyChanged ignores every edit.
     */
    private JCAxis target = null;

    public Object getObject() {
        return target;
    }

    public static String getPageName() {
        return "AxisRelationPage";
    }

    public static String getPageTitle() {
        return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key207");
    }

    /**
     * Lays out three rows, each a label with default constraints followed by an editor with
     * REMAINDER so that the editor ends the row. Must run before setObject, which writes into
     * these editors.
     */
    public void init() {

        super.init();
        setToolTipText(getPageTitle());

        // Create layout manager
        GridBagConstraints c = new GridBagConstraints();
        GridBagLayout gbag = new GridBagLayout();

        setLayout(gbag);
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        // gridbag layout attributes
        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = GridBagConstraints.REMAINDER; //last in row
        c.insets = new Insets(5, 10, 5, 5);
        c.weightx = 1.0;

        // Axis Relationship
        add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key204") + ":"));
        axisRelCombo = new JEnumEditor();
        axisRelCombo.addPropertyChangeListener(this);
        gbag.setConstraints(axisRelCombo, c);
        add(axisRelCombo);

        // Axis Multiplier field
        add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key205") + ":"));
        multiplierField = new JDoubleEditor(7);
        multiplierField.addPropertyChangeListener(this);
        gbag.setConstraints(multiplierField, c);
        add(multiplierField);

        // Axis Constant field
        add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key206") + ":"));
        constantField = new JDoubleEditor(7);
        constantField.addPropertyChangeListener(this);
        gbag.setConstraints(constantField, c);
        add(constantField);
    }

    /**
     * Runs the page in its own window. It uses the customizer frame class when reflection can load
     * it and a plain JFrame otherwise, and sizes the window to the preferred size plus 200 by 100
     * pixels.
     */
    public static void main(String args[]) {
        JFrame frame = null;
        try {
            Class customFrame = Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame");
            frame = (JFrame) customFrame.newInstance();
        } catch (Exception e) {
            System.out.println(e);
            frame = new JFrame();
        }
        frame.setTitle(getPageTitle());
        JPropertyPage editor = new AxisRelationPage();
        // Initialize properties editor for this page
        editor.setBackground(Color.lightGray);
        editor.init();
        editor.setObject(new JCAxis());
        frame.getContentPane().add(editor);
        frame.pack();

        Dimension d = editor.getPreferredSize();
        d.width += 200;
        d.height += 100;
        frame.setSize(d);
        frame.show();
    }

    /**
     * Handles Double edits from the two number fields and Integer edits from the relation combo. A
     * value of any other type is ignored, and no refresh follows.
     */
    public void propertyChanged(Object key, Object value) {

        if (target == null) {
            return;
        }

        if (value instanceof Double) {
            if (key == multiplierField) {
                // Change multiplier value in target object
                target.getFormula().setMultiplier(((Double) value).doubleValue());
            } else if (key == constantField) {
                // Change constant value in target object
                target.getFormula().setConstant(((Double) value).doubleValue());
            }
            // The refresh runs for every Double, even one from a sender that matched neither
            // field.
            setObject();
        } else if (value instanceof Integer) {
            // case of AxisRel change
            if (key == axisRelCombo) {
                // The combo's index maps back to the stored axis. Index 0 is the None entry added
                // by setAxisList, which gives null.
                JCAxis[] axisRelValues = {(JCAxis) ((JEnumEditor) key).getItem(((Integer) value).intValue())};

                JCAxis curAxis = target.getFormula().getOriginator();

                // nothing to change if the current originator or the axis itself was picked
                if ((curAxis == axisRelValues[0]) || (axisRelValues[0] == target)) {
                    // an axis cannot be its own originator; restore the current one
                    if (axisRelValues[0] == target) {
                        axisRelCombo.setValue(curAxis);
                    }
                } else {
                    // For example, choosing None while an originator is set reaches this line with
                    // null, so the originator is cleared and both fields become read-only.
                    target.getFormula().setOriginator(axisRelValues[0]);

                    // Turn multiplier and constant fields on
                    if (axisRelValues[0] != null) {
                        multiplierField.textField.setEditable(true);
                        constantField.textField.setEditable(true);
                    } else {
                        multiplierField.textField.setEditable(false);
                        constantField.textField.setEditable(false);
                    }
                }
            }
            setObject();
        }
    }

    /**
     * Builds the relation choices. Slot 0 is the None entry with a null axis, followed by the X
     * axes and then the Y axes, each labelled by name, or empty if the entry is null. With one X
     * axis and two Y axes, the arrays hold four items: None, X0, Y0, Y1. listLen is always at
     * least one, so the combo is always refilled.
     */
    private void setAxisList(JCChart chart) {
        List xAxes, yAxes;
        int listLen = 0, loop = 0;

        int numY = 0, numX = 0;

        xAxes = chart.getChartArea().getXAxes();

        if (xAxes != null) {
            numX = xAxes.size();
        }

        yAxes = chart.getChartArea().getYAxes();

        if (yAxes != null) {
            numY = yAxes.size();
        }

        // One extra slot is reserved for the None entry.
        String[] axisListVals = new String[numX + numY + 1];
        JCAxis[] axisListOptions = new JCAxis[numX + numY + 1];

        axisListVals[listLen] = "None";
        axisListOptions[listLen++] = null;

        while (loop < numX) {
            axisListOptions[listLen] = (JCAxis) xAxes.get(loop++);
            if (axisListOptions[listLen] == null) {
                axisListVals[listLen++] = "";
            } else {
                axisListVals[listLen++] = new String(String.valueOf(((JCAxis) xAxes.get(loop - 1)).getName()));
            }
        }

        loop = 0;
        while (loop < numY) {
            axisListOptions[listLen] = (JCAxis) yAxes.get(loop++);
            if (axisListOptions[listLen] == null) {
                axisListVals[listLen++] = "";
            } else {
                axisListVals[listLen++] = new String(String.valueOf(((JCAxis) yAxes.get(loop - 1)).getName()));
            }
        }

        // Fill combos
        if (listLen > 0) {
            axisRelCombo.setItems(axisListVals, axisListOptions);
        }
    }

    /**
     * A chart only refreshes the choices. An axis becomes target, but the editors are filled only
     * when the axis has a parent chart with a data view. Without a data view, the axis list is
     * refreshed but the combo and fields keep their previous contents.
     */
    public void setObject(Object obj) {
        JCChart parentChart;

        if (obj instanceof JCChart) {
            setAxisList((JCChart) obj);
        } else if (obj instanceof JCAxis) {
            target = (JCAxis) obj;

            if ((parentChart = target.getParentChart()) == null) {
                return;
            }

            // Axis list
            setAxisList(parentChart);

            // Fill in field info from target object, only when there is a data view
            if (parentChart.getDataView() == null) {
                return;
            }

            JCAxis originAxis = target.getFormula().getOriginator();
            if (originAxis != null) {
                // Formula combo
                axisRelCombo.setValue(originAxis);
                // Once an originator is set, the combo stays usable so it can be changed or reset
                // to None, and the multiplier and constant can be edited.
                axisRelCombo.setEnabled(true);

                // Formula multiplier
                Double dmult = new Double(target.getFormula().getMultiplier());
                multiplierField.setValue(dmult);
                multiplierField.textField.setEditable(true);

                // Formula constant
                Double dconst = new Double(target.getFormula().getConstant());
                constantField.setValue(dconst);
                constantField.textField.setEditable(true);
            } else {
                // With no originator, the combo is cleared and both fields are emptied and locked.
                // This is the same state propertyChanged leaves after None is chosen.
                axisRelCombo.setValue("");
                axisRelCombo.setEnabled(true);
                multiplierField.setValue("");
                multiplierField.textField.setEditable(false);
                constantField.setValue("");
                constantField.textField.setEditable(false);
            }
        }

    }

}
