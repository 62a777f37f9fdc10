/*
 * Lets the user pick a destination group in a tree of groups and then copies or moves the objects
 * given through setObjects into it via the tree's server list. Callers configure it before showing
 * it: setObjects supplies the objects, setMove switches to move mode and names the source group,
 * and setGroup may preselect a destination. When the window opens, the label text is chosen from
 * these settings. Pressing OK resolves name collisions and rejects moving a single group into its
 * own descendant. It then calls moveObjects or addObjects and closes, leaving the chosen group in
 * selectedGroup.
 */
package com.raltarel.serverview.beans.svservertree;

import com.raltarel.serverview.beans.svservertree.serverlist.ServerListGroup;
import com.raltarel.serverview.beans.svservertree.serverlist.ServerListObject;
import com.raltarel.serverview.util.SVIntl;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.TreePath;

/** A dialog to copy, move and organize ServerListObjects among groups */
public class SVCopyDialog
extends JDialog {
  // If selectedGroup is null, the group is not yet selected.
  private ServerListGroup selectedGroup = null;
  /**
   * Source group of a move; when it is null, the OK handler adds the objects instead of moving
   * them, even in move mode.
   */
  private ServerListGroup parentGroup = null;

  /**
   * Objects to copy or move; may be replaced by a filtered subset when the user declines to merge
   * colliding groups.
   */
  private ServerListObject[] objects = null;

  private boolean move = false;

  /**
   * Set to true at the end of the OK handler; every early return in that handler leaves it
   * unchanged.
   */
  public boolean ok = false;

  private JButton cancelButton;
  private JLabel jLabel1;
  private JScrollPane jScrollPane1;
  private JButton okButton;
  private SVServerTree sVServerTree;

  public SVCopyDialog(Frame parent, boolean modal) {
    super(parent, modal);
    initComponents();
  }
  
  public SVCopyDialog(Dialog parent,boolean modal) {
    super(parent, modal);
    initComponents();
  }

  private void initComponents() {
    JPanel jPanel1 = new JPanel();
    jLabel1 = new JLabel();
    JPanel jPanel2 = new JPanel();
    okButton = new JButton();
    // Makes Enter anywhere in the dialog trigger OK.
    getRootPane().setDefaultButton(okButton);
    cancelButton = new JButton();
    jScrollPane1 = new JScrollPane();
    sVServerTree = new SVServerTree();
    setTitle(SVIntl.getInstance().getString("Copy_Title"));
    addWindowListener(new WindowAdapter() {
      public void windowOpened(WindowEvent evt) {
        formWindowOpened(evt);
      }
      public void windowClosing(WindowEvent evt) {
        closeDialog(evt);
      }
    });
    jPanel1.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    jPanel1.setPreferredSize(new Dimension(300, 400));
    jPanel1.setLayout(new BorderLayout(10, 10));
    jLabel1.setFont(new Font("Dialog", 0, 12));
    jLabel1.setText(SVIntl.getInstance().getString("Copy_selected_objects_to_group"));
    jPanel1.add(jLabel1, BorderLayout.NORTH);
    jPanel2.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 5));
    okButton.setText(SVIntl.getInstance().getString("okButtton"));
    okButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        okButtonActionPerformed(evt);
      }
    });
    jPanel2.add(okButton);
    cancelButton.setText(SVIntl.getInstance().getString("cancelButton"));
    cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        cancelButtonActionPerformed(evt);
      }
    });
    jPanel2.add(cancelButton);
    jPanel1.add(jPanel2, BorderLayout.SOUTH);
    // These flags hide the all-servers node, server groups and servers, and allow one selection,
    // so the user chooses exactly one destination node.
    sVServerTree.setShowAllServersNode(false);
    sVServerTree.setShowServerGroups(false);
    sVServerTree.setShowServers(false);
    sVServerTree.setSingleSelection(true);
    sVServerTree.setWindowsStyle(true);
    jScrollPane1.setViewportView(sVServerTree);
    jPanel1.add(jScrollPane1, BorderLayout.CENTER);
    getContentPane().add(jPanel1, BorderLayout.CENTER);
    pack();
  }

  public SVServerTree getSVServerTree() {
    return sVServerTree;
  }

  /**
   * Runs at open time, so setObjects and setMove must already have been called. With exactly one
   * object, its name is formatted into the message; otherwise the generic plural text is used.
   */
  private void formWindowOpened(WindowEvent evt) {
    String msg = null;

    if ((objects != null) && (objects.length == 1)) {
      Object args[] = new Object[]{objects[0].toString()};
      msg =
        SVIntl.getInstance().getString(
          move ? "Move_object_to_group" : "Copy_object_to_group");
      msg = MessageFormat.format(msg, args);
    }
    else
      msg =
        SVIntl.getInstance().getString(
          move ? "Move_selected_objects_to_group" :
                 "Copy_selected_objects_to_group");

    jLabel1.setText(msg);

    // With no preselected group, the first row is expanded so the top level of the tree is
    // visible.
    if (selectedGroup == null)
      sVServerTree.expandRow(0);
  }


  private void cancelButtonActionPerformed(ActionEvent evt) {
    closeDialog(null);
  }

  /**
   * Validates the destination, settles collisions, performs the copy or move, and closes. Most
   * failures shown before the operation return early and keep the dialog open; a failed database
   * operation shows an error but still closes.
   */
  private void okButtonActionPerformed(ActionEvent evt) {
    ServerListObject selected = sVServerTree.getSelectedServerListObject();

    if (selected == null) {
      showErrorMessage("no_group_selected", null);
      return;
    }

    try {
      // Throws ClassCastException when a non-group node is selected, which the handler reports as
      // "no_regular_group".
      selectedGroup = (ServerListGroup)selected;

      if (objects != null) {
        // Check if the destination group contains groups with the same name:
        for (int i=0; i<objects.length; i++) {
          if (!objects[i].isRegularGroup() ||
              !selectedGroup.containsGroup(objects[i].getName()))
            continue;

          Object args[] =
            new Object[]{selectedGroup.toString(), objects[i].toString()};

          int answer =
            JOptionPane.showConfirmDialog(
              SVCopyDialog.this,
              MessageFormat.format(SVIntl.getInstance().getString("copy_group_confirmation"), args),
              SVIntl.getInstance().getString(move ? "Move_Title" : "Copy_Title"),
              JOptionPane.YES_NO_CANCEL_OPTION,
              JOptionPane.QUESTION_MESSAGE);

          switch (answer) {
            // Drops every colliding group. For example, objects [group "X", a server] with "X"
            // already in the destination become [the server].
            case JOptionPane.NO_OPTION:
              // Remove collisions from the list:
              Vector v = new Vector();
              for (int j=0; j<objects.length; j++)
                if (!objects[j].isRegularGroup() ||
                    !selectedGroup.containsGroup(objects[j].getName()))
                  v.addElement(objects[j]);

              // All objects collided, so there is nothing left to do; the dialog stays open.
              if (v.size() == 0)
                return;

              setObjects(v);
              break;

            case JOptionPane.CLOSED_OPTION:
            case JOptionPane.CANCEL_OPTION:
              return;

            // YES keeps every object, including the collisions.
            default:
              break;
          }

          break;
        }

        boolean ok = true;

        // The descendant check below applies only when exactly one object is selected.
        if (move && (parentGroup != null)) {
          // Check if a group is moved into one of its subgroups
          for (int i=0; i<objects.length; i++)
            if ((objects.length == 1) &&
                selectedGroup.isDescendantOf(objects[i])) {
              showErrorMessage(
                "move_to_error",
                new Object[]{objects[i].toString(), selectedGroup.toString(), objects[i].toString()});
              return;
            }

          ok =
            sVServerTree.
              getServerList().
                moveObjects(parentGroup, selectedGroup, objects);
        }
        else
          ok = sVServerTree.getServerList().addObjects(selectedGroup, objects);

        // The error text comes from the server list after its failed call; the dialog still closes
        // afterwards.
        if (!ok)
          showErrorMessage(
            "db_error",
            new Object[]{sVServerTree.getServerList().getErrorText()});
      }
    }
    catch (ClassCastException e) {
      // the selected object is not a group but a server:
      showErrorMessage("no_regular_group", null);
      return;
    }
    catch (Exception e) { System.out.println(e); }

    // Sets the field, not the local ok declared above, which only held the operation result.
    ok = true;
    closeDialog(null);
  }

  private void closeDialog(WindowEvent evt) {
    setVisible(false);
    dispose();
  }

  private void showErrorMessage(String key, Object[] args) {
    String msg = SVIntl.getInstance().getString(key);
    if (args != null)
      msg = MessageFormat.format(msg, args);

    JOptionPane.showMessageDialog(
      this,
      msg,
      SVIntl.getInstance().getString(move ? "Move_Title" : "Copy_Title"),
      JOptionPane.ERROR_MESSAGE);
  }

  /**
   * selectedGroup is set and the node expanded only when the tree reports that the group could be
   * selected.
   */
  public void setGroup(ServerListGroup group) {
    if (sVServerTree.select(group)) {
      selectedGroup = group;
      sVServerTree.expandPath(sVServerTree.getSelectionPath());
    }
  }

  /**
   * The selection is read back from the tree because the requested path might not be selectable.
   * If the node is not a group, the cast failure is printed, selectedGroup keeps its old value,
   * and the path is still expanded.
   */
  public void setGroup(TreePath path) {
    if (path == null)
      return;

    TreePath[] paths = new TreePath[1];
    paths[0] = path;
    sVServerTree.selectTreePaths(paths);
    TreePath selectedPath = sVServerTree.getSelectionPath();
    if (selectedPath != null) {
      try {
        selectedGroup =
          (ServerListGroup)((SVServerTreeNode)
            selectedPath.getLastPathComponent()).getServerListObject();
      }
      catch (Exception e) {
        e.printStackTrace();
      }
      sVServerTree.expandPath(selectedPath);
    }
  }

  public ServerListGroup getGroup() {
    return selectedGroup;
  }

  public void setObjects(ServerListObject[] objects) {
    this.objects = objects;
  }

  /**
   * Copies the vector into an array; an empty vector clears the objects instead of storing a
   * zero-length array.
   */
  public void setObjects(Vector objs) {
    int count = objs.size();

    if (count > 0) {
      this.objects = new ServerListObject[count];
      objs.copyInto(this.objects);
    }
    else
      objects = null;
  }

  /**
   * Also retitles the dialog. In move mode, parentGroup must be non-null for the OK handler to
   * call moveObjects.
   */
  public void setMove(boolean move, ServerListGroup parentGroup) {
    this.move = move;
    this.parentGroup = parentGroup;

    setTitle(SVIntl.getInstance().getString(move ? "Move_Title" : "Copy_Title"));
  }
}
