/*
 * Provides a titled panel that a header toggle button collapses and expands; the header (icon
 * button plus title label) sits in foldingFrame and callers put their content in contentFrame. A
 * click runs buttonActionPerformed, which looks at the enclosing containers. If the direct parent
 * is an SVMultiSplitPane, the work goes to a MultyFoldingPaneSupport. Otherwise, when
 * foldSplitPane is set, the divider of the nearest JSplitPane ancestor is moved so only the header
 * stays visible. Collapsing records the split pane's height and resize weight so the matching
 * expand can restore them, and every click ends by notifying the registered ActionListeners.
 */
package com.raltarel.serverview.swing.foldingpane;

import com.raltarel.serverview.swing.SVLabel;
import com.raltarel.serverview.util.SVColorHandler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JToggleButton;
import javax.swing.event.EventListenerList;

public class FoldingPane extends JPanel {

    private ImageIcon minusIcon;
    private ImageIcon plusIcon;

    /**
     * Height in pixels of the header strip; the divider arithmetic in buttonActionPerformed reads
     * it back through foldingFrame.getMinimumSize().
     */
    public static final int FOLDING_PANE_MIN_HEIGHT = 20;
    public static final int LBL_TITLE_LEFT_INSETS = 2;
    public static final Color FOLDING_TITLE_FOREGROUND = SVColorHandler.getInstance().getBackgrColor(SVColorHandler.svBackgroundIds.Label);
    public static final Color FOLDING_BACKGROUND = SVColorHandler.getInstance().getBackgrColor(SVColorHandler.svBackgroundIds.TabNormal);

    private MultyFoldingPaneSupport multyFoldingPaneSupport;
    private JToggleButton button;
    private JPanel contentFrame;
    private JPanel foldingFrame;
    private SVLabel lblTitle;
    /**
     * Height of the enclosing JSplitPane when this pane was last collapsed there; on expand, an
     * unchanged height means the old divider location is still valid.
     */
    private int lastSplitPanelHeight = 0;
    /**
     * Resize weight the split pane had before this pane collapsed and changed it to 0.0 or 1.0; it
     * is put back when the split pane is re-enabled on expand.
     */
    private double savedResizeWeight;
    private EventListenerList listenerList = null;
    private String verticalOrientation = BorderLayout.NORTH;
    private String horizontalOrientation = BorderLayout.WEST;
    /**
     * When false, buttonActionPerformed skips the search for a split pane, so a click only toggles
     * the button and notifies listeners.
     */
    private boolean foldSplitPane = true;

    public FoldingPane() {
        this.initComponents();

        // A 2 px empty left border keeps the title text slightly apart from the toggle icon.
        this.lblTitle.setBorder(BorderFactory.createEmptyBorder(0, LBL_TITLE_LEFT_INSETS, 0, 0));
        this.button.setContentAreaFilled(false);

    }

