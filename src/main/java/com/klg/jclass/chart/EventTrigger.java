package com.klg.jclass.chart;

import java.io.Serializable;

/**
 * Maps a combination of InputEvent modifiers to a chart action: -1 none, 0 rotate, 1 zoom,
 * 2 translate, 3 edit, 4 pick, 5 depth, 6 customize.
 */
public class EventTrigger implements Serializable
{
	/**
	 * 0 means no modifier keys.
	 */
	protected int modifiers = 0;
	/**
	 * -1 means no action until one is set.
	 */
	protected int action = -1;

	public EventTrigger() {}

	public int getAction() { return action; }
	public void setAction(int action) { this.action = action; }
	public int getModifiers() { return modifiers; }
	public void setModifiers(int modifiers) { this.modifiers = modifiers; }
}
