package com.klg.jclass.chart;

import com.klg.jclass.util.JCNumberUtil;
import com.klg.jclass.util.swing.JCIconCreator;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

/**
The JCFillStyle class describes the style used to fill a shape.
The <code>setPattern</code> method allows 
you to specify various patterns (stripes, hatched, solid, etc.) for the fill and 
the <code>setImage</code> or <code>setCustomPaint</code> methods
allow you to specify an image to use as a fill pattern.
You can also specify the background color for use with patterns and
the orientation of an image fill with <code>updateFillOrientation</code>.
<p/>
Leaving the pattern as NONE disables the fill.
@see JCStyle
*/

public class JCFillStyle extends JCStyle
{
	protected Color color = null;
	protected Color backgroundColor = null;
	protected int pattern = SOLID;
	protected int colorIndex;
	protected Image image = null;
	protected Rectangle anchorRect = null;
	protected int orientation = NONE;

	protected TexturePaint customPaint = null;
	protected Paint fillPaint = null;
	protected Paint hiFillPaint = null;
	protected Paint shFillPaint = null;
	protected BufferedImage buffImage = null;

		/**
		Draws the fill image at the top center of the area being drawn.
		*/
	public static final int TOP = 1;
		/**
		Draws the fill image at the bottom center of the area being drawn.
		*/
	public static final int BOTTOM = 2;
		/**
		Draws the fill image at the left center of the area being drawn.
		*/
	public static final int LEFT = 3;
		/**
		Draws the fill image at the right center of the area being drawn.
		*/
	public static final int RIGHT = 4;
		/**
		Draws the fill image at the center of the area being drawn.
		*/
	public static final int CENTER = 5;
		/**
		Draws the fill image at the bottom left corner of the area being drawn.
		*/
	public static final int BOTTOM_LEFT = 6;
		/**
		Draws the fill image at the top left corner of the area being drawn.
		*/
	public static final int TOP_LEFT = 7;
		/**
		Draws the fill image at the bottom right corner of the area being drawn.
		*/
	public static final int BOTTOM_RIGHT = 8;
		/**
		Draws the fill image at the top right corner of the area being drawn.
		*/
	public static final int TOP_RIGHT = 9;
	
		/**
		Make the object invisible 
		*/
	public static final int NONE = 0;
		/**
		Fill the object with a solid color
		*/
	public static final int SOLID = 1;
		/**
		Fill the object using a dot pattern that approximates a Shade of 25%
		*/
	public static final int PER_25 = 2;
		/**
		Fill the object using a dot pattern that approximates a Shade of 50%
		*/
	public static final int PER_50 = 3;
		/**
		Fill the object using a dot pattern that approximates a Shade of 75%
		*/
	public static final int PER_75 = 4;
		/**
		Fill the object using a horizontal stripe pattern.
		*/
	public static final int HORIZ_STRIPE = 5;
		/**
		Fill the object using a vertical stripe pattern.
		*/
	public static final int VERT_STRIPE = 6;
		/**
		Fill the object using a diagonal stripe pattern (stripes from upper left to lower right).
		*/
	public static final int STRIPE_45 = 7;
		/**
		Fill the object using a diagonal stripe pattern (stripes from upper right to lower left).
		*/
	public static final int STRIPE_135 = 8;
		/**
		Fill the object using a diagonal hatched pattern.
		*/
	public static final int DIAG_HATCHED = 9;
		/**
		Fill the object using a cross-hatched pattern.
		*/
	public static final int CROSS_HATCHED = 10;
		/**
		Fill the object with a custom image pattern.
		The image is positioned according to the fill orientation.
		*/
	public static final int CUSTOM_FILL = 11;
		/**
		Fill the object with a custom image pattern that can be stacked.
		*/
	public static final int CUSTOM_STACK = 12;

		/**
		Fill the object with a custom paint pattern, specified with a TexturePaint object.
		*/
	public static final int CUSTOM_PAINT = 13;

	/** Pixels for PER_25 fill. */
	public static final String PER_25_PIXELS[] =
	{
		"C C C C C C C C C C C C C C C C ",
		"                                ",
		"C C C C C C C C C C C C C C C C ",
		"                                ",
		"C C C C C C C C C C C C C C C C ",
		"                                ",
		"C C C C C C C C C C C C C C C C ",
		"                                ",
		"C C C C C C C C C C C C C C C C ",
		"                                ",
		"C C C C C C C C C C C C C C C C ",
		"                                ",
		"C C C C C C C C C C C C C C C C ",
		"                                ",
		"C C C C C C C C C C C C C C C C ",
		"                                " };

	/** Pixels for PER_50 fill. */
	public static final String PER_50_PIXELS[] =
	{
		"C C C C C C C C C C C C C C C C ",
		" C C C C C C C C C C C C C C C C",
		"C C C C C C C C C C C C C C C C ",
		" C C C C C C C C C C C C C C C C",
		"C C C C C C C C C C C C C C C C ",
		" C C C C C C C C C C C C C C C C",
		"C C C C C C C C C C C C C C C C ",
		" C C C C C C C C C C C C C C C C",
		"C C C C C C C C C C C C C C C C ",
		" C C C C C C C C C C C C C C C C",
		"C C C C C C C C C C C C C C C C ",
		" C C C C C C C C C C C C C C C C",
		"C C C C C C C C C C C C C C C C ",
		" C C C C C C C C C C C C C C C C",
		"C C C C C C C C C C C C C C C C ",
		" C C C C C C C C C C C C C C C C" };

	/** Pixels for PER_75 fill. */
	public static final String PER_75_PIXELS[] =
	{
		"CCC CCC CCC CCC CCC CCC CCC CCC ",
		"C CCC CCC CCC CCC CCC CCC CCC CC",
		"CCC CCC CCC CCC CCC CCC CCC CCC ",
		"C CCC CCC CCC CCC CCC CCC CCC CC",
		"CCC CCC CCC CCC CCC CCC CCC CCC ",
		"C CCC CCC CCC CCC CCC CCC CCC CC",
		"CCC CCC CCC CCC CCC CCC CCC CCC ",
		"C CCC CCC CCC CCC CCC CCC CCC CC",
		"CCC CCC CCC CCC CCC CCC CCC CCC ",
		"C CCC CCC CCC CCC CCC CCC CCC CC",
		"CCC CCC CCC CCC CCC CCC CCC CCC ",
		"C CCC CCC CCC CCC CCC CCC CCC CC",
		"CCC CCC CCC CCC CCC CCC CCC CCC ",
		"C CCC CCC CCC CCC CCC CCC CCC CC",
		"CCC CCC CCC CCC CCC CCC CCC CCC ",
		"C CCC CCC CCC CCC CCC CCC CCC CC" };

