package com.klg.jclass.util.swing;

import static org.junit.Assert.*;

import java.awt.EventQueue;
import java.awt.HeadlessException;

import org.junit.Test;

public class JCMessageHelperTest {

	/** Headless, the dialog cannot open: check it is asked for on the event thread, not here. */
	@Test
	public void showsMessagesOnTheEventThread() throws Exception {
		final Throwable[] failed = new Throwable[1];
		// The handler, set on the event thread, records only exceptions thrown there.
		EventQueue.invokeAndWait(() -> Thread.currentThread().setUncaughtExceptionHandler(
			(t, ex) -> failed[0] = EventQueue.isDispatchThread() ? ex : null));
		JCMessageHelper.showError("Copy", "Disk full");
		assertNull(failed[0]);			// returned before the dialog was built
		// Draining the queue runs the queued dialog creation, which fails when headless.
		EventQueue.invokeAndWait(() -> {});
		assertTrue(failed[0] instanceof HeadlessException);
		// The handler is reset so later tests on the same event thread are not affected.
		EventQueue.invokeAndWait(() -> Thread.currentThread().setUncaughtExceptionHandler(null));
	}
}
