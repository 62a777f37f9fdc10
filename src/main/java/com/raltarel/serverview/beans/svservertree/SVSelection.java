package com.raltarel.serverview.beans.svservertree;

import com.raltarel.serverview.beans.svservertree.serverlist.ServerListObject;

import java.awt.Component;
import java.util.Vector;

/**
 * Declares what a view exposes about its current selection: a parent component, the selected
 * server-list objects as a Vector or a single object, the selected parent group, and whether
 * exactly one object is selected.
 */
public interface SVSelection {
  public abstract Component getParentComponent();

  public abstract Vector<ServerListObject> getSelectedServerListObjects();

  public abstract ServerListObject getSelectedServerListObject();

  public abstract ServerListObject getSelectedParentGroup();

  public abstract boolean isSingleObjectSelected();
}
