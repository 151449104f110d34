package com.klg.jclass.chart;

import com.klg.jclass.util.JCNumberUtil;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Style for a point marker: a built-in shape code drawn with AWT primitives, or a JCShape that
 * takes over drawing whenever customShape is non-null.
 */
public class JCSymbolStyle extends JCStyle
{
    protected int shape = DOT;
	protected int colorIndex;
    protected int shapeIndex = DOT;
    protected Color color = null;
    protected int size = 6;
	protected JCShape customShape = null;

    public static final int NONE = 0;
    public static final int DOT = 1;
    public static final int BOX = 2;
    public static final int TRIANGLE = 3;
    public static final int DIAMOND = 4;
    public static final int STAR = 5;
    public static final int VERT_LINE = 6;
    public static final int HORIZ_LINE = 7;
    public static final int CROSS = 8;
    public static final int CIRCLE = 9;
	public static final int SQUARE = 10;
	public static final int OTHER = 11;

	/**
	 * LAST is SQUARE's value, so OTHER lies past it; setShape still accepts OTHER.
	 */
	public static final int LAST = 10;

    /**
     * Creates a <code>JCSymbolStyle</code> object.
     *
     * @param shape The shape index; one of the following constants:
     *            <code>NONE</code>,
     *            <code>DOT</code>
     *            <code>BOX</code>,
     *            <code>TRIANGLE</code>,
     *            <code>DIAMOND</code>,
     *            <code>STAR</code>,
     *            <code>VERT_LINE</code>,
     *            <code>HORIZ_LINE</code>,
     *            <code>CROSS</code>,
     *            <code>CIRCLE</code>,
     *            <code>SQUARE</code>,
     *            <code>OTHER</code>.
     * @param color Color of the symbol.
     * @param size Size of the symbol.
     *
     * @exception IllegalArgumentException Thrown if an invalid value is specified for the <code>shape</code> parameter.
     */
    public JCSymbolStyle(int shape, Color color, int size) {
		// setShape runs before color and size are stored, so it can throw IllegalArgumentException
		// on an unknown code before anything is assigned.
		setShape(shape);
        this.color = color;
        this.size = size;
    }

    /**
     * Draws the symbol with the current color and size.
     *
     * @param g the Graphics context (specifies target device and translation)
     * @param x the x pixel coordinate
     * @param y the y pixel coordinate
     */
    public void draw(Graphics g, int x, int y) {
        draw(g, x, y, size, null);
    }

    /**
     * Draws the symbol with the current color and the given size.
     *
     * @param g the Graphics context (specifies target device and translation)
     * @param x the x pixel coordinate
     * @param y the y pixel coordinate
     * @param size the size of the symbol to be drawn
     */
    public void draw(Graphics g, int x, int y, int size) {
        draw(g, x, y, size, null);
    }

