package com.raltarel.serverview.beans.svservertree;

import com.raltarel.serverview.beans.svgenerictree.SVGenericTree;
import com.raltarel.serverview.beans.svgenerictree.SVGenericTreeFilter;
import com.raltarel.serverview.beans.svgenerictree.SVGenericTreeFilterList;
import com.raltarel.serverview.beans.svgenerictree.SVGenericTreeModel;
import com.raltarel.serverview.beans.svgenerictree.SVGenericTreeNode;
import com.raltarel.serverview.beans.svgenerictree.SVGenericTreeRenderer;
import com.raltarel.serverview.beans.svservertree.database.DatabaseClient;
import com.raltarel.serverview.beans.svservertree.iconhandler.DefaultIconHandler;
import com.raltarel.serverview.beans.svservertree.iconhandler.IconResource;
import com.raltarel.serverview.beans.svservertree.serverlist.CIMStatusHandler;
import com.raltarel.serverview.beans.svservertree.serverlist.ServerListCollection;
import com.raltarel.serverview.beans.svservertree.serverlist.ServerListGroup;
import com.raltarel.serverview.beans.svservertree.serverlist.ServerListModel;
import com.raltarel.serverview.beans.svservertree.serverlist.ServerListObject;
import com.raltarel.serverview.beans.svservertree.serverlist.StatusHandler;
import com.raltarel.serverview.util.SVCommon;
import com.raltarel.serverview.util.SVIntl;
import com.raltarel.serverview.util.SVTrace;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * A subclass of SVGenericTree which manages ServerList objects and their
 * status by using the ServerListObject and StatusHandler interface. A
 * StatusHandler object can be set for getting the status of a ServerList object.
 *
 * An additional feature is the right mouse button triggered context menu
 * for quasi Windows Explorer compatible manipulation of ServerList objects.
 *
 */
