package com.klg.jclass.util.legend;

import java.awt.Dimension;
import java.awt.Font;
import java.util.List;
import java.util.Vector;

/**
 * A JCGridLegend, with the addition of the ability to specify the number
 * of rows or columns in the legend grid.  For instance, a JCMultiColLegend
 * with a vertical layout and 3 columns will arrange legend items in 3
 * columns, with legend items grouped under titles that span multiple
 * columns.  Conversely, with a 3 row grid having a vertical layout, items
 * will all be arranged into 3 rows that extend over multiple grid columns.
 */
public class JCMultiColLegend extends JCGridLegend {

   /**
    * A value of 0 or less means no limit; layoutLegend only acts on values above 0.
    */
   protected int numRows = -1;
   protected int numColumns = -1;

  public JCMultiColLegend() {

  }

  /**
   * Appends all of addList, its slot 0 included, then removes index removePos from org_itemlists,
   * so removePos must be the position of addList.
   */
  public void contractItemList(List newList, List addList, List org_itemlists, int removePos) {
    for (int i = 0; i < addList.size(); i++) {
      newList.add(addList.get(i));
    }
    org_itemlists.remove(removePos);
  }

  public int getNumColumns() {
    return numColumns;
  }
  public int getNumRows() {
    return numRows;
  }


