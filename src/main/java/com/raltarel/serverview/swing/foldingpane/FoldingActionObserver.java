/*
 * Keeps the dividers of a tree of nested JSplitPanes in proportion as FoldingPanes inside them
 * fold and unfold. The user object of each tree node is a JSplitPane, and its children are the
 * split panes nested in its top or bottom side. setSplitTree must be called first, because almost
 * every method walks treeRoot. splitPropLocation holds each pane's divider position as a fraction;
 * resyzeProportional fills it, and it is refreshed from the real positions after each change.
 * action, given the FoldingPane that changed, moves the nearby divider and then recomputes every
 * divider from counts of expanded panes.
 */
package com.raltarel.serverview.swing.foldingpane;

import java.awt.Component;
import java.awt.Container;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

import javax.swing.JSplitPane;
import javax.swing.tree.DefaultMutableTreeNode;

public class FoldingActionObserver
{
	/**
	 * The keys are the panes of the tree. The values come from updateSplitPropLocation, which
	 * divides by height, so they describe vertical splits.
	 */
	private HashMap<JSplitPane, Double> splitPropLocation = new HashMap<JSplitPane, Double>();
	private DefaultMutableTreeNode treeRoot = null;
	
	
	public void setSplitTree (DefaultMutableTreeNode root)
	{
		this.treeRoot = root;
		// Only resize weights are set here. Divider positions are left as they are until another
		// method moves them.
		this.resyzeProportional();
	}
	
	/**
	 * The map must hold an entry for every pane in the tree; a missing one yields null, which
	 * fails when it is unboxed for setDividerLocation(double).
	 */
	public void setProportionalSplitLocation (HashMap<JSplitPane, Double> location)
	{
		Enumeration<?> it = this.treeRoot.breadthFirstEnumeration();
		while(it.hasMoreElements())
		{
			JSplitPane sp = (JSplitPane)((DefaultMutableTreeNode)it.nextElement()).getUserObject();
			splitPropLocation.put(sp, location.get(sp));
			
			sp.setDividerLocation(splitPropLocation.get(sp));
			sp.updateUI();
			sp.validate();
		}
	}
	
	/**
	 * These are pixel positions, which call setDividerLocation(int); the stored fractions are then
	 * recomputed from the resulting positions.
	 */
	public void setSplitLocation (HashMap<JSplitPane, Integer> location)
	{
		Enumeration<?> it = this.treeRoot.breadthFirstEnumeration();
		while(it.hasMoreElements())
		{
			JSplitPane sp = (JSplitPane)((DefaultMutableTreeNode)it.nextElement()).getUserObject();
			sp.setDividerLocation(location.get(sp));
			sp.updateUI();
			sp.validate();
		}
		
		this.updateSplitPropLocation();
	}
	
