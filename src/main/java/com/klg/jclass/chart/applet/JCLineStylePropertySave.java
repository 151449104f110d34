/*
 * Writes a line style's settings under a name prefix, comparing them against the default style
 * given to setDefault so that an unchanged pattern, width, join or cap is left out. Color is
 * written either as a palette index or as an explicit color, which are the two keys the line
 * loader accepts. setSource and setDefault must both supply JCLineStyle objects before saving.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCLineStyle;
import com.klg.jclass.chart.JCStyle;
import com.klg.jclass.util.JCTypeConverter;
import com.klg.jclass.util.swing.JCSwingTypeConverter;

import java.awt.Color;

public class JCLineStylePropertySave implements PropertySaveModel {

  protected JCLineStyle style = null;
  protected JCLineStyle defaultStyle = null;

  public void saveProperties(PropertyPersistorModel p, String name) {

    Color[] defaultColors;
    String pathName = name;

    if(style == null || defaultStyle == null) {
      System.out.println("FAILURE: No line style set");
      return;
    }

    defaultColors = JCStyle.getDefaultColors();
    // A palette color is recognised when the style's color is the same object as the palette entry
    // at its index. In that case the index is written only if it differs from the default style's
    // index: index 3 against a default of 0 writes colorIndex=3, while 0 against 0 writes nothing.
    // Any other color is written explicitly.
    if(defaultColors != null && style.getColorIndex() < defaultColors.length && style.getColor() == defaultColors[style.getColorIndex()]) {
      if(style.getColorIndex() != defaultStyle.getColorIndex()) {
        p.writeProperty(pathName+"colorIndex",new Integer(style.getColorIndex()));
      }
    } else {
      p.writeProperty(pathName+"color",JCSwingTypeConverter.fromColor(style.getColor()));
    }

    if(style.getPattern() != defaultStyle.getPattern()) {
      p.writeProperty(pathName+"pattern",JCTypeConverter.fromEnum(style.getPattern(), JCChartEnumMappings.linePattern_strings, JCChartEnumMappings.linePattern_values));
    }

    if(style.getWidth() != defaultStyle.getWidth()) {
      // Width is boxed as an Integer for the persistor.
      p.writeProperty(pathName+"width",new Integer(style.getWidth()));
    }

    if(style.getJoin() != defaultStyle.getJoin()) {
      p.writeProperty(pathName+"join",JCTypeConverter.fromEnum(style.getJoin(), JCChartEnumMappings.lineJoin_strings, JCChartEnumMappings.lineJoin_values));
    }

    if(style.getCap() != defaultStyle.getCap()) {
      p.writeProperty(pathName+"cap",JCTypeConverter.fromEnum(style.getCap(), JCChartEnumMappings.lineCap_strings, JCChartEnumMappings.lineCap_values));
    }

  }

	/**
	 * Arguments that are not a JCLineStyle are ignored.
	 */
	public void setDefault(Object source) {
    if(source instanceof JCLineStyle) {
      defaultStyle = (JCLineStyle) source;
    }
  }

	public void setSource(Object source) {
    if(source instanceof JCLineStyle) {
      style = (JCLineStyle) source;
    }
  }

}
