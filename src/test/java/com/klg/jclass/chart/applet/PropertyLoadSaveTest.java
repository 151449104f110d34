/*
 * Round-trips chart properties through the applet PARAM text format. Loaders fill a chart from an
 * accessor (a PARAM string, an HTML page or a saved file), and savers write a chart out through a
 * persistor. The helpers pair each persistor with a saver and each accessor with a loader. The
 * tests check that saved text survives load-and-save unchanged, quotes and ampersands included,
 * through a string and through a file. They also check which malformed values leave the current
 * value in place and which ones stop the load.
 */
package com.klg.jclass.chart.applet;

import static org.junit.Assert.*;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCCandleChartFormat;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartLabel;
import com.klg.jclass.chart.JCDataIndex;
import com.klg.jclass.chart.JCPieChartFormat;

import java.awt.Color;
import java.awt.Rectangle;
import java.io.File;

import javax.swing.JLabel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PropertyLoadSaveTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Builds a saver for the chart, with a fresh JCChart as its second argument, writes into a
     * string persistor and returns the PARAM text that built up there.
     */
    static String save(JCChart chart) {
        JCStringPersistor persistor = new JCStringPersistor(chart);
        PropertySaveFactory.makeSaver(chart, new JCChart()).saveProperties(persistor, null);
        return persistor.getParamString();
    }

    /**
     * Returns the chart it was given, so a load can feed straight into save, as in
     * save(load(text)).
     */
    static JCChart load(JCBaseAccessor accessor, JCChart chart) {
        PropertyLoadFactory.makeLoader(chart).loadProperties(accessor, null);
        return chart;
    }

    /**
     * Parses PARAM text into a new chart that starts with every property at its default.
     */
    static JCChart load(String params) {
        JCChart chart = new JCChart();
        return load(new JCStringAccessor(params, chart), chart);
    }

    @Test
    public void saveLoadSaveGivesSameText() throws Exception {
        JCChart chart = new JCChart();
        load(new JCFileAccessor("examples/test.html", chart), chart);
        chart.getChartArea().setDepth(20);
        chart.getChartArea().getPlotArea().setLeft(40);
        chart.getChartArea().getYAxis(0).setMax(50);
        // Sets the legend's layout hints, so a legend.x PARAM is expected in the text saved below.
        chart.setLayoutHints(chart.getLegend(), new Rectangle(300, 20, Integer.MAX_VALUE, Integer.MAX_VALUE));
        ChartDataView view = chart.getDataView(0);
        view.getChartStyle(1).setLineColor(Color.blue);
        // Once the view is a pie its format can be cast to JCPieChartFormat; the start angle is
        // then saved under data.format.startAngle.
        view.setChartType(JCChart.PIE);
        ((JCPieChartFormat) view.getChartFormat()).setStartAngle(90);
        // The second view has index 1, so its properties are saved with the prefix data1, for
        // example data1.format.complex.
        ChartDataView candle = chart.addDataView(1);
        candle.setChartType(JCChart.CANDLE);
        ((JCCandleChartFormat) candle.getChartFormat()).setComplex(true);
        JCChartLabel label = new JCChartLabel();
        label.setText("Thu");
        label.setAttachMethod(JCChartLabel.ATTACH_DATAINDEX);
        label.setDataView(view);
        // Series index 1, point 3; the chart's only label is saved with the suffix 1, so this
        // shows up as label1.* and attachIndex1.point.
        label.setDataIndex(new JCDataIndex(view, null, 1, 3));
        chart.getChartLabelManager().addChartLabel(label);
        String text = save(chart);
        // Each entry is matched only as the start of a NAME attribute, so entries that include
        // VALUE=" also check the saved value.
        for (String p : new String[] {"header.text\" VALUE=\"Temperatures", "ZoomTrigger", "legend.x", "chartArea.depth", "chartArea.plotArea.left",
                "yaxis.max\" VALUE=\"50.0", "data.data", "data.series2.line.color", "data.format.startAngle", "data1.format.complex",
                "label1.text", "label1.dataView", "attachIndex1.point"}) {
            assertTrue(p, text.contains("<PARAM NAME=\"" + p));
        }

        // The saved text has to be a fixed point: loading it into a fresh chart and saving again
        // must give the very same string.
        assertEquals(text, save(load(text)));
        ((JLabel) chart.getHeader()).setText("\"R&D\"");
        text = save(chart);
        assertEquals("\"R&D\"", ((JLabel) load(text).getHeader()).getText());

        // The TemporaryFolder rule deletes this file after the test.
        String file = new File(tmp.getRoot(), "chart.txt").getPath();
        PropertySaveFactory.makeSaver(chart, new JCChart()).saveProperties(new JCFilePersistor(file, chart), null);
        JCChart fromFile = new JCChart();
        // Text written by the file persistor has to load into the same chart as the string path
        // does, so its re-saved text equals the string form.
        assertEquals(text, save(load(new JCFileAccessor(file, fromFile), fromFile)));
    }

    @Test
    public void badValuesKeepCurrentOrThrow() {
        // Unknown names and numbers that the loaders convert keep the current value.
        JCChart chart = load("<PARAM NAME=\"data.chartType\" VALUE=\"DONUT\">"
                + "<PARAM NAME=\"legend.anchor\" VALUE=\"Middle\">"
                + "<PARAM NAME=\"chartArea.depth\" VALUE=\"deep\">"
                + "<PARAM NAME=\"yaxis.min\" VALUE=\"low\">"
                + "<PARAM NAME=\"chartArea.plotArea.left\" VALUE=\"wide\">"
                + "<PARAM NAME=\"data.data\" VALUE=\"TABLE 1 2\">"
                + "<PARAM NAME=\"header.text\" VALUE=\"kept\">");
        // A fresh chart gives the default that each rejected value should have left unchanged.
        JCChart def = new JCChart();
        assertEquals(def.getDataView(0).getChartType(), chart.getDataView(0).getChartType());
        assertEquals(def.getLegend().getAnchor(), chart.getLegend().getAnchor());
        assertEquals(def.getChartArea().getDepth(), chart.getChartArea().getDepth());
        // The min still counting as default shows that "low" was dropped rather than applied.
        assertTrue(chart.getChartArea().getYAxis(0).getMinIsDefault());
        assertTrue(chart.getChartArea().getPlotArea().getLeftIsDefault());
        assertEquals(def.getDataView(0).getNumSeries(), chart.getDataView(0).getNumSeries());
        assertEquals("kept", ((JLabel) chart.getHeader()).getText());
        // ARRAY 1 2 gives one series of two points; the malformed and out-of-range colour indices
        // after it must not stop the data from loading.
        chart = load("<PARAM NAME=\"data.data\" VALUE=\"ARRAY 1 2 1 2 3 4\">"
                + "<PARAM NAME=\"data.series1.line.colorIndex\" VALUE=\"x\">"
                + "<PARAM NAME=\"data.series1.fill.colorIndex\" VALUE=\"99\">");
        assertEquals(1, chart.getDataView(0).getNumSeries());

        // Keys and layout hints are read with Integer.parseInt, so a bad number stops the load.
        for (String param : new String[] {"resetKey", "header.x"}) {
            try {
                load("<PARAM NAME=\"" + param + "\" VALUE=\"x\">");
                fail(param);
            } catch (NumberFormatException expected) {
            }
        }
    }
}
