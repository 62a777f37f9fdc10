/*
 * Describes one tree table column: the shared settings from ColumnPropertyBase, plus a filter list
 * and a node comparator used for sorting, both stored as given. The shorter constructor forwards
 * to the full one with a null column editor. toString extends the base text with each filter's own
 * text.
 */
package com.raltarel.serverview.beans.svsimpletreetable;

import com.raltarel.serverview.beans.svgenerictree.SVGenericTreeFilterList;
import com.raltarel.serverview.beans.svsimpletable.ColumnPropertyBase;

public class TreeTableColumnProperty extends ColumnPropertyBase {

  private SVGenericTreeFilterList filterList;
  /**
   * Comparator for this column's nodes. It may be null, since the constructors store whatever they
   * are given.
   */
  private SVTreeTableNodeComparator sortComparator;

  public TreeTableColumnProperty(final String columnName,
                                 final String columnTitle,
                                 final int modelIndex,
                                 final int columnOrder,
                                 Class columnClass,
                                 boolean isEditable,
                                 Object columnEditor,
                                 SVGenericTreeFilterList filterList,
                                 SVTreeTableNodeComparator sortComparator) {

    super(columnName, columnTitle, modelIndex, columnOrder, columnClass, isEditable, columnEditor);

    setFilterList(filterList);
    setSortComparator(sortComparator);
  }

  public TreeTableColumnProperty(final String fieldName,
                                 final String columnName,
                                 final int modelIndex,
                                 final int columnOrder,
                                 Class columnClass,
                                 boolean isEditable,
                                 SVGenericTreeFilterList filterList,
                                 SVTreeTableNodeComparator sortComparator) {

    // Arguments go by position, so fieldName fills the base's columnName slot and columnName fills
    // its columnTitle slot.
    this(fieldName, columnName, modelIndex, columnOrder, columnClass, isEditable, null, filterList, sortComparator);
  }
  public SVGenericTreeFilterList getFilterList() {
    return filterList;
  }

  public void setFilterList(SVGenericTreeFilterList filterList) {
    this.filterList = filterList;
  }

  public String toString() {
    StringBuilder sb = new StringBuilder(super.toString());

    sb.append("filterList= ");
    // Both the holder and its inner array are checked before indexing. When either is null or the
    // array is empty, the text just ends in "filterList= , ".
    if (getFilterList() != null
            && getFilterList().getFilterList()!= null
            && getFilterList().getFilterList().length > 0) {

      // With two filters a and b, the appended text is "filterList=  filter 0=a,  filter 1=b, , ".
      for (int i = 0; i < getFilterList().getFilterList().length; i++) {
        sb.append(" filter ").append(i).append("=");
        sb.append(getFilterList().getFilterList()[i].toString()).append(", ");
      }

    }
    sb.append(", ");
    return sb.toString();
  }

  public SVTreeTableNodeComparator getSortComparator() {
    return sortComparator;
  }

  public void setSortComparator(SVTreeTableNodeComparator sortComparator) {
    this.sortComparator = sortComparator;
  }
}