    private void initComponents() {
        this.foldingFrame = new JPanel() {
            // Each background change also picks the icon pair: black-drawn icons on a pure white
            // background (Color.equals compares RGB values), the other set on any other color;
            // null is ignored.
            public void setBackground(Color bgColor) {
                if (bgColor == null) {
                    return;
                }
                if (bgColor.equals(Color.WHITE)) {
                    FoldingPane.this.minusIcon = new ImageIcon(getClass().getResource("/com/raltarel/serverview/swing/foldingpane/FSCCollapseMinusBlack.gif"));
                    FoldingPane.this.plusIcon = new ImageIcon(getClass().getResource("/com/raltarel/serverview/swing/foldingpane/FSCExpandPlusBlack.gif"));
                }
                else {
                    FoldingPane.this.minusIcon = new ImageIcon(getClass().getResource("/com/raltarel/serverview/swing/foldingpane/FSCCollapseMinus.gif"));
                    FoldingPane.this.plusIcon = new ImageIcon(getClass().getResource("/com/raltarel/serverview/swing/foldingpane/FSCExpandPlus.gif"));
                }
                super.setBackground(bgColor);
                // The button can still be null here, because this override can run before the
                // button is created, for example during the panel's own construction.
                if (FoldingPane.this.button != null) {
                    FoldingPane.this.button.setIcon(FoldingPane.this.minusIcon);
                    FoldingPane.this.button.setSelectedIcon(FoldingPane.this.plusIcon);
                }
            }
        };
        this.button = new JToggleButton();
        this.lblTitle = new SVLabel();
        this.contentFrame = new JPanel();

        this.setLayout(new BorderLayout());

        // Setting the background here also loads the icons and assigns them to the button, which
        // already exists at this point.
        this.foldingFrame.setBackground(FOLDING_BACKGROUND);
        this.foldingFrame.setForeground(FOLDING_BACKGROUND);
        // Width 0 is harmless because BorderLayout stretches the NORTH or SOUTH child to the full
        // width and uses only the preferred height.
        this.foldingFrame.setMinimumSize(new Dimension(0, FOLDING_PANE_MIN_HEIGHT));
        this.foldingFrame.setPreferredSize(new Dimension(0, FOLDING_PANE_MIN_HEIGHT));
        this.foldingFrame.setLayout(new BorderLayout());

        this.button.setBackground(FOLDING_BACKGROUND);
        this.button.setForeground(FOLDING_TITLE_FOREGROUND);
        this.button.setIcon(this.minusIcon);
        this.button.setBorder(null);
        this.button.setFocusPainted(false);
        this.button.setFocusable(false);
        // 2 is SwingConstants.LEFT, which keeps the icon at the left edge of the button.
        this.button.setHorizontalAlignment(2);
        this.button.setIconTextGap(3);
        this.button.setSelectedIcon(this.plusIcon);
        this.button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                FoldingPane.this.buttonActionPerformed(evt);
            }
        });
        this.foldingFrame.add(this.button, "West");
        this.lblTitle.setForeground(FOLDING_TITLE_FOREGROUND);
        this.foldingFrame.add(this.lblTitle, "Center");

        this.add(this.foldingFrame, BorderLayout.NORTH);

        // Non-opaque, so the FoldingPane background shows through behind the content.
        this.contentFrame.setOpaque(false);
        this.contentFrame.setLayout(new BorderLayout());

        this.add(this.contentFrame, "Center");
    }

    public void setMinimumSize(Dimension minimumSize) {
        super.setMinimumSize(minimumSize);
    }

    /**
     * The button state has already flipped when this runs: selected means collapse, unselected
     * means expand. The loop walks up the parents to the nearest JSplitPane, and currentContainer
     * ends as the ancestor directly inside it (or this pane), which tells whether the pane is on
     * the top or the bottom side.
     */
    private void buttonActionPerformed(ActionEvent evt) {
        Container currentContainer = this;

        JSplitPane splitPanel = null;
        SVMultiSplitPane multiSplitPane = null;

        if (this.foldSplitPane) {
            // check if the container is a SVMultiSplitPanel
            Container container = this.getParent();
            if (container instanceof SVMultiSplitPane) {
                multiSplitPane = (SVMultiSplitPane) container;
            }
            else {
                Container c = this.getParent();
                while (c != null) {
                    if (c instanceof JSplitPane) {
                        splitPanel = (JSplitPane) c;
                        break;
                    }
                    currentContainer = c;
                    c = c.getParent();
                }
            }
        }
        
        if (splitPanel != null) {
            int lastDividerLocation = splitPanel.getLastDividerLocation();
            if (this.button.isSelected()) { // collapse
                // Recorded before the divider moves, so the bottom-side branch and a later expand
                // see the full height.
                this.setLastSplitPanelHeight(splitPanel.getHeight());
                Dimension size = this.foldingFrame.getMinimumSize();

                if (currentContainer == splitPanel.getTopComponent()) {
                    // The divider goes just below the header; for example, a header at y 0 with
                    // height 20 gives a divider location of 20.
                    splitPanel.setDividerLocation(size.height + this.foldingFrame.getY());
                    FoldingPane otherFoldingPane = getFoldingPane(splitPanel.getBottomComponent());
                    if (otherFoldingPane == null || otherFoldingPane.isExpanded()) {
                        this.savedResizeWeight = splitPanel.getResizeWeight();
                        // With weight 0.0, any extra height after a resize goes to the bottom, so
                        // the collapsed top keeps only its header.
                        splitPanel.setResizeWeight(0.0);
                    }
                    else {
                        // When the bottom pane is already collapsed, the setDividerLocation call
                        // above overwrote the split pane's last divider location, so the earlier
                        // value is put back for a later expand to return to.
                        splitPanel.setLastDividerLocation(lastDividerLocation);
                    }
                }
                else {
                    // second foldingPane
                    FoldingPane topFoldingPane = getFoldingPane(splitPanel.getTopComponent());
                    if (topFoldingPane == null || topFoldingPane.isExpanded()) {
                        // height of this folding frame plus the divider
                        int foldingPaneHeight = size.height + this.foldingFrame.getY() + splitPanel.getDividerSize();
                        // Leaves only the header and the divider visible at the bottom: a height
                        // of 400, a header at y 0 with height 20 and a divider size of 5 give 400
                        // - 25 - 1 = 374. When the top pane is already collapsed, the divider is
                        // not moved.
                        splitPanel.setDividerLocation(this.getLastSplitPanelHeight() - foldingPaneHeight - 1);
                        this.savedResizeWeight = splitPanel.getResizeWeight();
                        splitPanel.setResizeWeight(1.0);
                    }
                }

                // disable the splitpane
                splitPanel.setEnabled(false);
                this.expandContent(false);
            }
            else {
                if (currentContainer == splitPanel.getTopComponent()) {
                    FoldingPane bottomPart = this.getFoldingPane(splitPanel.getBottomComponent());
                    if (bottomPart != null && !bottomPart.isExpanded()) {
                        // The bottom pane stays collapsed, so the divider is placed to show only
                        // its header, using this pane's header height for the calculation; the
                        // split pane is left disabled.
                        int foldingPaneHeight = this.foldingFrame.getMinimumSize().height + this.foldingFrame.getY() + splitPanel.getDividerSize();
                        splitPanel.setDividerLocation(splitPanel.getHeight() - foldingPaneHeight - 1);
                        splitPanel.setLastDividerLocation(lastDividerLocation);
                    }
                    else {
                        // An unchanged split pane height means the divider location stored at
                        // collapse time still fits; otherwise the preferred sizes decide the
                        // split.
                        if (splitPanel.getHeight() == this.getLastSplitPanelHeight()) {
                            splitPanel.setDividerLocation(splitPanel.getLastDividerLocation());
                        }
                        else {
                            splitPanel.resetToPreferredSizes();
                        }
                        splitPanel.setEnabled(true);
                        splitPanel.setResizeWeight(this.savedResizeWeight);
                    }
                }
                else {
                    // bottom Part expanded
                    FoldingPane topPart = this.getFoldingPane(splitPanel.getTopComponent());
                    // If the top pane is still collapsed, the divider stays where it is and only
                    // the content hook runs.
                    if (topPart == null || topPart.isExpanded()) {
                        if (splitPanel.getHeight() == this.getLastSplitPanelHeight()) {
                            splitPanel.setDividerLocation(splitPanel.getLastDividerLocation());
                        }
                        else {
                            splitPanel.resetToPreferredSizes();
                        }
                        splitPanel.setEnabled(true);
                        splitPanel.setResizeWeight(this.savedResizeWeight);
                    }
                }

                this.expandContent(true);
            }

        }
        else if (multiSplitPane != null) {
            // handle collapsed to true or false
            if (this.button.isSelected()) { // collapse

                // Unlike the split pane path, the content frame is also hidden here, after the
                // support has adjusted the multi split pane.
                this.getMultyFoldingPaneSupport().collapsMultyFolderPane(multiSplitPane, this);

                // hide content
                this.getContentFrame().setVisible(false);

                this.expandContent(false);
            }
            else {
                // expand
                this.getMultyFoldingPaneSupport().expandMultyFolderPane(multiSplitPane, this);
                // show content
                this.getContentFrame().setVisible(true);

                this.expandContent(true);
            }
        }

        //inform the action listeners
        this.fireActionListenerActionPerformed(new ActionEvent(this, ActionEvent.ACTION_FIRST, ""));
    }


    /**
     * Creates the support lazily on first use, so a support set earlier through
     * setMultyFoldingPaneSupport is never replaced.
     */
    public MultyFoldingPaneSupport getMultyFoldingPaneSupport() {
        if (this.multyFoldingPaneSupport == null) {
            this.multyFoldingPaneSupport = createDefaultMultyFoldingPaneSupport();
        }
        return this.multyFoldingPaneSupport;

    }

    /**
     * Subclasses can override this to supply a different default support.
     */
    protected MultyFoldingPaneSupport createDefaultMultyFoldingPaneSupport() {

        return new SVMultyFoldingPaneSupport();
    }

    public void setMultyFoldingPaneSupport(MultyFoldingPaneSupport multyFoldingPaneSupport) {
        this.multyFoldingPaneSupport = multyFoldingPaneSupport;
    }

    /**
     * Registers ActionListener to receive events.
     *
     * @param l The action listener.
     */
    public synchronized void addActionListener(ActionListener l) {
        if (this.listenerList == null) {
            this.listenerList = new EventListenerList();
        }
        this.listenerList.add(ActionListener.class, l);
    }

    /**
     * Removes ActionListener from the list of listeners.
     *
     * @param l The action listener.
     */
    public synchronized void removeActionListener(ActionListener l) {
        if (this.listenerList == null) {
            return;
        }
        this.listenerList.remove(ActionListener.class, l);
    }

    /**
     * Notify all listener that have registered interest for notification on this event type.
     *
     * @see EventListenerList
     */
    private void fireActionListenerActionPerformed(ActionEvent evt) {
        if (this.listenerList == null) {
            return;
        }
        // The array holds pairs of listener class and listener, so the loop steps by two from the
        // end and the most recently added listener is notified first.
        Object[] listeners = this.listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == ActionListener.class) {
                ((ActionListener) listeners[i + 1]).actionPerformed(evt);
            }
        }
    }

    /**
     * Finds the FoldingPane that belongs to one side of a split pane: the component itself, else a
     * direct child (checked last to first), else a depth-first search of the other children.
     * Nested JSplitPanes are not searched, so a pane inside another split pane is never matched.
     * Null and non-Container components give null.
     */
    private FoldingPane getFoldingPane(Component component) {
        FoldingPane foldingPane = null;
        if ((component != null) && (component instanceof Container)) {
            if (component instanceof FoldingPane) {
                return (FoldingPane) component;
            }
            // end search if component is a JSplitPane
            if (component instanceof JSplitPane) {
                return null;
            }
            // check the direct children first, last to first
            Component[] tmps = ((Container) component).getComponents();
            for (int i = tmps.length - 1; i >= 0; i--) {
                if (tmps[i] instanceof FoldingPane) {
                    return (FoldingPane) tmps[i];
                }
            }

            // search deeper
            for (int i = tmps.length - 1; i >= 0; i--) {
                if (tmps[i] instanceof JSplitPane) {
                    continue;
                }
                foldingPane = this.getFoldingPane(tmps[i]);
                if (foldingPane != null) {
                    return foldingPane;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * A selected button means collapsed, so expanded is the inverse of the selection state.
     */
    public boolean isExpanded() {
    	return (!this.button.isSelected());
    }
    
    /**
     * setSelected does not fire an ActionEvent, so this changes only the button state and icon;
     * divider positions are not adjusted and no listeners are notified.
     */
    public void setExpanded(boolean expanded) {
    	this.button.setSelected(!expanded);
    }

    public String getVerticalOrientation() {
        return this.verticalOrientation;
    }

    /**
     * Matching ignores case. SOUTH also re-adds foldingFrame under the new constraint, which moves
     * it because it is already a child of this panel. Any other value leaves the field unchanged,
     * and a null argument throws.
     */
    public void setVerticalOrientation(String verticalOrientation) {
        // check input
        if (verticalOrientation.equalsIgnoreCase(BorderLayout.NORTH)) {
            this.verticalOrientation = BorderLayout.NORTH;
        }
        if (verticalOrientation.equalsIgnoreCase(BorderLayout.SOUTH)) {
            this.verticalOrientation = BorderLayout.SOUTH;
            // move the panel from north to south
            this.add(this.foldingFrame, this.verticalOrientation);
        }
    }

    public String getHorizontalOrientation() {
        // only west or east are supported
        return this.horizontalOrientation;
    }

    /**
     * Matching ignores case; only WEST or EAST is stored, and any other value leaves the field
     * unchanged.
     */
    public void setHorizontalOrientation(String horizontalOrientation) {
        // check input
        if (horizontalOrientation.equalsIgnoreCase(BorderLayout.WEST)) {
            this.horizontalOrientation = BorderLayout.WEST;
        }
        if (horizontalOrientation.equalsIgnoreCase(BorderLayout.EAST)) {
            this.horizontalOrientation = BorderLayout.EAST;
        }
    }

    public JPanel getFoldingFrame() {
        return this.foldingFrame;
    }

    public JPanel getContentFrame() {
        return this.contentFrame;
    }

    public AbstractButton getButton() {
        return this.button;
    }

    public boolean getFoldSplitPane() {
        return this.foldSplitPane;
    }

    public void setFoldSplitPane(boolean foldSplitPane) {
        this.foldSplitPane = foldSplitPane;
    }

    /**
     * Hook called after the pane was collapsed or expanded.
     *
     * @param expanded
     */
    protected void expandContent(boolean expanded) {
    }

    public int getLastSplitPanelHeight() {
        return lastSplitPanelHeight;
    }

    public void setLastSplitPanelHeight(int lastSplitPanelHeight) {
        this.lastSplitPanelHeight = lastSplitPanelHeight;
    }

    public String getFoldingFrameText() {
        // The label can be null after setLblTitle(null), in which case an empty string is
        // returned.
        if (this.getLblTitle() == null) {
            return "";
        }
        return this.getLblTitle().getText();
    }

    public void setFoldingFrameText(String foldingTitleFrameText) {
        if (this.getLblTitle() != null) {
            this.getLblTitle().setText(foldingTitleFrameText);
        }
    }

    public SVLabel getLblTitle() {
        return lblTitle;
    }

    public void setLblTitle(SVLabel lblTitle) {
        // This replaces only the field; foldingFrame is not changed here.
        this.lblTitle = lblTitle;
    }

}
