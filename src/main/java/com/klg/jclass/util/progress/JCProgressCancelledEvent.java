package com.klg.jclass.util.progress;

import java.util.EventObject;

/**
 * Tells that the user cancelled a process whose progress is shown.
 */
public class JCProgressCancelledEvent extends EventObject {

    public JCProgressCancelledEvent(Object source) {
        // EventObject rejects a null source with IllegalArgumentException.
        super(source);
    }
}
