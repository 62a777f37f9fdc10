/*
 * Shows a tree of nodes with extra data columns as a SwingX tree table, with column setup from the
 * SVSimpleTreeTableModel column properties, sorting, filtering, alignment borders, tooltips and
 * node popup menus. The reload paths (setSotrdata, setFilterdata, reloadTreeTable) share one
 * sequence. They turn off column-width initialisation, save the selection and swap in an empty
 * listener list. Then they reload the model, re-expand the saved nodes and put the listener list
 * back, and the selection is restored in a later event-queue task. Column widths can also be
 * spread over the viewport after each layout, and popups come from the SVGenericTreeNode under the
 * mouse or the current selection.
 */
package com.raltarel.serverview.beans.svsimpletreetable;

import com.raltarel.serverview.beans.svfilteredtable.renderers.SVInetAddressRenderer;
import com.raltarel.serverview.beans.svgenerictree.SVGenericTreeNode;
import com.raltarel.serverview.beans.svgenerictree.SVGenericTreeNodeDataImpl;
import com.raltarel.serverview.beans.svgenerictree.SVGenericTreeRenderer;
import com.raltarel.serverview.beans.svgenerictree.SVHackTree;
import com.raltarel.serverview.beans.svsimpletable.ColumnPropertyBase;
import com.raltarel.serverview.beans.svsimpletable.SVLookAndFeelModelProvider;
import com.raltarel.serverview.beans.svsimpletable.SVSimpleTableLookAndFeelModel;
import com.raltarel.serverview.beans.svsimpletable.SVTableHeader;
import com.raltarel.serverview.beans.svsimpletable.SVTableHeaderRenderer;
import com.raltarel.serverview.beans.svsimpletable.SVTableSort;
import com.raltarel.serverview.util.SVIPAddressFormat;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.beans.Beans;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIDefaults;
import javax.swing.border.Border;
import javax.swing.event.EventListenerList;
import javax.swing.event.TableModelEvent;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.JXTreeTable;
import org.jdesktop.swingx.decorator.SortController;
import org.jdesktop.swingx.decorator.SortOrder;
import org.jdesktop.swingx.table.TableColumnExt;
import org.jdesktop.swingx.treetable.TreeTableModel;

public class SVSimpleTreeTable extends JXTreeTable implements SVLookAndFeelModelProvider, SVTableSort {

  /**
   * Size of the placeholder data built for GUI builders: four columns, and four child rows under
   * one root.
   */
  private static final int DESIGNE_TIME_COLUMNS = 4;
  private static final int DESIGNE_TIME_ROWS = 4;

  private static final String EM_ERROR_ARRAY_ISNULL = "Array of primary keys is null";
  private static final String EM_ERROR_PROPERTYKEY_ISNULL = "Property key is null";
  
  public static final int DEFAULT_TREE_INDENT = 20;  

  /**
   * Applied once in the constructor through setSvLookAndFeel; replacing it later does not restyle
   * the table by itself.
   */
  private SVSimpleTableLookAndFeelModel lookandfeelmodel;
  /**
   * Created lazily by getSortController; always read it through that method, never this field
   * directly.
   */
  private SortController sortcontroller;
  private boolean sortable = true;
  private boolean fitColumnWidthProportionalRate = false;
  private boolean fitColumnWidthProportionalRateOnlyOnce = false;

  /** 
   * Fit column datas in visible rect
   */
  protected boolean fitColumnWidth = true;

  /** 
   * Recalculates visible column widths on data change
   */
  private boolean ajustColumnWidthOnChange = false;

  /** 
   * Temporally disable column ajusting
   */
  private boolean ajustColumnWidth =  true;
  
  /**
   * Kept alongside the superclass copy so getHackedTree can check whether the renderer implements
   * SVHackTree.
   */
  private TreeCellRenderer treeCellRenderer;
  
  private boolean useCellMargins = true;
  
  /**
   * Passed to SVTableHeaderRenderer.getAlligmentBorderByColumn on every cell render in
   * prepareRenderer.
   */
  private Hashtable<Integer, Border> allignBorders = new Hashtable<Integer, Border>();
  
  /**
   * When true, processMouseEvent shows node menus on right-click, and popupKeyListener is
   * registered for the context-menu key.
   */
  private boolean popupUsed = false;
  
  private KeyListener popupKeyListener;

  /**
   * Default constructor
   */
  public SVSimpleTreeTable() {
    // Uses an empty model, so the columns and root are filled only in the design-time branch
    // below.
    this(new SVSimpleTreeTableModel());        
    // Inside a GUI builder the table gets placeholder columns and rows so it is visible; the root
    // is shown because the placeholder rows hang under it, and sorting is off.
    if (Beans.isDesignTime()) {
      SVSimpleTreeTableModel model = (SVSimpleTreeTableModel)getTreeTableModel();            
      setColumns(getDesigneTimeDataColumnProps());
      model.setRoot(getDesigneTimeDataVector());
      setRootVisible(true);
      setSortable(false);
    }
  }

