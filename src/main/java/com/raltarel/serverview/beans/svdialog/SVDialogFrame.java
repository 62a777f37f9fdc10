/*
 * Builds a modal dialog with a header, an option area and a row of OK, Cancel and Help buttons;
 * callers fill it through the exposed panels. OK sets the return status, notifies each registered
 * callback's okActionPerformed, then disposes unless disposeOnOK was cleared. Cancel and the
 * window close box both go through doClose, which sets the cancel status, notifies
 * cancelActionPerformed and always disposes. Help, by button or F1, opens the page given to
 * activateHelpButton. F1 is caught by a dispatcher registered with the keyboard focus manager at
 * construction and removed again in dispose.
 */
package com.raltarel.serverview.beans.svdialog;

import com.raltarel.serverview.util.SVHtmlHelpPageViewer;
import com.raltarel.serverview.util.SVIntl;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JDialog;

public class SVDialogFrame extends JDialog {
    /**
     * Listeners are notified in the order they were added. Adding the same object twice makes it
     * run twice, because the list does not check for duplicates.
     */
    private Vector callBacks = new Vector ();
    private ImageIcon icon = null;
    /**
     * The button handler and the F1 dispatcher share this viewer and the tag below. Both do
     * nothing unless both values are non-null.
     */
    private SVHtmlHelpPageViewer helpViewer = null;
    private String helpTagName = null;
    /**
     * Only stored and returned by the getter; nothing in this class reads it.
     */
    private int dialogType;
    /**
     * When false, OK runs the callbacks but leaves the dialog open, so the caller must dispose it
     * later.
     */
    private boolean disposeOnOK = true;

    public void addDialogCallbacks (SVDialogCallbacks callbacks) {
        callBacks.add (callbacks);
    }

    public SVDialogFrame () {
        // The cast is needed because a bare null would match both the Frame and Dialog
        // constructors ambiguously.
        this ((Frame) null);
    }

    public SVDialogFrame (Frame parent) {
        super (parent);
        initComponents ();
        // Help starts hidden and only appears once activateHelpButton supplies a viewer and tag.
        setHelpButtonVisible (false);
        // A null argument centres the dialog on the screen rather than on the parent.
        this.setLocationRelativeTo (null);
    }

    public SVDialogFrame (Dialog parent) {
        super (parent);
        initComponents ();
        setHelpButtonVisible (false);
        this.setLocationRelativeTo (null);
    }

    public int getReturnStatus () {
        return returnStatus;
    }

    public boolean getDisposeOnOK () {
        return disposeOnOK;
    }

