/*
 * Draws and caches small pictures of axis orientations, one for each combination of inverted axes,
 * reversed x axis and reversed y axis. makeImage turns the text grids in orientations into images
 * through JCIconCreator, in a black enabled version and a dark-gray disabled version.
 * makeOrientationImages fills the shared orientImages cache on first request. Both
 * getOrientationImage overloads read from that cache, either by a direct index or by the index
 * viewToValue computes from a ChartDataView's settings.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.util.swing.JCIconCreator;

import java.awt.Color;
import java.awt.Image;

/**
 * This class generates the images for the axes orientations.
 */
public class AxesOrientationImages {
    /**
     * DISABLED and ENABLED double as column indexes into orientImages, whose second dimension is
     * sized ENABLED + 1, so they must stay 0 and 1.
     */
    public static int DISABLED = 0;
    public static int ENABLED = 1;
    
    /**
     * Each entry is a character grid, and makeImage gives a color only to B, x, X, y and Y. B
     * marks where the axes meet, lowercase runs draw the arrowed axes, and uppercase letters draw
     * the X and Y labels. Entries follow viewToValue's numbering: entry 0 has y pointing up and x
     * pointing right, entry 1 swaps the axes, entry 2 points x left, and entry 4 points y down.
     */
    protected static String orientations[][] = {

//------------------------------------------------------------------------------
	{
					     "                               ",
					     "         y                     ",
					     "        yyy                    ",
					     "       y y y                   ",
					     "         y                     ",
					     "         y                     ",
					     "         y                     ",
					     "         y                     ",
					     "         y                     ",
					     "         y                     ",
					     " Y   Y   y                     ",
					     "  Y Y    y                     ",
					     "   Y     y                     ",
					     "   Y     y                     ",
					     "   Y     y                     ",
					     "         y                     ",
					     "         y                     ",
					     "         y                     ",
					     "         y                     ",
					     "         y                     ",
					     "         y                     ",
					     "         y                x    ",
					     "         y                 x   ",
					     "         Bxxxxxxxxxxxxxxxxxxx  ",
					     "                           x   ",
					     "                          x    ",
					     "                X   X          ",
					     "                 X X           ",
					     "                  X            ",
					     "                 X X           ",
					     "                X   X          ",
					     "                               "
	},
//------------------------------------------------------------------------------
	{
					     "                               ",
					     "         x                     ",
					     "        xxx                    ",
					     "       x x x                   ",
					     "         x                     ",
					     "         x                     ",
					     "         x                     ",
					     "         x                     ",
					     "         x                     ",
					     "         x                     ",
					     " X   X   x                     ",
					     "  X X    x                     ",
					     "   X     x                     ",
					     "  X X    x                     ",
					     " X   X   x                     ",
					     "         x                     ",
					     "         x                     ",
					     "         x                     ",
					     "         x                     ",
					     "         x                     ",
					     "         x                     ",
					     "         x                y    ",
					     "         x                 y   ",
					     "         Byyyyyyyyyyyyyyyyyyy  ",
					     "                           y   ",
					     "                          y    ",
					     "                Y   Y          ",
					     "                 Y Y           ",
					     "                  Y            ",
					     "                  Y            ",
					     "                  Y            ",
					     "                               "
	},
//------------------------------------------------------------------------------
	{
					     "                               ",
					     "                   y           ",
					     "                  yyy          ",
					     "                 y y y         ",
					     "                   y           ",
					     "                   y           ",
					     "                   y           ",
					     "                   y           ",
					     "                   y           ",
					     "                   y  Y   Y    ",
					     "                   y   Y Y     ",
					     "                   y    Y      ",
					     "                   y    Y      ",
					     "                   y    Y      ",
					     "                   y           ",
					     "                   y           ",
					     "                   y           ",
					     "                   y           ",
					     "                   y           ",
					     "                   y           ",
					     "                   y           ",
					     "    x              y           ",
					     "   x               y           ",
					     "  xxxxxxxxxxxxxxxxxB           ",
					     "   x                           ",
					     "    x                          ",
					     "        X   X                  ",
					     "         X X                   ",
					     "          X                    ",
					     "         X X                   ",
					     "        X   X                  ",
					     "                               "
	},
//------------------------------------------------------------------------------
	{
					     "                               ",
					     "                 Y   Y         ",
					     "                  Y Y          ",
					     "                   Y           ",
					     "                   Y           ",
					     "                   Y      y    ",
					     "                           y   ",
					     "          Byyyyyyyyyyyyyyyyyy  ",
					     "          x                y   ",
					     "          x               y    ",
					     "          x                    ",
					     "          x                    ",
					     "          x                    ",
					     "          x                    ",
					     "   X   X  x                    ",
					     "    X X   x                    ",
					     "     X    x                    ",
					     "    X X   x                    ",
					     "   X   X  x                    ",
					     "          x                    ",
					     "          x                    ",
					     "          x                    ",
					     "          x                    ",
					     "          x                    ",
					     "          x                    ",
					     "          x                    ",
					     "          x                    ",
					     "        x x x                  ",
					     "         xxx                   ",
					     "          x                    ",
					     "                               ",
					     "                               "
	},
//------------------------------------------------------------------------------
	{
					     "                               ",
					     "                 X   X         ",
					     "                  X X          ",
					     "                   X           ",
					     "                  X X          ",
					     "                 X   X    x    ",
					     "                           x   ",
					     "          Bxxxxxxxxxxxxxxxxxx  ",
					     "          y                x   ",
					     "          y               x    ",
					     "          y                    ",
					     "          y                    ",
					     "          y                    ",
					     "          y                    ",
					     "   Y   Y  y                    ",
					     "    Y Y   y                    ",
					     "     Y    y                    ",
					     "     Y    y                    ",
					     "     Y    y                    ",
					     "          y                    ",
					     "          y                    ",
					     "          y                    ",
					     "          y                    ",
					     "          y                    ",
					     "          y                    ",
					     "          y                    ",
					     "          y                    ",
					     "        y y y                  ",
					     "         yyy                   ",
					     "          y                    ",
					     "                               ",
					     "                               "
	},
//------------------------------------------------------------------------------
	{
					     "                               ",
					     "                   x           ",
					     "                  xxx          ",
					     "                 x x x         ",
					     "                   x           ",
					     "                   x           ",
					     "                   x           ",
					     "                   x           ",
					     "                   x  X   X    ",
					     "                   x   X X     ",
					     "                   x    X      ",
					     "                   x   X X     ",
					     "                   x  X   X    ",
					     "                   x           ",
					     "                   x           ",
					     "                   x           ",
					     "                   x           ",
					     "                   x           ",
					     "                   x           ",
					     "                   x           ",
					     "                   x           ",
					     "    y              x           ",
					     "   y               x           ",
					     "  yyyyyyyyyyyyyyyyyB           ",
					     "   y                           ",
					     "    y                          ",
					     "        Y   Y                  ",
					     "         Y Y                   ",
					     "          Y                    ",
					     "          Y                    ",
					     "          Y                    ",
					     "                               ",
					     "                               "
	},
//------------------------------------------------------------------------------
	{
					     "                               ",
					     "        X   X                  ",
					     "         X X                   ",
					     "          X                    ",
					     "         X X                   ",
					     "    x   X   X                  ",
					     "   x                           ",
					     "  xxxxxxxxxxxxxxxxxB           ",
					     "   x               y           ",
					     "    x              y           ",
					     "                   y           ",
					     "                   y           ",
					     "                   y           ",
					     "                   y           ",
					     "                   y           ",
					     "                   y  Y   Y    ",
					     "                   y   Y Y     ",
					     "                   y    Y      ",
					     "                   y    Y      ",
					     "                   y    Y      ",
					     "                   y           ",
					     "                   y           ",
					     "                   y           ",
					     "                   y           ",
					     "                   y           ",
					     "                   y           ",
					     "                   y           ",
					     "                 y y y         ",
					     "                  yyy          ",
					     "                   y           ",
					     "                               ",
					     "                               "
	},
//------------------------------------------------------------------------------
	{
					     "                               ",
					     "        Y   Y                  ",
					     "         Y Y                   ",
					     "          Y                    ",
					     "          Y                    ",
					     "    y     Y                    ",
					     "   y                           ",
					     "  yyyyyyyyyyyyyyyyyB           ",
					     "   y               x           ",
					     "    y              x           ",
					     "                   x           ",
					     "                   x           ",
					     "                   x           ",
					     "                   x           ",
					     "                   x           ",
					     "                   x  X   X    ",
					     "                   x   X X     ",
					     "                   x    X      ",
					     "                   x   X X     ",
					     "                   x  X   X    ",
					     "                   x           ",
					     "                   x           ",
					     "                   x           ",
					     "                   x           ",
					     "                   x           ",
					     "                   x           ",
					     "                   x           ",
					     "                 x x x         ",
					     "                  xxx          ",
					     "                   x           ",
					     "                               ",
					     "                               "
	}
//------------------------------------------------------------------------------
    };