    /**
     * Draws the symbol with the given size.
     *
     * @param g the Graphics context (specifies target device and translation)
     * @param x the x pixel coordinate
     * @param y the y pixel coordinate
     * @param size the size of the symbol to be drawn
	 * @param overrideColor The color to use instead of the default color.
     */
    public void draw(Graphics g, int x, int y, int size, Color overrideColor) {
		Color drawingColor;
		if (overrideColor != null) {
			drawingColor = overrideColor;
		} else {
			drawingColor = color;
		}
		// The colour is set before either drawing path, so a custom shape draws with this colour
		// unless it sets its own.
		g.setColor(drawingColor);

		
		// TRIANGLE and DIAMOND always arrive here, because setShape gives them a custom shape;
		// their switch cases are never reached.
		if (customShape != null) {
			customShape.resize(size);
			customShape.draw(g, x, y);
			return;
		}

		// For an even size the part past the centre is one pixel shorter, so a line covers exactly
		// size pixels. For size 6: from x-3 to x+2.
		boolean sizeIsEven = ((size % 2) == 0);
   		int offset = size / 2;
   		if (sizeIsEven) {
   			offset = (size - 1) / 2;
   		}

    	// Half-size divided by sqrt 2, so the diagonal arms of STAR end on a circle of radius
    	// size/2. For size 6: 3/1.414 = 2.12, truncated to 2.
    	int OuterSquareRadius = (int)((size / 2.0) / Math.sqrt(2.0));

        // NONE and OTHER match no case and draw nothing here.
        switch (shape) {
            case DOT:
                g.fillOval(x - (size / 2), y - (size / 2), size, size);
                break;
            case BOX:
                g.fillRect(x - (size / 2), y - (size / 2), size, size);
                break;
            case TRIANGLE:
				// should never get here, since the custom shape is done above
                break;
            case DIAMOND:
				// should never get here, since the custom shape is done above
                break;
            case VERT_LINE:
                g.drawLine(x, y - (size / 2), x, y + offset);
                break;
            case HORIZ_LINE:
                g.drawLine(x - (size / 2), y, x + offset, y);
                break;
            case STAR:
                g.drawLine(x - (size / 2), y, x + offset, y);
                g.drawLine(x, y - (size / 2), x, y + offset);
                g.drawLine(x - OuterSquareRadius, y - OuterSquareRadius,
						   x + OuterSquareRadius, y + OuterSquareRadius);
                g.drawLine(x - OuterSquareRadius, y + OuterSquareRadius,
						   x + OuterSquareRadius, y - OuterSquareRadius);
                break;
            case CROSS:
                g.drawLine(x, y - (size / 2), x, y + offset);
                g.drawLine(x - (size / 2), y, x + offset, y);
                break;
            case CIRCLE:
                // The width and height are size-1 because outline calls cover width+1 pixels, so
                // the outline spans size pixels like the filled shapes.
                g.drawArc(x - (size / 2), y - (size / 2),
                          size - 1, size - 1, 0, 360);
                break;
			case SQUARE:
				g.drawRect(x - (size / 2), y - (size / 2),
						   size - 1, size - 1);
				break;
        }
    }

	/**
	 * Draws the symbol with the current size.
	 *
	 * @param g the Graphics context (specifies target device and translation)
	 * @param x the x pixel coordinate
	 * @param y the y pixel coordinate
	 * @param overrideColor The color to use instead of the default color.
	 */
	public void draw(Graphics g, int x, int y, Color overrideColor) {
		draw(g, x, y, size, overrideColor);
	}

    public Color getColor() { return color; }

	/**
	 * Returns the current color index.
	 * @return the current color index.
	 */
	public int getColorIndex() {
		return colorIndex;
	}

	/**
	 * Returns the custom shape, if any.
	 */
	public JCShape getCustomShape() {
		return customShape;
	}

    /**
     * Hands out the chart's next palette colour and advances the chart's stored index, wrapping to
     * 0. When the picked colour is near the plot-area background, the next colour is used instead,
     * so a series is not invisible.
     */
    static Color getDefaultColor(JCChart currentChart) {
        Color defaultColor;
        int colorIndex;

        if (currentChart == null) {
            defaultColor = defaultColors[0];
        } else {
            // set new index in place for next time
            colorIndex = currentChart.getSymbolColorIndex();
            if (colorIndex >= defaultColors.length) {
                colorIndex = 0;
            }

            // The post-increment reads the current slot and leaves colorIndex pointing at the slot
            // for the next call.
            defaultColor = defaultColors[colorIndex++];

            if (colorIndex >= defaultColors.length) {
                colorIndex = 0;
            }

            if ((currentChart != null)
                    && (currentChart.getChartArea() != null)
                    && (JCNumberUtil.colorsNear(defaultColor,
										 currentChart.getChartArea().getPlotArea().getBackground()))) {

                defaultColor = defaultColors[colorIndex++];

                if (colorIndex >= defaultColors.length) {
                    colorIndex = 0;
                }
            }
            // The chart's index is advanced as a side effect, so every call uses up one or two
            // palette slots.
            currentChart.setSymbolColorIndex(colorIndex);
        }

        return defaultColor;
    }

