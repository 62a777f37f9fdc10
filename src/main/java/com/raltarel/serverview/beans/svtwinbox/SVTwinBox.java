/*
 * Builds a two-list chooser: a source panel and a target panel sit on the two sides of a
 * horizontal split pane, and the panel of action buttons is placed inside the split pane's
 * divider. Each button click is forwarded to the current TwinBoxAction, which reads and changes
 * the source and target controllers through this box's getters. The constructor must create the
 * components before wiring the listeners, and the panels must exist before the controllers are
 * installed. A custom split pane UI swaps the divider's mouse handler for one that passes events
 * on only while the box is resizible. The setters replace parts after construction and rebuild the
 * divider or relayout as needed.
 */
package com.raltarel.serverview.beans.svtwinbox;

import com.raltarel.serverview.beans.svtwinbox.controllers.DefaultTwinBoxListController;
import com.raltarel.serverview.swing.SVButton;
import com.raltarel.serverview.swing.SVLabel;
import com.raltarel.serverview.swing.SVPanel;
import com.raltarel.serverview.swing.SVSplitPane;
import com.raltarel.serverview.util.SVIntl;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JSplitPane;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * The SVTwinBox UI component consists of two panels: source and target.
 * Each of these panels consists of a header label and a controller.
 * The controller is a panel component. The DefaultTwinBoxListController is a default controller implementation.
 * Every object inside the twin box is controlled by the controller implementation.
 * The object from the source panel can be added by selecting it, or by pressing add all button.
 * A button's action can be overwritten by use setTwinBoxAction() mehtod.
 * The source and target controller panel, the headers, buttons and the twinbox action can be set from outside using the corresponding methods
 * in order to change the default behavior.
 * @see TwinBoxController
 */
public class SVTwinBox extends SVPanel {

	// default weight to the containers.
	public final static double CONTAINERS_WEIGHT = 0.5; 
	
	/**
	 * These labels are read from SVIntl once, when the class is loaded, and all instances share
	 * them.
	 */
	public final static String ADD_TEXT = 
		SVIntl.getInstance().getString("twinbox.add.name");
	public final static String ADDALL_TEXT = 
		SVIntl.getInstance().getString("twinbox.addall.name");
	public final static String REMOVE_TEXT = 
		SVIntl.getInstance().getString("twinbox.remove.name");
	public final static String REMOVEALL_TEXT = 
		SVIntl.getInstance().getString("twinbox.removeall.name");
	public final static String UNDO_TEXT = 
		SVIntl.getInstance().getString("twinbox.undo.name");
	
	// max size for the buttons panel
	public final static int MAX_BUTTONS_PANEL_WIDTH = 80;
	// min size for the buttons panel
	public final static int MIN_BUTTONS_PANEL_WIDTH = 30;
	// default proportions
	public final static int PREFERED_HEIGHT = 170;
	public final static int PREFERED_BOX_WIDTH = 100;
	public final static int PREFERED_BUTTONS_PANEL_WIDTH = 40;
	
	
	// UI components
	private SVButton addButton;
	private SVButton addAllButton;
	private SVButton delButton;
	private SVButton delAllButton;	
	private SVButton undoButton;
	
	private SVLabel sourceHeader;
	private SVLabel targetHeader;
		
	protected SVPanel sourcePanel;
	protected SVPanel targetPanel;
		
	private SVPanel buttonPanel;
	
	/**
	 * Each controller is shown in the center of its panel; both stay null until setControllers
	 * runs at the end of the constructor.
	 */
	private TwinBoxController sourceController;
	private TwinBoxController targetController;
	/**
	 * When this is null, every button listener returns at once and clicks do nothing.
	 */
	private TwinBoxAction twinboxAction;
	
	private SVSplitPane slpitpaneContainer;	
	/**
	 * The divider's mouse handler reads this on each mouse event, so changing it takes effect at
	 * once.
	 */
	private boolean resizible;
	private double splitWeight; 
		
