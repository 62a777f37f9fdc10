package com.raltarel.serverview.beans.svfilteredtable.filterdlg;

import com.raltarel.serverview.beans.svfilteredtable.ElementData;
import com.raltarel.serverview.beans.svfilteredtable.SVFilteredTable;
import com.raltarel.serverview.beans.svfilteredtable.SVFilteredTableColumn;
import com.raltarel.serverview.beans.svfilteredtable.SVFilteredTableHeader;
import com.raltarel.serverview.beans.svfilteredtable.SVFilteredTableModel;
import com.raltarel.serverview.beans.svfilteredtable.exceptions.FilterFormatException;
import com.raltarel.serverview.beans.svfilteredtable.exceptions.RegexpSyntaxException;
import com.raltarel.serverview.beans.svfilteredtable.filterpatterns.CustomPattern;
import com.raltarel.serverview.beans.svfilteredtable.filterpatterns.StringCustomPattern;
import com.raltarel.serverview.beans.svfilteredtable.filterpatterns.SubnetIPPattern;
import com.raltarel.serverview.beans.svfilteredtable.util.TableHelper;
import com.raltarel.serverview.swing.SVButton;
import com.raltarel.serverview.swing.SVCheckBox;
import com.raltarel.serverview.swing.SVFormPanel;
import com.raltarel.serverview.swing.SVLabel;
import com.raltarel.serverview.swing.SVList;
import com.raltarel.serverview.swing.SVPanel;
import com.raltarel.serverview.swing.SVSeparator;
import com.raltarel.serverview.swing.SVTabbedPane;
import com.raltarel.serverview.util.SVDateTime;
import com.raltarel.serverview.util.SVDateTimeWithoutSeconds;
import com.raltarel.serverview.util.SVDateWithoutTime;
import com.raltarel.serverview.util.SVHtmlHelpPageViewer;
import com.raltarel.serverview.util.SVIPAddressFormat;
import com.raltarel.serverview.util.SVImageIcon;
import com.raltarel.serverview.util.SVTrace;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import javax.swing.AbstractListModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This class defines filter dialog for selecting any filter for certain column of the table.
 * It has a standard tab, a custom tab and, for IP address columns, a subnet tab.
 * The standard tab has checkbox list and each item of this list contains unique element of the column
 * and the number of its occurrences.
 * The custom mode of filtering dialog allows defining column filter in more flexible manner than standard mode.
 * For some type of cell value pattern is defined as simple string or its part.
 * In other instances of cell type custom pattern consists
 * of logical values that are used to filter comparing values of all cell value in column.
 *
 * @see com.raltarel.serverview.beans.svfilteredtable.SVFilteredTable
 */
public class SVFilterDlg {
    /** captions of filter dialog controls */
    private static final String FILTER_DLG_TITLE = TableHelper.getBundleMessage("dlg.title");
    private static final String ITEM_SHOW_ALL = TableHelper.getBundleMessage("dlg.standard.list.showall");
    private static final String ITEM_SHOW_NONE = TableHelper.getBundleMessage("dlg.standard.list.shownone");
    private static final String REGEXP_EXC_TITLE = TableHelper.getBundleMessage("dlg.regexp.exc.title");
    private static final String CHECKED = TableHelper.getBundleMessage("dlg.standard.checked");
    private static final String UNCHECKED = TableHelper.getBundleMessage("dlg.standard.unchecked");
    private static final String WRONGFORMAT_INPUT = TableHelper.getBundleMessage("dlg.custom.warning.wrongformat");
    private static final String WARNING_TITLE = TableHelper.getBundleMessage("dlg.custom.warning.title");
    private static final String OK = TableHelper.getBundleMessage("dlg.both.btn_ok");
    private static final String CANCEL = TableHelper.getBundleMessage("dlg.both.btn_cancel");
    private static final String RESET_CUSTOM = TableHelper.getBundleMessage("dlg.both.btn_resetfilters");
    private static final String RESET_TTIP_CUSTOM = TableHelper.getBundleMessage("dlg.both.btn_resetfilters.tooltip");
    private static final String HELP = TableHelper.getBundleMessage("dlg.both.btn_help");
    private static final String HELP_TTIP_CUSTOM = TableHelper.getBundleMessage("dlg.both.btn_help.tooltip");
    private static final String PNAME_STANDARD = TableHelper.getBundleMessage("dlg.tabs.standard");
    private static final String PNAME_CUSTOM = TableHelper.getBundleMessage("dlg.tabs.custom");
    private static final String PNAME_SUBNETS = TableHelper.getBundleMessage("dlg.tabs.ipsubents");
    private static final String CONFIRM_MSG = TableHelper.getBundleMessage("dlg.custom.confirm.message");
    private static final String CONFIRM_TITLE = TableHelper.getBundleMessage("dlg.custom.confirm.title");
    private static final String CONFIRM_OK = TableHelper.getBundleMessage("dlg.both.confirm.btn_ok");
    private static final String CONFIRM_CANCEL = TableHelper.getBundleMessage("dlg.both.confirm.btn_cancel");
    private static final String HELP_OK = TableHelper.getBundleMessage("dlg.both.help.btn_ok");
    private static final String HELP_TITLE = TableHelper.getBundleMessage("dlg.both.help.caption");
    private static final String HELP_STANDARD = TableHelper.getBundleMessage("dlg.both.help.standard");
    private static final String HELP_STRING_CLASS = TableHelper.getBundleMessage("dlg.both.help.string");
    private static final String HELP_NUMBER_CLASS = TableHelper.getBundleMessage("dlg.both.help.number");
    private static final String HELP_DATE_CLASS = TableHelper.getBundleMessage("dlg.both.help.date");
    private static final String HELP_DATETIME_CLASS = TableHelper.getBundleMessage("dlg.both.help.datetime");
    private static final String HELP_NONE = TableHelper.getBundleMessage("dlg.both.help.none");
    private static final String TOTAL_ITEMS = TableHelper.getBundleMessage("dlg.standard.selectedcount");
    private static final String SELECTED_ITEMS = TableHelper.getBundleMessage("dlg.standard.selecteditems");
    private static final String CONFIRM_COLUMN_RESET_MSG = TableHelper.getBundleMessage("dlg.custom.inconsist.confirm.message");
    private static final String INCONSIST_TITLE = TableHelper.getBundleMessage("dlg.custom.inconsist.title");
    /** html help tags for filter dialog */
    private static final String HELP_STANDARD_TAG = TableHelper.getBundleMessage("dlg.both.help.standard.tagname");
    private static final String HELP_STRING_CLASS_TAG = TableHelper.getBundleMessage("dlg.both.help.string.tagname");
    private static final String HELP_NUMBER_CLASS_TAG = TableHelper.getBundleMessage("dlg.both.help.number.tagname");
    private static final String HELP_DATE_CLASS_TAG = TableHelper.getBundleMessage("dlg.both.help.date.tagname");
    private static final String HELP_DATETIME_CLASS_TAG = TableHelper.getBundleMessage("dlg.both.help.datetime.tagname");
    /**
     * Reads the same bundle key as the string tag, so IP columns open the string help page.
     */
    private static final String HELP_INET_CLASS_TAG = TableHelper.getBundleMessage("dlg.both.help.string.tagname");
    private static final String CLASSNAME = "SVFilterDlg";


