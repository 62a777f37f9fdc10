package com.raltarel.serverview.beans.svgenerictree;

import java.util.EventObject;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * A specialized editor which extends the swing standard DefaultTreeCellEditor by the disabled
 * behavior of the SVGenericModel/SVGenericTreeNode concept.
 *
 */
public class SVGenericTreeCellEditor extends DefaultTreeCellEditor {

	/**
	 * Creates a specialized TreeCellEditor for the SVGenericTree model.
	 *
	 * The disabled behavior of SVGenericTreeNode is handled within this class.
	 */
	public SVGenericTreeCellEditor(JTree tree, DefaultTreeCellRenderer renderer) {
		super(tree, renderer);
	}

	public boolean isCellEditable(EventObject event) {
		boolean ret = super.isCellEditable(event);
		// Standard checks come first; then editing is refused for a disabled node. The node
		// checked is the last selected one, not the one under the event.
		if (!ret) {
			return ret;
		}
		Object o = tree.getLastSelectedPathComponent();
		if (o != null && o instanceof SVGenericTreeNode) {
			ret = ((SVGenericTreeNode)o).isEnabled();
		}
		return ret;
	}
}
