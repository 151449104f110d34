/*
 * Drives the chart customizer the way a user would. A ChartCustomizer is bound to a fresh JCChart
 * and a top-level tab is selected. Nested tabs are then selected in turn, and a private editor of
 * the page reached is fetched by reflection, then set or clicked. Each test checks that the change
 * reached the chart, data view, axis or chart label. Some edits are expected to write through as
 * soon as the editor fires; table edits only after the page's Apply button is clicked.
 */
package com.klg.jclass.chart.customizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartLabel;
import com.klg.jclass.chart.data.JCDefaultDataSource;

import java.lang.reflect.Field;

import javax.swing.JButton;
import javax.swing.JTable;

import org.junit.Test;

/** The pages reached as a user reaches them from the big customizer. */
public class CustomizerPagesTest {

    /**
     * Only fields declared on the page's own runtime class are found; a field inherited from a
     * superclass makes getDeclaredField throw NoSuchFieldException.
     */
    static Object field(Object page, String name) throws Exception {
        Field f = page.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(page);
    }

    /** The page shown by tab i of the customizer (a tab set or an outline's editor). */
    static JPropertyPage tab(JCChart chart, int i) {
        // A new customizer for each lookup, with the chart bound before the tab is selected, so no
        // page state carries over between calls.
        ChartCustomizer c = new ChartCustomizer();
        c.setObject(chart);
        c.tabManager.setSelectedIndex(i);
        JPropertyPage p = c.getCurrentPage();
        // An outlined page pairs an outline with an editor; returning the editor lets callers
        // reach the editor's fields directly.
        return p instanceof OutlinedPropertyPage ? ((OutlinedPropertyPage) p).editor : p;
    }

    /**
     * The page must be a TabbedPropertyPage, or the cast throws ClassCastException; after the
     * index is selected, getCurrentPage returns that tab's page.
     */
    static JPropertyPage select(JPropertyPage tabs, int i) {
        ((TabbedPropertyPage) tabs).tabManager.setSelectedIndex(i);
        return ((TabbedPropertyPage) tabs).getCurrentPage();
    }

    @Test
    public void chartPages() throws Exception {
        JCChart chart = new JCChart();
        JPropertyPage tabs = tab(chart, 0);
        ((JBooleanEditor) field(select(tabs, 0), "batchedCheck")).setSelected(true);
        assertTrue(chart.isBatched());
        ((JEnumEditor[]) field(select(tabs, 3), "actionCombos"))[1].setValue(new Integer(1));
        assertEquals(1, chart.findMatchingTrigger(2).getAction());   // Ctrl zooms
        assertEquals(1, chart.getNumTriggers());
    }

    @Test
    public void dataViewPages() throws Exception {
        JCChart chart = new JCChart();
        ChartDataView view = chart.getDataView(0);
        // One series of three points (x 1, 2, 3 and y 4, 5, 6), so point index 1 exists for the
        // table edits below.
        view.setDataSource(new JCDefaultDataSource(new double[][] {{1, 2, 3}},
                new double[][] {{4, 5, 6}}, null, null, "v"));
        JPropertyPage tabs = tab(chart, 1);
        ((JEnumEditor) field(select(tabs, 0), "typeCombo")).setValue(new Integer(JCChart.BAR));
        assertEquals(JCChart.BAR, view.getChartType());

        // The data tab is itself outlined, so its editor is unwrapped the same way tab() does.
        JPropertyPage data = ((OutlinedPropertyPage) select(tabs, 1)).editor;
        ((JTable) field(data, "pointList")).setValueAt("42", 1, 1);
        ((JButton) field(data, "applyButton")).doClick();
        // The text "42" typed into row 1, column 1 is expected to become the y value of point 1 of
        // series 0 only once Apply is clicked.
        assertEquals(42, view.getSeries(0).getY(1), 0);

        JPropertyPage labels = select(tabs, 4);
        ((JTable) field(labels, "labelList")).setValueAt("Q2", 1, 1);
        ((JButton) field(labels, "applyButton")).doClick();
        assertEquals("Q2", view.getPointLabel(1));
    }

    @Test
    public void axisPages() throws Exception {
        JCChart chart = new JCChart();
        JCAxis axis = chart.getChartArea().getXAxis(0);
        JPropertyPage tabs = tab(chart, 2);
        ((JBooleanEditor) field(select(tabs, 0), "logCheck")).setSelected(true);
        assertTrue(axis.isLogarithmic());
        JPropertyPage grid = select(tabs, 5);
        ((JBooleanEditor) field(grid, "visibleCheck")).setSelected(true);
        ((JIntegerEditor) field(grid, "lineWidth")).setValue(new Integer(3));
        assertTrue(axis.isGridVisible());
        assertEquals(3, axis.getGridStyle().getLineWidth());

        axis.setAnnotationMethod(JCAxis.VALUE_LABELS);
        // Tab 4 of the axis tabs is itself a tabbed page, and its tab 2 holds the value-label
        // table.
        JPropertyPage values = select(select(tabs, 4), 2);
        JTable rows = (JTable) field(values, "valueLabelList");
        rows.setValueAt("2", 0, 0);
        rows.setValueAt("two", 0, 1);
        ((JButton) field(values, "addRow")).doClick();   // keeps the unapplied row
        ((JButton) field(values, "applyButton")).doClick();
        // The row typed before Add is expected to survive the new row and be applied as value
        // label 0 with text "two".
        assertEquals("two", axis.getValueLabels()[0].getText());

        // With every X axis removed, an axis list bound first to the chart and then to its chart
        // area is expected to put Y axis 0 in its editor.
        chart.getChartArea().setXAxes(new java.util.Vector());
        ChartAxisList list = new ChartAxisList();
        list.init();
        list.setObject(chart);
        list.setObject(chart.getChartArea());
        assertEquals(chart.getChartArea().getYAxis(0), list.editor.getObject());
    }

    @Test
    public void chartLabelPages() throws Exception {
        JCChart chart = new JCChart();
        ChartLabelList list = (ChartLabelList) select(tab(chart, 5), 2);
        // Add, as the Add button's dialog does it (the dialog is not framed here)
        list.dialog = new JChartLabelDialog();
        list.dialog.init();
        list.dialog.addPropertyChangeListener(list);
        JCChartLabel label = new JCChartLabel();
        list.dialog.setObject(label);
        list.dialog.addAction();
        assertEquals(1, chart.getChartLabelManager().getChartLabels().size());
        // The label must be in the chart's component tree, not only in the label manager.
        assertTrue(chart.isAncestorOf(label.getComponent()));

        JPropertyPage general = ((TabbedPropertyPage) list.editor).getCurrentPage();
        assertEquals(label, general.getObject());   // the new label is selected
        JFieldEditor text = (JFieldEditor) field(general, "textField");
        text.setValue("Peak");
        // postActionEvent fires the field's action listeners as pressing Enter would, which is
        // when the text is expected to reach the label.
        text.textField.postActionEvent();
        assertEquals("Peak", label.getText());

        // The same dialog in remove mode is expected to drop the only label.
        list.dialog.setMode(JAddRemoveDialog.MODE_REMOVE);
        list.dialog.removeAction();
        assertEquals(0, chart.getChartLabelManager().getChartLabels().size());
    }
}
