/*
 * A JTree that allows discontiguous multi-selection. It copies its background and foreground
 * colours into the cell renderer's non-selection colours, so unselected rows match the tree.
 */
package com.raltarel.serverview.beans.svgenerictree;

import java.awt.Color;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeSelectionModel;

public class SVBaseTree extends JTree
{
	public SVBaseTree()
	{
		super();
		getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
	}		
	
	public void setBackground(Color bg)
	{
		super.setBackground(bg);
		// The null check covers calls made before a renderer exists. The cast requires a
		// DefaultTreeCellRenderer, and any other renderer throws ClassCastException.
		if (null != getCellRenderer())
		{
			super.setBackground(bg);
			((DefaultTreeCellRenderer)getCellRenderer()).setBackgroundNonSelectionColor(bg);
		}
	}

	public void setForeground(Color fg)
	{
		super.setForeground(fg);
		if (getCellRenderer() != null)
		{
			super.setForeground(fg);
			((DefaultTreeCellRenderer)getCellRenderer()).setTextNonSelectionColor(fg);
		}
	}	
}
