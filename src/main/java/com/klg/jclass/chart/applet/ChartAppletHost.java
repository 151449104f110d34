package com.klg.jclass.chart.applet;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFrame;

/**
 * Stand-in for an applet viewer, which this JDK no longer has. It reads the parameters of the
 * applet tag of an HTML page, gives them to a <code>JCChartApplet</code> through an
 * <code>AppletStub</code> and <code>AppletContext</code>, calls init and start, and shows the
 * applet in a window. Parameter names are matched ignoring case, as applet viewers do.
 *
 * <pre>
 *      java -cp target/classes com.klg.jclass.chart.applet.ChartAppletHost examples/chart-applet.html
 * </pre>
 */
@SuppressWarnings("removal")
public class ChartAppletHost implements AppletStub, AppletContext {

	protected Map<String, String> params = new Hashtable<String, String>();
	protected URL documentBase;
	protected Applet applet;
	protected boolean active = false;
	protected int width = 400;
	protected int height = 300;

	/**
	 * Non-greedy with DOTALL: only the first APPLET element, with a body that may span lines.
	 * Group 1 holds the attributes and group 2 the body.
	 */
	private static final Pattern appletTag = Pattern.compile("<APPLET\\b([^>]*)>(.*?)</APPLET>",
		Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

	/**
	 * Reads the first applet tag of the page: its parameters and its width and height.
	 */
	public ChartAppletHost(String page) throws MalformedURLException {
		// A file URL of the page, made absolute against the working directory.
		documentBase = new File(page).toURI().toURL();
		Matcher m = appletTag.matcher(JCFileAccessor.loadFile(page));
		// With no applet tag the size stays 400x300 and there are no parameters.
		if (m.find()) {
			width = attribute(m.group(1), "WIDTH", width);
			height = attribute(m.group(1), "HEIGHT", height);
			Map<String, String> found = JCBaseAccessor.findProperties(m.group(2));
			for (Iterator<String> it = found.keySet().iterator(); it.hasNext(); ) {
				String name = it.next();
				// Stored lower-cased; getParameter lower-cases the name it is asked for, so case
				// never matters.
				params.put(name.toLowerCase(), found.get(name));
			}
		}
	}

	private static int attribute(String attrs, String name, int def) {
		// Reads the leading digits, with or without a quote: "50%" reads as 50.
		Matcher m = Pattern.compile(name + "\\s*=\\s*\"?(\\d+)", Pattern.CASE_INSENSITIVE).matcher(attrs);
		return m.find() ? Integer.parseInt(m.group(1)) : def;
	}

	/**
	 * Gives the applet this stub and calls its init and start.
	 */
	public void start(Applet applet) {
		this.applet = applet;
		applet.setStub(this);
		applet.init();
		// Active between init and start, as start expects.
		active = true;
		applet.start();
	}

	public static void main(String[] args) throws MalformedURLException {
		// The default page is looked up in the working directory.
		ChartAppletHost host = new ChartAppletHost(args.length > 0 ? args[0] : "chart-applet.html");
		JCChartApplet applet = new JCChartApplet();
		host.start(applet);
		JFrame frame = new JFrame("Chart applet");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().add(applet);
		frame.setSize(host.width, host.height);
		frame.setVisible(true);
	}

	// AppletStub

	public boolean isActive() { return active; }
	public URL getDocumentBase() { return documentBase; }
	/**
	 * The code base is the page's own location.
	 */
	public URL getCodeBase() { return documentBase; }
	public String getParameter(String name) { return params.get(name.toLowerCase()); }
	public AppletContext getAppletContext() { return this; }
	/**
	 * Resize requests from the applet are ignored.
	 */
	public void appletResize(int width, int height) { }

	// AppletContext

	public AudioClip getAudioClip(URL url) { return null; }
	/**
	 * Images load through the AWT toolkit; the other context calls do nothing or return null.
	 */
	public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
	public Applet getApplet(String name) { return null; }
	/**
	 * This host holds only the one applet.
	 */
	public Enumeration<Applet> getApplets() { return Collections.enumeration(Collections.singletonList(applet)); }
	public void showDocument(URL url) { }
	public void showDocument(URL url, String target) { }
	/**
	 * Status text goes to standard output.
	 */
	public void showStatus(String status) { System.out.println(status); }
	public void setStream(String key, InputStream stream) { }
	public InputStream getStream(String key) { return null; }
	public Iterator<String> getStreamKeys() { return Collections.<String>emptyIterator(); }
}
