package com.klg.jclass.util.legend;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

/**
 * Draws the parts of legend items that a JCLegend cannot draw by itself. For each item the
 * legend calls drawLegendItem first, then (for items with a symbol) draws the symbol box or
 * image and calls drawLegendItemSymbol, then draws the text and calls drawLegendItemText.
 */
public interface JCLegendRenderer {

  /**
   * Called first for every item, titles included, before the legend draws any of it.
   */
  public void drawLegendItem(Graphics g, Font f, JCLegendItem item);

  /**
   * Gets a copy of the graphics with the box or image already drawn; not called for titles.
   */
  public void drawLegendItemSymbol(Graphics g, Font f, JCLegendItem item);

  /**
   * Called last, after any String text.
   */
  public void drawLegendItemText(Graphics g, Font f, JCLegendItem item);

  /** Returns the colour of the outline drawn around a box symbol (draw type 1). */
  public Color getOutlineColor(JCLegendItem item);

  /** Sets the fill of a box symbol (draw type 1) on g. */
  public void setFillGraphics(Graphics g, JCLegendItem item);
}
