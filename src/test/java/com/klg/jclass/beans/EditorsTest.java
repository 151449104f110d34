/*
 * Tests the bean property editors: BorderStringEditor with its BorderEditorPanel,
 * ColorEditorPanel, FontStringEditor, FontChooserEditor, StringListEditor, BuyNowEditor and
 * EnumEditor. Each test drives an editor through its text and value methods or through the Swing
 * controls of its custom editor. It then checks the value, the text form and the Java
 * initialization string that come back. Listeners on the editors add to the shared events field,
 * so each test can also check how many property changes were fired.
 */
package com.klg.jclass.beans;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;
import javax.swing.border.SoftBevelBorder;

import org.junit.Test;

import com.klg.jclass.util.swing.JCFontChooser;
import com.klg.jclass.util.swing.JCFontChooserPane;
import com.klg.jclass.util.swing.JCHTMLPane;

public class EditorsTest {
	/**
	 * Counts property change events. JUnit 4 makes a new instance for each test method, so every
	 * test starts this count at zero.
	 */
	private int events;

	@Test
	public void borderStringEditor() {
		BorderStringEditor ed = new BorderStringEditor();
		ed.addPropertyChangeListener(e -> events++);
		ed.setAsText("bevel,raised");	// no colours: the panel fills in the look's
		// The custom editor is the panel that shows the parsed border, so its value is the Border
		// object built from the text.
		BorderEditorPanel p = (BorderEditorPanel) ed.getCustomEditor();
		assertEquals(BevelBorder.RAISED, ((BevelBorder) p.getValue()).getBevelType());
		// Only the prefix is checked, because the colours filled in from the look and feel are
		// appended to the text.
		assertTrue(ed.getAsText().startsWith("bevel,raised,"));
		new JPanel().add(p);		// shown in a dialog in a real host
		ed.setAsText("line,red,2");
		LineBorder b = (LineBorder) ((BorderEditorPanel) ed.getCustomEditor()).getValue();
		assertEquals(Color.red, b.getLineColor());
		assertEquals(2, b.getThickness());
		assertEquals(3, events);

		// Changing the panel's controls writes straight back to the editor's text, with no call to
		// setAsText.
		p.borderCB.setSelectedIndex(BorderEditorPanel.ETCHED);
		p.bevelRaisedRB.doClick();
		assertTrue(ed.getAsText().startsWith("etched,raised,"));
		p.borderCB.setSelectedIndex(BorderEditorPanel.TITLED);
		p.titledTF.setText("Sales, 2024");
		p.titledTF.postActionEvent();
		// The title keeps its own comma, so everything after the kind is taken as the title.
		assertEquals("titled,Sales, 2024", ed.getAsText());
		assertEquals(6, events);

		ed.setAsText("empty,1,x,3,4");	// unreadable number: 0
		// The panel is fetched before the text is read back, and the unreadable number then comes
		// back as 0.
		ed.getCustomEditor();
		assertEquals("empty,1,0,3,4", ed.getAsText());
	}

	@Test
	public void borderEditorMatte() {
		BorderStringEditor ed = new BorderStringEditor();
		// The four numbers are the insets in java.awt.Insets order, so 1,2,3,4 gives top 1, left
		// 2, bottom 3 and right 4, followed by the colour.
		ed.setAsText("matte,1,2,3,4,blue");
		BorderEditorPanel p = (BorderEditorPanel) ed.getCustomEditor();
		MatteBorder b = (MatteBorder) p.getValue();
		assertEquals(new Insets(1, 2, 3, 4), b.getBorderInsets());
		assertEquals(Color.blue, b.getMatteColor());
		p.topTF.postActionEvent();	// rebuilt from the matte card's fields
		// The rebuilt text matches the input, so the matte form round-trips through the panel.
		assertEquals("matte,1,2,3,4,blue", ed.getAsText());
	}

	@Test
	public void borderEditorFollowsBorderlessComponent() {
		BorderEditorPanel p = new BorderEditorPanel();
		// A new JLabel has no border, so the panel first has nothing to show; it must still follow
		// the next component's line border.
		p.setValue(new JLabel());
		JLabel l = new JLabel();
		l.setBorder(new LineBorder(Color.red, 3));
		p.setValue(l);
		assertEquals(3, ((LineBorder) p.getValue()).getThickness());

		p = new BorderEditorPanel();
		p.borderCB.setSelectedIndex(BorderEditorPanel.SOFTBEVEL);	// colours not chosen yet
		// Choosing soft bevel gives a SoftBevelBorder even before any colours are picked, not
		// null.
		assertTrue(p.getValue() instanceof SoftBevelBorder);
	}

