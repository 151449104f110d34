package com.klg.jclass.util.swing;

import com.klg.jclass.util.JCDebug;
import com.klg.jclass.util.Version;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.net.URL;
import java.util.Stack;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

/**
 * The JCHelpPane is a simple 2-frame object consisting of a table of contents
 * HTML page and a view page which displays help topics cited in the table of
 * contents.  It has no menus, and is ideal for pages comprised of hyperlinks.
 * The pane can optionally have a 3rd frame along the top, which can be used
 * as a title for the view.  It uses JCHTMLPane to deal with the links and
 * keeps a history list of the pages shown in the view pane.
 *
 */
public class JCHelpPane extends JSplitPane {
    /**
     * Owns the table of contents; its followed links load into viewPane rather than into itself.
     */
    protected JCHTMLPane contentsPane;
    /**
     * Every page change here is watched by pageListener, which records it in the history stack.
     */
    protected JCHTMLPane viewPane;
    /**
     * Null while there is no title frame; setupPanes uses that to choose a two-frame or
     * three-frame layout.
     */
    protected JCHTMLPane titlePane;

    /**
     * Either this pane itself (no title) or a nested split placed under the title (with title).
     */
    protected JSplitPane horizontalPane;
    /**
     * Null unless a title pane exists, in which case it is this pane.
     */
    protected JSplitPane verticalPane = null;

    protected boolean useToolBar = true;
    protected JToolBar toolBarCreated;
    protected JToolBar toolBarButtonsAddedTo;
    protected JToolBar toolBarListenersAddedTo;
    /**
     * Set only once, the first time connectToToolBar runs, so later calls do not add duplicate
     * buttons.
     */
    protected JButton forwardButton;
    protected JButton backButton;
    protected JCAction forwardAction = new ActionForward(this);
    protected JCAction backAction = new ActionBack(this);

    protected PageListener pageListener;

    // for history manipulation
    protected Stack urlStack = new Stack();
    /**
     * Index into urlStack of the page now shown; -1 means the history is empty.
     */
    protected int currentStackPosition = -1;
    /**
     * Count of back/forward loads not yet confirmed by a "page" event. While above zero,
     * PageListener does not record the page as a new visit.
     */
    protected int movingThroughStack = 0;

    /**
     *  Create an empty help pane.
     */
    public JCHelpPane () {
        // The contents pane needs this help pane so its links can be sent to viewPane.
        this.contentsPane = new ContentsPane(this);
        this.viewPane = new JCHTMLPane();
        setupPanes();
    }

    /**
     *  Create a help pane with two panes, which are loaded with the
     *  specified html files.  If an invalid name is entered, an exception
     *  is thrown and a journal/stdout entry is made.
     *  @param contents     the full path name to the contents file
     *  @param view the full path name to the view file
     */
    public JCHelpPane (String contents, String view) {
        this.contentsPane = new ContentsPane(this, contents);
        this.viewPane = new JCHTMLPane(view);
        setupPanes();
    }

    /**
     *  Create a help pane with three panes, which are loaded with the
     *  specified html files.  If an invalid name is entered, an exception
     *  is thrown and a journal/stdout entry is made.
     *  @param contents     the full path name to the contents file
     *  @param view the full path name to the view file
     *  @param title        the full path name to the title file
     */
    public JCHelpPane (String contents, String view, String title) {
        this.contentsPane = new ContentsPane(this, contents);
        this.viewPane = new JCHTMLPane(view);
        if (title != null) {
            this.titlePane = new JCHTMLPane(title);
        }
        setupPanes();
    }

    /**
     *  Create a help pane with two sections, which are loaded with the
     *  specified URL objects.  If a pointer is invalid, an exception
     *  is thrown and a journal/stdout entry is made.
     *  @param contents     the URL of the contents file
     *  @param view the URL of the view file
     */
    public JCHelpPane (URL contents, URL view) {
        this.contentsPane = new ContentsPane(this, contents);
        this.viewPane = new JCHTMLPane(view);
        setupPanes();
    }

    /**
     *  Create a help pane with three sections, which are loaded with the
     *  specified URL files.  If a pointer is invalid, an exception
     *  is thrown and a journal/stdout entry is made.
     *  @param contents     the URL of the contents file
     *  @param view the URL of the view file
     *  @param title        the URL of the title file
     */
    public JCHelpPane (URL contents, URL view, URL title) {
        this.contentsPane = new ContentsPane(this, contents);
        this.viewPane = new JCHTMLPane(view);
        if (title != null) {
            this.titlePane = new JCHTMLPane(title);
        }
        setupPanes();
    }

