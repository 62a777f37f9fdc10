package com.raltarel.serverview.beans.svwizard;

import com.raltarel.serverview.swing.SVButton;
import com.raltarel.serverview.swing.SVCheckBox;
import com.raltarel.serverview.swing.SVPanel;
import com.raltarel.serverview.swing.SVSplitPane;
import com.raltarel.serverview.swing.SVTextArea;
import com.raltarel.serverview.util.SVHtmlHelpPageViewer;
import com.raltarel.serverview.util.SVIntl;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.MissingResourceException;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * A class for displaying a wizard dialog/panel.  Accessing this class is
 * fairly straightforward.
 * A client can show this dialog modally by instantiating the class, registering panel
 * descriptors, and calling showModalDialog().
 *
 * Once control returns from this dialog, getReturnCode() can be called to
 * determine which button was pressed (finished or cancelled) to cause the
 * panel to exit.
 */
public class SVWizard extends WindowAdapter implements PropertyChangeListener
{
    /**
     * Return codes stored by close and windowClosing; CONTINUE_RETURN_CODE comes only from
     * getResult.
     */
    public final static int FINISH_RETURN_CODE = 0;
    public final static int CANCEL_RETURN_CODE = 1;
    public final static int ERROR_RETURN_CODE = 2;
    public final static int CONTINUE_RETURN_CODE = 3;
    
    public final static String NEXT_BUTTON_ACTION_COMMAND = "NextButtonActionCommand";
    public final static String BACK_BUTTON_ACTION_COMMAND = "BackButtonActionCommand";
    public final static String CANCEL_BUTTON_ACTION_COMMAND = "CancelButtonActionCommand";
    public final static String FINISH_BUTTON_ACTION_COMMAND = "FinishButtonActionCommand";
    public final static String HELP_BUTTON_ACTION_COMMAND = "HelpButtonActionCommand";
    public final static String FTZ_VISIBLE_ACTION_COMMAND = "FtzVisibleActionCommand";
    
    static String BACK_TEXT;
    static String NEXT_TEXT;
    static String FINISH_TEXT;
    static String CANCEL_TEXT;
    static String HELP_TEXT;
    
    //
    // The controller handles button presses and is responsible for
    // making sure the model is in the appropriate state before asking the
    // model to change panels.
    //
    protected SVWizardController wizardController;
    
    //
    // The dialog containing the panels.
    //
    protected JDialog wizardDialog;
    protected SVPanel wizardDialogPan;
    /**
     * stoppanel is true once a panel-mode wizard has closed; usepanel is true only for the SVPanel
     * constructor and then never changes.
     */
    private boolean stoppanel = false;
    private boolean usepanel = false;
    
    
    //
    // The panels that are displayed under certain conditions.
    //
    protected SVPanel cardPanel;
    protected CardLayout cardLayout;
    
    //
    // The buttons on the dialog.
    //
    protected SVButton backButton;
    protected SVButton nextButton;
    protected SVButton finishButton;
    protected SVButton cancelButton;
    protected SVButton helpButton;
    
    //
    // The model backing this dialog.
    //
    protected SVWizardModel wizardModel;
    
    //
    // The exit code returned from showModalDialog.
    //
    protected int returnCode;
    
    //
    // The panels that have been added to this wizard via registerWizardPanel
    //
    protected Vector <SVWizardPanelDescriptor> panels = new Vector<SVWizardPanelDescriptor>();
    
    //
    // The inactive flag passed on to the panel descriptors
    //
    protected boolean inActive = false; 
    
    protected NavigateTree navigationTree;
    protected SVPanel ftzPanel;
    protected SVCheckBox ftzCheck;
    protected JComponent ftzComponent;
    
    protected static String CHECK_FTZ_TEXT; 
    protected static String COMPONENT_FTZ_TEXT; 
    
    /**
     * The tree's minimum width of 150 pixels limits how far the split divider can shrink it.
     */
    protected final Dimension TREEPANEL_PREFERRED_SIZE = new Dimension(200, 200);
    protected final Dimension TREEPANEL_MINIMUM_SIZE = new Dimension(150, 200);
    protected final Dimension COMPONEN_WELKOME_MINIMUM_SIZE = new Dimension(200, 55);
    
    protected SVSplitPane splitPane;
    protected SVPanel treeNavigatePanel, buttonNavigatePanel, contentPanel;
    protected JComponent treeScrollPane;
    
    private SVHtmlHelpPageViewer helpViewer;
    private WizardKeyEventDispatcher keyEventDispatcher;
    
