package com.klg.jclass.util.legend;

import java.awt.Dimension;
import java.awt.Font;
import java.util.List;
import java.util.Vector;

/**
 * A legend that arranges its groups of items in a grid. In vertical orientation each group is a
 * column, its title on top and its items below; in horizontal orientation each group is a row,
 * its title first. Columns and rows are aligned across the groups.
 */
public class JCGridLegend extends JCLegend {

  public JCGridLegend() {
  }

  /**
   * Lays out itemLists, a List of Lists of JCLegendItem (slot 0 of each list being the group
   * title), as a grid: list i, slot j goes to column i, row j when vertical, else to row i,
   * column j. Returns the legend size.
   */
  public Dimension layoutLegend(List itemLists, boolean vertical, Font font) {
    List items = new Vector();
    int n = 0;
    for (int i = 0; i < itemLists.size(); i++) {
      n += ((List) itemLists.get(i)).size();
    }
    // One slot per item of all lists, filled below in the order the items are added.
    int[] col = new int[n];
    int[] row = new int[n];
    for (int i = 0; i < itemLists.size(); i++) {
      List list = (List) itemLists.get(i);
      for (int j = 0; j < list.size(); j++) {
        // items.size() is the index the next item gets, so col, row and items stay parallel;
        // vertical lists of sizes 3 and 2 put the second title at column 1, row 0.
        col[items.size()] = vertical ? i : j;
        row[items.size()] = vertical ? j : i;
        items.add(list.get(j));
      }
    }
    return layoutCells(items, col, row);
  }
}
