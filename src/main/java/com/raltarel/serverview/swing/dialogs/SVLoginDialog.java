/*
 * A Swing login dialog, built on SVDialog, that collects a user name, password and domain. Every
 * constructor runs initDialog, which builds and lays out the components, makes OK the default
 * button, applies the two visibility flags and packs. Callers open it with setVisible(true); that
 * clears the OK flag and shows the help link only while at least one callback is registered. Once
 * the dialog is hidden again, exitWithOk and the text getters report the result. A click on the
 * help link is passed on to every registered SVLoginDialogCallback.
 */
package com.raltarel.serverview.swing.dialogs;

import com.raltarel.serverview.swing.SVApplet;
import com.raltarel.serverview.swing.SVButton;
import com.raltarel.serverview.swing.SVLabel;
import com.raltarel.serverview.swing.SVPanel;
import com.raltarel.serverview.swing.SVPasswordField;
import com.raltarel.serverview.swing.SVTextField;
import com.raltarel.serverview.swing.SVUIColors;
import com.raltarel.serverview.util.SVIntl;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class SVLoginDialog extends SVDialog
{	
    private static final long serialVersionUID = 1;
	
	/**
	 * Field initializers run after the super constructor returns but before initDialog, so the
	 * localized strings are ready when initComponents reads them.
	 */
	SVIntl m_ResourceStrings = SVIntl.getInstance();
	
	/**
	 * Both flags start true and are read only by updateDialogLayout, which each constructor calls,
	 * so by default all three input rows are shown.
	 */
	boolean bShowUsernameInput = true;
	boolean bShowDomainInput = true;
	/**
	 * In this class only btnOKActionPerformed sets this to true, and setVisible(true) clears it. A
	 * dialog closed through its window frame therefore reports false.
	 */
	boolean OkPressed   = false;
	
	/** Reference to all registered callbacks **/
	private final HashMap<SVLoginDialogCallback, SVLoginDialogCallback> m_HelpCallbacks = new HashMap<SVLoginDialogCallback, SVLoginDialogCallback>();
	
    /**
     * All components stay null until initComponents creates them, so no accessor may be called
     * before a constructor has finished.
     */
    private SVButton btnCancel;
    private SVButton btnOK;
    private SVPanel  jPanel1;
    private SVLabel  lblDomain;
    private SVLabel  lblHelpLink;
    private SVLabel  lblPassword;
    private SVLabel  lblUsername;
    private SVLabel  txtDescription;
    private SVTextField     txtDomain;
    private SVPasswordField txtPassword;
    private SVTextField     txtUsername;
	    
    /**
     * Constructor
     * @param parent Frame
     * @param isModal Modal dialog
     */
    public SVLoginDialog(Frame parent, boolean isModal)
    {
	    // The Frame constructors pass the frame both as the owner and as the component that
	    // initDialog centres the dialog on.
	    super(parent, isModal);
	    initDialog(parent);
    }
    
    /**
     * Constructor
     * @param parent Frame
     * @param title Dialog title
     * @param isModal Modal dialog
     */
    public SVLoginDialog(Frame parent, String title, boolean isModal)
    {
        super(parent, title, isModal);
        initDialog(parent);
    }
    
    /**
     * Constructor
     * @param parent Applet
     * @param isModal Modal dialog
     */
    public SVLoginDialog(SVApplet parent, boolean isModal)
    {
	    // The applet is not a Frame, so the dialog is created without an owner; the applet is
	    // still passed on, so the dialog is centred over it.
	    super((Frame) null, isModal);
	    initDialog(parent);
    }
    
    /**
     * Constructor
     * @param parent Applet
     * @param title Dialog title
     * @param isModal Modal dialog
     */
    public SVLoginDialog(SVApplet parent, String title, boolean isModal)
    {
        super((Frame) null, title, isModal);
        initDialog(parent);
    }
    
    /** Show/hide user name input box **/
    public boolean getShowUsernameInput(){ return bShowUsernameInput; }
    /**
     * The change takes effect at once, because updateDialogLayout hides or shows the label and
     * field together and then repacks the window.
     */
    public void    setShowUsernameInput(boolean bVisible)
    {
    	bShowUsernameInput = bVisible;
    	updateDialogLayout();
    }
    
    /** Show/hide domain input box **/
    public boolean getShowDomainInput(){ return bShowDomainInput; }
    /**
     * Same as setShowUsernameInput, but for the domain label and field.
     */
    public void    setShowDomainInput(boolean bVisible)
    {
    	bShowDomainInput = bVisible;
    	updateDialogLayout();
    }
    
    /**
     * Show/hide the login dialog
     * @param bShow Visible
     */
    @Override
    public void setVisible(boolean bShow)
    {
    	// Reset the OK state before displaying the dialog
    	if (true == bShow)
    	{
    		// The previous result is dropped, so exitWithOk describes only the showing that starts
    		// here.
    		OkPressed = false;
    		
    		// Disable or enable the link (if there is any registered callback or not)
    		lblHelpLink.setVisible(!m_HelpCallbacks.isEmpty());
    		
        	// Toggle the editable state of the password field
        	txtPassword.setEditable(false);
        	txtPassword.setEditable(true);
        	
        	// Adjust size
        	pack();
    	}
    	// For a modal dialog this call blocks until the dialog is hidden again, which is why
    	// callers can read the fields right after setVisible(true).
    	super.setVisible(bShow);
    }
    
    /**
     * Register a callback 
     * @param callback Callback
     */
    public void addLoginCallback(SVLoginDialogCallback callback)
    {
    	// The callback is its own key, so registering the same object twice keeps one entry and it
    	// is notified once per click. Equality follows the callback's equals and hashCode.
    	m_HelpCallbacks.put(callback, callback);
    }
    
    /**
     * Unregister a callback
     * @param callback Callback
     */
    public void removeLoginCallback(SVLoginDialogCallback callback)
    {
    	// Removing a callback that was never registered does nothing. If the last one goes, the
    	// help link is hidden the next time the dialog is shown.
    	m_HelpCallbacks.remove(callback);
    }
    
    /**
     * Distribute "click on link" event
     */
    @SuppressWarnings("rawtypes")
	private void fireSystemHelpLinkeClicked()
    {
		// HashMap iteration order is unspecified, so callbacks run in no fixed order. A callback
		// must not add or remove callbacks during this loop, because the map's iterator fails
		// fast.
		for (Map.Entry mapEntry : m_HelpCallbacks.entrySet())
			((SVLoginDialogCallback)mapEntry.getKey()).OnHelpLinkClicked();
    }
        
    /**
     * Gets the value, if the dialog has been closed by OK button
     * @return true = OK button pressed
     */
    public boolean exitWithOk()
    {
    	// The value only has meaning after the dialog has been hidden; while it is showing it
    	// stays false.
    	return OkPressed;
    }
    
    /** User name **/
    public String getUsername()               { return txtUsername.getText(); }
    public void   setUserName(String caption) { txtUsername.setText(caption); }

    /** Password **/
    public String getPassword()            { return String.valueOf(txtPassword.getPassword()); }
    public void   setPassword(String text) { txtPassword.setText(text); }
    
    /** Domain **/
    public String getDomain() { return txtDomain.getText(); }
    public void   setDomain(String domain)         { txtDomain.setText(domain); }
    
    /** Description text **/
    public void setDescriptionText(String text)
    {
    	// A null or empty text hides the label and frees its space. This method does not repack,
    	// so the new size takes effect at the next setVisible(true), which calls pack.
    	if (null == text || text.isEmpty())
    	{
    		txtDescription.setText("");
    		txtDescription.setVisible(false);
    	}
    	else
    	{
    		txtDescription.setText(text);
    		txtDescription.setVisible(true);
    	}
    }
    
    /**
     * Initialize the dialog
     * @param parent Parent component
     */
    private void initDialog(Component parent)
    {
    	// The components must exist before the steps below, because each step uses one of them.
    	initComponents();
    	
       	// Set description visibility
    	txtDescription.setVisible(false);
    	
	    // With OK as the root pane's default button, pressing Enter in any field acts like
	    // clicking OK.
	    getRootPane().setDefaultButton(btnOK);
		// A null parent centres the dialog on the screen.
		setLocationRelativeTo(parent);
		
	    // Update user interface layout
	    updateDialogLayout();
			    
		// Pack dialog
		pack();
    }

    /** Update the layout dependend on the visibility of UI parts **/
    private void updateDialogLayout()
    {
    	// The label and its field are toggled together so that the row disappears as a whole; pack
    	// then fits the window to the new preferred size.
    	lblUsername.setVisible(bShowUsernameInput);
    	txtUsername.setVisible(bShowUsernameInput);
    	
    	lblDomain.setVisible(bShowDomainInput);
    	txtDomain.setVisible(bShowDomainInput);
    	
    	pack();
    }
    
    /** Initialize all UI components **/
    private void initComponents()
    {
        txtDescription = new SVLabel();
        jPanel1 = new SVPanel();
        txtUsername = new SVTextField();
        txtPassword = new SVPasswordField();
        txtDomain = new SVTextField();
        lblUsername = new SVLabel();
        lblPassword = new SVLabel();
        lblDomain = new SVLabel();
        lblHelpLink = new SVLabel();
        btnOK = new SVButton();
        btnCancel = new SVButton();

        // Closing through the window frame disposes the dialog without going through either button
        // handler.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(m_ResourceStrings.getString("SVLoginDialog_Title"));
        setResizable(false);

        txtDescription.setText("## Description");
 
        // Style 0 is Font.PLAIN, so the password field uses a plain 11-point face.
        txtPassword.setFont(new Font("Microsoft Sans Serif", 0, 11));

        lblUsername.setText(m_ResourceStrings.getString("SVLoginDialog_UserName"));
        
        // OR-ing BOLD into the current style keeps any style bits already set, such as italic, and
        // adds bold.
        lblUsername.setFont(lblUsername.getFont().deriveFont(lblUsername.getFont().getStyle() | java.awt.Font.BOLD));
        
        lblPassword.setText(m_ResourceStrings.getString("SVLoginDialog_Password"));
        lblPassword.setFont(lblPassword.getFont().deriveFont(lblPassword.getFont().getStyle() | java.awt.Font.BOLD));

        lblDomain.setText(m_ResourceStrings.getString("SVLoginDialog_LogonDomain"));
        lblDomain.setFont(lblDomain.getFont().deriveFont(lblDomain.getFont().getStyle() | java.awt.Font.BOLD));
  
        lblHelpLink.setText(m_ResourceStrings.getString("SVLoginDialog_Link_help_text"));
        lblHelpLink.setFont(new Font("Tahoma", 0, 10));
        // A click forwards to every callback. Entering and leaving swap the cursor of the whole
        // dialog, so the link behaves like a hyperlink.
        lblHelpLink.addMouseListener(new MouseAdapter()
		{
            @Override
			public void mouseClicked(MouseEvent evt)
            {
                SVLoginDialog.this.lblHelpLinkMouseClicked(evt);
            }
            @Override
            public void mouseEntered(MouseEvent evt)
            {
                SVLoginDialog.this.lblHelpLinkMouseEntered(evt);
            }
            @Override
            public void mouseExited(MouseEvent evt)
            {
                SVLoginDialog.this.lblHelpLinkMouseExited(evt);
            }
        });
        
        // Horizontally, the help link and a two-column row share one left-aligned group. The
        // labels form the left column and, after a fixed 14-pixel gap, the fields form the right
        // column and stretch up to Short.MAX_VALUE.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
        	jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup()
				            .addContainerGap().add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
				            .add(lblHelpLink, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				            .add(jPanel1Layout.createSequentialGroup()
				            .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
				            .add(lblUsername, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				            .add(lblPassword, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				            .add(lblDomain, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				            .add(14, 14, 14).add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING)
				            .add(GroupLayout.LEADING, txtPassword, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				            .add(txtDomain, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				            .add(txtUsername, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
				            .addContainerGap()));
        
        // Vertically, each label sits on the baseline of its field, one row each for user name,
        // password and domain, followed by a wider unrelated gap and the help link.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lblUsername, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(txtUsername, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lblPassword, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(txtPassword, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lblDomain, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(txtDomain, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(lblHelpLink, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        btnOK.setText(m_ResourceStrings.getString("okButtonText"));
        btnOK.addActionListener(new ActionListener()
		{
            public void actionPerformed(ActionEvent evt)
            {
                SVLoginDialog.this.btnOKActionPerformed(evt);
            }
        });

        btnCancel.setText(m_ResourceStrings.getString("cancelButtonText"));
        // Cancel can never become the default button, so Enter always stays bound to OK.
        btnCancel.setDefaultCapable(false);
        btnCancel.addActionListener(new ActionListener()
		{
            public void actionPerformed(ActionEvent evt)
            {
                SVLoginDialog.this.btnCancelActionPerformed(evt);
            }
        });

        // The content pane stacks the description, a 7-pixel gap, the input panel, an 18-pixel gap
        // and the button row. A flexible gap (minimum 0, preferred 94) pushes the 97- and 93-pixel
        // buttons to the right edge.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(0, 94, Short.MAX_VALUE)
                        .add(btnOK, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(btnCancel, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE))
                    .add(txtDescription, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        // Linking the two buttons horizontally gives both the larger of their two preferred
        // widths.
        layout.linkSize(new Component[] {btnCancel, btnOK}, GroupLayout.HORIZONTAL);

        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(txtDescription, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(7, 7, 7)
                .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(btnCancel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(btnOK, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }

    private void btnCancelActionPerformed(ActionEvent evt)
    {
    	OkPressed = false;
    	// Hiding goes through the overridden setVisible, which does extra work only when showing,
    	// and releases a caller blocked on a modal show.
    	setVisible(false);
    }

    private void btnOKActionPerformed(ActionEvent evt)
    {
    	OkPressed = true;
    	// The flag is set before hiding, so a caller that resumes when the modal dialog closes
    	// already sees true.
    	setVisible(false);
    }

    private void lblHelpLinkMouseClicked(MouseEvent evt)
    {
        fireSystemHelpLinkeClicked();
    }

    private void lblHelpLinkMouseEntered(MouseEvent evt)
    {
        // The cursor is set on the dialog itself, not on the label, and mouseExited sets it back
        // to the default.
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    private void lblHelpLinkMouseExited(MouseEvent evt)
    {
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    
    
    /**
     * A manual test entry point that builds, shows and reads back the dialog on the event dispatch
     * thread.
     */
    public static void main(String[] args)
    {
    	EventQueue.invokeLater(new Runnable()
    	{
    		public void run()
    		{
    			// Initialize color set
				SVUIColors.installColors();
				
				// Create dialog
    			SVLoginDialog dialog = new SVLoginDialog(new JFrame(), true);
    			dialog.setTitle("Test login dialog");
    			dialog.setShowDomainInput(true);
    			// Registering any callback makes the help link visible when the dialog is shown
    			// below.
    			dialog.addLoginCallback(new SVLoginDialogCallback() { 
    				public void OnHelpLinkClicked() {}
				});

    			dialog.setVisible(true);
    			
    			// This runs only after the modal dialog has closed, so it shows what was entered
    			// and whether OK was used.
    			String sToDisplay = "User name: " + dialog.getUsername() + "\n" +
    					            "Password:  " + dialog.getPassword() + "\n" +
    					            "Domain:    " + dialog.getDomain()   + "\n\n" +
    					            "OK = " + dialog.exitWithOk();
    			JOptionPane.showMessageDialog(null, sToDisplay, "Login result page" ,JOptionPane.INFORMATION_MESSAGE);

    		}
    	});
    }
}