    static
    {
        try 
        {
        	SVIntl instance = SVIntl.getInstance();
        	// Labels are looked up once per class load, so all wizards share them.
        	instance.addResourceBundle("com.raltarel.serverview.resources.CommonGui");
        	
        	BACK_TEXT = instance.getString("backButtonText");
        	NEXT_TEXT = instance.getString("nextButtonText");
        	CANCEL_TEXT = instance.getString("cancelButtonText");
        	FINISH_TEXT = instance.getString("finishButtonText");
        	HELP_TEXT = instance.getString("helpButtonText");
        	CHECK_FTZ_TEXT = instance.getString("checkWelcomeText");
        	COMPONENT_FTZ_TEXT = instance.getString("componentWelcomeText");
        	 
        
        } 
        catch (MissingResourceException mre) 
        {
            // Any missing label stops the whole program, since every wizard's buttons depend on
            // these texts.
            System.out.println(mre);
            System.exit(1);
        }
    }
    
    
    /**
     * Instantiates a wizard which will be a child of an unspecified window.
     */
    
    public SVWizard() 
    {
        // The cast picks the Frame overload; a bare null would match both the Dialog and Frame
        // constructors and not compile.
        this((java.awt.Frame)null, null);
    }
    
    /**
     * Instantiates a wizard with the specified dialog as its parent.
     * @param owner the dialog owner of this dialog
     */
    public SVWizard(Dialog owner) 
    {
        this(owner, null);
    }
    
    /**
     * Instantiates a wizard with the specified frame as its parent.
     * @param owner The frame owner of this dialog.
     */
    public SVWizard(Frame owner) 
    {
        this(owner, null);
    }
    
    /**
     * Instantiates a wizard without owner using the specified modality type.
     * @param modal The modality type of this dialog.
     */
    public SVWizard(Dialog.ModalityType modal) 
    {
    	wizardModel = new SVWizardModel();
        // No owner and no help viewer, so the help button starts hidden.
        wizardDialog = new JDialog((Dialog)null,modal);
        initComponents();
        // Runs after initComponents, which creates the buttons and registers this wizard as a
        // listener on the model; button labels reach the buttons only through propertyChange.
        initButtonText();
    }
    /**
     * Instantiates a wizard which will be a child of the specified window.
     * @param owner The dialog owner of this dialog.
     * @param helpViewer Provider of help during wizard transitions.
     */
    public SVWizard(Dialog owner, SVHtmlHelpPageViewer helpViewer) 
    {
        wizardModel = new SVWizardModel();
        wizardDialog = new JDialog(owner);
        // helpViewer is assigned before initComponents because createButtonNavigatePanel reads it
        // to decide whether the help button is visible.
        this.helpViewer = helpViewer;
        initComponents();
        initButtonText();
    }
    
    /**
     * Instantiates a wizard which will be a child of the specified window.
     * @param owner the frame owner of this dialog.
     * @param helpViewer Provider of help during wizard transitions.
     */
    public SVWizard(Frame owner, SVHtmlHelpPageViewer helpViewer) 
    {
        wizardModel = new SVWizardModel();
        wizardDialog = new JDialog(owner);
        this.helpViewer = helpViewer;
        initComponents();
        initButtonText();
    }
     
    
   /**
     * Instantiates a wizard in the specified panel.
     * @param ownerpanel the SVPanel owner of this dialog.
     * @param helpViewer Provider of help during wizard transitions.
     */
    public SVWizard(SVPanel ownerpanel, SVHtmlHelpPageViewer helpViewer) 
    {
        wizardModel = new SVWizardModel();
        wizardDialogPan = ownerpanel;
        this.helpViewer = helpViewer;
        // usepanel must be set before initComponents, which branches on it. In this mode
        // wizardDialog is never assigned, so the dialog methods of this class apply only to
        // wizards built by the other constructors.
        usepanel = true;
        initComponents();
        initButtonText();
    }
    
    private void initButtonText()
    {
    	wizardModel.setCancelButtonText(CANCEL_TEXT);
        wizardModel.setFinishButtonText(FINISH_TEXT);
        // Next uses the model's next-finish text property.
        wizardModel.setNextFinishButtonText(NEXT_TEXT);
        wizardModel.setHelpButtonText(HELP_TEXT);
        wizardModel.setBackButtonText(BACK_TEXT);
    }
    /**
     * Registers a provider of help during wizard transitions. Specifying null will
     * disable help for the wizard.
     * @param helpViewer The provider of help during wizard transitions.
     */
    public void registerHtmlHelpTextViewer(SVHtmlHelpPageViewer helpViewer)
    {
        this.helpViewer = helpViewer;
        // The help button shows only while a viewer is set, as in createButtonNavigatePanel.
        helpButton.setVisible(this.helpViewer != null);
    }
    