	/** Pixels for HORIZ_STRIPE fill. */
	public static final String HORIZ_STRIPE_PIXELS[] =
	{
		"                                ",
		"CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC",
		"CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC",
		"                                ",
		"                                ",
		"CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC",
		"CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC",
		"                                ",
		"                                ",
		"CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC",
		"CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC",
		"                                ",
		"                                ",
		"CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC",
		"CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC",
		"                                "	
	};

	/** Pixels for VERT_STRIPE fill. */
	public static final String VERT_STRIPE_PIXELS[] =
	{
		"CC  CC  CC  CC  CC  CC  CC  CC  ",
		"CC  CC  CC  CC  CC  CC  CC  CC  ",
		"CC  CC  CC  CC  CC  CC  CC  CC  ",
		"CC  CC  CC  CC  CC  CC  CC  CC  ",
		"CC  CC  CC  CC  CC  CC  CC  CC  ",
		"CC  CC  CC  CC  CC  CC  CC  CC  ",
		"CC  CC  CC  CC  CC  CC  CC  CC  ",
		"CC  CC  CC  CC  CC  CC  CC  CC  ",
		"CC  CC  CC  CC  CC  CC  CC  CC  ",
		"CC  CC  CC  CC  CC  CC  CC  CC  ",
		"CC  CC  CC  CC  CC  CC  CC  CC  ",
		"CC  CC  CC  CC  CC  CC  CC  CC  ",
		"CC  CC  CC  CC  CC  CC  CC  CC  ",
		"CC  CC  CC  CC  CC  CC  CC  CC  ",
		"CC  CC  CC  CC  CC  CC  CC  CC  ",
		"CC  CC  CC  CC  CC  CC  CC  CC  "
	};

	/**
	Pixels for STRIPE_45 fill.
	*/
	public static final String STRIPE_45_PIXELS[] =
	{
		"   CC      CC      CC      CC   ",
		"  CC      CC      CC      CC    ",
		" CC      CC      CC      CC     ",
		"CC      CC      CC      CC      ",
		"C      CC      CC      CC      C",
		"      CC      CC      CC      CC",
		"     CC      CC      CC      CC ",
		"    CC      CC      CC      CC  ",
		"   CC      CC      CC      CC   ",
		"  CC      CC      CC      CC    ",
		" CC      CC      CC      CC     ",
		"CC      CC      CC      CC      ",
		"C      CC      CC      CC      C",
		"      CC      CC      CC      CC",
		"     CC      CC      CC      CC ",
		"    CC      CC      CC      CC  "
	};

	/** Pixels for STRIPE_135 fill. */
	public static final String STRIPE_135_PIXELS[] =
	{
		"C      CC      CC      CC      C",
		"CC      CC      CC      CC      ",
		" CC      CC      CC      CC     ",
		"  CC      CC      CC      CC    ",
		"   CC      CC      CC      CC   ",
		"    CC      CC      CC      CC  ",
		"     CC      CC      CC      CC ",
		"      CC      CC      CC      CC",
		"C      CC      CC      CC      C",
		"CC      CC      CC      CC      ",
		" CC      CC      CC      CC     ",
		"  CC      CC      CC      CC    ",
		"   CC      CC      CC      CC   ",
		"    CC      CC      CC      CC  ",
		"     CC      CC      CC      CC ",
		"      CC      CC      CC      CC"
	};	

	/** Pixels for DIAG_HATCHED fill. */
	public static final String DIAG_HATCHED_PIXELS[] =
	{
		"CC      CC      CC      CC      ",
		"CCC    CCCC    CCCC    CCCC    C",
		"  CC  CC  CC  CC  CC  CC  CC  CC",
		"   CCCC    CCCC    CCCC    CCCC ",
		"    CC      CC      CC      CC  ",
		"   CCCC    CCCC    CCCC    CCCC ",
		"  CC  CC  CC  CC  CC  CC  CC  CC",
		"CCC    CCCC    CCCC    CCCC    C",
		"CC      CC      CC      CC      ",
		"CCC    CCCC    CCCC    CCCC    C",
		"  CC  CC  CC  CC  CC  CC  CC  CC",
		"   CCCC    CCCC    CCCC    CCCC ",
		"    CC      CC      CC      CC  ",
		"   CCCC    CCCC    CCCC    CCCC ",
		"  CC  CC  CC  CC  CC  CC  CC  CC",
		"CCC    CCCC    CCCC    CCCC    C"
	};

	/** Pixels for CROSS_HATCHED fill. */
	public static final String CROSS_HATCHED_PIXELS[] =
	{
		"CC      CC      CC      CC      ",
		"CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC",
		"CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC",
		"CC      CC      CC      CC      ",
		"CC      CC      CC      CC      ",
		"CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC",
		"CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC",
		"CC      CC      CC      CC      ",
		"CC      CC      CC      CC      ",
		"CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC",
		"CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC",
		"CC      CC      CC      CC      ",
		"CC      CC      CC      CC      ",
		"CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC",
		"CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC",
		"CC      CC      CC      CC      "
	};


	/**
		Creates a new JCFillStyle instance using the specified color and pattern.
		@param color The fill color to use.
		@param pattern The pattern to use, which can be one of the following:
			<ul>
			<li> NONE (invisible)
			<li> SOLID (solid color, the default)
			<li> PER_25 
			<li> PER_50  
			<li> PER_75 
			<li> HORIZ_STRIPE 
			<li> VERT_STRIPE 
			<li> STRIPE_45
			<li> STRIPE_135
			<li> DIAG_HATCHED
			<li> CROSS_HATCHED
			<li> CUSTOM_FILL (fill using custom image, oriented based on the fill orientation)
			<li> CUSTOM_STACK (fill using stackable custom image)
			<li> CUSTOM_PAINT (fill using a custom paint)
			</ul>

		@see #setBackground
		@see #updateFillOrientation
	*/
	public JCFillStyle( Color color, int pattern )
	{
		// Null color is stored as is; later paint and outline code derives from it without a
		// check.
		this.color = color;
		this.pattern = pattern;
		buffImage = makeBufferedImage();
		fillPaint = null;
		shFillPaint = null;
		hiFillPaint = null;
	}

