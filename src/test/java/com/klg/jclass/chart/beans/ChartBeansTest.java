/*
 * Exercises the SimpleChart and MultiChart beans through their property editors and through the
 * text wrappers those editors parse. BeanHost sets a property from a string. Each editor that has
 * a text form must print the bean's value and read that text back. The wrapper constructors are
 * checked for how they handle missing, malformed and unknown entries. MultiChart text is made of
 * "(name value)" groups, one per view or axis, with the groups quoted and the fields separated by
 * commas.
 */
package com.klg.jclass.chart.beans;

import static org.junit.Assert.*;

import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartArea;

import java.awt.Font;
import java.awt.event.InputEvent;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

public class ChartBeansTest {

    @Test
    public void simpleChartTakesPropertiesThroughItsEditors() throws Exception {
        SimpleChart c = new SimpleChart();
        File f = File.createTempFile("chart", ".dat");
        f.deleteOnExit();
        // The header ARRAY 2 3 means two series of three points: the first row holds the x values
        // and the next two rows the y values, which is why two series are expected.
        Files.write(f.toPath(), "ARRAY 2 3\n1 2 3\n10 20 30\n5 15 25\n".getBytes());
        BeanHost.setProperty(c, "data", f.getPath());
        BeanHost.setProperty(c, "chartType", "AREA");
        BeanHost.setProperty(c, "headerText", "Sales");
        BeanHost.setProperty(c, "legendAnchor", "North");
        // Two numbers separated by a comma set the x axis min and max, so the max becomes 4.
        BeanHost.setProperty(c, "xAxisMinMax", "0,4");
        assertEquals(2, c.getDataView(0).getNumSeries());
        assertEquals(JCChart.AREA, c.getChartType());
        assertTrue(c.getHeader().isVisible());
        assertEquals(16, c.getLegend().getAnchor());
        assertEquals(4.0, c.getChartArea().getXAxis(0).getMax(), 0);
    }

    @Test
    public void multiChartTakesPropertiesPerViewAndAxis() throws Exception {
        MultiChart m = new MultiChart();
        // The doubled backslash puts a literal backslash-n into the text, and the wrapper reads it
        // as a line break; view2 therefore gets its header, x row and two y rows.
        BeanHost.setProperty(m, "dataSource",
            "\"(view1 ARRAY 1 3\\n1 2 3\\n4 5 6)(view2 ARRAY 2 3\\n1 2 3\\n7 8 9\\n1 1 1)\"");
        // The three fields give, per view, the chart type, the x axis and the y axis: both views
        // share x1, while view2 moves to y2.
        BeanHost.setProperty(m, "dataChart",
            "\"(view1 AREA)(view2 PLOT)\",\"(view1 x1)(view2 x1)\",\"(view1 y1)(view2 y2)\"");
        // Only the second field holds a group, and it sets y2's max to 100; the empty fields leave
        // the other axes alone, so y1's max stays default.
        BeanHost.setProperty(m, "axisScale", "\"\",\"(y2 100.0)\",\"\",\"\",\"\"");
        BeanHost.setProperty(m, "headerText", "\"Dialog-bold-16\",\"Two views\"");
        BeanHost.setProperty(m, "legendLayout", "\"Horizontal\",\"South\"");
        BeanHost.setProperty(m, "triggerList", "\"None\",\"Rotate\",\"Zoom\",\"None\",\"None\",true");
        JCChartArea area = m.getChartArea();
        assertEquals(2, m.getDataView(1).getNumSeries());
        assertEquals(JCChart.AREA, m.getDataView(0).getChartType());
        assertSame(area.getXAxis(0), m.getDataView(1).getXAxis());
        assertEquals(100.0, area.getYAxis(1).getMax(), 0);
        assertTrue(area.getYAxis(0).getMaxIsDefault());
        assertTrue(m.getHeader().isVisible());
        assertEquals(32, m.getLegend().getAnchor());
        assertEquals(1, m.findMatchingTrigger(InputEvent.CTRL_MASK).getAction());
        assertTrue(m.getAllowUserChanges());
    }

    /**
     * Each editor opens on the bean's value and reads back the text it prints; the data source
     * editor's text gains spaces between lines, and a parsed appearance forces axis bounding on.
     */
    @Test
    public void everyEditorOpensOnTheValueAndReadsItsText() throws Exception {
        for (JCChart bean : new JCChart[] {new SimpleChart(), new MultiChart()}) {
            for (PropertyDescriptor pd : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
                // Properties that declare no editor have no text form to test.
                if (pd.getPropertyEditorClass() == null)
                    continue;
                PropertyEditor ed = pd.createPropertyEditor(bean);
                // Each editor starts from the bean's current value, so the text printed next is
                // that value.
                ed.setValue(pd.getReadMethod().invoke(bean));
                // An editor that claims a custom editor has to actually hand one back.
                assertTrue(!ed.supportsCustomEditor() || ed.getCustomEditor() != null);
                String text = ed.getAsText();
                // A null text or the "Click to edit" placeholder means the value has no text form,
                // so there is nothing to round-trip.
                if (text == null || text.startsWith("Click to edit"))
                    continue;
                PropertyEditor back = pd.createPropertyEditor(bean);
                back.setAsText(text);
                // The parsed value is written back to the bean, so later properties in the loop
                // see a bean that has already been re-set.
                pd.getWriteMethod().invoke(bean, back.getValue());
                if (!pd.getName().equals("dataSource") && !pd.getName().equals("plotAreaAppearance"))
                    assertEquals(pd.getName(), text, back.getAsText());
            }
        }
    }