	/**
	 * The order matters: initEvents calls addActionListener on the buttons that initComponents
	 * creates, and setControllers adds to sourcePanel and targetPanel, which must already exist.
	 */
	public SVTwinBox() {
		super();
		resizible = true;
		splitWeight = CONTAINERS_WEIGHT;
		initComponents();
		initEvents();
		setTwinboxAction(new SVDefaultTwinBoxAction());
		setControllers();
	}
	
	/* 
	 * Adds listeners to the buttons.
	 */
	protected void initEvents() {
		getAddButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// The action is looked up on each click, so a later setTwinboxAction call takes
				// effect without rewiring.
				if (getTwinboxAction() == null) return;
				getTwinboxAction().addButtonPressed(SVTwinBox.this);
			}
		});
		
		getAddAllButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				if (getTwinboxAction() == null) return;
				getTwinboxAction().addAllButtonPressed(SVTwinBox.this);
			}
		});
		
		getDelButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				if (getTwinboxAction() == null) return;
				getTwinboxAction().removeButtonPressed(SVTwinBox.this);
			}
		});
		
		getDelAllButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				if (getTwinboxAction() == null) return;
				getTwinboxAction().removeAllButtonPressed(SVTwinBox.this);
			}
		});

		getUndoButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				if (getTwinboxAction() == null) return;
				getTwinboxAction().undoButtonPressed(SVTwinBox.this);
			}
		});
		
	}
	
	/**
	 * Creates fresh panels, headers and buttons and fills the split pane; removeAll first clears
	 * anything already added to this box.
	 */
	protected void initComponents() {

		setLayout(new BorderLayout());
		removeAll();		
		setPreferredSize(new Dimension(380, PREFERED_HEIGHT));
		
		sourcePanel = new SVPanel();
		targetPanel = new SVPanel();
				
		sourcePanel.setLayout(new BorderLayout());
		targetPanel.setLayout(new BorderLayout());
		
		sourcePanel.setPreferredSize(new Dimension(PREFERED_BOX_WIDTH, PREFERED_HEIGHT));
		targetPanel.setPreferredSize(new Dimension(PREFERED_BOX_WIDTH, PREFERED_HEIGHT));
				
		sourceHeader = new SVLabel();
		targetHeader = new SVLabel();		

		addButton = createActionButton();
		addAllButton = createActionButton();
		delButton = createActionButton();
		delAllButton = createActionButton();
		undoButton = createActionButton();
		
		addButton.setText(ADD_TEXT);
		addAllButton.setText(ADDALL_TEXT);
		delButton.setText(REMOVE_TEXT);
		delAllButton.setText(REMOVEALL_TEXT);
		undoButton.setText(UNDO_TEXT);
		
		// Undo starts disabled because nothing has been done yet; the default action enables it
		// after add or remove and disables it after an undo.
		undoButton.setEnabled(false);
			
		if (getSourceHeader() != null)
			sourcePanel.add(getSourceHeader(), BorderLayout.NORTH);
		if (getTargetHeader() != null)
			targetPanel.add(getTargetHeader(), BorderLayout.NORTH);	
		
		// During construction both controllers are still null, so these branches are skipped and
		// setControllers adds them later.
		if (getSourceController() != null)
			sourcePanel.add(getSourceController(), BorderLayout.CENTER);
		if (getTargetController() != null)			
			targetPanel.add(getTargetController(), BorderLayout.CENTER);
						
		slpitpaneContainer = createSplitPane();
		slpitpaneContainer.setLeftComponent(sourcePanel);
		slpitpaneContainer.setRightComponent(targetPanel);
				
		// put the buttons panel into the divider
		installDivider();
	
		slpitpaneContainer.setBorder(BorderFactory.createEmptyBorder());
		setSplitWeight(CONTAINERS_WEIGHT);
		
		add(slpitpaneContainer, BorderLayout.CENTER);		
	}
	
	/*
	 * Creates the split pane. Sets a new UI.
	 */
	protected SVSplitPane createSplitPane() {
		
		// installDivider and setResizible cast the pane's UI to BasicSplitPaneUI, so any
		// replacement UI must keep that type.
		SVSplitPane splitPane = new SVSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		splitPane.setUI(new TwinBoxSplitPaneUI());

		return splitPane;
	}
	
	protected SVButton createActionButton() {
		SVButton button = new SVButton();
		// The buttons sit inside the divider, so this keeps the divider's resize cursor from
		// showing while the pointer is over a button.
		button.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		
		return button;
	}

	/*
	 * Installs a new divider in the splitPane.
	 * The new divider's layout will be a BorderLayout and in the 
	 * center will be added a panel with buttons.
	 */
	protected void installDivider() {
		
		SVSplitPane splitPane = getSlpitpaneContainer();
		if (splitPane == null) return; 
		
		// A ClassCastException is thrown here if the pane's UI is not a BasicSplitPaneUI.
		BasicSplitPaneDivider divider = ((BasicSplitPaneUI)splitPane.getUI()).getDivider();

		// Clearing the divider first means repeated calls replace the buttons panel instead of
		// stacking a second one.
		divider.removeAll();
		divider.setLayout(new BorderLayout());	
		SVPanel buttonsPanel =  getButttonsPanel();
		divider.add(buttonsPanel, BorderLayout.CENTER);

		divider.setBackground(buttonsPanel.getBackground());	
		
		// The divider is made exactly as wide as the buttons panel wants, so all the buttons fit
		// inside it.
		divider.setDividerSize(buttonsPanel.getPreferredSize().width);		

		divider.setBorder(BorderFactory.createEmptyBorder());		
	}

	/*
	 * Creates the buttons panel.
	 */
	protected SVPanel getButttonsPanel() {
		
		// A new panel is built on every call and the current buttons are moved into it, which is
		// how buttons replaced by the setters appear.
		buttonPanel = new SVPanel();
		
		SVPanel addButtonPanel = new SVPanel();
		SVPanel undoButtonPanel = new SVPanel();
		
		buttonPanel.setLayout(new BorderLayout());
		addButtonPanel.setLayout(new GridBagLayout());
		undoButtonPanel.setLayout(new GridBagLayout());
			
		// A null button leaves its row empty instead of failing, so a slot can be removed with a
		// null setter argument.
		if (getAddButton() != null)
			addButtonPanel.add(getAddButton(), new GridBagConstraints(0, 0, 1, 1, 0, 0, 
			GridBagConstraints.PAGE_END, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		
		if (getAddAllButton() != null)
			addButtonPanel.add(getAddAllButton(), new GridBagConstraints(0, 1, 1, 1, 0, 0, 
			GridBagConstraints.PAGE_START, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0));
		
		if (getDelButton() != null)
			addButtonPanel.add(getDelButton(), new GridBagConstraints(0, 2, 1, 1, 0, 0, 
			GridBagConstraints.PAGE_END, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0));
	
		if (getDelAllButton() != null)
		addButtonPanel.add(getDelAllButton(), new GridBagConstraints(0, 3, 1, 1, 0, 0, 
			GridBagConstraints.PAGE_START, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0));			
		
		undoButtonPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 10, 0));
		
		if (getUndoButton() != null)
			undoButtonPanel.add(getUndoButton(), new GridBagConstraints(
			0, 0, 1, 1, 0, 0, GridBagConstraints.PAGE_START, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
				
		buttonPanel.add(addButtonPanel, BorderLayout.CENTER);
		buttonPanel.add(undoButtonPanel, BorderLayout.SOUTH);	
			
		return buttonPanel;		
	}
		
	public TwinBoxController getSourceController() {
		return sourceController;
	}

	public TwinBoxController getTargetController() {
		return targetController;
	}

	/**
	 * The old controller is removed before the new one is added, so the panel's center never holds
	 * two controllers.
	 */
	public void setSourceController(TwinBoxController source) {
		TwinBoxController oldSource = this.sourceController;
		
		this.sourceController = source;
		
		if (oldSource != null) {
			getSourcePanel().remove(oldSource);
		}
		
		// Relayout happens only when a new controller is added; passing null just removes the old
		// one.
		if (sourceController != null) {
			getSourcePanel().add(sourceController, BorderLayout.CENTER);	
			revalidate();
			repaint();
		}
		
	}

	public void setTargetController(TwinBoxController target) {
		TwinBoxController oldTarget = this.targetController;
		
		this.targetController = target;
		
		if (oldTarget != null) {
			getTargetPanel().remove(oldTarget);
		}	
		
		if (targetController != null) {
			getTargetPanel().add(targetController, BorderLayout.CENTER);			
			revalidate();
			repaint();
		}
		
	}

	public SVButton getAddButton() {
		return addButton;
	}

	public void setAddButton(SVButton button) {
		SVButton oldButton = addButton;
		addButton = button;
		buttonReplaced(oldButton, button);
	}

	/*
	 * Wires a button set from outside to the twinbox action and shows it in the divider.
	 */
	private void buttonReplaced(SVButton oldButton, SVButton button) {
		// A listener is added only for a new, non-null button, so setting the same button again
		// does not make it fire twice.
		if (button != null && button != oldButton) {
			button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					if (getTwinboxAction() == null) return;
					// One listener serves any slot: it compares the event source with the current
					// buttons, so a button reacts as whichever slot it fills when it is clicked.
					if (evt.getSource() == getAddButton())
						getTwinboxAction().addButtonPressed(SVTwinBox.this);
					else if (evt.getSource() == getAddAllButton())
						getTwinboxAction().addAllButtonPressed(SVTwinBox.this);
					else if (evt.getSource() == getDelButton())
						getTwinboxAction().removeButtonPressed(SVTwinBox.this);
					else if (evt.getSource() == getDelAllButton())
						getTwinboxAction().removeAllButtonPressed(SVTwinBox.this);
					else if (evt.getSource() == getUndoButton())
						getTwinboxAction().undoButtonPressed(SVTwinBox.this);
				}
			});
		}
		// Rebuilding the divider puts the new button into the buttons panel and drops the old one.
		installDivider();
		revalidate();
		repaint();
	}

	public SVButton getAddAllButton() {
		return addAllButton;
	}

	public void setAddAllButton(SVButton button) {
		SVButton oldButton = addAllButton;
		addAllButton = button;
		buttonReplaced(oldButton, button);
	}

	public SVButton getDelButton() {
		return delButton;
	}

	public void setDelButton(SVButton button) {
		SVButton oldButton = delButton;
		delButton = button;
		buttonReplaced(oldButton, button);
	}
	
	public SVButton getDelAllButton() {
		return delAllButton;
	}

	public void setDelAllButton(SVButton button) {
		SVButton oldButton = delAllButton;
		delAllButton = button;
		buttonReplaced(oldButton, button);
	}
		
	public SVButton getUndoButton() {
		return undoButton;
	}

	public void setUndoButton(SVButton button) {
		SVButton oldButton = undoButton;
		undoButton = button;
		buttonReplaced(oldButton, button);
	}

	public SVLabel getSourceHeader() {
		return sourceHeader;
	}

	/**
	 * Swapping the header in the panel's NORTH area; the null checks let a header be removed by
	 * passing null.
	 */
	public void setSourceHeader(SVLabel header) {
		SVLabel oldHeader = sourceHeader;
		sourceHeader = header;
		if (oldHeader != null && getSourcePanel() != null)
			getSourcePanel().remove(oldHeader);
		if (sourceHeader != null && getSourcePanel() != null)
			getSourcePanel().add(sourceHeader, BorderLayout.NORTH);
		revalidate();
		repaint();
	}

	public SVLabel getTargetHeader() {
		return targetHeader;
	}

	public void setTargetHeader(SVLabel header) {
		SVLabel oldHeader = targetHeader;
		targetHeader = header;
		if (oldHeader != null && getTargetPanel() != null)
			getTargetPanel().remove(oldHeader);
		if (targetHeader != null && getTargetPanel() != null)
			getTargetPanel().add(targetHeader, BorderLayout.NORTH);
		revalidate();
		repaint();
	}

	public SVPanel getSourcePanel() {
		return sourcePanel;
	}

	/**
	 * The given panel is shown as it is; headers and controllers already in the old panel are not
	 * moved into it.
	 */
	public void setSourcePanel(SVPanel panel) {
		sourcePanel = panel;
		if (getSlpitpaneContainer() != null)
			getSlpitpaneContainer().setLeftComponent(sourcePanel);
		revalidate();
		repaint();
	}

	public SVPanel getTargetPanel() {
		return targetPanel;
	}

	public void setTargetPanel(SVPanel panel) {
		targetPanel = panel;
		if (getSlpitpaneContainer() != null)
			getSlpitpaneContainer().setRightComponent(targetPanel);
		revalidate();
		repaint();
	}

	public SVPanel getButtonPanel() {
		return buttonPanel;
	}

	/**
	 * Only the field changes; the divider keeps its current panel, and the next installDivider
	 * overwrites this field with a newly built panel.
	 */
	public void setButtonPanel(SVPanel panel) {
		buttonPanel = panel;
	}
	
	public TwinBoxAction getTwinboxAction() {
		return twinboxAction;
	}
	
	public void setTwinboxAction(TwinBoxAction newTwinboxAction) {
		this.twinboxAction = newTwinboxAction;
	}
	
	/**
	 * Any controllers already in place are replaced by two new DefaultTwinBoxListController
	 * instances.
	 */
	public void setControllers() {
		setSourceController(new DefaultTwinBoxListController());
		setTargetController(new DefaultTwinBoxListController());
	}

	public SVSplitPane getSlpitpaneContainer() {
		return slpitpaneContainer;
	}

	/*
	 * Sets a new container for the box.
	 */
	public void setSlpitpaneContainer(SVSplitPane slpitpaneContainer) {
		// Setting the left and right components moves the existing source and target panels into
		// the new pane, and installDivider puts the buttons into its divider.
		SVSplitPane oldContainer = this.slpitpaneContainer;
		this.slpitpaneContainer = slpitpaneContainer;
		if (oldContainer != null)
			remove(oldContainer);
		if (slpitpaneContainer != null) {
			slpitpaneContainer.setLeftComponent(getSourcePanel());
			slpitpaneContainer.setRightComponent(getTargetPanel());
			installDivider();
			// The stored weight and resizible flag are applied again because the new pane does not
			// yet have them.
			setSplitWeight(getSplitWeight());
			add(slpitpaneContainer, BorderLayout.CENTER);
			setResizible(isResizible());
		}
		revalidate();
		repaint();
	}	
	
	public boolean isResizible() {
		return resizible;
	}

	/*
	 * Sets the splitpane as resizible/ not resizible.
	 */
	public void setResizible(boolean resizible) {
		this.resizible = resizible;
		
		// Disabling the divider works together with the mouse handler below, which also ignores
		// events while the box is not resizible.
		if (getSlpitpaneContainer() != null)
			((BasicSplitPaneUI)getSlpitpaneContainer().getUI()).getDivider().setEnabled(resizible);
		
		revalidate();
		repaint();	
	}

	public double getSplitWeight() {
		return splitWeight;
	}
	
	/*
	 * Set's a new weight to the containers.
	 */
	public void setSplitWeight(double splitWeight) {
		// The weight is kept even while no split pane exists, so setSlpitpaneContainer can apply
		// it later; at 0.5, widening the box by 100 pixels gives 50 to each side.
		this.splitWeight = splitWeight;
		SVSplitPane container = getSlpitpaneContainer();
		
		if (container != null) {
			container.setResizeWeight(splitWeight);
			container.revalidate();
			container.repaint();
		}
	}
	
	/* 
	 * A new BasicSplitPaneUI. Is needed for installing new dividers.
	 */
	public class TwinBoxSplitPaneUI extends BasicSplitPaneUI {
		
		/**
		 * Swing calls this when installing the UI, which is how every split pane made by
		 * createSplitPane gets the custom divider.
		 */
		public BasicSplitPaneDivider createDefaultDivider() {
			return new TwinBoxSplitPaneDivider(this);
		}
	}

	/* 
	 * A new BasicSplitPaneDivider that overwrites the method used for set a new divider.
	 * Intercepts the mouse actions on the divider of the splitpane.
	 */
	public class TwinBoxSplitPaneDivider extends BasicSplitPaneDivider {

		/**
		 * Holds the standard handler that the superclass created; the replacement handler forwards
		 * events to it.
		 */
		protected MouseHandler storedMouseHandler;
		
		/* 
		 * 	Adds the mouse listeners to the new divider.
		 */
		public void setBasicSplitPaneUI(BasicSplitPaneUI newUI) {
			// The superclass call installs its own handler on the split pane and the divider;
			// those listeners are then removed and the handler is kept, so only the replacement
			// receives events. Because storedMouseHandler has no initializer, the value set when
			// the superclass constructor calls this method is not reset afterwards.
			super.setBasicSplitPaneUI(newUI);

			if (splitPane != null && mouseHandler != null) {
				splitPane.removeMouseListener(mouseHandler);
				splitPane.removeMouseMotionListener(mouseHandler);
			}
			if (mouseHandler != null) {
				removeMouseListener(mouseHandler);
				removeMouseMotionListener(mouseHandler);
				
			}
			
			// stores the original mouse listener
			storedMouseHandler = mouseHandler;
			// sets the new mouse listener
			mouseHandler = new TwinBoxSplitDividerMouseHandler();
			
			
			if (splitPane != null) {
				splitPane.addMouseListener(mouseHandler);
				splitPane.addMouseMotionListener(mouseHandler);
			}

			addMouseListener(mouseHandler);
			addMouseMotionListener(mouseHandler);
		}
		
		protected MouseHandler getStoredMouseHandler() {
			return storedMouseHandler;
		}
		
		public TwinBoxSplitPaneDivider(BasicSplitPaneUI ui) {
			super(ui);		
		}

		/* 
		 * A mouse handler for the splitpane divider.
		 * Passes the mouse events to the original handler only while the box is resizible.
		 */		
		protected class TwinBoxSplitDividerMouseHandler extends MouseHandler {	
			
			public void mousePressed(MouseEvent e) {
				// Every event, including enter and exit, is dropped while the box is not
				// resizible, so neither dragging nor the standard handler's hover handling
				// happens.
				if (!isResizible()) return;
				if (getStoredMouseHandler() != null)
					getStoredMouseHandler().mousePressed(e);
			}
			
			public void mouseReleased(MouseEvent e) {
				if (!isResizible()) return;
				if (getStoredMouseHandler() != null)
					getStoredMouseHandler().mouseReleased(e);
			}
	
			public void mouseDragged(MouseEvent e) {
				if (!isResizible()) return;
				if (getStoredMouseHandler() != null)
					getStoredMouseHandler().mouseDragged(e);
			}

			public void mouseMoved(MouseEvent e) {
				if (!isResizible()) return;
				if (getStoredMouseHandler() != null)
					getStoredMouseHandler().mouseMoved(e);
			}

			public void mouseEntered(MouseEvent e) {
				if (!isResizible()) return;
				if (getStoredMouseHandler() != null)
					getStoredMouseHandler().mouseEntered(e);
			}

			public void mouseExited(MouseEvent e) {
				if (!isResizible()) return;
				if (getStoredMouseHandler() != null)
					getStoredMouseHandler().mouseExited(e);
			}
		}		
	}
}