	Color calcOutlineColor()
	{
		// If darker() returns the same instance (as for a color that cannot get darker), the
		// brighter shade is used so the outline stays visible against the fill.
		Color outline = JCNumberUtil.darker( color );
		if ( outline == color )
		    outline = JCNumberUtil.brighter( color );
		return outline;

	}

/**
	Draws an outline for lines that were drawn using a fill.
	Will use the fill's color to use darker() and brighter() as the outline color.
	@param g The graphics context on which to draw.
	@param poly The polygon to use for drawing.
	@param start The first point to begin outlining in poly.
	@param end The last point to end outlining in poly.
	@param outline_color The color to use for the outline.  If null, a darker or
	brighter shade of the fill color is used.
*/
	public void drawOutlineLine( Graphics g, Polygon poly,
	    int start, int end, Color outline_color )
	{
		// A null outline color means derive one from the fill color each call; nothing is cached.
		if ( outline_color == null )
		    outline_color = calcOutlineColor();
		// The color is only set when it differs, and it is left set afterwards; callers see the
		// outline color on g after return.
		if ( !( g.getColor().equals( outline_color )) )
		    g.setColor( outline_color );

		// Draws segments start..end-1 to their next point, so end must be at most npoints-1; start
		// equal to end draws nothing.
		for ( int i = start ; i < end ; i++ )
		    g.drawLine( poly.xpoints[ i ], poly.ypoints[ i ],
				poly.xpoints[ i + 1 ], poly.ypoints[ i + 1 ] );
    }

/**
	Draws an outline for a polygon that was filled.
	Will use the fill's color to use darker() and brighter() as the outline color.
	@param g The graphics context on which to draw.
	@param poly The polygon to use for drawing.  This must be closed.
	@param outline_color The color to use for the outline.  If null, a darker or
		brighter shade of the fill color is used.
*/
	public void drawOutlinePolygon( Graphics g, Polygon poly, Color outline_color )
	{
		// Same rule as drawOutlineLine: null asks for a shade derived from the fill color.
		if ( outline_color == null )
		{
		    outline_color = calcOutlineColor();
		}
		if ( !( g.getColor().equals( outline_color )) )
		    g.setColor( outline_color );
		// drawPolygon closes the shape itself, joining the last point back to the first.
		g.drawPolygon( poly );
    }

/**
	Draws an outline for a rectangle that was filled.
	Will use the fill's color to use darker() and brighter() as the outline color.
	@param g The graphics context on which to draw.
	@param x The x coordinate of the upper left corner of the rectangle.
	@param y The y coordinate of the upper left corner of the rectangle.
	@param w The width of the rectangle.
	@param h The height of the rectangle.
	@param outline_color The color to use for the outline.  If null, a darker or
		brighter shade of the fill color is used.
*/
	public void drawOutlineRect( Graphics g, int x, int y, int w, int h, Color outline_color )
	{
		if ( outline_color == null )
		    outline_color = calcOutlineColor();
		if ( !( g.getColor().equals( outline_color )) )
		    g.setColor( outline_color );
		g.drawRect( x,y,w,h );
	}

/**
	Fills an arc with the settings of the fill style.
	@param g The graphics context on which to draw.
	@param x The x coordinate of the upper left corner of the bounding rectangle.
	@param y The y coordinate of the upper left corner of the bounding rectangle.
	@param w The width of the bounding rectangle.
	@param h The height of the bounding rectangle.
	@param start_angle The angle at which to begin the arc.
	@param arc_angle The angle to use for the arc being filled.
	@see #updateGraphics
	@see #resetGraphics
*/
	public void fillArc( Graphics g, int x, int y, int w, int h, int start_angle, int arc_angle )
	{
		// updateGraphics returns false for NONE, so nothing is drawn and g is left untouched.
		if ( updateGraphics( g ) )
		{
		    g.fillArc( x, y, w, h, start_angle, arc_angle );
		    // Reset is done only when drawing happened, keeping update and reset paired.
		    resetGraphics( g );
		}
	}

	public void fillArcShadow( Graphics g, int x, int y, int w, int h, int start_angle, int arc_angle )
	{
		// Uses the darker shadow paint instead of the normal fill paint.
		if ( updateGraphicsToShadow( g ) )
		{
		    g.fillArc( x, y, w, h, start_angle, arc_angle );
		    resetGraphics( g );
		}
	}

