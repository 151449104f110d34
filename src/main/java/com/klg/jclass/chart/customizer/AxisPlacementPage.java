/*
 * Edits where one chart axis is drawn: a placement mode with its default flag, the axis it is
 * placed against, and a location value. init builds the editors and registers the page as their
 * listener. setObject loads an axis into them; given a chart, it only refills the list of axes.
 * Each edit arrives at propertyChanged, which writes the matching property to the axis held in
 * target and then calls the inherited no-argument setObject.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartEnumMappings;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AxisPlacementPage extends JPropertyPage {

    // Component variables
    protected JEnumEditor axisValCombo = null;
    /**
     * Holds the placement location. Its text is made editable only when a placement axis is set or
     * the data-value placement is chosen, by setObject and propertyChanged.
     */
    protected JDoubleEditor placementField = null;
    protected JEnumEditor aPlaceCombo = null;
    protected JBooleanEditor aPlaceDefault = null;

    /**
     * Axis being edited. It stays null until setObject receives a JCAxis, and while it is null
     * propertyChanged drops every edit.
     */
    private JCAxis target = null;

    public Object getObject() {
        return target;
    }

    public static String getPageName() {
        return "AxisPlacementPage";
    }

    public static String getPageTitle() {
        return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key208");
    }

    /**
     * Must run before setObject, because setObject and propertyChanged write into the editors
     * created here. Each label is added with the layout's default constraints and each editor with
     * REMAINDER, so every row is one label followed by its editor.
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

        // Placement Combo
        add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key85") + ":"));
        Container placementPanel = new JPanel();
        placementPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 1, 5));
        // The combo is filled from two parallel placement tables, so each displayed string maps to
        // the placement value at the same index.
        aPlaceCombo = new JEnumEditor(JCChartEnumMappings.placement_i18n_strings, JCChartEnumMappings.placement_values);
        aPlaceCombo.addPropertyChangeListener(this);
        placementPanel.add(aPlaceCombo);

        // Placement Default
        aPlaceDefault = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key124"));
        aPlaceDefault.addPropertyChangeListener(this);
        placementPanel.add(aPlaceDefault);
        gbag.setConstraints(placementPanel, c);
        add(placementPanel);

        // Axis Placement
        add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key70") + ":"));
        // Created empty; setAxisList fills it with the chart's axes once a chart or an axis with a
        // parent chart is given.
        axisValCombo = new JEnumEditor();
        axisValCombo.addPropertyChangeListener(this);
        gbag.setConstraints(axisValCombo, c);
        add(axisValCombo);

        // Axis value placement field
        add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key97") + ":"));
        placementField = new JDoubleEditor(6);
        placementField.addPropertyChangeListener(this);
        gbag.setConstraints(placementField, c);
        add(placementField);
    }

    /**
     * Shows the page on its own. It tries to load the customizer frame class by reflection; if
     * that fails it prints the exception and uses a plain JFrame. The window is sized to the
     * page's preferred size plus 200 by 100 pixels.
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
        JPropertyPage editor = new AxisPlacementPage();
        // Initialize properties editor for this page
        editor.setBackground(Color.lightGray);
        // init comes before setObject so that the editors exist when the axis is loaded.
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
     * Routes an edit by the type of its value and by the editor that sent it.
     */
    public void propertyChanged(Object key, Object value) {

        if (target == null) {
            return;
        }

        // Only a Double from the location field is applied. A Double from any other sender changes
        // nothing and goes straight to the final refresh.
        if (value instanceof Double) {
            // Change values in target object using setters
            if (key == placementField) {
                target.setPlacementLocation(((Double) value).doubleValue());
            }
        } else if (value instanceof Integer && key == axisValCombo) {
            // The combo reports an index, and getItem turns it back into the axis that setAxisList
            // stored at that index.
            JCAxis[] optionsAxis = {(JCAxis) ((JEnumEditor) key).getItem(((Integer) value).intValue())};
            JCAxis curAxis = target.getPlacementAxis();

            // The identity check skips the setter when the current axis is picked again.
            if (curAxis != optionsAxis[0]) {
                target.setPlacementAxis(optionsAxis[0]);
            }
        } else if (key == aPlaceCombo) {
            // case of a placement combo changes
            int myPlacement = ((Integer) value).intValue();

            // Reached for any non-Double value sent by aPlaceCombo, so the value is expected to be
            // the Integer placement code taken from the combo's value table.
            target.setPlacement(myPlacement);

            // placement at a data value makes the location field editable
            if (myPlacement == 4) {
                placementField.textField.setEditable(true);
                placementField.setValue(new Double(target.getPlacementLocation()));
            } else {
                placementField.setValue("");
                placementField.textField.setEditable(false);
            }
        } else if (value instanceof Boolean && key == aPlaceDefault) {
            boolean myPlaceDefault = ((Boolean) value).booleanValue();

            target.setPlacementIsDefault(myPlaceDefault);
        }

        // Runs after every edit once target is set, including edits that matched no branch, so the
        // page re-reads the axis.
        setObject();
    }

    /**
     * Builds two parallel arrays, X axes first and then Y axes, labelled by name, with an empty
     * label for a null entry. With two X axes and one Y axis, the combo gets three items in the
     * order X0, X1, Y0. If the chart has no axes, the combo keeps its previous items.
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

        String[] axisListVals = new String[numX + numY];
        JCAxis[] axisListOptions = new JCAxis[numX + numY];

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
            axisValCombo.setItems(axisListVals, axisListOptions);
        }
    }

    // override from JPropertyPage
    public void setObject(Object obj) {
        // A chart only refreshes the axis choices and leaves target as it is. An axis becomes
        // target. If that axis has no parent chart, the method returns before touching any editor,
        // so the editors keep what they showed before.
        JCChart parentChart;

        if (obj instanceof JCChart) {
            setAxisList((JCChart) obj);
        } else if (obj instanceof JCAxis) {
            target = (JCAxis) obj;

            if ((parentChart = target.getParentChart()) == null) {
                return;
            }

            // Placement combo
            int placement = target.getPlacement();
            aPlaceCombo.setValue(new Integer(placement));

            // Placement default
            boolean indexDef = target.getPlacementIsDefault();
            aPlaceDefault.setValue(new Boolean(indexDef));

            // While the placement is the default, the combo is disabled; the checkbox stays enabled.
            aPlaceDefault.setEnabled(true);
            aPlaceCombo.setEnabled(!indexDef);

            // Axis list
            setAxisList(parentChart);

            // Placement axis and placement value
            JCAxis placementAxis = target.getPlacementAxis();
            // The axis list was refreshed just above, so placementAxis is selected among the
            // current axes. With no placement axis, the combo is cleared and the location field is
            // made read-only.
            if (placementAxis == null) {
                axisValCombo.setValue("");
                axisValCombo.setEnabled(true);

                // Turn placement field off
                placementField.setValue("");
                placementField.textField.setEditable(false);
            } else {
                // Once a placement axis is set, the combo stays usable and the location can be
                // edited.
                axisValCombo.setValue(placementAxis);
                axisValCombo.setEnabled(true);

                // Turn placement field on
                placementField.setValue(new Double(target.getPlacementLocation()));
                placementField.textField.setEditable(true);
            }
        }
    }
}