  public SVSimpleTreeTable(TreeTableModel treeTableModel) {
    super(treeTableModel);
    
    setTreeCellRenderer(new SVGenericTreeRenderer());

    // Columns can be built from properties only when the model is an SVSimpleTreeTableModel that
    // already has them; other models keep whatever columns the superclass created.
    if (treeTableModel instanceof SVSimpleTreeTableModel) {
      SVSimpleTreeTableModel castedModel = (SVSimpleTreeTableModel)treeTableModel;      
      if (castedModel.getColumns() != null) setColumns(castedModel.getColumns());      
    }
    setRenderers();
    
    setLookandfeelmodel(new SVSimpleTreeTableLookAndFeelModelImpl());
    setSvLookAndFeel();
    getTableHeader().setReorderingAllowed(false);
    // Columns are created only from column properties in createColumnsFromModel, never from the
    // model automatically.
    setAutoCreateColumnsFromModel(false);
    setShowGrid(true, true);
    
    // Header width is the sum of the current column widths, and its height equals one table row.
    getTableHeader().setPreferredSize(new Dimension(getColumnModel().getTotalColumnWidth(), getRowHeight()));
    
    // Registered only while popups are on (see setPopupUsed); it opens the menu of the selected
    // enabled SVGenericTreeNode at the top-left corner of the visible area.
    popupKeyListener = new KeyAdapter() 
    {
      public void keyReleased(KeyEvent evt) 
      {
        int key = evt.getKeyCode();
        if (key == KeyEvent.VK_CONTEXT_MENU)
          {
            TreeSelectionModel treeSelectionModel = getTreeSelectionModel();
            // Nothing is selected, so there is no node whose menu could be shown.
            if (treeSelectionModel.getSelectionPath() == null) return;
            
            Object selectedComponent = treeSelectionModel.getSelectionPath().getLastPathComponent();
            if ((selectedComponent == null) || !(selectedComponent instanceof SVGenericTreeNode)) return;

            SVGenericTreeNode selectedNode = (SVGenericTreeNode)selectedComponent;  
            if (!selectedNode.isEnabled()) return;
            
            JPopupMenu menu = selectedNode.getMenu();
            if (menu != null) 
              {
        	Rectangle rc = getVisibleRect();
      		menu.show(SVSimpleTreeTable.this, (int)(rc.getX()), (int)rc.getY());
              }                        
          }            
        
      }
    };    
    
  }

  /**
   * Runs the normal mouse handling first, so selection and expansion happen before any popup is
   * considered.
   */
  protected void processMouseEvent(MouseEvent evt)
  {
    super.processMouseEvent(evt);
    if (!popupUsed) return;
    if (evt.getID() != MouseEvent.MOUSE_PRESSED) return;

    TreeSelectionModel treeSelectionModel = getTreeSelectionModel();
    // No menu appears when nothing is selected yet, even if the press lands on a node.
    if (treeSelectionModel.getSelectionPath() == null) return;
    
    TreePath treePath = getPathForLocation(evt.getX(), evt.getY());
    if (treePath == null) return;
    
    Object selectedComponent = treePath.getLastPathComponent();
    // Only SVGenericTreeNode values carry menus; any other node type ends the handling here.
    if ((selectedComponent == null) || !(selectedComponent instanceof SVGenericTreeNode)) return;


    
    SVGenericTreeNode selectedNode = (SVGenericTreeNode)selectedComponent;
    
    // BUTTON3_MASK is checked as well as isPopupTrigger, because on some platforms the trigger
    // comes on release rather than press; a disabled table ignores the right button.
    boolean rightButtonPressed = ( (evt.getModifiers() & InputEvent.BUTTON3_MASK) != 0 ) && (isEnabled());
    
    if ((evt.isPopupTrigger() || rightButtonPressed)) 
      {      
        int rowNumber = rowAtPoint(new Point (evt.getX(), evt.getY()));

                                                 
        if (rowNumber < 0 && rowNumber >= getRowCount()) return;
        
	// Selects the clicked node before the menu opens, so menu actions that read the selection see
	// this node.
	getTreeSelectionModel().setSelectionPath(treePath);
                       
        JPopupMenu menu = selectedNode.getMenu();
        if (menu != null) 
          {
            // Disabled nodes are selected but show no menu.
            if (!selectedNode.isEnabled()) return;

      	menu.show((Component) evt.getSource(), evt.getX(), evt.getY());
          }    
      }
  }
  
  /**
   * Sets table renderers
   */
  private void setRenderers() {

    // Wraps the renderer already registered for InetAddress, so addresses are formatted by
    // SVIPAddressFormat while the look of the wrapped renderer is kept.
    SVIPAddressFormat formatter = new SVIPAddressFormat();
    TableCellRenderer parentRenderer = getDefaultRenderer(java.net.InetAddress.class);
    SVInetAddressRenderer ipRend = new SVInetAddressRenderer(parentRenderer, formatter);

    setDefaultRenderer(InetAddress.class, ipRend);
  }

  /**
   * @return SVSimpleTableLookAndFeelModel
   */
  public SVSimpleTableLookAndFeelModel getLookandfeelmodel() {
    return lookandfeelmodel;
  }

  /**
   * Sets Look And Feel model for table
   * 
   * @param lookandfeelmodel
   *            SVSimpleTableLookAndFeelModel
   */
  public void setLookandfeelmodel(SVSimpleTableLookAndFeelModel lookandfeelmodel) {
    this.lookandfeelmodel = lookandfeelmodel;
  }