    public void setDisposeOnOK (boolean disposeOnOK) {
        this.disposeOnOK = disposeOnOK;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents () {
        workingPanel = new com.raltarel.serverview.swing.SVPanel ();
        sVDialogHeader1 = new SVDialogHeader ();
        optionPanel = new com.raltarel.serverview.swing.SVPanel ();
        buttonPanel = new com.raltarel.serverview.swing.SVPanel ();
        okButton = new com.raltarel.serverview.swing.SVButton ();
        cancelButton = new com.raltarel.serverview.swing.SVButton ();
        helpButton = new com.raltarel.serverview.swing.SVButton ();

        // The default close action is disabled so the close box goes through the listener below.
        // Otherwise the window would close without callbacks being told or the status being set to
        // cancel.
        setDefaultCloseOperation (javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle ("SVBaseDialog");
        setFont (new java.awt.Font ("Microsoft Sans Serif", 0, 10));
        // Because the dialog is modal, setVisible(true) blocks the caller until the dialog is
        // disposed, after which getReturnStatus can be read.
        setModal (true);
        addWindowListener (new java.awt.event.WindowAdapter () {
                public void windowClosing (java.awt.event.WindowEvent evt) {
                    closeDialog (evt);
                }
            });

        workingPanel.setPreferredSize (new java.awt.Dimension (200, 300));
        workingPanel.setLayout (new java.awt.BorderLayout (10, 10));

        workingPanel.add (sVDialogHeader1, java.awt.BorderLayout.NORTH);

        optionPanel.setBorder (javax.swing.BorderFactory.createEtchedBorder ());
        optionPanel.setLayout (new java.awt.BorderLayout ());

        workingPanel.add (optionPanel, java.awt.BorderLayout.CENTER);

        getContentPane ().add (workingPanel, java.awt.BorderLayout.CENTER);

        buttonPanel.setBorder (javax.swing.BorderFactory.createEtchedBorder ());
        // A width of 0 leaves the width to the BorderLayout SOUTH slot, which stretches the panel
        // across the dialog; 40 fixes its height.
        buttonPanel.setPreferredSize (new java.awt.Dimension (0, 40));
        okButton.setText (SVIntl.getInstance ().getString ("okButtonText"));
        okButton.addActionListener (new java.awt.event.ActionListener () {
                public void actionPerformed (java.awt.event.ActionEvent evt) {
                    okButtonActionPerformed (evt);
                }
            });

        cancelButton.setText (SVIntl.getInstance ().getString ("cancelButtonText"));
        cancelButton.addActionListener (new java.awt.event.ActionListener () {
                public void actionPerformed (java.awt.event.ActionEvent evt) {
                    cancelButtonActionPerformed (evt);
                }
            });

        helpButton.setText (SVIntl.getInstance ().getString ("helpButtonText"));
        helpButton.addActionListener (new java.awt.event.ActionListener () {
                public void actionPerformed (java.awt.event.ActionEvent evt) {
                    helpButtonActionPerformed (evt);
                }
            });

        org.jdesktop.layout.GroupLayout buttonPanelLayout = new org.jdesktop.layout.GroupLayout (buttonPanel);
        buttonPanel.setLayout (buttonPanelLayout);
        // A container gap of at least 178 pixels that can grow pushes the three buttons to the
        // right edge, with a fixed 5-pixel margin after Help.
        buttonPanelLayout.setHorizontalGroup (buttonPanelLayout.createParallelGroup (org.jdesktop.layout.GroupLayout.LEADING).add (org.jdesktop.layout.GroupLayout.TRAILING, buttonPanelLayout.createSequentialGroup ().addContainerGap (178, Short.MAX_VALUE).add (okButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap (org.jdesktop.layout.LayoutStyle.RELATED).add (cancelButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap (org.jdesktop.layout.LayoutStyle.RELATED).add (helpButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add (5, 5, 5)));
        // Linking horizontally gives all three buttons the width of the widest label, so
        // translated texts stay uniform.
        buttonPanelLayout.linkSize (new java.awt.Component[] {cancelButton, helpButton, okButton}, org.jdesktop.layout.GroupLayout.HORIZONTAL);

        // A fixed 6-pixel top gap, then the buttons aligned on their text baseline, with any spare
        // height left below them.
        buttonPanelLayout.setVerticalGroup (buttonPanelLayout.createParallelGroup (org.jdesktop.layout.GroupLayout.LEADING).add (buttonPanelLayout.createSequentialGroup ().add (6, 6, 6).add (buttonPanelLayout.createParallelGroup (org.jdesktop.layout.GroupLayout.BASELINE).add (okButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add (cancelButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add (helpButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addContainerGap (org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        buttonPanelLayout.linkSize (new java.awt.Component[] {cancelButton, helpButton, okButton}, org.jdesktop.layout.GroupLayout.VERTICAL);

        getContentPane ().add (buttonPanel, java.awt.BorderLayout.SOUTH);

        pack ();

        // F1 opens the help page while the dialog is open
        keyEventDispatcher = new SVDialogFrameKeyEventDispatcher ();
        // The dispatcher is registered at construction, not when the dialog is shown, so it
        // handles F1 from creation until dispose. It sees key events for the whole application,
        // not only this window.
        KeyboardFocusManager.getCurrentKeyboardFocusManager ().addKeyEventDispatcher (keyEventDispatcher);
    }

    private void cancelButtonActionPerformed (java.awt.event.ActionEvent evt) {
        doClose (RET_CANCEL);
    }

    private void okButtonActionPerformed (java.awt.event.ActionEvent evt) {
        // The status is set before the callbacks run, so a callback calling getReturnStatus
        // already sees RET_OK.
        returnStatus = RET_OK;
        // The size is read once, so callbacks added during the loop are not called this time.
        int size = callBacks.size ();
        for (int i = 0; i < size; i++)
            ((SVDialogCallbacks)callBacks.elementAt (i)).okActionPerformed ();
        // If disposeOnOK is false, the status stays RET_OK while the dialog remains visible.
        if (disposeOnOK)
            disposeDlg ();
    }

    public void activateHelpButton (SVHtmlHelpPageViewer viewer, String tagName) {
        // Calling this again replaces the previous viewer and tag; there is no way to hide help
        // again except through setHelpButtonVisible.
        helpTagName = tagName;
        helpViewer = viewer;
        setHelpButtonVisible (true);
    }

    private void closeDialog (java.awt.event.WindowEvent evt) {
        doClose (RET_CANCEL);
    }

    private void helpButtonActionPerformed (java.awt.event.ActionEvent evt) {
        if (helpViewer != null) {
            if (helpTagName != null) {
                helpViewer.showHtmlHelpPageByTagName (helpTagName);
            }
        }
    }

    private void doClose (int retStatus) {
        int size = callBacks.size ();
        // Callbacks receive cancelActionPerformed both for the Cancel button and for the window
        // close box, and cannot tell them apart.
        returnStatus = retStatus;
        for (int i = 0; i < size; i++) {
            ((SVDialogCallbacks)callBacks.elementAt (i)).cancelActionPerformed ();
        }
        disposeDlg ();
    }

    private void disposeDlg () {
        // Hiding first releases a caller blocked in the modal setVisible(true) before the native
        // resources are freed.
        setVisible (false);
        dispose ();
    }

    // however the dialog is disposed, F1 no longer reaches it
    public void dispose () {
        // The manager holds the inner dispatcher, which refers to this dialog. Without removal, a
        // disposed dialog would stay reachable and keep showing help on F1.
        KeyboardFocusManager.getCurrentKeyboardFocusManager ().removeKeyEventDispatcher (keyEventDispatcher);
        super.dispose ();
    }

    protected void hideCancel () {
        cancelButton.setVisible (false);
    }

    protected void setCancelButtonText (String label) {
        cancelButton.setText (label);
    }

    protected void setHelpButtonVisible (boolean visible) {
        helpButton.setVisible (visible);
    }

    protected void setOKButtonText (String label) {
        okButton.setText (label);
    }

    protected void setEnableOKButton (boolean b) {
        okButton.setEnabled (b);
    }

    public com.raltarel.serverview.swing.SVPanel getButtonPanel () {
        return buttonPanel;
    }

    public com.raltarel.serverview.swing.SVPanel getWorkingPanel () {
        return workingPanel;
    }

    public com.raltarel.serverview.swing.SVButton getHelpButton () {
        return helpButton;
    }

    private com.raltarel.serverview.swing.SVPanel buttonPanel;
    private com.raltarel.serverview.swing.SVButton cancelButton;
    private com.raltarel.serverview.swing.SVButton helpButton;
    private com.raltarel.serverview.swing.SVButton okButton;
    private com.raltarel.serverview.swing.SVPanel optionPanel;
    private SVDialogHeader sVDialogHeader1;
    private com.raltarel.serverview.swing.SVPanel workingPanel;

    public final static int RET_CANCEL = 0;
    public final static int RET_OK = 1;

    /**
     * Starts as cancel, so a dialog disposed without any button press reports RET_CANCEL.
     */
    private int returnStatus = RET_CANCEL;
    private String headerString;

    public static final int ERROR_CONT_DLG = 0;
    public static final int ERROR_OK_DLG = 1;
    public static final int INFORMATION_DLG = 2;
    public static final int QUESTION_DLG = 3;
    private SVDialogFrameKeyEventDispatcher keyEventDispatcher;

    /**
     * Getter for property headerString.
     * @return Value of property headerString.
     */
    public java.lang.String getHeaderString () {
        return headerString;
    }

    /**
     * Setter for property headerString.
     * @param headerString New value of property headerString.
     */
    public void setHeaderString (java.lang.String headerString) {
        // The label is updated before the field, so getHeaderString returns the new text only
        // after the header shows it.
        this.sVDialogHeader1.setText (headerString);
        this.headerString = headerString;
    }

    public void setHeaderIcon (ImageIcon icon) {
        this.icon = icon;
        this.sVDialogHeader1.setIcon (this.icon);
    }

    public void removeHeader () {
        // The header is detached but kept, so setHeaderString and setHeaderIcon still update the
        // detached component.
        this.workingPanel.remove (this.sVDialogHeader1);
    }

    public String getTitleString () {
        return this.getTitle ();
    }

    public void setTitleString (String s) {
        this.setTitle (s);
    }

    public com.raltarel.serverview.swing.SVPanel getOptionPanel () {
        return this.optionPanel;
    }

    public int getDialogType () {
        return dialogType;
    }

    public void setDialogType (int doT) {
        if (doT > this.QUESTION_DLG) {
            dialogType = INFORMATION_DLG;
        }
        dialogType = doT;
    }

    private class SVDialogFrameKeyEventDispatcher implements KeyEventDispatcher {
        public boolean dispatchKeyEvent (java.awt.event.KeyEvent evt) {
            boolean handled = false;
            // Only the press is matched. The release and typed events for F1 pass on unhandled.
            if ((evt.getID () == KeyEvent.KEY_PRESSED) && (evt.getKeyCode () == KeyEvent.VK_F1)) {
                if (helpViewer != null) {
                    if (helpTagName != null) {
                        // Returning true consumes the event so no other component receives this
                        // F1. When the viewer or tag is missing, or the viewer returns false, the
                        // key is passed on as usual.
                        handled = helpViewer.showHtmlHelpPageByTagName (helpTagName);
                    }
                }
            }
            return (handled);
        }
    }
}
