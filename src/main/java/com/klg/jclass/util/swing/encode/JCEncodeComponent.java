package com.klg.jclass.util.swing.encode;

import com.klg.jclass.util.swing.encode.resources.LocaleInfo;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.util.ResourceBundle;

import javax.imageio.ImageIO;

/**
 * Encodes images in one of the formats of {@link Encoding} and writes them to a stream. PNG and
 * JPEG are written through javax.imageio. No GIF encoder is supplied: GIF encoding fails with the
 * message that tells how to get one.
 */
public
class JCEncodeComponent
{
	/**
	 * The image formats.
	 */
	public enum Encoding
	{
		GIF, JPEG, PNG
	}

	/**
	 * Aliases of the enum constants, so callers can write JCEncodeComponent.PNG.
	 */
	public static final Encoding GIF = Encoding.GIF;
	public static final Encoding JPEG = Encoding.JPEG;
	public static final Encoding PNG = Encoding.PNG;

	/**
	 * Writes image to os in the given encoding. JPEG is written at the JPEGEncoder's default
	 * quality.
	 * @exception Exception if the encoder fails, or for GIF, which has no encoder
	 */
	public static void encode( Encoding type, Image image, OutputStream os )
		throws Exception
	{
		// Checked first, so GIF never reaches an encoder. The message comes from the bundle for
		// the default locale.
		if ( type == GIF )
		{
			ResourceBundle bundle =
				ResourceBundle.getBundle( "com.klg.jclass.util.swing.encode.resources.LocaleInfo" );
			throw new Exception( bundle.getString( LocaleInfo.NEEDS_GIF_LICENSE ) );
		}
		if ( type == JPEG )
		{
			new JPEGEncoder().saveImage( image, os );
		}
		else
		{
			// Any type not GIF or JPEG, null included, is written as PNG. ARGB keeps the image's
			// transparency.
			ImageIO.write( toBufferedImage( image, BufferedImage.TYPE_INT_ARGB ), "png", os );
		}
	}

	/**
	 * Returns image as a BufferedImage; an image that is not one, or not of the given type, is
	 * drawn into a new one of that type.
	 */
	static BufferedImage toBufferedImage( Image image, int imageType )
	{
		// An image of the right type is returned as it is, not copied.
		if ( image instanceof BufferedImage && ( (BufferedImage) image ).getType() == imageType )
		{
			return (BufferedImage) image;
		}
		// The image must be fully loaded: a width or height of -1 makes the BufferedImage
		// constructor throw.
		BufferedImage bi = new BufferedImage( image.getWidth( null ), image.getHeight( null ), imageType );
		Graphics g = bi.getGraphics();
		g.drawImage( image, 0, 0, null );
		g.dispose();
		return bi;
	}
}