    /** table to be filtered */
    private SVFilteredTable table;
    /** dialog to be shown to enter filter settings */
    private JDialog dlg;
    /** tab pane with the types of filter */
    private SVTabbedPane tabs;
    /** list of checkboxed items and table elements these items correspond to */
    private CheckBoxList list;
    /** label that shows total number of selected items in the list */
    private SVLabel countLabel = new SVLabel();
    /** panel with custom filter settings */
    private SVFormPanel customPanel;
    /** controller for custom panel which is used to fill the panel with appropriate components */
    private PanelController controller;
    /** panel that contains help dialog content when HTML viewer of the help is not registered */
    private SVPanel helpTextPanel;
    /** additional dialog for showing help in case no HTML viewer of the help is registered */
    private JDialog helpDlg;
    /** flags shows that all the list data is prepared and any accidental changes are forbidden */
    private boolean isStandardViewInitialized = false;
    /** OK button of the dialog */
    private SVButton ok;
    /** viewer of html help which file name depends on column (and its data type) that uses at the moment */
    private SVHtmlHelpPageViewer htmlHelpViewer;


    /**
     * Builds everything from the column whose header is currently pressed. The table header's
     * pressed index must therefore be set before either constructor runs. The column argument is
     * used only for the title.
     */
    public SVFilterDlg(Dialog dlg, String column, SVFilteredTable table) {
        this.dlg = new JDialog(dlg);
        trace(4,"Creating filter dialog for column["+column+"], parent is Dialog ["+dlg+"]");
        this.table = table;
        // initialization filter dialog
        initDlg(column);
    }


    public SVFilterDlg(Frame parent, String column, SVFilteredTable table) {
        dlg = new JDialog(parent);
        trace(4,"Creating filter dialog for column["+column+"], parent is Frame ["+parent+"]");
        this.table = table;
        // initialization filter dialog
        initDlg(column);
    }


    public JDialog getDialog() {
        return dlg;
    }

    /**
     * Register html help text viewer for showing html help.
     */
    public void registerHtmlHelpTextViewer(SVHtmlHelpPageViewer viewer) {
        this.htmlHelpViewer = viewer;
    }


    private String composeCaption(String column) {
        // The bundle text's {0} placeholder receives the column name.
        return MessageFormat.format(FILTER_DLG_TITLE, column);
    }


    /**
     * The dialog is modal, so this call blocks until the dialog is hidden.
     */
    public void showDlg(Point position) {
        trace(4,"Showing filter dialog in position["+position+"]");
        dlg.setLocation(position);
        dlg.setVisible(true);
    }