  /**
   * sets Supervisor look and feel
   */
  private void setSvLookAndFeel() {
    getLookandfeelmodel().setSvLookAndFeel(this);
  }

  /**
   * Sets is table sorting only on click on column header
   * 
   * @param value
   *            boolean
   * @param column
   *            column number to sort
   */
  public void setSotrdata(boolean value, int column) {      
    // Same sequence as reloadTreeTable, with the sort flag and sort column set on the model before
    // it reloads; column -1 means no sort column.
    try
      {
        // Keeps initializeColumnPreferredWidth from resizing columns while the model reloads; the
        // finally block turns it back on even if the reload throws.
        ajustColumnWidth = false;
        final EventListenerList listenerList0 = listenerList;      
      final TreePath[] storedSelection = storeSelection();
        // The component's own listeners are hidden during the reload and the re-expansion, so they
        // are not told about these in-between events.
        listenerList = new EventListenerList();      
        SVSimpleTreeTableModel model = (SVSimpleTreeTableModel)getTreeTableModel();
        // Expansion state is read before the reload, because the reload collapses the tree.
        Hashtable modes = getExpandModes();
        model.setSotrdata(value);
        if (!value) model.setSortcolumn(-1); else model.setSortcolumn(column);
        model.reload();
        setExpandModes(modes);
        // Runs after the current event finishes, when the swapped listener list is back and the
        // reload's row changes have settled, so restoring the selection reaches the normal
        // listeners.
        SwingUtilities.invokeLater(new Runnable() 
        {
      	public void run() 
      	{ 
	          restoreSelection(storedSelection);
	        }
        });      
	listenerList = listenerList0;
      }
    finally
      {
        ajustColumnWidth = true;
      }
  }

  /**
   * Reloads whole TreeTable model rows
   */
  public void reloadTreeTable() {
    // Rebuilds all rows from the model and keeps expansion and selection. The steps match
    // setSotrdata but leave the sort and filter settings unchanged.
    try
      {
        ajustColumnWidth = false;
        final EventListenerList listenerList0 = listenerList;      
	final TreePath[] storedSelection = storeSelection();
        listenerList = new EventListenerList();      

        SVSimpleTreeTableModel model = (SVSimpleTreeTableModel)getTreeTableModel();
        Hashtable modes = getExpandModes();
        model.reload();
        setExpandModes(modes);
        SwingUtilities.invokeLater(new Runnable()
        {
    	  public void run()
    	  {
      	    restoreSelection(storedSelection);
    	  }
        });
	listenerList = listenerList0;
      }
    finally
      {
        ajustColumnWidth = true;
      }
  }

  /**
   * Sets whether table data is filtered
   * 
   * @param value
   *            boolean
   * @param column
   *            column number to filter
   */
  public void setFilterdata(boolean value, int column) {      
    try
      {
        // Same sequence as setSotrdata, but it sets the filter flag and filter column; column -1
        // is stored when filtering is turned off.
        ajustColumnWidth = false;
        final EventListenerList listenerList0 = listenerList;      
	final TreePath[] storedSelection = storeSelection();
        listenerList = new EventListenerList();      
        SVSimpleTreeTableModel model = (SVSimpleTreeTableModel)getTreeTableModel();
        Hashtable modes = getExpandModes();
        model.setFilterdata(value);
        model.setFiltercolumn(column);
        if (!value) model.setFiltercolumn(-1); else model.setFiltercolumn(column);
        model.reload();
        setExpandModes(modes);
        SwingUtilities.invokeLater(new Runnable()
        {
    	  public void run()
    	  {
      	    restoreSelection(storedSelection);
    	  }
        });
	listenerList = listenerList0;
      }
    finally
      {
        ajustColumnWidth = true;
      }
  }

  /**
   * Starts at the last leaf and walks backwards in preorder through getPreviousNode, so every node
   * down to the root is recorded. Returns an empty table when there is no root, and assumes the
   * nodes are DefaultMutableTreeNode.
   */
  public Hashtable<DefaultMutableTreeNode, Boolean> getExpandModes() {

    Hashtable<DefaultMutableTreeNode, Boolean> result = new Hashtable<DefaultMutableTreeNode, Boolean>();
    if (getTreeTableModel().getRoot() == null) return result;

    DefaultMutableTreeNode last = ((DefaultMutableTreeNode)getTreeTableModel().getRoot()).getLastLeaf();

    while (last != null) {
      result.put(last, new Boolean(isExpanded(new TreePath(last.getPath()))));
      last = (DefaultMutableTreeNode)last.getPreviousNode();
    }
    return result;
  }

  /**
   * Walks all nodes in the same backward preorder and expands those stored as true. The lookup is
   * by Hashtable key, so a node gets its state back only if the reloaded model holds a node equal
   * to a stored key; unknown nodes stay collapsed.
   */
  public void setExpandModes(Hashtable<DefaultMutableTreeNode, Boolean> modes) {

    if (getTreeTableModel().getRoot() == null) return;
    DefaultMutableTreeNode last = ((DefaultMutableTreeNode)getTreeTableModel().getRoot()).getLastLeaf();

    while (last != null) {
      Boolean value = modes.get(last);
      if ((value != null) && (value.booleanValue())) {
        // expandPath also expands the ancestors, so the backward order still leaves nested
        // expanded nodes open.
        expandPath(new TreePath(last.getPath()));
      }
      last = (DefaultMutableTreeNode)last.getPreviousNode();
    }
  }

