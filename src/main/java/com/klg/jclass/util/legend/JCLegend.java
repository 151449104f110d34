package com.klg.jclass.util.legend;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.util.List;
import java.util.Vector;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;

import com.klg.jclass.util.swing.TextRenderer;

/**
 * The base legend. It asks its populator for the legend items, lays them out, takes its
 * preferred size from the layout and paints each item: symbols through its renderer, texts
 * itself. This base class puts all items in one column (vertical orientation) or one row
 * (horizontal); JCGridLegend arranges the groups of items in a grid.
 * The anchor tells the container on which side the legend goes.
 */
public class JCLegend extends JComponent {

  // anchors, as in JCLegendEnumMappings.anchor_values
  public static final int EAST = 1;
  /**
   * Each anchor is a vertical part (16 north, 32 south, 0 neither) plus a horizontal part (1 east,
   * 2 west); NORTHEAST is 16 + 1 = 17.
   */
  public static final int WEST = 2;
  public static final int NORTH = 16;
  public static final int NORTHEAST = 17;
  public static final int NORTHWEST = 18;
  public static final int SOUTH = 32;
  public static final int SOUTHEAST = 33;
  public static final int SOUTHWEST = 34;

  // orientations, as in JCLegendEnumMappings.orientation_values
  public static final int HORIZONTAL = 0;
  public static final int VERTICAL = 1;

  /** Pixels between a symbol and its text, and between neighbouring columns and rows. */
  protected static final int GAP = 4;

  protected int anchor = EAST;
  protected int orientation = VERTICAL;
  protected int symbolSize = 10;

  protected JCLegendPopulator populator = null;
  protected JCLegendRenderer renderer = null;
  protected TextRenderer textRenderer = new TextRenderer();
  protected CellRendererPane cellRendererPane = new CellRendererPane();

  /** The laid out items, a List of Lists of JCLegendItem; null before the first layout. */
  protected transient List itemLists = null;
  /** Size found by the last layout, insets included. */
  protected Dimension legendSize = new Dimension(0, 0);
  /** Font of the last layout: a new font (set here or inherited) measures the texts anew. */
  protected transient Font layoutFont = null;

  /** Pending change flags: bit 1 repaint, bit 2 layout (the items are fetched again). */
  protected int changedFlag = 2;

  public JCLegend() {
    // renderer pane used for drawing HTML text
    add(cellRendererPane);
  }

  public int getAnchor() {
    return anchor;
  }

  public void setAnchor(int anchor) {
    this.anchor = anchor;
    // Flag 2: the items are fetched from the populator again and laid out at the next layoutItems.
    setChanged(true, 2);
  }

  public int getOrientation() {
    return orientation;
  }

  public void setOrientation(int orientation) {
    this.orientation = orientation;
    setChanged(true, 2);
  }

  /** Size in pixels of the symbols populators give their items. */
  public int getSymbolSize() {
    return symbolSize;
  }

  /** The label populators use to measure HTML texts; it carries the legend's font. */
  public TextRenderer getTextRenderer() {
    return textRenderer;
  }

  public void setLegendPopulator(JCLegendPopulator populator) {
    this.populator = populator;
    setChanged(true, 2);
  }

  public void setLegendRenderer(JCLegendRenderer renderer) {
    this.renderer = renderer;
    // Flag 1 only: the renderer draws the items but does not size them, so no new layout is
    // needed.
    setChanged(true, 1);
  }

  /** Asks the populator; without one no item is a title. */
  public boolean isTitleItem(JCLegendItem item) {
    return populator != null && populator.isTitleItem(item);
  }

  /**
   * Records the change and, when change is true, has the legend laid out again (flag bit 2,
   * through revalidate) and repainted.
   */
  public void setChanged(boolean change, int flag) {
    // Recorded first, because revalidate and repaint lead to layoutItems, which reads changedFlag.
    setChanged(change, flag, false);
    if (change) {
      if ((flag & 2) != 0) {
        revalidate();
      }
      repaint();
    }
  }

