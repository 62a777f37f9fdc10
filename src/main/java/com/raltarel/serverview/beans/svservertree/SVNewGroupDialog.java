/*
 * Asks for a name and a parent group and creates a new group through the tree's server list. The
 * OK handler checks, in order, for an empty trimmed name, illegal characters, a selected parent
 * and an existing group of the same name. Each failed check shows an error and keeps the dialog
 * open. After the create attempt the dialog closes whatever the outcome, and callers read isOK to
 * learn whether newGroup succeeded. setGroup preselects the parent before showing.
 */
package com.raltarel.serverview.beans.svservertree;

import com.raltarel.serverview.beans.svservertree.serverlist.ServerListGroup;
import com.raltarel.serverview.beans.svservertree.serverlist.ServerListModel;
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

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.TreePath;

/** A dialog to create a new group in the server tree */
public class SVNewGroupDialog
extends JDialog {
  /**
   * True only after newGroup has returned success; a failed or aborted creation leaves it false.
   */
  private boolean ok = false;

  private JButton cancelButton;
  private JScrollPane jScrollPane1;
  private JTextField jTextField1;
  private JButton okButton;
  private SVServerTree sVServerTree;

  public SVNewGroupDialog(Frame parent, boolean modal) {
    super(parent, modal);
    initComponents();
  }
  
  public SVNewGroupDialog(Dialog parent, boolean modal) {
    super(parent, modal);
    initComponents();
  }

  private void initComponents() {
    JPanel jPanel1 = new JPanel();
    JPanel jPanel3 = new JPanel();
    JLabel jLabel1 = new JLabel();
    jTextField1 = new JTextField();
    JPanel jPanel2 = new JPanel();
    JLabel jLabel2 = new JLabel();
    jScrollPane1 = new JScrollPane();
    sVServerTree = new SVServerTree();
    JPanel jPanel4 = new JPanel();
    okButton = new JButton();
    // Enter triggers OK; the text field's own action listener does the same explicitly.
    getRootPane().setDefaultButton(okButton);
    cancelButton = new JButton();
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    setTitle(SVIntl.getInstance().getString("New_Group_Title"));
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent evt) {
        closeDialog(evt);
      }
    });
    getContentPane().setLayout(new BorderLayout(0, 5));
    jPanel1.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
    jPanel1.setPreferredSize(new Dimension(300, 400));
    jPanel1.setLayout(new BorderLayout());
    jPanel3.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    jPanel3.setOpaque(false);
    jPanel3.setLayout(new BorderLayout(0, 10));
    jLabel1.setFont(new Font("Dialog", 0, 12));
    jLabel1.setText(SVIntl.getInstance().getString("Name_"));
    jPanel3.add(jLabel1, BorderLayout.NORTH);
    jTextField1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jTextField1ActionPerformed1(evt);
      }
    });
    jPanel3.add(jTextField1, BorderLayout.CENTER);
    jPanel1.add(jPanel3, BorderLayout.NORTH);
    jPanel2.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    jPanel2.setOpaque(false);
    jPanel2.setLayout(new BorderLayout(0, 10));
    jLabel2.setFont(new Font("Dialog", 0, 12));
    jLabel2.setText(SVIntl.getInstance().getString("Create_as_subgroup_of_"));
    jPanel2.add(jLabel2, BorderLayout.NORTH);
    // Limits the tree to a single selected node and hides the all-servers node, server groups and
    // servers, so the user chooses one parent.
    sVServerTree.setShowAllServersNode(false);
    sVServerTree.setShowServerGroups(false);
    sVServerTree.setShowServers(false);
    sVServerTree.setSingleSelection(true);
    sVServerTree.setWindowsStyle(true);
    jScrollPane1.setViewportView(sVServerTree);
    jPanel2.add(jScrollPane1, BorderLayout.CENTER);
    jPanel1.add(jPanel2, BorderLayout.CENTER);
    jPanel4.setOpaque(false);
    jPanel4.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 5));
    okButton.setText(SVIntl.getInstance().getString("okButtton"));
    okButton.setSelected(true);
    okButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        okButtonActionPerformed(evt);
      }
    });
    jPanel4.add(okButton);
    cancelButton.setText(SVIntl.getInstance().getString("cancelButton"));
    cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        cancelButtonActionPerformed(evt);
      }
    });
    jPanel4.add(cancelButton);
    jPanel1.add(jPanel4, BorderLayout.SOUTH);
    getContentPane().add(jPanel1, BorderLayout.CENTER);
    pack();
  }

  public SVServerTree getSVServerTree() {
    return sVServerTree;
  }

  /**
   * Routes Enter in the name field through the OK button so the same validation runs.
   */
  private void jTextField1ActionPerformed1(ActionEvent evt) {
    okButton.doClick();
  }

  private void svTreePanelValueChanged(TreeSelectionEvent evt) {}

  private void cancelButtonActionPerformed(ActionEvent evt) {
    closeDialog(null);
  }

  /**
   * Surrounding whitespace is trimmed first, so a name of only spaces counts as empty.
   */
  private void okButtonActionPerformed(ActionEvent evt) {
    String newName = jTextField1.getText().trim();
    if (newName.length() == 0) {
      showErrorMessage("empty_name");
      return;
    }

    // Each forbidden character is searched for separately; the message lists the whole set of
    // illegal characters, not the one that was found.
    for (int i=0; i<ServerListModel.illegalGroupNameChars.length; i++) {
      if (newName.indexOf(ServerListModel.illegalGroupNameChars[i]) != -1) {
        showErrorMessage(
          "illegal_group_name",
          new Object[]{new String(ServerListModel.illegalGroupNameChars)});
        return;
      }
    }

    ServerListObject parent = sVServerTree.getSelectedServerListObject();

    if (parent == null) {
      showErrorMessage("no_parent_selected");
      return;
    }

    try {
      // If the selected node is not a group, the cast throws and the generic catch prints it. The
      // dialog then closes with ok still false.
      if (((ServerListGroup)parent).containsGroup(newName)) {
        showErrorMessage("new_group_error");
        return;
      }

      // A false return shows the server list's error text, and the dialog still closes below.
      if (!sVServerTree.getServerList().newGroup((ServerListGroup)parent, newName))
        showErrorMessage(
          "db_error",
          new Object[]{sVServerTree.getServerList().getErrorText()});
      else
        ok = true;
    }
    catch (Exception e) { System.out.println(e); }

    closeDialog(null);
  }

  private void closeDialog(WindowEvent evt) {
    setVisible(false);
    dispose();
  }

  /**
  * @param args the command line arguments
  */
  public static void main(String args[]) {
    // Standalone launcher that shows the dialog modally over a new, hidden frame.
    new SVNewGroupDialog(new JFrame(), true).setVisible(true);
  }

  /**
   * The result of select is ignored; if the group cannot be selected, the previous selection
   * remains.
   */
  public void setGroup(ServerListGroup group) {
    sVServerTree.select(group);
  }

  /**
   * The path is replaced by the tree's actual selection, so only a node that was really selected
   * is expanded.
   */
  public void setGroup(TreePath path) {
    if (path == null)
      return;

    TreePath[] paths = new TreePath[1];
    paths[0] = path;
    sVServerTree.selectTreePaths(paths);
    path = sVServerTree.getSelectionPath();
    if (path != null)
      sVServerTree.expandPath(path);
  }

  /**
   * Valid after the dialog closes; reports whether the group was created.
   */
  public boolean isOK() {
    return ok;
  }

  private void showErrorMessage(String key) {
    showErrorMessage(key, null);
  }

  /**
   * Without args the localized text is shown as is; with args it is passed through MessageFormat.
   */
  private void showErrorMessage(String key, Object[] args) {
    String msg = SVIntl.getInstance().getString(key);
    if (args != null)
      msg = MessageFormat.format(msg, args);

    JOptionPane.showMessageDialog(
      this,
      msg,
      SVIntl.getInstance().getString("New_Group_Title"),
      JOptionPane.ERROR_MESSAGE);
  }
}