  /**
   * Rewrites itemLists in place: title slots may be dropped, lists split, merged or truncated
   * before the superclass lays them out.
   */
  public Dimension layoutLegend(java.util.List itemLists, boolean gridChanged, Font font) {
    if (itemLists.size() == 0) {
      return super.layoutLegend(itemLists, gridChanged, font);
    }
    int rows = -1;
    int cols = -1;
    if (gridChanged) {
      rows = numRows;
      cols = numColumns;
    } else {
      // When gridChanged is false the two settings swap roles: numColumns acts as the row limit
      // and numRows as the column count.
      rows = numColumns;
      cols = numRows;
    }

    boolean emptyGrid = true;

    boolean hasTitles = false;


    // loop to check if the grid has at least one item, and check
    // if the item is a title. This allows a list with all null entries
    // to be ignored.

    for (int i = 0; i < itemLists.size(); i++) {
      List _list = (List) itemLists.get(i);
      JCLegendItem _item = null;
      if (_list.size() > 0) {
        _item = (JCLegendItem) _list.get(0);
        emptyGrid = false;
      }
      // Only a title with a nonzero text size counts; one is enough to keep every title slot.
      if (_item != null && isTitleItem(_item) && _item.textDim.height != 0 && _item.textDim.width != 0) {
        hasTitles = true;
        break;
      }
    }

    if (emptyGrid) {
      return super.layoutLegend(itemLists, gridChanged, font);
    }

    // without titles, drop the leading title slot of each list

    if (!hasTitles) {
      // Slot 0 of each list is treated as its title slot and removed, so the remaining code sees
      // entries only.
      for (int i = 0; i < itemLists.size(); i++) {
        List _list = (List) itemLists.get(i);
        if (_list.size() > 0) {
          _list.remove(0);
        }
      }
    }

    //in case the number of rows requested is only 1, then we should
    //not include the title in the layout

    if (hasTitles && rows == 1) {
      // Titles stay in the lists; from here on they count as ordinary entries.
      hasTitles = false;
    }


    if (cols > 0) {

      if (cols > itemLists.size()) {
        // If the number of requested rows or columns is greater than the number
        // of top-level items in the grid, then more grid columns must be created.
        // For example, a grid with 2 top-level items in horizontal layout
        // with 4 rows or columns requested must be spread out across 4 columns
        // Each item is given a share of the columns in proportion to its
        // number of entries.
        // Additional rows or columns within each item are automatically
        // generated if needed.

        int _col_requests[] = new int[itemLists.size()];
        int _totalcol = 0;
        int _assignedcol = 0;
        for (int i = 0; i < _col_requests.length; i++) {
          List _list = (List) itemLists.get(i);
          _totalcol += (_list.size() - (hasTitles ? 1 : 0));
        }

        for (int i = 0; i < _col_requests.length; i++) {
          int _colspan = ((List) itemLists.get(i)).size();
          if (hasTitles) {
            _colspan--;
          }
          // The division is integer, and _totalcol shrinks each pass while cols does not, so later
          // lists get a larger share, capped by what is left. Lists of 3 and 2 entries with cols
          // 4: 3*4/5 = 2, then 2*4/2 = 4 capped to 2.
          _col_requests[i] = _totalcol == 0 ? 0 : Math.round((_colspan * cols) / _totalcol);
          // capped by what is left of the request, but at least one column per item
          if (_col_requests[i] + _assignedcol >cols) {
            _col_requests[i] = cols - _assignedcol;
          }
          if (_col_requests[i] <= 0) {
            _col_requests[i] = 1;
          }
          _assignedcol += _col_requests[i];
          _totalcol -= _colspan;
        }

        int _tmpcnt = 0;

        /**
          * Now to loop through each top-level item group in the list
				 */
        for (int i = 0; i < itemLists.size(); i++) {
          List _itemlist = (List) itemLists.get(i);
          int _colsize = _itemlist.size();
          if (hasTitles) {
            _colsize--;
          }
          // The float cast keeps the fraction for ceil: 5 entries over 2 columns gives ceil(2.5) =
          // 3, plus 1 with titles = 4.
          int _newlistsize =  (int) Math.ceil((float) _colsize/_col_requests[_tmpcnt]) + (hasTitles ? 1 : 0); // one extra slot for the title

          int j = _newlistsize;
          while (j < _itemlist.size()) {
            List _newlist = new Vector();
            // add default title for new rows
            if (hasTitles) {
              // Placeholder so every new list keeps a slot 0 like the lists it was split from.
              JCLegendItem _blankItem = new JCLegendItem();
              _blankItem.contents = new String("");
              _blankItem.textDim = new Dimension(0, 0);
              _newlist.add(_blankItem);

            }
            for (int k = (hasTitles ? 1 : 0); k < _newlistsize; k++) {
              if (j < _itemlist.size()) {
                JCLegendItem _item = ((JCLegendItem) _itemlist.get(j));
                // remove shifts the next entry into index j, so j stays fixed and the loop ends
                // once the list is cut down to j entries.
                _itemlist.remove(j);
                _newlist.add(_item);
              }

            }
            itemLists.add(i + 1, _newlist);
            // Skips the inserted list so it is not split again.
            i++; // added new item to array, increase counter
          }
          // Counts original lists only, since i also advances over inserted ones; it indexes
          // _col_requests.
          _tmpcnt++;
        }
      } else if (cols < itemLists.size()) {
        // Too many top-level lists: the cols longest lists are kept,
        // and each remaining list is merged into the currently
        // shortest of the kept lists.

        int excessColumns = itemLists.size() - cols;

        if (cols == 1) {
          // In the case of only one column,
          // elements are redistributed until all elements are in one row

           while (itemLists.size() > 1) {
            // contract to one row
            List _newlist = (List) itemLists.get(0); // first row
            List _addlist = (List) itemLists.get(1); // second row
            contractItemList(_newlist, _addlist, itemLists, 1);
          }

        } else {
          // Get the most likely longest row
          List _maxrow[] = new List[cols];
          for (int i = 0; i < cols; i++) {
            _maxrow[i] = null;
          }
          // Selects the cols longest lists by identity; with equal sizes the earliest index wins
          // because the test is strict.
          for (int i = 0; i < cols; i++) {
            int _maxcol = -1;
            int _tmp_maxrow = -1;
            for (int j = 0; j < itemLists.size(); j++) {
              List _test = (List) itemLists.get(j);
              if (_test.size() > _maxcol) {
                boolean _foundMatch = false;
                for (int k = 0; k < i; k++) {
                  if (_test == _maxrow[k]) {
                    _foundMatch = true;
                    break;
                  }
                }
                if (!_foundMatch) {
                  _maxcol = _test.size();
                  _tmp_maxrow = j;
                }
              }
            }
            _maxrow[i] = (List) itemLists.get(_tmp_maxrow);
          }

          // Each pass merges the longest remaining list into the kept list that is shortest at
          // that moment, so merged sizes feed the next choice.
          for (int i = 0; i < excessColumns; i++) {
						// find the longest list that is not one of the kept lists
            int _maxcol = -1;
            int _tmp_maxrow = -1;
            for (int j = 0; j < itemLists.size(); j++) {
              List _test = (List) itemLists.get(j);
              if (_test.size() > _maxcol) {
                boolean _foundMatch = false;
                for (int k = 0; k < cols; k++) {
                  if (_test == _maxrow[k]) {
                    _foundMatch = true;
                    break;
                  }
                }
                if (!_foundMatch) {
                  _maxcol = _test.size();
                  _tmp_maxrow = j;
                }
              }
            }

            // now find the shortest row
            List _minRow = null;
            int _minCol = Integer.MAX_VALUE;
            for (int j = 0; j < cols; j++) {
              if (_maxrow[j].size() < _minCol) {
                _minCol = _maxrow[j].size();
                _minRow = _maxrow[j];
              }
            }
            // _minRow = shortest kept row
            // _tmp_maxrow = index of the longest remaining top-level list
            contractItemList(_minRow, (List) itemLists.get(_tmp_maxrow), itemLists, _tmp_maxrow);
          }

        }
      }
    }

    if (rows > 0) {
			// rows is the maximum number of entries in each list

      if (cols <= 0) {
				//This statement spreads the legend out over multiple columns.
        for (int i = 0; i < itemLists.size(); i++) {
          List _itemlist = (List) itemLists.get(i);
          // With titles, rows includes the title slot: rows 3 keeps the title plus 2 entries, and
          // each overflow list gets a blank title plus 2.
          int j = rows; // entries from this index on move to new lists
          while (j < _itemlist.size()) {
            List _newlist = new Vector();
            // add default title for new rows
            if (hasTitles) {
              JCLegendItem _blankItem = new JCLegendItem();
              _blankItem.contents = new String("");
              _blankItem.textDim = new Dimension(0, 0);
              _newlist.add(_blankItem);

            }
            for (int k = (hasTitles ? 1 : 0); k < rows; k++) {
              if (j < _itemlist.size()) {
                JCLegendItem _item = ((JCLegendItem) _itemlist.get(j));
                _itemlist.remove(j);
                _newlist.add(_item);
              }
            }
            itemLists.add(i + 1, _newlist);
            i++; // added new item to array, increase counter
          }
        }
      } else {// columns are fixed: drop the entries beyond rows
        for (int i = 0; i < itemLists.size(); i++) {
          List _itemlist = (List) itemLists.get(i);
          int j = rows; // entries from this index on are dropped
          while (j < _itemlist.size()) {
            // With both limits set, entries past rows are discarded rather than moved to new
            // lists.
            _itemlist.remove(j);
          }
        }
      }
    }

    return super.layoutLegend(itemLists, gridChanged, font);
  }

  public void setNumColumns(int i) {
    numColumns = i;
    setChanged(true, 2);
  }

  public void setNumRows(int i) {
    numRows = i;
    setChanged(true, 2);
  }

}