  /**
   * With propagate false the change is only recorded: the caller updates the container itself.
   * Setting true merges the bits in; setting false replaces them with flag.
   */
  public void setChanged(boolean change, int flag, boolean propagate) {
    if (propagate) {
      // The two-argument form always passes false back here, so the two methods don't recurse.
      setChanged(change, flag);
      return;
    }
    // With changedFlag 1, setChanged(true, 2) gives 3; setChanged(false, 0) drops every pending
    // change.
    changedFlag = change ? (changedFlag | flag) : flag;
  }

  /**
   * Fetches the items from the populator and lays them out, if a layout change is pending, the
   * font changed or there was no layout yet.
   */
  protected void layoutItems() {
    Font font = getFont();
    // The font is compared by reference: an equal but distinct Font object still causes a new
    // layout.
    if (itemLists != null && (changedFlag & 2) == 0 && font == layoutFont) {
      return;
    }
    // Set before the populator runs, since populators measure HTML texts through this renderer.
    textRenderer.setFont(font);
    // Without a populator the legend is empty and its size is the insets alone.
    List lists = (populator == null) ? new Vector() : populator.getLegendItems(getFontMetrics(font));
    legendSize = layoutLegend(lists, orientation == VERTICAL, font);
    itemLists = lists;
    layoutFont = font;
    // cleared last: the populator may mark the legend changed while it builds the items
    changedFlag = 0;
  }

  /**
   * Places the items of all lists one after the other, in one column when vertical, else in
   * one row, and returns the legend size.
   */
  public Dimension layoutLegend(List itemLists, boolean vertical, Font font) {
    List items = new Vector();
    for (int i = 0; i < itemLists.size(); i++) {
      items.addAll((List) itemLists.get(i));
    }
    // Row k when vertical, column k otherwise; the other coordinate stays 0, so all items share
    // one column or one row.
    int[] col = new int[items.size()];
    int[] row = new int[items.size()];
    for (int k = 0; k < col.length; k++) {
      if (vertical) {
        row[k] = k;
      } else {
        col[k] = k;
      }
    }
    return layoutCells(items, col, row);
  }

  /**
   * Places items[k] in grid cell (col[k], row[k]). Each column is as wide as its widest item
   * and each row as high as its highest; empty columns and rows take no space. Items sit at the
   * top left of their cell, the symbol centred vertically beside the text. Returns the size of
   * the grid plus the insets.
   */
  protected Dimension layoutCells(List items, int[] col, int[] row) {
    int ncols = 0;
    int nrows = 0;
    for (int k = 0; k < col.length; k++) {
      // The grid extent is one past the largest index used; cells no item uses keep size 0 and
      // take no space.
      ncols = Math.max(ncols, col[k] + 1);
      nrows = Math.max(nrows, row[k] + 1);
    }
    // Slot c + 1 first holds the size of column c; after toOffsets, slot c holds its start and
    // slot 0 the inset.
    int[] x = new int[ncols + 1];
    int[] y = new int[nrows + 1];
    for (int k = 0; k < col.length; k++) {
      Dimension d = getItemSize((JCLegendItem) items.get(k));
      x[col[k] + 1] = Math.max(x[col[k] + 1], d.width);
      y[row[k] + 1] = Math.max(y[row[k] + 1], d.height);
    }
    Insets insets = getInsets();
    // From here x and y hold start offsets; width and height leave out the trailing gap.
    int width = toOffsets(x, insets.left);
    int height = toOffsets(y, insets.top);
    for (int k = 0; k < col.length; k++) {
      JCLegendItem item = (JCLegendItem) items.get(k);
      // The offsets began at the insets, so pos is already in legend coordinates.
      item.pos = new Point(x[col[k]], y[row[k]]);
      if (item.symbolDim != null) {
        // The symbol sits at the item's left edge, centred in its height: item height 14, symbol
        // 10 give an offset of 2.
        item.symbolPos = new Point(0, (getItemSize(item).height - item.symbolDim.height) / 2);
      }
    }
    return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
  }

  /**
   * Turns sizes s[1..n] into start offsets s[0..n] beginning at start, with a gap after each
   * nonempty one. Returns the total extent, gaps between only.
   */
  private static int toOffsets(int[] s, int start) {
    int total = 0;
    s[0] = start;
    // Sizes {-, 30, 0, 20} from start 2 become {2, 36, 36, 60}; the empty size adds no gap, and
    // the return is 54.
    for (int i = 1; i < s.length; i++) {
      int size = s[i];
      s[i] = s[i - 1] + (size > 0 ? size + GAP : 0);
      total += (size > 0 ? size + GAP : 0);
    }
    // Max keeps the empty case at 0, where total is 0 and no gap was added.
    return Math.max(0, total - GAP);
  }

