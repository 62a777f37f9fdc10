/*
 * A tree-table node that holds a user object for the hierarchical column and a per-column data
 * object, a Vector unless replaced. Values are read from that object by column index, by an
 * Integer index or by reflection with a String reference. insert and setParent keep the parent and
 * child links consistent in both directions. Each calls the other only when the link is not
 * already in place, which stops the pair from recursing forever. getChildAtSort and
 * getChildCountAtFilter build a filtered view of the children from the filter column's filters and
 * optionally sort a copy of it. The stored child order is never changed by these views.
 */
package com.raltarel.serverview.beans.svsimpletreetable;

import com.raltarel.serverview.beans.svgenerictree.SVGenericTreeFilterList;
import com.raltarel.serverview.beans.svgenerictree.SVGenericTreeNode;
import com.raltarel.serverview.beans.svgenerictree.SVGenericTreeNodeData;
import com.raltarel.serverview.beans.svsimpletable.ColumnPropertyBase;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

import org.jdesktop.swingx.treetable.MutableTreeTableNode;
import org.jdesktop.swingx.treetable.TreeTableNode;

public class SVSimpleTreeTableNode extends SVGenericTreeNode implements MutableTreeTableNode {
    /**
     * Column count and index-based access cast this to Vector. A data object of another type works
     * only for columns whose property carries a String value reference.
     */
    private Object columnsdata;
    /**
     * Created on first use and reused for this node. getChildAtSort reconfigures it before each
     * sort.
     */
    private SVTreeTableNodeComparator defaultComparator;

    public SVSimpleTreeTableNode() {
        this(null);
    }

    public SVSimpleTreeTableNode(SVGenericTreeNodeData userObject) {
        this(userObject, true);
    }

    public SVSimpleTreeTableNode(SVGenericTreeNodeData userObject, boolean allowsChildren) {
        super(userObject);
        this.userObject = userObject;
        this.allowsChildren = allowsChildren;
        // Starts with an empty vector, so the node has zero columns until data is added.
        setColumnsdata(new Vector());
    }

    @Override
    public void insert(MutableTreeTableNode newChild, int childIndex) {
        if (!this.allowsChildren) {
            throw new IllegalStateException("this node cannot accept children");
        }
        if (this.children.contains(newChild)) {
            // Re-inserting an existing child moves it. Removing it from an earlier position shifts
            // later slots down, so the target index is decremented first. Inserting A at 2 into
            // [A, B, C] gives [B, A, C].
            if (this.children.indexOf(newChild) < childIndex) {
                childIndex--;
            }
            this.children.remove(newChild);
        }
        this.children.add(childIndex, newChild);
        // The parent link is set only when it differs, so setParent does not insert this child a
        // second time.
        if (newChild.getParent() != this) {
            newChild.setParent(this);
        }
    }

    @Override
    public void remove(int childIndex) {
        MutableTreeNode child = (MutableTreeNode) getChildAt(childIndex);
        // The child leaves the vector before its parent link is cleared, so the parent no longer
        // lists it at that point.
        this.children.removeElementAt(childIndex);
        child.setParent(null);
    }

    @Override
    public void remove(MutableTreeTableNode aChild) {
        if (aChild == null) {
            throw new IllegalArgumentException("argument is null");
        }
        if (!isNodeChild(aChild)) {
            throw new IllegalArgumentException("argument is not a child");
        }
        // The check above guarantees that getIndex finds the child, so remove never receives -1.
        remove(getIndex(aChild));
    }

    @Override
    public void removeFromParent() {
        MutableTreeNode parent = (MutableTreeNode) getParent();
        if (parent != null) {
            parent.remove(this);
        }
    }

