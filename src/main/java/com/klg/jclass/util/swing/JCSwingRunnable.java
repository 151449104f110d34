package com.klg.jclass.util.swing;

import javax.swing.SwingUtilities;

/**
 * A Runnable that runs itself on the event dispatch thread: creating one is enough, so work on
 * Swing components can be started safely from any thread. The object given to the constructor is
 * kept in o for run() to use.
 */
public abstract class JCSwingRunnable implements Runnable {

    /**
     * Set before run() is queued, so run() always sees it.
     */
    protected Object o;

    /**
     * Keeps o and queues run() on the event dispatch thread.
     */
    public JCSwingRunnable(Object o) {
        this.o = o;
        // Called from the event dispatch thread, run() starts only after the current event is
        // done.
        SwingUtilities.invokeLater(this);
    }
}