  /**
   * Sets table whole columns properties
   * 
   * @param propertys
   *            - columns properties
   */
  public void setColumns(TreeTableColumnProperty[] propertys) {
    // A null array or any null entry is rejected before the model changes, so the model never
    // holds part of a bad column set.
    if (propertys == null) {
      throw new IllegalArgumentException(EM_ERROR_ARRAY_ISNULL);
    }
    for (int i = 0; i < propertys.length; i++) {
      if (propertys[i] == null) {
        throw new IllegalArgumentException(EM_ERROR_PROPERTYKEY_ISNULL);
      }
    }
    ((SVSimpleTreeTableModel)getTreeTableModel()).setColumns(propertys);
    // Columns are rebuilt here by hand because automatic column creation is turned off in the
    // constructor.
    createColumnsFromModel();
    ((AbstractTableModel)getModel()).fireTableStructureChanged();
  }

  /**
   * Creates table columns from the model column properties
   * 
   * @see #createDefaultColumnsFromModel
   */
  public void createColumnsFromModel() {
    SVSimpleTreeTableModel tableModel = (SVSimpleTreeTableModel)getTreeTableModel();
    SVTableHeaderRenderer renderer = new SVTableHeaderRenderer(tableModel.getColumns());
    final int hierarchicalColumn = tableModel.getHierarchicalColumn();
    
    // Without column properties the superclass builds plain columns from the model; with
    // properties, columns are rebuilt only while the model's columns-initialized flag is set.
    if (!tableModel.isColumnPropertySet()) {
      // Model doesn't have column properties set yet
      super.createDefaultColumnsFromModel();
    } else {
      if (!tableModel.isColumnsInitialized()) {
        return;
      }
      TableColumnModel columnModel = getColumnModel();
      // Remove any current columns
      while (columnModel.getColumnCount() > 0) {
        columnModel.removeColumn(columnModel.getColumn(0));
      }
      // Create new columns from the data model info
      for (int i = 0; i < tableModel.getColumnCount(); i++) {
        TableColumnExt newColumn = new TableColumnExt(i);
        ColumnPropertyBase property = tableModel.getColumnProperty(i);
        // A negative minimum width means none is set, so the TableColumn default stays.
        if (-1 < property.getMinWidth()) {        
          newColumn.setMinWidth(property.getMinWidth());
        }
        newColumn.setResizable(property.isResizable());
        newColumn.setPreferredWidth(property.getWidth());
        newColumn.setWidth(property.getWidth());
        newColumn.setHeaderRenderer(renderer);
        // A header alignment of -1 means unset; the tree column then defaults to left alignment,
        // and this changes the shared property object.
        if ((hierarchicalColumn == i) && (property.getHeaderAlligment() == -1)) {
          property.setHeaderAlligment(SwingConstants.LEFT);
        }
        getColumnModel().addColumn(newColumn);
      }
      // Clears the flag so later calls return early until the model marks its columns initialized
      // again.
      tableModel.setColumnsInitialized(false);
    }
  }

  public void removeColumns() {
    TableColumnModel columnModel = this.getColumnModel();
    SVSimpleTreeTableModel model = (SVSimpleTreeTableModel)getTreeTableModel();    
        
    // Goes from the last column down to index 1, so removing columns does not shift the indexes
    // still to be visited. Column 0 and the hierarchical column keep their place in the model, but
    // their editor and header renderer are cleared; the hierarchical column also keeps its cell
    // renderer.
    for (int i = columnModel.getColumnCount() - 1; i > 0; i--) {
          
      TableColumn column = columnModel.getColumn(i);
      
      column.setCellEditor(null);      
      column.setHeaderRenderer(null);
 
      if (i != model.getHierarchicalColumn())
        {
          column.setCellRenderer(null);            
          columnModel.removeColumn(column);
        }
    }          
  }
  
  /**
   * Returns the model column name for the given view column
   */
  public String getColumnName(int column) {

    // Maps the view index to the model index, so the name stays right when columns are hidden.
    TableColumn tableColumn = getColumnModel().getColumn(column);

    if (getTreeTableModel() == null) return "";    
    return getTreeTableModel().getColumnName(tableColumn.getModelIndex());
  }

