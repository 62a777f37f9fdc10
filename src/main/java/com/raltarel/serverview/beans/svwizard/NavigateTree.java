/*
 * Builds a wizard's navigation tree from slash-separated paths and keeps it in step with the
 * wizard's current panel in both directions. Selecting a node whose data carries a panel
 * descriptor makes the wizard show that panel, and a currentPanelDescriptorProperty change selects
 * the matching node. The selection is held to a single path. When direct mode is off, the tree
 * stays disabled, and nodes whose whole subtree has been shown get a character appended and are
 * repainted when the selection leaves them.
 */
package com.raltarel.serverview.beans.svwizard;

import com.raltarel.serverview.beans.svgenerictree.SVGenericTree;
import com.raltarel.serverview.beans.svgenerictree.SVGenericTreeModel;
import com.raltarel.serverview.beans.svgenerictree.SVGenericTreeNode;
import com.raltarel.serverview.beans.svgenerictree.SVGenericTreeOverlayListener;
import com.raltarel.serverview.beans.svgenerictree.SVGenericTreeRenderer;
import com.raltarel.serverview.util.SVColorHandler;
import com.raltarel.serverview.util.SVTrace;

import java.awt.Color;
import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 *
 * Navigation tree
 *
 */
public class NavigateTree extends SVGenericTree implements PropertyChangeListener {

	/**
	 * Separator between the levels of the path passed to addNode.
	 */
	public static final String NODE_PATH_DELIMITER = "/";

	/**
	 * True by default; when false the tree is disabled and check characters are drawn.
	 */
	private boolean isDirectMode = true;

	public NavigateTree() {
		super();
		// The model starts without a root; addNode creates it from the first path segment.
		this.setModel(new SVGenericTreeModel(null));
		getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
		setCellRenderer(new NavigationTreeCellRenderer());
		setRootVisible(false);
		setShowsRootHandles(true);

		// render tree to single selection path
		setSelectionModel(new DefaultTreeSelectionModel() {

			// Any earlier selection is cleared and only the last path of the batch is kept, so
			// adding to a selection replaces it.
			@Override
			public void addSelectionPaths(TreePath[] paths) {
				if (getSelectionCount() > 0)
					clearSelection();

				if (paths != null && paths.length > 0)
					super.addSelectionPaths(new TreePath[] { paths[paths.length - 1] });
				else
					super.addSelectionPaths(null);

			}

			// Same rule when the selection is replaced; a null or empty array leaves nothing
			// selected.
			@Override
			public void setSelectionPaths(TreePath[] paths) {
				if (getSelectionCount() > 0)
					clearSelection();

				if (paths != null && paths.length > 0)
					super.setSelectionPaths(new TreePath[] { paths[paths.length - 1] });
				else
					super.setSelectionPaths(null);
			}
		});

		// add selection listener
		getSelectionModel().addTreeSelectionListener(new SVGenericTreeOverlayListener(this) {
			// Path selected before this event. It is set on the first event, so that event
			// triggers no refresh. The listener is added after the model swap, so it listens to
			// the single-path model.
			TreePath oldPath;

			@Override
			public void valueChanged(TreeSelectionEvent e) {

				if (oldPath == null)
					oldPath = e.getPath();

				// When the selection moves in non-direct mode, the old node is re-rendered through
				// nodeChanged so its check character reflects whether its subtree is now fully
				// shown.
				if (!oldPath.equals(e.getPath())) {

					SVGenericTreeNode tmpNode = (SVGenericTreeNode) oldPath.getLastPathComponent();

					if (!isDirectMode()) {
						if (isCheckNode(NavigateTree.this, tmpNode)) {

							((SVGenericTreeModel) NavigateTree.this.getModel()).nodeChanged(tmpNode);

						}
					}

					oldPath = e.getPath();
				}

				// Nodes without a descriptor, such as path folders, leave the wizard's panel
				// unchanged.
				if (NavigateTree.this.getSelectedObject() != null && ((SVWizardNodeData) NavigateTree.this.getSelectedObject()).getPanelDescriptor() != null) {
					SVWizardPanelDescriptor panelDescriptor = ((SVWizardNodeData) NavigateTree.this.getSelectedObject()).getPanelDescriptor();
					panelDescriptor.getWizard().setCurrentPanel(panelDescriptor.getPanelDescriptorIdentifier());

				}
			}

		});

		((SVGenericTreeRenderer) getCellRenderer()).setShowDefaultIcons(false);
	}

