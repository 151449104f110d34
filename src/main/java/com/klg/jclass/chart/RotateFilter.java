package com.klg.jclass.chart;

import java.awt.image.ColorModel;
import java.awt.image.ImageFilter;
import java.util.Hashtable;

/**
 * A filter class which does 90 degree rotations on images.  The angle (90,
 * 180, or 270) is defined in the constructor.  Because of the vageries of how
 * the filters work, we allocate space as we get it - making our own arrays.
 * Each "slot" in the array is the pixel location, so a complete rotation is
 * realized.
 */
public class RotateFilter extends ImageFilter {

    /** Angle of 90 degrees */
    public static final int DEG_90 = 3;
    /**
     * These are the constructor codes 2 and 1, not degree values.
     */
    public static final int DEG_180 = 2;
    public static final int DEG_270 = 1;

    /**
     * When we have a part, we set this to true.  If true, it forces
     * a new allocation.
     */
    private boolean got_part = false;

    /** The rotation constant (DEG_90, DEG_180 or DEG_270) */
    private int angle;

    /** The color model passed on with the rotated pixels */
    private ColorModel model;

    /** Array of 8 bit pixel values */
    private byte[][] byte_bits;
    /** Array of integer pixel values */
    private int[][] int_bits;

    /** If true, we use = byte_bits.  If false, we use int_bits */
    private boolean use_byte;

    /** Stores the re-oriented width */
    private int newWidth;
    /** Stores the re-oriented height */
    private int newHeight;  

    /** 
     * Creates a filter for one of DEG_90, DEG_180 or DEG_270.
     */
    public RotateFilter(int angle) {
	switch (angle) {
	    case DEG_90:
	    case DEG_180:
	    case DEG_270:
		this.angle = angle;
		break;
	    // Any other value is rejected, so the later switches always match a case.
	    default: throw new IllegalArgumentException(JCChartBundle.string("com.klg.jclass.chart.Key125"));
	}
    }

    /** 
     * Will allocate space in byte_bits or int_bits depending
     * on which to use.  This is called after we get a part.
     * and set our type.
     */
    private void allocateArray() {
	// Arrays are allocated only on the second call. By then setColorModel has chosen use_byte and
	// setDimensions has set the rotated size, in either order. Any later call reallocates and
	// discards stored pixels.
	if (got_part) {
	    if (use_byte)
		byte_bits = new byte[newHeight][newWidth];
	    else
		int_bits = new int[newHeight][newWidth];
	}
	    
	got_part = true;
    }

    /**
     * Since we've got all of our image data anyway, we use our knowledge
     * to redraw in the proper orientation.
     */
    public void imageComplete(int status) {

	// Rotated rows are sent one per call, only after all input has arrived.
	for (int y=0;y<newHeight;y++) {
	    if (use_byte)
		super.setPixels(0, y, newWidth, 1, model, byte_bits[y], 0, newWidth);
	    else
		super.setPixels(0, y, newWidth, 1, model, int_bits[y], 0, newWidth);
	}	    
	super.imageComplete(status);
    }
    /**
     * Our model's always set before we get any pixels, so 
     * it's simple to keep track of it here.
     */
    public void setColorModel(ColorModel model) {
	// Color models of 8 bits or fewer per pixel are stored as bytes.
	if (model.getPixelSize() <= 8)
	    use_byte = true;
	else
	    use_byte = false;

	// now we can allocate space in the arrays
	allocateArray();
	this.model = model;
	super.setColorModel(model);
    }

    /**
     * Again, our dimensions are always set before we get
     * any parts, so that we know how to re-allocate our
     * boxes for rotation.
     */
    public void setDimensions(int width, int height) { 

	// 90 and 270 swap the sides, so a 40x10 image becomes 10x40.
	switch (angle) {
	    case DEG_90:
	    case DEG_270:
		newWidth = height;
		newHeight = width;
		break;
	    case DEG_180:
		newWidth = width;
		newHeight = height;
		break;
	}
    
	allocateArray();
	
	super.setDimensions(newWidth, newHeight); 
    }

    /**
     * Call the superclass's hints.
     */
    public void setHints(int hints) {
	super.setHints(hints);
    }

    /**
     * Depending on the rotation, each incoming pixel is stored
     * at its rotated location.
     */
    public void setPixels(int x, int y, int w, int h, ColorModel model, byte[] pixels, int off, int scan) {

	// Each call is taken as one full row starting at column 0, since x, h and scan are not read.
	// For DEG_270, source (i, y) lands at row i, column newWidth-y-1.
	switch (angle) {
	case DEG_270:
	    for (int i=0;i<w;i++)
		byte_bits[i][newWidth-y-1] = pixels[i+off];
	    break;
	case DEG_180:
	    for (int i=0;i<w;i++)
		byte_bits[newHeight-y-1][newWidth-i-1] = pixels[i+off];
	    break;
	case DEG_90:
	    for (int i=0;i<w;i++)
		byte_bits[newHeight-i-1][y] = pixels[i+off];
	    break;
	}
    }


    /**
     * Basically the same thing as above.
     */
    public void setPixels(int x, int y, int w, int h, ColorModel model, int[] pixels, int off, int scan) {
	
	switch (angle) {
	case DEG_270:
	    for (int i=0;i<w;i++)
		int_bits[i][newWidth-y-1] = pixels[i+off];
	    break;
	case DEG_180:
	    for (int i=0;i<w;i++)
		int_bits[newHeight-y-1][newWidth-i-1] = pixels[i+off];
	    break;
	case DEG_90:
	    for (int i=0;i<w;i++)
		int_bits[newHeight-i-1][y] = pixels[i+off];
	    break;
	}
    }
    
    /**
     * Properties are ignored.
     */
    public void setProperties(Hashtable props) {}
}