	/**
	 * The internal map itself is returned, not a copy, so changes a caller makes to it alter this
	 * observer's state.
	 */
	public HashMap<JSplitPane, Double> getProportionalSplitLocation ()
	{
		this.updateSplitPropLocation();
		return this.splitPropLocation;
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public HashMap<JSplitPane, Integer> getSplitLocation ()
	{
		// The keys come from splitPropLocation, so this holds only panes that have already been
		// recorded there.
		HashMap<JSplitPane, Integer> map = new HashMap();
		for(JSplitPane sp : this.splitPropLocation.keySet())
			map.put(sp, sp.getDividerLocation());
		
		return map;
	}
	
	
	
	private JSplitPane getSplitPane (Component comp)
	{
		// The search starts at the component's parent and returns the nearest enclosing
		// JSplitPane, or null if there is none.
		Container parent = comp.getParent();
		JSplitPane sp = null;
		
		while(parent != null)
		{
			if(parent instanceof JSplitPane)
			{
				sp = (JSplitPane)parent;
				break;
			}
			parent = parent.getParent();
		}
		
		return sp;
	}
	
	private DefaultMutableTreeNode getSplitNode (JSplitPane sp)
	{
		Enumeration<?> it = this.treeRoot.breadthFirstEnumeration();
		while(it.hasMoreElements())
		{
			DefaultMutableTreeNode tmp =  (DefaultMutableTreeNode) it.nextElement();
			if(tmp.getUserObject().equals(sp))
			{
				return tmp;
			} 
		}
		
		return null;
	}
	
	
	private int getFoldingCount (DefaultMutableTreeNode root)
	{
		// This is the number of nodes in the subtree plus one. A binary tree of n split panes has
		// n+1 free sides, so this equals the number of FoldingPanes when every side not holding a
		// nested split is one; for example, a leaf gives 2.
		return Collections.list(root.breadthFirstEnumeration()).size() + 1;
	}
	
	
	private int getExpandedFoldingCount (DefaultMutableTreeNode root)
	{
		// Only FoldingPanes sitting directly on a side of a split in this subtree are counted;
		// nested split panes are visited as their own nodes.
		int count = 0;
		
		Enumeration<?> it = root.breadthFirstEnumeration();
		while(it.hasMoreElements())
		{
			JSplitPane sp = (JSplitPane)((DefaultMutableTreeNode)it.nextElement()).getUserObject();
			Component top = sp.getTopComponent();
			Component bottom = sp.getBottomComponent();
			
			if(top instanceof FoldingPane && ((FoldingPane)top).isExpanded())
				count++;
			if(bottom instanceof FoldingPane && ((FoldingPane)bottom).isExpanded())
				count++;
		}
		
		return count;
	}
	
	private int getStoneSize (DefaultMutableTreeNode root)
	{
		// For example, with a minimum divider location of 20 and a divider size of 5, a collapsed
		// top pane adds 25 and a collapsed bottom pane adds 15.
		int stone_size = 0;
		
		Enumeration<?> it = root.breadthFirstEnumeration();
		while(it.hasMoreElements())
		{
			JSplitPane sp = (JSplitPane)((DefaultMutableTreeNode)it.nextElement()).getUserObject();
			Component top = sp.getTopComponent();
			Component bottom = sp.getBottomComponent();
			
			if(top instanceof FoldingPane && !((FoldingPane)top).isExpanded())
				stone_size += sp.getMinimumDividerLocation() + sp.getDividerSize();
			if(bottom instanceof FoldingPane && !((FoldingPane)bottom).isExpanded())
				stone_size += sp.getMinimumDividerLocation() - sp.getDividerSize();
		}
		
		return stone_size;
	}
	
	private void resyzeProportional ()
	{
		Enumeration<?> it = this.treeRoot.breadthFirstEnumeration();
		while(it.hasMoreElements())
		{
			double value = 0;
			
			DefaultMutableTreeNode tnode =  (DefaultMutableTreeNode) it.nextElement();
			JSplitPane sp = (JSplitPane)tnode.getUserObject();
			
			// Example: a node with one leaf child gives count 3, so the weight is 2/3 if the child
			// is its top component and 1/3 if it is the bottom. With two leaf children, count is 4
			// and the top subtree gives 2, so the weight is 0.5.
			int count = this.getFoldingCount(tnode);
			
			// Splitpane(tnode) hat ein Kind
			if(tnode.getChildCount() == 1)
			{
				// Kind ist oberer Knoten
				if((JSplitPane)((DefaultMutableTreeNode)tnode.getChildAt(0)).getUserObject() == sp.getTopComponent())
					value = 1 - ((double)tnode.getChildCount()/count);
				else
					value = ((double)tnode.getChildCount()/count);
			}
			else if (tnode.getChildCount() == 2)
			{
				DefaultMutableTreeNode node = (JSplitPane)((DefaultMutableTreeNode)tnode.getChildAt(0)).getUserObject() == sp.getTopComponent() ? (DefaultMutableTreeNode)tnode.getChildAt(0) : (DefaultMutableTreeNode)tnode.getChildAt(1);
				int sub_count = this.getFoldingCount(node);
				
				value = sub_count/(double)count;
			}
			else
				value = 0.5;
			

			this.splitPropLocation.put(sp, value);
			// The fraction serves both as the stored proportion and as the share of extra height
			// each side receives.
			sp.setResizeWeight(value);
			
		}
	}

	private void updateSplitPropLocation ()
	{
		for(JSplitPane sp : this.splitPropLocation.keySet())
		{
			// Example: a divider at 195 in a 400-pixel-high pane with a 10-pixel divider gives
			// 195/390 = 0.5.
			double value = (double)sp.getDividerLocation()/(double)(sp.getHeight() - sp.getDividerSize());
			this.splitPropLocation.put(sp, value);
		}
	}
	
	private void resyzeProportionalAfterAction ()
	{
		Enumeration<?> it = this.treeRoot.breadthFirstEnumeration();
		while(it.hasMoreElements())
		{
			double value = 0;
			int stones = 0;
			
			DefaultMutableTreeNode tnode =  (DefaultMutableTreeNode) it.nextElement();
			JSplitPane sp = (JSplitPane)tnode.getUserObject();
			
			// The count covers this node's whole subtree, including FoldingPanes placed directly
			// in this split.
			int count = this.getExpandedFoldingCount(tnode);
			
			// Splitpane(tnode) hat ein Kind
			if(tnode.getChildCount() == 1)
			{
				Component top = sp.getTopComponent();
				Component bottom = sp.getBottomComponent();
				
				// With one expanded bottom pane and count 3, the weight is 1 - 1/3 = 2/3. If
				// nothing matches, the weight stays 0.
				if(bottom instanceof FoldingPane && ((FoldingPane)bottom).isExpanded())
					value = 1 - ((double)tnode.getChildCount()/count);		
				else if(top instanceof FoldingPane && ((FoldingPane)top).isExpanded())
					value = ((double)tnode.getChildCount()/count);		
				else if(bottom instanceof FoldingPane && !((FoldingPane)bottom).isExpanded())
					value = 1;		
				else if(top instanceof FoldingPane && !((FoldingPane)top).isExpanded())
					value = 0;
			}
			// Splitpane(tnode) hat keine Kinder, beide Komponenten sind FoldingPanes
			else if (tnode.getChildCount() == 0)
			{
				// A node with no child splits must hold a FoldingPane on both sides; otherwise
				// these casts throw.
				FoldingPane top = (FoldingPane)sp.getTopComponent();
				FoldingPane bottom = (FoldingPane)sp.getBottomComponent();
				
				if(bottom.isExpanded() && top.isExpanded())
					value = 0.5;
				else if(bottom.isExpanded())
					value = 0;
				else if(top.isExpanded())
					value = 1;
			}
			// tnode ist Parent
			else
			{
				DefaultMutableTreeNode top_node = sp.getTopComponent() == ((DefaultMutableTreeNode)tnode.getChildAt(0)).getUserObject() ? (DefaultMutableTreeNode)tnode.getChildAt(0) : (DefaultMutableTreeNode)tnode.getChildAt(1);
				DefaultMutableTreeNode bottom_node = sp.getBottomComponent() == ((DefaultMutableTreeNode)tnode.getChildAt(0)).getUserObject() ? (DefaultMutableTreeNode)tnode.getChildAt(0) : (DefaultMutableTreeNode)tnode.getChildAt(1);
				
				int top_count = this.getExpandedFoldingCount(top_node);
				int bottom_count = this.getExpandedFoldingCount(bottom_node);
				
				if(top_count == bottom_count)
				{
					value = 0.5;
					// The argument is always true inside this branch, so the divider is
					// re-enabled.
					sp.setEnabled(top_count == bottom_count);
				}
				else
				{
					if(top_count == 0)
					{
						value = 0;
					}
					else if(bottom_count == 0)
					{
						value = 1;
					}
					else
					{
						// Example: two expanded panes above and one below give 2/3. stones is the
						// difference in collapsed pane size between the two sides, in pixels, and
						// shifts the divider further below.
						value = top_count/(double)count;
						stones = this.getStoneSize(top_node) - this.getStoneSize(bottom_node);
						sp.setEnabled(top_count != 0 && bottom_count != 0);
					}
				}
			}
			
			
			sp.setResizeWeight(value);
			
			// A weight of exactly 1 or 0 pins the divider to one end and disables the pane, so it
			// cannot be dragged open.
			if(value == 1)
			{
				sp.setDividerLocation(sp.getMaximumDividerLocation());
				sp.setEnabled(false);
			}
			else if(value == 0)
			{
				sp.setDividerLocation(sp.getMinimumDividerLocation());
				sp.setEnabled(false);
			}
			else
			{
				// The proportional position is applied first; the stone offset plus one divider
				// width is then added to the resulting pixel position.
				sp.setDividerLocation(value);
				if(stones != 0)
					sp.setDividerLocation(sp.getDividerLocation() + stones + sp.getDividerSize());
			}
			
			
			sp.updateUI();
			sp.validate();
		}
	}
	
	public void action (FoldingPane source)
	{
		// The source must sit inside a split pane listed in the tree; the node is needed below to
		// find the parent split.
		JSplitPane sp = this.getSplitPane(source);
		DefaultMutableTreeNode node = this.getSplitNode(sp);
		
		// Pane ist nicht ausgeklappt: Trenner zur Seite der Pane verschieben
		if(!source.isExpanded())
		{
			
			// A folded pane first collapses its own split toward itself, unless the weight already
			// leans the other way. In that case a root split still collapses, and any other split
			// moves its parent's divider instead.
			if(source == sp.getTopComponent() && sp.getResizeWeight() != 1)
			{
				sp.setResizeWeight(0);
				sp.setDividerLocation(sp.getMinimumDividerLocation());
			}
			else if (source == sp.getBottomComponent() && sp.getResizeWeight() != 0)
			{
				sp.setResizeWeight(1);
				sp.setDividerLocation(sp.getMaximumDividerLocation());
			}
			else if(source == sp.getTopComponent() && node.getParent() == null)
			{
				sp.setResizeWeight(0);
				sp.setDividerLocation(sp.getMinimumDividerLocation());
			}
			else if(source == sp.getBottomComponent() && node.getParent() == null)
			{
				sp.setResizeWeight(1);
				sp.setDividerLocation(sp.getMaximumDividerLocation());
			}
			else
			{
				// The parent's divider moves toward whichever side holds this split, so the whole
				// nested group shrinks together.
				JSplitPane parent = (JSplitPane)((DefaultMutableTreeNode)node.getParent()).getUserObject();
				if(sp == parent.getTopComponent())
				{
					parent.setResizeWeight(0);
					parent.setDividerLocation(parent.getMinimumDividerLocation());
				}
				else
				{
					parent.setResizeWeight(1);
					parent.setDividerLocation(parent.getMaximumDividerLocation());
				}
				
				
				parent.updateUI();
				parent.validate();
			}
				
			sp.updateUI();
			sp.validate();
		} 
		else
			sp.setEnabled(true);
		
		// Alle FoldingPanes eingeklappt: alle Trenner auf die minimale Position setzen
		if(this.getExpandedFoldingCount(this.treeRoot) == 0)
		{
			// When no pane in the tree is expanded, every recorded divider is pushed to its
			// minimum position.
			for(JSplitPane item : this.splitPropLocation.keySet())
			{
				item.setResizeWeight(0);
				item.setDividerLocation(item.getMinimumDividerLocation());
				item.updateUI();
				item.validate();
			}
		}
		else
			this.resyzeProportionalAfterAction();
		
		// The stored fractions are read back from the real divider positions, so later getters
		// reflect this action.
		this.updateSplitPropLocation();
	}
}
