package com.klg.jclass.util.legend;

import java.awt.FontMetrics;
import java.util.List;

/**
 * Supplies the items a JCLegend shows.
 */
public interface JCLegendPopulator {

  /**
   * Returns a List of Lists of JCLegendItem, one inner list per group of items; slot 0 of each
   * group is its title item. Plain text sizes are measured with fm.
   */
  public List getLegendItems(FontMetrics fm);

  /**
   * Returns true if the item is a group title, which is drawn as text only.
   */
  public boolean isTitleItem(JCLegendItem item);
}
