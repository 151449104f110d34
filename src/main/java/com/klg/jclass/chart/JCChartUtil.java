package com.klg.jclass.chart;

import com.klg.jclass.util.JCNumberUtil;

import java.awt.Point;

/**
 * The JCChartUtil class provides utility functions for determining how to
 * display Chart elements.
 * @see JCNumberUtil
 */
public class JCChartUtil extends JCNumberUtil {

    /**
     * Computes an appropriate tick delta from a minimum delta. The last
     * digit of the formatted delta is rounded up to 5 or 0; the result
     * holds the delta and twice the delta.
     * 
     * @param minDelta The smallest acceptable delta.
     * @param navigScale The number of digits after the decimal point.
     */
    public static DoubleCoord calcTik(double minDelta, int navigScale) {
    	// get string representation of current delta
	   char[] delta = internalFormat(minDelta, navigScale).toCharArray();
	   // Rounding only happens when there are digits after the decimal point. With navigScale 0 or
	   // below, the formatted value is used unchanged. Example with navigScale 2: 0.23 becomes
	   // 0.25, giving (0.25, 0.5).
	   if (navigScale > 0) {
	   		switch (delta[delta.length-1]) {
	   		case '0':
	   		case '5':
	   			break;
	   		case '1':
	   		case '2':
	   		case '3':
	   		case '4':
	   			delta[delta.length-1] = '5';
	   			break;
	   		case '6':
	   		case '7':
	   		case '8':
	   		case '9':
	   			// carry into the higher digits, skipping the decimal point
	   			delta[delta.length-1] = '0';
	   			int i = delta.length-2;
	   			while (i >= 0) {
	   				if (delta[i] != getDecimalPointChar()) {
	   					if (delta[i] == '9') {
	   						delta[i] = '0';
	   						i--;
	   					} else {
	   						delta[i]++;
	   						break;
	   					}
	   				} else {
	   					i--;
	   				}
	   			}
	   			// The carry ran past the first character. Example: "9.8" becomes "0.0" and is then
	   			// prefixed with '1', giving "10.0".
	   			if (i < 0) {
	   				// grow by one leading digit when the carry overflows
		   			char[] tmp = new char[delta.length+1];
					for (int j = tmp.length-1; j > 0; j--) {
						tmp[j] = delta[j-1];
					}
					tmp[0] = '1';
					delta = tmp;
	   			}
	   			break;
	   		default:
	   			break;
	   		}
	   }
		

	   // naturally the new actual delta ought to be bigger than minDelta
	   double delt = Double.valueOf(new String(delta)).doubleValue();

	   DoubleCoord c;
	   // The delta formatted to zero means minDelta is below the shown precision. The fallback is
	   // one unit of the last shown digit: navigScale 2 gives step 0.01 and (0.005, 0.01), and
	   // navigScale -2 gives step 100 and (50, 100).
	   if (delt == 0) {
	   		double step = 1;
	   		if (navigScale >= 0) {
		   		for (int i = 0; i < navigScale; i++) {
		   			step /= 10;
		   		}
	   		} else {
	   			for (int i = 0, limit=-navigScale; i < limit; i++) {
	   				step *= 10;
	   			}
	   		}
	   		c = new DoubleCoord(step/2, step);
	   	} else {
	   		// set the reasonable interval for drawing ticks -- we guess that intervals of 5 or 10 look good.
	   		double displayDelta = delt;
	   		c = new DoubleCoord(displayDelta, 2*displayDelta);
	   	}

	    return c;
	}
    
