package com.klg.jclass.util;

import java.awt.Graphics;
import java.awt.Image;

/**
 * A component that can be rendered without being shown on screen, into a given Graphics or an
 * image.
 */
public
interface ServerRenderable
{
	/**
	 * Paints the component and its children into g.
	 */
	public void serverPaint( Graphics g );

	/**
	 * Returns a new image of the component.
	 */
	public Image serverSnapshot();

	/**
	 * Sets the Graphics that getGraphics returns; null restores the component's own.
	 */
	public void setGraphics( Graphics g );

	public Image snapshot();

	/**
	 * Returns a new image of the component, of the given BufferedImage type.
	 */
	public Image snapshot( int imageType );

	/**
	 * Paints the component into the given image.
	 */
	public void snapshot( Image image );
}
