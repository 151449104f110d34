/*
 * Renders this panel into an Image through ServerRenderer and writes that image as GIF, JPEG or
 * PNG, either to a given stream or to a named file. The stream and file encoders take a fresh
 * snapshot first, then pass it to JCEncodeComponent, or to a JPEGEncoder when a JPEG quality is
 * given. The file variants open a FileOutputStream, encode into it and close it. Failures are
 * printed and not rethrown, so callers get no error signal. A Graphics stored by setGraphics is
 * what getGraphics returns until it is set back to null.
 */
package com.klg.jclass.util;

import com.klg.jclass.util.swing.encode.JCEncodeComponent;
import com.klg.jclass.util.swing.encode.JPEGEncoder;

import java.awt.Graphics;
import java.awt.Image;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.swing.JPanel;

/**
 * A JPanel that can render itself to images and send them to a stream.
 */
public
class ServerJPanel
	extends JPanel
	implements ServerRenderable
{
	//region Constructor

	public ServerJPanel()
	{
	}

	//endregion

	//region Layout

	@Override
	public void addNotify()
	{
		super.addNotify();
	}

	//endregion

	//region Image encoding

	public FileOutputStream createFileStream( String fileName )
	{
		// Stays null when opening fails, and every encodeTo method treats null as a reason to
		// return without writing.
		FileOutputStream fos = null;
		try
		{
			fos = new FileOutputStream( fileName );
		}
		catch ( IOException e )
		{
			e.printStackTrace();
		}

		return fos;
	}

	/**
	 * Take the image and encode it with the desired encoding type to be sent
	 * to the OutputStream.
	 */
	public void encode( JCEncodeComponent.Encoding type, OutputStream os )
	{
		// The snapshot is rebuilt on each call, so the output shows the panel as it is at that
		// moment.
		Image im = snapshot();
		encodeImage( type, im, os );
	}

	public void encodeAsGIF( OutputStream os )
	{
		encode( JCEncodeComponent.GIF, os );
	}

	public void encodeAsJPEG( OutputStream os )
	{
		encode( JCEncodeComponent.JPEG, os );
	}

	public void encodeAsJPEG( OutputStream os, float quality )
	{
		Image im = snapshot();
		// Unlike encodeAsJPEG(os), this path builds its own JPEGEncoder and sets the quality on it
		// before saving.
		JPEGEncoder jpg = new JPEGEncoder();
		jpg.setQuality( quality );
		try
		{
			jpg.saveImage( im, os );
		}
		catch ( Exception ex )
		{
			ex.printStackTrace();
		}
	}

	public void encodeAsPNG( OutputStream os )
	{
		encode( JCEncodeComponent.PNG, os );
	}

	public void encodeImage( JCEncodeComponent.Encoding type, Image image, OutputStream os )
	{
		try
		{
			JCEncodeComponent.encode( type, image, os );
		}
		catch ( Exception exc )
		{
			exc.printStackTrace();
		}
	}

	public void encodeToGIFFile( String fileName )
	{
		FileOutputStream fos = createFileStream( fileName );
		// If the file could not be opened, the only trace is the stack trace printed by
		// createFileStream.
		if ( null == fos )
		{
			return;
		}
		encodeAsGIF( fos );

		try
		{
			// Errors while writing the image are caught inside the encoders, so they do not skip
			// this close.
			fos.close();
		}
		catch ( IOException ioe )
		{
			ioe.printStackTrace();
		}
	}

	public void encodeToJPEGFile( String fileName )
	{
		FileOutputStream fos = createFileStream( fileName );
		if ( null == fos )
		{
			return;
		}
		encodeAsJPEG( fos );

		try
		{
			fos.close();
		}
		catch ( IOException ioe )
		{
			ioe.printStackTrace();
		}
	}

	public void encodeToJPEGFile( String fileName, float quality )
	{
		FileOutputStream fos = createFileStream( fileName );
		if ( null == fos )
		{
			return;
		}
		encodeAsJPEG( fos, quality );

		try
		{
			fos.close();
		}
		catch ( IOException ioe )
		{
			ioe.printStackTrace();
		}
	}

	public void encodeToPNGFile( String fileName )
	{
		FileOutputStream fos = createFileStream( fileName );
		if ( null == fos )
		{
			return;
		}
		encodeAsPNG( fos );

		try
		{
			fos.close();
		}
		catch ( IOException ioe )
		{
			ioe.printStackTrace();
		}
	}

	//endregion

	//region Graphics specializations

	@Override
	public Graphics getGraphics()
	{
		// Calling setGraphics with null restores the default behaviour of super.getGraphics().
		if ( null == prevSetGraphics )
		{
			return super.getGraphics();
		}
		else
		{
			return prevSetGraphics;
		}
	}

	//endregion

	//region ServerRenderable

	/**
	 * Perform server-style rendering.
	 */
	public void serverPaint( Graphics g )
	{
		ServerRenderer.paintTopLevelContainer( g, this );
	}

	/**
	 * A snapshot of this container is created and returned.
	 */
	public Image serverSnapshot()
	{
		return ServerRenderer.snapshot( this );
	}

	public void setGraphics( Graphics g )
	{
		prevSetGraphics = g;
	}

	public Image snapshot()
	{
		return snapshot( 2 );
	}

	public Image snapshot( int imageType )
	{
		// Here the image is created and painted in two separate ServerRenderer calls, while
		// serverSnapshot uses the one-argument ServerRenderer.snapshot.
		Image im = ServerRenderer.createNewImage( this, imageType );
		ServerRenderer.snapshot( this, im );
		return im;
	}

	public void snapshot( Image image )
	{
		// Paints into an image the caller supplies, so the caller can reuse one image across
		// snapshots.
		ServerRenderer.snapshot( this, image );
	}

	//endregion

	//region ivars

	private Graphics prevSetGraphics = null;

	//endregion
}
