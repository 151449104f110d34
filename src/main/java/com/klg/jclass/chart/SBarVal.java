package com.klg.jclass.chart;

import java.awt.Point;

/**
 * points needed in order to display the sides and top of the bars in a
 * bar chart
 */
public class SBarVal{


	/**
	 * All three points start at (0, 0), and the series index starts at 0.
	 */
	SBarVal() {

		nset_index = 0;
		top_point = new Point(0, 0);
		side_point0 = new Point(0, 0);
		side_point2 = new Point(0, 0);
	}

	/**
	 * number of the series the point belongs to
	 */
   protected int nset_index;
	/**
	 * point on the top of the bar
	 */
	protected Point top_point;
	/**
	 * point on the left of the bar
	 */
	protected Point side_point0;
	/**
	 * point on the right of the bar
	 */
	protected Point side_point2;


};