    @Override
    public void removeAllChildren() {
        // Removing from the last index down keeps the indexes still to be removed unchanged.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            remove(i);
        }
    }

    public void setParent(MutableTreeTableNode newParent) {
        // Order matters: first validate the new parent, then leave the old parent if it still
        // lists this node, then set the link, and finally append to the new parent if it does not
        // list this node yet.
        if (newParent != null && !newParent.getAllowsChildren()) {
            throw new IllegalArgumentException("newParent does not allow children");
        }
        if (this.parent != null && this.parent.getIndex(this) != -1) {
            this.parent.remove(this);
        }
        super.setParent((MutableTreeNode) newParent);
        if (this.parent != null && this.parent.getIndex(this) == -1) {
            this.parent.insert(this, this.parent.getChildCount());
        }
    }

    @Override
    public TreeTableNode getChildAt(int index) {
        return (TreeTableNode) this.children.get(index);
    }

    // raw: DefaultMutableTreeNode and MutableTreeTableNode declare children() with different type arguments
    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public Enumeration children() {
        return super.children();
    }

    @Override
    public TreeTableNode getParent() {
        return (TreeTableNode) this.parent;
    }

    @Override
    public boolean isEditable(int column) {
        // Every column reports not editable, so the model treats no cell of such a node as
        // editable.
        return false;
    }

    @Override
    public String toString() {
        if (this.userObject == null) {
            // A node with no user object shows as null text.
            return null;
        }
        return this.userObject.toString();
    }

    public Object getColumnsdata() {
        return this.columnsdata;
    }

    public void setColumnsdata(Object columnsdata) {
        this.columnsdata = columnsdata;
    }

    public int getColumnCount() {
        if (getColumnsdata() == null) {
            return 0;
        }
        return ((Vector) getColumnsdata()).size();
    }

    /**
     * When properties are given, the count is the number of properties, whatever the size of the
     * data vector.
     */
    public int getColumnCount(TreeTableColumnProperty[] columns) {
        if (columns == null) {
            return getColumnCount();
        }
        return columns.length;
    }

    public Object getValueAt(int column) {
        if (getColumnsdata() == null) {
            return null;
        }
        if (column >= 0 && column < getColumnCount()) {
            return ((Vector) getColumnsdata()).get(column);
        }
        return null;
    }

    public Object getValueAt(int column, TreeTableColumnProperty[] columns) {
        if (columns == null) {
            return getValueAt(column);
        }
        if (getColumnsdata() == null) {
            return null;
        }
        // The property's value reference picks the source. Null reads the vector slot with the
        // same index, a String reads the data object by reflection, and an Integer reads that
        // vector slot. A property whose reference is Integer 3 at column 0 reads element 3. Any
        // other reference type gives null.
        if (column >= 0 && column < getColumnCount(columns)) {
            Object node = getColumnsdata();
            ColumnPropertyBase colProp = getPropertyByColumn(column, columns);
            Object value = null;
            if (colProp.getValueReference() == null) {
                value = ((Vector) node).get(column);
            } else if (colProp.getValueReference() instanceof String) {
                value = ColumnPropertyBase.getValueReflection((String) colProp.getValueReference(), node);
            } else if (colProp.getValueReference() instanceof Integer) {
                value = ((Vector) node).get(((Integer) colProp.getValueReference()).intValue());
            }
            return value;
        }
        return null;
    }

    protected ColumnPropertyBase getPropertyByColumn(int column, TreeTableColumnProperty[] columns) {
        // No range check here; callers check the column index first. Subclasses can override this
        // to choose a different property.
        return columns[column];
    }

    public void setValueAt(Object value, int column) {
        if (getColumnsdata() == null) {
            return;
        }
        // Writes outside the vector's current range are ignored silently.
        if (column >= 0 && column < getColumnCount()) {
            ((Vector) getColumnsdata()).set(column, value);
        }
    }

    public void setValueAt(Object value, int column, TreeTableColumnProperty[] columns) {
        if (columns == null) {
            setValueAt(value, column);
            return;
        }
        if (getColumnsdata() == null) {
            return;
        }
        // Mirrors the value-reference rules of getValueAt, writing through the vector slot or the
        // String reflection path.
        if (column < 0 || column >= getColumnCount(columns)) {
            return;
        }
        Object node = getColumnsdata();
        ColumnPropertyBase colProp = getPropertyByColumn(column, columns);
        if (colProp.getValueReference() == null) {
            ((Vector) node).setElementAt(value, column);
        } else if (colProp.getValueReference() instanceof String) {
            ColumnPropertyBase.setValueReflection((String) colProp.getValueReference(), node, value);
        } else if (colProp.getValueReference() instanceof Integer) {
            ((Vector) node).setElementAt(value, ((Integer) colProp.getValueReference()).intValue());
        }
    }

    protected Vector getChildren(TreeTableColumnProperty[] columns, int filtercolumn, int hierarchicalColumn) {
        // With no active filter, this returns the live children vector and not a copy. Otherwise
        // it returns a new vector, filtered by user object for the hierarchical column and by cell
        // value for the others.
        if (!isFilter(columns, filtercolumn)) {
            return this.children;
        }
        SVGenericTreeFilterList filterList = getFilterList(columns, filtercolumn);
        // isFilter has already confirmed a non-empty filter, so getFilterList does not return null
        // here.
        if (filterList.getFilterList() == null || filterList.getFilterList().length <= 0) {
            return this.children;
        }
        if (filtercolumn == hierarchicalColumn) {
            return filterTreeNodes(filterList);
        }
        return filterNodesColumns(filterList, filtercolumn, columns);
    }

    /**
     * Keeps a child only when none of the filters match its user object; one match is enough to
     * drop it. Each child must be a DefaultMutableTreeNode whose user object is
     * SVGenericTreeNodeData.
     */
    public Vector filterTreeNodes(SVGenericTreeFilterList filterList) {
        Vector<DefaultMutableTreeNode> vNew = new Vector<>();
        Iterator iterator = this.children.iterator();
        while (iterator.hasNext()) {
            DefaultMutableTreeNode n = (DefaultMutableTreeNode) iterator.next();
            SVGenericTreeNodeData userNode = (SVGenericTreeNodeData) n.getUserObject();
            boolean addNode = true;
            int filterloop = 0;
            while (true) {
                if (filterloop >= filterList.getFilterList().length) {
                    break;
                }
                if (!filterList.getFilterList()[filterloop].match(userNode)) {
                    filterloop++;
                } else {
                    addNode = false;
                    break;
                }
            }
            if (addNode) {
                vNew.add(n);
            }
        }
        return vNew;
    }

    public Vector filterNodesColumns(SVGenericTreeFilterList filterList, int filterColumn, TreeTableColumnProperty[] columns) {
        // The filter column becomes a node column index by subtracting one, on the assumption that
        // the hierarchical column is 0. Filter column 2 tests node column 1, and a column of 0 or
        // less returns all children unfiltered.
        int filterColumn2 = filterColumn - 1;
        if (filterColumn2 < 0) {
            return this.children;
        }
        Vector<SVGenericTreeNode> vNew = new Vector<>();
        Iterator iterator = this.children.iterator();
        while (iterator.hasNext()) {
            SVSimpleTreeTableNode treeNode = (SVSimpleTreeTableNode) iterator.next();
            // A child with too few columns ends the filtering, and the full, unfiltered children
            // vector is returned.
            if (filterColumn2 >= treeNode.getColumnCount(columns)) {
                return this.children;
            }
            Object value = treeNode.getValueAt(filterColumn2, columns);
            boolean addNode = true;
            int filterloop = 0;
            while (true) {
                if (filterloop >= filterList.getFilterList().length) {
                    break;
                }
                if (!filterList.getFilterList()[filterloop].match(value)) {
                    filterloop++;
                } else {
                    addNode = false;
                    break;
                }
            }
            if (addNode) {
                vNew.add(treeNode);
            }
        }
        return vNew;
    }

    private SVGenericTreeFilterList getFilterList(TreeTableColumnProperty[] columns, int arg) {
        SVGenericTreeFilterList filterList = null;
        // Null when the properties are missing, the index is out of range, the property has no
        // filter list, or that list holds no filters.
        if (columns != null && arg >= 0 && arg < columns.length && (filterList = columns[arg].getFilterList()) != null && (filterList.getFilter() == null || filterList.getFilter().length <= 0)) {
            filterList = null;
        }
        return filterList;
    }

    protected boolean isFilter(TreeTableColumnProperty[] columns, int arg) {
        SVGenericTreeFilterList filterList = null;
        boolean filter = false;
        if (columns != null && arg >= 0 && arg < columns.length && (filterList = columns[arg].getFilterList()) != null) {
            // Active only when the filter list holds at least one filter.
            filter = (filterList.getFilter() == null || filterList.getFilter().length <= 0) ? false : true;
        }
        return filter;
    }

    public TreeNode getChildAtSort(int index, boolean ascending, boolean sort, int sortcolumn, TreeTableColumnProperty[] columns, int hierachical, int filterColumn) {
        SVTreeTableNodeComparator comp;
        if (this.children == null) {
            throw new ArrayIndexOutOfBoundsException("node has no children");
        }
        // A comparator set on the sort column's property takes precedence over this node's default
        // one. In either case it is configured afresh for each call.
        SVTreeTableNodeComparator comp2 = getComparator(sortcolumn, columns);
        if (comp2 == null) {
            comp = getDeafaultComparator();
        } else {
            comp = comp2;
        }
        comp.setAscending(ascending);
        comp.setSortColumn(sortcolumn);
        comp.setHierarchicalColumn(hierachical);
        comp.setColumnProperties(columns);
        Vector vecChildren = getChildren(columns, filterColumn, hierachical);
        // Sorting a copy leaves the stored child order untouched, even when getChildren returned
        // the live vector. An index outside the view makes elementAt throw
        // ArrayIndexOutOfBoundsException.
        Vector<Object> sortedList = new Vector<>(vecChildren);
        if (sort) {
            Collections.sort(sortedList, comp);
        }
        return (TreeNode) sortedList.elementAt(index);
    }

    public int getChildCountAtFilter(TreeTableColumnProperty[] columns, int hierachical, int filterColumn) {
        // Counts the filtered view only, which matches what getChildAtSort indexes.
        return getChildren(columns, filterColumn, hierachical).size();
    }

    protected SVTreeTableNodeComparator getDeafaultComparator() {
        if (this.defaultComparator == null) {
            this.defaultComparator = createDeafaultComparator();
        }
        return this.defaultComparator;
    }

    public SVTreeTableNodeComparator getComparator(int sortcolumn, TreeTableColumnProperty[] columns) {
        SVTreeTableNodeComparator comp = null;
        // Gives null for a missing property array or an out-of-range column, including -1, and the
        // caller then uses the default comparator.
        if (columns != null && sortcolumn >= 0 && sortcolumn < columns.length) {
            comp = columns[sortcolumn].getSortComparator();
        }
        return comp;
    }

    public static SVTreeTableNodeComparator createDeafaultComparator() {
        // Builds a new comparator on each call; getDeafaultComparator keeps the first one for this
        // node.
        return new SVDefaultTreeTableNodeComparator();
    }
}
