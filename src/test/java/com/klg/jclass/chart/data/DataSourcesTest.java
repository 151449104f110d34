/*
 * Checks that the string, file, path, stream, URL and applet-parameter chart data sources give the
 * same two-series view as DATA, and that a Swing table source follows edits to its table. Each
 * test builds a source, attaches it to a new chart view through view, and compares the result with
 * assertSales, which reads the series point by point through x and y. roundTrip writes a source
 * back to text with buildDataSourceString and parses that text again. errors checks the start of
 * the IOException message for malformed input.
 */
package com.klg.jclass.chart.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.klg.jclass.chart.ChartDataModel;
import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.ChartDataViewSeries;
import com.klg.jclass.chart.JCChart;

import com.sun.net.httpserver.HttpServer;

import java.applet.Applet;
import java.applet.AppletStub;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class DataSourcesTest {

	/** Two series, three points, hole -1 (East, point 1), point and series labels, a name. */
	static final String DATA = "ARRAY 'Sales' 2 3\nHOLE -1\n'Jan' 'Feb' 'Mar'\n"
		+ "'' 1 2 3\n'East' 10 HOLE 30\n'West' 5 6 7\n";

	/**
	 * Uses data view 0 of a new chart, so each call gives a view of its own; a source attached to
	 * several views, as in swingTable, must reach each of them.
	 */
	static ChartDataView view(ChartDataModel m) {
		ChartDataView v = new JCChart().getDataView(0);
		v.setDataSource(m);
		return v;
	}

	static double[] y(ChartDataView v, int s) {
		ChartDataViewSeries ser = v.getSeries(s);
		// Sized from maxIndex, the last point index, so a three-point series gives an array of
		// length 3; a hole is read back as the hole value, not skipped.
		double[] r = new double[ser.maxIndex() + 1];
		for (int i = 0; i < r.length; i++)
			r[i] = ser.getY(i);
		return r;
	}

	/**
	 * Same walk as y but over X; in DATA the row '' 1 2 3 is one X shared by all series, so x of
	 * either series gives 1, 2, 3.
	 */
	static double[] x(ChartDataView v, int s) {
		ChartDataViewSeries ser = v.getSeries(s);
		double[] r = new double[ser.maxIndex() + 1];
		for (int i = 0; i < r.length; i++)
			r[i] = ser.getX(i);
		return r;
	}

	/** The view holds DATA: name, hole, labels, the shared X and each series' Y. */
	static void assertSales(ChartDataView v) {
		assertEquals("Sales", v.getName());
		assertEquals(-1, v.getHoleValue(), 0);
		assertEquals(Arrays.asList("Jan", "Feb", "Mar"), v.getPointLabels());
		assertEquals(2, v.getNumSeries());
		assertEquals("East", v.getSeries(0).getLabel());
		assertEquals("West", v.getSeries(1).getLabel());
		// Series 1 is checked so the shared X row is seen to reach more than the first series.
		assertArrayEquals(new double[] { 1, 2, 3 }, x(v, 1), 0);
		// HOLE in East's row is stored as the hole value from the header, hence -1 at point 1.
		assertArrayEquals(new double[] { 10, -1, 30 }, y(v, 0), 0);
		assertArrayEquals(new double[] { 5, 6, 7 }, y(v, 1), 0);
	}

	/** Text, a file and a stream, in ARRAY and transposed ARRAY layout. */
	@Test
	public void stringFileAndStream() throws Exception {
		assertSales(view(new JCStringDataSource(DATA)));
		// Same data with lower-case keywords and the 't' flag: each line is a point, with the
		// label first, then X, then one Y per series, and the line '' 'East' 'West' gives the
		// series labels; the trailing # text does not change the result.
		assertSales(view(new JCStringDataSource("array 'Sales' 2 3 t hole -1 '' 'East' 'West'\n"
			+ "'Jan' 1 10 5\n'Feb' 2 hole 6\n'Mar' 3 30 7 # transposed\n")));
		// A temporary file is read once as a File and once by path string, then deleted; the
		// stream source reads the same bytes from memory.
		File f = File.createTempFile("chart", ".dat");
		Files.write(f.toPath(), DATA.getBytes());
		assertSales(view(new JCFileDataSource(f)));
		assertSales(view(new JCFileDataSource(f.getPath())));
		f.delete();
		assertSales(view(new JCInputStreamDataSource(new ByteArrayInputStream(DATA.getBytes()))));
	}

	/** The text written for a view's source reads back as the same data, ARRAY and GENERAL. */
	@Test
	public void roundTrip() throws Exception {
		ChartDataView v = view(new JCStringDataSource(DATA));
		// The rebuilt text keeps the ARRAY layout and header, and parsing it again must give back
		// DATA unchanged.
		String s = ChartDataSourceUtil.buildDataSourceString(v.getDataSource());
		assertTrue(s.contains("ARRAY 'Sales' 2 3"));
		assertSales(view(new JCStringDataSource(s)));

		// GENERAL layout gives each series its own X array and lets the series differ in length,
		// here 3 and 2 points, so the header counts 2 series and 3 points, the longest.
		JCDefaultDataSource g = new JCDefaultDataSource(new double[][] { { 1, 2, 4 }, { 3, 5 } },
			new double[][] { { 7, 8, 9 }, { 1e-5, 2.5E3 } }, new String[] { "a", "b", "c" },
			new String[] { "S1", "S2" }, "Gen");
		s = g.buildDataSourceString();
		assertTrue(s.startsWith("GENERAL 'Gen' 2 3"));
		v = view(new JCStringDataSource(s));
		assertEquals("Gen", v.getName());
		assertEquals(Arrays.asList("a", "b", "c"), v.getPointLabels());
		assertEquals("S2", v.getSeries(1).getLabel());
		assertArrayEquals(new double[] { 1, 2, 4 }, x(v, 0), 0);
		assertArrayEquals(new double[] { 3, 5 }, x(v, 1), 0);
		assertArrayEquals(new double[] { 7, 8, 9 }, y(v, 0), 0);
		// The 1e-18 delta is far below 1e-5, so the small exponent value must come back almost
		// exactly after the trip through text.
		assertArrayEquals(new double[] { 1e-5, 2.5E3 }, y(v, 1), 1e-18);

		// The no-argument source carries sample data of its own; series 3 is read, so it has at
		// least four series, and that series' label and Y values must survive the round trip.
		JCDefaultDataSource d = new JCDefaultDataSource();
		v = view(new JCStringDataSource(d.buildDataSourceString()));
		assertEquals(d.getDataSourceName(), v.getName());
		assertEquals(d.getSeriesLabels()[3], v.getSeries(3).getLabel());
		assertArrayEquals(d.getYSeries(3), y(v, 3), 0);
	}

	/** Served over HTTP on loopback; once the server is stopped the URL fails with IOException. */
	@Test
	public void urlSource() throws Exception {
		// Port 0 lets the system choose a free port, which is read back through getAddress to
		// build the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/sales.dat", ex -> {
			// The length header uses DATA.length(), which matches the byte count because DATA
			// holds only ASCII characters.
			ex.sendResponseHeaders(200, DATA.length());
			ex.getResponseBody().write(DATA.getBytes());
			ex.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/sales.dat";
		try {
			assertSales(view(new JCURLDataSource(url)));
		} finally {
			// Stopping in finally frees the port even when the first check fails; the constructor
			// itself must then throw IOException, so the URL is read when the source is made.
			server.stop(0);
		}
		try {
			new JCURLDataSource(url);
			fail();
		} catch (IOException e) {
		}
	}

	/** The DATA (or named) applet parameter holds the text; a missing one throws IOException. */
	@Test
	public void appletSource() throws Exception {
		// Applet() throws HeadlessException: the instance is made without running it.
		Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		f.setAccessible(true);
		Object unsafe = f.get(null);
		Applet a = (Applet)unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, Applet.class);
		// The proxy stub returns DATA when its first argument is "DATA" or "sales" and null
		// otherwise; Applet.getParameter passes the name on to the stub.
		a.setStub((AppletStub)Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { AppletStub.class },
			(p, m, args) -> "DATA".equals(args[0]) || "sales".equals(args[0]) ? DATA : null));
		assertSales(view(new JCAppletDataSource(a)));
		// With a name given, that parameter is read instead of DATA; for "other" the stub gives
		// null and the message names the missing tag.
		assertSales(view(new JCAppletDataSource(a, "sales")));
		try {
			new JCAppletDataSource(a, "other");
			fail();
		} catch (IOException e) {
			assertEquals("No other tag", e.getMessage());
		}
	}

	/** A missing file, a bad keyword, a bad value, a missing point label. */
	@Test
	public void errors() throws Exception {
		try {
			// A missing file must throw FileNotFoundException, narrower than the IOException
			// checked for format errors.
			new JCFileDataSource("no/such/file.dat");
			fail();
		} catch (FileNotFoundException e) {
		}
		// Each bad text pairs with the expected start of its message: a first keyword other than
		// ARRAY or GENERAL, a non-number where a value belongs, and a broken LABELS line in
		// GENERAL layout.
		String[] bad = { "LINE 1 2", "ARRAY 1 2 '' 1 2 'S' 3 x", "GENERAL 1 2 LABELS 'p' 3" };
		String[] msg = { "Data must start with ARRAY or GENERAL", "Error in data file format - ",
			"Error in reading point labels - " };
		for (int i = 0; i < bad.length; i++) {
			try {
				new JCStringDataSource(bad[i]);
				fail(bad[i]);
			} catch (IOException e) {
				// Only the prefix is compared; two of them end in " - ", so the text after it can
				// vary.
				assertTrue(e.getMessage(), e.getMessage().startsWith(msg[i]));
			}
		}
	}

	/** Table edits reach every view of the source; the chart draws the new value; rows and columns added appear; an empty one-column table still gives a data string. */
	@Test
	public void swingTable() {
		// Three rows and two columns; each column becomes a series and each row a point, so the
		// edit at row 1, column 0 is series 0, point 1.
		DefaultTableModel model = new DefaultTableModel(new Object[][] { { 1, 4 }, { 2, 5 }, { 3, 6 } },
			new Object[] { "A", "B" });
		JCChartSwingDataSource ds = new JCChartSwingDataSource(model);
		JCChart chart = new JCChart();
		chart.setSize(400, 300);
		ChartDataView v = chart.getDataView(0);
		v.setDataSource(ds);
		// A second view, on another chart, shares the same source and must see the same edit.
		ChartDataView v2 = view(ds);
		model.setValueAt(9.5, 1, 0);
		assertEquals(9.5, v.getSeries(0).getY(1), 0);
		assertEquals(9.5, v2.getSeries(0).getY(1), 0);
		BufferedImage im = (BufferedImage)chart.snapshot(BufferedImage.TYPE_INT_RGB);
		Rectangle dr = chart.getChartArea().getDrawingArea();
		// The screen point of (1, 9.5) is the chart area's origin plus the drawing area's offset
		// plus each axis's pixel, so the sampled pixel shows whether the edit reached the
		// painting.
		Point p = new Point(chart.getChartArea().getX() + dr.x + v.getXAxis().toPixel(1),
			chart.getChartArea().getY() + dr.y + v.getYAxis().toPixel(9.5));
		// The 0xffffff mask drops the alpha byte so only RGB is compared.
		assertEquals(v.getSeries(0).getStyle().getSymbolColor().getRGB() & 0xffffff, im.getRGB(p.x, p.y) & 0xffffff);

		// The new row adds a fourth point to each series and the new column adds series C, so the
		// view goes from 2 to 3 series and series 1 gains the Y value 8.
		model.addRow(new Object[] { 7, 8 });
		model.addColumn("C", new Object[] { 0, 1, 2, 3 });
		assertEquals(3, v.getNumSeries());
		assertEquals("C", v.getSeries(2).getLabel());
		assertArrayEquals(new double[] { 4, 5, 6, 8 }, y(v, 1), 0);
		assertArrayEquals(new double[] { 0, 1, 2, 3 }, y(v2, 2), 0);

		// A table with no rows and one column must still yield text with an ARRAY header.
		assertTrue(ChartDataSourceUtil.buildDataSourceString(
			new JCChartSwingDataSource(new DefaultTableModel(0, 1))).contains("ARRAY "));
	}
}