    /**
     * Returns the provider of help during wizard transitions. null is returned if
     * help is disabled.
     * @return The provider of help during wizard transitions.
     */
    public SVHtmlHelpPageViewer getHtmlHelpTextViewer()
    {
        return helpViewer;
    }
    
    /**
     * Returns the underlying dialog which can then be made visible / invisible.
     * @see java.awt.Dialog#setVisible(boolean)
     * @return The underlying dialog.
     */
    public JDialog getDialog()
    {
        return wizardDialog;
    }
    
    /**
     * Sets the inactive flag
     */
    public void setInactive( boolean state)
    {
      // Updates descriptors already registered; panels registered later get the flag in
      // registerWizardPanel.
      inActive = state; 
      // Set the flags in the descriptor panels
      for (int i = 0; i < panels.size(); i++)
      {
         ( (SVWizardPanelDescriptor) panels.elementAt(i) ).setInactive(state);
      }        
    }
    
     /**
     * Returns the window that owns this dialog.
     * @see java.awt.Window#getOwner()
     * @return The window that owns this dialog.
     */
    public Component getOwner()
    {
        // Only meaningful for dialog wizards; wizardDialog is unset in panel mode.
        return wizardDialog.getOwner();
    }
    
    
    /**
    * Returns the tree navigator.
    * 
    **/
    public NavigateTree getNavigateTree()
    {
    	return navigationTree; 
    }
    
    /**
    * Sets the tree navigator.
    * 
    **/
    public void setNavigationTree(NavigateTree tree)
    {
    	navigationTree = tree; 
    }
    
    /**
     * Sets the title of the dialog.
     * @see java.awt.Dialog#setTitle(String)
     * @param title The title of the dialog.
     */
    public void setTitle(String title)
    {
        wizardDialog.setTitle(title);
    }
    
    /**
     * Returns the title of the dialog.
     * @see java.awt.Dialog#getTitle
     * @return The title of the dialog.
     */
    public String getTitle()
    {
        return wizardDialog.getTitle();
    }
    
    /**
     * Specified if the dialog is to be modal.  True mean the dialog is modal.
     * @see java.awt.Dialog#setModal(boolean)
     * @param isModal True means the dialog will be modal.
     */
    public void setModal(boolean isModal)
    {
        wizardDialog.setModal(isModal);
    }
    
    /**
     * Returns whether the dialog is to be modal. True means it is modal.
     * @see java.awt.Dialog#isModal
     * @return True if the dialog is modal.
     */
    public boolean isModal()
    {
        return wizardDialog.isModal();
    }
    
    /**
     * Displays this wizard modally.  Program execution will stop here as a modal
     * dialog begins its own pumping.
     * @return An indicator as to which button was pushed to cause this dialog to
     * exit.  Possible return values:
     * ERROR_RETURN_CODE
     * CANCEL_RETURN_CODE
     * FINISH_RETURN_CODE
     */
    public int showModalDialog()
    {
        return showModalDialog(true);
    }
    
    /**
     * Set modal flag and display wizard
     * @param modal True if modal
     * @return Return code
     */
    public int showModalDialog(boolean modal)
    {
       wizardDialog.setModal(modal);
       // pack sizes the dialog from the preferred sizes of the tree, welcome and card panels
       // before it is shown.
       wizardDialog.pack();
       wizardDialog.setVisible(true);
       // Read after setVisible returns, which for a modal dialog is only once it is closed. Before
       // any close, returnCode holds its default 0, the same value as FINISH_RETURN_CODE, so with
       // modal false the returned value carries no result.
       return returnCode;
    }

    /**
     * Displays this wizard in SVPanel dialog. 
     *
     */
    public void showPanel()
    {
       // Only wizards built with an SVPanel owner can be shown this way; for dialog wizards this
       // does nothing.
       if(!usepanel)
         return;
       wizardDialogPan.validate();
       wizardDialogPan.paintImmediately(wizardDialogPan.getX(), wizardDialogPan.getY(), wizardDialogPan.getWidth(), wizardDialogPan.getHeight());
       // Resetting stoppanel makes getResult report CONTINUE_RETURN_CODE again when the panel is
       // shown a second time.
       stoppanel=false;
    }

