/*
 * Feeds progress events to the listener JCProgressHelper creates and checks the state it keeps:
 * messages, maximum, value, completion and cancelling. The first test ends the task before the
 * popup delay, so no dialog is made; the second puts a ProgressPane in place by hand and cancels
 * through it.
 */
package com.klg.jclass.util.swing;

import static org.junit.Assert.*;

import com.klg.jclass.util.progress.JCProgressCancelledEvent;
import com.klg.jclass.util.progress.JCProgressCancelledListener;
import com.klg.jclass.util.progress.JCProgressEvent;
import com.klg.jclass.util.progress.JCProgressListener;

import org.junit.Test;

public class JCProgressHelperTest {

	private static JCProgressEvent unit(String name, int i) {
		// Every event has the same task name, static message and maximum of 3; only the unit name
		// and the current value change.
		return new JCProgressEvent("task", "Copying", name, i, 3);
	}

	@Test
	public void reportsAShortTaskWithoutDialog() throws Exception {
		JCProgressHelper h = new JCProgressHelper(null);
		h.setTimeToPopup(50);
		JCProgressListener l = h.createProgressListener();
		l.processingBegin(unit(null, 0));
		// processingBegin takes the static message and the maximum from the event; each
		// processingUnit then sets the value and the dynamic message.
		assertEquals("Copying", h.staticMessage);
		assertEquals(3, h.max);
		l.processingUnit(unit("a.txt", 1));
		assertEquals("a.txt", h.dynamicMessage);
		l.processingUnit(unit(null, 2));	// no unit name: shown as empty text
		assertEquals("", h.dynamicMessage);
		JCProgressEvent last = unit("c.txt", 3);
		l.processingUnit(last);
		assertFalse(last.isAbort());
		assertEquals(3, h.value);
		l.processingEnd(unit(null, 3));
		Thread.sleep(200);			// past the popup time: done, so no dialog
		assertTrue(h.progressComplete);
		assertNull(h.optionPane);
	}

	@Test
	public void cancelReachesListenersAndAborts() {
		JCProgressHelper h = new JCProgressHelper(null, "Copying", 0, 3);
		final int[] calls = new int[2];
		JCProgressCancelledListener one = e -> calls[0]++, two = e -> calls[1]++;
		h.addProgressCancelledListener(one);
		h.addProgressCancelledListener(two);
		// Only one remains registered, so the cancel must be counted once for one and never for
		// two.
		h.removeProgressCancelledListener(two);
		JCProgressListener l = h.createProgressListener();
		// as popupDialog leaves it (headless, no dialog); pressing Cancel sets the pane's value
		h.popupInitiated = true;
		h.optionPane = new JCProgressHelper.ProgressPane(h, "Copying", "Cancel");
		JCProgressEvent e = unit("a.txt", 1);
		l.processingUnit(e);
		assertFalse(e.isAbort());
		// Cancelling takes two steps here: the pane's value becomes "Cancel", then the event goes
		// to the listeners; the next processingUnit marks its event aborted.
		h.optionPane.setValue("Cancel");
		h.fireUserCancelledProgressEvent(new JCProgressCancelledEvent(h.optionPane));
		e = unit("b.txt", 2);
		l.processingUnit(e);
		assertTrue(e.isAbort());
		assertArrayEquals(new int[] {1, 0}, calls);
	}
}