	/**
	 * Tiles the fill image in a strip; vertical strips center it across the width, horizontal ones
	 * center it down the height. inverse picks the end the tiling starts from.
	 */
	public void fillImageRect( Graphics g, int left, int top, int width, int height,  boolean inverse, boolean horizontal )
	{
		// Without an image, or with one whose size is not yet known (zero or less), nothing is
		// drawn.
		if ( image == null ) return;
		int imageHeight = image.getHeight( null );
		int imageWidth = image.getWidth( null );
		if ( imageHeight <= 0 || imageWidth <= 0 )
		    return;
		int currTop, currLeft;

		// A copy of g gets the clip, so the caller's clip is not narrowed; it is disposed at the
		// end.
		Graphics ig = g.create(); // make sure we don't modify the passed in graphics' clip
		ig.clipRect( left, top, width, height );

		if ( !horizontal )
		{
			// Example: width 40, image 16 wide gives a left of left+12.
			currLeft = left + (width - imageWidth) / 2;
			if ( inverse )
			{
				// Tiling upward from the bottom edge; the last tile after the loop fills the
				// partly covered top, clipped.
				currTop = top + height - imageHeight;
				while ( currTop > top )
				{
					ig.drawImage( image, currLeft, currTop, null );
					currTop -= imageHeight;
				}
				ig.drawImage( image, currLeft,currTop,null );
			}
			else
			{
				// Tiling down starts one pixel below top and stops once past the bottom; the clip
				// trims the overhang.
				currTop = top + 1;
				while( currTop < top + height )
				{
					ig.drawImage( image, currLeft, currTop, null );
					currTop += imageHeight;
				}
			}
		}
		else
		{
			// Example: height 30, image 10 high gives top+10.
			currTop = top + (height - imageHeight) / 2;
			if ( inverse )
			{
				// In the horizontal case inverse tiles left to right, starting one pixel in.
				currLeft = left + 1;
				while ( currLeft < left + width )
				{
					ig.drawImage( image, currLeft, currTop, null );
					currLeft += imageWidth;
				}
			}
			else
			{
				// Tiling from the right edge toward the left; the extra draw after the loop covers
				// the partial tile at the left edge, clipped.
				currLeft = left + width - imageWidth;
				while ( currLeft > left )
				{
					ig.drawImage( image, currLeft, currTop, null );
					currLeft -= imageWidth;
				}
				ig.drawImage( image, currLeft, currTop, null );
			}
		}
		ig.dispose();
	}
/**
Fills a polygon using this fill style and outlines all of its edges except the closing one.
Will use the fill's color to use darker() and brighter() as the outline color.
@param g The graphics context on which to draw.
@param poly The polygon to use for drawing.  This must be closed.
@param outline_color The color to use for the outline.  If null, a darker or
	brighter shade of the fill color is used.
*/	
	public void fillOutlinePartialPolygon( Graphics g, Polygon poly, Color outline_color )
	{
		// close the polygon with a line in the current color
		fillPolygon(g,poly);
		// After fillPolygon has called resetGraphics, g holds the fill color, so the closing edge
		// is drawn in it and blends with the fill. A polygon with no points fails here.
		g.drawLine (poly.xpoints[0],poly.ypoints[0],poly.xpoints[poly.npoints-1], poly.ypoints[poly.npoints-1]);
		if ( outline_color == null )
		    outline_color = calcOutlineColor();
		if ( !( g.getColor().equals( outline_color )) )
		    g.setColor( outline_color );
		// Outlines every edge except the closing one, which was drawn in the fill color above.
		for( int i = 0; i < poly.npoints-1; i++ )
		    g.drawLine( poly.xpoints[i],poly.ypoints[i],poly.xpoints[i+1],poly.ypoints[i+1] );
	}

/**
	FilLs and outlines a polygon with the fill style.
	Will use the fill's color to use darker() and brighter() as the outline color.
	@param g The graphics context on which to draw.
	@param poly The polygon to use for drawing.  This must be closed.
	@param outline_color The color to use for the outline.  If null, a darker or
		brighter shade of the fill color is used.
	@see #fillPolygon
	@see #updateGraphics
	@see #resetGraphics
*/

	public void fillOutlinePolygon( Graphics g, Polygon poly, Color outline_color )
	{
	    // The fill runs first so the outline is painted on top of it.
	    fillPolygon( g, poly );
	    drawOutlinePolygon( g, poly, outline_color );
	}

/**
	Fills and outlines a polygon in highlighted mode.
	@param g The graphics context on which to draw.
	@param poly The polygon to use for filling.
	@see #fillPolygon
	@see #updateGraphics
	@see #resetGraphics
*/
    public void fillOutlinePolygonHighlight( Graphics g, Polygon poly )
    {
        fillOutlinePolygonHighlight(g, poly, null);
    }

/**
	Fills and outlines a polygon in highlighted mode.
	@param g The graphics context on which to draw.
	@param poly The polygon to use for filling.
	@param outline_color The color to use for the outline.  If null, a darker or
		brighter shade of the fill color is used.
	@see #fillPolygon
	@see #updateGraphics
	@see #resetGraphics
*/

	public void fillOutlinePolygonHighlight( Graphics g, Polygon poly, Color outline_color )
	{
	    // Outline is drawn over the brighter highlight fill; a null outline color still derives
	    // from the base color, not the highlight.
	    fillPolygonHighlight( g, poly );
	    drawOutlinePolygon( g, poly, outline_color );
	}

/**
	Fills and outlines a polygon in shadowed mode.
	@param g The graphics context on which to draw.
	@param poly The polygon to use for filling.
	@see #fillPolygon
	@see #updateGraphics
	@see #resetGraphics
*/
    public void fillOutlinePolygonShadow( Graphics g, Polygon poly )
    {
        fillOutlinePolygonShadow(g, poly, null);
    }

/**
	Fills and outlines a polygon in shadowed mode.
	@param g The graphics context on which to draw.
	@param poly The polygon to use for filling.
	@param outline_color The color to use for the outline.  If null, a darker or
		brighter shade of the fill color is used.
	@see #fillPolygon
	@see #updateGraphics
	@see #resetGraphics
*/
	public void fillOutlinePolygonShadow( Graphics g, Polygon poly, Color outline_color )
	{
	    // Outline is drawn over the darker shadow fill; a null outline color still derives from
	    // the base color.
	    fillPolygonShadow( g, poly );
	    drawOutlinePolygon( g, poly, outline_color );
	}

/**
	Fills and outlines a rectangle with the settings of the fill.
	Will use the fill's color to use darker() and brighter() as the outline color.
	@param g The graphics context on which to draw.
	@param x The x coordinate of the upper left corner of the rectangle.
	@param y The y coordinate of the upper left corner of the rectangle.
	@param w The width of the rectangle.
	@param h The height of the rectangle.
	@see #fillRect
	@see #updateGraphics
	@see #resetGraphics
*/
	public void fillOutlineRect( Graphics g, int x, int y, int w, int h )
	{
	    fillOutlineRect(g, x, y, w, h, null);
	}
	
/**
	Fills and outlines a rectangle with the settings of the fill.
	Will use the fill's color to use darker() and brighter() as the outline color.
	@param g The graphics context on which to draw.
	@param x The x coordinate of the upper left corner of the rectangle.
	@param y The y coordinate of the upper left corner of the rectangle.
	@param w The width of the rectangle.
	@param h The height of the rectangle.
	@param outline_color The outline color to use.
	@see #fillRect
	@see #updateGraphics
	@see #resetGraphics
*/
	public void fillOutlineRect( Graphics g, int x, int y, int w, int h, Color outline_color )
	{
	    // Fill first, then outline on top; drawRect covers w+1 by h+1 pixels, one more than
	    // fillRect.
	    fillRect( g, x, y, w, h );
	    drawOutlineRect( g, x, y, w, h, outline_color );
	}
	
