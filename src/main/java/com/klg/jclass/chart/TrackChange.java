package com.klg.jclass.chart;

import java.io.Serializable;

/**
 * Keeps the changed state and change flags of a chart object, with the same rules as
 * ChartRegion: setting true merges in the flag bits, setting false replaces the mask.
 */
public class TrackChange implements Changeable, Serializable
{
/**
 * A new object starts out changed.
 */
protected boolean changed = true;
protected int changedFlag = 0;

public TrackChange()
{
}

public boolean getChanged()
{
    return changed;
}

public boolean getChanged(int flag)
{
    // True only if every bit of flag is set; a flag of 0 is always true.
    return ((changedFlag & flag) == flag);
}

public boolean isChanged()
{
    return getChanged();
}

public boolean isChanged(int flag)
{
    return getChanged(flag);
}

public boolean isBatched()
{
    return false;
}

public void setChanged(boolean change, int flag)
{
    changed = change;
    // true with 1, then true with 2, gives 3; false with 4 gives 4.
    if (change) changedFlag = changedFlag | flag;
    else changedFlag = flag;
}

 /**
  * Records the change. Here the third argument makes no difference; subclasses use it to
  * record a change without notifying their parents.
  */
public void setChanged(boolean change, int flag, boolean propagate)
{
    changed = change;
    if (change) changedFlag = changedFlag | flag;
    else changedFlag = flag;
}
}
