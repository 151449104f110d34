/*
 * Reads fill settings from a property source and applies them to the JCFillStyle passed to
 * setSource, which must be called before loadProperties. Each key is the given prefix plus a
 * suffix: color, colorIndex, pattern, background or image. Each converter is given the style's
 * current value as its default. An explicit color takes priority over a palette index. An image is
 * read from a URL when the value contains "http"; any other value is handed to the style as a
 * string.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCFillStyle;
import com.klg.jclass.chart.JCStyle;
import com.klg.jclass.util.JCTypeConverter;
import com.klg.jclass.util.swing.JCSwingTypeConverter;

import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;

public class JCFillStylePropertyLoad implements PropertyLoadModel {

  /**
   * Target style. It stays null until setSource receives a JCFillStyle, and while it is null
   * loadProperties only prints a failure line.
   */
  protected JCFillStyle style = null;

	public void loadProperties(PropertyAccessModel p, String name) {

    int intVal;
    String colorValue,stringValue;
    String pathName = name;

    if(style == null) {
      System.out.println("FAILURE: No fill style set");
      return;
    }

    // colorIndex is consulted only when no color key is present, so a saved explicit color wins.
    colorValue = p.getProperty(pathName+"color");
    if(colorValue != null) {
      style.setColor(JCSwingTypeConverter.toColor(colorValue,style.getColor()));
    } else {
      stringValue = p.getProperty(pathName+"colorIndex");
      if(stringValue != null) {
        // -1 is passed as the default, so an index that does not convert falls outside the range
        // check below.
        intVal = JCTypeConverter.toInt(stringValue,-1);
        // The new color is applied only when the index is within the default palette and
        // differs from the style's current color index.
        if(intVal >= 0 && intVal < JCStyle.getDefaultColors().length && intVal != style.getColorIndex()) {
          style.setColor(JCStyle.getDefaultColors()[intVal]);
        }
      }
    }

    stringValue = p.getProperty(pathName+"pattern");
    style.setPattern(JCTypeConverter.toEnum(stringValue,"fillPattern", JCChartEnumMappings.fillPattern_strings, JCChartEnumMappings.fillPattern_values, style.getPattern()));

    stringValue = p.getProperty(pathName+"background");
    style.setBackground(JCSwingTypeConverter.toColor(stringValue,style.getBackground()));

    stringValue = p.getProperty(pathName+"image");
    if(stringValue != null) {
      // Any value with "http" anywhere in it is parsed as a URL; a value such as a plain file name
      // goes to the string overload of setImage.
      if(stringValue.indexOf("http") >= 0) {
        try {
          ImageIcon icon = new ImageIcon(new URL(stringValue));
          // The image is replaced only when the icon yields an image.
          if(icon.getImage() != null) {
            style.setImage(icon.getImage());
          }
        } catch(MalformedURLException e) {
          // invalid URL: the image is left unchanged
        }
      } else {
        style.setImage(stringValue);
      }
    }

	}

	/**
	 * Arguments that are not a JCFillStyle are ignored, and any earlier target stays in place.
	 */
	public void setSource(Object source) {
    if(source instanceof JCFillStyle) {
      style = (JCFillStyle) source;
    }
  }

}
