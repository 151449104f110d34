/*
 * Checks that ServerJPanel paints itself off screen and writes that picture as PNG or JPEG to a
 * stream or a file, and that encoding errors are printed to System.err instead of thrown. Both
 * tests build the same red panel with a blue right half and sample one pixel in each half; JPEG
 * checks allow a tolerance of 40 per channel because the format is lossy.
 */
package com.klg.jclass.util;

import static org.junit.Assert.*;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ServerJPanelTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	/** Red panel with a blue child on its right half, 40x20, never shown. */
	private ServerJPanel panel() {
		ServerJPanel p = new ServerJPanel();
		p.setLayout(new BorderLayout());
		p.setBackground(Color.red);
		JPanel blue = new JPanel();
		blue.setBackground(Color.blue);
		blue.setPreferredSize(new java.awt.Dimension(20, 20));
		p.add(blue, BorderLayout.EAST);
		p.setSize(40, 20);
		return p;
	}

	private static void checkColours(BufferedImage im, int tolerance) {
		assertEquals(40, im.getWidth());
		assertEquals(20, im.getHeight());
		// Pixel (5, 10) lies in the red left half and (35, 10) in the 20-pixel blue child placed
		// EAST.
		assertNear(Color.red, new Color(im.getRGB(5, 10)), tolerance);
		assertNear(Color.blue, new Color(im.getRGB(35, 10)), tolerance);
	}

	private static void assertNear(Color want, Color got, int tol) {
		// Each channel must be within tol of the wanted colour; the colour's text is the failure
		// message.
		assertTrue(got.toString(), Math.abs(want.getRed() - got.getRed()) <= tol
			&& Math.abs(want.getGreen() - got.getGreen()) <= tol
			&& Math.abs(want.getBlue() - got.getBlue()) <= tol);
	}

	@Test
	public void writesImagesOfThePanel() throws Exception {
		ServerJPanel p = panel();
		checkColours((BufferedImage) p.snapshot(), 0);

		ByteArrayOutputStream png = new ByteArrayOutputStream();
		p.encodeAsPNG(png);
		checkColours(ImageIO.read(new java.io.ByteArrayInputStream(png.toByteArray())), 0);

		File f = tmp.newFile("a.png");
		p.encodeToPNGFile(f.getPath());
		checkColours(ImageIO.read(f), 0);
		f = tmp.newFile("a.jpg");
		p.encodeToJPEGFile(f.getPath());
		checkColours(ImageIO.read(f), 40);

		// The same panel at quality 0.1 and 1.0: the larger file at full quality shows the value
		// reaches the encoder.
		File lo = tmp.newFile("lo.jpg"), hi = tmp.newFile("hi.jpg");
		p.encodeToJPEGFile(lo.getPath(), 0.1f);
		p.encodeToJPEGFile(hi.getPath(), 1.0f);
		checkColours(ImageIO.read(hi), 40);
		assertTrue(hi.length() > lo.length());
	}

	@Test
	public void errorsArePrintedAndNothingValidWritten() throws Exception {
		ServerJPanel p = panel();
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// Swapping System.err captures the printed errors, with autoflush so the text is there at
		// once; finally restores the stream for later tests.
		System.setErr(new PrintStream(log, true));
		try {
			// GIF has no encoder: the licence message is reported, nothing written.
			ByteArrayOutputStream gif = new ByteArrayOutputStream();
			p.encodeAsGIF(gif);
			assertEquals(0, gif.size());
			assertTrue(log.toString().contains("GIF encoding failure"));

			// quality outside 0..1 is refused by the encoder
			ByteArrayOutputStream jpg = new ByteArrayOutputStream();
			p.encodeAsJPEG(jpg, 2f);
			// ImageIO.read returns null when the bytes do not form a readable image.
			assertNull(ImageIO.read(new java.io.ByteArrayInputStream(jpg.toByteArray())));
			assertTrue(log.toString().contains("IllegalArgumentException"));

			// a file that cannot be opened: nothing happens beyond the printed error
			File dir = tmp.newFolder("d");
			// A directory cannot be opened as a file; the call must return without throwing and
			// leave the directory in place.
			p.encodeToPNGFile(dir.getPath());
			assertTrue(dir.isDirectory());
		} finally {
			System.setErr(err);
		}
	}
}
