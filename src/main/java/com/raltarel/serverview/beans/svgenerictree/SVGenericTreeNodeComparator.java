/*
 * Comparator for tree nodes that also takes a sort direction and maps a node to its compared
 * value.
 */
package com.raltarel.serverview.beans.svgenerictree;

import java.util.Comparator;

public interface SVGenericTreeNodeComparator extends Comparator{
	public void setAscending(boolean ascending);
	public Object getValue( Object target);
}
