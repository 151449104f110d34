package com.klg.jclass.util;

import java.util.Enumeration;
import java.util.Vector;

/**
	A list of listeners that is never changed in place: add and remove
	return a new list, so a list being walked is not disturbed.
	A null list is the empty list.
 */
public class JCListenerList
{
	private final Vector listeners;

	private JCListenerList(Vector listeners) {
		this.listeners = listeners;
	}

	public static JCListenerList add(JCListenerList list, Object listener) {
		// A copy, so a list handed out earlier never changes. The same listener may be added
		// twice.
		Vector v = list == null ? new Vector() : (Vector) list.listeners.clone();
		v.addElement(listener);
		return new JCListenerList(v);
	}

	public static JCListenerList remove(JCListenerList list, Object listener) {
		if (list == null) return null;
		Vector v = (Vector) list.listeners.clone();
		// Only the first occurrence of the listener is removed; an absent listener gives an equal
		// new list.
		v.removeElement(listener);
		// The last listener removed gives null, so an empty list is always null.
		return v.isEmpty() ? null : new JCListenerList(v);
	}

	public static Enumeration elements(JCListenerList list) {
		// A null list walks as an empty enumeration.
		return (list == null ? new Vector() : list.listeners).elements();
	}
}