	/**
	Fills a polygon with the fill settings.
	@param g The graphics context on which to draw.
	@param poly The polygon to use for drawing.
	@see #updateGraphics
	@see #resetGraphics
	*/
	public void fillPolygon( Graphics g, Polygon poly )
	{
	    // Every fill method uses the same update, draw, reset sequence; overriders of
	    // updateGraphics rely on it.
	    if ( updateGraphics( g ) )
	    {
		g.fillPolygon( poly );
		resetGraphics( g );
	    }
	}

/**
	Fills a polygon with the fill settings in highlighted mode.
	@param g The graphics context on which to draw.
	@param poly The polygon to use for filling.
	@see #fillPolygon
	@see #updateGraphics
	@see #resetGraphics
*/
	public void fillPolygonHighlight( Graphics g, Polygon poly )
	{
	    if ( updateGraphicsToHighlight( g ) )
	    {
		g.fillPolygon( poly );
		resetGraphics( g );
	    }
	}

/**
	Fills a polygon with the fill settings in shadowed mode.
	@param g The graphics context on which to draw.
	@param poly The polygon to use for filling.
	@see #fillPolygon
	@see #updateGraphics
	@see #resetGraphics
	*/
	public void fillPolygonShadow( Graphics g, Polygon poly )
	{
	    if ( updateGraphicsToShadow( g ) )
	    {
		g.fillPolygon( poly );
		resetGraphics( g );
	    }
	}

/**
	Fills a rectangle with the settings of the fill.
	@param g The graphics context on which to draw.
	@param x The x coordinate of the upper left corner of the rectangle.
	@param y The y coordinate of the upper left corner of the rectangle.
	@param w The width of the rectangle.
	@param h The height of the rectangle.
	@see #updateGraphics
	@see #resetGraphics
	*/
	public void fillRect( Graphics g, int x, int y, int w, int h )
	{
	    if ( updateGraphics( g ) )
	    {
		g.fillRect( x, y, w, h );
		resetGraphics( g );
	    }
	}

/**
	Returns the background color used in non-solid fills.
	*/
	public Color getBackground()
	{
	    return backgroundColor;
	}

/**
	Returns the fill color.
*/
	public Color getColor()
	{
	    return color;
	}

/** 
	Returns the colorIndex setting, used internally.
 */
	public int getColorIndex()
	{
		// Set by makeDefault to the palette slot this style's default color came from.
		return colorIndex;
	}

	public TexturePaint getCustomPaint()
	{
		return customPaint;
	}

	static Color getDefaultColor( JCChart chart )
	{
		return getDefaultColor( chart, false );
	}

	static Color getDefaultColor( JCChart chart, boolean definite )
	{
		// Walks the shared default palette from the chart's stored index, wrapping to 0 at the
		// end; with no chart the first palette color is used and nothing is stored.
		int colorIndex = 0;
		Color fill = null;
		if ( chart == null )
		    fill = JCStyle.defaultColors[ 0 ];
		else
		{
			colorIndex = chart.getFillColorIndex();
			if ( colorIndex >= JCStyle.defaultColors.length )
				colorIndex = 0;
			fill = JCStyle.defaultColors[ colorIndex++ ];
			if ( colorIndex >= JCStyle.defaultColors.length )
				colorIndex = 0;
		}

		// Without a chart area there is no plot background to compare with, so the index is
		// advanced on the chart and the first pick is returned.
		if ( ( chart != null ) && ( chart.getChartArea() == null ) )
		    chart.setFillColorIndex( colorIndex );
		if ( ( chart == null ) || ( chart.getChartArea() == null ) )
		    return fill;

		// used to keep track of default colors for pie slices, so we don't try
		// to make it equal to the isolating color
		ChartDataView dv = chart.getDataView( 0 );

		// Take whatever defaults come along, we don't want to go through
		// looking to avoid duplicating colors in one chart... 
		// but we do want to avoid anything near
		// either the isolating color or the plot background color of the chart
		// If definite is true then we don't care about colors near the isolating color.

		int myColorIndex = colorIndex;
		// Skips palette colors near the pie "other" slice fill (chart type 11 only, unless
		// definite) or near the plot background, so data stays visible.
		while ( ( !definite &&  (dv != null &&  // until we complete the cycle
				( dv.getChartType() == JCChart.PIE) &&
				(JCNumberUtil.colorsNear( fill,((JCPieChartFormat)dv.getChartFormat()).getOtherStyle().getFillColor() ))
				))
				||
			// Very last condition in while is for when the background area of your graph was
			// one of the default colors; we really don't want to have
			// invisible data points!
			 JCNumberUtil.colorsNear( fill, chart.getChartArea().getPlotArea().getBackground()) )
		{
			// Each skip advances the index and wraps it, the same way as the first pick.
			fill = JCStyle.defaultColors[ colorIndex++ ];
			if ( colorIndex >= JCStyle.defaultColors.length )
				colorIndex = 0;
			// stop once we have gone through the entire list of default colors
			if ( colorIndex == myColorIndex )
			{
				// After a full lap the last color tried is kept even if it is near one of those
				// colors, so the loop always ends.
				break;
			}
		}

		// remember where the next default color starts
		chart.setFillColorIndex( colorIndex );
		// The stored index always points one past the color returned; makeDefault depends on this.
		return fill;
	}
	
	static int getDefaultPattern( JCChart  chart )
	{
		// The chart argument is not read; defaults are always solid.
		return SOLID;
	}

/**
	Returns the fill image.
*/
	public Image getImage()
	{
	    return image;
	}

/**
	Returns the fill pattern.
*/
	public int getPattern()
	{
	    return pattern;
	}

/**
	Returns whether or not a custom image can be stacked.
*/
	protected boolean isCustomStackable()
	{
	    // CUSTOM_STACK without an image is not stackable and falls back to the tile-based paint
	    // path.
	    return ( ( pattern == CUSTOM_STACK )
		     && (image != null ) );
	}

