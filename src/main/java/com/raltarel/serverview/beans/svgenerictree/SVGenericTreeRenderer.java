package com.raltarel.serverview.beans.svgenerictree;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.basic.BasicLabelUI;

public class SVGenericTreeRenderer extends SVTreeRenderer implements SVHackTree {
	private ComponentUI ui = new DisableRendererUI();
	private boolean showDefaultIcons = true;
	private JTree hacktree;

	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		this.hacktree = tree;
		SVGenericTreeNode node = (SVGenericTreeNode) value;
		SVGenericTreeNodeData gNodeData = (SVGenericTreeNodeData) node.getUserObject();

		super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
		this.setToolTipText(((SVGenericTreeNode) value).getTooltipText());
		boolean isEnableRelly = node.isEnabled() && tree.isEnabled();
		setEnabled(isEnableRelly);
		if (!isEnableRelly && selected) {
			if (getUI() == null || !(getUI() instanceof DisableRendererUI)) setUI(ui);
		}

		if (gNodeData != null) {
			if (null != gNodeData.getIcon()) {
				Icon icon = gNodeData.getIcon();
				closedIcon = icon;
				openIcon = icon;
				leafIcon = icon;
				if (this.isEnabled()) {
					setIcon(leafIcon);
				}
				else {
					setDisabledIcon(leafIcon);
				}
			}
			else {
				// 判断是否显示缺省的icon
				if (isShowDefaultIcons()) {
					leafIcon = getDefaultLeafIcon();
					openIcon = getDefaultOpenIcon();
					closedIcon = getDefaultClosedIcon();
				}
				else {
					closedIcon = null;
					openIcon = null;
					leafIcon = null;
				}

				if (this.isEnabled()) {
					if (leaf) {
						setIcon(getLeafIcon());
					}
					else if (expanded) {
						setIcon(getOpenIcon());
					}
					else {
						setIcon(getClosedIcon());
					}
				}
				else {
					if (leaf) {
						setDisabledIcon(getLeafIcon());
					}
					else if (expanded) {
						setDisabledIcon(getOpenIcon());
					}
					else {
						setDisabledIcon(getClosedIcon());
					}
				}
			}
			this.setText(gNodeData.getDisplayText());
		}
		else {
			closedIcon = null;
			openIcon = null;
			leafIcon = null;
			this.setText(null);
		}
		return this;
	}

	public boolean isShowDefaultIcons() {
		return showDefaultIcons;
	}

	public void setShowDefaultIcons(boolean showDefaultIcons) {
		this.showDefaultIcons = showDefaultIcons;
	}

	private class DisableRendererUI extends BasicLabelUI {
		protected void paintDisabledText(JLabel l, Graphics g, String s, int textX, int textY) {
			int accChar = l.getDisplayedMnemonicIndex();
			g.setColor(l.getBackground().darker().darker());
			BasicGraphicsUtils.drawStringUnderlineCharAt(g, s, accChar, textX, textY);
		}
	}

	@Override
	public JTree getHacktree() {
		return this.hacktree;
	}
}
