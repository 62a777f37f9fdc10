package com.raltarel.serverview.cm;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renderer of the page tree: shows the icon and the title of the page of a node.
 */
public class CmPageTreeCellRenderer extends DefaultTreeCellRenderer {
	private static final long serialVersionUID = 1L;

	/**
	 * Render a node; a page node shows the icon of its CmPageTreeNodeObject.
	 */
	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
		Object nodeObj = ((DefaultMutableTreeNode) value).getUserObject();
		if (nodeObj instanceof CmPageTreeNodeObject) {
			setIcon(((CmPageTreeNodeObject) nodeObj).getIcon());
		}
		return this;
	}
}
