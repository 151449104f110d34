package com.klg.jclass.util.progress;

import java.util.EventListener;

/**
 * Told when the user cancels a process whose progress is shown.
 */
public interface JCProgressCancelledListener extends EventListener {

    /**
     * The event carries only its source, no unit or count.
     */
    public void userCancelledProgress(JCProgressCancelledEvent e);
}
