package com.klg.jclass.chart;

/**
 * An object whose changes are reported to its parents through change flags.
 * Bit 1 asks for a repaint, bit 2 for a new layout and bit 8 for a new position.
 */
public interface Changeable
{
	public boolean getChanged();
	public boolean getChanged(int flag);
	public boolean isChanged();
	public boolean isChanged(int flag);
	/**
	 * flag is a bit mask, so several requests can go together; for example, 33 is 32 | 1, a
	 * repaint plus bit 32.
	 */
	public void setChanged(boolean changed, int flag);
	public void setChanged(boolean changed, int flag, boolean propagate);
	public boolean isBatched();
}