    /**
     * Indexed as [orientation][DISABLED or ENABLED]. It stays null until makeOrientationImages
     * first runs and is never rebuilt afterwards.
     */
    static protected Image orientImages[][] = null;
    
    /**
     * Returns the Image for the specified orientation (based on axesOrientationValues).
     * @param pos	the index into axesOrientationValues for the particular
	 *			image to be retrieved
     */
    static public Image getOrientationImage(int pos, int type) {
	// Builds the cache on first use. pos is range-checked and gives null outside 0 to
	// orientations.length - 1. type is not checked, so any value other than 0 or 1 throws
	// ArrayIndexOutOfBoundsException.
	makeOrientationImages();
	if (pos >= 0 && pos < orientImages.length) {
	    return orientImages[pos][type];
	}
	return null;
    }

    /**
     * Returns the Image for the specified orientation (based on ChartDataView).
     * @param cdv	the ChartDataView whose orientation we want to retrieve
     */
    static public Image getOrientationImage(ChartDataView cdv, int type) {
	makeOrientationImages();
	// viewToValue returns -1 when the view lacks an x or y axis, and the range check turns that
	// into a null result.
	int pos = viewToValue(cdv);
	if (pos >= 0 && pos < orientImages.length) {
	    return orientImages[pos][type];
	}
	return null;
    }

