package com.klg.jclass.util.swing;

import java.awt.Cursor;
import java.io.IOException;
import java.net.URL;

import javax.swing.SwingUtilities;

/**
 * Loads a page into a JCHTMLPane on the event thread, after the current event is done.
 * The source pane, where the link was clicked, shows a wait cursor until the load has started.
 */
class PageLoader implements Runnable {
    protected JCHTMLPane source;
    protected JCHTMLPane target;
    protected URL url;

    /**
     *  Schedule the load of url into target.
     *  @param source   the pane where the load was asked for
     *  @param target   the pane that shows the page
     *  @param url      the page to show
     */
    PageLoader(JCHTMLPane source, JCHTMLPane target, URL url) {
        this.source = source;
        this.target = target;
        this.url = url;
        // Set before queuing, so the wait cursor shows while the current event finishes.
        source.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        SwingUtilities.invokeLater(this);
    }

    public void run() {
        try {
            // JCHTMLPane.setPage opens the URL first, so a bad link throws here rather than
            // failing in the background.
            target.setPage(url);
        } catch (IOException exc) {
            System.out.println("IOException: " + exc);
        } finally {
            // Restores the cursor whether or not the load throws.
            source.setCursor(Cursor.getDefaultCursor());
        }
    }
}
