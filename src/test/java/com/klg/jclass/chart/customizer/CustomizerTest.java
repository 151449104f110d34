/*
 * Checks single customizer pages. Most tests build a page and call init before setObject, then
 * read a private editor by reflection. They check that the editor shows the bound object's current
 * value, change the editor, and check the object. One test reaches its page through
 * JCChartCustomizer's tabs instead. The last checks that an unknown page name yields a
 * DefaultPropertyPage holding that name.
 */
package com.klg.jclass.chart.customizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCBarChartFormat;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartStyle;
import com.klg.jclass.chart.JCPieChartFormat;
import com.klg.jclass.util.legend.JCLegend;

import java.lang.reflect.Field;

import javax.swing.JLabel;

import org.junit.Test;

public class CustomizerTest {

    /** A private editor of a page, as the page's own listeners see it. */
    static Object editor(Object page, String name) throws Exception {
        // Only fields declared on the page's own class are found, not inherited ones.
        Field f = page.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(page);
    }

    @Test
    public void customizerEditsTheChart() throws Exception {
        JCChart chart = new JCChart();
        JCChartCustomizer c = new JCChartCustomizer();
        c.setObject(chart);
        c.tabManager.setSelectedIndex(3);    // Chart Area tabs, first page General
        // The selected top-level page is tabbed, and its current page is its first tab.
        JPropertyPage page = ((TabbedPropertyPage) c.getCurrentPage()).getCurrentPage();
        JBooleanEditor visible = (JBooleanEditor) editor(page, "visibleCheck");
        assertTrue(visible.isSelected());
        visible.setSelected(false);
        assertFalse(chart.getChartArea().isVisible());
        // The text path must behave like setSelected: after "true" then "false" the chart area is
        // hidden again.
        visible.setAsText("true");
        visible.setAsText("false");
        assertFalse(chart.getChartArea().isVisible());
    }

    @Test
    public void axisPages() throws Exception {
        JCAxis axis = new JCChart().getChartArea().getXAxis(0);
        AxisScalePage scale = new AxisScalePage();
        scale.init();
        scale.setObject(axis);
        JDoubleEditor max = (JDoubleEditor) editor(scale, "axisMaxField");
        assertEquals(axis.getMax(), ((Double) max.getValue()).doubleValue(), 0);
        max.setValue(new Double(42));
        // The new maximum is pushed on the action event, as on Enter, and setting it explicitly
        // clears the axis's max-is-default flag.
        max.textField.postActionEvent();
        assertEquals(42, axis.getMax(), 0);
        assertFalse(axis.getMaxIsDefault());
    }

    @Test
    public void stylePages() throws Exception {
        JCChartStyle style = new JCChartStyle();
        LineStylePage line = new LineStylePage();
        line.init();
        line.setObject(style);
        JIntegerEditor width = (JIntegerEditor) editor(line, "lineWidth");
        assertEquals(style.getLineWidth(), ((Integer) width.getValue()).intValue());
        width.setValue(new Integer(5));
        assertEquals(5, style.getLineWidth());
    }

    @Test
    public void typePages() throws Exception {
        JCChart chart = new JCChart();
        // The type is set before binding, so the view's format is a JCBarChartFormat for the cast
        // below.
        chart.getDataView(0).setChartType(JCChart.BAR);
        BarChartPage bar = new BarChartPage();
        bar.init();
        bar.setObject(chart);
        JCBarChartFormat format = (JCBarChartFormat) chart.getDataView(0).getChartFormat();
        JIntegerEditor width = (JIntegerEditor) editor(bar, "clusterWidthField");
        assertEquals(format.getClusterWidth(), ((Integer) width.getValue()).intValue());
        // Half the current cluster width; the check compares the format with whatever the editor
        // holds afterwards, not with the requested number.
        width.setValue(new Integer(format.getClusterWidth() / 2));
        assertEquals(((Integer) width.getValue()).intValue(), format.getClusterWidth());

        JCChart pie = new JCChart(JCChart.PIE);
        JCPieChartFormat pieFormat = (JCPieChartFormat) pie.getDataView(0).getChartFormat();
        // Sort order 2 is set before the page is bound; the assertion checks that binding leaves
        // it at 2.
        pieFormat.setSortOrder(2);
        PieChartPage piePage = new PieChartPage();
        piePage.init();
        piePage.setObject(pie);
        assertEquals(2, pieFormat.getSortOrder());
    }

    @Test
    public void legendAndTitlePages() throws Exception {
        JCChart chart = new JCChart();
        LegendGeneralPage legend = new LegendGeneralPage();
        legend.init();
        legend.setObject(chart);
        ((JEnumEditor) editor(legend, "anchorCombo")).setValue(new Integer(JCLegend.NORTH));
        assertEquals(JCLegend.NORTH, chart.getLegend().getAnchor());

        // HeaderTabs is bound without an init call, and its current page is the title's general
        // page.
        HeaderTabs tabs = new HeaderTabs();
        tabs.setObject(chart);
        TitleGeneralPage title = (TitleGeneralPage) tabs.getCurrentPage();
        ((javax.swing.JTextArea) editor(title, "titleTextArea")).setText("Sales");
        ((javax.swing.JButton) title.getComponent(4)).doClick();
        assertEquals("Sales", ((JLabel) chart.getHeader()).getText());
    }

    @Test
    public void unknownPageFallsBackToDefaultPage() {
        // An unknown name gives a DefaultPropertyPage whose object is the name itself;
        // getTabComponent falls back in the same way.
        JPropertyPage page = JPropertyPage.getPage("NoSuchPage");
        assertTrue(page instanceof DefaultPropertyPage);
        assertEquals("NoSuchPage", page.getObject());
        assertTrue(new TabbedPropertyPage().getTabComponent("NoSuchPage") instanceof DefaultPropertyPage);
    }
}