public class SVServerTree extends SVGenericTree
    implements SVSelection, SVServerTreeMenuRenderer, SVServerTreeDeleteActionRenderer {

    /**
     * Fixed while the pointer stays on one path, so the tooltip keeps its place within a row.
     */
    private java.awt.Point toolTipLocation;
    private javax.swing.tree.TreePath oldToolTipPath;

    /**
     * Set once a root pane exists. It also prevents the root-pane listener from being registered
     * twice.
     */
    private javax.swing.JComponent rootPane = null;

    private javax.swing.JPopupMenu commonPopupMenu;
    private javax.swing.JMenuItem copyToMenuItem;
    private javax.swing.JMenuItem deleteFromGroupMenuItem;
    private javax.swing.JMenuItem deleteMenuItem;
    private javax.swing.JMenuItem moveToMenuItem;
    private javax.swing.JMenuItem newGroupMenuItem;
    private javax.swing.JMenuItem refreshMenuItem;
    private javax.swing.JMenuItem renameMenuItem;
    private boolean sharedServerList = true;  // use shared model by default
    private boolean windowsStyle = false; // start with the non-windows style
    /**
     * The look-and-feel icons, saved when switching to Windows style.
     */
    private javax.swing.Icon expandedIcon = null;
    private javax.swing.Icon collapsedIcon = null;
    /**
     * Set by the first completed reload or successful select. Until then rebuilds and filter
     * reloads are skipped.
     */
    private boolean attached = false;

    /**
     * Selection buffer between saveSelection and restoreSelection; null when empty.
     */
    private javax.swing.tree.TreePath[] selectedTreePaths = null;

    /**
     * Add no children on server tree object selection.
     */
    public static final int ADD_NOTHING = 0;
    /**
     * Add the direct children on server tree object selection.
     */
    public static final int ADD_CHILDREN = 3;

    /**
     * Add children and server groups on server tree object selection.
     */
    public static final int ADD_CHILDREN_AND_SERVER_GROUPS = 1;
    /**
     * Add the whole subtree on server tree object selection.
     */
    public static final int ADD_SUB_TREE = 2;

    /**
     * The background thread started by refresh. It is checked so that refresh and the applet start
     * never run a second reload while one is alive.
     */
    private Thread reloadThread;
    /**
     * The default icon handler for the server tree.
     */
    protected DefaultIconHandler defaultIconHandler = new DefaultIconHandler(0);
    private boolean contextMenuEnabled;
    private boolean handleDBError;
    private boolean adjustPopupLocation = true;
    /**
     * Both renderers default to this tree. A replacement takes over menu building or deletion.
     */
    private SVServerTreeMenuRenderer menuRenderer = this;
    private SVServerTreeDeleteActionRenderer deleteActionRenderer = this;
    private boolean groupsEditable = false;

    /**
     * The status filter for the tree.
     */
    protected StatusFilter statusFilter = new StatusFilter();

    /**
     * Constructs a SVServerTree object.
     */
    public SVServerTree() {
        super();
        // The field starts false and the setter acts only on a change, so this call switches the
        // tree to Windows style.
        this.setWindowsStyle(true); // follow the Windows style
        this.initComponents();

        this.setCellRenderer(new SVGenericTreeRenderer());
        this.enableOverlayListener(false);
        // A new tree starts on the shared server list. setSharedServerList(false) moves it to its
        // own list.
        SVServerTreeModel model = new SVServerTreeModel(SVSharedServerList.getServerList());
        this.setModel(model);
        // Must follow setModel, because the setter reaches the model as an SVServerTreeModel and
        // leaves the flag unchanged if that cast fails.
        this.setHandleDBError(true); // enable automatic error handling
        ((SVServerTreeNode)model.getRoot()).setIconHandler(defaultIconHandler);
        javax.swing.ToolTipManager.sharedInstance().registerComponent(this);
        // The delay is set on the shared ToolTipManager, so it applies to every component in the
        // application, not only this tree.
        javax.swing.ToolTipManager.sharedInstance().setInitialDelay(1000);
    }

    private void initComponents() { //GEN-BEGIN:initComponents
        commonPopupMenu = new javax.swing.JPopupMenu();
        newGroupMenuItem = new javax.swing.JMenuItem();
        deleteMenuItem = new javax.swing.JMenuItem();
        renameMenuItem = new javax.swing.JMenuItem();
        copyToMenuItem = new javax.swing.JMenuItem();
        moveToMenuItem = new javax.swing.JMenuItem();
        refreshMenuItem = new javax.swing.JMenuItem();
        deleteFromGroupMenuItem = new javax.swing.JMenuItem();

        newGroupMenuItem.setText(SVIntl.getInstance().getString("new_group_item"));
        newGroupMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newGroupMenuItemActionPerformed(evt);
            }
        });

        commonPopupMenu.add(newGroupMenuItem);

        deleteMenuItem.setText(SVIntl.getInstance().getString("delete_item"));
        deleteMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deleteMenuItemActionPerformed(evt);
            }
        });

        commonPopupMenu.add(deleteMenuItem);

        renameMenuItem.setText(SVIntl.getInstance().getString("rename_item"));
        renameMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                renameMenuItemActionPerformed(evt);
            }
        });

        commonPopupMenu.add(renameMenuItem);

        copyToMenuItem.setText(SVIntl.getInstance().getString("copy_to_item"));
        copyToMenuItem.setActionCommand("copyTo");
        copyToMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                copyToMenuItemActionPerformed(evt);
            }
        });

        commonPopupMenu.add(copyToMenuItem);

        moveToMenuItem.setText(SVIntl.getInstance().getString("move_to_item"));
        moveToMenuItem.setActionCommand("moveTo");
        moveToMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                moveToMenuItemActionPerformed(evt);
            }
        });

        commonPopupMenu.add(moveToMenuItem);

        refreshMenuItem.setText(SVIntl.getInstance().getString("refresh_item"));
        refreshMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                refreshMenuItemActionPerformed(evt);
            }
        });

        commonPopupMenu.add(refreshMenuItem);

        deleteFromGroupMenuItem.setText(SVIntl.getInstance().getString("delete_from_group_item"));
        deleteFromGroupMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deleteFromGroupMenuItemdeleteMenuItemActionPerformed(evt);
            }
        });

        commonPopupMenu.add(deleteFromGroupMenuItem);

        setFilterdata(false);

       	// With the root hidden and root handles shown, the top-level nodes act as roots with their
       	// own expand handles.
       	setRootVisible(false);
        setRowHeight(17);
        setShowsRootHandles(true);
        addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                formMousePressed(evt);
            }

            public void mouseReleased(java.awt.event.MouseEvent evt) {
                formMouseReleased(evt);
            }
        });

        addAncestorListener(new javax.swing.event.AncestorListener() {
            public void ancestorMoved(javax.swing.event.AncestorEvent e) {
            }
            public void ancestorAdded(javax.swing.event.AncestorEvent e) {
                formAncestorAdded(e);
            }

            public void ancestorRemoved(javax.swing.event.AncestorEvent e) {
            }
        });
        addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                formKeyPressed(evt);
            }
        });
    } //GEN-END:initComponents

    /**
     * Overwritten finalize method for debugging purpose.
     */
    protected void finalize() {
        SVTrace.print(3, "SVServerTree.finalize");
    }

    /** Finds the applet parent of any component.
     */
    private java.applet.Applet getApplet(java.awt.Component comp) {
        while (comp != null) {
            if (comp instanceof java.applet.Applet) {
                return (java.applet.Applet)comp;
            }
            comp = comp.getParent();
        }
        return null;
    }

    private void formAncestorAdded(javax.swing.event.AncestorEvent e) {
        // rootPane doubles as a one-time guard. The root-pane listener is registered only on the
        // first ancestor event after a root pane exists.
        if (rootPane != null) {
            return; // already initialised
        }

        rootPane = (javax.swing.JComponent)getRootPane();
        if (rootPane != null) {
            // The shared server list's reference count follows the root pane: it is incremented
            // when the pane is added to a hierarchy and released when it is removed. Both sides
            // act only while the shared list is used, so they stay paired.
            rootPane.addAncestorListener(new javax.swing.event.AncestorListener() {
               public void ancestorMoved(javax.swing.event.AncestorEvent e) {
               }
               public void ancestorAdded(javax.swing.event.AncestorEvent e) {
                   // Reinstalls the model listeners that ancestorRemoved took away when the window
                   // comes back. Failures are ignored.
                   try {
                       ((SVServerTreeModel)getModel()).addListeners();
                   }
                   catch (Exception ex) {
                   }
                   if (sharedServerList) {
                       SVSharedServerList.incrRefCount(getServerList());
                   }
                   SVTrace.print(3, "ancestorAdded refCount=" + SVSharedServerList.getServerListRefCount());
               }
               public void ancestorRemoved(javax.swing.event.AncestorEvent e) {
                   if (sharedServerList) {
                       SVSharedServerList.releaseServerList();
                   }
                   SVTrace.print(3, "ancestorRemoved refCount=" + SVSharedServerList.getServerListRefCount());
                   removeListeners();
               }
            });
            // auto set the base URL if in applet
            java.applet.Applet app = getApplet(getParent());
            if (app != null) {
                if (SVCommon.getBaseURL() == null) {
                    java.net.URL url = app.getDocumentBase();
                    // Only a document base with a non-empty host and an http or https protocol
                    // becomes the base URL. A file URL or an empty host leaves the base URL unset.
                    if (url.getHost().length() != 0 && url.getProtocol().startsWith("http")) {
                        setBaseURL(url);
                    }
                }
                // Inside an applet, data is loaded at once on this thread, unless a background
                // reload is still running.
                if (null == reloadThread || !reloadThread.isAlive()) {
                    reload();
                }
            }
        }
    }

    private void newGroupMenuItemActionPerformed(java.awt.event.ActionEvent evt) { 
        final SVSelection sel = getSelectionForPopupMenu(evt);
        // The dialog runs inside doPrivileged, so permission checks stop at this class's
        // protection domain instead of including every caller on the stack. Exceptions are
        // printed, not passed on.
        java.security.AccessController.doPrivileged(new java.security.PrivilegedAction() {
            public Object run() {
                try {
                    newGroupDialog(sel);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                return null;
            }
        });
    } 
    
    /**
     *  Show a new group generation dialog. The group will be created in the location which
     *  is currently selected by user. 
     */
    public void newGroupDialog(SVSelection sel) {
        java.awt.Window win = getWindowForComponent(sel.getParentComponent());
        if (win != null) {
            SVNewGroupDialog dialog;
            // getWindowForComponent returns only a Frame, a Dialog or null, so the Dialog cast in
            // the else branch holds.
            if (win instanceof java.awt.Frame) {
                dialog = new SVNewGroupDialog((java.awt.Frame)win, true);
            }
            else {
                dialog = new SVNewGroupDialog((java.awt.Dialog)win, true);
            }
            dialog.setLocationRelativeTo(sel.getParentComponent());
            // The dialog preselects the nearest regular group at or above the current selection.
            javax.swing.tree.TreePath path = getNextSelectedGroupPath();
            dialog.getSVServerTree().setWindowsStyle(isWindowsStyle());
            dialog.setGroup(path);
            dialog.setVisible(true);
            dialog.dispose();

            // The target group is expanded only after a confirmed dialog, so the new group becomes
            // visible.
            if (dialog.isOK() && path != null) {
                expandPath(path);
            }

        }
    }

    private void deleteMenuItemActionPerformed(java.awt.event.ActionEvent evt) { 
        SVSelection sel = getSelectionForPopupMenu(evt);
        // A selection other than this tree means the menu was invoked from an outside component,
        // so the delete renderer handles the whole operation.
        if (sel != this) { // menu renderer is defined outside
            deleteActionRenderer.deleteFromGroup(sel);
        }
        else { // needs to be done here
            boolean ok = true;
            java.awt.Component parentFrame = sel.getParentComponent();
            javax.swing.tree.TreePath[] paths = getSelectionPaths();
            
            if (paths == null) {
                return;
            }

            // A single object is passed to the delete renderer, which in its default form (this
            // tree) asks for confirmation itself. A multiple selection is confirmed once here and
            // then removed object by object.
            if (paths.length == 1) { // delete in group if possible
                Object [] allParentObjects = paths[0].getPath();
                // Paths of length two or less end at the hidden root or at a top-level node. They
                // have no parent group and are not deleted.
                if (allParentObjects.length > 2) {
                    ServerListObject obj;
                    try {
                        obj = ((SVServerTreeNode)allParentObjects[allParentObjects.length - 1]).getServerListObject();
                        // the parent must be a group
                        ServerListGroup parent = (ServerListGroup)((SVServerTreeNode)allParentObjects[allParentObjects.length - 2]).getServerListObject();
                    }
                    catch (ClassCastException ex) {
                        // When the parent node's object is not a ServerListGroup, nothing is
                        // deleted.
                        return;
                    }
                    java.util.Vector<ServerListObject> objList = new java.util.Vector<ServerListObject>(1);
                    objList.addElement(obj);

                    deleteActionRenderer.deleteFromGroup(sel);
                }
            }
            else {
                if (confirmDelete(null, parentFrame, null)) {
                    // Removal stops at the first failure. A path whose parent is not a group is
                    // skipped without counting as a failure.
                    for (int i = 0; i < paths.length && ok; i++) {
                        Object [] allParentObjects = paths[i].getPath();
                        if (allParentObjects.length > 2) {
                            try {
                                ServerListObject obj = ((SVServerTreeNode)allParentObjects[allParentObjects.length - 1]).getServerListObject();
                                ServerListGroup parent = (ServerListGroup)((SVServerTreeNode)allParentObjects[allParentObjects.length - 2]).getServerListObject();
                                ok = getServerList().removeObject(parent, obj);
                            }
                            catch (ClassCastException ex) {
                            }
                        }
                    }
                }
            }
            if (!ok) {
                String errorText = getServerList().getErrorText();
                String key = "db_error";
                Object [] args = new Object[1];
                args[0] = errorText;
                // Error texts that mention a timeout are reported with the connection message
                // instead of the database message.
                if (errorText.indexOf("Timeout") > -1 || errorText.indexOf("timeout") > -1) {
                    key = "con_error";
                }
                javax.swing.JOptionPane.showMessageDialog(parentFrame,
                    java.text.MessageFormat.format(getString(key), args),
                    getString("Delete_Objects"),
                    javax.swing.JOptionPane.ERROR_MESSAGE);
            }
            // The tree is refreshed on every path through this branch, including after a failure.
            refresh();
        }
    } 
        
    private void renameMenuItemActionPerformed(java.awt.event.ActionEvent evt) { 
        final SVSelection sel = getSelectionForPopupMenu(evt);
        java.security.AccessController.doPrivileged(new java.security.PrivilegedAction() {
            public Object run() {
                try {
                    renameGroup(sel);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                return null;
            }
        });
    } 
  
    /**
     * Pop up a dialog to rename the currently selected object. The name must not be empty
     * and must not contain illegal characters. Only groups on the same level
     * without equal names are allowed. Returns <code>true</code> if the object was renamed.
     */
    public boolean renameGroup(SVSelection sel) {
        try {
            ServerListObject selected = sel.getSelectedServerListObject();
            java.awt.Component parentFrame = sel.getParentComponent();
            String title = getString("Rename_Group");
            if (!selected.allowRename()) {
                javax.swing.JOptionPane.showMessageDialog(parentFrame,
                        getString("rename_not_permitted"),
                        title,
                        javax.swing.JOptionPane.ERROR_MESSAGE);
                return false;
            }

            String newName = (String)javax.swing.JOptionPane.showInputDialog(parentFrame,
                                title,
                                getString("Rename_Group"),
                                javax.swing.JOptionPane.QUESTION_MESSAGE,
                                DefaultIconHandler.getGroupIcon(),
                                null,
                                selected.getName());
            // A cancelled input dialog gives null, and the method returns false without changes.
            if (newName != null) {
                // Blanks at either end are dropped before validation, so a name made only of
                // blanks counts as empty.
                newName = newName.trim();
                if (newName.length() == 0) {
                    javax.swing.JOptionPane.showMessageDialog(parentFrame,
                        getString("empty_name"),
                        title,
                        javax.swing.JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            
                for (int i = 0; i < ServerListModel.illegalGroupNameChars.length; i++) {
                    if (newName.indexOf(ServerListModel.illegalGroupNameChars[i]) != -1) {
                        Object [] args = new Object[1];
                        // The message lists the whole set of illegal characters, not only the one
                        // found.
                        args[0] = new String(ServerListModel.illegalGroupNameChars);
                        javax.swing.JOptionPane.showMessageDialog(parentFrame,
                                java.text.MessageFormat.format(getString("illegal_group_name"), args),
                                title,
                                javax.swing.JOptionPane.ERROR_MESSAGE);
                        return false;
                    }
                }
                
                ServerListGroup parentGroup = selected.getFirstParentGroup();
                // Only the first parent group is searched for a sibling group of the same name.
                // Without a parent group the check is skipped.
                if (parentGroup != null && parentGroup.containsGroup(newName)) {
                    javax.swing.JOptionPane.showMessageDialog(parentFrame,
                            getString("rename_group_error"),
                            title,
                            javax.swing.JOptionPane.ERROR_MESSAGE);
                    return false;
                }
                if (!getServerList().renameObject(selected, newName)) {
                    Object [] args = new Object[1];
                    args[0] = getServerList().getErrorText();
                    javax.swing.JOptionPane.showMessageDialog(parentFrame,
                            java.text.MessageFormat.format(getString("db_error"), args),
                            title,
                            javax.swing.JOptionPane.ERROR_MESSAGE);
                    return false;
                }
                return true;
            }
        }
        catch (java.awt.HeadlessException ex) {
            ex.printStackTrace();
        }
        return false;
    } 
    
    private void copyToMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        final SVSelection sel = getSelectionForPopupMenu(evt);
        java.security.AccessController.doPrivileged(new java.security.PrivilegedAction() {
            public Object run() {
                try {
                    copyToGroup(sel, false);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                return null;
            }
        });
    } 

    private void moveToMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        final SVSelection sel = getSelectionForPopupMenu(evt);
        java.security.AccessController.doPrivileged(new java.security.PrivilegedAction() {
            public Object run() {
                try {
                    copyToGroup(sel, true);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                return null;
            }
        });
   }

    /**
     * Show a Copy To or Move To dialog for copying or moving currently selected server list objects to another group. The objects are directly copied
     * or moved into the server list, i.e. DB operations are performed. For making this possible the server list
     * (DB connection) must have been attached to. The group for the copy can be selected in the dialog.
     */
    public boolean copyToGroup(SVSelection sel, boolean move) {
        boolean ok = false;

        java.util.Vector<ServerListObject> objects = sel.getSelectedServerListObjects();
        java.awt.Component parentComponent = sel.getParentComponent();
         // A missing or empty selection is reported, and the dialog is not opened.
         if (objects == null || objects.isEmpty()) {
            javax.swing.JOptionPane.showMessageDialog(parentComponent,
                                getString("no_object_selected"),
                                getString(move ? "Move_Title" : "Copy_Title"),
                                javax.swing.JOptionPane.ERROR_MESSAGE);
            return false;
        }
        
        if (SVTrace.getTraceLevel() > 1) {
            System.out.println("parentComponent=" + parentComponent);
            System.out.println("objects=" + objects);
        }

        java.awt.Window win = getWindowForComponent(parentComponent);
        if (win != null) {
            SVCopyDialog dialog;
            if (win instanceof java.awt.Frame) {
                dialog = new SVCopyDialog((java.awt.Frame)win, true);
            }
            else {
                dialog = new SVCopyDialog((java.awt.Dialog)win, true);
            }
            dialog.setLocationRelativeTo(parentComponent);
            dialog.getSVServerTree().setWindowsStyle(isWindowsStyle());
            dialog.setGroup(getNextSelectedGroupPath());
            dialog.setObjects(objects);
            if (move) {
                try {
                    dialog.setMove(move, (ServerListGroup)sel.getSelectedParentGroup());
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            dialog.setVisible(true);
            dialog.dispose();

            // The result is the dialog's ok flag. It is false when no window could be found.
            ok = dialog.ok;
        }
        return ok;
    }
    private void refreshMenuItemActionPerformed(java.awt.event.ActionEvent evt) { 
        refresh();
 }
    private void deleteFromGroupMenuItemdeleteMenuItemActionPerformed(java.awt.event.ActionEvent evt) { 
        SVSelection sel = getSelectionForPopupMenu(evt);
        if (sel != this) { // menu renderer is defined outside
            deleteActionRenderer.deleteFromGroup(sel);
        }
        else { // needs to be done here
            boolean ok = true;
            java.awt.Component parentFrame = sel.getParentComponent();
            javax.swing.tree.TreePath[] paths = getSelectionPaths();
            
            if (paths == null) {
                return;
            }

            if (paths.length == 1) { // delete in group if possible
                Object [] allParentObjects = paths[0].getPath();
                if (allParentObjects.length > 2) {
                    ServerListObject obj;
                    try {
                        obj = ((SVServerTreeNode)allParentObjects[allParentObjects.length - 1]).getServerListObject();
                        // the parent must be a group
                        ServerListGroup parent = (ServerListGroup)((SVServerTreeNode)allParentObjects[allParentObjects.length - 2]).getServerListObject();
                    }
                    catch (ClassCastException ex) {
                        return;
                    }
                    java.util.Vector<ServerListObject> objList = new java.util.Vector<ServerListObject>(1);
                    objList.addElement(obj);

                    deleteActionRenderer.deleteFromGroup(sel);
                }
            }
            else {
                if (confirmDelete(null, parentFrame, null)) {
                    for (int i = 0; i < paths.length && ok; i++) {
                        Object [] allParentObjects = paths[i].getPath();
                        if (allParentObjects.length > 2) {
                            try {
                                ServerListObject obj = ((SVServerTreeNode)allParentObjects[allParentObjects.length - 1]).getServerListObject();
                                ServerListGroup parent = (ServerListGroup)((SVServerTreeNode)allParentObjects[allParentObjects.length - 2]).getServerListObject();
                                ok = getServerList().removeObject(parent, obj);
                            }
                            catch (ClassCastException ex) {
                            }
                        }
                    }
                }
            }
            // Unlike the delete handler, a failure here always uses the database message, and no
            // refresh follows.
            if (!ok) {
                Object [] args = new Object[1];
                args[0] = getServerList().getErrorText();
                javax.swing.JOptionPane.showMessageDialog(parentFrame,
                    java.text.MessageFormat.format(getString("db_error"), args),
                    getString("Delete_Objects"),
                    javax.swing.JOptionPane.ERROR_MESSAGE);
            }
        }
    } 

    private void formMouseReleased(java.awt.event.MouseEvent evt) { 
    	// Some platforms report the popup trigger on press and others on release, so both handlers
    	// check it.
    	if (evt.isPopupTrigger()) {
    		showPopupMenu(evt);
    	}
    }

    private void formMousePressed(java.awt.event.MouseEvent evt) { 
    	if (evt.isPopupTrigger()) {
    		showPopupMenu(evt);
    	}
    }

    private void formKeyPressed(java.awt.event.KeyEvent evt) { 
        doControlKey(evt);
    } 

    /**
     * Removes listeners from the model.
     */
    public void removeListeners() {
        try {
            ((SVServerTreeModel)getModel()).removeListeners();
        }
        catch(Exception ex) {
        }
    }

    /**
     * Process Control-Number Trace keys (0-9), <Ctrl>-R (refresh). Alternative implementations
     * are possible.
     */
    public void doControlKey(java.awt.event.KeyEvent evt) {
        if (evt.isControlDown()) {
            int keyCode = evt.getKeyCode();
            // VK_0 to VK_9 are consecutive, so Ctrl+7 sets trace level 7.
            if (java.awt.event.KeyEvent.VK_0 <= keyCode && keyCode <= java.awt.event.KeyEvent.VK_9) { 
                int val = keyCode - java.awt.event.KeyEvent.VK_0;
                SVTrace.setTraceLevel(val);
                System.out.println("set trace level = " + val);
            }
            else if (keyCode == java.awt.event.KeyEvent.VK_R) {
                refresh();
            }
        }
    }

    /**
     * Returns the server list model used by this server tree or null if not available.
     */
    public ServerListModel getServerList() {
        // Null when the model is not an SVServerTreeModel.
        try {
            return ((SVServerTreeModel)getModel()).getServerList();
        }
        catch (Exception ex) {
        }
        return null;
    }

    /**
     * Returns the database client of the server list used by this server tree or null if not available.
     */
    public DatabaseClient getDatebaseClient() {
        try {
            return getServerList().getDatebaseClient();
        }
        catch (Exception ex) {
        }
        return null;
    }

    /**
     * Sets the base URL used as a reference for parsing included documents and working directory
     * for resolving relative path. By default it takes the documentBase URL.
     */
    public void setBaseURL(java.net.URL baseURL) {
        // The three targets are set in this order. When the database client is missing, the
        // exception also skips SVCommon and IconResource.
        try {
            getDatebaseClient().setBaseURL(baseURL);
            SVCommon.setBaseURL(baseURL);
            IconResource.setBaseURL(baseURL);
        }
        catch (Exception ex) {
        }
    }

    /**
     * Returns the selected tree objects.
     */
    public java.util.Vector<SVServerTreeNodeData> getSelectedServerTreeObjects() {
        return getSelectedServerTreeObjects(ADD_NOTHING);
    }

    /**
     * Returns the selected tree objects.
     * Additionally the children of the selected objects are returned depending on the addMode.
     */
    public java.util.Vector<SVServerTreeNodeData> getSelectedServerTreeObjects(int addMode) {
        java.util.Vector<SVServerTreeNodeData> objList = new java.util.Vector<SVServerTreeNodeData>();

        javax.swing.tree.TreePath[] paths = getSelectionPaths();
        if (paths != null) {
            for (int i = 0; i < paths.length; i++) {
                javax.swing.tree.TreeNode node = (javax.swing.tree.TreeNode)paths[i].getLastPathComponent();
                try {
                    if (node instanceof SVServerTreeNode) {
                        SVServerTreeNode svnode = (SVServerTreeNode)node;
                        addTreeNodeData(objList, svnode, (SVServerTreeNodeData)svnode.getUserObject(), addMode);
                    }
                }
                catch (ClassCastException ex) {
                }
                catch (NullPointerException ex) {
                }
            }
        }

        return objList;
    }

    private void addTreeNodeData(java.util.Vector<SVServerTreeNodeData> objList, SVServerTreeNode parentNode, SVServerTreeNodeData obj, int addMode) {
        // A node already in the list is skipped entirely, so a node reached twice is neither added
        // nor descended into again. Each contains call scans the whole vector.
        if (objList.contains(obj)) {
            return;
        }
        objList.addElement(obj);
        // Any mode above ADD_NOTHING descends at least one level. ADD_CHILDREN (3) and any other
        // unlisted positive value fall into the default branch, which adds the children without
        // going deeper. Negative values behave like ADD_NOTHING.
        if (addMode > ADD_NOTHING) {
            try {
                SVGenericTreeNode gNode = (SVGenericTreeNode)parentNode;
                // Lazily loaded nodes are filled before their children are enumerated; otherwise
                // the enumeration would miss them.
                if (gNode.isLazyLoad() && !gNode.isHasLoaded()) {
                    ((SVGenericTreeModel)getModel()).loadNodesWithNotice(gNode);
                }
            }
            catch (Exception ex) {
            }
            for (Enumeration children = parentNode.children();children.hasMoreElements();) {
                SVServerTreeNode child = (SVServerTreeNode)children.nextElement();
                SVServerTreeNodeData childObj = child.getServerTreeNodeData();
                switch (addMode) {
                    // Recursion continues only through server groups. Other children are added
                    // without their own children.
                    case ADD_CHILDREN_AND_SERVER_GROUPS:
                        if (childObj.isServerGroup()) {
                            addTreeNodeData(objList, child, childObj, addMode);
                        }
                        else {
                            addTreeNodeData(objList, child, childObj, ADD_NOTHING);
                        }
                        break;
                    case ADD_SUB_TREE:
                        // recusively add children
                        addTreeNodeData(objList, child, childObj, addMode);
                        break;
                    default:
                        // add children without recursion
                        addTreeNodeData(objList, child, childObj, ADD_NOTHING);
                }
            }
        }
    }

    /**
     * Returns the first combined server tree node in the current selection or null if nothing is selected.
     * The <code>SVServerTreeNode</code> may contain child / parent server list groups as
     * well as subtrees. It severs as a container for icon / label operations.
     */
    public SVServerTreeNode getSelectedServerTreeNode() {
        java.util.Vector<SVServerTreeNode> nodes = getSelectedServerTreeNodes(ADD_NOTHING);
        if (!nodes.isEmpty()) {
           return (SVServerTreeNode)nodes.firstElement(); 
        }
        return null;
    }

    /**
     * Returns the selected combined server tree nodes.
     * The <code>SVServerTreeNodes</code> may contain child / parent server list groups as
     * well as subtrees. They sever as a container for icon / label operations.
     */
    public java.util.Vector<SVServerTreeNode> getSelectedServerTreeNodes() {
        return getSelectedServerTreeNodes(ADD_NOTHING);
    }

    /**
     * Returns the selected combined server tree nodes.
     * The <code>SVServerTreeNodes</code> may contain child / parent server list groups as
     * well as subtrees. They serve as a container for icon / label operations.
     */
    public java.util.Vector<SVServerTreeNode> getSelectedServerTreeNodes(int addMode) {
        java.util.Vector<SVServerTreeNode> nodeList = new java.util.Vector<SVServerTreeNode>();

        javax.swing.tree.TreePath[] paths = getSelectionPaths();
        if (paths != null) {
            for (int i = 0; i < paths.length; i++) {
                javax.swing.tree.TreeNode node = (javax.swing.tree.TreeNode)paths[i].getLastPathComponent();
                try {
                    if (node instanceof SVServerTreeNode) {
                        addTreeNode(nodeList, (SVServerTreeNode)node, addMode);
                    }
                }
                catch (ClassCastException ex) {
                }
                catch (NullPointerException ex) {
                }
            }
        }
        return nodeList;
    }

    private void addTreeNode(java.util.Vector<SVServerTreeNode> nodeList, SVServerTreeNode parentNode, int addMode) {
        if (nodeList.contains(parentNode)) {
            return;
        }
        nodeList.addElement(parentNode);
        if (addMode > ADD_NOTHING) {
            try {
                SVGenericTreeNode gNode = (SVGenericTreeNode)parentNode;
                if (gNode.isLazyLoad() && !(gNode).isHasLoaded()) {
                    ((SVGenericTreeModel)getModel()).loadNodesWithNotice(gNode);
                }
            }
            catch (Exception ex) {
            }
            for (Enumeration children = parentNode.children();children.hasMoreElements();) {
                SVServerTreeNode child = (SVServerTreeNode)children.nextElement();
                ServerListObject childObj = child.getServerListObject();
                switch (addMode) {
                    case ADD_CHILDREN_AND_SERVER_GROUPS:
                        if (childObj.isServerGroup()) {
                            addTreeNode(nodeList, child, addMode);
                        }
                        else {
                            addTreeNode(nodeList, child, ADD_NOTHING);
                        }
                        break;
                    case ADD_SUB_TREE:
                        // recusively add children
                        addTreeNode(nodeList, child, addMode);
                        break;
                    default:
                        // add children without recursion
                        addTreeNode(nodeList, child, ADD_NOTHING);
                }
            }
        }
    }

    /**
     * Returns the first selected ServerListObject in the current selection or null if nothing is selected.
     * Methods with return type ServerListObject are candidates for the SVSelection interface.
     */
    public ServerListObject getSelectedServerListObject() {
        java.util.Vector<ServerListObject> objects = getSelectedServerListObjects(ADD_NOTHING);
        if (!objects.isEmpty()) {
           return (ServerListObject)objects.firstElement(); 
        }
        return null;
    }
    
    /**
     * Returns the selected ServerListObjects.
     * In the current implementation no objects are doubled in the return Vector.
     */
    public java.util.Vector<ServerListObject> getSelectedServerListObjects() {
        return getSelectedServerListObjects(ADD_NOTHING);
    }

    /**
     * Returns the selected ServerListObjects.
     * In the current implementation no objects are doubled in the return Vector.
     * The addMode controls adding of additional children to the selected objects.
     */
    public java.util.Vector<ServerListObject> getSelectedServerListObjects(int addMode) {
        java.util.Vector<ServerListObject> objList = new java.util.Vector<ServerListObject>();

        javax.swing.tree.TreePath[] paths = getSelectionPaths();
        if (paths != null) {
            for (int i = 0; i < paths.length; i++) {
                javax.swing.tree.TreeNode node = (javax.swing.tree.TreeNode)paths[i].getLastPathComponent();
                // A ClassCastException or NullPointerException anywhere below one selected path
                // abandons the rest of that path. Objects added before the exception stay in the
                // list.
                try {
                    if (node instanceof SVServerTreeNode) {
                        SVServerTreeNode serverTreeNode = (SVServerTreeNode)node;
                        addObject(objList, node, serverTreeNode.getServerListObject(), addMode);
                    }
                }
                catch (ClassCastException ex) {
                }
                catch (NullPointerException ex) {
                }
            }
        }

        return objList;
    }

    private void addObject(java.util.Vector<ServerListObject> objList, javax.swing.tree.TreeNode parentNode, ServerListObject obj, int addMode) {
        // Unlike addTreeNode, a duplicate object is only kept out of the list; its children are
        // still visited.
        if (!objList.contains(obj)) {
            objList.addElement(obj);
        }
        if (addMode > ADD_NOTHING) {
            try {
                SVGenericTreeNode gNode = (SVGenericTreeNode)parentNode;
                if (gNode.isLazyLoad() && !gNode.isHasLoaded()) {
                    ((SVGenericTreeModel)getModel()).loadNodesWithNotice(gNode);
                }
            }
            catch (Exception ex) {
            }
            for (Enumeration children = parentNode.children();children.hasMoreElements();) {
                javax.swing.tree.TreeNode child = (javax.swing.tree.TreeNode)children.nextElement();
                ServerListObject childObj = ((SVServerTreeNode)child).getServerListObject();
                switch (addMode) {
                    case ADD_CHILDREN_AND_SERVER_GROUPS:
                        if (childObj.isServerGroup()) {
                            addObject(objList, child, childObj, addMode);
                        }
                        else {
                            addObject(objList, child, childObj, ADD_NOTHING);
                        }
                        break;
                    case ADD_SUB_TREE:
                        // recusively add children
                        addObject(objList, child, childObj, addMode);
                        break;
                    default:
                        // add children without recursion
                        addObject(objList, child, childObj, ADD_NOTHING);
                }
            }
        }
    }

    /**
     * Rebuilds the tree. The server list must have been loaded to produce databefore.
     * Time consuming.
     */
    public void rebuildTree() {
        // Before the first reload there is no data to rebuild.
        if (!attached) {
            return; // no rebuild required
        }
        try {
            SVServerTreeModel model = (SVServerTreeModel)getModel();
            saveSelection();
            model.rebuildTree();
            if (getExpandAll()) {
                // getRowCount is read again on each pass, so rows revealed by an expansion are
                // expanded as well and the whole tree ends up open.
                for (int i = 0; i < getRowCount(); i++) {
                    expandRow(i);
                }
            }
            restoreSelection();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Re-reads all data without freezing the the application.
     */
    public void refresh() {
        Runnable runner = new Runnable() {
            public void run() {
                reload();
            }
        };
        // Only one reload thread runs at a time. A refresh requested while it is alive is dropped,
        // not queued.
        if (null == reloadThread || !reloadThread.isAlive()) {
            reloadThread = new Thread(runner);
            reloadThread.start();
        }
    }

    /**
     * Reloads all data from the shared server list. Intended for event handlers.
     */
    protected void reload() {
        // Runs on the caller's thread: refresh calls it from a background thread, the applet start
        // path calls it directly.
        IconResource.loadIcons(IconResource.getIconType(), null);
        try {
            SVServerTreeModel model = (SVServerTreeModel)getModel();
            ServerListModel svm = model.getServerList();
            model.addListeners(); // make sure listeners are installed
            // The selection is saved before the server list reloads and restored afterwards, so
            // the user's selection survives when the same paths still exist.
            model.run(new Runnable() {
                public void run() {
                    saveSelection();
                }
            });
            svm.reload();
            model.run(new Runnable() {
            	public void run() {
                    if (getExpandAll()) {
                        for (int i = 0; i < getRowCount(); i++) {
                            expandRow(i);
                        }
                    }
                    // When the old selection cannot be restored, the first child of the hidden
                    // root is selected instead.
                    if (!restoreSelection()) {
                        // select first top-level server list
                        TreeNode topNode = (TreeNode)getModel().getChild(getModel().getRoot(), 0);
                        setSelectionPath(new TreePath(((SVServerTreeModel)getModel()).getPathToRoot(topNode)));
                    }
                }
            });
            // Only a reload that completes marks the tree attached. Until then rebuildTree does
            // nothing, and the filter and status setters skip their reload.
            attached = true;
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Store the current selection
     */
    public void saveSelection() {
        selectedTreePaths = getSelectionPaths();
    }

    /**
     * Restore previous selection and clear previous selection buffer.
     */
    public boolean restoreSelection() {
        // The buffer is cleared so that a later restore cannot reapply an outdated selection.
        boolean ok = selectTreePaths(selectedTreePaths);
        selectedTreePaths = null;
        return ok;
    }

    /**
     * Returns the tree path for a specific ServerListObject or null if not found.
     */
    public javax.swing.tree.TreePath getTreePath(ServerListObject obj) {
        try {
            SVServerTreeModel model = (SVServerTreeModel)getModel();
            SVServerTreeNode svNode = model.getNode(obj);
            return new javax.swing.tree.TreePath(model.getPathToRoot(svNode));
        }
        catch (Exception ex) {
        }
        return null;
    }

    /**
     * Selects a specific ServerListObject in the tree structure. If the object occurs several times,
     * it is searched below the selected parent group first.
     * Returns <code>true</code> if successful.
     */
    public boolean select(ServerListObject obj) {
        // Before the first reload the model is rebuilt so that nodes exist for the lookup.
        // attached is set only after a selection succeeds.
        if (!attached) {
            try {
            ((SVServerTreeModel)getModel()).rebuildTree();
            }
            catch(Exception ex) {
            }
        }
        try {
            // An object shown in several places is looked for first below the selected parent
            // node, so the selection stays in the same branch.
            if (((SVServerTreeModel)getModel()).getNodes(obj).size() > 1) {
                SVServerTreeNode parent = getSelectedParentNode();
                if (parent != null) {
                    return select(obj, parent);
                }
            }
            javax.swing.tree.TreePath path = getTreePath(obj);
            if (path == null) {
                return false;
            }
        
            setSelectionPath(path);
            scrollPathToVisible(path);
            attached = true;
            return true;
        }
        catch(Exception ex) {
        }
        return false;
    }

    /**
     * Selects a specific ServerListObject below the given parent in the tree structure.
     * Returns <code>true</code> if successful.
     */
    public boolean select(ServerListObject obj, ServerListObject parent) {
        try {
            SVServerTreeNode parentNode = ((SVServerTreeModel)getModel()).getNode(parent);
            return select(obj, parentNode);
        }
        catch (Exception ex) {
        }
        return false;
    }
    
    /**
     * Selects a specific ServerListObject in the tree structure. Will be searched only on first level.
     * Returns <code>true</code> if successful.
     */
    boolean select(ServerListObject obj, javax.swing.tree.TreeNode parent) {
        try {
            SVServerTreeModel model = (SVServerTreeModel)getModel();
            for (Enumeration children = parent.children(); children.hasMoreElements();) {
                try {
                    SVServerTreeNode node = (SVServerTreeNode)children.nextElement();
                    // Matched by identity, and only among the direct children of parent.
                    if (node.getServerListObject() == obj) {
                        javax.swing.tree.TreePath path = new javax.swing.tree.TreePath(model.getPathToRoot(node));
                        if (path != null) {
                            setSelectionPath(path);
                            scrollPathToVisible(path);
                            return true;
                        }
                        return false;
                     }
                 }
                 catch (Exception ex) {
                 }
             }
        }
        catch (Exception ex) {
        }
        return false;
    }

    /**
     * Returns whether Windows style tree icons should be used or not.
     */
    public boolean isWindowsStyle() {
        return windowsStyle;
    }

    /**
     * Defines whether Windows style tree icons should be used or not.
     */
    public void setWindowsStyle(boolean winStyle) {
        if (windowsStyle != winStyle) {
            // Requires a look and feel based on BasicTreeUI; any other tree UI throws
            // ClassCastException here.
            javax.swing.plaf.basic.BasicTreeUI ui = (javax.swing.plaf.basic.BasicTreeUI)getUI();
            if (windowsStyle != winStyle) {
                // The look-and-feel icons are kept before they are replaced.
                expandedIcon = ui.getExpandedIcon();
                collapsedIcon = ui.getCollapsedIcon();
                try {
                    Class cl = getClass();
                    java.net.URL url = cl.getResource("/resources/images/treeExpanded.gif");
                    // Without the expanded image the method returns before windowsStyle changes,
                    // so the style stays as it was and a later call tries again.
                    if (url == null) {
                        return;
                    }
                    javax.swing.ImageIcon img = new javax.swing.ImageIcon(url);
                    ui.setExpandedIcon(img);

                    url = cl.getResource("/resources/images/treeCollapsed.gif");
                    if (url != null) {
                        img = new javax.swing.ImageIcon(url);
                        ui.setCollapsedIcon(img);
                    }
                    setAngledLineStyle(true);
                }
                catch (Exception ex) {
                    return;
                }
            }
            else {
                ui.setExpandedIcon(expandedIcon);
                ui.setCollapsedIcon(collapsedIcon);
                setAngledLineStyle(false);
            }
            windowsStyle = winStyle;
        }
    }
   
    /**
     * Checks whether the server model is shared. True by default.
     */
    public boolean isSharedServerList() {
        return sharedServerList;
    }

    /**
     * Sets whether the shared server model is used. If the shared server list is not used any more
     * and could not be released, a new server list model is created.
     */
    public void setSharedServerList(boolean flag) {
        if (sharedServerList != flag) {
            try {
                SVServerTreeModel model = (SVServerTreeModel)getModel();
                if (flag) { // use shared server list
                    model.setServerList(SVSharedServerList.getServerList());
                }
                else {
                    // Leaving the shared list creates a private model only when releaseServerList
                    // reports false. On true, the current list stays in the model.
                    if (!SVSharedServerList.releaseServerList()) {
                        model.setServerList(new ServerListModel());
                    }
                }
            }
            catch (Exception ex) {
            }
            // The flag changes even when the model call above throws.
            sharedServerList = flag;
        }
    }

    /**
     * Returns whether the all servers group should be displayed or not.
     */
    public boolean getShowAllServersNode() {
        try {

            return ((SVServerTreeModel)getModel()).getShowAllServersNode();
        }
        catch (Exception ex) {
        }
        return false;
    }

    /**
     * Shows / hides the all servers group as local root.
     */
    public void setShowAllServersNode(boolean flag) {
        try {
            ((SVServerTreeModel)getModel()).setShowAllServersNode(flag);
        }
        catch (Exception ex) {
        }
    }

    /**
     * Returns whether all servers should be displayed or not.
     */
    public boolean getShowServers() {
        try {
            return ((SVServerTreeModel)getModel()).getShowServers();
        }
        catch (Exception ex) {
        }
        return false;
    }

    /**
     * Shows / hides all servers.
     */
    public void setShowServers(boolean flag) {
        try {
            ((SVServerTreeModel)getModel()).setShowServers(flag);
            rebuildTree();
        }
        catch (Exception ex) {
        }
    }

    /**
     * Returns whether all server groups should be displayed or not.
     */
    public boolean getShowServerGroups() {
        try {
            return ((SVServerTreeModel)getModel()).getShowServerGroups();
        }
        catch (Exception ex) {
        }
        return false;
    }

    /**
     * Shows / hides all server groups.
     */
    public void setShowServerGroups(boolean flag) {
        try {
            ((SVServerTreeModel)getModel()).setShowServerGroups(flag);
            rebuildTree();
        }
        catch (Exception ex) {
        }
    }

    /**
     * Returns whether the all groups node should be displayed or not.
     */
    public boolean getShowGroupsNode() {
        try {
            return ((SVServerTreeModel)getModel()).getShowGroupsNode();
        }
        catch (Exception ex) {
        }
        return false;
    }

    /**
     * Shows / hides the all groups node.
     */
    public void setShowGroupsNode(boolean flag) {
        try {
            ((SVServerTreeModel)getModel()).setShowGroupsNode(flag);
            rebuildTree();
        }
        catch (Exception ex) {
        }
    }

    /**
     * Returns the default icon handler for the server tree.
     */
    public DefaultIconHandler getDefaultIconHandler() {
        return defaultIconHandler;
    }

    /**
     * Returns the icon type.
     */
    public int getIconType() {
        return defaultIconHandler.getIconType();
    }

    /**
     * Defines the icon type.
     */
    public void setIconType(int type) {
        defaultIconHandler.setIconType(type);
        IconResource.setIconType(type);
        rebuildTree();
    }

    /**
     * Checks whether the context popup menu is enabled or not.
     */
    public boolean isContextMenuEnabled() {
        return contextMenuEnabled;
    }

    /**
     * Enables / disables the context popup menu for group / server manipulation.
     */
    public void setContextMenuEnabled(boolean value) {
        contextMenuEnabled = value;
    }

    /**
     * Returns whether automatic error handling in the tree is enabled.
     */
    public boolean getHandleDBError() {
        return handleDBError;
    }

    /**
     * Enables / disables automatic error handling in the tree.
     */
    public void setHandleDBError(boolean flag) {
        try {
            ((SVServerTreeModel)getModel()).setShowErrors(flag, this);
            // The flag is recorded only after the model accepted it.
            handleDBError = flag;
        }
        catch (Exception ex) {
        }
    }
    
    /**
     * An implementation of the getParentComponent method of the SVSelection interface.
     */
    public java.awt.Component getParentComponent() {
        return getParent();
    }

    /**
     * Returns the first selected SVServerTreeNodeData object in the current selection or null if
     * no node is selected.
     */
    public SVServerTreeNodeData getSelectedServerTreeObject() {
        java.util.Vector<SVServerTreeNodeData> objects = getSelectedServerTreeObjects();
        if (!objects.isEmpty()) {
           return (SVServerTreeNodeData)objects.firstElement(); 
        }
        return null;
    }

    /**
     * Returns the common parent group of the selected tree objects.
     * Returns null if no selection is currently made, if the parent is the root
     * or if the selected objects have different parents.
     */
    public ServerListObject getSelectedParentGroup() {
        try {
            ServerListObject selParent = null;
            javax.swing.tree.TreePath[] paths = getSelectionPaths();
            Object root = treeModel.getRoot();
            // With no selection the paths are null, and the resulting exception makes the method
            // return null.
            for (int i = 0; i < paths.length; i++) {
                Object treeNode = paths[i].getLastPathComponent();
                 if (treeNode instanceof SVServerTreeNode) {
                    SVServerTreeNode node = (SVServerTreeNode)((SVServerTreeNode)treeNode).getParent();
                    ServerListObject selected = node.getServerListObject();
                    // Parents are compared by identity. The hidden root, or a parent without a
                    // server list object, means there is no common group.
                    if (selected == null || node == root) {
                        return null;
                    }
                    if (selParent == null) {
                        selParent = selected;
                    }
                    else if (selParent != selected) {
                        return null; // not all nodes below same parent
                    }
                }
            }
            return selParent;
        }
        catch (Exception ex) {
        }
        return null;
    }

    /**
     * Returns the nearest group node on the path of the first selected object. Returns
     * null if no group can be found.
     * The tree path of the parent group can be obtained by calling
     * ((SVServerTreeModel)getModel()).getPathToRoot(parent);
     */
    public SVServerTreeNode getSelectedParentNode() {
        javax.swing.tree.TreePath[] paths = getSelectionPaths();
        if (paths != null && paths.length > 0) {
            try {
                Object [] path = paths[0].getPath();
                // The search starts at the selected node itself, so a selected group is returned
                // as its own parent node. Any node on the path that is not an SVServerTreeNode
                // ends the search with null.
                for (int i = path.length - 1; i >= 0; i--) {
                    SVServerTreeNode parent = (SVServerTreeNode)path[i];
                    ServerListObject smo = parent.getServerListObject();
                    if (smo.isGroup()) {
                        return parent;
                    }
                }
            }
            catch (Exception ex) {
            }
        }
        return null;
    }

    /**
     * Searches up the tree for a selected group.
     */
    public ServerListGroup getNextSelectedGroup() {
        try {
            SVServerTreeNode node = (SVServerTreeNode)getLastSelectedPathComponent();
            while (node != null) {
                ServerListObject smo = node.getServerListObject();
                // Accepts only regular groups, unlike getSelectedParentNode, which takes any
                // isGroup object.
                if (smo.isRegularGroup()) {
                    return (ServerListGroup)smo;
                }
                node = (SVServerTreeNode)node.getParent();
            }
        }
        catch (Exception ex) {
        }
        return null;
    }
    
    /**
     * Returns the path of the next selected group node.
     */
    public javax.swing.tree.TreePath getNextSelectedGroupPath() {
       javax.swing.tree.TreePath path = getSelectionPath();
       Object[] p = path.getPath();
       int i = p.length - 1;
       // Walks from the selected node toward the root and stops at the nearest regular group.
       // Nodes that throw during the check are passed over.
       for (; i >= 0; i--) {
            try {
                if (((SVServerTreeNode)p[i]).getServerListObject().isRegularGroup()) {
                    break;
                }
            }
            catch (Exception ex) {
            }
       }
       // Example: a selection [root, A, S], with A a group and S a server, gives i = 1, and the
       // path is cut to [root, A]. A selected group returns its own path. No group on the path
       // gives null.
       if (i == p.length - 1) {
           return path;
       }
       else if(i >= 0) {
           int len = i + 1;
           Object [] p1 = new Object[len];
           System.arraycopy(p, 0, p1, 0, len);
           path = new javax.swing.tree.TreePath(p1);
       }
       else {
           return null;
       }
       return path;
    }

    private void setDisplayProperty(String key, boolean flag) {
        // The attribute is fetched only when the display is turned on. Turning it off leaves the
        // fetched data in place.
        if (flag) { // fetch property
            try {
                getServerList().fetchStringAttribute(key);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Shows / hides the system name property of server list objects.
     */
    public void setShowSystemName(boolean flag) {
        setDisplayProperty("SystemName", flag);
        try {
            ((SVServerTreeModel)getModel()).setShowSystemName(flag);
            rebuildTree();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows / hides the VM name property of server list objects.
     */
    public void setShowVMName(boolean flag) {
        setDisplayProperty("VMName", flag);
        try {
            ((SVServerTreeModel)getModel()).setShowVMName(flag);
            rebuildTree();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns whether the system name property is displayed or not.
     */
    public boolean getShowSystemName() {
        boolean ret = false;
        try {
            ret = ((SVServerTreeModel)getModel()).getShowSystemName();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }

    /**
     * Returns whether the VM name property is displayed or not.
     */
    public boolean getShowVMName() {
        boolean ret = false;
        try {
            ret = ((SVServerTreeModel)getModel()).getShowVMName();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }

    /**
     * Shows / hides the server list system name and attribute of server list objects after the
     * short name.
     */
    public void setShowServerListDisplayName(boolean flag) {
        try {
            ((SVServerTreeModel)getModel()).setShowServerListDisplayName(flag);
            rebuildTree();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns whether the server list system name and attribute of server list objects
     * displayed or not.
     */
    public boolean getShowServerListDisplayName() {
        boolean ret = false;
        try {
            ret = ((SVServerTreeModel)getModel()).getShowServerListDisplayName();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }

    public String getString(String msg) {
        return com.raltarel.serverview.util.SVIntl.getInstance().getString(msg);
    }
    
    /**
     * Returns the enclosing frame or dialog of a given component, or the shared root frame if none can be found.
     */
    public static java.awt.Window getWindowForComponent(java.awt.Component parentComponent) {
        // Walks up the parents to the first Frame or Dialog; other windows are passed over. With
        // no such ancestor, the shared root frame of JOptionPane is used. It throws
        // HeadlessException in a headless environment, which is printed here and turned into null.
        if (parentComponent == null) {
            try {
                return javax.swing.JOptionPane.getRootFrame();
            }
            catch (Exception ex) {
                System.out.println(ex);
            }
            return null;
        }

        if (parentComponent instanceof java.awt.Frame || parentComponent instanceof java.awt.Dialog) {
            return (java.awt.Window)parentComponent;
        }
        return getWindowForComponent(parentComponent.getParent());
    }

    private boolean confirmDelete(ServerListObject server, java.awt.Component parentFrame, ServerListObject parent) {
        int answer = 0;
        try {
            // A null server asks about several objects at once. The parent is named in the
            // question only when it allows cut.
            if (server == null) {
                String msgID = "Confirm_Delete_Objects";
                String msg = null;
                if (parent != null && parent.allowCut()) {
                    Object [] args = new Object[1];
                    args[0] = parent.toString();
                    // Message keys are composed from msgID: Confirm_Delete_Objects_2 here, and
                    // Confirm_Delete_Group, Confirm_Delete_Server_2 and Confirm_Delete_Server
                    // below. The bundle needs each of them.
                    msg = java.text.MessageFormat.format(getString(msgID + "_2"), args);
                }
                else {
                    msg = getString(msgID);
                }
        
                answer = javax.swing.JOptionPane.showConfirmDialog(parentFrame,
                            msg,
                            getString("Delete_Objects"),
                            javax.swing.JOptionPane.YES_NO_OPTION,
                            javax.swing.JOptionPane.QUESTION_MESSAGE);
            }
            else {
                String msgID = "Confirm_Delete_";
                boolean isGroup = server.isRegularGroup();
                String msg = null;
                if (isGroup) {
                    Object [] args = new Object[1];
                    args[0] = server.toString();
                    msg = java.text.MessageFormat.format(getString(msgID + "Group"), args);
                }
                else {
                    if (parent != null && parent.allowCut()) {
                        Object [] args = new Object[2];
                        args[0] = server.toString();
                        args[1] = parent.toString();
                        msg = java.text.MessageFormat.format(getString(msgID + "Server_2"), args);
                    }
                    else {
                        Object [] args = new Object[1];
                        args[0] = server.toString();
                        msg = java.text.MessageFormat.format(getString(msgID + "Server"), args);
                    }
                }
        
                answer = javax.swing.JOptionPane.showConfirmDialog(parentFrame,
                            msg,
                            getString(isGroup ? "Delete_Group" : "Delete_Server"),
                            javax.swing.JOptionPane.YES_NO_OPTION,
                            javax.swing.JOptionPane.QUESTION_MESSAGE);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        // Only an explicit Yes confirms. No, closing the dialog, or an exception while building
        // the message all count as refusal.
        return answer == javax.swing.JOptionPane.YES_OPTION;
    }
    
    /**
     * Removes all selected servers from the current selected group with asking once before for confirmation.
     * This method may be overriden by the related renderer class.
     */
    public boolean deleteFromGroup(SVSelection sel) { 
        boolean output = false;
          
        // The objects are read before confirmation, and the parent group has been checked for null
        // by confirmDeleteFromGroup before the cast below.
        java.util.Vector<ServerListObject> objects = sel.getSelectedServerListObjects();
        if (confirmDeleteFromGroup(sel)) {
            output =  getServerList().removeObjects((ServerListGroup)sel.getSelectedParentGroup(), objects);
            if (!output) {
                Object [] args = new Object[1];
                args[0] = getServerList().getErrorText();
                String errMsg = java.text.MessageFormat.format(getString("db_error"), args);
                javax.swing.JOptionPane.showMessageDialog(sel.getParentComponent(),
                    errMsg,
                    getString("Delete_Objects"),
                    javax.swing.JOptionPane.ERROR_MESSAGE);
            }
        }
  
        return output; 
    }
  
    /**
     * Confirms the deletion of the ServerListObject specified by the selection.
     * An error dialog is shown if nothing or no group is selected.
     * Returns <code>true</code> if the user confirmed.
     */
    public boolean confirmDeleteFromGroup(SVSelection sel) {
        java.util.Vector<ServerListObject> objects = sel.getSelectedServerListObjects();
        ServerListObject parent = (ServerListObject)sel.getSelectedParentGroup();
        java.awt.Component parentComponent = sel.getParentComponent();
        
        if (objects == null || objects.size() == 0) {
            javax.swing.JOptionPane.showMessageDialog(parentComponent,
                        getString("no_object_selected"),
                        getString("Confirm_Delete_Objects"),
                        javax.swing.JOptionPane.ERROR_MESSAGE);
            return false;
        }
        int len = objects.size();

        if (parent == null) {
            javax.swing.JOptionPane.showMessageDialog(parentComponent,
                        getString("no_group_selected"),
                        getString("Confirm_Delete_Objects"),
                        javax.swing.JOptionPane.ERROR_MESSAGE);
            return false;
        }

        if (!parent.isRegularGroup() && parent.isServer()) {
            // can't delete from the same group with preselection of a server object
            javax.swing.JOptionPane.showMessageDialog(parentComponent,
                        getString("no_group_selected"),
                        getString("Confirm_Delete_Objects"),
                        javax.swing.JOptionPane.ERROR_MESSAGE);
            return false;
        }
        
        // More than one object passes null, which selects the generic multi-object question.
        return confirmDelete(len > 1 ? null : (ServerListObject)objects.elementAt(0), parentComponent, parent);
    }

    /**
     * Suppresses the default mouse pressed processing; popup menus are handled by the mouse listener.
     */
    protected void processMousePressedEvent(java.awt.event.MouseEvent e) {
    }
    
    private void showPopupMenu(java.awt.event.MouseEvent event) {
    	if (isContextMenuEnabled()) {
    		requestFocus();
    		javax.swing.JPopupMenu menu = null;        
    		javax.swing.tree.TreePath path = getPathForLocation(event.getX(), event.getY());
    		
    		// A click on empty space gives the common menu. A click on an unselected node replaces
    		// the selection with that node; a click inside a multiple selection keeps it.
    		if (path == null) {
    			menu = menuRenderer.getCommonPopupMenu();
    }
    		else {
    			if (!isPathSelected(path)) {
    				setSelectionPath(path);
    			}
    			menu = menuRenderer.getPopupMenu(this);
    		}            
    		// A renderer may return an empty menu, which is not shown.
    		if (menu.getComponentCount() > 0) {
    			java.awt.Point p = adjustPopupLocation(menu, event.getComponent(), event.getPoint());
    			menu.show(event.getComponent(), p.x, p.y);
    		}
    	}
    }
    
    /**
     * Returns the popup menu shown when no tree node is hit. Only Refresh selected.
     */
    public javax.swing.JPopupMenu getCommonPopupMenu() {
        javax.swing.JPopupMenu menu = new javax.swing.JPopupMenu();
        
        // A Swing component has only one parent, so adding refreshMenuItem here takes it out of
        // whichever menu held it before. The shared menu items therefore always belong to the menu
        // built most recently.
        menu.add(refreshMenuItem);
        return menu;
    }

    /**
     * Returns the popup menu for the SVServerTree according to its default behaviour. Only Refresh selected.
     */
    public javax.swing.JPopupMenu getBasicCommonPopupMenu() {
        javax.swing.JPopupMenu menu = new javax.swing.JPopupMenu();
        
        menu.add(refreshMenuItem);
        return menu;
    }
    
    /**
     * Returns the popup menu for the SVServerTree according to its default behaviour. This method may be overriden by the related
     * renderer class.
     */
    public javax.swing.JPopupMenu getPopupMenu(SVSelection sel) { 
        return getBasicPopupMenu(sel);
    }
    
    /**
     * Returns the popup menu for the SVServerTree according to its default behaviour.
     */
    public javax.swing.JPopupMenu getBasicPopupMenu(SVSelection sel) {
        // serverObj is set only for a single selection. A multiple selection takes the else branch
        // below.
        ServerListObject serverObj = sel.isSingleObjectSelected() ? sel.getSelectedServerListObject() : null;
        ServerListObject groupObj = (ServerListObject)sel.getSelectedParentGroup();


        javax.swing.JPopupMenu menu = new javax.swing.JPopupMenu();

        // Without group editing, Refresh is the only entry offered.
        if (!isGroupsEditable()) {
            menu.add(refreshMenuItem);
            return menu;
        }
        boolean separatorAdded = false;
        if (serverObj != null) {
            separatorAdded = false;
            if (serverObj.allowSubgroups()) {
                menu.add(newGroupMenuItem);
                separatorAdded = true;
            }
            if (separatorAdded) {
                menu.add(new javax.swing.JSeparator());
            }
            if (groupObj != null && groupObj.allowCut()
                && !getServerList().isTopLevelGroup(serverObj)) {
                menu.add(moveToMenuItem);
            }
            menu.add(copyToMenuItem);
            menu.add(new javax.swing.JSeparator());
            // Objects that forbid deletion, and selections without a common parent group, get no
            // delete entry at all.
            if (!serverObj.allowDelete() || (groupObj == null)) {
                ; // nothing can be deleted
            }
            else if (groupObj.allowCut() || getServerList().isTopLevelGroup(groupObj)) {
                // e.g. starting from group node allServers
                if (!serverObj.isRegularGroup() && groupObj != getServerList().getAllServers()) { 
                    // A non-group object below any parent except the all-servers group gets Delete
                    // From Group. Groups, and objects directly below all servers, get Delete.
                    menu.add(deleteFromGroupMenuItem);
                }
                else {
                    menu.add(deleteMenuItem);
                }
            } 
            else if (groupObj.allowDeleteServer()) {
                menu.add(deleteMenuItem);  
            }
            if (serverObj.allowRename()) {
                menu.add(renameMenuItem);
            }
        }
        else { // more than 1 objects, we don't support rename, cut, and add subgroups 
            // Reached for multiple selections. There is no rename here. New Group is offered when
            // there is no common parent or the parent allows subgroups.
            if (groupObj == null || groupObj.allowSubgroups()) {
                menu.add(newGroupMenuItem);
                menu.add(new javax.swing.JSeparator());
            }
            if (groupObj != null && groupObj.allowCut()) {
                menu.add(moveToMenuItem);
            }
            menu.add(copyToMenuItem);
            
            if (groupObj != null && (groupObj.allowCut() || getServerList().isTopLevelGroup(groupObj))) {
                menu.add( new javax.swing.JSeparator());
                // Below the all-servers group only Delete is offered. Below any other cut-capable
                // or top-level group, Delete From Group is offered.
                if (groupObj == getServerList().getAllServers()) {
                    menu.add(deleteMenuItem);
                }
                else  {
                    menu.add(deleteFromGroupMenuItem);
                }
            }
        }
        // remove last separator
        int comp = menu.getComponentCount();
        // Several branches above end with a separator. It is dropped here so that it does not
        // double the separator added next.
        if (comp > 0 && menu.getComponent(comp - 1) instanceof javax.swing.JSeparator) {
            menu.remove(comp - 1);
        }

        menu.add(new javax.swing.JSeparator());
        // Refresh is always the last entry, after exactly one separator, whatever else the menu
        // holds.
        menu.add(refreshMenuItem);
       
        return menu;
    }

    /** Recompute the menu location if overflow occurs.
     */
    public java.awt.Point adjustPopupLocation(javax.swing.JPopupMenu popup, java.awt.Component comp, java.awt.Point p) {
        if (adjustPopupLocation) {
            try {
                java.awt.Dimension dim = popup.getPreferredSize();
                java.awt.Point size = new java.awt.Point(p);

                java.awt.Rectangle bounds = comp.getBounds();
                java.awt.Component target = comp.getParent();
                // Walks up from the invoker and adds each component's offset, so the point is
                // expressed in the coordinates of an ancestor. The walk stops at the root pane, or
                // at the first ancestor that the whole menu fits into. After the loop, bounds is
                // the area the menu is fitted into.
                while (target != null && !(target instanceof javax.swing.JRootPane)) {
                    size.x += bounds.x;
                    size.y += bounds.y;
                    bounds = target.getBounds();
                    target = target.getParent();
                    if (size.x + dim.width < bounds.width && size.y + dim.height < bounds.height) {
                        break;
                    }
                }
                // Example: point (100,50), menu 200x100, invoker at (10,20) inside a 250x400 area.
                // size becomes (110,70). 110+200=310 reaches past 250, so p.x drops by 60 to 40.
                // 70+100=170 fits, so p.y stays 50.
                if (size.x + dim.width >= bounds.width) {
                    if (dim.width < bounds.width) {
                        p.x -= size.x + dim.width - bounds.width;
                    }
                    else {
                        // A menu wider than the area is moved so that it starts at the area's left
                        // edge. The vertical case below follows the same rule.
                        p.x -= size.x;
                    }
                }
                if (size.y + dim.height >= bounds.height) {
                    if (dim.height < bounds.height) {
                        p.y -= size.y + dim.height - bounds.height;
                    }
                    else {
                        p.y -= size.y;
                    }
                }
                // The passed point is shifted in place and returned, so the caller's Point object
                // is the one changed.
                return p;
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return p;
    }

    /**
     * Returns whether the popup menu location is adjusted to fit into the window.
     */
    public boolean getAdjustPopupLocation() {
        return adjustPopupLocation;
    }

    /**
     * Defines whether the popup menu location is adjusted to fit into the window.
     */
    public void setAdjustPopupLocation(boolean flag) {
        adjustPopupLocation = flag;
    }

    /**
     * Returns the renderer providing the popup menus.
     */
    public SVServerTreeMenuRenderer getMenuRenderer() {
        return menuRenderer;
    }

    /**
     * Sets the renderer providing the popup menus.
     */
    public void setMenuRenderer(SVServerTreeMenuRenderer renderer) {
        menuRenderer = renderer;
    }

    /**
     * Returns the renderer performing the delete actions.
     */
    public SVServerTreeDeleteActionRenderer getDeleteActionRenderer() {
        return deleteActionRenderer;
    }

    /**
     * Sets the renderer performing the delete actions.
     */
    public void setDeleteActionRenderer(SVServerTreeDeleteActionRenderer renderer) {
        deleteActionRenderer = renderer;
    }

    /**
     * Returns the SVSelection which invoked the popup menu of the menu item firing the event,
     * or null if none is found.
     */
    public SVSelection getSelectionForPopupMenu(java.awt.event.ActionEvent evt) {
        java.awt.Component comp = null;
        try {
            // The menu item's parent is the popup menu, whose invoker is the component the menu
            // was shown on. From there, the first ancestor implementing SVSelection is used, which
            // may be this tree or an enclosing component.
            comp = ((javax.swing.JPopupMenu)((java.awt.Component)evt.getSource()).getParent()).getInvoker();
            while (comp != null) {
                if (comp instanceof SVSelection) {
                    return (SVSelection)comp;
                }
                comp = comp.getParent();
            }
        }
        catch (Exception ex) {
            // A source that does not sit in a JPopupMenu ends here. The user sees an error, and
            // null is returned.
            ex.printStackTrace();
            javax.swing.JOptionPane.showMessageDialog(comp,
                    "Invoker doesn't provide the SVSelection interface: " + ex.toString(),
                    "Popup Menu",
                    javax.swing.JOptionPane.ERROR_MESSAGE);
        }
        return null;
    }

    /**
     * Forwards changes of server tree nodes to the tree node change listener.
     */
    protected void treeNodesChanged(javax.swing.event.TreeModelEvent e) {
        // Changes to server tree nodes go to the node change listener instead of the generic
        // handling.
        if (e.getTreePath().getLastPathComponent() instanceof SVServerTreeNode) {
            getTreeNodeChangeListener().treeNodesChanged(e);
        }
        else {
            super.treeNodesChanged(e);
        }
    }

    /**
     * Returns the display text of the server provided by the model or server.toString()
     * if it cannot be determined.
     */
    public String getDisplayText(ServerListObject server, Object displayObject) {
        try {
            return ((SVServerTreeModel)getModel()).getDisplayText(server, displayObject);
        }
        catch (Exception ex) {
SVTrace.print(1, "Error occurred during getting name of the server " + server);
        }
        
        // Falls back to toString when the model cannot supply a display text.
        return server.toString();
    }

    /**
     * returns <code>true</code> if single objects selected.
     */
    public boolean isSingleObjectSelected() {
        return getSelectionCount() == 1;
    }

    /**
     * Returns the tooltiptext for the event specified.
     */
    public String getToolTipText(java.awt.event.MouseEvent event) {
        // A tooltip from the cell renderer takes precedence over the text built from the node.
        String tipText = getRendererToolTip(event);
        javax.swing.tree.TreePath path = getPathForLocation(event.getX(), event.getY());

        if (null == path) {
            return null;
        }

        // Assumes every row of this tree holds an SVServerTreeNode.
        SVServerTreeNode node = (SVServerTreeNode)path.getLastPathComponent();
        ServerListObject server = node.getServerListObject();
        if (null == tipText) {
            tipText = getToolTipByNode(server);
        }

        // The location is fixed when the pointer enters a new row, 20 pixels below the pointer, so
        // the tooltip does not follow the mouse within the row.
        if (!path.equals(oldToolTipPath)) {
           toolTipLocation = event.getPoint();
           toolTipLocation.y += 20;
           oldToolTipPath = path;
        }

        /* additional description */
        String descriptionText = null;
        // When the row's label is cut off, the full display text leads the tooltip.
        if (!sizeFit(path)) {
            descriptionText = getDisplayText(node.getServerListObject(), server);
        }
        if (null != descriptionText) {
            if (null == tipText) {
                 tipText = descriptionText;
            }
            else {
                 tipText = descriptionText + "<br>" + tipText;
            }
        }

        // The HTML wrapper is what makes the <br> separators in the parts render as line breaks.
        if (null != tipText && 0 < tipText.trim().length()) {
            tipText = "<HTML>" + tipText + "</HTML>";
        }
        // Blank text becomes null, so no tooltip is shown.
        if (null != tipText && 0 == tipText.trim().length()) {
            tipText = null;
        }
        return tipText;
    }

    /**
     * Returns the tooltiptext for the event specified using the renderer for the specified event.
     */
    private String getRendererToolTip(java.awt.event.MouseEvent event){
        String toolTip = null;
        
        if (event != null) {
            java.awt.Point p = event.getPoint();
            int mouseRow = getRowForLocation(p.x, p.y);
            javax.swing.tree.TreeCellRenderer renderer = getCellRenderer();
            
            if (mouseRow != -1 && renderer != null){
                javax.swing.tree.TreePath mouseActionPath = getPathForRow(mouseRow);
                Object mouseActionNode = mouseActionPath.getLastPathComponent();
                // The renderer component is prepared for the row under the mouse, so that its own
                // tooltip can be asked for.
                java.awt.Component rComp = renderer.getTreeCellRendererComponent(this,
                    mouseActionNode, isRowSelected(mouseRow),
                    isExpanded(mouseRow), getModel().isLeaf(mouseActionNode), mouseRow, true);
                    
                if (rComp instanceof javax.swing.JComponent) {
                    java.awt.Rectangle pathBounds = getPathBounds(mouseActionPath);
                    // Converts to renderer coordinates: a mouse at (120,45), with the row's bounds
                    // starting at (40,34), gives (80,11).
                    p.translate(-pathBounds.x, -pathBounds.y);
                    java.awt.event.MouseEvent newEvent = new java.awt.event.MouseEvent(rComp, 
                                        event.getID(), 
                                        event.getWhen(),
                                        event.getModifiers(),
                                        p.x,
                                        p.y,
                                        event.getXOnScreen(),
                                        event.getYOnScreen(),
                                        event.getClickCount(),
                                        event.isPopupTrigger(),
                                        0);
                    toolTip = ((javax.swing.JComponent)rComp).getToolTipText(newEvent);
                }
            }
        }
        
        return toolTip;
    }

    /**
     * Builds the tooltip text for a given node.
     */
    private String getToolTipByNode(ServerListObject server) {
        String tipText = null;
        
        if (server.isVmHostObject()) {
            tipText = server.getOs();
        }
        else if (server.isVM()) {
            tipText = server.getOs();
            String type = server.getServerType().getName();
            // A VM shows its OS and its type on separate lines, or only the type when no OS is
            // known.
            if (null != tipText) {
               tipText = server.getOs() + "<br>" + type;
            }
            else {
               tipText = type;
            }
        }
        else if (!server.isRegularGroup()) {
            tipText = server.getModelName();
            if (server.isServer()) {
                String subType = server.getServerSubType();
                if (subType != null) {
                    // The server subtype follows the model name after a space. Regular groups get
                    // no tooltip text here.
                    tipText = tipText + " " + subType;
                }
            }
        }
        
        return tipText;
    }

   /**
    * Returns true if the specified path is visible and the string has not to be cut off (scaled for multi-monitor
    * environment).
    */
   private boolean sizeFit(javax.swing.tree.TreePath path) {
       boolean sizeFit = true;

       if (path != null) {

           java.awt.Rectangle visibleRect = getVisibleRect();
           // Only horizontal overflow is checked. A row that ends past the visible width counts as
           // not fitting when its width plus 2 is below the window width. Example: visible width
           // 200 and a row at x 150 with width 100 ends at 250; in a 500-wide window 102 < 500, so
           // the description is added.
           java.awt.Rectangle rect = getPathBounds(path);

           // cases: 1. width exceeds the viewport to the right
           //        2. height exceeds the viewport to the bottom
           //        3. point does not lie within the viewport to the left or to the top

           // check 1.
           if (rect.x + rect.width > visibleRect.width) {
               // take the current window size for now
               java.awt.Rectangle dialogRect = getWindowForComponent(this).getBounds();
               // check whether the path fits
               sizeFit = rect.width + 2 < dialogRect.width ? false : true;
           }

           // we do not check for visible window in case 2. and 3. because it does not
           // make so much sense to cut off the tooltip in this case
       }
       return sizeFit;
   }

    /**
     * Returns the tooltip location for the event specified.
     */
    public java.awt.Point getToolTipLocation(java.awt.event.MouseEvent event) {
        return toolTipLocation;
    }

    /**
     * Finds and returns the available StatusHandler or null.
     */
    public StatusHandler getStatusHandler() { 
        try {         
            return ((SVServerTreeModel)getModel()).getStatusHandler(); 
        } 
        catch (Exception ex) {
            ex.printStackTrace();
        } 

        return null; 
    } 

    /**
     * Sets the StatusHandler used as StatusSource on this ServerList instance.
     */
    public void setStatusHandler(StatusHandler source) { 
        try {         
            ((SVServerTreeModel)getModel()).setStatusHandler(source); 
            statusFilter.setStatusHandler(source);
            getServerList().setStatusHandler(source);
            if (attached) {
                reload();
            }
        } 
        catch (Exception ex) {
            ex.printStackTrace();
        } 
    } 

    /**
     * Sets the StatusHandler used by the tree model and the status filter only.
     */
    public void setTreeStatusHandler(StatusHandler source) { 
        // Unlike setStatusHandler, the server list keeps its own handler.
        try {         
            ((SVServerTreeModel)getModel()).setStatusHandler(source); 
            statusFilter.setStatusHandler(source);
            if (attached) {
                reload();
            }
        } 
        catch (Exception ex) {
            ex.printStackTrace();
        } 
    } 

    /**
     * Sets the CIMStatusHandler used as StatusSource on this ServerList instance.
     */
    public void setCIMStatusHandler(boolean set) { 
        if (set) {         
            // Affects only the server list; the tree model and statusFilter keep their handler.
            getServerList().setStatusHandler(new CIMStatusHandler()); 
        } 
        else {
            getServerList().setStatusHandler(null); 
        }
        if (attached) {
            reload(); // rebuild tree as follow up
        }
    } 

   /**
     * Activates the StatusHandler used as Filter on this SVServerTree instance.
     */
    public void setStatusFilter(boolean set) { 
        if (set) {         
            addFilter(statusFilter); 
        } 
        else {
            removeFilter(statusFilter); 
        }
    }

    /**
     * Returns whether the StatusHandler as statusFilter is set on this SVServerTree instance or not.
     */
    public boolean isStatusFilter() {         
        try {         
            return ((SVServerTreeModel)getModel()).getFilterList().containsFilter(statusFilter); 
        } 
        catch (Exception ex) {
        }
        return false; 
    } 

    /**
     * Adds the given filter to this servertree instance and reloads the tree if it has been loaded before.
     * Call <code>rebuildTree</code> if the filter data has been changed.
     */
    public void addFilter(SVGenericTreeFilter filter) {
        try {
            ((SVServerTreeModel)getModel()).getFilterList().add(filter);
            // Adding reloads only after the first reload. Removing calls rebuildTree, which
            // likewise does nothing before attachment.
            if (attached) {
                reload();
            }
        }
        catch(Exception ex) {
        }
    }            

    /**
     * Removes the given filter from this servertree instance and rebuilds the tree.
     */
    public void removeFilter(SVGenericTreeFilter filter) {
        try {
            ((SVServerTreeModel)getModel()).getFilterList().remove(filter);
            rebuildTree(); 
        }  
        catch(Exception ex) {
        }
    }            

    /**
     * Removes all filters from this servertree instance and rebuilds the tree.
     */ 
    public void removeAllFilters() {
        try {
            ((SVServerTreeModel)getModel()).getFilterList().setFilter(new SVGenericTreeFilter[0]);
            rebuildTree();
        }  
        catch(Exception ex) {
        }
    }            

    /**
     * Sets the filterlist of this servertree instance to <code>list</code>.
     */
    public void setFilterList(SVGenericTreeFilterList list) {
        try {
            SVServerTreeModel model = (SVServerTreeModel)getModel();
            // change all nodes filterlist belonging to the same filterlist to <code>list</code> 
            SVGenericTreeFilterList oldList = model.getFilterList();
            model.setFilterList(list);
            // Only direct children of the root are updated, and only those still using the old
            // list or none. A list that is not an SVServerTreeFilterList makes the cast fail, and
            // that node is left unchanged.
            for (Enumeration loop = ((TreeNode)model.getRoot()).children(); loop.hasMoreElements();) {
                try {
                    SVGenericTreeNode stn = (SVGenericTreeNode)loop.nextElement();
                    Object userdata = stn.getUserObject();
                    if (userdata instanceof SVServerTreeNodeData) {
                        SVServerTreeNodeData stnd = (SVServerTreeNodeData)userdata;
                        if ((stnd.getFilterList() == oldList) || (stnd.getFilterList() == null)) {
                            stnd.setFilterList((SVServerTreeFilterList)list);
                        }
                    }
                }
                catch(Exception ex1) {
                } 
            }
            if (attached) {
                reload(); 
            }
        }
        catch(Exception ex2) {
        }  
    }            

    /**
     * Returns the filterlist of this servertree instance.
     */
    public SVGenericTreeFilterList getFilterList() {
        try {
            return ((SVServerTreeModel)getModel()).getFilterList();
        }  
        catch(Exception ex) {
        }
        return new SVGenericTreeFilterList();
    }            

    /**
     * Adds a new top level node with newNodeName as label at the last position in the tree hierarchy.
     * If <code>addAllGroups</code> is set <code>true</code> then all groups will be added below the new top
     * level node.
     */
    public SVServerTreeNode addTopLevelNode(String newNodeName, boolean addAllGroups) {
        try {                                       
            ServerListCollection svslc = new ServerListCollection(newNodeName, getServerList());
            if (addAllGroups) {
                svslc.addChild(getServerList().getGroups());
            }
            SVServerTreeModel stm = (SVServerTreeModel)getModel(); 
            return stm.add((MutableTreeNode)stm.getRoot(), svslc);
        }
        catch(Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Adds a new top level group node at the last position in the tree hierarchy.
     */
    public SVServerTreeNode addTopLevelGroup(ServerListGroup svslg) {
        try {
            SVServerTreeModel stm = (SVServerTreeModel)getModel(); 
            return stm.add((MutableTreeNode)stm.getRoot(), svslg);
        }
        catch(Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    /** 
     * Returns the current expand state (Hashtable). Still not implemented
     * paths which exceed the current visible content.
     */
    public Hashtable getExpandModes() {
        int count = getRowCount();
        Hashtable expTable = new Hashtable();
        // Keyed by node and limited to the rows currently shown; nodes inside collapsed parents
        // are absent.
        for (int i = count - 1; i >= 0; i--) {
            Boolean expanded = isExpanded(i);
            javax.swing.tree.TreePath path = getPathForRow(i); 
            expTable.put((DefaultMutableTreeNode)path.getLastPathComponent(), expanded);
        }
        return expTable;
    }    
             
    /** 
     * Sets the current expand state (Hashtable).
     */
    public void setExpandModes(Hashtable mode) {
        int count = getRowCount();
        // Rows are visited from the bottom up, so expanding or collapsing row i only shifts rows
        // that were already handled.
        for (int i = count - 1; i >= 0; i--) {
            javax.swing.tree.TreePath path = getPathForRow(i); 
            Boolean expanded = (Boolean)mode.get((DefaultMutableTreeNode)path.getLastPathComponent());
            if (expanded != null) {
                setExpandedState(path, expanded.booleanValue());
            }
        }
    }    

    /**
     * Returns whether groups can be edited via the context menu or not.
     */
    public boolean isGroupsEditable() {
        return groupsEditable;
    }

    /**
     * Enables / disables group editing in the context menu.
     */
    public void setGroupsEditable(boolean flag) {
        groupsEditable = flag;
    }

    /**
     * Convenience method for setting a valid manager name for the VMs of all servers.
     */
    public void setManagerName(String name) {
        try {
            getServerList().setValidManager(name);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Enables / disables the new group menu item.
     */
    public void setEnabledNewGroupMenuItem(boolean flag) {
        newGroupMenuItem.setEnabled(flag);
    }

    /**
     * Enables / disables the copy to menu item.
     */
    public void setEnabledCopyToMenuItem(boolean flag) {
        copyToMenuItem.setEnabled(flag);
    }

    /**
     * Enables / disables the move to menu item.
     */
    public void setEnabledMoveToMenuItem(boolean flag) {
        moveToMenuItem.setEnabled(flag);
    }

    /**
     * Enables / disables the delete from group menu item.
     */
    public void setEnabledDeleteFromGroupMenuItem(boolean flag) {
        deleteFromGroupMenuItem.setEnabled(flag);
    }

}
