package com.klg.jclass.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * Paints components that are not shown on screen, such as on a server, into a Graphics or an
 * image.
 */
public
class ServerRenderer
{
	/**
	 * Lays out c and its children and paints them into g. A container with no size is given its
	 * preferred size first. The container need not be in a window: one that is not displayable
	 * is made so (lightweight components then get lightweight peers), since layout and the
	 * painting of cell renderers need it.
	 */
	public static void paintTopLevelContainer( Graphics g, Container c )
	{
		if ( c.getWidth() <= 0 || c.getHeight() <= 0 )
		{
			// The size is set before layout, so validate has room to lay the children out in.
			c.setSize( c.getPreferredSize() );
		}
		if ( !c.isDisplayable() )
		{
			// A container that is already displayable is left as it is.
			c.addNotify();
		}
		// Validated before painting, so the children have their bounds.
		c.validate();
		c.paint( g );
	}

	/**
	 * Returns a new image of c, of type TYPE_INT_ARGB.
	 */
	public static Image snapshot( Component c )
	{
		// ARGB, so pixels that are not painted stay transparent.
		Image im = createNewImage( c, BufferedImage.TYPE_INT_ARGB );
		snapshot( c, im );
		return im;
	}

	/**
	 * Paints c into the image, from its top left corner.
	 */
	public static void snapshot( Component c, Image image )
	{
		Graphics g = image.getGraphics();
		if ( c instanceof Container )
		{
			paintTopLevelContainer( g, (Container) c );
		}
		else
		{
			c.paint( g );
		}
		// Only the Graphics made here is disposed; the image stays with the caller.
		g.dispose();
	}

	/**
	 * Returns a BufferedImage of the given type the size of c (its preferred size while it has
	 * none).
	 */
	public static Image createNewImage( Component c, int imageType )
	{
		Dimension d = c.getSize();
		if ( d.width <= 0 || d.height <= 0 )
		{
			d = c.getPreferredSize();
		}
		// BufferedImage throws IllegalArgumentException for a zero width or height, so a component
		// with a 0 x 0 preferred size gets a 1 x 1 image.
		return new BufferedImage( Math.max( 1, d.width ), Math.max( 1, d.height ), imageType );
	}
}
