/*
 * Checks that a chart applet reads its page parameters from an example HTML file through the
 * ChartAppletHost stub and that JCChartAppletFactory turns them into a bar chart with its header
 * and data. The stub has to be attached before any parameter is read, because Applet.getParameter
 * asks the stub.
 */
package com.klg.jclass.chart.applet;

import static org.junit.Assert.*;

import com.klg.jclass.chart.JCChart;

import java.applet.Applet;
import java.lang.reflect.Field;

import javax.swing.JLabel;

import org.junit.Test;

import sun.misc.Unsafe;

@SuppressWarnings("removal")
public class ChartAppletHostTest {

    /**
     * An applet cannot be constructed headless (HeadlessException), so the applet is made
     * without its constructor and its chart built through JCChartAppletFactory, as init does.
     */
    @Test
    public void appletBuildsChartFromPageParameters() throws Exception {
        ChartAppletHost host = new ChartAppletHost("examples/chart-applet.html");
        // theUnsafe is the single instance held by sun.misc.Unsafe; setAccessible lets the test
        // read that private static field, and allocateInstance then makes a JCChartApplet without
        // running any constructor.
        Field f = Unsafe.class.getDeclaredField("theUnsafe");
        f.setAccessible(true);
        Applet applet = (Applet) ((Unsafe) f.get(null)).allocateInstance(JCChartApplet.class);
        // Without this stub getParameter has nothing to ask, so the parameter check and the
        // factory both need it set first.
        applet.setStub(host);
        assertEquals("BAR", applet.getParameter("DATA.CHARTTYPE"));

        JCChart chart = JCChartAppletFactory.makeChartApplet(applet, "chart");
        assertEquals("chart", chart.getName());
        assertTrue(chart.getHeader().isVisible());
        assertEquals("Quarterly Sales", ((JLabel) chart.getHeader()).getText());
        assertEquals(JCChart.BAR, chart.getDataView(0).getChartType());
        assertEquals(2, chart.getDataView(0).getNumSeries());
        assertEquals(45.0, chart.getDataView(0).getSeries(0).getY(3), 0);
    }
}
