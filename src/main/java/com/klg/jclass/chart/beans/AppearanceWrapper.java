package com.klg.jclass.chart.beans;

import com.klg.jclass.util.swing.JCSwingTypeConverter;

import java.awt.Color;
import java.io.Serializable;

/**
 * Holds the appearance values edited by AppearanceEditor.
 */
public class AppearanceWrapper implements Serializable {
	/**
	 * Whether the object is visible.
	 */
	public boolean visible;
		/**
		 * Whether the object is opaque.
		 */
	public boolean opaque;
		/**
		 * The axis bounding setting.
		 */
	public boolean axisbounding;
  
		/**
		 * The foreground color.
		 */
	public Color foreground;
	
	/**
	 * The background color; equals treats two null colors as equal.
	 */
	public Color background;
  
		/**
		 * The border, in its string form.
		 */
	public String border;
    
    /**
     * This tells us which object we're editing.
     */
    public int thisobj;
    /**
     * Prefix for the panel title.
     */
    public String prefix;

    /**
     * Not read by any method of this class.
     */
    public int bw_def = 0;
    
	public AppearanceWrapper(
		String background,
		String foreground,
		boolean visible,
		boolean opaque,
		String border,
		boolean axisbounding
    ) {
		this.background = JCSwingTypeConverter.toColor(background);
		this.foreground = JCSwingTypeConverter.toColor(foreground);
		this.visible = visible;
		this.opaque = opaque;
		this.border = border;
		this.axisbounding = axisbounding;
		// -1 marks a wrapper built from text or code, which the editor treats like object 0.
		this.thisobj = -1;
		// An empty prefix leaves the panel title as the bare label after one space.
		this.prefix = "";
	}
    
    /**
     * Usual empty-constructor.
     */
    public AppearanceWrapper() {
    }

    public void setPropertyValues(Object target) {
    }
    
    public void setWrapperValues(Object target) {
    }
    
    /**
     * Equality is done in terms of permanent data: those that will be part of our
     * JavaInitializationString.
     */
    public boolean equals(Object obj) {
	// Compares only the six fields written by toString; thisobj, prefix and bw_def are left out.
	boolean isEqual = true;
	if (obj instanceof AppearanceWrapper) {
	    AppearanceWrapper comp = (AppearanceWrapper) obj;
	    // Two nulls count as equal; a null against a non-null value is unequal through the
	    // reference test below.
	    if (comp.background != null && this.background != null) {
		if (!comp.background.equals(this.background)) {
		    isEqual = false;
		}
	    } else {
		if (comp.background != this.background) {
		    isEqual = false;
		}
	    }
	    if (comp.foreground != null && this.foreground != null) {
		if (!comp.foreground.equals(this.foreground)) {
		    isEqual = false;
		}
	    } else {
		if (comp.foreground != this.foreground) {
		    isEqual = false;
		}
	    }
	    if (comp.border != null && this.border != null) {
		if (!comp.border.equals(this.border)) {
		    isEqual = false;
		}
	    } else {
		if (comp.border != this.border) {
		    isEqual = false;
		}
	    }
	    if (comp.visible != this.visible) {
		isEqual = false;
	    }
	    if (comp.opaque != this.opaque) {
		isEqual = false;
	    }
	    if (comp.axisbounding != this.axisbounding) {
		isEqual = false;
	    }
	} else {
	    isEqual = false;
	}
	return isEqual;
    }
    
    /**
     * toString
     */
    public String toString() {
	// Colors and border are quoted and booleans bare, for example
	// "red","black",true,false,"none",true.
	String ret = new String("");
	ret += "\"" + JCSwingTypeConverter.fromColor(background)+ "\"";
	ret += ",";
	ret += "\"" + JCSwingTypeConverter.fromColor(foreground)+ "\"";
	ret += ",";
	ret += visible;
	ret += ",";
	ret += opaque;
	ret += ",";
	// A null border is written as the quoted text null.
	ret += "\"" +border+ "\"";
	ret += ",";
	ret += axisbounding;
	return ret;
    }
}