	public BufferedImage makeBufferedImage()
	{
		return makeBufferedImage( color );
	}

	public BufferedImage makeBufferedImage( Color the_color )
	{
		// NONE and SOLID need no tile; the paint is then the plain color or nothing.
		if ( ( pattern == NONE ) || ( pattern == SOLID ) )
		    return null;

		// All pattern tables are 16 rows of 32 characters; 'C' is the fill color and ' ' the
		// background.
		JCIconCreator icon = new JCIconCreator( 32, 16 );
		icon.setColor( 'C', the_color );
		Color myBG = backgroundColor;
		if ( myBG == null )
		    myBG = new Color( 0.0f, 0.0f, 0.0f, 0.0f );
		icon.setColor( ' ', myBG );

		String[] pixels = null;
		switch ( pattern )
		{
		    case PER_25:
			pixels = PER_25_PIXELS;
			break;
		    case PER_50:
			pixels = PER_50_PIXELS;
			break;
		    case PER_75:
			pixels = PER_75_PIXELS;
			break;
		    case HORIZ_STRIPE:
			pixels = HORIZ_STRIPE_PIXELS;
			break;
		    case VERT_STRIPE:
			pixels = VERT_STRIPE_PIXELS;
			break;
		    case STRIPE_45:
			pixels = STRIPE_45_PIXELS;
			break;
		    case STRIPE_135:
			pixels = STRIPE_135_PIXELS;
			break;
		    case DIAG_HATCHED:
			pixels = DIAG_HATCHED_PIXELS;
			break;
		    case CROSS_HATCHED:
			pixels = CROSS_HATCHED_PIXELS;
			break;
		}
		// Custom patterns have no table here, so null is returned and their images come from other
		// paths.
		if ( pixels == null ) return null;
		icon.setPixels( pixels );
		return makeBufferedImage( icon.getIcon().getImage() );
	}

	public BufferedImage makeBufferedImage( Image in_image )
	{
		if ( in_image == null ) return null;
		
		int imgWidth = in_image.getWidth(null);
		int imgHeight = in_image.getHeight(null);
		// Only negative sizes, meaning not yet known, are refused; a zero size reaches the
		// BufferedImage constructor, which rejects it.
		if ( ( imgWidth < 0 ) ||
			 ( imgHeight < 0 ) )
			return null;
			
			// The image is copied into ARGB so it can back a TexturePaint and keep transparency.
			BufferedImage temp_image = new BufferedImage( imgWidth, imgHeight, 
							BufferedImage.TYPE_INT_ARGB  );
		temp_image.createGraphics().drawImage( in_image, 0 , 0, null );
		return temp_image;
	}

/**
	Create a fill style using default color and pattern fill settings.
	@param chart The chart that this fillstyle will be used for.
 */
	public static JCFillStyle makeDefault( JCChart chart )
	{
		return makeDefault( chart, false );
	}

/**
	Create a fill style using default color and pattern fill settings preferrable not near the background color.
	@param chart The chart that this fillstyle will be used for.
 */
	public static JCFillStyle makeDefault( JCChart chart, boolean definite )
	{
		// getDefaultColor advances the chart's index, so it must run before the index is read
		// below.
		JCFillStyle default_fill = new JCFillStyle( getDefaultColor(chart,definite),
			getDefaultPattern(chart) );
		int colorIndex = 0;
		if ( chart != null )
		{
			// Steps back one slot, wrapping 0 to the last slot, to recover the index of the color
			// just taken.
			colorIndex = chart.getFillColorIndex();
			if ( colorIndex == 0 )
				colorIndex = JCStyle.defaultColors.length - 1;
			else
				colorIndex--;
		}
		default_fill.colorIndex = colorIndex;
		return default_fill;
	}

/**
	Returns a Paint object initialized with the fill style's pattern image and color,
	without any fill orientation.
*/
	public Paint makeFillPaint()
	{
		return makeFillPaint( buffImage, color, null, NONE );
	}