    /**
     * Get result of dialog
     * As long as the wizard has not been closed, CONTINUE_RETURN_CODE is returned.
     * @return A indicator as to which button was pushed to cause this dialog to close.
     * Possible return values:
     * ERROR_RETURN_CODE
     * CANCEL_RETURN_CODE
     * FINISH_RETURN_CODE
     * CONTINUE_RETURN_CODE : dialog is not terminated
     */
    public int getResult()
    {
      // stoppanel is set only by close in panel mode, so for dialog wizards this always returns
      // CONTINUE_RETURN_CODE.
      if(!stoppanel) return CONTINUE_RETURN_CODE;
      else
      return returnCode;
    }

   
    /**
     * @return SVWizardModel.
     */
    public SVWizardModel getModel()
    {
        return wizardModel;
    }
    
    /**
     * A method for registering additional panels with this wizard.  A panel
     * descriptor identifier must be unique to this wizard.
     * @param panelDescriptorIdentifier The unique identifier for this panel
     * descriptor within this model
     * @param panelDescriptor The metadata for this panel 
     * @param nodeName Name to show if a tree navigator are used
     */
    public void registerWizardPanel(Object panelDescriptorIdentifier, SVWizardPanelDescriptor panelDescriptor, String nodeName)
    {
    	if (panelDescriptor.isEmbeddedScrolling())
    	{
    		JScrollPane scrollPane = new JScrollPane(panelDescriptor.getPanelComponent());
    		// Scrolling by block moves 10 pixels per click instead of a full view height.
    		scrollPane.getVerticalScrollBar().setBlockIncrement(10);
    		// CardLayout accepts only a String constraint, and setCurrentPanel shows cards by
    		// panelDescriptorIdentifier.toString(), so identifiers must be Strings.
    		cardPanel.add(scrollPane, panelDescriptorIdentifier);
    	}
    	else
    		cardPanel.add(panelDescriptor.getPanelComponent(), panelDescriptorIdentifier);
            
        // make sure to register our panel with the listener.
        panels.add(panelDescriptor);
        // Set the Inactive flags
        panelDescriptor.setInactive(inActive);
        // Set the parent instance of the wizard to the descriptor
        panelDescriptor.setWizard(this);
        // Init  model properties
        panelDescriptor.initWizardPanelDescriptor();
        // Register the panel.
        wizardModel.registerPanel(panelDescriptorIdentifier, panelDescriptor);
        
        // Add the node
        addNode(panelDescriptor, nodeName);
    }
    
	/**
     * A method for setting the current panel that is displayed on the wizard.
     * The wizard is closed with ERROR_RETURN_CODE if the new panel set is null
     * @param panelDescriptorIdentifier
     */
    public void setCurrentPanel(Object panelDescriptorIdentifier)
    {
       
       // A null target ends the wizard with ERROR_RETURN_CODE instead of switching panels.
       if(panelDescriptorIdentifier==null)
       {
         close(ERROR_RETURN_CODE);
         return;
       }
        
        SVWizardPanelDescriptor currentPanelDescriptor = wizardModel.getCurrentPanelDescriptor();
        if(currentPanelDescriptor!= null)    
        {
        	// No need to display the same panel
            if (panelDescriptorIdentifier.equals(currentPanelDescriptor.getPanelDescriptorIdentifier()) ) 
                return;
        	
            // If validation of the current panel is not OK, stay on it
        	if (!currentPanelDescriptor.isPanelValidatedAndReadyToSave())
        	{
        		// Keep the current panel selected
        		wizardModel.setCurrentPanel(currentPanelDescriptor.getPanelDescriptorIdentifier());
        		// The model is set back to the current panel so that listeners such as the
        		// navigation tree show it selected again.
        		return;
        	}
    		
            // The old panel is told it will hide before the model switches, while
            // getCurrentPanelDescriptor still returns it.
            currentPanelDescriptor.aboutToHidePanel();
        }
        
        wizardModel.setCurrentPanel(panelDescriptorIdentifier);
        wizardModel.getCurrentPanelDescriptor().aboutToDisplayPanel();
        
        // The card is shown only after aboutToDisplayPanel, so the panel can prepare its content
        // before it becomes visible.
        cardLayout.show(cardPanel, panelDescriptorIdentifier.toString());
        
        wizardModel.getCurrentPanelDescriptor().getPanelComponent().requestFocus();
        wizardModel.getCurrentPanelDescriptor().displayingPanel();
        
        // Runs last because it reads the buttons' enabled state, which the panel callbacks and the
        // controller may have changed.
        updateFocus();
    }
    