	/**
	 * Select the node that is described by the data in the event object.
	 * <p>
	 * Reacts to changes of the currentPanelDescriptorProperty by selecting the
	 * node of the new panel descriptor.
	 *
	 * @param event an event expected to contain information describing which page
	 *              should be selected
	 */
	public void propertyChange(PropertyChangeEvent event) {
		// The new value must be an SVWizardPanelDescriptor; it is wrapped in node data and matched
		// against node user objects by equals.
		if (event.getPropertyName().equals("currentPanelDescriptorProperty")) {
			SVWizardPanelDescriptor newPanelDescriptor = (SVWizardPanelDescriptor) event.getNewValue();

			selectNode(null, new SVWizardNodeData(newPanelDescriptor));
		}
	}

	private void selectNode(SVGenericTreeNode parent, Object data) {
		if (data == null) {
			return;
		}

		if (parent == null) {
			parent = (SVGenericTreeNode) getModel().getRoot();
		}

		SVGenericTreeNode newNode = searchNode(parent, data);

		// A descriptor with no node in the tree raises IllegalArgumentException, which propagates
		// out of propertyChange.
		if (newNode == null) {
			throw new IllegalArgumentException("Node not found.");
		}

		// The path is built from the model's node chain, so the model must be a DefaultTreeModel.
		TreeNode[] selectedNodePath = ((DefaultTreeModel) getModel()).getPathToRoot(newNode);
		TreePath treePath = new TreePath(selectedNodePath);

		setSelectionPath(treePath);
	}

	/**
	 * Check all child is shown.
	 */
	private boolean isCheckNode(JTree tree, SVGenericTreeNode node) {
		// The root never counts as checked.
		if (tree.getModel().getRoot().equals(node)) {
			return false;
		}

		// The enumeration includes the node itself. Nodes without a descriptor are ignored, so a
		// node is checked when every descriptor in its subtree is shown, or when it has none.
		for (Enumeration<?> e = node.breadthFirstEnumeration(); e.hasMoreElements();) {
			SVGenericTreeNode childNode = (SVGenericTreeNode) e.nextElement();
			Object userObject = childNode.getUserObject();
			if (((SVWizardNodeData) userObject).getPanelDescriptor() != null)
				if (!((SVWizardNodeData) userObject).getPanelDescriptor().isShown())
					return false;
		}
		return true;
	}

	public void addNode(SVWizardPanelDescriptor descriptor, String path) {

		if (descriptor == null) {
			return;
		}

		String[] displayPathTexts = getPath(path);

		int startIndex = 0;

		SVGenericTreeNode parent = (SVGenericTreeNode) getModel().getRoot();

		// Example: with no root, path "A/B/C" makes root A with startIndex 1, then finds or
		// creates B under it, then adds leaf C holding the descriptor. A single-segment path "X"
		// makes root X and a leaf X below it.
		if (parent == null) {

			// create root node if needed
			SVWizardNodeData displayPathObj = new SVWizardNodeData();
			displayPathObj.setDisplayText(displayPathTexts[startIndex]);

			parent = new SVGenericTreeNode(displayPathObj);

			((DefaultTreeModel) getModel()).setRoot(parent);

			startIndex++;

		}

		for (int i = startIndex; i < displayPathTexts.length - 1; i++) {

			SVWizardNodeData displayPathObj = new SVWizardNodeData();
			displayPathObj.setDisplayText(displayPathTexts[i]);

			// searchNode scans the whole subtree below parent breadth first, so a matching node at
			// any depth is reused, not only a direct child.
			SVGenericTreeNode temp = searchNode(parent, displayPathObj);

			if (temp == null) {
				temp = new SVGenericTreeNode(displayPathObj);

				parent.add(temp);

			}

			parent = temp;

		}

		// create leaf
		SVWizardNodeData displayPathObj = new SVWizardNodeData(descriptor, displayPathTexts[displayPathTexts.length - 1]);

		// The leaf is always added, so adding the same path twice yields two leaves.
		parent.add(new SVGenericTreeNode(displayPathObj));

		SVTrace.print(4, "NavigateTree add new Node in to Navigation Tree: " + displayPathObj.getDisplayText());
	}