	@Test
	public void colorEditorPanel() {
		ColorEditorPanel p = new ColorEditorPanel(Color.blue);
		p.addPropertyChangeListener(e -> events++);
		// The colour text field is the panel's first child component.
		JTextField field = (JTextField) p.getComponent(0);
		assertEquals("blue", field.getText());
		field.setText("10-20-30");
		field.postActionEvent();
		// Typed text of three numbers joined by dashes is read as red, green and blue.
		assertEquals(new Color(10, 20, 30), p.getValue());
		p.setValue(Color.orange);
		assertEquals("orange", field.getText());
		field.setText("10-20");		// a part missing: no colour
		field.postActionEvent();
		// Text that cannot be read clears the value to null, and the field then shows inherit.
		assertEquals("inherit", field.getText());
		assertNull(p.getValue());
		assertEquals(2, events);
	}

	@Test
	public void fontEditors() {
		FontStringEditor ed = new FontStringEditor();
		ed.addPropertyChangeListener(e -> events++);
		// The text form is name-style-size, so Serif-bold-14 gives a bold 14-point Serif font.
		ed.setAsText("Serif-bold-14");
		JCFontChooserPane pane = (JCFontChooserPane) ed.getCustomEditor();
		assertEquals(new Font("Serif", Font.BOLD, 14), pane.getSelectedFont());
		pane.setSelectedFont(new Font("Monospaced", Font.ITALIC, 20));
		// A font chosen in the pane is written back to the editor's text in the same form.
		assertEquals("Monospaced-italic-20", ed.getAsText());
		assertEquals(2, events);

		FontChooserEditor fe = new FontChooserEditor();
		fe.addPropertyChangeListener(e -> events++);
		fe.setValue(JCFontChooser.setUnderline(new Font("SansSerif", Font.PLAIN, 18), true));
		assertTrue(JCFontChooser.isUnderline((Font) fe.getValue()));
		// An underlined font's initialization string ends with the size and then true for the
		// underline flag.
		assertTrue(fe.getJavaInitializationString().endsWith(", 0, 18),true)"));
		fe.fontChooser.setSelectedFont(new Font("Serif", Font.BOLD, 12));
		assertEquals(new Font("Serif", Font.BOLD, 12), fe.getValue());
		assertEquals("new java.awt.Font(\"Serif.bold\", 1, 12)", fe.getJavaInitializationString());
		assertEquals(4, events);
		// This editor has no text form: getAsText gives null and setAsText throws
		// IllegalArgumentException.
		assertNull(fe.getAsText());
		try {
			fe.setAsText("Serif-bold-12");
			fail();
		} catch (IllegalArgumentException e) {
		}
	}

	@Test
	public void stringListEditor() {
		StringListEditor ed = new StringListEditor();
		ed.addPropertyChangeListener(e -> events++);
		// Trace of the list: a,b; adding c gives a,b,c; up on c gives a,c,b.
		ed.setValue(new Object[] {"a", "b"});
		ed.entry.setText("c");
		ed.entry.postActionEvent();
		ed.entry.postActionEvent();	// empty text: nothing added
		ed.upButton.doClick();		// the new entry is selected
		assertEquals(Arrays.asList("a", "c", "b"), Arrays.asList((Object[]) ed.getValue()));
		// With a at the top, up changes nothing. Remove then gives c,b with c selected, and down
		// gives b,c.
		ed.list.setSelectedIndex(0);
		ed.upButton.doClick();		// already first
		ed.removeButton.doClick();
		ed.downButton.doClick();
		assertEquals(Arrays.asList("b", "c"), Arrays.asList((Object[]) ed.getValue()));
		assertEquals("new String[] {\"b\",\"c\"}", ed.getJavaInitializationString());
		assertEquals(4, events);
	}

	@Test
	public void buyNowPanel() throws Exception {
		BuyNowEditor ed = new BuyNowEditor();
		JCHTMLPane page = ed.buyNowPanel.clickLabel;
		// The HTML pane's text begins with the buy prompt, and its markup refers to the banner
		// image resource.
		assertTrue(page.getDocument().getText(0, page.getDocument().getLength()).trim().startsWith("Click here to buy"));
		assertTrue(page.getText().contains("resources/banner.gif"));
		ed.setAsText("x");
		// Any text is ignored, and the text form stays empty.
		assertEquals("", ed.getAsText());
	}

	@Test
	public void enumEditor() {
		// The arguments are the names, their int values, the localized names in the same order,
		// and the prefix used in the initialization string.
		EnumEditor ed = new EnumEditor(new String[] {"Horizontal", "Vertical"}, new int[] {0, 1},
			new String[] {"Waagerecht", "Senkrecht"}, "com.klg.jclass.util.legend.JCLegend.");
		// Names are matched without regard to case, so vertical gives 1. The text form is the
		// localized name.
		ed.setAsText("vertical");
		assertEquals(1, ed.getValue());
		assertEquals("Senkrecht", ed.getAsText());
		// The initialization string is the prefix followed by the upper-case name.
		assertEquals("com.klg.jclass.util.legend.JCLegend.VERTICAL", ed.getJavaInitializationString());
		// A localized name is accepted as input too.
		ed.setAsText("Waagerecht");
		assertEquals(0, ed.getValue());
		try {
			ed.setAsText("Diagonal");
			fail();
		} catch (IllegalArgumentException e) {
		}
	}
}