  /** Horizontal room the symbol takes in front of the text. */
  protected int getSymbolWidth(JCLegendItem item) {
    // An item without a symbol starts its text at its left edge.
    return (item.symbolDim == null) ? 0 : item.symbolDim.width + GAP;
  }

  /** Size of an item: the symbol beside the text. */
  protected Dimension getItemSize(JCLegendItem item) {
    int h = (item.symbolDim == null) ? 0 : item.symbolDim.height;
    return new Dimension(getSymbolWidth(item) + item.textDim.width, Math.max(h, item.textDim.height));
  }

  public Dimension getPreferredSize() {
    // An explicit preferred size skips the layout; paintComponent still lays out before drawing.
    if (isPreferredSizeSet()) {
      return super.getPreferredSize();
    }
    layoutItems();
    // A copy, so a caller changing the returned size leaves legendSize as it is.
    return new Dimension(legendSize);
  }

  protected void paintComponent(Graphics g) {
    if (isOpaque()) {
      g.setColor(getBackground());
      g.fillRect(0, 0, getWidth(), getHeight());
    }
    // itemLists is null until the first layout, so this must come before the loop below.
    layoutItems();
    Font font = getFont();
    for (int i = 0; i < itemLists.size(); i++) {
      List list = (List) itemLists.get(i);
      for (int j = 0; j < list.size(); j++) {
        drawItem(g, font, (JCLegendItem) list.get(j));
      }
    }
  }

  /**
   * Draws one item: the renderer's drawLegendItem, then the symbol (a box filled by the renderer
   * for draw type 1, the image for 2 and 3, then the renderer's drawLegendItemSymbol), then the
   * text and the renderer's drawLegendItemText. Without a renderer only the text is drawn.
   */
  protected void drawItem(Graphics g, Font font, JCLegendItem item) {
    if (renderer != null) {
      renderer.drawLegendItem(g, font, item);
      // Titles get no symbol drawn, though a title with symbolDim still has its text placed after
      // the symbol's width.
      if (item.symbolDim != null && !isTitleItem(item)) {
        // A copy of g, so the fill and colour set for the symbol do not carry over to the text;
        // disposed below.
        Graphics sg = g.create();
        int x = item.pos.x + item.symbolPos.x;
        int y = item.pos.y + item.symbolPos.y;
        if (item.drawType == 1) {
          // Background colour first, so a renderer that sets no fill paints the box in the
          // background.
          sg.setColor(getBackground());
          renderer.setFillGraphics(sg, item);
          sg.fillRect(x, y, item.symbolDim.width, item.symbolDim.height);
          sg.setColor(renderer.getOutlineColor(item));
          // One less than the size, since drawRect covers one pixel more than its width and
          // height.
          sg.drawRect(x, y, item.symbolDim.width - 1, item.symbolDim.height - 1);
        } else if ((item.drawType == 2 || item.drawType == 3) && item.symbol != null) {
          sg.drawImage(item.symbol, x, y, null);
        }
        renderer.drawLegendItemSymbol(sg, font, item);
        sg.dispose();
      }
    }
    // Only String contents are drawn here; any other contents are left to the renderer.
    if (item.contents instanceof String) {
      String text = (String) item.contents;
      int x = item.pos.x + getSymbolWidth(item);
      // The text is centred in the item's height, as the symbol is.
      int y = item.pos.y + (getItemSize(item).height - item.textDim.height) / 2;
      if (TextRenderer.isHTML(text)) {
        textRenderer.setFont(font);
        textRenderer.setForeground(getForeground());
        textRenderer.drawHTMLText(g, cellRendererPane, this, text, x, y,
                                  item.textDim.width, item.textDim.height);
      } else {
        g.setColor(getForeground());
        g.setFont(font);
        // drawString takes the baseline, hence the ascent added to the top.
        g.drawString(text, x, y + g.getFontMetrics().getAscent());
      }
    }
    if (renderer != null) {
      renderer.drawLegendItemText(g, font, item);
    }
  }
}
