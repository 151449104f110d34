package com.klg.jclass.util.progress;

import java.util.EventObject;

/**
 * Reports the progress of a process made of units of work: the process name, the unit being
 * worked on and how many units there are. A listener can ask the process to stop through
 * setAbort; the process reads the request with isAbort.
 */
public class JCProgressEvent extends EventObject {

    protected String processName;
    protected String unitName;
    protected int currentUnit;
    protected int unitCount;
    /**
     * Starts false; only setAbort changes it, and the process must read isAbort itself to stop.
     */
    protected boolean abort = false;

    /**
     * @param source the process
     * @param processName the name of the whole process (e.g. "Copying files")
     * @param unitName the name of the current unit (e.g. a file name)
     * @param currentUnit the number of the current unit
     * @param unitCount the number of units in the process
     */
    public JCProgressEvent(Object source, String processName, String unitName,
                           int currentUnit, int unitCount) {
        super(source);
        this.processName = processName;
        this.unitName = unitName;
        this.currentUnit = currentUnit;
        // Stored unchecked: currentUnit may exceed unitCount, and unitCount may be 0, so listeners
        // computing a fraction must guard the division.
        this.unitCount = unitCount;
    }

    public String getProcessName() {
        return processName;
    }

    public String getUnitName() {
        return unitName;
    }

    public int getCurrentUnit() {
        return currentUnit;
    }

    public int getUnitCount() {
        return unitCount;
    }

    /**
     * Asks the process to stop (true) after this event.
     */
    public void setAbort(boolean abort) {
        // setAbort(false) withdraws an earlier request.
        this.abort = abort;
    }

    /**
     * Whether a listener asked the process to stop.
     */
    public boolean isAbort() {
        return abort;
    }
}
