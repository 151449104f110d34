package com.klg.jclass.util.swing;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.HashMap;

import javax.swing.ImageIcon;

/**
 * Builds an icon from rows of characters, each character standing for the colour given to it
 * with setColor.  Characters without a colour, or with a null one, are transparent.
 * Example: with 'r' set to red, the rows {"r r", " r "} give a 3x2 icon of three red pixels.
 */
public class JCIconCreator {
    protected int width;
    protected int height;
    /**
     * Maps Character to Color; a later setColor for the same character replaces the earlier
     * colour.
     */
    protected HashMap colors = new HashMap();
    protected String[] pixels;

    /**
     *  @param  width   icon width in pixels
     *  @param  height  icon height in pixels
     */
    public JCIconCreator(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     *  Sets the colour of the pixels written as the given character.
     */
    public void setColor(char c, Color color) {
        colors.put(Character.valueOf(c), color);
    }

    /**
     *  Sets the rows of characters, top row first.  Rows or columns beyond the icon size are
     *  ignored; missing ones stay transparent.
     */
    public void setPixels(String[] rows) {
        // The array is kept, not copied, so later changes to it show in later getIcon calls.
        pixels = rows;
    }

    public ImageIcon getIcon() {
        // TYPE_INT_ARGB starts with every pixel at 0, fully transparent, so unset pixels need no
        // writing.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; pixels != null && y < Math.min(height, pixels.length); y++) {
            for (int x = 0; x < Math.min(width, pixels[y].length()); x++) {
                Color color = (Color)colors.get(Character.valueOf(pixels[y].charAt(x)));
                if (color != null) {
                    // getRGB includes alpha, so a translucent colour stays translucent in the
                    // icon.
                    image.setRGB(x, y, color.getRGB());
                }
            }
        }
        return new ImageIcon(image);
    }
}
