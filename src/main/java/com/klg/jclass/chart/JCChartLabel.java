package com.klg.jclass.chart;

import java.awt.Dimension;
import java.awt.Point;
import java.io.Serializable;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * A label on the chart: a component (a JLabel by default) placed at a point given in pixels,
 * in data coordinates or by a data point, and shifted by an offset. The anchor tells on which
 * side of that point the label sits.
 */
public class JCChartLabel implements Serializable
{
	// Anchors
	public static final int NORTHEAST = 1;
	public static final int NORTH = 2;
	public static final int NORTHWEST = 3;
	public static final int EAST = 4;
	public static final int WEST = 5;
	public static final int SOUTHEAST = 6;
	public static final int SOUTH = 7;
	public static final int SOUTHWEST = 8;
	public static final int CENTER = 9;
	/**
	 * AUTO must stay the highest anchor, because setAnchor checks the range NORTHEAST to AUTO.
	 * layout places AUTO like NORTH.
	 */
	public static final int AUTO = 10;

	// Attach methods
	public static final int ATTACH_NONE = 0;
	public static final int ATTACH_COORD = 1;
	public static final int ATTACH_DATACOORD = 2;
	/**
	 * ATTACH_DATAINDEX must stay the highest value, because setAttachMethod checks the range
	 * ATTACH_NONE to ATTACH_DATAINDEX.
	 */
	public static final int ATTACH_DATAINDEX = 3;

	protected JComponent component = new JLabel();
	protected int anchor = AUTO;
	protected int attachMethod = ATTACH_NONE;
	protected Point coord = new Point(0, 0);
	protected Point offset = new Point(0, 0);
	protected JCDataCoord dataCoord = new JCDataCoord(0, 0);
	protected JCDataIndex dataIndex = new JCDataIndex();
	protected ChartDataView dataView = null;
	protected JCChart parentChart = null;
	protected boolean connected = false;
	protected boolean dwellLabel = false;
	/** Whether the mouse rests on the point of this dwell label, so it shows. */
	transient boolean dwellShown = false;

	public JCChartLabel()
	{
	}

	public JComponent getComponent() { return component; }

	/** Sets the text of a JLabel component. */
	public void setText(String text)
	{
		if (component instanceof JLabel)
			((JLabel) component).setText(text);
		// Flag 2 is used because new text can change the preferred size. A component that is not a
		// JLabel keeps its text but is still placed again.
		setChanged(true, 2);
	}

	public String getText()
	{
		return (component instanceof JLabel) ? ((JLabel) component).getText() : null;
	}

	/** Reports a change: flag 2 places the label again, flag 1 repaints it. */
	public void setChanged(boolean changed, int flag)
	{
		// Before the label is added to a chart, changes are reported to nothing.
		if (!changed || parentChart == null) return;
		if ((flag & 2) != 0)
			parentChart.revalidate();
		parentChart.repaint();
	}

	/**
	 * The point the label is attached to, relative to the chart; null when it has none.
	 */
	Point attachPoint()
	{
		switch (attachMethod) {
		case ATTACH_COORD:
			// This is a copy, so a caller can shift it without moving coord.
			return new Point(coord);
		case ATTACH_DATACOORD:
			// Without a view of its own the label uses the chart's first view.
			ChartDataView dv = (dataView != null || parentChart == null) ? dataView : parentChart.getDataView(0);
			return (dv == null) ? null : dv.dataCoordToCoord(dataCoord.x, dataCoord.y);
		case ATTACH_DATAINDEX:
			// The index's own view wins over the label's view.
			ChartDataView v = (dataIndex.dataView != null) ? dataIndex.dataView : dataView;
			// An index outside the data has no point to attach to.
			int s = dataIndex.seriesIndex;
			// maxIndex is the last valid point, so a point equal to it is still attached.
			if (v == null || s < 0 || s >= v.getNumSeries() || dataIndex.point < 0
				|| dataIndex.point > v.getSeries(s).maxIndex())
				return null;
			return v.dataIndexToCoord(dataIndex);
		default:
			return null;
		}
	}

	/**
	 * Places the component at its attach point, shifted by the offset, on its anchor side. A
	 * dwell label shows only while the mouse rests on its point.
	 */
	void layout()
	{
		Point p = attachPoint();
		// The component is hidden, not removed, when there is no point, so a later layout can show
		// it again.
		component.setVisible(p != null && (!dwellLabel || dwellShown));
		if (p == null) return;
		Dimension d = component.getPreferredSize();
		// Example with NORTH: point (100,50), offset (0,-5) and size 40x20 give x=80 and y=25. The
		// bottom centre then sits 5 pixels above the point.
		int x = p.x + offset.x, y = p.y + offset.y;
		switch (anchor) {
		case NORTHEAST: y -= d.height; break;
		case NORTH: case AUTO: x -= d.width / 2; y -= d.height; break;
		case NORTHWEST: x -= d.width; y -= d.height; break;
		case EAST: y -= d.height / 2; break;
		case WEST: x -= d.width; y -= d.height / 2; break;
		case SOUTHEAST: break;
		case SOUTH: x -= d.width / 2; break;
		case SOUTHWEST: x -= d.width; break;
		// CENTER, and any value setAnchor would reject, centres the component on the point.
		default: x -= d.width / 2; y -= d.height / 2;
		}
		component.setBounds(x, y, d.width, d.height);
	}

	public int getAnchor() { return anchor; }
	public void setAnchor(int anchor)
	{
		if (anchor < NORTHEAST || anchor > AUTO)
			throw new IllegalArgumentException("Invalid chart label anchor");
		this.anchor = anchor;
		setChanged(true, 2);
	}

	public int getAttachMethod() { return attachMethod; }
	public void setAttachMethod(int method)
	{
		if (method < ATTACH_NONE || method > ATTACH_DATAINDEX)
			throw new IllegalArgumentException("Invalid chart label attach method");
		attachMethod = method;
		setChanged(true, 2);
	}

	public Point getCoord() { return coord; }
	public void setCoord(Point p) { coord = p; setChanged(true, 2); }
	public Point getOffset() { return offset; }
	public void setOffset(Point p) { offset = p; setChanged(true, 2); }
	public JCDataCoord getDataCoord() { return dataCoord; }
	public void setDataCoord(JCDataCoord c) { dataCoord = c; setChanged(true, 2); }
	public JCDataIndex getDataIndex() { return dataIndex; }
	public void setDataIndex(JCDataIndex i) { dataIndex = i; setChanged(true, 2); }
	public ChartDataView getDataView() { return dataView; }
	public void setDataView(ChartDataView v) { dataView = v; setChanged(true, 2); }
	public JCChart getParentChart() { return parentChart; }
	/**
	 * This reports no change; addChartLabel reports after setting the parent.
	 */
	void setParentChart(JCChart c) { parentChart = c; }
	public boolean isConnected() { return connected; }
	/**
	 * Flag 1 only repaints: the line is painted, and the component does not move.
	 */
	public void setConnected(boolean b) { connected = b; setChanged(true, 1); }
	public boolean isDwellLabel() { return dwellLabel; }
	public void setDwellLabel(boolean b) { dwellLabel = b; setChanged(true, 2); }
}
