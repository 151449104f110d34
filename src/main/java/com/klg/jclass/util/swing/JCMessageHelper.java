package com.klg.jclass.util.swing;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Use this class to safely say something to a user from a non-AWT thread.
 */
public class JCMessageHelper {
    /** Shows the specified error reported by the process with the
     *  specified name.
     *  @param processName the name of the process from which the error
     *  occurred.
     *  @param error the error that occurred.
     *  @see javax.swing.JOptionPane
     */
    public static void showError(String processName, String error) {
        // The process name becomes the dialog title.
        showMessage(processName, error, JOptionPane.ERROR_MESSAGE);
    }

    /** Shows the specified information pertaining to the process with
     *  the specified name.
     *  @param processName the name of the process to which the
     *  information pertains.
     *  @param message the information pertaining to the process.
     *  @see javax.swing.JOptionPane
     */
    public static void showInformation(String processName, String message) {
        showMessage(processName, message, JOptionPane.INFORMATION_MESSAGE);
    }

    /** Shows the specified message with the specified title, message type,
     *  and parent component.
     *  @param parentComponent the parent component of the message panel.
     *  @param title the title of the message panel.
     *  @param message the message to show.
     *  @param messageType the type of message to show (JOptionPane
     *  constant).
     *  @see javax.swing.JOptionPane
     */
    public static void showMessage(Component parentComponent,
      final String title, final String message, final int messageType) {
        // No beep by default.
        showMessage(parentComponent, title, message, messageType, false);
    }

    /** Shows the specified message with the specified title, message type,
     *  beep flag, and parent component.
     *  @param parentComponent the parent component of the message panel.
     *  @param title the title of the message panel.
     *  @param message the message to show.
     *  @param messageType the type of message to show (JOptionPane
     *  constant).
     *  @param beep a flag indicating whether a "beep" tone should be emitted
     *  when the message is shown.
     *  @see javax.swing.JOptionPane
     */
    public static void showMessage(Component parentComponent, final String title,
            final String message, final int messageType, boolean beep) {
        // Parent, title, text and beep flag travel to the runnable together in one wrapper; the
        // message type is captured as a final local.
        final MessageWrapper wrapper = new MessageWrapper(parentComponent, title, message, beep);

        // The dialog work is wrapped in a JCSwingRunnable subclass instead of being run directly
        // on the calling thread.
        new JCSwingRunnable(wrapper) {
            public void run() {
                // The wrapper passed to the constructor is read back here through o.
                MessageWrapper w = ((MessageWrapper)o);

                if (w.beep) {
                    // A throwaway JOptionPane gives access to the default toolkit for the beep.
                    new JOptionPane().getToolkit().beep();
                }

                JOptionPane.showMessageDialog(w.parentComponent, w.message, w.title, messageType);
            }
        };
    }

    /** Shows the specified message with the specified title and message
     *  type.
     *  @param title the title of the message panel.
     *  @param message the message to show.
     *  @param messageType the type of message to show (JOptionPane
     *  constant).
     *  @see javax.swing.JOptionPane
     */
    public static void showMessage(String title, String message, int messageType) {
        // A null parent centres the dialog on the screen rather than on a component.
        showMessage(null, title, message, messageType);
    }

    /** Shows the specified warning relating to the process with the
     *  specified name.
     *  @param processName the name of the process to which the warning
     *  pertains.
     *  @param warning the warning relating to the process.
     *  @see javax.swing.JOptionPane
     */
    public static void showWarning(String processName, String warning) {
        showMessage(processName, warning, JOptionPane.WARNING_MESSAGE);
    }
}
