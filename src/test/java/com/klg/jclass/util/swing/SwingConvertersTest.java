/*
 * Checks JCSwingTypeConverter's text forms of colours, fonts, points and borders, including what
 * comes back for text it cannot read, then the font chooser's events, two layout managers and
 * icons built from character maps.
 */
package com.klg.jclass.util.swing;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

public class SwingConvertersTest {

	@Test
	public void colorFontPointText() {
		assertEquals(Color.darkGray, JCSwingTypeConverter.toColor("DarkGray"));
		// Colours are read by name ignoring case, as r-g-b with surrounding spaces, or as #RRGGBB;
		// 300 is out of range so the given default comes back, and an unknown name with no default
		// gives null.
		assertEquals(new Color(10, 20, 30), JCSwingTypeConverter.toColor(" 10-20-30 "));
		assertEquals(new Color(255, 128, 0), JCSwingTypeConverter.toColor("#FF8000"));
		assertEquals(Color.red, JCSwingTypeConverter.toColor("10-300-0", Color.red));
		assertNull(JCSwingTypeConverter.toColor("purple"));
		assertEquals("pink", JCSwingTypeConverter.fromColor(Color.pink));
		// A colour with a known name is written as that name, any other as r-g-b.
		assertEquals("1-2-3", JCSwingTypeConverter.fromColor(new Color(1, 2, 3)));

		Font f = new Font("Serif", Font.BOLD | Font.ITALIC, 14);
		// Fonts are written as name-style-size with the style words run together, and that text
		// parses back to an equal font.
		assertEquals("Serif-bolditalic-14", JCSwingTypeConverter.fromFont(f));
		assertEquals(f, JCSwingTypeConverter.toFont(JCSwingTypeConverter.fromFont(f)));
		assertNull(JCSwingTypeConverter.toFont(" "));

		assertEquals(new Point(3, -4), JCSwingTypeConverter.toPoint("3, -4", null));
		// A single number is not a point, so the default is returned.
		assertEquals(new Point(1, 1), JCSwingTypeConverter.toPoint("3", new Point(1, 1)));
	}

	@Test
	public void borderText() {
		// Each form must come back identical after parsing and rewriting; a bare "line" is filled
		// in as black with width 1.
		String[] forms = {"empty,1,2,3,4", "matte,1,1,2,2,blue", "line,red,3", "titled,a, b",
			"bevel,raised,white,gray", "softbevel,lowered", "etched,raised,red,blue"};
		for (String s : forms)
			assertEquals(s, JCSwingTypeConverter.fromBorder(JCSwingTypeConverter.toBorder(s), null));
		assertEquals("line,black,1", JCSwingTypeConverter.fromBorder(JCSwingTypeConverter.toBorder("line"), null));
		// "none" and an unknown kind both parse to no border, and no border is written as "none".
		assertNull(JCSwingTypeConverter.toBorder("none"));
		assertNull(JCSwingTypeConverter.toBorder("wavy,1"));
		assertEquals("none", JCSwingTypeConverter.fromBorder(null, null));
		JPanel c = new JPanel();
		c.setBackground(new Color(100, 100, 100));	// the look's colours come from it
		// 142 and 70 match Color.brighter and darker on 100, that is 100 / 0.7 and 100 * 0.7
		// truncated.
		assertEquals("etched,lowered,142-142-142,70-70-70",
			JCSwingTypeConverter.fromBorder(JCSwingTypeConverter.toBorder("etched"), c));
	}

	@Test
	public void fontChooserPane() {
		JCFontChooserPane pane = new JCFontChooserPane();
		StringBuilder log = new StringBuilder();
		// Logs the size seen at each changing and changed event, so the log shows both the order
		// and that changing still sees the old font.
		pane.addJCFontListener(new JCFontListener() {
			public void fontChanging(JCFontEvent e) {
				log.append("changing " + ((JCFontChooserPane) e.getSource()).getSelectedFont().getSize() + ";");
			}
			public void fontChanged(JCFontEvent e) {
				log.append("changed " + ((JCFontChooserPane) e.getSource()).getSelectedFont().getSize() + ";");
			}
		});
		pane.sizeBox.setSelectedItem("20");
		pane.boldBox.doClick();
		pane.underlineBox.doClick();
		assertEquals(Font.BOLD, pane.getSelectedFont().getStyle());
		assertTrue(pane.isUnderline());
		pane.sizeBox.setSelectedItem("-3");	// not a size: put back
		assertEquals("20", pane.sizeBox.getSelectedItem());
		// 12 is the starting size; each of the three accepted edits gives one changing and changed
		// pair, and the refused -3 gives none.
		assertEquals("changing 12;changed 20;changing 20;changed 20;changing 20;changed 20;", log.toString());
		pane.setStyleControls(3);
		assertFalse(pane.underlineBox.isVisible());
	}

	@Test
	public void layoutsAndIcons() {
		JPanel row = new JPanel(new JCElasticLayout(0));
		JLabel label = new JLabel("label");
		JButton button = new JButton("b");
		// Only the label stretches: it gets the 200 pixels less the button's preferred width and
		// the 3-pixel brace, and the button starts right where the label ends.
		row.add(label, JCElasticLayout.HORIZONTALLY_ELASTIC_CONSTRAINT);
		row.add(button);
		row.add(JCBrace.createHorizontalBrace(3));
		row.setSize(200, 40);
		row.doLayout();
		assertEquals(200 - 3 - button.getPreferredSize().width, label.getWidth());
		assertEquals(label.getWidth(), button.getX());

		JPanel form = new JPanel(new JCAlignLayout());
		JLabel a = new JLabel("a"), longer = new JLabel("longer");
		JLabel hidden = new JLabel("hidden");
		hidden.setVisible(false);
		form.add(a); form.add(new JButton("x"));
		// Components pair up as label then field per row; the row of the hidden label takes no
		// height, so the third row starts one row height plus 5 below the first.
		form.add(hidden); form.add(new JLabel());
		form.add(longer); form.add(new JButton("y"));
		form.setSize(300, 200);
		form.doLayout();
		assertEquals(form.getComponent(1).getX(), form.getComponent(5).getX());
		assertTrue(form.getComponent(1).getX() >= longer.getPreferredSize().width);
		assertEquals(form.getComponent(1).getHeight() + 5, form.getComponent(5).getY());

		// A 3 by 2 icon given as one string per row; 'r' maps to red, and unmapped characters such
		// as '.' stay fully transparent, ARGB 0.
		JCIconCreator ic = new JCIconCreator(3, 2);
		ic.setColor('r', Color.red);
		ic.setPixels(new String[] {"r r", " ."});
		BufferedImage img = (BufferedImage) ic.getIcon().getImage();
		assertEquals(Color.red.getRGB(), img.getRGB(2, 0));
		assertEquals(0, img.getRGB(1, 1));	// unmapped: transparent
	}
}
