/*
 * Presents a tree of SVSimpleTreeTableNode objects as a SwingX TreeTableModel whose columns are
 * described by a TreeTableColumnProperty array. Column 0 is the hierarchical column and shows each
 * node's user object. Every other table column reads node column index minus one, through
 * getColumns4Node, which drops the hierarchical property. Node-taking methods first check that the
 * node's parent chain reaches the current root. When the inherited sort or filter flags are on,
 * getChild, getChildCount and getIndexOfChild all go through the node's filtered and sorted child
 * view, using the sort and filter columns stored here.
 */
package com.raltarel.serverview.beans.svsimpletreetable;

import com.raltarel.serverview.beans.svgenerictree.SVGenericTreeModel;
import com.raltarel.serverview.beans.svsimpletable.ColumnPropertyBase;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.jdesktop.swingx.treetable.TreeTableModel;
import org.jdesktop.swingx.treetable.TreeTableNode;

public class SVSimpleTreeTableModel extends SVGenericTreeModel implements TreeTableModel {

    private TreeTableColumnProperty[] columns;
    /**
     * -1 means no column. The node's filter and comparator lookups reject negative indexes, so -1
     * gives no filtering and the default comparator.
     */
    private int sortcolumn = -1;
    private int filtercolumn = -1;
    private boolean columnsInitialized = true;

    public SVSimpleTreeTableModel() {
        this(null);
    }

    public SVSimpleTreeTableModel(TreeNode root) {
        this(root, (TreeTableColumnProperty[]) null);
    }

    public SVSimpleTreeTableModel(TreeNode root, TreeTableColumnProperty[] columnProp) {
        super(root);
        this.root = root;
        setTableModel(columnProp);
    }

    public void setTableModel(TreeTableColumnProperty[] columnProp) {
        setColumns(columnProp);
    }

    @Override
    public Class getColumnClass(int column) {
        Class clazz;
        if (null != getColumns()) {
            // The column index is not range-checked here; an index outside the property array
            // throws ArrayIndexOutOfBoundsException.
            clazz = getColumns()[column].getColumnClass();
        } else {
            clazz = Object.class;
        }
        return clazz;
    }

    @Override
    public int getHierarchicalColumn() {
        // With at least one column the hierarchical column is always 0, and -1 signals that there
        // are no columns.
        if (getColumnCount() == 0) {
            return -1;
        }
        return 0;
    }

    @Override
    public TreeTableNode getRoot() {
        return (TreeTableNode) this.root;
    }

    @Override
    public void setRoot(TreeNode root) {
        TreeNode oldRoot = this.root;
        this.root = root;
        // Clearing a non-null root fires a structure change. Every other case, including replacing
        // one root with another, goes through nodeStructureChanged on the new root.
        if (root == null && oldRoot != null) {
            fireTreeStructureChanged(this, getPathToRoot(root), (int[]) null, (Object[]) null);
        } else {
            nodeStructureChanged(root);
        }
    }

    @Override
    public void valueForPathChanged(TreePath path, Object newValue) {
    }

    /**
     * Walks up the parent links until it reaches the current root or runs out of parents. A
     * detached node, or any object that is not a TreeTableNode, gives false. The cost grows with
     * the node's depth.
     */
    private boolean isValidTreeTableNode(Object elt) {
        boolean z = false;
        if (elt instanceof TreeTableNode) {
            TreeTableNode n = (TreeTableNode) elt;
            while (true) {
                if (z || n == null) {
                    break;
                }
                z = n == this.root;
                n = n.getParent();
            }
        }
        return z;
    }

    public void setColumnIdentifiers(List<?> newIdentifiers) {
        // Fires a structure change for the whole tree, starting from the root.
        fireTreeStructureChanged(this, getPathToRoot((TreeNode) getRoot()), (int[]) null, (Object[]) null);
    }

    @Override
    public Object getValueAt(Object node, int column) {
        int col;
        if (!isValidTreeTableNode(node)) {
            throw new IllegalArgumentException("node must be a valid node managed by this model");
        }
        if (column < 0 || column >= getColumnCount()) {
            throw new IllegalArgumentException("column must be a valid index");
        }
        TreeTableNode n = (TreeTableNode) node;
        int hierarchicalColumn = getHierarchicalColumn();
        if (column == hierarchicalColumn) {
            return n.getUserObject();
        }
        // Because the hierarchical column is 0 whenever a column index passes the check above,
        // this always maps to column - 1. Table column 3, for example, reads node column 2.
        if (column < hierarchicalColumn) {
            col = column;
        } else {
            col = column - 1;
        }
        // A node column past the node's count yields null. Node column 0 skips this check, but the
        // node's getValueAt range-checks it as well.
        if (col > 0 && col >= ((SVSimpleTreeTableNode) n).getColumnCount(getColumns4Node())) {
            return null;
        }
        return ((SVSimpleTreeTableNode) n).getValueAt(col, getColumns4Node());
    }

    /**
     * Builds a new array on each call that holds every property except the hierarchical one;
     * [Name, Size, Date] becomes [Size, Date]. A null or empty array is returned as it is.
     */
    public TreeTableColumnProperty[] getColumns4Node() {
        if (this.columns == null || this.columns.length <= 0) {
            return this.columns;
        }
        int columnHierarchical = getHierarchicalColumn();
        TreeTableColumnProperty[] propNode = new TreeTableColumnProperty[this.columns.length - 1];
        int column4Node = 0;
        for (int i = 0; i < this.columns.length; i++) {
            if (columnHierarchical != i) {
                propNode[column4Node] = this.columns[i];
                column4Node++;
            }
        }
        return propNode;
    }

