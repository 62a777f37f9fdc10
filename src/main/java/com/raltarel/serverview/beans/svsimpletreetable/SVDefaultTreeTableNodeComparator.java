/*
 * Orders tree-table nodes by the value each one holds in the configured sort column. getValue
 * reads a node's user object when the sort column is the hierarchical column. Otherwise it reads
 * the node's column data through a copy of the column properties that leaves out the hierarchical
 * column. compare hands two SVGenericTreeNodeData values to their own compare, together with the
 * first node's parent. Any other values are ordered nulls-last, then by Comparable or by
 * case-insensitive text, and the result is negated when descending. The ascending flag, sort
 * column, hierarchical column and column properties are instance state, so they must be set before
 * a sort.
 */
package com.raltarel.serverview.beans.svsimpletreetable;

import com.raltarel.serverview.beans.svgenerictree.SVGenericTreeNodeData;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class SVDefaultTreeTableNodeComparator implements SVTreeTableNodeComparator {
    private boolean ascending;
    private int sortColumn;
    private int hierarchicalColumn;
    private TreeTableColumnProperty[] columnProperties;

    @Override
    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    public boolean getAscending() {
        return this.ascending;
    }

    @Override
    public int compare(Object o1, Object o2) {
        Object v1 = getValue(o1);
        Object v2 = getValue(o2);
        // The first argument must be a TreeNode or this cast throws ClassCastException.
        TreeNode parent = ((TreeNode) o1).getParent();
        int result = 0;
        if (v1 instanceof SVGenericTreeNodeData && v2 instanceof SVGenericTreeNodeData) {
            result = ((SVGenericTreeNodeData) v1).compare((SVGenericTreeNodeData) v2, parent);
        } else {
            // Null values are sorted after non-null values
            if (v1 == null && v2 == null) {
                result = 0;
            }
            if (v1 != null && v2 == null) {
                result = -1;
            }
            if (v1 == null && v2 != null) {
                result = 1;
            }
            if (v1 != null && v2 != null) {
                if (v1 instanceof Comparable) {
                    // The raw compareTo requires v2 to be of a type that v1 can compare against,
                    // or it throws ClassCastException.
                    result = ((Comparable) v1).compareTo(v2);
                } else {
                    result = v1.toString().compareToIgnoreCase(v2.toString());
                }
            }
        }
        // Negation flips every outcome, including the null ordering, so nulls come first in
        // descending order.
        if (!getAscending()) {
            result *= -1;
        }
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        return false;
    }

    @Override
    public Object getValue(Object o) {
        if ((o instanceof DefaultMutableTreeNode) && getSortColumn() == getHierarchicalColumn()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) o;
            return node.getUserObject();
        }
        if (!(o instanceof SVSimpleTreeTableNode)) {
            return null;
        }
        SVSimpleTreeTableNode node2 = (SVSimpleTreeTableNode) o;
        // Table columns after the hierarchical column move down by one to index the node's data.
        // With hierarchical column 0 and sort column 3, node column 2 is read.
        int nodeColumn = getSortColumn() < getHierarchicalColumn() ? getSortColumn() : getSortColumn() - 1;
        // A node column that is out of range yields null, so that node sorts as a null value.
        if (nodeColumn < 0 || nodeColumn >= node2.getColumnCount(getColumns4Node())) {
            return null;
        }
        return node2.getValueAt(nodeColumn, getColumns4Node());
    }

    private TreeTableColumnProperty[] getColumns4Node() {
        // A null or empty property array is passed through unchanged, and the node then falls back
        // to its own column vector.
        if (getColumnProperties() == null || getColumnProperties().length <= 0) {
            return getColumnProperties();
        }
        int columnHierarchical = getHierarchicalColumn();
        // The result has exactly one slot fewer than the input, so hierarchicalColumn must be a
        // valid index into the properties. With four properties and hierarchical column 0,
        // properties 1, 2 and 3 are copied.
        TreeTableColumnProperty[] propNode = new TreeTableColumnProperty[getColumnProperties().length - 1];
        int column4Node = 0;
        for (int i = 0; i < getColumnProperties().length; i++) {
            if (columnHierarchical != i) {
                propNode[column4Node] = getColumnProperties()[i];
                column4Node++;
            }
        }
        return propNode;
    }

    @Override
    public int getSortColumn() {
        return this.sortColumn;
    }

    @Override
    public void setSortColumn(int column) {
        this.sortColumn = column;
    }

    public int getHierarchicalColumn() {
        return this.hierarchicalColumn;
    }

    public void setHierarchicalColumn(int hierarchicalColumn) {
        this.hierarchicalColumn = hierarchicalColumn;
    }

    public TreeTableColumnProperty[] getColumnProperties() {
        return this.columnProperties;
    }

    public void setColumnProperties(TreeTableColumnProperty[] columnProperties) {
        this.columnProperties = columnProperties;
    }
}