	/**
	 * Distance from (x,y) to a side face spanning x from wx to wx+z1 and y from wy-z0-z2 to wy,
	 * with slanted edges of slope z2/z1. A point inside the face gives 0 in both directions.
	 */
	static int distanceTo2ndSide(int x, int y, int wx, int wy, int z0, int z1, int z2, boolean y3d, int ext) {
		
		// Zero depth creates problems for simple distance calculations
		if (z1 == 0)
			return distanceToFrontRect(x, y, wx, wy - z0 - z2, 0, z0+z2, y3d, ext);
		
		int polyRight, polyMidLeft, polyMidRight, polyLeftLine, polyRightLine;
		int hdistance= 0, vdistance;
		// Used as a floor, so each partial distance is 0 rather than negative when the point lies
		// between two edges.
		int minDistance = 0;
		
		polyRight = wx+z1;
		polyMidLeft = wy-z0-z2;
		polyMidRight = wy-z0;
		polyLeftLine = wy-z2;
		polyRightLine = wy;
		// Slope of the depth edges, which is why z1 must be non-zero. Example: z1=4 and z2=2 give
		// 0.5, so a vertical offset of 3 maps to round(3/0.5)=6 pixels horizontally.
		double xyratio = (double) z2 / z1;
		
		if (y <= polyMidLeft) {
			hdistance = Math.abs(x - wx);
		} 
		else if (y >= polyRightLine) {
			hdistance = Math.abs(x - polyRight);
		} 
		else { // MidLeft < y < Line
			if (y < polyMidRight) { // top section of polygon
				hdistance = (int)Math.max( minDistance,
										x -polyRight + Math.round((polyMidRight - y)/xyratio) // from boarder line
										);
			}
			else {
					hdistance = Math.max(minDistance, x - polyRight );
			}	
									
			if (y <= polyLeftLine) { // top section of bottom line
				hdistance = Math.max(hdistance, wx - x ); // left of left boarder
			}	
			else {
					hdistance = (int) Math.max(hdistance, polyRight - x - Math.round((polyRightLine - y)/xyratio) ); // from boarder line
			}	
		}
		
		if (wx < x && x < polyRight) {
			vdistance = (int) Math.max(polyMidRight - Math.round( (polyRight - x) * xyratio) - y, minDistance);
			vdistance = (int) Math.max(vdistance, y -  (polyRightLine - Math.round((polyRight - x) * xyratio) ) );
		}		
		else {
			vdistance = Math.max(minDistance, polyMidLeft - y);
			vdistance = Math.max(vdistance, y - polyRightLine);
		}

		// ext 1 gives the vertical part when y3d and the horizontal part otherwise. ext 2 is the
		// reverse, and any other value returns the sum of both.
		switch (ext) {
		case 1: 
			return (y3d? vdistance : hdistance); 
		case 2: 
			return (y3d? hdistance : vdistance); 
		default: 
			return hdistance+vdistance; 
		}
		
	}
	
	/**
	 * Calculates the distance from the point (x,y) to the closest parallel 
	 * 2nd top edge of a 3-D shape aligned against the X or Y axes.
	 *
	 * @param x The selected x data point.
	 * @param y The selected y data point.
	 * @param wx The x-coordinate of where to start drawing the polygon.
	 * @param wy The y-coordinate of where to start drawing the polygon.
	 * @param z0 The length of the shape's long side.
	 * @param z1 The horizontal extent of the 3-D depth.
	 * @param z2 The vertical extent of the 3-D depth.
	 * @param y3d Selects which single direction is measured for ext 1 and 2.
	 * @param ext 1 or 2 to measure a single direction, otherwise both are summed.
	 */
	
	static int distanceTo2ndTop(int x, int y, int wx, int wy, int z0, int z1, int z2, boolean y3d, int ext) {
	
	// Zero depth creates problems for simple distance calculations
		if (z1 == 0)
			return distanceToFrontRect(x, y, wx, wy - z2, z0, z2, y3d, ext);
			
		// Distance from (x,y) to a top face spanning y from wy-z2 to wy and x from wx to wx+z0+z1,
		// with edges slanted by z2/z1.
		int polyRight, polyMidLeft, polyMidRight;
		int polyFarRight;
		int hdistance= 0, vdistance;
		int minDistance = 0;

		polyRight = wx+z0+z1;
		polyMidLeft = wy - z2;
		polyMidRight = wx + z0;
		polyFarRight = wx + z1;
		double xyratio = (double)z2/z1;
	
		// Inside the face's vertical band, the left and right limits shift with height along the
		// slanted edges.
		if (polyMidLeft < y && y < wy) {
	 		hdistance = (int) Math.max( minDistance, wx + Math.round((y-polyMidLeft) / xyratio) - x);
	 		hdistance = (int) Math.max( hdistance, x - polyMidRight -  Math.round((y-polyMidLeft) / xyratio) );
		}		
		else {
	 		hdistance = Math.max( 0, Math.max( minDistance, wx - x) );
	 		hdistance = Math.max( hdistance, x - polyRight );
		}


		if (x <= wx) {
				vdistance = Math.abs(polyMidLeft - y);
		}
		else if (x >= polyRight) {
			vdistance = Math.abs(wy - y);
		}
		else { // Left < x < Right
			if (x < polyFarRight) { // right section of polygon
				vdistance = (int) Math.max( minDistance,
										y -polyMidLeft - Math.round((x-wx)*xyratio)  // from boarder line
										);
			}
			else {
				vdistance = Math.max(minDistance, y - wy);
			}

			if (x <= polyMidRight) { // left section of right line
				vdistance = Math.max(vdistance, polyMidLeft - y);
			}
			else {
					vdistance = (int) Math.max(vdistance, wy - y +  Math.round((x - polyRight)*xyratio) ); 
			}
		}
		
		switch (ext) {
		case 1: 
			return (y3d? vdistance : hdistance); 
		case 2: 
			return (y3d? hdistance : vdistance); // return nearest edge
		default: 
			return hdistance+vdistance; 
		}
	}

