/*
 * Drives a JCHelpPane through links and back and forward steps and checks its history. Pages load
 * asynchronously, so each step runs through go, which watches the count of "page" property events
 * from the view pane and waits for it to rise before flushing the event queue.
 */
package com.klg.jclass.util.swing;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.net.URL;

import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JCHelpPaneTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Raised by the "page" listener added in followsLinksAndHistory; go compares it before and
	 * after a step.
	 */
	private int pages;

	private URL page(String name, String body) throws Exception {
		File f = tmp.newFile(name);
		FileWriter w = new FileWriter(f);
		w.write("<html><body>" + body + "</body></html>");
		w.close();
		return f.toURI().toURL();
	}

	/** Runs step and waits for the view's next "page" event. */
	private void go(Runnable step) throws Exception {
		int n = pages;
		step.run();
		// Polls up to 250 times at 20 ms, about five seconds; the empty invokeAndWait then lets
		// Swing work queued by the load finish first.
		for (int i = 0; i < 250 && pages == n; i++)
			Thread.sleep(20);
		SwingUtilities.invokeAndWait(() -> {});
		assertTrue("no page shown", pages > n);
	}

	private void link(JCHelpPane hp, URL url) throws Exception {
		// An ACTIVATED hyperlink event on the contents pane, as a click on a link there would
		// send.
		go(() -> hp.getContentsPane().fireHyperlinkUpdate(
			new HyperlinkEvent(hp.getContentsPane(), HyperlinkEvent.EventType.ACTIVATED, url)));
	}

	private static void at(JCHelpPane hp, URL url, boolean back, boolean forward) {
		assertEquals(url, hp.getViewPage());
		assertEquals(back, hp.backAction.isEnabled());
		assertEquals(forward, hp.forwardAction.isEnabled());
	}

	@Test
	public void followsLinksAndHistory() throws Exception {
		URL a = page("a.html", "Page a"), b = page("b.html", "Page b"), c = page("c.html", "Page c");
		JCHelpPane hp = new JCHelpPane(page("toc.html", "<a href=\"b.html\">B</a>"), a);
		// Waits until urlStack holds the first page before the listener is added.
		for (int i = 0; i < 250 && hp.urlStack.size() == 0; i++)
			Thread.sleep(20);
		hp.getViewPane().addPropertyChangeListener("page", e -> pages++);
		at(hp, a, false, false);
		assertTrue(hp.getViewPane().getText().contains("Page a"));

		link(hp, b);
		link(hp, c);
		at(hp, c, true, false);
		assertTrue(hp.getViewPane().getText().contains("Page c"));
		go(() -> hp.backAction.actionPerformed(null));
		go(() -> hp.backAction.actionPerformed(null));
		at(hp, a, false, true);
		hp.back();				// at the start: ignored
		go(() -> hp.forwardAction.actionPerformed(null));
		at(hp, b, true, true);
		link(hp, a);				// a new visit drops the forward history
		at(hp, a, true, false);
		// The stack now holds a, b, a: c was forward history and was dropped by the new visit.
		assertEquals(3, hp.urlStack.size());

		hp.setViewPage(new URL(a, "missing.html"));	// fails to load: not recorded
		// No page event follows a failed load, so go cannot wait for one; a short sleep and a
		// queue flush let the attempt finish.
		Thread.sleep(100);
		SwingUtilities.invokeAndWait(() -> {});
		assertEquals(3, hp.urlStack.size());
	}
}
