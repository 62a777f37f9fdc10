/*
 * Keeps a single-column sort state for an SVSimpleTreeTable and pushes changes to the table's
 * SVSimpleTreeTableModel and to the table itself. toggleSortOrder updates the stored order and
 * column, sets the model's sort column and direction, then calls the holder's setSotrdata.
 * getSortKeys and getSortOrder read the same state back.
 */
package com.raltarel.serverview.beans.svsimpletreetable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.jdesktop.swingx.decorator.SortController;
import org.jdesktop.swingx.decorator.SortKey;
import org.jdesktop.swingx.decorator.SortOrder;

public class SVTreeColumnSortController implements SortController {

  private SVSimpleTreeTable holder;
  private SortOrder sortOrder = SortOrder.UNSORTED;
  private int columnIndex = -1;

  public SVTreeColumnSortController(SVSimpleTreeTable holder) {
    setHolder(holder);
  }

  // --------------- Interface implementation ---------------
  // ------------- implementing SortController
  public void toggleSortOrder(int columnIndex, Comparator comparator) {
    // Only a null comparator leads to a toggle; when a comparator is given, the call leaves the
    // state as it is.
    if (comparator == null) {

      toggleSortOrder(columnIndex);
    }
  }

  public void toggleSortOrder(int columnIndex) {
    // Any column other than the stored one reads UNSORTED, so a newly clicked column starts
    // ASCENDING. The same column then alternates, for example ascending to descending and back to
    // ascending.
    SortOrder sortOrder = getSortOrder(columnIndex);
    SortOrder targetState = sortOrder.equals(SortOrder.UNSORTED)
            || sortOrder.equals(SortOrder.DESCENDING) ? SortOrder.ASCENDING : SortOrder.DESCENDING;

    setSortOrder(targetState);
    setColumnIndex(columnIndex);
    // set the "hand-shake" for asc/desc , and columnsortindex for sorting purpose
    SVSimpleTreeTableModel model = (SVSimpleTreeTableModel) getHolder().getTreeTableModel();
    // The model gets the column and direction before setSotrdata runs.
    model.setSortcolumn(columnIndex);
    if (targetState.equals(SortOrder.UNSORTED)) {
      getHolder().setSotrdata(false, columnIndex);
    } else if (targetState.equals(SortOrder.ASCENDING)) {
       model.setAscending(true);
      getHolder().setSotrdata(true, columnIndex);
    } else {
      model.setAscending(false);
      getHolder().setSotrdata(true, columnIndex);
    }
  }

  public void setSortKeys(List<? extends SortKey> sortKeys) {
    // Only a null list clears sorting: the order becomes UNSORTED and the holder gets column -1. A
    // non-null list is ignored.
    if (sortKeys == null) {
      setSortOrder(SortOrder.UNSORTED);
      getHolder().setSotrdata(false, -1);
    }
  }

  public List<? extends SortKey> getSortKeys() {
    // The list is empty until a column has been toggled, since columnIndex starts at -1; after
    // that it holds a single key.
    if ((getSortOrder() == null) || (getColumnIndex() < 0)) {
      return Collections.EMPTY_LIST;
    }
    List<SortKey> keys = new ArrayList<SortKey>();
    keys.add(new SortKey(getSortOrder(), getColumnIndex()));
    return keys;
  }

  public SortOrder getSortOrder(int columnIndex) {
    SortOrder sortOrder = getSortOrder();

    return (sortOrder != null) && (getColumnIndex() == columnIndex) ? sortOrder
            : SortOrder.UNSORTED;
  }

  // --------------- Getters/Setters   ---------------
  public SVSimpleTreeTable getHolder() {
    return holder;
  }

  public void setHolder(SVSimpleTreeTable holder) {
    this.holder = holder;
  }

  public SortOrder getSortOrder() {
    return sortOrder;
  }

  public void setSortOrder(SortOrder sortOrder) {
    this.sortOrder = sortOrder;
  }

  public int getColumnIndex() {
    return columnIndex;
  }

  public void setColumnIndex(int columnIndex) {
    this.columnIndex = columnIndex;
  }
}