    /** Editors change only what the user picks: another axis's orientation and fonts stay. */
    @Test
    public void editorsKeepOtherValues() {
        AxisOrientationEditor orientation = new AxisOrientationEditor();
        // The wrapper holds one orientation per axis; selecting radio button 2 and then calling
        // setProperty(3) may change only that axis's entry.
        orientation.setValue(new AxisOrientationWrapper(MultiChart.AXIS_RADIO_NAMES.length));
        orientation.radioB[2].setSelected(true);
        orientation.setProperty(3);
        AxisOrientationWrapper o = (AxisOrientationWrapper) orientation.getValue();
        assertEquals(3, o.orientation[2]);
        assertEquals(0, o.orientation[0]);

        TitleEditor title = new TitleEditor();
        // Text parsed before setValue must not overwrite the font already held by the wrapper that
        // is passed in.
        title.setAsText("\"Serif-bold-12\",\"A\"");
        TitleWrapper w = new TitleWrapper();
        w.font = new Font("Dialog", Font.PLAIN, 13);
        title.setValue(w);
        assertEquals(new Font("Dialog", Font.PLAIN, 13), w.font);
    }

    @Test
    public void wrapperTextRulesAndErrors() {
        // Only the well-formed "(name value)" groups count: the empty group, the group with no
        // value and the unclosed group are dropped, and values are trimmed. A name that is not
        // found reads as Double.MAX_VALUE.
        RadioSeries s = new RadioSeries("(a 1)(b  two words )()(bad)(c");
        assertEquals(2, s.size());
        assertEquals("two words", s.getAsString("b"));
        assertEquals(Double.MAX_VALUE, s.getAsDouble("c"), 0);
        // A comma splits fields, quotes keep a comma inside a field, a '+' with a newline joins
        // the lines, and a backslash keeps a quote as plain text.
        assertEquals(Arrays.asList("a", "b,c", "\"d"), BeanTextParser.parse("a, \"b,c\" + \n,\\\"d"));

        // missing entries are defaults, unknown names the enum default, unknown axis ids -1
        AxisGridWrapper g = new AxisGridWrapper("(x1 true)", "(y1 2.5)", "(x1 NoSuchPattern)", "", "");
        assertTrue(g.showing[0]);
        assertFalse(g.showing[1]);
        assertTrue(g.spacing_isdef[0]);
        assertFalse(g.spacing_isdef[2]);
        assertEquals(2.5, g.spacing[2], 0);
        assertEquals(1, g.pattern[0]);
        // A paxis of 3 for x1's target y2 puts y2 at index 3. An unknown axis id (zz) gives -1,
        // and x1, which has no placement group, keeps its default.
        AxisPlacementWrapper p = new AxisPlacementWrapper("(x2 Max)", "(x1 y2)(x2 zz)", "");
        assertEquals(3, p.paxis[0]);
        assertEquals(-1, p.paxis[1]);
        assertTrue(p.placement_isdef[0]);
        assertEquals(2, p.placement[1]);
        // An unknown action name gives -1 rather than a default action.
        assertEquals(-1, new TriggerWrapper("Spin", "", "", "", "", false).norm_action);

        // escaped newlines split labels; '#' lines and lines without a comma are skipped
        AxisValueLabelWrapper v = new AxisValueLabelWrapper("(x1 # note\\n1 , one\\nnone\\n2 , two)");
        assertEquals("two", v.stringToValueLabels(v.valuelabels[0])[1].getText());
        assertEquals(2, v.stringToValueLabels(v.valuelabels[0]).length);

        // data text: "array" must be followed by whitespace, else it names a (missing) file
        MultiChart m = new MultiChart();
        // The name starts with "array" but has no whitespace after it, so it is taken as a file
        // name. That file cannot be opened, so view 0 is left with no source while view 1 keeps
        // its own; the text is still stored in the wrapper.
        m.setDataSource(new MultiDataSourceWrapper("(view1 arrays.dat)"));
        assertNull(m.getDataView(0).getDataSource());
        assertNotNull(m.getDataView(1).getDataSource());
        assertEquals("arrays.dat", m.getDataSource().data[0]);

        // bad 3D text leaves the chart unbatched; an empty value label wrapper clears the labels
        m.setView3D("10, 20");
        assertFalse(m.isBatched());
        m.setAxisValueLabels(new AxisValueLabelWrapper(MultiChart.AXIS_RADIO_NAMES.length));
        assertEquals(0, m.getChartArea().getXAxis(0).getValueLabels().length);

        // Each of these editors must reject three plain fields that lack the form it expects with
        // IllegalArgumentException, rather than take them as a value.
        PropertyEditor[] editors = {new AxisGridEditor(), new LegendEditor(), new TitleEditor(),
            new TriggerEditor(), new AppearanceEditor(), new MultiDataSourceEditor(), new AxisScaleEditor()};
        for (PropertyEditor e : editors) {
            try {
                e.setAsText("a,b,c");
                fail(e.getClass().getName());
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}