  /**
   * Applies column alignment borders and sort icons to rendered cells
   */
  @Override
  public Component prepareRenderer(TableCellRenderer renderer, int row, int column) 
  {
    // Adds each data cell's alignment border, with a sort icon when the column is sorted, and its
    // horizontal alignment from the column properties. The tree column, non-JComponent renderers
    // and tables with margins turned off are returned as the superclass prepared them.
    Component component = super.prepareRenderer(renderer, row, column);
    SVSimpleTreeTableModel treeTableModel = (SVSimpleTreeTableModel) getTreeTableModel();
    
    TreeTableColumnProperty[] columns = treeTableModel.getColumns();
    if (columns == null) return component;
    if (!isUseCellMargins()) return component;
    if (!(component instanceof JComponent)) return component;

    final JComponent comp = (JComponent)component;
    
    if ((column < 0) || (column >= columns.length)) return component;

    final int viewColumn = column;
    // From here on column is the model index, which indexes the columns property array; viewColumn
    // is kept to look up the header renderer.
    column = getColumnModel().getColumn(column).getModelIndex();
    
    if (isHierarchical(column)) return component;
            
    if ((column < 0) || (column >= columns.length)) return component;   
    
    Icon icon = null;
    SortOrder order = getSortOrder(column);

    if (order.isSorted()) 
      {              
	TableColumn tableColumn = getColumn(viewColumn);
	if (tableColumn != null) 
	  {
      	    TableCellRenderer tableCellRenderer = tableColumn.getHeaderRenderer();   
      	    // The icon is taken from the header renderer, so cells show the same up or down arrow
      	    // as the header.
      	    if (tableCellRenderer instanceof SVTableHeaderRenderer)
      	      icon = order.isAscending() ? (((SVTableHeaderRenderer)tableCellRenderer).getHeadUpIcon()) : (((SVTableHeaderRenderer)tableCellRenderer).getHeadDownIcon());                
	  }
      }

    
    Border border = SVTableHeaderRenderer.getAlligmentBorderByColumn(column, columns[column], getAllignBorders(), columns[column].getAlligmentMargin(), columns[column].getAlligment(), false, this, icon);
    
    
    // The border is set only when a different instance comes back, which avoids an extra
    // revalidation on every paint.
    if (border != comp.getBorder()) comp.setBorder(border);
    if (comp instanceof JLabel) 
      {
              
        JLabel component2 = (JLabel) comp;
        // An alignment of -1 leaves the label's current alignment in place.
        if (columns[column].getAlligment() != -1) component2.setHorizontalAlignment(columns[column].getAlligment());
      }
    
    return component;
  }
  
  public void resetSortOrder()
  {
    SortController controller = getSortController();
    if (controller != null) controller.setSortKeys(null);
    
    if (getTableHeader() != null) getTableHeader().repaint();
  }
  
  /**
   * The view index is turned into the model index before it goes to the sort controller, and the
   * column's comparator goes with it when the column is a TableColumnExt.
   */
  public void toggleSortOrder(int column) 
  {
    if (!isSortable(column)) return;
    
    SortController controller = getSortController();
    if (controller != null) 
      {
        TableColumnExt columnExt = getColumnExt(column);
        controller.toggleSortOrder(convertColumnIndexToModel(column), columnExt != null ? columnExt.getComparator() : null);
      }
  }


  protected SortController getSortController() 
  {
    if (sortcontroller == null) sortcontroller = new SVTreeColumnSortController(this);
    return sortcontroller;    
  }


  /**
   * Every column follows the single table-wide sortable flag.
   */
  protected boolean isSortable(int column) 
  {
    return isSortable();
  }

  public void setSortable(boolean sortable) 
  {
    // Setting the current value does nothing and fires no event; turning sorting off also clears
    // the current sort keys.
    if (sortable == isSortable()) return;
    this.sortable = sortable;
    if (!isSortable()) resetSortOrder();
    firePropertyChange("sortable", !sortable, sortable);
  }


  public boolean isSortable() 
  {
    return sortable;
  }

  
  /**
   * Returns null when nothing is selected, and restoreSelection accepts that.
   */
  public TreePath[] storeSelection()
  {    
   return getTreeSelectionModel().getSelectionPaths(); 
  }
  
  public void restoreSelection(TreePath[] paths)
  {
    // The first path replaces the row selection and the later ones are added. Paths that no longer
    // map to a visible row (row -1, for example under a collapsed parent) are skipped.
    if ((paths == null) || (paths.length <= 0)) return; 
    
    int row = getRowForPath(paths[0]);
    if (row >= 0)  getSelectionModel().setSelectionInterval(row, row);
    
    for (int i = 1; i < paths.length; i++) 
      {
	row = getRowForPath(paths[i]);
	if (row >= 0) getSelectionModel().addSelectionInterval(row, row);
      }
  }

  /**
   * Builds the design-time root with four children. Each node has DESIGNE_TIME_COLUMNS - 1 = 3
   * column values, "Column1" to "Column3", next to its display text.
   */
  protected SVSimpleTreeTableNode getDesigneTimeDataVector() 
  {
    String newRowstring = "Root";
    SVGenericTreeNodeDataImpl data = new SVGenericTreeNodeDataImpl();
    data.setDisplayText(newRowstring);
    SVSimpleTreeTableNode node = new SVSimpleTreeTableNode(data);

    Vector vect = new Vector();
    for (int i = 0; i < DESIGNE_TIME_COLUMNS - 1; i++) vect.add("Column" + (i + 1));
    node.setColumnsdata(vect);
    
    for (int j = 1; j <= DESIGNE_TIME_ROWS; j ++) 
      {
        String child = "Subnode" + j;      
        data = new SVGenericTreeNodeDataImpl();
        data.setDisplayText(child);
        SVSimpleTreeTableNode childdata = new SVSimpleTreeTableNode(data);
    
        Vector rowVector = new Vector();
        for (int k = 0; k < DESIGNE_TIME_COLUMNS - 1; k++) rowVector.add("Column" + (k + 1));   
          
        childdata.setColumnsdata(rowVector);
        node.add(childdata);
      }

    return node;
  }


