package com.klg.jclass.util.swing;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.CellRendererPane;
import javax.swing.JLabel;

/**
*   TextRenderer is a JLabel with an HTML-aware API.  It
*	will count the line breaks in a String and return the
*	size of the text.  Also it
*	will paint itself onto a Graphics object
*	in whatever Container it is placed into.
* @exclude
*<p>
*/

public
class TextRenderer extends JLabel {

	/**
	* Find the actual line height that this text control
	* should display lines of.
	* @param htmlcode -- some HTML code
	* @param cellWidth -- the width of the whole block
	* @param cellHeight -- the line height
	* @return a Dimension object that represents the virtual line height of
	* this block of text
	*/
	public Dimension calcHTMLLineSize(String htmlcode, int cellWidth, int cellHeight) {

		// Each tag is counted in lower case and upper case only, so a mixed-case tag such as
		// "<Br>" is missed. The count also includes tags inside attribute text.
		int lineCount = 1 + countInString("<p>", htmlcode)
					  + countInString("<br>", htmlcode) 
					  + countInString("<P>", htmlcode) 
					  + countInString("<BR>", htmlcode);

		// This is integer division. For example, a cell height of 50 with two "<br>" tags gives 3
		// lines and a line height of 16.
		return(new Dimension(cellWidth,	cellHeight / lineCount));
	}

	/**
	* calculate the size of a JLabel that will contain this text;
	* @param htmlcode -- some HTML code
	* @return the Dimension object that will hold the virtual size
	* of this block of text
	*/ 
	public Dimension calcHTMLTextSize(String htmlcode) {
		// This replaces the label's text, so the text already shown is lost.
		this.setText(htmlcode);
		return(this.getPreferredSize());
	}
	
	public static int countInString(String key, String input) {
		int counter = 0;
		int beginPos = 0;
		// A null input throws NullPointerException. A key that matches nowhere gives 0.
		while( (beginPos = input.indexOf(key, beginPos)) >= 0) {
			counter++;
			// The search moves on by one character, so overlapping matches are counted: "aa"
			// appears 2 times in "aaa".
			beginPos += 1;
		}
		return counter;
	}
	
	/**
	* draw some HTML enabled text into a Graphics object
	* @param g -- the Graphics object that this text will be drawn into
	*/
	public void drawHTMLText(Graphics g, CellRendererPane crp, Container container, String htmlcode, int x, int y, int w, int h) {
		this.setText(htmlcode);
		// CellRendererPane stamps this label into the container at the given bounds without adding
		// it as a lasting child.
		crp.paintComponent(g, this, container, x, y, w, h, false);
	}

	/**
	* is this text formatted as HTML? it must start with
	* the <html> tag
	* @param htmlcode -- some html code
	* @return true if there is some html code there
	*/
	public static boolean isHTML(String htmlcode) {
		if(htmlcode == null)
			return false;
		
		// The prefix check is case sensitive and allows no leading whitespace, so "<HTML>" returns
		// false.
		return(htmlcode.startsWith("<html>"));
	}

	public boolean isShowing() {
		// This always returns true, because a label that is never added to a visible container
		// would otherwise report that it is not showing.
		return true;
	}
}
