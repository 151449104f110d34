package com.klg.jclass.util.legend;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;

/**
 * One entry of a JCLegend: a title, or a symbol with its text. The populator fills in the
 * contents, sizes, draw type and item info; the legend's layout sets pos and symbolPos.
 */
public class JCLegendItem {

  /** The text shown (a String, plain or starting with &lt;html&gt;), or null for none. */
  public Object contents = null;
  /** Size of the text. */
  public Dimension textDim = null;
  /** Size of the symbol, or null for an item without a symbol (a title). */
  public Dimension symbolDim = null;
  /** Top left corner of the item in legend coordinates. */
  public Point pos = null;
  /** Top left corner of the symbol, relative to pos. */
  public Point symbolPos = null;
  /**
   * How the symbol is drawn: 1 a box filled through the renderer's setFillGraphics, 2 and 3 the
   * image in symbol, 4 only by the renderer's drawLegendItemSymbol.
   */
  public int drawType = 0;
  /** The image drawn for draw types 2 and 3. */
  public Image symbol = null;
  /** Whatever the populator needs to know which data the item stands for. */
  public Object itemInfo = null;

  /**
   * textDim must be set before layout, since getItemSize reads it; drawType 0 matches neither box
   * nor image, so only drawLegendItemSymbol draws such a symbol.
   */
  public JCLegendItem() {
  }
}
