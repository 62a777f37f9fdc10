package com.raltarel.serverview.beans.svsimpletreetable;

import com.raltarel.serverview.beans.svgenerictree.SVGenericTreeNodeComparator;

/**
 * Node comparator that knows about the tree+table structure: the hierarchical
 * column, the sorting column and the column properties.
 */
public interface SVTreeTableNodeComparator extends SVGenericTreeNodeComparator {

  /**
   * Index of the column this comparator orders by. It is kept separately from the hierarchical
   * column below.
   */
  int getSortColumn();

  void setSortColumn(int sortColumn);

  int getHierarchicalColumn();

  void setHierarchicalColumn(int hierarchicalColumn);

  TreeTableColumnProperty[] getColumnProperties();

  void setColumnProperties(TreeTableColumnProperty[] columnProperties);
}
