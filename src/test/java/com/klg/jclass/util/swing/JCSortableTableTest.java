/*
 * Checks JCSortableTable: sorting one column with key columns for ties, toggling direction from
 * code or header clicks, mapping view rows back to model rows, following model changes with and
 * without auto sort, and using renderers and editors from the central registry. The table's
 * getModel returns rows in displayed order, while m keeps its own order, as the getUnsortedRow
 * checks show.
 */
package com.klg.jclass.util.swing;

import static org.junit.Assert.*;

import com.klg.jclass.cell.EditorRendererRegistry;
import com.klg.jclass.cell.JCCellEditor;
import com.klg.jclass.cell.JCCellRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JTextField;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.JTableHeader;

import org.junit.Test;

public class JCSortableTableTest {

	private static String names(JCSortableTable t) {
		String s = "";
		// The table's own model is read, not m, so rows come out in displayed order.
		for (int r = 0; r < t.getRowCount(); r++)
			s += t.getModel().getValueAt(r, 0);
		return s;
	}

	private static void click(JTableHeader h, int x, int count) {
		// A clicked event at (x, 5) with the given click count, sent straight to the header's
		// listeners.
		h.dispatchEvent(new MouseEvent(h, MouseEvent.MOUSE_CLICKED, 0, 0, x, 5, count, false));
	}

	@Test
	public void sortsByChosenOrClickedColumn() {
		DefaultTableModel m = new DefaultTableModel(
			new Object[][] {{"b", 2}, {"a", 2}, {"c", 1}}, new Object[] {"Name", "N"});
		JCSortableTable t = new JCSortableTable(m);
		// Column 1 is sorted with column 0 as the tie-breaking key.
		t.setKeyColumns(1, new int[] {0});

		t.sort(1);				// N ascending, equal N by Name
		assertEquals("cab", names(t));
		// View row 0 is c, which is model row 2.
		assertEquals(2, t.getUnsortedRow(0));
		JCSortableTable.SortableHeaderRenderer hr = (JCSortableTable.SortableHeaderRenderer)t.getColumnModel().getColumn(1).getHeaderRenderer();
		assertSame(t.downIcon, hr.sortButton.getIcon());
		t.sort(1);				// toggled: N descending, key column still ascending
		// Descending N puts a and b (N 2) before c (N 1), with Name still ascending between them.
		assertEquals("abc", names(t));
		assertSame(t.upIcon, hr.sortButton.getIcon());

		JTableHeader h = t.getTableHeader();
		click(h, 100, 2);			// double click: ignored
		assertEquals("abc", names(t));
		click(h, 100, 1);			// click on column N (75..150): ascending again
		assertEquals("cab", names(t));
		t.moveColumn(1, 0);			// Name now shown first; clicks follow the view
		// x 100 now falls on Name, so the click sorts by Name ascending, and the N header's sort
		// button is taken off.
		click(h, 100, 1);
		assertEquals("abc", names(t));
		assertNull(hr.sortButton.getParent());	// N lost its icon

		t.unsort();
		// unsort restores model order b, a, c, so view row 1 maps to model row 1.
		assertEquals("bac", names(t));
		assertEquals(1, t.getUnsortedRow(1));
	}

	@Test
	public void followsChangesOfTheModel() {
		DefaultTableModel m = new DefaultTableModel(new Object[][] {{"b"}, {"c"}, {"a"}}, new Object[] {"Name"});
		JCSortableTable t = new JCSortableTable(m);
		t.sort(0);
		m.addRow(new Object[] {"d0"});		// no auto sort: new row shown last
		m.insertRow(0, new Object[] {"a0"});
		// Rows added while auto sort is off are shown after the sorted rows in the order they
		// came, so a0, inserted at model row 0, still follows d0.
		assertEquals("abcd0a0", names(t));
		m.removeRow(2);				// "c"
		assertEquals("abd0a0", names(t));
		// View row 2 is d0, model row 3: the model is now a0, b, a, d0.
		assertEquals(3, t.getUnsortedRow(2));
		t.setAutoSort(true);
		m.addRow(new Object[] {"a1"});
		// With auto sort on, the added row resorts every row by Name.
		assertEquals("aa0a1bd0", names(t));
		m.setValueAt("z", 0, 0);		// "a0" becomes "z"
		assertEquals("aa1bd0z", names(t));
		// Replacing the data vector gives a freshly sorted view of the new rows.
		m.setDataVector(new Object[][] {{"y"}, {"x"}}, new Object[] {"Name"});
		assertEquals("xy", names(t));

		t.removeColumn(t.getColumnModel().getColumn(0));	// the sorted column hidden
		m.addRow(new Object[] {"c"});
		// Model changes must still reach the row count when the sorted column is no longer shown.
		assertEquals(3, t.getRowCount());
		DefaultTableColumnModel cm = new DefaultTableColumnModel();	// columns without header renderers
		cm.addColumn(new TableColumn(0));
		t = new JCSortableTable(m, cm);
		// Sorting works with a column model made outside the table; Name order gives c, x, y.
		t.sort(0);
		assertEquals("cxy", names(t));
	}

	public static class Red implements JCCellRenderer {
		/**
		 * Fills the whole cell so any sampled pixel shows this renderer was used.
		 */
		public void draw(Graphics g, Object value, int w, int h, boolean selected) {
			g.setColor(Color.red);
			g.fillRect(0, 0, w, h);
		}
	}

	public static class Field implements JCCellEditor {
		JTextField f = new JTextField();
		public Component getComponent(Object value) {
			// Appends "!" so the stored value shows this editor was used.
			f.setText(value + "!");
			return f;
		}
		public Object getCellEditorValue() {
			return f.getText();
		}
	}

	@Test
	public void usesRegisteredRenderersAndEditors() {
		EditorRendererRegistry reg = EditorRendererRegistry.getCentralRegistry();
		reg.addRenderer(Object.class, "test", Red.class);
		reg.addEditor(Object.class, "test", Field.class);
		DefaultTableModel m = new DefaultTableModel(new Object[][] {{"b"}, {"a"}}, new Object[] {"Name"});
		JCSortableTable t = new JCSortableTable(m);
		// Before its registry type is set, the column must not use the registered editor.
		assertFalse(t.getCellEditor(0, 0) instanceof com.klg.jclass.cell.swing.JCCellEditorToJTable);
		((JCTableColumn)t.getColumnModel().getColumn(0)).setRegistryType("test");

		Component c = t.prepareRenderer(t.getCellRenderer(0, 0), 0, 0);
		c.setSize(10, 10);
		BufferedImage im = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
		c.paint(im.getGraphics());
		assertEquals(Color.red.getRGB(), im.getRGB(5, 5));

		t.sort(0);
		// After sorting, view row 0 is a, model row 1, so the edited value must be written to
		// model row 1, not 0.
		assertTrue(t.editCellAt(0, 0));		// "a", row 1 of the model
		t.getCellEditor().stopCellEditing();
		assertEquals("a!", m.getValueAt(1, 0));
	}
}
