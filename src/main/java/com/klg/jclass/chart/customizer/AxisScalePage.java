/*
 * Edits an axis's scale: the minimum, maximum and origin values, each with a default flag, plus an
 * origin placement choice with its own default flag. init lays out four rows of editors that
 * report to this page, and setObject copies the axis's current values and flags into them.
 * propertyChanged dispatches on the value's type and then on the sending editor, applies the
 * matching setter to target, and ends each typed branch with the inherited no-argument setObject.
 * setObject accepts only JCAxis objects; any other object leaves the page as it was.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartEnumMappings;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AxisScalePage extends JPropertyPage {

    /**
     * Each value field is paired with a default checkbox in the same row panel.
     */
    private JDoubleEditor axisMinField = null;
    private JBooleanEditor axisMinDefault = null;
    private JDoubleEditor axisMaxField = null;
    private JBooleanEditor axisMaxDefault = null;
    private JDoubleEditor originField = null;
    private JBooleanEditor originDefault = null;
    private JEnumEditor oPlaceCombo = null;
    private JBooleanEditor oPlaceDefault = null;
    /**
     * Axis being edited. It stays null until setObject gets a JCAxis, and while it is null edits
     * are dropped.
     */
    private JCAxis target = null;

    public Object getObject() {
        return target;
    }

    public static String getPageName() {
        return "AxisScalePage";
    }

    public static String getPageTitle() {
        return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key222");
    }

    /**
     * Each row is a label with default constraints, then a panel with REMAINDER that holds an
     * editor and its checkbox, so the rows stack one per line. The panel's left-aligned FlowLayout
     * keeps the field and its checkbox side by side.
     */
    public void init() {

        super.init();

        setToolTipText(getPageTitle());

        // Create layout manager
        GridBagConstraints c = new GridBagConstraints();
        GridBagLayout gbag = new GridBagLayout();

        setLayout(gbag);
        setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));

        // gridbag layout attributes
        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = GridBagConstraints.REMAINDER; //last in row
        c.insets = new Insets(5, 5, 5, 5);
        c.weightx = 1.0;

        // Axis Min
        add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key219") + ":"));
        Container minPanel = new JPanel();
        minPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 4));
        axisMinField = new JDoubleEditor(8);
        axisMinField.addPropertyChangeListener(this);
        minPanel.add(axisMinField);

        // Axis Min Default
        axisMinDefault = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key124"));
        axisMinDefault.addPropertyChangeListener(this);
        minPanel.add(axisMinDefault);
        gbag.setConstraints(minPanel, c);
        add(minPanel);


        // Axis Max
        add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key220") + ":"));
        Container maxPanel = new JPanel();
        maxPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 4));
        axisMaxField = new JDoubleEditor(8);
        axisMaxField.addPropertyChangeListener(this);
        maxPanel.add(axisMaxField);

        // Axis Max Default
        axisMaxDefault = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key124"));
        axisMaxDefault.addPropertyChangeListener(this);
        maxPanel.add(axisMaxDefault);
        gbag.setConstraints(maxPanel, c);
        add(maxPanel);


        // Origin Placement Value
        add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key236") + ":"));
        Container placementPanel = new JPanel();
        placementPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 1, 5));
        // Items come from two parallel tables, so the selected index maps to an origin placement
        // value.
        oPlaceCombo = new JEnumEditor(JCChartEnumMappings.originPlacement_i18n_strings, JCChartEnumMappings.originPlacement_values);
        oPlaceCombo.addPropertyChangeListener(this);
        placementPanel.add(oPlaceCombo);

        oPlaceDefault = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key124"));
        oPlaceDefault.addPropertyChangeListener(this);
        placementPanel.add(oPlaceDefault);
        gbag.setConstraints(placementPanel, c);
        add(placementPanel);


        // Axis Origin
        add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key221") + ":"));
        Container originPanel = new JPanel();
        originPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 4));
        originField = new JDoubleEditor(8);
        originField.addPropertyChangeListener(this);
        originPanel.add(originField);

        // Axis Origin Default
        originDefault = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key124"));
        originDefault.addPropertyChangeListener(this);
        originPanel.add(originDefault);
        gbag.setConstraints(originPanel, c);
        add(originPanel);
    }

    /**
     * Shows the page alone in the customizer frame class if reflection can load it, or in a plain
     * JFrame otherwise, sized to the preferred size plus 200 by 100 pixels.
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
        JPropertyPage editor = new AxisScalePage();
        // Initialize properties editor for this page
        editor.setBackground(Color.lightGray);
        // init precedes setObject because setObject writes into the editors created there.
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
     * Double values come from the three number fields, Boolean values from the four checkboxes,
     * and Integer values from the placement combo. A value of any other type is ignored, and no
     * refresh follows.
     */
    public void propertyChanged(Object key, Object value) {

        if (target == null) {
            return;
        }

        if (value instanceof Double) {
            if (key == axisMinField) {
                target.setMin(((Double) value).doubleValue());
            } else if (key == axisMaxField) {
                target.setMax(((Double) value).doubleValue());
            } else if (key == originField) {
                target.setOrigin(((Double) value).doubleValue());
            }
            // Refreshes after any Double, even one from a sender that matched no field, so the
            // editors show what the axis holds after the setter.
            setObject();
        } else if (value instanceof Boolean) {
            if (key == axisMinDefault) {
                target.setMinIsDefault(((Boolean) value).booleanValue());
            } else if (key == axisMaxDefault) {
                target.setMaxIsDefault(((Boolean) value).booleanValue());
            } else if (key == originDefault) {
                target.setOriginIsDefault(((Boolean) value).booleanValue());
            } else if (key == oPlaceDefault) {
                boolean myPlaceDefault = ((Boolean) value).booleanValue();

                target.setOriginPlacementIsDefault(myPlaceDefault);
            }
            setObject();
        } else if (value instanceof Integer) {
            if (key == oPlaceCombo) {
                target.setOriginPlacement(((Integer) value).intValue());
            }
            setObject();
        }
    }

    /**
     * Every field is read fresh from the axis. For example, take an axis whose minimum is default
     * and whose maximum is not. The page shows both numbers, with the min checkbox ticked and
     * disabled and the max checkbox unticked and enabled.
     */
    public void setObject(Object obj) {

        if (obj instanceof JCAxis) {
            target = (JCAxis) obj;

            // Axis Min
            Double dmin = new Double(target.getMin());
            // The value fields and the placement combo are filled and stay enabled whatever the
            // default flags say. Only the checkboxes are disabled while their default is on.
            axisMinField.setValue(dmin);
            axisMinDefault.setValue(new Boolean(target.getMinIsDefault()));

            // Enable the min default checkbox based on min default state
            axisMinDefault.setEnabled(!target.getMinIsDefault());

            // Axis Max
            Double dmax = new Double(target.getMax());
            axisMaxField.setValue(dmax);
            axisMaxDefault.setValue(new Boolean(target.getMaxIsDefault()));

            // Enable the max default checkbox based on max default state
            axisMaxDefault.setEnabled(!target.getMaxIsDefault());

            // Origin placement
            int oPlacement = target.getOriginPlacement();
            // The placement integer is passed as it is, and the combo selects it through its value
            // table.
            oPlaceCombo.setValue(new Integer(oPlacement));

            boolean oDefault = target.getOriginPlacementIsDefault();
            oPlaceDefault.setValue(new Boolean(oDefault));

            // While the origin placement is the default, its checkbox is disabled; the combo
            // stays enabled so a placement can be chosen.
            oPlaceDefault.setEnabled(!oDefault);
            oPlaceCombo.setEnabled(true);

            // Axis Origin
            Double dorigin = new Double(target.getOrigin());
            originField.setValue(dorigin);
            originDefault.setValue(new Boolean(target.getOriginIsDefault()));

            // Enable the origin default checkbox based on origin default state
            originDefault.setEnabled(!target.getOriginIsDefault());
        }
    }
}
