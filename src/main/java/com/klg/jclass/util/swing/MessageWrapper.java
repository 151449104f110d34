package com.klg.jclass.util.swing;

import java.awt.Component;

/**
 * Holds the parent component, title, message text and beep flag
 * of a message to be shown.
 */
class MessageWrapper {

	public String message;
	public String title;
	public boolean beep;
	public Component parentComponent;
	/**
	 * The fields are public and can be changed, and the values given are stored without checks.
	 */
	public MessageWrapper(Component c, String title, String message, boolean beep) {
		this.parentComponent = c;
		this.message = message;
		this.title = title;
		this.beep = beep;
	}


      
}