	public Paint makeFillPaint( BufferedImage buffImage, Color color,
			Rectangle anchorRect, int orientation )
	{
		// NONE gives no paint; SOLID and a missing tile fall back to the plain color.
		if ( pattern == NONE )
		    return null;
		else if ( pattern == SOLID )
		    return color;
		if ( buffImage == null )
		    return color;
			int imgWidth = buffImage.getWidth();
			int imgHeight = buffImage.getHeight();
			Rectangle texRect;

		// With no anchor or no orientation the tile is aligned to the origin, like an unanchored
		// texture.
		if ( (anchorRect == null)
		   || ( orientation == NONE ) )
			texRect = new Rectangle( 0, 0, imgWidth, imgHeight );
		else
		{
			// Offsets that center the tile in the anchor; example: width 100, tile 32 gives offset
			// 34. Negative when the tile is larger.
			int offset_x = (anchorRect.width - imgWidth)/2;
			int offset_y = (anchorRect.height - imgHeight)/2;
			switch( orientation )
			{
			case TOP:
				texRect = new Rectangle(offset_x + anchorRect.x, anchorRect.y, imgWidth,imgHeight );
				break;
			case BOTTOM:
				texRect = new Rectangle( offset_x + anchorRect.x,
					( anchorRect.y + anchorRect.height - imgHeight), imgWidth,imgHeight );
				break;
			case LEFT:
				texRect = new Rectangle( anchorRect.x, offset_y + anchorRect.y, imgWidth,imgHeight );
				break;
			case RIGHT:
				texRect = new Rectangle( ( anchorRect.x + anchorRect.width - imgWidth), offset_y +
					anchorRect.y, imgWidth, imgHeight );
				break;
			case CENTER:
				texRect = new Rectangle( ( anchorRect.x) + offset_x, anchorRect.y + offset_y,
					imgWidth, imgHeight );
				break;
			case BOTTOM_LEFT:
				texRect = new Rectangle( anchorRect.x, (anchorRect.y + anchorRect.height -
					imgHeight), imgWidth, imgHeight );
				break;
			case TOP_LEFT:
				texRect = new Rectangle( anchorRect.x, anchorRect.y, imgWidth, imgHeight );
				break;
			case BOTTOM_RIGHT:
				texRect = new Rectangle( ( anchorRect.x + anchorRect.width - imgWidth),
					( anchorRect.y + anchorRect.height - imgHeight),imgWidth,imgHeight);
				break;
			case TOP_RIGHT:
				texRect = new Rectangle( ( anchorRect.x + anchorRect.width - imgWidth),
					anchorRect.y,imgWidth,imgHeight);
				break;
			default:
				// An unknown orientation leaves texRect null, which TexturePaint refuses.
				texRect = null;
			}
		}
		return new TexturePaint(buffImage, texRect);

	}

/**
Turns off orientation of fills for the graphic item currently being drawn.
 */
	public void resetFillOrientation()
	{
		// Later paints are origin-aligned again until updateFillOrientation is called.
		anchorRect = null;
		orientation = NONE;
	}

/**
	Called automatically by the drawing engine immediately after an area, slice, bar or symbol has been drawn.
	Interpret this method as a signal that the graphics context may be modified by JClass
	Chart at this time. Be sure to retore any settings modified within the updateGraphics...
	and subsequent drawing engine method calls, before returning from this method.
	This method is a call back method that is provided to allow you
	to quickly reset any values that could corrupt currently rendering graphics.
*/
	public void resetGraphics( Graphics g )
	{
		((Graphics2D)g).setColor( color );
	}

/**
	Sets the background color for use with non-solid pattern fills.
	@param background The background color.
*/
	public void setBackground( Color background )
	{
		backgroundColor = background;
		// Custom patterns keep their own tile image; only built-in patterns rebuild the tile and
		// drop the cached paints.
		if ( ( pattern != CUSTOM_FILL ) && ( pattern != CUSTOM_STACK ) &&
			( pattern != CUSTOM_PAINT ) )
		{
			buffImage = makeBufferedImage();
			fillPaint = null;
			shFillPaint = null;
			hiFillPaint = null;
		}
		// 17 is the change flag used for color and background changes; 33 is used for pattern and
		// image changes.
		setChanged( true, 17 );
	}

/**
	Changes the fill color for subsequent drawing operations.
	@param color The color to use.
*/
	public void setColor( Color color )
	{
		this.color = color;
		// Custom patterns keep their own tile; the color still affects the highlight and shadow
		// tints.
		if ( ( pattern != CUSTOM_FILL ) && ( pattern != CUSTOM_STACK ) &&
						( pattern != CUSTOM_PAINT ) )
		{
			buffImage = makeBufferedImage();
			fillPaint = null;
			shFillPaint = null;
			hiFillPaint = null;
		}

		setChanged( true, 17 );
	}

	public void setCustomPaint( TexturePaint new_paint )
	{
		// Same instance is ignored, so no change is signalled.
		if ( new_paint == customPaint ) return;
		// The tile is dropped, but the cached paints are not cleared; CUSTOM_PAINT rebuilds its
		// paint on every update anyway.
		buffImage = null;
		customPaint = new_paint;
		setChanged( true, 33 );
	}
 
/**
 Sets the fill image. For the image to be drawn, the pattern must be
	<code>CUSTOM_FILL</code> or <code>CUSTOM_STACK</code>.
	Images with a width or height of zero or less are discarded.
	@param image The image to use for a fill.
	@see #setPattern
	@see #setImage(String)
	@see #setCustomPaint
	@see #updateFillOrientation
*/
	public void setImage( Image image )
	{

		this.image = image;
		if ( image != null )
		{
			int imgHeight = this.image.getHeight( null );
			int imgWidth = this.image.getWidth( null );
			// Images with an unknown or empty size are discarded, so image is either null or has a
			// positive size.
			if ( ( imgHeight <= 0 ) ||
			     ( imgWidth <= 0 ) )
			{
				this.image = null;
			}
		}
		// The tile is rebuilt only for the image patterns; for other patterns the image waits
		// until setPattern selects one.
		if ( pattern == CUSTOM_FILL ||
		     pattern == CUSTOM_STACK )
		{
			buffImage = makeBufferedImage( this.image );
			fillPaint = null;
			shFillPaint = null;
			hiFillPaint = null;
		}
		setChanged( true, 33 );
	}


/**
	Sets the fill image by using the pathname of a GIF or JPEG image file.
	@param gifOrJpeg The path name of the GIF or JPEG image to use for filling.
	@see #setPattern
	@see #setImage(Image)
*/	public void setImage( String gifOrJpeg )
	{
		// ImageIcon loads the file synchronously; a failed load gives an image without a valid
		// size, which setImage discards.
		ImageIcon ii = new ImageIcon( gifOrJpeg );
		setImage( ii.getImage() );
	}

/**
	Sets the fill pattern to use.  To turn off the fill you may also use the NONE pattern.
	@param pattern The pattern to use, which can be one of the following:
			<ul>
			<li> NONE (invisible)
			<li> SOLID (solid color, the default)
			<li> PER_25
			<li> PER_50
			<li> PER_75
			<li> HORIZ_STRIPE
			<li> VERT_STRIPE
			<li> STRIPE_45
			<li> STRIPE_135
			<li> DIAG_HATCHED
			<li> CROSS_HATCHED
			<li> CUSTOM_FILL (fill using custom image, oriented based on the fill orientation)
			<li> CUSTOM_STACK (fill using stackable custom image)
			<li> CUSTOM_PAINT (fill using a custom paint)
			</ul>
	@exception IllegalArgumentException if the pattern is not one of the values above.
*/
    public void setPattern(int pattern)
    {
		// Setting the same pattern does nothing and signals no change.
		if ( pattern == this.pattern ) return;
		switch ( pattern )
		{
		    case NONE:
		    case SOLID:
			case PER_25:
			case PER_50:
			case PER_75:
			case HORIZ_STRIPE:
			case VERT_STRIPE:
			case STRIPE_45:
			case STRIPE_135:
			case DIAG_HATCHED:
			case CROSS_HATCHED:
				this.pattern = pattern;
				// makeBufferedImage reads this.pattern, so the pattern must be assigned first.
				buffImage = makeBufferedImage();
				fillPaint = null;
				shFillPaint = null;
				hiFillPaint = null;
				break;
			case CUSTOM_FILL:
				this.pattern = pattern;
				buffImage = makeBufferedImage( image );
				fillPaint = null;
				shFillPaint = null;
				hiFillPaint = null;
				break;
			case CUSTOM_PAINT:
				// The tile and cached paints are left as they were; the custom paint is rebuilt on
				// each update.
				this.pattern = pattern;
				break;
			// The tile is not rebuilt here; a stacked image is drawn without changing the paint,
			// or via the tile if there is none.
			case CUSTOM_STACK:
				this.pattern = pattern;
				fillPaint = null;
				shFillPaint = null;
				hiFillPaint = null;
				break;

			default:
				// Anything outside NONE..CUSTOM_PAINT is refused and leaves the state unchanged.
				throw new IllegalArgumentException( "Invalid value for Pattern in JCFillStyle.  Must be one of NONE, SOLID, PER_25, PER_50, PER_75, HORIZ_STRIPE, VERT_STRIPE, STRIPE_45, STRIPE_135, DIAG_HATCHED, CROSS_HATCHED, CUSTOM_FILL, or CUSTOM_STACK" );

		}
		setChanged( true, 33 );
    }

/** 
	Sets the anchor rectangle and orientation used to position image fills.
 */
	public void updateFillOrientation( Rectangle anchor, int the_orientation )
	{
		// The rectangle is kept by reference, so later changes to it move the texture.
		anchorRect = anchor;
		orientation = the_orientation;
	    return;
	}

/**
	Sets the fill on the graphics context prior to drawing an area, slice, bar, or symbol.
	This method is a call back method that is provided to give you
	an opportunity to output vector graphic commands or make drawing engine method calls
	for detailled customization.
	This method is called immediately prior to the drawing of an area, slice, bar, or symbol.
	It allows you to customize the resulting graphics object. Any drawing engine operations
	executed within this method become part of the chart's rendering.
	Any drawing engine calls that modify the graphics object's settings must be reversed
	in the subsequent resetGraphics method call. Be sure that all such drawing engine
	operations bracket your calls within the updateGraphics ...resetGraphics block.
	Return true to continue drawing.  Return false to
	cancel the item being drawn.  Any changes made to these settings must
	be reset in resetGraphics.
	@see #resetGraphics
 */
	public boolean updateGraphics( Graphics g )
	{
		// false tells every fill method to skip both the drawing and resetGraphics.
		if ( pattern == NONE )
		    return false;
		Graphics2D g2d = (Graphics2D)g;
			// A stacked image keeps whatever paint is already on g.
			if ( ( pattern == CUSTOM_STACK ) && ( image != null ) )
			{ // the paint is left unchanged
				return true;
			}
			else if ( pattern == CUSTOM_PAINT )
			{
				if ( customPaint != null )
				{
					BufferedImage tpImage = customPaint.getImage();
					// The custom paint's image is anchored using the current orientation; its own
					// anchor rectangle is not used.
					fillPaint = makeFillPaint( tpImage, color, anchorRect, orientation );
				}
				else
				{
					fillPaint = color;
				}
			}
			else if ( ( pattern == SOLID ) && ( fillPaint != null ) )
			{	// reuse the cached solid paint
			}
			else
			{
				// Rebuilt on every call because the anchor and orientation can change per item.
				fillPaint = makeFillPaint( buffImage, color, anchorRect, orientation );
			}
			g2d.setPaint( fillPaint );
		return true;
	}