    /**
     *  When the addNotify is received, check to see if the appropriate
     *  tool bar should be connected to this help pane.
     */
    public void addNotify() {
        // The toolbar is looked up among the ancestors, so this runs only once the pane is in a
        // displayable hierarchy.
        super.addNotify();
        if (useToolBar) {
            connectToToolBar();
        }
    }

    /**
     *  Go back a page in the history list.
     *  Principal call from ActionBack.
     */
    protected void back() {
        // Acts only when enableButtons allows it, which keeps currentStackPosition at 1 or more
        // before it is decremented.
        if (!backAction.isEnabled()) {
            return;
        }
        // Marks this load as history navigation, so the page event it causes does not cut off the
        // forward history.
        movingThroughStack++;
        currentStackPosition--;
        // Buttons are updated before the load so repeated clicks see the new position at once.
        enableButtons();
        setViewPage((URL)urlStack.elementAt(currentStackPosition));
    }

    /**
     *  Cached class object for javax.swing.RootPaneContainer.
     */
    static Class rootPaneContainerClass;

    /**
     *  Load the class with the given name.
     */
    static Class loadClass(String className) {
        try {
            // Turns a missing class into an Error, so callers do not have to handle a checked
            // exception.
            return(Class.forName(className));
        } catch (ClassNotFoundException exc) {
            throw new NoClassDefFoundError(exc.getMessage());
        }
    }

    /**
     *  Find a JToolBar in the content pane of the enclosing root pane
     *  container (creating one if none is there) and add the back and
     *  forward buttons to it.
     */
    protected void connectToToolBar() {
        // find the enclosing RootPaneContainer (e.g. a frame or internal frame),
        // then we get the contentPane of that object.
        RootPaneContainer container = (RootPaneContainer)SwingUtilities.getAncestorOfClass(
          (rootPaneContainerClass != null ? rootPaneContainerClass : (rootPaneContainerClass = loadClass("javax.swing.RootPaneContainer"))), this);

        // Not yet inside a frame or internal frame: no toolbar is attached. addNotify tries again
        // later.
        if (container == null) {
            return;
        }

        Container windowComp = (JComponent)container.getContentPane();

        // now we have a window component - find a toolbar if it's there
        JToolBar bar = null;
        Component comp;
        // The first JToolBar already in the content pane is reused, so the help buttons share the
        // host's toolbar.
        Component components[] = windowComp.getComponents();
        for(int i = 0; i < components.length; i++) {
            comp = components[i];
            if (comp instanceof JToolBar) {
                bar = (JToolBar)comp;
                // Remembered so setUseToolBar(false) can take the buttons out of the host's bar.
                if (bar != toolBarCreated) {
                    toolBarButtonsAddedTo = bar;
                }
                break;
            }
        }
        if (bar == null) {
            // Remembered in toolBarCreated so setUseToolBar(false) can take out the whole bar
            // later.
            bar = toolBarCreated = new JToolBar();
            windowComp.add(bar, BorderLayout.NORTH);
            // A component added to a visible container needs a new layout pass before it appears.
            windowComp.invalidate();
            windowComp.validate();
        }

        // add the buttons that we need
        if (backButton == null) {
            backButton = (JButton)bar.add(backAction);
        }

        if (forwardButton == null) {
            forwardButton = (JButton)bar.add(forwardAction);
        }
    }

    /**
     *  Enable the buttons appropriate to the situation.
     */
    protected void enableButtons() {
        // At position 0 or -1 there is no earlier page. With an empty stack, size() - 1 equals -1,
        // so forward is disabled as well.
        if (currentStackPosition < 1) {
            backAction.setEnabled(false);
        } else {
            backAction.setEnabled(true);
        }
        // Forward is allowed only while entries above the current position remain, after one or
        // more back steps.
        if (currentStackPosition == urlStack.size() - 1) {
            forwardAction.setEnabled(false);
        } else {
            forwardAction.setEnabled(true);
        }
    }

    /**
     *  Go forward a page in the history list.
     */
    protected void forward() {
        if (!forwardAction.isEnabled()) {
            return;
        }
        // Same handshake as back(): PageListener uses this count to skip recording the load.
        movingThroughStack++;
        currentStackPosition++;
        enableButtons();
        setViewPage((URL)urlStack.elementAt(currentStackPosition));
    }

    /**
     *  Returns the version string.
     */
    public String getAbout() {
        return Version.getVersionString();
    }

    /**
     *  Get the URL for the contents page.
     */
    public URL getContentsPage() {
        return contentsPane.getPage();
    }

