package com.klg.jclass.util.legend;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

public class JCLegendTest {

  /**
   * Two groups: a title and n items each (n1 in the second when set), titles of no size when
   * blankTitles; symbols are drawn as red boxes.
   */
  static class Pop implements JCLegendPopulator, JCLegendRenderer {
    /**
     * n items per group; n1, when 0 or more, overrides the count for group 1.
     */
    int n = 1, n1 = -1;
    boolean blankTitles;
    List lists;
    public List getLegendItems(FontMetrics fm) {
      lists = new Vector();
      for (int g = 0; g < 2; g++) {
        List l = new Vector();
        // i = -1 is the group's title, then items 0..count-1.
        for (int i = -1; i < (g == 1 && n1 >= 0 ? n1 : n); i++) {
          JCLegendItem it = new JCLegendItem();
          it.contents = i < 0 ? "Group " + g : "Series " + g + i;
          it.textDim = i < 0 && blankTitles ? new Dimension(0, 0)
            : new Dimension(fm.stringWidth((String) it.contents), fm.getHeight());
          // Titles have no symbol; isTitleItem relies on that null.
          it.symbolDim = i < 0 ? null : new Dimension(10, 10);
          it.drawType = 4;
          l.add(it);
        }
        lists.add(l);
      }
      return lists;
    }
    public boolean isTitleItem(JCLegendItem it) { return it.symbolDim == null; }
    public void drawLegendItem(Graphics g, Font f, JCLegendItem it) {}
    public void drawLegendItemSymbol(Graphics g, Font f, JCLegendItem it) {
      g.setColor(Color.RED);
      g.fillRect(it.pos.x + it.symbolPos.x, it.pos.y + it.symbolPos.y, 10, 10);
    }
    public void drawLegendItemText(Graphics g, Font f, JCLegendItem it) {}
    public Color getOutlineColor(JCLegendItem it) { return Color.BLACK; }
    public void setFillGraphics(Graphics g, JCLegendItem it) {}
    JCLegendItem item(int g, int i) { return (JCLegendItem) ((List) lists.get(g)).get(i); }
  }

  @Test
  public void layoutSizeOrientationAndPaint() {
    // Index 1 of the orientation strings is "Vertical".
    assertEquals("Vertical", JCLegendEnumMappings.orientation_i18n_strings[1]);
    Pop p = new Pop();
    JCMultiColLegend legend = new JCMultiColLegend();
    legend.setFont(new Font("Dialog", Font.PLAIN, 12));
    legend.setLegendPopulator(p);
    legend.setLegendRenderer(p);

    // vertical: each group a column, title on top, rows aligned across the columns
    Dimension d1 = legend.getPreferredSize();
    assertEquals(p.item(0, 0).pos.x, p.item(0, 1).pos.x);
    assertTrue(p.item(0, 1).pos.y > p.item(0, 0).pos.y);
    assertEquals(p.item(0, 1).pos.y, p.item(1, 1).pos.y);
    assertTrue(p.item(1, 1).pos.x > p.item(0, 1).pos.x + p.item(0, 1).textDim.width);

    // more items: fetched again after a layout change, the legend grows
    p.n = 3;
    // The populator is not asked again until setChanged, so the size stays as it was.
    assertEquals(d1, legend.getPreferredSize());
    legend.setChanged(true, 2);
    Dimension d3 = legend.getPreferredSize();
    // Three items per group now, so the columns grow taller.
    assertTrue(d3.height > d1.height);

    // horizontal: each group a row
    legend.setOrientation(JCLegend.HORIZONTAL);
    Dimension dh = legend.getPreferredSize();
    assertTrue(dh.width > d3.width && dh.height < d3.height);
    // Horizontal: items 1 and 3 of a group share a row.
    assertEquals(p.item(0, 1).pos.y, p.item(0, 3).pos.y);
    assertEquals(p.item(0, 1).pos.x, p.item(1, 1).pos.x);
    assertTrue(p.item(1, 1).pos.y > p.item(0, 1).pos.y);

    // symbols through the renderer, texts by the legend
    legend.setSize(dh);
    BufferedImage img = new BufferedImage(dh.width, dh.height, BufferedImage.TYPE_INT_RGB);
    Graphics g = img.getGraphics();
    legend.paint(g);
    JCLegendItem it = p.item(1, 2);
    assertEquals(Color.RED.getRGB(), img.getRGB(it.pos.x + it.symbolPos.x + 5, it.pos.y + it.symbolPos.y + 5));
    int lit = 0;
    // Text is taken to start 14 px right of the item, past its 10 px symbol.
    for (int x = it.pos.x + 14; x < it.pos.x + 14 + it.textDim.width; x++)
      for (int y = it.pos.y; y < it.pos.y + it.textDim.height; y++)
        lit += (img.getRGB(x, y) & 0xffffff) != 0 ? 1 : 0;
    // At least one pixel of the text is not black.
    assertTrue(lit > 0);

    // one column asked for: the groups are merged into a single column
    legend.setOrientation(JCLegend.VERTICAL);
    legend.setNumColumns(1);
    legend.getPreferredSize();
    // The legend regroups the returned list in place, one list per column.
    assertEquals(1, p.lists.size());
    // 8 = two groups × (title + 3 items), all in one column.
    for (int i = 0; i < 8; i++)
      assertEquals(p.item(0, 0).pos.x, p.item(0, i).pos.x);
  }

  /** Columns are shared among the groups: untitled entries fill them; a title-only group gets one. */
  @Test
  public void columnsSharedAmongGroups() {
    // 6: blank titles, so the 2 × 3 items fill six columns. 4: group 1 is title-only and gets a
    // column of its own, next to group 0's title and 3 items.
    for (int cols : new int[] {6, 4}) {
      Pop p = new Pop();
      p.n = 3;
      p.blankTitles = cols == 6;
      p.n1 = cols == 6 ? -1 : 0;
      JCMultiColLegend legend = new JCMultiColLegend();
      legend.setFont(new Font("Dialog", Font.PLAIN, 12));
      legend.setLegendPopulator(p);
      legend.setLegendRenderer(p);
      legend.setNumColumns(cols);
      legend.getPreferredSize();
      // The populator's list is regrouped in place to one list per column.
      assertEquals(cols, p.lists.size());
    }
  }
}
