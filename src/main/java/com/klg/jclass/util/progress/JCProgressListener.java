package com.klg.jclass.util.progress;

import java.util.EventListener;

/**
 * Receives the progress of a process. processingBegin and processingEnd are always called,
 * processingUnit once for each unit of work, and processingError when a unit fails.
 */
public interface JCProgressListener extends EventListener {

    public void processingBegin(JCProgressEvent pe);

    public void processingEnd(JCProgressEvent pe);

    /**
     * Called when a unit fails; processingEnd still follows.
     */
    public void processingError(JCProgressEvent pe);

    /**
     * Called once per unit.
     */
    public void processingUnit(JCProgressEvent pe);
}
