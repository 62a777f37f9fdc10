package com.raltarel.serverview.swing;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

import org.jdesktop.swingx.JXTree;

/**
 * SVTree type.
 * 
 * Extended JTree class based on JXTree.
 * 
 */
public class SVTree extends JXTree
{
	// JXTree properties:
	private static final long serialVersionUID = 1L;

	/**
	 * Default constuctor.
	 */
	public SVTree() { super(); }
	
	/**
	 * Class constructor from an array of objects.
	 * 
	 * @param values
	 */
	public SVTree(final Object[] values) { super(values); }

	/**
	 * Class constructor from a vector of objects.
	 * 
	 * @param values
	 */
	public SVTree(final Vector<?> values) { super(values); }

	/**
	 * Class constructor from a hashtable.
	 * 
	 * @param values
	 */
	public SVTree(final Hashtable<?, ?> values) { super(values); }

	/**
	 * Class constructor from a root tree node.
	 * 
	 * @param root
	 */
	public SVTree(final TreeNode root) { super(root); }

	/**
	 * Class constructor from a root tree node with asks allows children.
	 * 
	 * @param root
	 * @param asksAllowsChildren
	 */
	public SVTree(final TreeNode root, final boolean asksAllowsChildren) { super(root, asksAllowsChildren); }

	/**
	 * Class constructor from a tree model.
	 * 
	 * @param model
	 */
	public SVTree(final TreeModel model) { super(model); }
}