    /**
     *  Get the contents panel.
     */
    public JCHTMLPane getContentsPane() {
        return contentsPane;
    }

    /**
     *  Get the horizontal JSplitPane.
     */
    public JSplitPane getHorizontalPane() {
        return horizontalPane;
    }

    /**
     *  Get the URL for the title page.
     */
    public URL getTitlePage() {
        if (titlePane != null) {
            return titlePane.getPage();
        } else {
            return null;
        }
    }

    /**
     *  Get the vertical JSplitPane - returns null if the Pane has not
     *  been created yet (i.e. no title page yet).
     */
    public JSplitPane getVerticalPane() {
        return verticalPane;
    }

    /**
     *  Get the URL for the view page.
     */
    public URL getViewPage() {
        return viewPane.getPage();
    }

    /**
     *  Get the view panel.
     */
    public JCHTMLPane getViewPane() {
        return viewPane;
    }

    /**
     *  Is this help pane in using the tool bar or not?
     *  @returns true if we are, false otherwise
     */
    public boolean isUseToolBar() {
        return useToolBar;
    }

    /**
     * Reset the help stack.  Clears the stack and disables the back
     * and forward buttons.
     */
    public void resetHelpStack() {
        // A new Stack replaces the old one; position -1 marks it empty, and the pending navigation
        // count is cleared.
        urlStack = new Stack();
        currentStackPosition = -1;
        movingThroughStack = 0;
        backAction.setEnabled(false);
        forwardAction.setEnabled(false);
    }

    /**
     *  Does nothing.
     */
    public void setAbout(String s) {
    }

    /**
     *  Set the contents page.  If an invalid name is entered, an exception
     *  is thrown and a journal/stdout entry is made.
     *  @param url          URL to the contents page
     */
    public void setContentsPage(URL url) {
        try {
            contentsPane.setPage(url);
        }
        catch(IOException exc) {
            System.out.println("IOException: " + exc);
        }
    }

    /**
     *  Set the title page.  If an invalid name is entered, an exception
     *  is thrown and a journal/stdout entry is made.
     *  If the titlePage previously had not been set, the splitPane
     *  will be turned into a vertical split pane.
     *  @param url          URL to the title page
     */
    public void setTitlePage(URL url) {
        // With an existing title pane, only its page changes and the layout is kept as it is.
        if ((url != null) && (titlePane != null)) {
            try {
                titlePane.setPage(url);
            }
            catch(IOException exc) {
                System.out.println("IOException: " + exc);
            }
            return;
        }

        // A null URL removes the title frame, and setupPanes returns the layout to a single
        // horizontal split.
        if (url == null) {
            titlePane = null;
        } else {
            if (titlePane == null) {
                titlePane = new JCHTMLPane(url);
            }
        }

        // Rebuilds the split structure whenever the title frame appears or disappears.
        setupPanes();
    }

    /**
     *  Is this help pane going to use a tool bar or not?
     *  @param flag true if we should, false otherwise
     */
    public void setUseToolBar(boolean flag) {
        // Repeating the current setting does nothing, so buttons are never removed or added twice.
        if (flag == useToolBar) {
            return;
        }
        if (flag == false) {
            if (toolBarButtonsAddedTo != null) {
                toolBarButtonsAddedTo.remove(backButton);
                toolBarButtonsAddedTo.remove(forwardButton);
                backButton = forwardButton = null;
                toolBarButtonsAddedTo = null;
            } else if (toolBarListenersAddedTo != null) {
                backButton.removeActionListener(backAction);
                forwardButton.removeActionListener(forwardAction);
                backButton = forwardButton = null;
                toolBarListenersAddedTo = null;
            } else if (toolBarCreated != null) {
                // Takes away the whole toolbar this pane created, buttons included.
                toolBarCreated.getParent().remove(toolBarCreated);
                backButton = forwardButton = null;
                toolBarCreated = null;
            } // else isShowing may be false
        } else if (isDisplayable()) {
            connectToToolBar();
        }
        useToolBar = flag;
    }

    /**
     *  Set the view page.  If an invalid name is entered, an exception
     *  is thrown and a journal/stdout entry is made.
     *  This is normally invoked when the JCHTMLPane receives a hyperlink
     *  event from the contents panel.
     *  @param url          URL to the view page
     */
    public void setViewPage(URL url) {
        try { 
            viewPane.setPage(url);
        }
        catch(IOException exc) {
            System.out.println("IOException: " + exc);
        }
    }

