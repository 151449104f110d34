package com.klg.jclass.chart;

/**
 * The title of an axis. Its placement uses the legend anchor codes (EAST 1, WEST 2, NORTH 16,
 * SOUTH 32 and their combinations): along a horizontal axis the east or west part moves the
 * title to that end, along a vertical axis the north or south part does.
 */
public class JCAxisTitle extends ChartText
{
	protected DerivedInt placement = new DerivedInt(0, true);

	public JCAxisTitle(JCAxis axis)
	{
		visible = false;
		setParentAxis(axis);
	}

	public int getPlacement() { return placement.value; }

	/**
	 * Only the eight anchor codes listed are accepted; any other value throws and leaves the
	 * placement and its default flag as they were.
	 */
	public void setPlacement(int p)
	{
		switch (p) {
		case 1: case 2: case 16: case 17: case 18: case 32: case 33: case 34:
			placement.value = p;
			placement.isDefault = false;
			setChanged(true, 2);
			return;
		}
		throw new IllegalArgumentException("Invalid axis title placement");
	}

	public boolean getPlacementIsDefault() { return placement.isDefault; }

	public void setPlacementIsDefault(boolean b)
	{
		// Setting the flag to the value it already has signals no change.
		if (placement.isDefault == b) return;
		placement.isDefault = b;
		setChanged(true, 2);
	}
}