    @Override
    public void setValueAt(Object value, Object node, int column) {
        if (!isValidTreeTableNode(node)) {
            throw new IllegalArgumentException("node must be a valid node managed by this model");
        }
        if (column < 0 || column >= getColumnCount()) {
            throw new IllegalArgumentException("column must be a valid index");
        }
        TreeTableNode n = (TreeTableNode) node;
        if (column == getHierarchicalColumn()) {
            return;
        }
        // The fixed offset of one matches the hierarchical column always being 0. Table column 2
        // writes node column 1, after which nodeChanged notifies listeners.
        int col = column - 1;
        if (col >= ((SVSimpleTreeTableNode) n).getColumnCount(getColumns4Node())) {
            return;
        }
        ((SVSimpleTreeTableNode) n).setValueAt(value, col, getColumns4Node());
        nodeChanged(n);
    }

    @Override
    public int getColumnCount() {
        if (getColumns() == null) {
            return 0;
        }
        return getColumns().length;
    }

    @Override
    public String getColumnName(int column) {
        // Out-of-range columns, or no columns at all, get an empty name rather than an exception.
        if (getColumns() == null || column < 0 || column >= getColumns().length) {
            return "";
        }
        return getColumns()[column].getName();
    }

    @Override
    public boolean isCellEditable(Object node, int column) {
        if (isValidTreeTableNode(node)) {
            if (column >= 0 && column < getColumnCount()) {
                if (getHierarchicalColumn() != column) {
                    TreeTableNode n = (TreeTableNode) node;
                    int col = column - 1;
                    // A cell is editable only when the node column is in range and the node
                    // agrees. SVSimpleTreeTableNode itself answers false for every column.
                    return col < ((SVSimpleTreeTableNode) n).getColumnCount(getColumns4Node()) && n.isEditable(col);
                }
                return false;
            }
            throw new IllegalArgumentException("column must be a valid index");
        }
        // The node is checked before the column, so an invalid node throws even when the column is
        // also invalid.
        throw new IllegalArgumentException("node must be a valid node managed by this model");
    }

    @Override
    public boolean isLeaf(Object node) {
        if (isValidTreeTableNode(node)) {
            TreeTableNode n = (TreeTableNode) node;
            return n.isLeaf();
        }
        throw new IllegalArgumentException("node must be a TreeTableNode managed by this model");
    }

    /**
     * Builds the path root-first by prepending each node while climbing parents. The node must be
     * the root or one of its descendants; otherwise the climb reaches null and getParent throws
     * NullPointerException.
     */
    public TreeTableNode[] getPathToRoot(TreeTableNode node) {
        List path = new ArrayList<>();
        TreeTableNode n = node;
        while (true) {
            TreeTableNode current = n;
            if (current != this.root) {
                path.add(0, current);
                n = current.getParent();
            } else {
                path.add(0, current);
                return (TreeTableNode[]) path.toArray(new TreeTableNode[0]);
            }
        }
    }

    public TreeTableColumnProperty[] getColumns() {
        return this.columns;
    }

    public void setColumns(TreeTableColumnProperty[] columns) {
        this.columns = columns;
        // Columns count as initialized after any call, including one with null.
        setColumnsInitialized(true);
    }

    public boolean isColumnPropertySet() {
        return null != getColumns();
    }

    public ColumnPropertyBase getColumnProperty(int index) {
        TreeTableColumnProperty colProp = null;
        // An index past the end returns null, while a negative index throws
        // ArrayIndexOutOfBoundsException.
        if (null != getColumns() && index < getColumns().length) {
            colProp = getColumns()[index];
        }
        return colProp;
    }

    @Override
    public Object getChild(Object parent, int i) {
        if (isSotrdata() || isFilterdata()) {
            int sortcol = getSortcolumn();
            int filtercol = getFiltercolumn();
            // The node sorts a fresh copy of its filtered children on every call, so each lookup
            // costs a full sort.
            return ((SVSimpleTreeTableNode) parent).getChildAtSort(i, isAscending(), isSotrdata(), sortcol, getColumns(), getHierarchicalColumn(), filtercol);
        }
        return super.getChild(parent, i);
    }

    @Override
    public int getChildCount(Object parent) {
        if (isSotrdata() || isFilterdata()) {
            int filtercol = getFiltercolumn();
            // Only filtering changes the count; sorting just reorders the same children.
            return ((SVSimpleTreeTableNode) parent).getChildCountAtFilter(getColumns(), getHierarchicalColumn(), filtercol);
        }
        return super.getChildCount(parent);
    }

    @Override
    public int getIndexOfChild(Object parent, Object child) {
        if (isSotrdata() || isFilterdata()) {
            // Position of the child within the sorted and filtered children
            int count = getChildCount(parent);
            // Compares by identity through getChild, which re-sorts on each call. A child that is
            // filtered out of the view returns -1.
            for (int i = 0; i < count; i++) {
                if (getChild(parent, i) == child) {
                    return i;
                }
            }
            return -1;
        }
        return super.getIndexOfChild(parent, child);
    }

    public int getSortcolumn() {
        return this.sortcolumn;
    }

    public void setSortcolumn(int sortcolumn) {
        // Changing the sort or filter column fires no model event here.
        this.sortcolumn = sortcolumn;
    }

    public int getFiltercolumn() {
        return this.filtercolumn;
    }

    public void setFiltercolumn(int filtercolumn) {
        this.filtercolumn = filtercolumn;
    }

    public boolean isColumnsInitialized() {
        return this.columnsInitialized;
    }

    public void setColumnsInitialized(boolean columnsInizialised) {
        this.columnsInitialized = columnsInizialised;
    }
}