    /**
     *  Create the JSplitPane portion of the pane with the appropriate
     *  layout.
     */
    protected void setupPanes() {
        // Removes the old children first, because this split is rebuilt in place when the title
        // frame changes.
        if (getComponentCount() != 0) {
            setTopComponent(null);
            setBottomComponent(null);
        }
        // Attached once only. A second listener would record every page twice.
        if (pageListener == null) {
            pageListener = new PageListener();
            viewPane.addPropertyChangeListener(pageListener);
        }
        // if we have no titlePane, then we use this for the
        // horizontal pane (i.e. we only need two JSplitPanes,
        // one for the title area and one for the main area)
        if(titlePane != null) {
            // With a title, this pane becomes the outer top/bottom split and a separate inner
            // split holds contents and view.
            verticalPane = this;
            verticalPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
            JScrollPane tscroll = new JScrollPane();
            tscroll.setViewportView(titlePane);
            // The title frame never shows a vertical scrollbar, since it sits in a fixed strip.
            tscroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
            verticalPane.setTopComponent(tscroll);
            // An inner split is needed when this pane was the horizontal one before, or none
            // exists; an old inner split is emptied and reused.
            if ((horizontalPane == this) || (horizontalPane == null)) {
                horizontalPane = new JSplitPane();
            } else if (horizontalPane.getComponentCount() != 0) {
                horizontalPane.setLeftComponent(null);
                horizontalPane.setRightComponent(null);
            }
            verticalPane.setBottomComponent(horizontalPane);
            // Gives the title strip 60 pixels; the contents column below gets 200.
            verticalPane.setDividerLocation(60);
        } else {
            verticalPane = null;
            horizontalPane = this;
            horizontalPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
        }

        // lay out the main panel
        JScrollPane cscroll = new JScrollPane();
        cscroll.setViewportView(contentsPane);
        horizontalPane.setLeftComponent(cscroll);

        JScrollPane vscroll = new JScrollPane();
        vscroll.setViewportView(viewPane);
        horizontalPane.setRightComponent(vscroll);
        horizontalPane.setDividerLocation(200);
    }

    //
    //  Helper classes and Listeners
    //

    /**
     *  Store push states as we move forward.  This is automatically invoked
     *  when the viewPane property changes.
     */
    class PageListener implements PropertyChangeListener {
        public void propertyChange(PropertyChangeEvent event) {
            if (event.getPropertyName().equals("page")) {
                // An ordinary visit, for example a followed link. With stack [A,B,C] at position 1
                // (after one back step), a visit to D pops C and pushes D, giving [A,B,D] at
                // position 2.
                if (movingThroughStack == 0) {
                    for(int i = (urlStack.size() - 1); i > currentStackPosition; i--) {
                        urlStack.pop();
                    }
                    urlStack.push(event.getNewValue());
                    // The new page is always the top entry, so forward is disabled by
                    // enableButtons.
                    currentStackPosition = urlStack.size() - 1;
                }
                enableButtons();
                // A back/forward load is acknowledged here, which returns the count toward 0 so
                // later page changes are recorded again.
                if (movingThroughStack != 0) {
                    movingThroughStack--;
                }
            }
        }
    }

    /**
     *  Contents pane whose followed links are loaded into the view pane
     *  rather than into the contents pane itself.
     */
    static class ContentsPane extends JCHTMLPane {
        private final JCHelpPane helper;

        public ContentsPane(JCHelpPane pane) {
            this.helper = pane;
        }

        public ContentsPane(JCHelpPane pane, String page) {
            super(page);
            this.helper = pane;
        }

        public ContentsPane(JCHelpPane pane, URL page) {
            super(page);
            this.helper = pane;
        }

        /**
         * Overridden so a clicked contents entry loads into the view pane; the table of contents
         * stays in place.
         */
        protected void followLink(URL url) {
            JCDebug.println("htmlpane", "followLink");
            new PageLoader(this, helper.viewPane, url);
        }
    }

    static class ActionForward extends JCAction {
        private final JCHelpPane helper;

        ActionForward(JCHelpPane pane) {
            super("forward");
            this.helper = pane;
            // Both history actions start disabled because the history is empty at first.
            setEnabled(false);
        }
        public void actionPerformed(ActionEvent evt) {
            helper.forward();
        }
    }

    static class ActionBack extends JCAction {
        private final JCHelpPane helper;

        ActionBack(JCHelpPane pane) {
            super("back");
            this.helper = pane;
            setEnabled(false);
        }
        public void actionPerformed(ActionEvent evt) {
            helper.back();
        }
    }

}
