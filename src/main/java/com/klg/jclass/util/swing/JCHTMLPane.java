package com.klg.jclass.util.swing;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

/**
 * A read-only HTML pane that follows the links clicked in it. Each page change fires the "page"
 * property change of JEditorPane, with the new URL as the new value.
 */
public class JCHTMLPane extends JEditorPane implements HyperlinkListener {

    /**
     *  Create an empty HTML pane.
     */
    public JCHTMLPane() {
        setContentType("text/html");
        setEditable(false);
        addHyperlinkListener(this);
    }

    /**
     *  Create an HTML pane showing the given text if it starts with "&lt;html", otherwise the
     *  page named by the string, read as a URL or else as a file name.  A page that cannot be
     *  read is reported on stdout and leaves the pane empty.
     *  @param page     HTML text, a URL or a file name
     */
    public JCHTMLPane(String page) {
        this();
        // page must not be null. Case and leading spaces are ignored, so "  <HTML>" is taken as
        // text.
        if (page.trim().toLowerCase().startsWith("<html")) {
            setText(page);
            return;
        }
        URL url;
        try {
            url = new URL(page);
        } catch (MalformedURLException exc) {
            try {
                // Text that is not a URL is read as a file path, relative to the working
                // directory.
                url = new File(page).toURI().toURL();
            } catch (MalformedURLException exc2) {
                System.out.println("MalformedURLException: " + exc2);
                return;
            }
        }
        // Read errors are printed, not thrown, so the constructor always returns a pane.
        load(url);
    }

    /**
     *  Create an HTML pane showing the page at the given URL.
     *  A page that cannot be read is reported on stdout and leaves the pane empty.
     *  @param page     URL of the page
     */
    public JCHTMLPane(URL page) {
        this();
        load(page);
    }

    private void load(URL url) {
        try {
            setPage(url);
        } catch (IOException exc) {
            System.out.println("IOException: " + exc);
        }
    }

    /**
     *  Shows the page at the given URL.  JEditorPane reads HTML pages in the background and
     *  drops read errors there, so the page is opened here first to throw them to the caller.
     */
    public void setPage(URL page) throws IOException {
        if (page != null) {
            // Opening the stream makes read errors throw here; super.setPage then reads the page
            // again.
            page.openStream().close();
        }
        super.setPage(page);
    }

    /**
     *  Called when a link is clicked in this pane; shows the linked page here.
     *  Subclasses override it to send the link elsewhere.
     *  @param url      the link's URL
     */
    protected void followLink(URL url) {
        // The load runs after the current event is done; in the meantime this pane shows the wait
        // cursor.
        new PageLoader(this, this, url);
    }

    /**
     *  HyperlinkListener: an activated link inside a frame set is handled by the document,
     *  any other one goes to followLink.
     */
    public void hyperlinkUpdate(HyperlinkEvent e) {
        // ENTERED and EXITED events only report the mouse and are ignored.
        if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED) {
            return;
        }
        // A frame link replaces one frame inside the current document, not the whole page.
        if (e instanceof HTMLFrameHyperlinkEvent) {
            ((HTMLDocument)getDocument()).processHTMLFrameHyperlinkEvent((HTMLFrameHyperlinkEvent)e);
        } else if (e.getURL() != null) {
            followLink(e.getURL());
        }
    }
}