    private void initDlg(String title) {
        trace(4,"Initialization dialog");
        // set title into dialog
        dlg.setTitle(composeCaption(title));
        trace(4,"Creating standard custom tabs");
        // creating tab panes for standard and custom panels
        tabs = new SVTabbedPane();
        tabs.add(PNAME_STANDARD,createStandardPanel());
        tabs.add(PNAME_CUSTOM,createCustomPanel());
        SVPanel panel = createSubnetIPPanel(); 
        if ( panel != null ) {
            tabs.add(PNAME_SUBNETS,panel);
        }
        // No custom panel is built for Boolean and icon columns, so the custom tab is disabled for
        // them.
        tabs.setEnabledAt(1, null != customPanel);
        tabs.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent ce) {
                // Prepares the list when the standard tab is reached and onShowDialog has not yet
                // filled it.
                if ( 0 == tabs.getSelectedIndex() && !isStandardViewInitialized) {
                    trace(4,"Initialization standard list");
                    // data for list should be prepared
                    initStandardList();
                }
                // enables OK button
                boolean enableOK = 2 == tabs.getSelectedIndex() || 1 == tabs.getSelectedIndex() || !list.isSelected(1);
                ok.setEnabled(enableOK);
                // checks help dialog if it is at the moment
                checkHelpDlg();
            }
        });
        // creating control buttons
        trace(4,"Creating OK button of filter dialog");
        ok = new SVButton();
        ok.setText(OK);
        ok.setDefaultCapable(true);
        // this button has actions
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                trace(4,"OK button was pressed");
                // check whether data which was entered by User to define filter is consistent
                if ( isEnteredDataConsistent() ) {
                    trace(4,"Filter data is OK");
                    // filter is applied to the column
                    applyFilter();
                    updateTableHeader(false);
                }
                else {
                    trace(4,"Filter data is not OK");
                    // filter is not applied and the User is asked how to proceed
                    confirmInconsistentFilter();
                }
            }
        });
        trace(4,"Creating CANCEL button");
        SVButton cancel = new SVButton();
        cancel.setText(CANCEL);
        // this button has actions
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                trace(4,"CANCEL button pressed");
                // any changes are ignored
                dlg.setVisible(false);
                updateTableHeader(false);
            }
        });
        trace(4,"Creating RESET button");
        SVButton reset = new SVButton();
        reset.setText(RESET_CUSTOM);
        reset.setToolTipText(RESET_TTIP_CUSTOM);
        reset.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                trace(4,"RESET button pressed");
                resetFilters();
            }
        });
        trace(4,"Creating HELP button");
        SVButton help = new SVButton();
        help.setText(HELP);
        help.setToolTipText(HELP_TTIP_CUSTOM);
        help.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                showHelpTips();
            }
        });
        // set equal size for all the buttons
        Dimension dim = reset.getPreferredSize();
        ok.setPreferredSize(dim);
        ok.setMinimumSize(dim);
        cancel.setPreferredSize(dim);
        cancel.setMinimumSize(dim);
        reset.setPreferredSize(dim);
        reset.setMinimumSize(dim);
        help.setPreferredSize(dim);
        help.setMinimumSize(dim);
        // place all the controls over the dialog
        SVPanel panel1 = new SVPanel();
        panel1.setLayout(new GridBagLayout());
        trace(4,"Placing all controls over the dialog using GridBagLayout");
        panel1.add(tabs,new GridBagConstraints(0, 0, 4, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 3, 0, 3), 0, 0));
        // OK is the only button with horizontal weight. Anchored east, it pushes the whole button
        // row to the right.
        panel1.add(ok,new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 0, 0));
        panel1.add(cancel,new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 0, 0));
        panel1.add(reset,new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 0, 0));
        panel1.add(help,new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 5, 3), 0, 0));
        dlg.getContentPane().add(panel1);
        // register default button for dialog
        dlg.getRootPane().setDefaultButton(ok);
        trace(4,"Adding windows listener for dialog");
        dlg.addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent we) {
                onShowDialog();
            }
            public void windowClosing(WindowEvent we) {
               updateTableHeader(false);
            }
        });
        // allow resize dialog
        dlg.setResizable(true);
        dlg.setModal(true);
        dlg.pack();
        // set initial size for dialog
        Dimension size = new Dimension(437,271);
        dlg.setPreferredSize(size);
        dlg.setSize(size);
        trace(4,"Adding component listener for filter dialog.");
    }


    /**
     * Converts the header's pressed index to a view index. It then sets the column's pressed look:
     * true while the dialog is open, false on OK, Cancel, reset or close.
     */
    private void updateTableHeader(boolean isPressed) {
        trace(4,"Updating table header from filter dialog");
        int index = ((SVFilteredTableModel)table.getModel()).columnViewIndex(getPressedColumn());
        ((SVFilteredTableColumn)table.getColumnModel().getColumn(index)).setPressed(isPressed);
        table.getTableHeader().repaint();
    }


    private void onShowDialog() {
        trace(4,"Filter dialog is going to be shown");
        int viewIndex = getPressedViewColumnIndex();
        SVFilteredTableModel model = (SVFilteredTableModel)table.getModel();
        Class type = model.getColumnClass(viewIndex);
        // Runs from windowOpened. It selects the tab matching the filter currently stored for the
        // column. A subnet pattern on an IP column opens tab 2, any other non-standard pattern
        // opens tab 1, and a standard filter keeps tab 0. After that it draws the header button as
        // pressed.
        if ( null != type ) {
            // checks wheter the table is in the standard custom mode
            if ( model.isStandardFilter(viewIndex) ){
                trace(4,"Standard mode of the filter dialog has to be shown");
                // the list is initialized only once during opening dialog
                if ( !isStandardViewInitialized ) {
                    initStandardList();
                    isStandardViewInitialized = true;
                }
            }
            // check whether IP subnet is used as filter for IP address
            else if ( type == InetAddress.class && model.getColumnPattern(viewIndex)  instanceof SubnetIPPattern ) {
                trace(4,"Custom mode of the filter dialog has to be shown");
                SubnetIPPattern pattern = (SubnetIPPattern)model.getColumnPattern(viewIndex);
                ((SubnetIPPatternPanel)tabs.getComponent(2)).initWithPattern(pattern);
                tabs.setSelectedIndex(2);
            }
            else {
                // for some type of data its filter is initialized while opening dialog
                trace(4,"Custom mode of the filter dialog has to be shown");
                CustomPattern pattern = model.getColumnPattern(viewIndex);
                controller.initCustomMode(pattern);
                tabs.setSelectedIndex(1);
            }
            updateTableHeader(true);
        }
    }


    private int getPressedColumn() {
        trace(4,"Getting index of pressed column");
        return ((SVFilteredTableHeader)table.getTableHeader()).getPressedIndex();
    }


    private void initStandardList() {
        trace(4,"Initialization of the standard tab of the filter dialog");
        int viewIndex = getPressedViewColumnIndex();
        // data each of which has uniqe its corresponding caption and general count
        final List data = ((SVFilteredTableModel)table.getModel()).readColumnData(viewIndex);
        Collections.sort(data);
        // three "fake" elements are inserted into begin of the list - "Show all", "Show none" and a placeholder for the separator
        data.add(0,new ElementData(0, ITEM_SHOW_ALL, false));
        data.add(1,new ElementData(0, ITEM_SHOW_NONE, false));
        data.add(2,new ElementData(0, ITEM_SHOW_ALL, false));
        trace(4,"Setting model for the list in filter dialog");
        ListModel model = new AbstractListModel() {
            public int getSize() {
                return data.size();
            }
            public Object getElementAt(int index) { return data.get(index); }
        };
        list.setModel(model);
        // items of list that are shown in the table are selected
        updateSelectedElements();
    }


    private CustomPattern readCustomPattern(int viewIndex) throws FilterFormatException, RegexpSyntaxException {
        trace(4,"read data was entered by user and create filter using this data");
        CustomPattern cp = null;
        if ( customPanel instanceof SinglePatternPanel ) {
            trace(4,"read data for defining string custom pattern");
            // for string type of cell data only a string filter entered by User is used to create match cell value with the pattern
            String value = ((SinglePatternPanel)customPanel).getCustomFilter().getText();
            try {
                // Empty text gives a null pattern, which the caller turns into a reset of the
                // column filter. An invalid expression is logged and rethrown so that
                // setCustomFilter can report it.
                if ( null != value && 0 < value.length() ) {
                    cp = new StringCustomPattern(value);
                }
            }
            catch(RegexpSyntaxException rgExc) {
                trace(1,"The regular expression ["+value+"] entered by the User does not defined properly.");
                throw rgExc;
             }
        }
        else {
            Class type = table.getModel().getColumnClass(viewIndex);
            trace(4,"read data for defining pattern for the ["+type+"] type");
            cp = controller.readPanelData(type);
        }
        return cp;
    }


    /**
     * Checks the rows whose values are currently visible in the table. changeSelection also sets
     * "Show all" when every row is visible. Row 0's count becomes the total of all rows, and the
     * label shows the visible total. refresh marks "Show none" when no row was checked.
     */
    private void updateSelectedElements() {
        trace(4,"selecting items in the list that are shown");
        list.emptySelection();
        int all = 0;
        int selected = 0;
        ListModel model = list.getModel();
        for(int i = 3; i < model.getSize(); i++) {
            ElementData item = (ElementData)model.getElementAt(i);
            if ( item.isVisible() ) {
                list.changeSelection(i);
                selected += item.getCount();
            }
            all += item.getCount();
        }
        // "Show all" item holds the total count of the column elements
        ((ElementData)model.getElementAt(0)).setCount(all);
        // MessageFormat formats the count with the locale's number format. For example, 1234 may
        // appear as "1,234".
        countLabel.setText(MessageFormat.format(TOTAL_ITEMS,selected));
        list.refresh();
    }


    /**
     * Recomputes the label from the checked real rows after each click. It also disables OK while
     * "Show none" is checked.
     */
    private void setSelectedLabel() {
        trace(4,"Setting number of selected items can be shown in the table");
        int count = 0;
        ListModel model = list.getModel();
        for(int i = 3; i < model.getSize(); i++) {
            ElementData item = (ElementData)model.getElementAt(i);
            if ( list.isSelected(i) ) {
                count+=item.getCount();
            }
        }
        // text of label is updated with total number of select items
        countLabel.setText(MessageFormat.format(TOTAL_ITEMS,count));
        // OK button is enabled always except choosing "Show none" item in the list
        ok.setEnabled(!list.isSelected(1));
    }


    private void resetFilters() {
        trace(4,"Reset button was pressed. Initiating of the reseting all filters");
        Object[] options = {CONFIRM_OK,CONFIRM_CANCEL};
        trace(4,"Initialization of the dialog for confirming reseting all filters");
        // Option 0 confirms. All filters in the model are cleared, and every column loses its
        // filter-applied mark before the dialog closes.
        if ( 0 == JOptionPane.showOptionDialog(dlg,CONFIRM_MSG,CONFIRM_TITLE,JOptionPane.OK_CANCEL_OPTION,JOptionPane.QUESTION_MESSAGE,null,options,
                options[0]) ) {
            trace(4,"Reseting all filters");
            SVFilteredTableModel tableModel = (SVFilteredTableModel)table.getModel();
            tableModel.resetAllFilters();
            for(int i = 0; i < tableModel.getColumnCount(); i++) {
                ((SVFilteredTableColumn)table.getColumnModel().getColumn(i)).setFilterApplied(false);
            }
            dlg.setVisible(false);
            updateTableHeader(false);
        }
    }


    private void checkHelpDlg() {
        trace(4,"Check whether help dialog as available at the moment");
        // Keeps the embedded help in step with the tab. Switching tabs while the help is visible
        // reloads the text for the new tab.
        if ( null != helpTextPanel && helpTextPanel.isVisible() ) {
            initLabelPanel();
        }
    }


    /**
     * Rebuilds one label per help line, one per grid row. On the first call from
     * showEmbeddedHelpSystem the panel has no parent yet, so resizing is skipped there and done by
     * the caller.
     */
    private void initLabelPanel() {
        trace(4,"Initialization help dialog");
        helpTextPanel.removeAll();
        String labels[] = parseText(getHelpText());
        for(int i = 0; i < labels.length; i++) {
            SVLabel l = new SVLabel();
            l.setText(labels[i]);
            helpTextPanel.add(l,new GridBagConstraints(0, i, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        }
        if ( null != helpTextPanel.getParent() ) {
            calculateSizes(helpTextPanel.getParent());
            helpTextPanel.getParent().validate();
            helpDlg.pack();
        }
    }


    /**
     * Enforces a minimum of 262 x 90. The preferred size is the larger of that and the layout's
     * own size on each axis. For example, a layout wanting 200 x 120 becomes 262 x 120.
     */
    private void calculateSizes(Container parent) {
        Dimension minSize = new Dimension(262,90);
        parent.setMinimumSize(minSize);
        Dimension size1 = parent.getLayout().preferredLayoutSize(parent);
        parent.setPreferredSize(new Dimension(Math.max(size1.width,minSize.width),Math.max(size1.height,minSize.height)));
    }


    private void showHelpTips() {
        trace(4,"Showing help for filter dialog");
        // checks registration viewer for html help
        if ( null != htmlHelpViewer ) {
            trace(4,"Showing html help");
            // defines html file name based on column which type filer to be defined
            String tag = getHtmlHelpTag();
            htmlHelpViewer.showHtmlHelpPageByTagName(tag);
        }
        else {
            // opens additional non-modal dialog to show description of instruments which User uses to create filter
            showEmbeddedHelpSystem();
        }
    }


    private void showEmbeddedHelpSystem() {
        trace(4,"help text is going to shown in the dialog");
        trace(4,"Initialization dialog for showing help");
        // The help dialog is not modal, so the filter dialog stays usable while it is open. A new
        // help dialog is built on every request.
        helpDlg = new JDialog(dlg,HELP_TITLE,false);
        Container pane = helpDlg.getContentPane();
        pane.setLayout(new GridBagLayout());
        helpTextPanel = new SVPanel();
        helpTextPanel.setLayout(new GridBagLayout());
        initLabelPanel();
        SVButton ok = new SVButton();
        ok.setText(HELP_OK);
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                helpDlg.setVisible(false);
            }
        });
        pane.add(helpTextPanel,new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
        pane.add(ok,new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
        calculateSizes(pane);
        helpDlg.pack();
        helpDlg.setResizable(false);
        Dimension size = dlg.getToolkit().getScreenSize();
        // Centres the help dialog on the screen. For example, a 1920 x 1080 screen and a 300 x 150
        // dialog give a position of (810, 465).
        int left = size.width/2 - helpDlg.getSize().width/2;
        int top = size.height/2 - helpDlg.getSize().height/2;
        helpDlg.setLocation(left,top);
        helpDlg.setVisible(true);

    }


    /**
     * The tag depends on the active tab and the column type. All numeric wrappers share one tag,
     * and unknown types fall back to the string tag.
     */
    private String getHtmlHelpTag() {
        trace(4,"Defining tag for html help");
        String tag = null;
        if ( 0 == tabs.getSelectedIndex() ) {
            tag = HELP_STANDARD_TAG;
        }
        else {
            int viewIndex = getPressedViewColumnIndex();
            Class type = table.getModel().getColumnClass(viewIndex);
            if ( String.class == type ) {
                tag = HELP_STRING_CLASS_TAG;
            }
            else if ( Integer.class == type ||
                      Double.class == type ||
                      Float.class == type ||
                      Long.class == type ||
                      Byte.class == type ||
                      Short.class == type ) {
                tag = HELP_NUMBER_CLASS_TAG;
            }
            else if ( SVDateWithoutTime.class == type ) {
                tag = HELP_DATE_CLASS_TAG;
            }
            else if ( SVDateTime.class == type ||
                      SVDateTimeWithoutSeconds.class == type) {
                tag = HELP_DATETIME_CLASS_TAG;
            }
            else if ( InetAddress.class == type ) {
                tag = HELP_INET_CLASS_TAG;
            }
            else tag = HELP_STRING_CLASS_TAG;
        }
        return tag;
    }


    private String[] parseText(String text) {
        trace(4,"Divide help text into parts by newline symbol");
        // StringTokenizer merges consecutive newlines, so blank lines are dropped. For example,
        // "a\n\nb" gives two labels, not three.
        StringTokenizer st = new StringTokenizer(text,"\n");
        String[] lines = new String[st.countTokens()];
        int count = 0;
        while(st.hasMoreTokens()) {
            lines[count++] = st.nextToken();
        }
        return lines;
    }


    private String getHelpText() {
        trace(4,"Getting help text for showing in dialog depends on column class");
        String text;
        if ( 0 == tabs.getSelectedIndex()  ) {
            text = HELP_STANDARD;
        }
        else {
            int viewIndex = getPressedViewColumnIndex();
            Class type = table.getModel().getColumnClass(viewIndex);
            text = null;
            if ( String.class == type ) {
                text = HELP_STRING_CLASS;
            }
            else if ( Integer.class == type ||
                      Double.class == type ||
                      Float.class == type ||
                      Long.class == type ||
                      Byte.class == type ||
                      Short.class == type ) {
                text = HELP_NUMBER_CLASS;
            }
            else if ( SVDateWithoutTime.class == type ) {
                text = HELP_DATE_CLASS;
            }
            else if ( SVDateTime.class == type ||
                      SVDateTimeWithoutSeconds.class == type ) {
                text = HELP_DATETIME_CLASS;
            }
            // other types have no specific help text
            else text = HELP_NONE;
        }
        return text;
    }


    private boolean isEnteredDataConsistent() {
        trace(4,"Defining whether filter data entered by User is consistent.");
        boolean isConsist = true;
        // Only the custom tab is validated. Standard and subnet input always counts as consistent.
        // Any custom panel that is not a SinglePatternPanel is assumed to be a
        // ComplexPatternPanel.
        if ( 1 == tabs.getSelectedIndex() ) {
            // check consistence data of both kinds of panels
            if ( customPanel instanceof SinglePatternPanel ) {
                trace(4,"Defining whether string filter data entered by User is consistent.");
                isConsist = ((SinglePatternPanel)customPanel).isConsistent();
            }
            else {
                trace(4,"Defining whether other but string filter data entered by User is consistent.");
                isConsist = ((ComplexPatternPanel)customPanel).isConsistent();
            }
        }
        return isConsist;
    }


    private void confirmInconsistentFilter() {
        trace(4,"Showing warning dialog that user entered inconsistent data.");
        Object[] options = {CONFIRM_OK,CONFIRM_CANCEL};
        // Option 0 is CONFIRM_OK. It clears this column's filter even if one was applied earlier,
        // then closes the dialog. Any other answer, including closing the prompt, keeps the dialog
        // open and focuses the faulty control.
        if ( 0 == JOptionPane.showOptionDialog(dlg,CONFIRM_COLUMN_RESET_MSG,INCONSIST_TITLE,JOptionPane.OK_CANCEL_OPTION,JOptionPane.QUESTION_MESSAGE,
                null,options,options[0])) {
            trace(4,"User has confirmed that they had entered inconsistent data and filter would not be applied and even more reset.");
            // filter should be reset in case it was not reset before
            ((SVFilteredTableModel)table.getModel()).resetFilter(getPressedViewColumnIndex());
            dlg.setVisible(false);
            setColumnFiltered(false);
            updateTableHeader(false);
         }
        else {
            trace(4,"User has decided to correct inconsistent filter definition.");
            // activate the control with inconsistent data
            activateInconsistControl();
        }
    }


    private void activateInconsistControl() {
        trace(4,"Activate inconsistent control in custom filter.");
        if ( customPanel instanceof SinglePatternPanel ) {
            ((SinglePatternPanel)customPanel).activateInconsistControl();
        }
        else ((ComplexPatternPanel)customPanel).activateInconsistControl();
    }


    private void applyFilter() {
        trace(4,"Apply filter to column.");
        int viewIndex = getPressedViewColumnIndex();
        int focus = tabs.getSelectedIndex();
        if ( 0 == focus ) {
            // standard filter is applied to column
            setStandardFilter(viewIndex);
        }
        else if ( 1 == focus  ) {
            // custom filter is applied to column
             setCustomFilter(viewIndex);
        } else {
        		setInetMasksFilter (viewIndex);
        }
        // Logged at level 5, unlike the level 4 entries around it.
        trace(5,"Filter is set to column.");
    }


    private void setStandardFilter(int viewIndex) {
        trace(4,"Apply standard filter to column.");
        SVFilteredTableModel model = (SVFilteredTableModel)table.getModel();
        List items = getSelectedObjects();        
        // A null list resets the column's filter, and the column is then marked unfiltered. "Show
        // none" never gets this far because OK is disabled while it is checked.
        if ( null == items ) {
            // any standard filter that applied to column has been should be reset
            trace(4,"Reset any filter for column.");
            model.resetFilter(viewIndex);
        }
        else {
            trace(4,"Set standard filter to column.");
            model.setFilterToColumn(viewIndex, items);
        }
        dlg.setVisible(false);
        setColumnFiltered(null != items);
    }


    private void setCustomFilter(int viewIndex) {
        trace(4,"Applying custom filter to column.");
        try {
            // entity table model which is bound to filter dialog
            SVFilteredTableModel model = (SVFilteredTableModel)table.getModel();
            // defines type of panel where data is entered depends on type of column where filtering is used
            CustomPattern pattern = readCustomPattern(viewIndex);
            // checks whether pattern could not be defined that means any filter is to be reset
            if ( null == pattern ) {
                trace(4,"Reseting filter for column.");
                model.resetFilter(viewIndex);
            }
            else {
                // filtering model under bound column is initiated
                trace(4,"Setting custom filter to column.");
                model.setFilterToColumn(viewIndex, pattern);
            }
            dlg.setVisible(false);
            setColumnFiltered(null != pattern);
        }
        catch (FilterFormatException ffe) {
            trace(4,"User has defined custom filter incorrectly.");
            showErrorMessage(WRONGFORMAT_INPUT,WARNING_TITLE);
        }
        catch(RegexpSyntaxException exc) {
            trace(4,"User has defined regexp incorrectly.");
            // if the pattern has not been compiled properly, User is shown explanation messages
            // and can correct the defective pattern
            showErrorMessage(exc.getMessage(),REGEXP_EXC_TITLE);
            onShowDialog();
            dlg.setVisible(true);
        }
    }
    
    private void setInetMasksFilter(int viewIndex) {
			trace(5,"Setting subnet filter to IPaddress column.");
			// Get model of table
			SVFilteredTableModel model = (SVFilteredTableModel)table.getModel();
            CustomPattern pattern;
			try {
				pattern = ((SubnetIPPatternPanel)tabs.getComponent(2)).createPattern();
	            if ( null == pattern ) {
	                trace(4,"Reseting filter for column.");
	                model.resetFilter(viewIndex);
	            }
	            else {
	                // filtering model under bound column is initiated
	                trace(4,"Setting custom filter to column.");
	                model.setFilterToColumn(viewIndex, pattern);
	            }
	            dlg.setVisible(false);
	            setColumnFiltered(null != pattern);
			} catch (RegexpSyntaxException e) {
				e.printStackTrace();
			}
    }

    private void showErrorMessage (String message, String title) {
        trace(4,"Showing error message.");
        Object[] options = {OK};
        JOptionPane.showOptionDialog(dlg,message,title,JOptionPane.DEFAULT_OPTION,JOptionPane.WARNING_MESSAGE,null,options,options[0]);
    }


    private void setColumnFiltered(boolean isFiltered) {
        trace(4,"Setting to certain table column that it was filtered.");
        int viewIndex = ((SVFilteredTableModel)table.getModel()).columnViewIndex(getPressedColumn());
        ((SVFilteredTableColumn)table.getColumnModel().getColumn(viewIndex)).setFilterApplied(isFiltered);
    }


    private List getSelectedObjects() {
        List list = null;
        trace(4,"Reads data was entered by User for defining filter in standard mode.");
        ListModel model = this.list.getModel();
        // neither "Show all" nor "Show none" item is selected
        if ( !this.list.isSelected(0) && !this.list.isSelected(1) ) {
            // rest values of the list are checked and if they were selected are placed in the list of selected items
            for(int i = 3; i < model.getSize(); i++) {
                if ( this.list.isSelected(i) ) {
                    if ( null == list ) {
                        list = new ArrayList();
                    }
                    list.add(((ElementData)model.getElementAt(i)).getElement());
                }
            }
         }
        return list;
    }


    /**
     * Chooses the custom editor by column class. All numeric wrappers share NumberPatternPanel,
     * Boolean and icon columns get none, and any other class gets the plain-string panel. The
     * controller wraps the chosen panel, even when it is null.
     */
    private Component createCustomPanel() {
        trace(4,"Creating custom panel.");
        int viewIndex = getPressedViewColumnIndex();
        // Header values may hold HTML, so tags are stripped before the text is used as the panel
        // title.
        String title = TableHelper.omitHtmlTags((String)table.getColumnModel().getColumn(viewIndex).getHeaderValue());
        Class type = table.getModel().getColumnClass(viewIndex);
        // define type of panel where data is entered depends on type of column where filtering is used
        if ( Integer.class == type ||
             Double.class == type ||
             Float.class == type ||
             Long.class == type ||
             Byte.class == type ||
             Short.class == type ) {
                 trace(4,"Creating number custom panel.");
                 customPanel = new NumberPatternPanel(title);
        }
        else if ( SVDateWithoutTime.class == type ) {
        	 trace(4,"Creating Date custom panel.");
             customPanel = new DatePatternPanel(title);
        }
        else if ( SVDateTime.class == type ) {
       		 trace(4,"Creating DateTime custom panel.");
             customPanel = new DateTimePatternPanel(title);
        }
        else if ( SVDateTimeWithoutSeconds.class == type ) {
            trace(4,"Creating DateTimeWithoutSec custom panel.");
            customPanel = new DateTimeWithoutSecPatternPanel(title);
        }
        else if ( Boolean.class == type || Icon.class == type || SVImageIcon.class == type ) {
             customPanel = null;
        }
        else if ( InetAddress.class == type ) {
            customPanel = new InetAddressPatternPanel(title);
        }
        else  {
            trace(4,"Creating String custom panel.");
            customPanel = new SinglePatternPanel(title);
        }
        controller = new PanelController(customPanel);
        return customPanel;
    }

    /**
     * Returns null for any column that is not InetAddress, and then initDlg adds no third tab.
     */
    private SVPanel createSubnetIPPanel() {
        // only to specific IP Address custom panel is created
        SVPanel panel = null;
        int viewIndex = getPressedViewColumnIndex();
        Class type = table.getModel().getColumnClass(viewIndex);
        if ( InetAddress.class == type ) {
            panel = new SubnetIPPatternPanel();
        }
        return panel;
    }


    private Component createStandardPanel() {
        trace(4,"Initialization of standard panel.");
        SVFormPanel standardPanel = new SVFormPanel();
        // Replaces the label created at field initialisation. This instance is the one placed in
        // the panel and updated later.
        countLabel = new SVLabel();
        SVLabel labelSels = new SVLabel(SELECTED_ITEMS);
        list = new CheckBoxList();
        standardPanel.setLayout(new GridBagLayout());
        standardPanel.add(countLabel,new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 32, 0, 5), 0, 0));
        standardPanel.add(labelSels,new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0));
        standardPanel.add(new JScrollPane(list),new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        return standardPanel;
    }


    private int getPressedViewColumnIndex() {
        trace(4,"Defining pressed column index.");
        return ((SVFilteredTableModel)table.getModel()).columnViewIndex(getPressedColumn());
    }


    private void trace(int traceLevel, String message) {
        SVTrace.print(traceLevel,CLASSNAME,message);
    }


    /**
     * This class is used to show standard view of filter dialog in standard tab pane.
     * There are several checkboxes that can be checked individually. Each checkbox is
     * followed by textual representation of table element which represents it among others
     * and number of these elements. Like in table rows can go the same repeatly.
     *
     * Two elements which are placed in the leading of the list are: "Show all" - selects all elements
     * and "Show none" - deselects them.
     */
    private class CheckBoxList extends SVList {

        /**
         * Holds the list indices of the checked rows, not the row values. The checkbox state lives
         * here rather than in the JList selection model, and the renderer reads it. Index 0 means
         * "Show all", index 1 means "Show none", and indices from 3 up are column values.
         */
        private Set<Integer> selectionCache;

        private class CheckBoxListCellRenderer implements ListCellRenderer {

            private static final int SEPARATOR_INDEX = 2;

            private SVCheckBox box;
            private SVLabel el;
            private SVLabel number;
            private SVPanel panel;
            private SVSeparator separator;

            public CheckBoxListCellRenderer() {
                box = new SVCheckBox();
                number = new SVLabel();
                el = new SVLabel();
                panel = new SVPanel();
                separator = new SVSeparator();
                panel.setLayout(new GridBagLayout());
                panel.add(box,new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 5), 0, 0));
                panel.add(number,new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(0, 5, 0, 5), 0, 0));
                panel.add(el,new GridBagConstraints(2, 0, 1, 1, 2.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 5, 0, 0), 0, 0));
            }


            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                JComponent component;
                // Row 2 is always drawn as a separator, whatever its value. Other rows reuse one
                // panel showing the checkbox from selectionCache, the count in parentheses and the
                // value. Icons are drawn as images, Booleans as the checked or unchecked caption,
                // IP addresses through SVIPAddressFormat, and null as empty text.
                if ( SEPARATOR_INDEX == index ) {
                    component = separator;
                }
                else {
                    ElementData data = (ElementData)value;
                    box.setSelected(selectionCache.contains(index));
                    number.setText("("+data.getCount()+")");
                    Object el1 = data.getElement();
                    if ( el1 instanceof Icon ) {
                        el.setIcon((Icon)el1);
                        el.setText(null);
                    }
                    else if ( el1 instanceof Boolean) {
                        el.setIcon(null);
                        el.setText(((Boolean)el1).booleanValue()?CHECKED:UNCHECKED);
                    }
                    else if ( el1 instanceof Date) {
                        el.setIcon(null);
                        el.setText(el1.toString());
                    }
                    else if ( el1 instanceof InetAddress) {
                        el.setIcon(null);
                        el.setText(new SVIPAddressFormat().format(el1));
                    }
                    else {
                        el.setIcon(null);
                        el.setText(null!=el1?el1.toString():"");
                    }
                    component = panel;
                }
                return component;
            }
        }

        public CheckBoxList() {
            selectionCache = new HashSet<Integer>();
            setCellRenderer(new CheckBoxListCellRenderer());
            addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent event) {
                    // Reacts only to single clicks. The second event of a double click has a click
                    // count of 2 and is ignored.
                    if ( 1 == event.getClickCount() ) {
                        int index = locationToIndex(event.getPoint());
                        processCheckItem(index);
                        setSelectedLabel();
                        repaint();
                    }
                }
            });
        }


        public void emptySelection() {
            selectionCache.clear();
        }


        /**
         * Index 0 checks everything, index 1 clears everything, and any other index in range
         * toggles that row. An out-of-range index such as -1 from a click on an empty list does
         * nothing.
         */
        public void processCheckItem(int index) {
            int count = getModel().getSize();
            if ( 0 <= index && index < count ) {
                if ( 0 == index ) {
                    selectAll();
                }
                else if ( 1 == index ) {
                    deselectAll();
                }
                else changeSelection(index);
            }
        }


        private boolean isSelected(int index) {
            return selectionCache.contains(index);
        }


        /**
         * Rows 0 and 1 are mutually exclusive flags. Selecting all clears "Show none" and checks
         * "Show all" together with every real row from index 3 on; row 2, the separator, is never
         * added here.
         */
        private void selectAll() {
            selectionCache.remove(1);
            selectionCache.add(0);
            for(int i = 3; i < getModel().getSize(); i++) {
                selectionCache.add(i);
            }
        }


        private void deselectAll() {
            selectionCache.clear();
            selectionCache.add(1);
        }


        /**
         * Toggles one real row and keeps the two flag rows in step. Unchecking any row drops "Show
         * all", and when nothing is left "Show none" is set. Checking a row drops "Show none", and
         * once every real row is checked "Show all" is added. For example, with 4 real rows the
         * model size is 7, so the fourth checked row makes the cache size 4 (7 - 3) and adds index
         * 0.
         */
        private void changeSelection(int index) {
            if ( selectionCache.contains(index) ) {
                selectionCache.remove(index);
                selectionCache.remove(0);
                if ( 0 == selectionCache.size() ) {
                    selectionCache.add(1);
                }
            }
            else {
                selectionCache.add(index);
                selectionCache.remove(1);
                // The count compared here is of real rows only. Row 1 was just removed, and row 0
                // cannot be present while a real row is still unchecked.
                if ( selectionCache.size() == getModel().getSize() - 3 ) {
                    selectionCache.add(0);
                }
            }
        }


        /**
         * An empty cache would show no flag at all, so "Show none" is set to mark that nothing is
         * checked.
         */
        private void refresh() {
            if ( 0 == selectionCache.size() ) {
                selectionCache.add(1);
            }
        }

    }

}