    /**
     * Picks the default button for Enter: Next if enabled, else Finish if enabled, else none. In
     * panel mode the owner panel must already sit inside a window, since getRootPane returns null
     * otherwise.
     */
    private void updateFocus()
    {
        boolean nextB = nextButton.isEnabled();
        boolean finishB = finishButton.isEnabled();
        if(nextB && usepanel)
           wizardDialogPan.getRootPane().setDefaultButton(nextButton);
        else if(nextB)
            wizardDialog.getRootPane().setDefaultButton(nextButton);
        else if(finishB && usepanel)
            wizardDialogPan.getRootPane().setDefaultButton(finishButton);
        else if(finishB)
            wizardDialog.getRootPane().setDefaultButton(finishButton);    
        else if(usepanel)
            wizardDialogPan.getRootPane().setDefaultButton(null);
        else
            wizardDialog.getRootPane().setDefaultButton(null);
            
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        // If the property causing this change is the current panel descriptor.
        if (evt.getPropertyName().equals("currentPanelDescriptorProperty") )
        {
            // The controller recomputes the button states from the rules of the newly current
            // panel.
            wizardController.resetButtonsToPanelRules();
        }
        else if (evt.getPropertyName().equals("nextButtonTextProperty") )
        {
            nextButton.setText(evt.getNewValue().toString());
        }
        else if (evt.getPropertyName().equals("backButtonTextProperty") )
        {
            backButton.setText(evt.getNewValue().toString());
        }
        else if (evt.getPropertyName().equals("finishButtonTextProperty") )
        {
            finishButton.setText(evt.getNewValue().toString());
        }
        else if (evt.getPropertyName().equals("cancelButtonTextProperty") )
        {
            cancelButton.setText(evt.getNewValue().toString());
        }
        else if (evt.getPropertyName().equals("helpButtonTextProperty") )
        {
            helpButton.setText(evt.getNewValue().toString());
        }
        else if (evt.getPropertyName().equals("finishButtonEnabledProperty") )
        {
            // Enabled properties must carry Boolean values; other types fail the cast.
            finishButton.setEnabled( ( (Boolean) evt.getNewValue() ).booleanValue() );
        }
        else if (evt.getPropertyName().equals("nextButtonEnabledProperty") )
        {
            nextButton.setEnabled( ( (Boolean) evt.getNewValue() ).booleanValue());
        }
        else if (evt.getPropertyName().equals("backButtonEnabledProperty") )
        {
            backButton.setEnabled( ( (Boolean) evt.getNewValue() ).booleanValue());
        }
        else if (evt.getPropertyName().equals("cancelButtonEnabledProperty") )
        {
            cancelButton.setEnabled( ( (Boolean) evt.getNewValue() ).booleanValue() );
        }
        else if (evt.getPropertyName().equals("helpButtonEnabledProperty") )
        {
            helpButton.setEnabled( ( (Boolean) evt.getNewValue() ).booleanValue() );
        }
        else if (evt.getPropertyName().equals("finishButtonIconProperty") )
        {
            finishButton.setIcon((Icon)evt.getNewValue());
        }
        else if (evt.getPropertyName().equals("nextButtonIconProperty") )
        {
            nextButton.setIcon((Icon)evt.getNewValue());
        }
        else if (evt.getPropertyName().equals("backButtonIconProperty") )
        {
            backButton.setIcon((Icon)evt.getNewValue());
        }
        else if (evt.getPropertyName().equals("cancelButtonIconProperty") )
        {
            cancelButton.setIcon((Icon)evt.getNewValue());
        }
        else if (evt.getPropertyName().equals("helpButtonIconProperty") )
        {
            helpButton.setIcon((Icon)evt.getNewValue());
        }
    }
    
    /**
     * Returns an indication as to which button was pushed to cause the dialog
     * to exit.
     * Possible return values:
     * ERROR_RETURN_CODE
     * CANCEL_RETURN_CODE
     * FINISH_RETURN_CODE
     * @return The code representing the button pushed to exit the dialog.
     */
    public int getReturnCode()
    {
        return returnCode;
    }
    
    /**
     * Returns whether or not the back button is enabled.
     * @return True if the back button is enabled.
     */
    public boolean getBackButtonEnabled()
    {
        return wizardModel.getBackButtonEnabled();
    }
    
    /**
     * Set whether or not the back button should be enabled or disabled.
     * @param backButtonEnabled True if the back button should be enabled.  False
     * otherwise.
     */
    public void setBackButtonEnabled(boolean backButtonEnabled)
    {
        wizardModel.setBackButtonEnabled(backButtonEnabled);
    }
    
    /**
     * Returns whether or not the next button is enabled.
     * @return True if the next button is enabled.
     */
    public boolean getNextFinishButtonEnabled()
    {
        return wizardModel.getNextFinishButtonEnabled();
    }
    
    /**
     * Set whether or not the next button should be enabled or disabled.
     * @param nextButtonEnabled True if the next button should be enabled.  False
     * otherwise.
     */
    public void setNextFinishButtonEnabled(boolean nextButtonEnabled)
    {
        wizardModel.setNextFinishButtonEnabled(nextButtonEnabled);
    }
    