    /**
     * Cycles shape codes 1 to SQUARE (DOT to SQUARE), so NONE is never handed out. The index wraps
     * back to 1 after SQUARE.
     */
    static int getDefaultShape(JCChart currentChart) {
        int shape;

        if (currentChart == null) {
            shape = DOT;
        } else {
            // set new index in place for next time
            int shapeIndex = currentChart.getSymbolShapeIndex();
            shape = shapeIndex++;

            if (shapeIndex > SQUARE) {
                shapeIndex = 1;
            }

            currentChart.setSymbolShapeIndex(shapeIndex);
        }

        return shape;
    }

    public int getShape() { return shape; }
    public int getSize() { return size; }

    /**
     * Creates a new <code>JCSymbolStyle</code> object with some useful default
     * attributes.  If a chart is passed in, the following attributes will be used:
     * <ul><li>shape
     * <li>color
     * <li>size (always 6)</ul>
     * The first two default to values dependent on the chart.
     */
    public static JCSymbolStyle makeDefault(JCChart currentChart) {
        // Shape is picked before colour; both helpers move the chart's counters forward.
        JCSymbolStyle newStyle = new JCSymbolStyle(getDefaultShape(currentChart),
											   getDefaultColor(currentChart),
											   6);
		// Steps the counters back by one to get the slot this style used; the wrap mirrors
		// getDefaultShape. When a colour was skipped for being near the background, the colour
		// index found here is the skipped slot, not the colour used.
		int colorIndex = 0;
		int shapeIndex = 1;
		if (currentChart != null) {
			colorIndex = currentChart.getSymbolColorIndex();
			if (colorIndex == 0) {
				colorIndex = defaultColors.length - 1;
			} else {
				colorIndex -= 1;
			}
			shapeIndex = currentChart.getSymbolShapeIndex();
			if (shapeIndex == 1) {
				shapeIndex = SQUARE;
			} else {
				shapeIndex -= 1;
			}
		}
		newStyle.colorIndex = colorIndex;
		newStyle.shapeIndex = shapeIndex;
        return newStyle;
    }

    public void setColor(Color c) {
        if (color == c) {
            return;
        }
        color = c;
        // Every change notification passes a category code: 17 for appearance, 18 for size.
        setChanged(true, 17);
    }

	/**
	 * Set a custom shape.
	 * @see JCShape
	 * @see Triangle
	 * @see Diamond
	 */
	public void setCustomShape(JCShape shape) {
		if (customShape == shape) {
			return;
		}
		// A null shape gives NONE, so nothing is drawn. A non-null shape gives OTHER, and the
		// custom shape draws it.
		if (shape == null) {
			this.shape = NONE;
		} else {
			this.shape = OTHER;
		}
		customShape = shape;
		setChanged(true, 17);
	}

    public void setShape(int shapeIndex) {
        // The early return compares the current shape, so setting the same code again leaves a
        // custom shape from setCustomShape in place.
        if (shape == shapeIndex) {
            return;
        }

		this.shapeIndex = shapeIndex;
        switch (shapeIndex) {
            case BOX:
            case HORIZ_LINE:
            case VERT_LINE:
            case DOT:
            case STAR:
            case CROSS:
            case NONE:
            case CIRCLE:
			case SQUARE:
			case OTHER:
				// Built-in and OTHER codes clear any custom shape, so draw uses the switch; OTHER
				// then draws nothing.
				shape = shapeIndex;
				customShape = null;
                break;
            case TRIANGLE:
				shape = shapeIndex;
                customShape = new Triangle();
				break;
            case DIAMOND:
				shape = shapeIndex;
                customShape = new Diamond();
				break;
            default:
                throw new IllegalArgumentException("Invalid value for Shape in JCSymbolStyle.");
        }

        setChanged(true, 17);
    }

    public void setSize(int i) {
        if (size == i) {
            return;
        }
        size = i;
        setChanged(true, 18);
    }

}