	/**
	 * Calculates the distance from the point (x,y) to the nearest 3-D Polygon. 
	 *
	 * @param x The selected x data point.
	 * @param y The selected y data point.
	 * @param poly A set of point coordinates to represent the 3-D data.
	 * @param y3d Selects which single direction is measured for ext 1 and 2.
	 * @param ext 1 or 2 to measure a single direction, otherwise both are summed.
	 */	
	static int distanceTo3dPolygon(int x, int y, Point[] poly, boolean y3d, int ext) {		
		// without a polygon nothing can be near
		if (poly == null)
			return Integer.MAX_VALUE;
		
		// poly must hold at least three points: poly[0] is the start corner, poly[1] the depth
		// offset and poly[2] the long-side offset.
		int n = poly.length;
		int wx, wy, depthX, depthY, xLength, yLength;
		int minDistance; 
		
		// wx and wy are moved to the left and bottom corner. Example: poly[0]=(100,50) and
		// poly[1]=(-10,8) give wx=90 and wy=58.
		wx = poly[0].x;
		if (poly[1].x < 0)
			wx += poly[1].x;
		wy = poly[0].y;
		if (poly[1].y > 0)
			wy += poly[1].y;

		depthX = Math.abs(poly[1].x);
		depthY = Math.abs(poly[1].y);
		xLength = Math.abs(poly[2].x);
		yLength = Math.abs(poly[2].y);
		// depth offsets with the same strict sign use the 2nd edge
		boolean sameSign = (poly[1].x > 0 && poly[1].y > 0) || (poly[1].x < 0 && poly[1].y < 0);
				
		// A purely horizontal long side selects a top face. Otherwise the long side is treated as
		// vertical and a side face is used.
		if (poly[2].y == 0) { // longer line in on X-Axis, Top orientation
			if (poly[2].x < 0)
				wx += poly[2].x;
			if (sameSign) { // top to left
				minDistance = distanceTo2ndTop(x, y, wx, wy, xLength, depthX, depthY, y3d, ext);
			}
			else {// topright
				minDistance = distanceToMainTop(x, y, wx, wy, xLength, depthX, depthY, y3d, ext);               
			} 
		}
		else {  // longer line in on Y-Axis, Left orientation	
			if (poly[2].y > 0)
				wy += poly[2].y;
			if (sameSign) { // top to left
				minDistance = distanceTo2ndSide(x, y, wx, wy, yLength, depthX, depthY, y3d, ext);
			}
			else {// topright
				minDistance = distanceToMainSide(x, y, wx, wy, yLength, depthX, depthY, y3d, ext);               
			}   
		}
		return minDistance;
	}
	
	/**
	 * Distance from (x,y) to an axis-aligned rectangle, with edges inclusive, so points inside or
	 * on the border give 0. Example: rectangle (10,10,20,5) and point (35,3) give h=5 and v=7, and
	 * the default sum is 12.
	 */
	static int distanceToFrontRect(int x, int y, int rx, int ry, int rwidth, int rheight, boolean y3d, int ext) {
		
		int hdistance = 0;
		int vdistance = 0;
		
		int right = rx + rwidth;
		int bottom = ry + rheight;
		
		if (x > right)
			hdistance = x - right;
		else if (x < rx)
			hdistance = rx - x;
		else {   // within left or right bounds
			hdistance = 0;
		}
		
		if (y < ry)
			vdistance = ry - y;
		else if (y > bottom)
			vdistance = y - bottom;
		else {   // within top or bottom bounds
			vdistance = 0;
		}
		
		switch (ext) {
		case 1: 
			return (y3d? vdistance : hdistance); 
		case 2: 
			return (y3d? hdistance : vdistance); 
		default: 
			return hdistance+vdistance; 
		}
	}
	