     /**
     * Returns whether or not the finish button is enabled.
     * @return True if the finish button is enabled.
     */
    public boolean getFinishButtonEnabled()
    {
        return wizardModel.getFinishButtonEnabled();
    }
    
    /**
     * Set whether or not the finish button should be enabled or disabled.
     * @param finishButtonEnabled True if the finish button should be enabled.
     * False otherwise.
     */
    public void setFinishButtonEnabled(boolean finishButtonEnabled)
    {
        wizardModel.setFinishButtonEnabled(finishButtonEnabled);
    }
    
    /**
     * Returns whether or not the cancel button is enabled.
     * @return True if the cancel button is enabled.
     */
     public boolean getCancelButtonEnabled()
    {
        return wizardModel.getCancelButtonEnabled();
    }
    
    /**
     * Set whether or not the cancel button should be enabled or disabled.
     * @param cancelButtonEnabled True if the cancel button should be enabled.
     * False otherwise.
     */
    public void setCancelButtonEnabled(boolean cancelButtonEnabled)
    {
        wizardModel.setCancelButtonEnabled(cancelButtonEnabled);
    }
    
    /**
     * Returns whether or not the help button is enabled.
     * @return True if the help button is enabled.
     */
     public boolean getHelpButtonEnabled()
    {
        return wizardModel.getHelpButtonEnabled();
    }
    
    /**
     * Set whether or not the help button should be enabled or disabled.
     * @param helpButtonEnabled True if the help button should be enabled.
     * False otherwise.
     */
    public void setHelpButtonEnabled(boolean helpButtonEnabled)
    {
        wizardModel.setHelpButtonEnabled(helpButtonEnabled);
    }
    
    /**
     * Responsible for correctly updating the model and closing the dialog.
     * @param code The return code for the dialog.
     */
    void close(int code)
    {
        // Call the about to hide method of the current panel descriptor so that the
        // panel can have a chance to free up any resources it needs prior to
        // the wizard exiting.
       
        if (FINISH_RETURN_CODE==code)
        {
            SVWizardPanelDescriptor currentPanelDescriptor = wizardModel.getCurrentPanelDescriptor();
            if (currentPanelDescriptor != null)
            {
                currentPanelDescriptor.aboutToHidePanel();
            }
        }
        // Remove the key listener
        KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(keyEventDispatcher);
        
        // Save the return code and close the dialog.
        returnCode = code;
        // In panel mode nothing is disposed; stoppanel makes getResult report the stored code
        // instead of CONTINUE_RETURN_CODE.
        if(usepanel)
          stoppanel=true;
        else 
          wizardDialog.dispose();
    }
    
    private void initComponents()
    {
        wizardModel.addPropertyChangeListener(this);
        
        // Controller that listens to events is also a member since we need
        // actually control action events from the buttons.
        wizardController = new SVWizardController(this);
        
        if(usepanel)
        {
          wizardDialogPan.removeAll();
          wizardDialogPan.setLayout(new BorderLayout());
        }  
        else
        {  
          wizardDialog.getContentPane().setLayout(new BorderLayout());
          wizardDialog.addWindowListener( this );
        }  
        splitPane = new SVSplitPane();
        splitPane.setOrientation(SVSplitPane.HORIZONTAL_SPLIT);
        splitPane.setOneTouchExpandable(true);
        // The tree panel is built before the content panel because createFTZPanel calls
        // isDirectMode, which reads navigationTree.
        splitPane.setLeftComponent(createTreeNavigatePanel());
        splitPane.setRightComponent(createContentWizardPanel());
        
        if(usepanel)
        {
          wizardDialogPan.add(splitPane, BorderLayout.CENTER);
          // Same rule as in updateFocus: the owner panel needs a root pane at construction time.
          wizardDialogPan.getRootPane().setDefaultButton(nextButton);
        } 
        else
        {  
          wizardDialog.getContentPane().add(splitPane, BorderLayout.CENTER);
          wizardDialog.getRootPane().setDefaultButton(nextButton);
        }   
        
        // Add the listener to check the help
        keyEventDispatcher = new WizardKeyEventDispatcher();
    	// The dispatcher is registered with the global focus manager, so it sees key events from
    	// every window until close or windowClosing removes it.
    	KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(keyEventDispatcher);
       
    }
    private SVPanel createTreeNavigatePanel()
    {
    	treeNavigatePanel = new SVPanel();
    	treeNavigatePanel.setLayout(new BorderLayout());
    	treeNavigatePanel.setPreferredSize(TREEPANEL_PREFERRED_SIZE);
    	treeNavigatePanel.setMinimumSize(TREEPANEL_MINIMUM_SIZE);
    	navigationTree = new NavigateTree();
    	navigationTree.setExpandAll(true);
    	navigationTree.setEditable(false);
    	navigationTree.setAngledLineStyle(true);
    	// The tree listens to the model so it can follow changes of the current panel.
    	wizardModel.addPropertyChangeListener(navigationTree);
    	treeScrollPane = new JScrollPane(navigationTree);
    	treeNavigatePanel.add(treeScrollPane, BorderLayout.CENTER);
        
        return treeNavigatePanel;
    }
    