	private String[] getPath(String path) {
		if (path == null) {
			throw new IllegalArgumentException("Illegal argument PATH ");
		}

		// split drops trailing empty strings, so a path made only of delimiters gives an empty
		// array and is rejected; an empty string gives one empty segment.
		String[] nodes = path.split(NODE_PATH_DELIMITER);

		if (nodes.length == 0) {
			throw new IllegalArgumentException("Illegal argument PATH ");
		}

		return nodes;

	}

	protected SVGenericTreeNode searchNode(Object data) {
		return searchNode(null, data);
	}

	protected SVGenericTreeNode searchNode(SVGenericTreeNode parent, Object data) {
		if (parent == null) {
			parent = (SVGenericTreeNode) getModel().getRoot();
		}

		// Breadth-first order starts with parent itself, so the shallowest match wins; nodes with
		// no user object are skipped, and null means no match.
		for (Enumeration<?> e = parent.breadthFirstEnumeration(); e.hasMoreElements();) {
			SVGenericTreeNode childNode = (SVGenericTreeNode) e.nextElement();
			Object userObject = childNode.getUserObject();

			if (userObject == null) {
				continue;
			}

			if (userObject.equals(data)) {
				return childNode;
			}

		}

		return null;

	}

	protected boolean isDirectMode() {
		return isDirectMode;
	}

	protected void setDirectMode(boolean isDirectMode) {
		// The field is set before setEnabled, so turning direct mode back on passes the guard
		// there.
		this.isDirectMode = isDirectMode;
		setEnabled(this.isDirectMode);
	}

	public void setEnabled(boolean enabled) {
		// While not in direct mode, enabling is ignored and the tree stays disabled; disabling
		// always goes through.
		if (!isDirectMode() && enabled == true) {
			return;
		}
		super.setEnabled(enabled);
	}

	private class NavigationTreeCellRenderer extends SVGenericTreeRenderer {
		private final ImageIcon openNodeImage = null;
		private final ImageIcon closeNodeImage = null;
		private final ImageIcon liafeNodeImage = null;

		private final SVColorHandler svColorHandler = SVColorHandler.getInstance();

		/**
		 * Colours are read once from SVColorHandler when the renderer is built.
		 */
		private final Color selectedBackground = svColorHandler.getBackgrColor(SVColorHandler.svBackgroundIds.SelectedText);
		private final Color selectedText = svColorHandler.getForgroundColor(SVColorHandler.svForegroundIds.SelectedText);
		private final Color text = svColorHandler.getForgroundColor(SVColorHandler.svForegroundIds.Text);

		/**
		 * Character appended after the labels of checked nodes.
		 */
		private final char chrCheck = (char) 8730;

		public NavigationTreeCellRenderer() {
			super();

			setLeafIcon(liafeNodeImage);
			setOpenIcon(openNodeImage);
			setClosedIcon(closeNodeImage);

			setBackgroundSelectionColor(selectedBackground);
			setTextSelectionColor(selectedText);
			setTextNonSelectionColor(text);
		}

		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {

			// hasFocus is passed as false, so no focus border is drawn; the icon is then cleared
			// for every node.
			Component comp = super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, false);

			((JLabel) comp).setIcon(null);

			// In non-direct mode, the subtree of each painted node is scanned to decide whether to
			// append the character.
			if (!isDirectMode()) {
				if (isCheckNode(tree, (SVGenericTreeNode) value)) {
					((JLabel) comp).setText(((JLabel) comp).getText() + " " + chrCheck);
				}
			}
			return comp;

		}
	}
}
