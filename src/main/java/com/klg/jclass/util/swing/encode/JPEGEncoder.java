package com.klg.jclass.util.swing.encode;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * Writes images as JPEG through javax.imageio, at a chosen quality.
 */
public
class JPEGEncoder
{
	/**
	 * Compression quality from 0 (smallest file) to 1 (best image).
	 */
	private float quality = 0.75f;

	public JPEGEncoder()
	{
	}

	/**
	 * Sets the quality, from 0 to 1. A value outside that range makes saveImage fail.
	 */
	public void setQuality( float quality )
	{
		this.quality = quality;
	}

	/**
	 * Writes image to os as a JPEG. Transparency is dropped, since JPEG has none.
	 */
	public void saveImage( Image image, OutputStream os )
		throws IOException
	{
		// The JPEG writer takes no alpha channel, so the image is first redrawn as plain RGB.
		BufferedImage rgb = JCEncodeComponent.toBufferedImage( image, BufferedImage.TYPE_INT_RGB );
		// next() throws NoSuchElementException when no JPEG writer is installed.
		ImageWriter writer = ImageIO.getImageWritersByFormatName( "jpeg" ).next();
		try
		{
			ImageWriteParam param = writer.getDefaultWriteParam();
			// setCompressionQuality throws IllegalStateException unless the mode is MODE_EXPLICIT,
			// so this must come first.
			param.setCompressionMode( ImageWriteParam.MODE_EXPLICIT );
			param.setCompressionQuality( quality );
			ImageOutputStream ios = ImageIO.createImageOutputStream( os );
			try
			{
				writer.setOutput( ios );
				writer.write( null, new IIOImage( rgb, null, null ), param );
				ios.flush();
			}
			finally
			{
				if ( ios != null )
				{
					// Closing the image stream does not close os, which stays open for the caller.
					ios.close();
				}
			}
		}
		finally
		{
			// Runs even when writing fails, so the writer's resources are always released.
			writer.dispose();
		}
	}
}