    public SVButton getFinishButton()
    {
    	return finishButton;
    }
    
    public SVButton getCancelButton()
    {
    	return cancelButton;
    }
    
    private SVPanel createButtonNavigatePanel()
    {
    	buttonNavigatePanel = new SVPanel();
    	JSeparator separator = new JSeparator();
        
        // The button panel containing 'Next', 'Back', etc.
        Box buttonPanelBox = new Box(BoxLayout.X_AXIS);
        backButton = new SVButton();
        nextButton  = new SVButton();
        finishButton = new SVButton();
        cancelButton = new SVButton();
        helpButton = new SVButton();
        
        //
        // Set the action commands for firing actions later.
        //
        backButton.setActionCommand(BACK_BUTTON_ACTION_COMMAND);
        nextButton.setActionCommand(NEXT_BUTTON_ACTION_COMMAND);
        finishButton.setActionCommand(FINISH_BUTTON_ACTION_COMMAND);
        cancelButton.setActionCommand(CANCEL_BUTTON_ACTION_COMMAND);
        helpButton.setActionCommand(HELP_BUTTON_ACTION_COMMAND);
        
        //
        // All button presses are handled by the controller.  Register the
        // controller as an action listener for each button.
        //
        backButton.addActionListener(wizardController);
        nextButton.addActionListener(wizardController);
        finishButton.addActionListener(wizardController);
        cancelButton.addActionListener(wizardController);
        helpButton.addActionListener(wizardController);
        
        buttonNavigatePanel.setLayout(new BorderLayout());
        
        buttonNavigatePanel.add(separator, BorderLayout.NORTH);
        buttonPanelBox.setBorder(new EmptyBorder(new Insets(5, 10, 5, 10)));
        buttonPanelBox.add(backButton);
        buttonPanelBox.add(Box.createHorizontalStrut(10));
        buttonPanelBox.add(nextButton);
        buttonPanelBox.add(Box.createHorizontalStrut(10));
        buttonPanelBox.add(finishButton);
        // The wider gap separates Cancel and Help from the navigation buttons.
        buttonPanelBox.add(Box.createHorizontalStrut(30));
        buttonPanelBox.add(cancelButton);
        buttonPanelBox.add(Box.createHorizontalStrut(10));
        buttonPanelBox.add(helpButton);
        
        buttonNavigatePanel.add(buttonPanelBox, BorderLayout.EAST);
        
        // The help button is only shown when a help viewer is set
        helpButton.setVisible(helpViewer != null);
        
        return buttonNavigatePanel;
    }
    
    private SVPanel createContentWizardPanel()
    {
    	contentPanel = new SVPanel();
    	contentPanel.setLayout(new BorderLayout());
    	contentPanel.add(createFTZPanel(), BorderLayout.NORTH);
    	contentPanel.add(createWizardPanel(), BorderLayout.CENTER);
    	contentPanel.add(createButtonNavigatePanel(), BorderLayout.SOUTH);
        
        return contentPanel;
    }
    
    private SVPanel createFTZPanel()
    {
    	ftzPanel = new SVPanel();
    	BorderLayout borderLayout = new BorderLayout();
    	ftzPanel.setLayout(borderLayout);
    	
    	// Check box text
    	ftzCheck= new SVCheckBox();
    	ftzCheck.setActionCommand(FTZ_VISIBLE_ACTION_COMMAND);
    	ftzCheck.addActionListener(wizardController);
    	ftzCheck.setText(CHECK_FTZ_TEXT);
    	ftzCheck.setHorizontalAlignment(SwingConstants.RIGHT);
    	
    	// Component
    	SVTextArea text = new SVTextArea();
    	text.setText(COMPONENT_FTZ_TEXT);
    	text.setLineWrap(true);
    	text.setWrapStyleWord(true);
    	// Disabled so the welcome text cannot be edited or focused.
    	text.setEnabled(false);
    	
    	ftzComponent = new JScrollPane(text);
    	ftzComponent.setMinimumSize(COMPONEN_WELKOME_MINIMUM_SIZE);
    	ftzComponent.setPreferredSize(COMPONEN_WELKOME_MINIMUM_SIZE);
    	
    	ftzPanel.add(ftzComponent, BorderLayout.CENTER);
    	ftzPanel.add(ftzCheck,BorderLayout.SOUTH);
    	
    	// Visibility
    	ftzPanel.setVisible(!isDirectMode());
    	
        return ftzPanel;
    }
    
