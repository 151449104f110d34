/*
 * Writes a fill style as properties under a name prefix, using the keys the fill loader reads.
 * setSource and setDefault must both be given JCFillStyle objects first. Pattern and background
 * are written only where they differ from the default style. A color entry is written on every
 * save that gets past the null check, either as a palette index or as an explicit color.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCFillStyle;
import com.klg.jclass.chart.JCStyle;
import com.klg.jclass.util.JCTypeConverter;
import com.klg.jclass.util.swing.JCSwingTypeConverter;

import java.awt.Color;

public class JCFillStylePropertySave implements PropertySaveModel {

  /**
   * Style being saved; null until setSource gets a JCFillStyle.
   */
  protected JCFillStyle style = null;
  /**
   * Reference style for the comparisons below; null until setDefault gets a JCFillStyle.
   */
  protected JCFillStyle defaultStyle = null;

  public void saveProperties(PropertyPersistorModel p, String name) {

    Color[] defaultColors;
    String pathName = name;

    if(style == null || defaultStyle == null) {
      System.out.println("FAILURE: No fill style set");
      return;
    }

    defaultColors = JCStyle.getDefaultColors();
    // The index form is used only when the style's color is the very same Color object as the
    // palette entry at its index (a reference comparison). For example, index 2 holding the
    // palette's own entry 2 writes colorIndex=2, while an equal but separate Color object writes
    // color.
    if(defaultColors != null && style.getColorIndex() < defaultColors.length && style.getColor() == defaultColors[style.getColorIndex()]) {
      p.writeProperty(pathName+"colorIndex",new Integer(style.getColorIndex()));
    } else {
      p.writeProperty(pathName+"color",JCSwingTypeConverter.fromColor(style.getColor()));
    }

    // Pattern values are compared as ints and written as their mapped string names.
    if(style.getPattern() != defaultStyle.getPattern()) {
      p.writeProperty(pathName+"pattern",JCTypeConverter.fromEnum(style.getPattern(), JCChartEnumMappings.fillPattern_strings, JCChartEnumMappings.fillPattern_values));
    }

    if(style.getBackground() != defaultStyle.getBackground()) {
      p.writeProperty(pathName+"background",JCSwingTypeConverter.fromColor(style.getBackground()));
    }

  }

	/**
	 * Only a JCFillStyle argument is stored.
	 */
	public void setDefault(Object source) {
    if(source instanceof JCFillStyle) {
      defaultStyle = (JCFillStyle) source;
    }
  }

	public void setSource(Object source) {
    if(source instanceof JCFillStyle) {
      style = (JCFillStyle) source;
    }
  }

}