	/**
	 * Mirror of distanceTo2ndSide with the slant running the other way. Above the face, x is
	 * measured to polyRight, and below it, to wx.
	 */
	static int distanceToMainSide(int x, int y, int wx, int wy, int z0, int z1, int z2, boolean y3d, int ext) {
			
		// Zero depth creates problems for simple distance calculations
		if (z1 == 0)
			return distanceToFrontRect(x, y, wx, wy - z0 - z2, 0, z0+z2, y3d, ext);
			
		int polyRight, polyMidLeft, polyMidRight, polyLeftLine, polyRightLine;
		int hdistance= 0, vdistance;
		int minDistance = 0;
		
		polyRight = wx+z1;
		polyMidLeft = wy-z0-z2;
		polyMidRight = wy-z0;
		polyLeftLine = wy-z2;
		polyRightLine = wy;
		double xyratio = (double) z2 / z1;
		
		if (y <= polyMidLeft) {
			hdistance = Math.abs(x - polyRight);
		} 
		else if (y >= polyRightLine) {
			hdistance = Math.abs(x - wx);
		} 
		else { // MidLeft < y < Line
			if (y < polyMidRight) { // top section of polygon
				hdistance = (int)Math.max( minDistance,
										wx + Math.round( (polyMidRight - y) / xyratio) // from boarder line
										- x);
			}
			else
					hdistance = Math.max(minDistance, wx - x);
									
			if (y <= polyLeftLine) { // top section of bottom line
				hdistance = Math.max(hdistance, x - polyRight); // left of left boarder
			}	
			else {
			    hdistance = (int) Math.max(hdistance, x - ( wx + Math.round( (polyRightLine - y) / xyratio)) ); // from boarder line	
			}
		}		
	
		if (wx < x && x < polyRight) {
			vdistance = (int) Math.max(polyMidRight - Math.round( (x - wx) * xyratio) - y, minDistance);
			vdistance = (int) Math.max(vdistance, y -  (polyRightLine - Math.round( (x - wx) * xyratio) ) );
		}		
		else {
			vdistance = Math.max(minDistance, polyMidLeft - y);
			vdistance = Math.max(vdistance, y - polyRightLine);
		}

		switch (ext) {
		case 1: 
			return (y3d? vdistance : hdistance); 
		case 2: 
			return (y3d? hdistance : vdistance); 
		default: 
			return hdistance+vdistance; 
		}
	}
	
	/**
	 * Calculates the distance from the point (x,y) to the closest parallel 
	 * main top edge of a 3-D shape aligned against the X or Y axes.
	 *
	 * @param x The selected x data point.
	 * @param y The selected y data point.
	 * @param wx The x-coordinate of where to start drawing the polygon.
	 * @param wy The y-coordinate of where to start drawing the polygon.
	 * @param z0 The length of the shape's long side.
	 * @param z1 The horizontal extent of the 3-D depth.
	 * @param z2 The vertical extent of the 3-D depth.
	 * @param y3d Selects which single direction is measured for ext 1 and 2.
	 * @param ext 1 or 2 to measure a single direction, otherwise both are summed.
	 */
	static int distanceToMainTop(int x, int y, int wx, int wy, int z0, int z1, int z2, boolean y3d, int ext) {
	
		// Zero depth creates problems for simple distance calculations
		if (z1 == 0)
			return distanceToFrontRect(x, y, wx, wy - z2, z0, z2, y3d, ext);
		
		// Mirror of distanceTo2ndTop with the slant running the other way. Left of the face, y is
		// measured to wy, and right of it, to wy-z2.
		int polyRight, polyMidLeft, polyMidRight;
		int polyFarRight;
		int hdistance= 0, vdistance;
		int minDistance = 0;

		polyRight = wx+z0+z1;
		polyMidLeft = wy - z2;
		polyMidRight = wx + z0;
		polyFarRight = wx + z1;
		double xyratio = (double)z2/z1;
	
		if (polyMidLeft < y && y < wy) {
	 		hdistance = (int) Math.max( minDistance, wx + Math.round( (wy-y) / xyratio) - x);
	 		hdistance = (int) Math.max( hdistance, x - (polyMidRight +  Math.round( (wy-y) / xyratio) ) );
		}
		else {
	 		hdistance = Math.max( minDistance, wx - x );
	 		hdistance = Math.max( hdistance, x - polyRight );
	 		
		}


		if (x <= wx) {
			vdistance = Math.abs(wy - y);
		}
		else if (x >= polyRight) {
			vdistance = Math.abs(polyMidLeft - y);
		}
		else { // Left < x < Right
			if (x < polyFarRight) { // right section of polygon
				vdistance = (int) Math.max( minDistance,
										(wy -  Math.round((x-wx)*xyratio)) - y // from boarder line
										);
			}
			else {
					vdistance = Math.max(minDistance, polyMidLeft - y);
			}	
									
			if (x <= polyMidRight) { // left section of right line
				vdistance = Math.max(vdistance, y - wy);
			}
			else {
				vdistance = (int) Math.max(vdistance, 
										   y - (wy -  Math.round((x-polyMidRight)*xyratio)) ); // from boarder line
				
			}
		}
		
		switch (ext) {
		case 1: 
			return (y3d? vdistance : hdistance); 
		case 2: 
			return (y3d? hdistance : vdistance); // return nearest edge
		default: 
			return hdistance+vdistance; 
		}
	
	}

}