  protected TreeTableColumnProperty[] getDesigneTimeDataColumnProps() 
  {
    // One property per design-time column, titled "Title 1" to "Title 4".
    TreeTableColumnProperty[] result = new TreeTableColumnProperty[DESIGNE_TIME_COLUMNS];
        
    for (int i = 0; i < DESIGNE_TIME_COLUMNS; i ++) 
      result[i] = new TreeTableColumnProperty("Title " + (i + 1), "Title " + (i + 1), 30, 30, String.class, true, null, null, null);
    
    return result;
  }
  
  @Override
  protected void configureEnclosingScrollPane() 
  {
    super.configureEnclosingScrollPane();
    Container p = getParent();
    // Gives the viewport and header the table's background, so empty space below the rows matches
    // the table.
    if (p instanceof JViewport) 
      {
        p.setBackground(getBackground());
        getTableHeader().setBackground(getBackground());
      }
  }  
  
  @Override
  protected void initializeColumnPreferredWidth(TableColumn column) 
  {    
    // Skips JXTable's preferred-width setup when auto-resize is off, and during reloads or model
    // changes that cleared ajustColumnWidth.
    if (JXTable.AUTO_RESIZE_OFF != getAutoResizeMode() && ajustColumnWidth) 
      {
        super.initializeColumnPreferredWidth(column);
      }
  }  
    
  @Override
  protected void createDefaultEditors() 
  {        
    super.createDefaultEditors();
    // Registered as a UIDefaults.ProxyLazyValue by class name. JTable keeps its default editors in
    // a UIDefaults table, so the editor is created by reflection the first time a Number column
    // needs one.
    setLazyEditor(Number.class, "com.raltarel.serverview.beans.svsimpletable.SVNumberEditor");
  }
    
  private void setLazyEditor(Class type, String name) 
  {
    setLazyValue(defaultEditorsByColumnClass, type, name);
  }
    
  private void setLazyValue(Hashtable table, Class type, String name) 
  {
    table.put(type, new UIDefaults.ProxyLazyValue(name));
  }

  private TableColumn getResizingColumn() 
  {
    // Non-null only while the user drags a column border in the header.
    return (tableHeader == null) ? null: tableHeader.getResizingColumn();
  }

  /**
   * Fit column datas in visible rect. Preserve relationships between column
   * width, fill only visible rect. See doLayout in javax.swing.JTable
   */
  public void doLayout() 
  {
    List columnWidths = null;

    // Widths are read before super.doLayout changes them, so the fitting step below starts from
    // the previous widths.
    if (isFitColumnWidthProportionalRate() && isFitColumnWidth()) 
      {
	columnWidths = new ArrayList();
	int columnCount = (getVisibleColumnCount() < 0) ? getColumnCount() : Math.min(getColumnCount(), getVisibleColumnCount());
 
	for (int i=0; i < columnCount; i++) 
          {
            columnWidths.add(Integer.valueOf(getColumn(i).getWidth()));            
          }
      }

    super.doLayout();

    // Fitting is skipped while the user drags a column border, so the manual resize is not
    // overridden.
    if (isFitColumnWidthProportionalRate() && isFitColumnWidth() && (getResizingColumn() == null)) 
      {
        configureColumnWidths(columnWidths);
      }
  }


  /**
   * Spreads the gap between the viewport width and the summed widths evenly over the counted
   * columns. Widths 100, 150 and 50 (sum 300) in a 420-pixel viewport give corr = 120 / 3 = 40, so
   * 140, 190 and 90. The integer division can leave up to columnCount - 1 pixels unused, and a
   * narrower viewport makes corr negative. The list needs at least columnCount entries.
   */
  public void configureColumnWidths(List<Integer> columnWidths) 
  {
    int columnCount = (getVisibleColumnCount() < 0) ? getColumnCount() : Math.min(getColumnCount(), getVisibleColumnCount());

    int columnsWidth = 0;
    for (int i = 0; i < columnCount; i++) 
      {
        columnsWidth += ((Integer)columnWidths.get(i)).intValue();
      }
    
    int tableWidth = getVisibleRect().width;
    Container parent = this.getParent();
    // Inside a scroll pane the viewport width is used instead of the visible rectangle, so the
    // columns fill the whole visible area.
    if (parent instanceof JViewport) tableWidth = parent.getWidth();

    if (columnCount <= 0) return;
    int corr = (tableWidth - columnsWidth) / columnCount;
    for (int i = 0; i < columnCount; i++) 
      {
        getColumn(i).setWidth(((Integer)columnWidths.get(i)).intValue() + corr);      
        getColumn(i).setPreferredWidth(getColumn(i).getWidth());  
      }
    
    // In one-shot mode, fitting turns itself off after the first pass, so later resizes keep their
    // widths.
    if (isFitColumnWidthProportionalRateOnlyOnce()) setFitColumnWidth(false);
  }