    /**
     * Returns the number of orientation images.
     */
    static public int getOrientationImageLength() {
	// Reads the text table rather than the cache, so it does not trigger image building.
	return orientations.length;
    }

    /**
     * Makes the Image for one orientation
     */
    static Image makeImage(String[] def, int type) {
	// The creator is sized from the grid itself: width from the first row's length, height from
	// the number of rows. Rows are therefore expected to share the first row's length.
	JCIconCreator size = new JCIconCreator(def[0].length(), def.length);

	// create necessary colors
	if (type == DISABLED ) {
	    size.setColor('B', Color.darkGray);
	    size.setColor('x', Color.darkGray);
	    size.setColor('X', Color.darkGray);
	    size.setColor('y', Color.darkGray);
	    size.setColor('Y', Color.darkGray);
	} else {
	    size.setColor('B', Color.black);
	    size.setColor('x', Color.black);
	    size.setColor('X', Color.black);
	    size.setColor('y', Color.black);
	    size.setColor('Y', Color.black);
	}
	// Colors are registered first so that every drawing character already has a color when the
	// grid is applied.
	size.setPixels(def);

	return size.getIcon().getImage();
    }

    /**
     * Make all the orientation images
     */
    static void makeOrientationImages() {
	// The early return means the images are built once and shared by every later caller.
	if (orientImages != null) {
	    return;
	}
	// One row per grid and two columns, one for DISABLED and one for ENABLED. Both variants are
	// made together, so no slot is left null.
	orientImages = new Image[orientations.length][ENABLED + 1];
	for (int i=0; i < orientImages.length; i++) {
	  orientImages[i][DISABLED] = makeImage(orientations[i], DISABLED);
	  orientImages[i][ENABLED] = makeImage(orientations[i], ENABLED);
	}
    }

    /**
     * Return the value (based on axesOrientationValues) from the current values
     * in the passed ChartDataView.
     */
    static public int viewToValue(ChartDataView cdv) {
        int value, invert;
	// Example: an inverted view with a normal x axis and a reversed y axis gives 4 | 0 | 1 = 5.
	// That picks entry 5, whose picture has x vertical pointing up and y horizontal pointing left.
	invert = (cdv.isInverted()) ? 1 : 0;
	JCAxis xaxis = cdv.getXAxis(), yaxis = cdv.getYAxis();
	// Without both axes no picture applies. The -1 falls outside every valid index, so the
	// getOrientationImage callers return null.
	if (xaxis == null || yaxis == null) {
	   return -1;
	}
	// Each flag is shifted into its own bit, so the eight combinations map one-to-one onto the
	// values 0 to 7.
	int xy = ((yaxis.isReversed()) ? 1 : 0) << 2;
	int yx = ((xaxis.isReversed()) ? 1 : 0) << 1;
	// bit 0: inverted, bit 1: x axis reversed, bit 2: y axis reversed
	if (invert > 0) {
	    value = xy | yx | invert;
	} else {
	    value = xy | yx | invert;
	}
	return value;
    }
    
}
