/*
 * Renders each server tree node in a Swing list as a label with a status icon and a name. The icon
 * comes from the node's own status and icon handlers when present, and from the renderer's default
 * icon handler otherwise. The text is the display name or, for blades under a plain group, the
 * object's string form. getPreferredSize keeps row heights from shrinking.
 */
package com.raltarel.serverview.beans.svtwinbox.controllers;

import com.raltarel.serverview.beans.svservertree.SVServerTree;
import com.raltarel.serverview.beans.svservertree.SVServerTreeNode;
import com.raltarel.serverview.beans.svservertree.iconhandler.IconHandler;
import com.raltarel.serverview.beans.svservertree.serverlist.ServerListGroup;
import com.raltarel.serverview.beans.svservertree.serverlist.ServerListObject;
import com.raltarel.serverview.beans.svservertree.serverlist.StatusHandler;
import com.raltarel.serverview.util.SVTrace;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;

public class ServerListRenderer extends DefaultListCellRenderer {

	/**
	 * Default icon handler taken from a fresh SVServerTree; used when the node has no icon
	 * handler, and for regular groups when the node has an icon handler but no status handler.
	 */
	protected IconHandler iconHandler;
	protected boolean showBladeID = false;
	/**
	 * Tallest row height seen so far below 100; -1 until the first size query.
	 */
	private int preferredHeight = -1;

	public ServerListRenderer() {
		this.iconHandler = new SVServerTree().getDefaultIconHandler();
	}

	public ServerListRenderer(boolean showBladeID) {
		this();

		this.showBladeID = showBladeID;
	}

	@Override
	public java.awt.Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		// Any failure in this block, such as a value that is not an SVServerTreeNode, is logged at
		// trace level 2, and the label keeps whatever the superclass set.
		try {
			super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			SVServerTreeNode serverNode = (SVServerTreeNode) value;
			ServerListObject serverObject = serverNode.getServerListObject();

			StatusHandler statusHandler = serverNode.getStatusHandler();
			IconHandler iconHandler = serverNode.getIconHandler();

			Icon icon;
			// Regular groups are drawn with status 0 whenever the node has an icon or status
			// handler. Otherwise the object's own status is used, or the status handler's status
			// for the object when a status handler is set.
			if (statusHandler == null) {
				if (iconHandler == null) {
					icon = this.iconHandler.getIcon(serverObject, serverObject.getStatus());
				} else {
					if (serverObject.isRegularGroup()) {
						icon = this.iconHandler.getIcon(serverObject, 0);
					} else {
						icon = iconHandler.getIcon(serverObject, serverObject.getStatus());
					}
				}
			} else {
				if (serverObject.isRegularGroup()) {
					icon = iconHandler.getIcon(serverObject, 0);
				} else {
					icon = iconHandler.getIcon(serverObject, statusHandler.getStatus(serverObject));
				}
			}
			// The superclass has already copied the list's enabled state, so a disabled list gets
			// the icon through setDisabledIcon.
			if (isEnabled()) {
				setIcon(icon);
			} else {
				setDisabledIcon(icon);
			}

			// For blades the text is replaced only when the parent node's user object is exactly a
			// ServerListGroup, not a subclass; otherwise the superclass text from value.toString()
			// stays. A failure here is logged on its own, so the icon is kept.
			if (showBladeID && serverObject.isBlade()) {
				try {
					SVServerTreeNode node = (SVServerTreeNode) serverNode.getParent();
					if (node.getUserObject().getClass() == ServerListGroup.class) {
						setText(serverObject.toString());
					}
				} catch (Exception e) {
					SVTrace.print(2, "getListCellRendererComponent. Error 1. " + e.getMessage());
				}
			} else {
				setText(serverObject.getDisplayName());
			}
		} catch (Exception e) {
			SVTrace.print(2, "getListCellRendererComponent. Error 2. " + e.getMessage());
		}
		return this;
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension preferred = super.getPreferredSize();
		// One extra pixel of spacing per row.
		preferred.height += 1;

		// Do we have a preferred height?
		if (preferredHeight > preferred.height) {
			// Example: a first cell of height 20 becomes 21 and is remembered; a later cell of
			// height 17 becomes 18 and is raised to 21, so rows never shrink.
			preferred.height = preferredHeight;
		} else if (preferredHeight < preferred.height) {
			// Update preferred height when layout changes

			// heights of 100 or more are not remembered
			if (preferred.height < 100) {
				// A cell of 100 or more is returned as is but not stored, so one tall cell does
				// not stretch the later ones.
				preferredHeight = preferred.height;
			}
		}
		return preferred;
	}
}