  /**
   * Fit column datas in visible rect. Preserve relationships between column
   * width, fill only visible rect.
   * 
   * @return boolean
   */
  public boolean isFitColumnWidthProportionalRate() {
    return fitColumnWidthProportionalRate;
  }


  /**
   * Sets whether column widths are fitted proportionally in the visible rect
   * 
   * @param value
   *            boolean
   */
  public void setFitColumnWidthProportionalRate(boolean value) {
	  this.fitColumnWidthProportionalRate = value;
  }

  /**
   * Returns true if data fitting will perform only once (at startup, for
   * example)
   * 
   * @return boolean
   */
  public boolean isFitColumnWidthProportionalRateOnlyOnce() {
    return fitColumnWidthProportionalRateOnlyOnce;
  }


  /**
   * Sets flag to fit data only once
   * 
   * @param value
   *            boolean
   */
  public void setFitColumnWidthProportionalRateOnlyOnce(boolean value) {
    fitColumnWidthProportionalRateOnlyOnce = value;
  }

  /**
   * Returns true if data is fitting in full visible rect
   * 
   * @return boolean
   */
  public boolean isFitColumnWidth() {
    return fitColumnWidth;
  }

  /**
   * Sets whether data is fitting in full visible rect
   * 
   * @param fitColumnWidth
   *            boolean
   */
  public void setFitColumnWidth(boolean fitColumnWidth) {
    this.fitColumnWidth = fitColumnWidth;
  }

  /**
   * Returns true if table recalculates visible column widths on data change
   * 
   * @return boolean
   */
  public boolean isAjustColumnWidthOnChange() {
    return ajustColumnWidthOnChange;
  }

  /**
   * Sets is table recalculating visible column widths on data change
   * 
   * @param b
   */
  public void setAjustColumnWidthOnChange(boolean b) {
    ajustColumnWidthOnChange = b;
  }

  public void tableChanged(TableModelEvent e) 
  {
    try 
    {
      // Column preferred widths are recalculated on model changes only when
      // ajustColumnWidthOnChange is set; the finally block always turns the recalculation back on.
      if (!isAjustColumnWidthOnChange()) ajustColumnWidth = false;
      super.tableChanged(e);
    } 
    finally 
    {
      ajustColumnWidth = true;
    }
  }

  /**
   * Returns the cell's own tooltip when one exists. Otherwise the cell value's text is used only
   * when it is wider than the cell and so cut off. When neither applies, the table's own tooltip
   * text is returned.
   */
  public String getToolTipText(MouseEvent event) 
  {
    String tip = null;
    Point p = event.getPoint();

    int hitColumnIndex = columnAtPoint(p);
    int hitRowIndex = rowAtPoint(p);
    
    if ((hitColumnIndex != -1) && (hitRowIndex != -1)) 
      {
	TableCellRenderer renderer = getCellRenderer(hitRowIndex, hitColumnIndex);
	// The renderer is prepared here as for painting, so the font and the tooltip read below match
	// what is on screen.
	Component comp = prepareRenderer(renderer, hitRowIndex, hitColumnIndex);   

	if (comp instanceof JComponent) 
	  {
	    Rectangle cr = getCellRect(hitRowIndex, hitColumnIndex, false);   
	    tip = getCellToollTipText(hitRowIndex, hitColumnIndex, comp);
      
	    if (tip != null) return tip;
      
	    Object obj = getModel().getValueAt(hitRowIndex, convertColumnIndexToModel(hitColumnIndex));        
        
            if (obj != null) tip = obj.toString();
      
	    JComponent jc = (JComponent) comp;      

	    if (isHierarchical(hitColumnIndex))
	      {
        	JTree tree = getHackedTree();

        	if (tree != null)
        	  {
        	    TreePath path = getPathForRow(hitRowIndex);

        	    if (path != null)
          		{
          		  Rectangle r = tree.getPathBounds(path);
          		  int indent = getTreeCellRendererIndent(tree, (TreeNode) path.getLastPathComponent());

          		  // For the tree column the width counts the node's indentation; if bounds width
          		  // plus indent, minus 4 pixels of slack, is less than the cell width, the text
          		  // fits and no tooltip is shown.
          		  if ((r.getWidth() + indent - 4) < cr.getWidth()) tip = null;
          		}
        	  }
        	else     
          	  if (obj != null) tip = obj.toString();
	      }
	    else 
	      if (obj != null)
		{
		  FontMetrics metrics = jc.getFontMetrics(jc.getFont());

		  // For other columns the tooltip is dropped when the plain string width, measured in the
		  // renderer's font, fits inside the cell.
		  if (SwingUtilities.computeStringWidth(metrics, obj.toString()) < cr.getWidth())
		    tip = null;
		}
      
	  }
      }

    if (tip == null) tip = getToolTipText(); 
  
    return tip;
  }
  
