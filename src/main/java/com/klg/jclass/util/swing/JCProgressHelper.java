package com.klg.jclass.util.swing;

import com.klg.jclass.util.JCDebug;
import com.klg.jclass.util.JCListenerList;
import com.klg.jclass.util.progress.JCProgressCancelledEvent;
import com.klg.jclass.util.progress.JCProgressCancelledListener;
import com.klg.jclass.util.progress.JCProgressEvent;
import com.klg.jclass.util.progress.JCProgressListener;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicOptionPaneUI;

/**
 * JCProgressHelper is a class which makes it easy to show progress
 * in a dialog box.  It updates progress safely (from non AWT threads)
 * so your AWT thread does not lock up when a dialog is posted.
 *
 * The process will only be reported (i.e. dialog popped-up) if
 * the processing time exceeds the timeToDecideToPopup value.  The
 * dialog will only popup if that process takes longer than the
 * timeToPopup value.  The processName will automatically be set
 * to the staticMessage label.
 *
 * The JCProgressListener is the class which works with any class
 * which implements JCProgessable.  The invocation is virtually
 * identical to the JCProgssBox version of JCProgressListener.  For an
 * example usage, look at JCProgressBox documentation.
 *
 */
public class JCProgressHelper {
    // values we want to keep around
    protected Component parent;
    protected String staticMessage;
    /**
     * A single space instead of an empty string, so the label keeps its line height before any
     * text arrives.
     */
    protected String dynamicMessage = " ";
    protected String dialogTitle = "Progress...";
    protected String cancelString = "Cancel";

    // values we update
    protected JProgressBar progressbar;
    protected JDialog dialog;
    protected String staticMessageLabel;
    protected JOptionPane optionPane;
    protected JLabel dynamicMessageLabel;

    // a lot of settings
    protected boolean isModal;
    protected boolean isDismissable;
    protected boolean showDynamicMessage;

    // some progress values
    protected int max;
    protected int min;
    protected int value;

    // need to know values for decision making
    protected long decideTime = 500;
    /**
     * Used both as the delay before the background thread forces the dialog up and as the
     * estimated run time above which updateProgress pops it up early.
     */
    protected long popupTime = 2000;
    protected long startTime;

    // if we have already initiated a pop-up
    protected boolean popupInitiated = false;

    // if we are finished
    protected boolean progressComplete = false;

    // while true, startProgress() does not complete an unfinished
    // previous progress
    protected boolean firstPass = true;


    /**
     * Create a JCProgressHelper with all modes set
     * to their default values.
     * @param parent an AWT Component which is top of the dialog.
     */
    public JCProgressHelper(Component parent) {
                // Sets both min and max to 0, so no range is known until one is given.
                this(parent, null, 0, 0, true, false, false);
    }

    public JCProgressHelper(Component parent, String staticMessage,
              int min, int max) {
                this(parent, staticMessage, min, max, true, false, false);
    }

    /**
     * Create a JCProgressHelper with with the following modes
     * set to user values.
     *
     * @param parent an AWT Component which is top of the dialog.
     * @param staticMessage the message posted in the dialog (e.g. "Copying files...")
     * @param min the progress minimum
     * @param max the progress maximum
     * @param showDynamicMessage a flag to show the updating progress text
     * @param isModal a flag indicating if the dialog should be modal
     * @param isDismissable a flag indicating that a "Cancel" button will be shown
     */
    public JCProgressHelper(Component parent, String staticMessage,
              int min, int max, boolean showDynamicMessage,
              boolean isModal, boolean isDismissable) {
        this.parent = parent;
        this.staticMessage = staticMessage;
        this.max = max;
        this.min = min;
        this.value = min;

        this.showDynamicMessage = showDynamicMessage;
        this.isModal = isModal;
        this.isDismissable = isDismissable;
    }

    protected JCListenerList progressCancelledListeners = null;

    /**
     * Add a JCProgressCancelledListener
     */
    public void addProgressCancelledListener(JCProgressCancelledListener listener) {
        progressCancelledListeners = JCListenerList.add(progressCancelledListeners,
                                          listener);
    }