    private SVPanel createWizardPanel()
    {
    	cardPanel = new SVPanel();
        // The 'center' panel containing the individual panels.
        cardPanel.setBorder(new EmptyBorder(new Insets(5, 10, 5, 10)));
        cardLayout = new CardLayout();
        cardPanel.setLayout(cardLayout); 
        
        return cardPanel;
    }
    
    /**
     * Add a node to the navigator
     * @param descriptor The descriptor of the panel
     * @param name The name to be shown
     */
    private void addNode(SVWizardPanelDescriptor descriptor, String name)
    {
    	// A null descriptor adds nothing to the tree.
    	if (descriptor == null) return;
    	navigationTree.addNode(descriptor, name);
    }
    
    public void setWelcomeComponent(JComponent newFtz)
    {
    	// With null, the current component is only removed; ftzComponent keeps referring to it.
    	ftzPanel.remove(ftzComponent);
    	if (newFtz == null) return; 
    	ftzComponent = newFtz;
    	ftzPanel.add(ftzComponent, BorderLayout.CENTER);
    }
    
    public JComponent getWelcomeComponent()
    {
    	return ftzComponent;
    }
    
    public void setVisibleWelcomePanel(boolean visible)
    {
    	// In direct mode the welcome panel's visibility, check box and model flag are left
    	// unchanged.
    	if (!isDirectMode())
    	{
    		ftzPanel.setVisible(visible);
    		// The check box is always the inverse of the panel's visibility.
    		ftzCheck.setSelected(!visible);
    		wizardModel.setFtzVisibleAgain(visible);
    	}
    }
    
    public boolean isVisibleWelcomePanel()
    {
    	return wizardModel.getFtzVisibleAgain();
    }
    
    public void setVisibleHelpButton(boolean visible)
    {
    	helpButton.setVisible(visible);
    }
    
    public boolean isVisibleHelpButton()
    {
    	return helpButton.isVisible();
    }
    
    
    /**
     * Add warning confirm message to the cancel button 
     * @param message
     */
    public void addConfirmToCancelButton(String message)
    {
    	wizardController.setConfirmMessage(message);
    }
    
    
    /**
     * Is the wizard in direct mode to select the first and last component
     * @return True if in direct mode
     */
    public boolean isDirectMode()
    {
    	return navigationTree.isDirectMode();
    }
    
    /**
     * Set to active or inactive the direct mode.
     * Shows or hides the FTZ component as well.
     * @param enable True to enable the direct mode
     */
    public void setDirectMode(boolean enable)
    {
    	// The tree's mode is set first, so setVisibleWelcomePanel, which checks isDirectMode, acts
    	// only when enable is false.
    	navigationTree.setDirectMode(enable);
    	setVisibleWelcomePanel(!enable);
    }
    /**
     * Notify user that the dialog is getting closed.
     * @param evt The event causing us to be notified
     */
    @Override
    public void windowClosing( WindowEvent evt )
    {
      // Sets the code without disposing; JDialog's default close operation hides the window, which
      // lets a modal showModalDialog return CANCEL_RETURN_CODE. The current panel gets no
      // aboutToHidePanel call.
      returnCode=CANCEL_RETURN_CODE;
      KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(keyEventDispatcher);
    }
    
    /**
     * Shows the help page of the current panel when F1 is pressed.
     */
    private class WizardKeyEventDispatcher implements KeyEventDispatcher
    {
		@Override
		public boolean dispatchKeyEvent(KeyEvent e)
		{
			// Only KEY_PRESSED is handled so one F1 stroke opens help once, not again on release.
			// Returning true consumes the event; false lets normal dispatching continue.
			if (e.getID() == KeyEvent.KEY_PRESSED && e.getKeyCode() == KeyEvent.VK_F1
					&& helpViewer != null && null != wizardModel.getCurrentPanelDescriptor()
					&& wizardModel.getCurrentPanelDescriptor().getHelpTag() != null)
			{
				return helpViewer.showHtmlHelpPageByTagName(wizardModel.getCurrentPanelDescriptor().getHelpTag());
			}
			return false;
		}
    }
}