  /**
   * Overridden so this class also keeps the renderer, which getHackedTree needs.
   */
  public void setTreeCellRenderer(TreeCellRenderer x) 
  {
    super.setTreeCellRenderer(x);
    treeCellRenderer = x;
  }

  
  /**
   * In the hierarchical column the node's getTooltipText comes first; other columns, or a null
   * node tooltip, fall back to the renderer component's tooltip. Nodes in that column must be
   * SVGenericTreeNode, or the cast throws ClassCastException.
   */
  public String getCellToollTipText(int row, int column, Component comp)
  {
    String tip = null;
    if (isHierarchical(column)) 
      {
	TreePath path = this.getPathForRow(row);
	if (path != null) 
          {
            SVGenericTreeNode node = (SVGenericTreeNode)path.getLastPathComponent();
            if (node != null) tip = node.getTooltipText();
          }
      }
                
    if (null == tip && comp instanceof JComponent)
      tip = ((JComponent)comp).getToolTipText();                                          
    
    return tip;
  }
  
  /**
   * Returns null unless the tree cell renderer implements SVHackTree, in which case getToolTipText
   * measures path bounds with the tree it returns.
   */
  public JTree getHackedTree()
  {
    if (treeCellRenderer != null && treeCellRenderer instanceof SVHackTree)
      return ((SVHackTree)treeCellRenderer).getHacktree();
    else
      return null;
  }


  /**
   * The indent per level is the tree UI's left plus right child indent, or DEFAULT_TREE_INDENT
   * when there is no tree. The UI must be a BasicTreeUI or the cast fails. With a per-level indent
   * of 20, a node two levels below the root and a visible root gives (2 + 1) * 20 = 60.
   */
  protected int getTreeCellRendererIndent(JTree tree, TreeNode node)
  {
    int indent = DEFAULT_TREE_INDENT;
    if (tree != null) indent = ((BasicTreeUI)tree.getUI()).getLeftChildIndent() + ((BasicTreeUI)tree.getUI()).getRightChildIndent(); 

    int level = getNodeLevel(node) ;
    
    if (isRootVisible()) level ++;
    return (level * indent);
  }

  /**
   * Counts the steps up to the top: a root gives 0, its child 1, and a null node -1.
   */
  private int getNodeLevel(TreeNode node)
  {
    int level = -1;
    TreeNode currentNode = node;
    
    if (currentNode == null) return level;
    
    level ++;

    while (currentNode.getParent() != null)
      {
        level ++;
        currentNode = currentNode.getParent();      
      }

    return level;
  }
  
  protected JTableHeader createDefaultTableHeader() 
  {
    // Builds the header on the current column model, so it shows the same columns as the table.
    return new SVTableHeader(columnModel);
  }
  
    /**
     * Makes <code>aColumn</code> visible if it is a TableColumnExt.
     */
    public void addColumn(TableColumn aColumn) 
    {

	// Only makes an existing TableColumnExt visible again; columns of any other type are ignored
	// and are not added.
	if (aColumn == null)
	    return;
	if (aColumn instanceof TableColumnExt) 
            {
                TableColumnExt columnExt = (TableColumnExt)aColumn;
                columnExt.setVisible(true);
                return;
            }
    }

    /**
     * Hides <code>columnExt</code> if it is a TableColumnExt.
     * 
     * @param columnExt
     *            the column to be hidden
     */
    public void removeColumn(TableColumn columnExt) 
    {
	// Hides a TableColumnExt instead of removing it, so its settings stay for a later addColumn;
	// columns of any other type are ignored.
	if (columnExt == null) 
	    return;
	if (columnExt instanceof TableColumnExt) 
            {
                ((TableColumnExt) columnExt).setVisible(false);
                return;
            }

    }
    
    public Class<?> getColumnClass(int columnIndex) 
    {
        SVSimpleTreeTableModel treeModel = (SVSimpleTreeTableModel)getTreeTableModel();

        // Without column properties, or for an index outside the property array, the superclass
        // decides the class.
        if (treeModel == null || treeModel.getColumns() == null) return super.getColumnClass(columnIndex);
        if ((columnIndex < 0) || (columnIndex >= treeModel.getColumns().length)) return super.getColumnClass(columnIndex);
        
        // The range check uses the view index, while the property lookup uses the model index it
        // maps to.
        columnIndex = convertColumnIndexToModel(columnIndex);
        
        return treeModel.getColumns()[columnIndex].getColumnClass();
    }
    
  public boolean isUseCellMargins()
  {
    return useCellMargins;
  }
  
  public void setUseCellMargins(boolean useCellMargins)
  {
    this.useCellMargins = useCellMargins;
  }
  
  public Hashtable<Integer, Border> getAllignBorders() {
    return allignBorders;
  }

  public void setAllignBorders(Hashtable<Integer, Border> allignBorders) {
    this.allignBorders = allignBorders;
  }
  
  public boolean isPopupUsed()
  { 
    return popupUsed; 
  }
  
  public void setPopupUsed(boolean newVal)
  { 
    // Adds or removes the listener currently in popupKeyListener, so a replacement listener should
    // be set while popups are off.
    if      (newVal) addKeyListener(popupKeyListener);
    else if (!newVal) removeKeyListener(popupKeyListener);
  
    popupUsed = newVal;    
    
  }

  public KeyListener getPopupKeyListener() {
    return popupKeyListener;
  }

  /**
   * Replacing this while popups are on leaves the old listener registered, because only
   * setPopupUsed adds or removes it.
   */
  public void setPopupKeyListener(KeyListener popupKeyListener) {
    this.popupKeyListener = popupKeyListener;
  }
}