    /**
     * Explicitly end the progress.
     * This will also dismiss the dialog if it has been posted.
     */
    public void completeProgress() {
        // Flags are set on the calling thread at once, so a popup already queued on the event
        // thread sees progressComplete and stops.
        progressComplete = true;
        popupInitiated = false;
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (dialog != null) {
                    // Hiding closes the dialog that createDialog built without a property change
                    // on the pane, which would count as a cancel; the references are then dropped
                    // so later updates do nothing.
                    dialog.setVisible(false);
                    dialog = null;
                    progressbar = null;
                    dynamicMessageLabel = null;
                }
            }
        });
    }

    /**
     * Create a JCProgressListener for usage in a JCProgressable class.
     */
    public JCProgressListener createProgressListener() {
        return(new ProgressListener());
    }

    /*
     * Fire off JCProgressCancelledEvents to those listening
     */
    protected void fireUserCancelledProgressEvent(JCProgressCancelledEvent pce) {
        Enumeration e = JCListenerList.elements(progressCancelledListeners);

        while (e.hasMoreElements()) {
            ((JCProgressCancelledListener)e.nextElement()).userCancelledProgress(pce);
        }
    }

    /**
     * Return the String used for the "Cancel" button.
     * @return the cancel String
     */
    public String getCancelString() {
        return(cancelString);
    }

    /**
     * Return the String used for the dialog's title.
     * @return the dialog's title
     */
    public String getDialogTitle() {
        return(dialogTitle);
    }

    /**
     * Determine if the user has chosen to cancel a process.
     * @returns true if the user is not cancelling.  false is returned
     * if the user has cancelled the process.
     */
    public boolean isOkayToContinue() {
        // With no dialog built yet, there is no cancel button to press, so work goes on.
        if (optionPane == null) {
            return(true);
        }
        // The value stays uninitialized until the user presses a button; any selected value counts
        // as a cancel.
        return(optionPane.getValue() == JOptionPane.UNINITIALIZED_VALUE);
    }

    /**
     * Pop up the progress dialog.
     */
    protected void popupDialog() {
        // Set even when progress is already complete, so neither the timer thread nor
        // updateProgress tries again.
        popupInitiated = true;

        if (progressComplete) {
            return;
        }

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // Locks the helper while the dialog is built, so the fields it reads stay
                // consistent.
                synchronized(JCProgressHelper.this) {
                    // if the progress completed while we went through the invokeLater,
                    // simply drop off
                    if (progressComplete) {
                        return;
                    }

                    // we have at least one object.  make sure the values
                    // are there that we need
                    int numObjects = 1;
                    // A max of -1 means no known range: the dialog shows text only, without a bar.
                    if (max != -1) {
                        progressbar = new JProgressBar();
                        progressbar.setMaximum(max);
                        progressbar.setMinimum(min);
                        progressbar.setValue(min);
                        numObjects++;
                    }
                    if (showDynamicMessage) {
                        dynamicMessageLabel = new JLabel(" ");
                        numObjects++;
                    }
                    int index = 0;
                    Object obj[] = new Object[numObjects];
                    // The static message always comes first, then the optional dynamic label, then
                    // the optional bar.
                    obj[index++] = staticMessage;
                    if (dynamicMessageLabel != null) {
                        obj[index++] = dynamicMessageLabel;
                    }
                    if (progressbar != null) {
                        obj[index++] = progressbar;
                    }
        
                    // initialize the dialog
                    optionPane = new ProgressPane(JCProgressHelper.this, obj, cancelString);
                    dialog = optionPane.createDialog(parent, dialogTitle);
                    // With isModal, show() blocks the event thread until the dialog closes, so the
                    // dialog must be closed through optionPane.
                    dialog.setModal(isModal);

                    // when we press okay/cancel, we need to know about it
                    optionPane.addPropertyChangeListener(new PropertyChangeListener() {
                        // the accuracy of this method depends on the first
                        // property change (rightfully) representing that
                        // the user has pressed either okay or cancel
                        boolean once = true;
                        public void propertyChange(PropertyChangeEvent e) {
                            if (once == true) {
                                fireUserCancelledProgressEvent(
                                 new JCProgressCancelledEvent(e.getSource()));
                            }
                            once = false;
                        }
                    });

                    // display the dialog
                    dialog.show();
                }
            }
        });
    }

    /**
     * Remove a JCProgressCancelledListener
     */
    public void removeProgressCancelledListener(JCProgressCancelledListener listener) {
        progressCancelledListeners = JCListenerList.remove(progressCancelledListeners,
                                                       listener);
    }

    /**
     * Set the String used for the "Cancel" button.
     * This method should be called before startProgress()
     * for the new String to take effect.
     * @param String to be used for "Cancel"
     */
    public void setCancelString(String cancelString) {
        this.cancelString = cancelString;
    }

    /**
     * Set the String used for the dialog's title.
     * This method should be called before startProgress()
     * for the new String to take effect.
     * @param String to be used for the dialog's title.
     */
    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    /**
     * Set the String of the dynamic label of the dialog.
     * This String will be updated in the dialog as created
     * by startProgress().
     * @param the new dynamic message
     */
    public void setDynamicMessage(final String dynamicMessage) {
        // Comparing references skips repeated updates with the same string object.
        if (this.dynamicMessage == dynamicMessage) {
            return;
        }
        // Null becomes the empty string, so the label never receives null.
        if (dynamicMessage == null) {
            this.dynamicMessage = "";
        } else {
            this.dynamicMessage = dynamicMessage;
        }
        // No dialog label yet: the text is stored and nothing is queued.
        if (dynamicMessageLabel == null) {
            return;
        }

        // update the dynamic label on the event dispatch thread
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (dynamicMessageLabel != null) {
                    // Reads the field when the runnable runs, so the newest text wins if several
                    // updates are queued.
                    dynamicMessageLabel.setText(JCProgressHelper.this.dynamicMessage);
                }
            }
        });
    }

    /**
     * Set the maximum value of the progress bar.
     * This method can be called before or after startProgress().
     * @param the maximum value of the progress bar
     */
    public void setMaximum(final int max) {
        this.max = max;
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (progressbar != null) {
                    // Reads the field when the runnable runs, so only the latest maximum is
                    // applied to the bar.
                    progressbar.setMaximum(JCProgressHelper.this.max);
                }
            }
        });
    }

    /**
     * Set the minimum value of the progress bar.
     * This method can be called before or after startProgress().
     * @param the minimum value of the progress bar
     */
    public void setMinimum(final int min) {
        this.min = min;
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (progressbar != null) {
                    progressbar.setMinimum(JCProgressHelper.this.min);
                }
            }
        });
    }

    /**
     * Set the range of the progress bar.
     * This method can be called before or after startProgress().
     * @param the miniumum value of the progress bar
     * @param the maximum value of the progress bar
     */
    public void setRange(final int min, final int max) {
        this.min = min;
        this.max = max;
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // Minimum and maximum are set in one runnable, so the bar never shows a mix of an
                // old and a new bound.
                if (progressbar != null) {
                    progressbar.setMinimum(JCProgressHelper.this.min);
                    progressbar.setMaximum(JCProgressHelper.this.max);
                }
            }
        });
    }

    /**
     * Set the static message in the dialog box.
     * This String is the label which would commonly say
     * something like "Copying files..." with the
     * description of the dialog box.
     * @param the String to be placed in the dialog box.
     */
    public void setStaticMessage(String staticMessage) {
        this.staticMessage = staticMessage;
    }

    /**
     * Set time value, in milliseconds, the JCProgressHelper uses to
     * decide if it should report that a batch process has taken
     * a long time.
     * @param time in milliseconds
     */
    public void setTimeToDecideToPopup(long milliseconds) {
        decideTime = milliseconds;
    }

    /**
     * Set the amount of "grace" time, in milliseconds, after an operation
     * has begun to processes to wait BEFORE popping up the dialog box.
     * @param time in milliseconds
     */
    public void setTimeToPopup(long milliseconds) {
        popupTime = milliseconds;
    }

    /**
     * Start the progress.  Depending on when updateProgess(int)
     * is called (see decideTime), the progress may be updated.  If
     * the progress bar is displayed, it will be defaulted to its
     * min value.  This method must be called before calling updateProgress(int)
     */
    public void startProgress() {
        // A run still in progress is ended first, which closes its dialog before the new run
        // starts.
        if ((progressComplete == false) && (firstPass == false)) {
            completeProgress();
        }
        firstPass = false;
        progressComplete = false;
        popupInitiated = false;
        // Start point for the elapsed time that updateProgress measures against decideTime.
        startTime = System.currentTimeMillis();

        Runnable r = new Runnable() {
            public void run() {
                boolean interrupted = false;
                // Zero or a negative value skips the wait, and the dialog is popped up at once
                // unless progress has already finished.
                if (popupTime > 0) {
                    try {
                        Thread.sleep(popupTime);
                    } catch (InterruptedException e) {
                        interrupted = true;
                    }
                }
                // The timer thread pops the dialog only if updateProgress has not already done so
                // and the work is still running.
                if ((interrupted == false) && (popupInitiated == false)
                  && (progressComplete == false)) {
                    popupDialog();
                }
            }
        };
        new Thread(r).start();
    }

    /**
     * Update progress.
     * We need to use this method properly in order to prevent busy work
     * for very short processes.  This should be called almost exactly
     * as one would do updateProgress(int) of JCProgressBox.
     */
    public void updateProgress(int value) {
        this.value = value;
        // Once the popup has started, every update goes straight to the bar.
        if (popupInitiated == false) {

            // we use the decideTime as a minimum amount of time before
            // trying to figure out if we should pop-up or not
            long diff = System.currentTimeMillis() - startTime;
            if (diff < decideTime) {
                return;
            }

            // With no progress yet, the estimate stays very large, so any update at value == min
            // after decideTime pops the dialog.
            long timeEst = Integer.MAX_VALUE; // just some really big time value

            // we will not do divide by zero errors
            if (this.value != min) {
                // Linear estimate in long arithmetic with integer division. With min 0, max 100,
                // value 10 and diff 600 ms: 600 / 10 * 100 = 6000 ms, which is above 2000, so the
                // dialog pops up. With diff 600 and value 1000 the quotient is 0, so the estimate
                // is 0.
                timeEst = (diff / (this.value - min)) * (max - min);
            }

            // if it is estimated that this will take too much time
            // we pop-up
            if (timeEst > popupTime) {
                popupDialog();
            } else {
                return;
            }
        }

        // update value.  we need to use swing invoke to prevent deadlock
        Runnable updateRunnable = new Runnable() {
            // Captures the value when the runnable is created, so a later update does not change
            // what this runnable shows.
            int snapshot = value;
            public void run() {
                if (progressbar != null) {
                    progressbar.setValue(snapshot);
                }
            }
        };
        try {
            // invokeAndWait blocks until the bar is updated, so this must not be called from the
            // event dispatch thread, where it throws.
            SwingUtilities.invokeAndWait(updateRunnable);
        } catch (InterruptedException e) {
        } catch (InvocationTargetException e) {
        }
    }

    ////////////////////////////////////////////////////////////
    //
    // Helper Listener classes
    //
    ////////////////////////////////////////////////////////////

    /**
     * JCProgressListener which is the interface between JCProgessable
     * and this JCProgressHelper.
     *
     */
    class ProgressListener implements JCProgressListener {
        /**
         * Invoke any tasks (e.g., initialize progress) that must occur at the
         * beginning of the process. This will always be called.<br>
         * <b>Behavior Note:</b> The processName will be used as the
         * JCProgressHelper's static message.
         */
        public void processingBegin(JCProgressEvent pe) {
            setStaticMessage(pe.getProcessName());
            // The range always starts at 0, with one step per unit of the process.
            setMinimum(0);
            setMaximum(pe.getUnitCount());
            startProgress();
            JCDebug.println("JCProgressHelper", "BEGIN " + pe.getProcessName());
        }

        /**
         * Invoke any tasks that must occur at the end of the process.
         * This will always be called.
         */
        public void processingEnd(JCProgressEvent pe) {
            JCDebug.println("JCProgressHelper", "Completed " + pe.getProcessName());
            completeProgress();
        }

        /** Invoke any tasks used to indicate an error occurred during
         *  processing.
         */
        public void processingError(JCProgressEvent pe) {
            JCDebug.println("JCProgressHelper", "Error in " + pe.getProcessName());
        }

        /**
         * Invoke any tasks that must occur during the process.
         * This is always called to perform one unit of work.
         */
        public void processingUnit(JCProgressEvent pe) {
            // if the user has cancelled, ask the process to abort
            if (isOkayToContinue() == false) {
                pe.setAbort(true);
            }
            setDynamicMessage(pe.getUnitName());
            // The current unit number is the progress value, measured against the 0..unit count
            // range set in processingBegin.
            updateProgress(pe.getCurrentUnit());
            JCDebug.println("JCProgressHelper", pe.getCurrentUnit() + " of " + pe.getUnitCount());
        }
    } // end of class ProgressListener

    /**
     * Custom Option Pane used for the progress dialog.
     */
    static class ProgressPane extends JOptionPane {
        private final JCProgressHelper helper;

        ProgressPane(JCProgressHelper helper, Object obj, String cancelString) {
            super(obj, JOptionPane.INFORMATION_MESSAGE, JOptionPane.YES_NO_OPTION,
                  null, new Object[] {cancelString}, null);
            this.helper = helper;

            // This UI hides the button when the dialog is not dismissable.
            setUI(new ProgressPaneUI(helper));
        }
    
        public int getMaxCharactersPerLineCount() {
            return(60); // just so it looks a little bit better
        }
    }
    
    /**
     * Option pane UI which only shows the buttons if the dialog is dismissable.
     */
    static class ProgressPaneUI extends BasicOptionPaneUI {
        private final JCProgressHelper helper;

        ProgressPaneUI(JCProgressHelper helper) {
            this.helper = helper;
        }

        protected Object[] getButtons() {
            if (helper.isDismissable) {
                return(super.getButtons());
            } else {
                // No buttons are shown, so a non-dismissable dialog can be closed only by
                // completeProgress.
                return(null);
            }
        }
    }
}