	public boolean updateGraphicsToHighlight( Graphics g )
	{
		if ( pattern == NONE )
		    return false;
			// The highlight uses a brightened color for plain and built-in patterns; a custom fill
			// image is not tinted.
			Color hiColor = JCNumberUtil.brighter( color );
			Graphics2D g2d = (Graphics2D)g;
			if ( ( pattern == CUSTOM_STACK ) && ( image != null ) )
			{ // the paint is left unchanged
				return true;
			}
			else if ( pattern == CUSTOM_PAINT )
			{
				if ( customPaint != null )
				{
					BufferedImage tpImage = customPaint.getImage();
					hiFillPaint = makeFillPaint( tpImage, hiColor, anchorRect, orientation );
				}
				else
				{
					hiFillPaint = hiColor;
				}
			}
			else if ( ( pattern == SOLID ) && ( hiFillPaint != null ) )
			{	// reuse the cached solid paint
			}
			else if ( pattern == CUSTOM_FILL )
			{
				hiFillPaint = makeFillPaint( buffImage, hiColor, anchorRect, orientation );
			}
			else
			{
				// Built-in patterns get a new tile in the bright color on every call, since
				// buffImage holds the base color.
				BufferedImage tmpImage = makeBufferedImage( hiColor );
				hiFillPaint = makeFillPaint( tmpImage, hiColor,
					anchorRect, orientation );
			}
		g2d.setPaint( hiFillPaint );
		return true;
	
	}

	public boolean updateGraphicsToShadow( Graphics g )
	{
		if ( pattern == NONE )
		    return false;
			// Same scheme as the highlight, with a darkened color.
			Color shColor = JCNumberUtil.darker( color );
			Graphics2D g2d = (Graphics2D)g;
			if ( ( pattern == CUSTOM_STACK ) && ( image != null ) )
			{ // the paint is left unchanged
				return true;
			}
			else if ( pattern == CUSTOM_PAINT )
			{
				if ( customPaint != null )
				{
					BufferedImage tpImage = customPaint.getImage();
					shFillPaint = makeFillPaint( tpImage, shColor, anchorRect, orientation );
				}
				else
				{
					shFillPaint = shColor;
				}
			}
			else if ( ( pattern == SOLID ) && ( shFillPaint != null ) )
			{	// reuse the cached solid paint
			}
			else if ( pattern == CUSTOM_FILL )
			{
				shFillPaint = makeFillPaint( buffImage, shColor, anchorRect, orientation );
			}
			else
			{
				// A new darkened tile is built on every call for built-in patterns.
				BufferedImage tmpImage = makeBufferedImage( shColor );
				shFillPaint = makeFillPaint( tmpImage, shColor,
					anchorRect, orientation );
			}
			g2d.setPaint( shFillPaint );
		return true;
	}

}
