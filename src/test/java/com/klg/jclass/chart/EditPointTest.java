/*
 * Checks that a point edited through a view is written to the view's data source and reaches every
 * view of that source and every listener. One source is shared by two views; a Swing table source
 * is then used to check that the edit lands in the table model.
 */
package com.klg.jclass.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.klg.jclass.chart.data.JCChartSwingDataSource;
import com.klg.jclass.chart.data.JCEditableDataSource;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class EditPointTest {

	/**
	 * A point edited through a view changes the source; every listener of the source hears of
	 * it (JCEditableDataSource sends nothing itself), the table source through its own event.
	 */
	@Test
	public void editPoint() {
		JCEditableDataSource ds = new JCEditableDataSource(null, new double[][] { { 1, 2, 3 } }, null, null, "E");
		ds.setCloneArrays(true);
		ChartDataView v = new JCChart().getDataView(0);
		ChartDataView v2 = new JCChart().getDataView(0);
		v.setDataSource(ds);
		v2.setDataSource(ds);
		List<ChartDataEvent> events = new ArrayList<>();
		// The listener is added to the source, not to either view.
		ds.addChartDataListener(events::add);
		assertTrue(v.editPoint(v.getSeries(0), 1, 9));
		assertEquals(9, ds.getYSeries(0)[1], 0);
		assertEquals(9, v.getSeries(0).getY(1), 0);
		assertEquals(9, v2.getSeries(0).getY(1), 0);
		// One edit gives one event of type 0 naming point index 1.
		assertEquals(1, events.size());
		assertEquals(0, events.get(0).getType());
		assertEquals(1, events.get(0).getPointIndex());
		// Index 3 is past the three points, so the edit fails and no event is sent.
		assertFalse(v.editPoint(v.getSeries(0), 3, 9));
		assertEquals(1, events.size());

		DefaultTableModel model = new DefaultTableModel(new Object[][] { { 1 }, { 2 } }, new Object[] { "A" });
		v.setDataSource(new JCChartSwingDataSource(model));
		assertTrue(v.editPoint(v.getSeries(0), 0, 4));
		// The model cell now holds the Double 4.0.
		assertEquals(4.0, model.getValueAt(0, 0));
		assertEquals(4, v.getSeries(0).getY(0), 0);
	}
}
