package com.raltarel.serverview.beans.svipaddress;

import com.raltarel.serverview.swing.SVTextField;
import com.raltarel.serverview.util.IPMode;
import com.raltarel.serverview.util.SVIPUtils;
import com.raltarel.serverview.util.SVTrace;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * One part field of an SVIPAddress. Focus, key, cut, copy, paste and validation work is passed to
 * the parent container, and the document type is chosen from the IP mode and the UI mode.
 */
public class IPAddressTextField extends SVTextField 
                                implements FocusListener, CaretListener {
    
    private SVIPAddress parentCompoentContainer;
    
    /**
     * Cleared just before a failed validation pulls focus back here. The next focus-lost event on
     * this field then skips validation and only sets the flag again. While it is cleared,
     * IPDocument.insertString inserts storedTextValue instead of the incoming string.
     */
    private boolean processFocusFlag = true;
    
    /**
     * Text that IPDocument.insertString inserts in place of the incoming string while
     * processFocusFlag is false.
     */
    private String storedTextValue;

    /**
     * Construct IP address part field
     * 
     * @param ipMode
     * @param parent
     */
    public IPAddressTextField(IPMode ipMode, SVIPAddress parent) {
        super();
                
        //Set parent IPAddress Component
        setParentCompoentContainer(parent);        
        IPDocument ipDoc = createDocumentByIPMode(ipMode, parent);
        
        setDocument(ipDoc);
        // The column count follows the document's part length, e.g. 63 columns for a host name
        // field and 255 for an FQDN field.
        setColumns(ipDoc.getCurrentPartLength());
        
        // getAlligment and setPartBorder read the parent container, so setParentCompoentContainer
        // must run before them.
        setHorizontalAlignment(getAlligment());
        
        //Add Focus Listener to process focus event
        addFocusListener(this);
        
        //Process input verify
        setInputVerifier(new IPAddressVerifier());
        
        //Set Enabled value of Super
        setEnabled(getParentCompoentContainer().isEnabled());
        
        //Set  Editable value of Super 
        setEditable(getParentCompoentContainer().isEditable());
        
        //set the boarder if need
        setPartBorder();
        
        //Set Caret Listener of the SVTEXTFiled
        addCaretListener(this);

    }

    /**
     * This method create IPDocument by part IPMode Address
     * @param ipMode
     * @param parent
     * @return
     */
    protected IPDocument createDocumentByIPMode(IPMode ipMode, SVIPAddress parent) {
        // Only IPV4, IPV6 and IPV6_4 depend on the UI mode, and IPV6_4 outside text-field mode
        // gets a plain IPDocumentV6. Any mode not listed, including IPHOSTNAME, falls through to
        // IPDocumentHostName.
        IPDocument ipDoc;
        if (IPMode.IPV4.equals(ipMode)) {
            if (SVIPAddressUIMode.uiModeTextField.equals(parent.getCurrentUIMode())){
                //Create IPDocumentV4UIText
                ipDoc = new IPDocumentV4UIText(this);
            } else {
                //Create IPDocumentV4
                ipDoc = new IPDocumentV4(this);
            }
        } else if (IPMode.IPV6.equals(ipMode)){
            if (SVIPAddressUIMode.uiModeTextField.equals(parent.getCurrentUIMode())){
                //Create IPDocumentV6UIText
                ipDoc = new IPDocumentV6UIText(this);
            } else {
                //Create IPDocumentV6
                ipDoc = new IPDocumentV6(this);
            }
        } else if(IPMode.IPV6_4.equals(ipMode)) {
            if (SVIPAddressUIMode.uiModeTextField.equals(parent.getCurrentUIMode())){
                //Create IPDocumentV64UIText
                ipDoc = new IPDocumentV64UIText(this);
            } else {
                //Create IPDocumentV6
                ipDoc = new IPDocumentV6(this);
            }            
        } else if(IPMode.IPV4_OR_6.equals(ipMode)) {
            ipDoc = new IPDocumentV4or6Text(this);
        } else if(IPMode.IPFQDN.equals(ipMode)) {
            ipDoc = new IPDocumentFQDN(this);
        } else if(IPMode.IPANY.equals(ipMode)) {
            ipDoc = new IPDocumentANY(this);
        } else {
            ipDoc = new IPDocumentHostName(this);
        }
        return ipDoc;
    }
    
    /**
     * This method set the alignment
     * for the host name and ipv4_or_v6 it is set to left(2)
     * default it is set to center(0)
     * @return
     */
    public int getAlligment() {
        // Free-text modes align left. The numeric part modes align center.
        if (IPMode.IPHOSTNAME.equals(getParentCompoentContainer().getCurrentIPMode())
                || IPMode.IPV4_OR_6.equals(getParentCompoentContainer().getCurrentIPMode())
                || IPMode.IPFQDN.equals(getParentCompoentContainer().getCurrentIPMode())
                || IPMode.IPANY.equals(getParentCompoentContainer().getCurrentIPMode())) {
            return SwingConstants.LEFT;            
        }
        return SwingConstants.CENTER;
    }

    /**
     * This method set the boarder of TextField
     * for the host name and ipv4_or_v6 to empty border
     * for the multi field UI mode the component border, otherwise empty border
     */
    public void setPartBorder() {
        // Free-text modes never get a border, whatever the UI mode. Only the multi-field UI mode
        // puts the container border on each part.
        if (IPMode.IPHOSTNAME.equals(getParentCompoentContainer().getCurrentIPMode())
                || IPMode.IPV4_OR_6.equals(getParentCompoentContainer().getCurrentIPMode())
                || IPMode.IPFQDN.equals(getParentCompoentContainer().getCurrentIPMode())
                || IPMode.IPANY.equals(getParentCompoentContainer().getCurrentIPMode())) {

                setBorder(BorderFactory.createEmptyBorder());
        } else if(SVIPAddressUIMode.uiModeMultiField.equals(getParentCompoentContainer().getCurrentUIMode())) {
            setBorder(getParentCompoentContainer().getComponentBorder());
        } else {
            setBorder(BorderFactory.createEmptyBorder());
        }
    }
            
    public SVIPAddress getParentCompoentContainer() {
        return parentCompoentContainer;
    }

    public void setParentCompoentContainer(SVIPAddress parentCompoentContainer) {
        this.parentCompoentContainer = parentCompoentContainer;
    }


    /**
     * Lets the container run the default Swing focus handling without the validation done in
     * processFocusEvent below.
     */
    protected void processParentFocusEvent(FocusEvent e) {
        super.processFocusEvent(e);
    }

    /**
     * Validates the address when focus leaves the parts of the component,
     * and selects the text and applies a pending inserted char on focus gain
     * @param e
     */
    protected void processFocusEvent(FocusEvent e) {
        // Moving focus between parts of this container is not validated. Only leaving the
        // container for a non-null component is, because shouldProcessValidation returns true for
        // null.
        if( FocusEvent.FOCUS_LOST == e.getID()) {
            Component oppositeComponent = e.getOppositeComponent();
            if (isProcessFocusFlag()){
                if (shouldProcessValidation(oppositeComponent) && oppositeComponent != null) {
                    if(getParentCompoentContainer().isValidateOnFocusLost()) {
                        // When validation fails, the flag is cleared before focus is pulled back.
                        // The next focus-lost event is then ignored once.
                        if(!getParentCompoentContainer().validateOnFocusLost()) {
                            //revert to last correct value
                            setProcessFocusFlag(false);
                            requestFocus();
                        }
                    } else {
                        if (!getParentCompoentContainer().fireValidListener()) {
                            //when cannot fireValidListener,that focus will move between  TextField
                            setProcessFocusFlag(false);
                            requestFocus();
                        } else {
                            getParentCompoentContainer().processComponentFocusLostEvent();
                        }
                    }
                }
            } else {
                setProcessFocusFlag(true);
            }
        }
        if(FocusEvent.FOCUS_GAINED == e.getID()) {
            Component oppositeComponent = e.getOppositeComponent();
            if (shouldProcessValidation(oppositeComponent) && oppositeComponent != null) {
                getParentCompoentContainer().processComponentFocusGainEvent();
            }
        }
        super.processFocusEvent(e);
        
        if(FocusEvent.FOCUS_GAINED == e.getID()) {
            // Selects the whole text by putting the caret at the end and moving it back to 0. A
            // key char left pending by the previous part then replaces the whole text.
            if(couldSelectAll(e)){
                String fieldText = getText();
                int textLength = fieldText.length();
                if(fieldText.length() <= 0) {
                    textLength = 0;
                }
                setCaretPosition(textLength);
                moveCaretPosition(0);
                //If one Key Stroke is pressed
                if (null != getParentCompoentContainer().getInsertedchar()) {
                    char insertChar = getParentCompoentContainer().getInsertedchar();
                    setText(""+insertChar);
                    getParentCompoentContainer().setInsertedchar(null);
                }
            }
            // Cleared on every focus gain, so a pending char is never applied to a later focus
            // gain.
            getParentCompoentContainer().setInsertedchar(null);
        }
    }

    /**
     * This method judge the TextField could select ALl 
     * @param e
     * @return
     */
    protected boolean couldSelectAll(FocusEvent e) {
        // True only when focus arrives from a part earlier in the list, e.g. going forward from
        // part 0 into part 1. The first part never selects, and moving backward keeps the caret. A
        // part field of another container gives index -1, so it also counts as earlier.
        if (this == getParentCompoentContainer().getPartsList().get(0)) {
            return false;
        } else if (!(e.getOppositeComponent()instanceof IPAddressTextField)){
            //when the component require focus move to is IPAddressTextField type can select all text
            return false;
        } else {
            return getParentCompoentContainer().getPartsList().indexOf(this) > getParentCompoentContainer().getPartsList().indexOf(e.getOppositeComponent()) ;
        }
    }

    /**
     * This method judge the Component is in the partList of the SVIPAddress
     * if it is not, validation should be processed
     * @param oppositeComponent
     */
    protected boolean shouldProcessValidation(Component oppositeComponent) {
        // Compares by identity. It returns false only when the opposite component is one of this
        // container's parts, so null returns true.
        boolean contain = true;
        List partsList = getParentCompoentContainer().getPartsList();
        for(Iterator it = partsList.iterator(); it.hasNext();){
            if(it.next()==oppositeComponent){
                contain = false;
                break;
            }
        }
        return contain;
    }


    protected void processParentKeyEvent(KeyEvent e) {
        super.processKeyEvent(e);
    }
    
    /**
     * This function is used to process TextField Keyboard Event
     * 1. BackspaceKey
     * 2. If you want to input '.',':',' '
     * 3. If the Input number is the max length will 
     *      focus move to the Next TextField and send the output KeyChar
     * 
     */
    protected void processKeyEvent(KeyEvent e) {
        // The container sees every key event before the default text handling.
        getParentCompoentContainer().processContainerKeyEvent(e);
        
        //Store the caret position bfore key event processing 
        int oldCaretPosition = this.getCaretPosition();
        
        super.processKeyEvent(e);
        
        //Store the text length for validating if the event occurs on last char of last text part
        int oldTextLength = 0;
        if(null != this.getText()) {
            oldTextLength = this.getText().trim().length();
        }
        if (KeyEvent.KEY_PRESSED == e.getID() && KeyEvent.VK_RIGHT == e.getKeyCode()) {
            //Store the caret position after key event processing 
            int newCaretPosition = this.getCaretPosition();            
            //If the old caret position is equal to the new caret position, it's represent that current caret position is at last char of the text field

            if((newCaretPosition >= oldTextLength) && (oldCaretPosition == newCaretPosition)){
                JTextField ft = getParentCompoentContainer().getNextFocusTextField();  
                if(null != ft) {
                    ft.requestFocus();
                }
            }
            
        } else if (KeyEvent.KEY_PRESSED == e.getID() && KeyEvent.VK_LEFT == e.getKeyCode()) {
            //Store the caret position after key event processing 
            int newCaretPosition = this.getCaretPosition();            
            //If the old caret position is equal to the new caret position, it's represent that current caret position is at first char of the text field

            if((newCaretPosition <= 0) && (oldCaretPosition == newCaretPosition)){
                JTextField ft = getParentCompoentContainer().getPrevFocusTextField();                
                if(null != ft) {
                    ft.requestFocus();
                }
            }
            
        } else if(KeyEvent.KEY_PRESSED == e.getID() && KeyEvent.VK_BACK_SPACE == e.getKeyCode()) {
            //Store the caret position after key event processing 
            int newCaretPosition = this.getCaretPosition();            
            //If the old caret position is equal to the new caret position, it's represent that current caret position is at first char of the text field

            if((newCaretPosition <= 0) && (oldCaretPosition == newCaretPosition)){
                JTextField ft = getParentCompoentContainer().getPrevFocusTextField();                
                if(null != ft) {
                    ft.requestFocus();
                }
            }
            
        } else if(KeyEvent.KEY_PRESSED == e.getID() && (KeyEvent.VK_PERIOD == e.getKeyCode()
                || KeyEvent.VK_SPACE == e.getKeyCode() || KeyEvent.VK_COLON == e.getKeyCode())) {
            // Period, space and colon act as part separators and move focus to the next part.
            JTextField ft = getParentCompoentContainer().getNextFocusTextField();
            if(null !=ft ) {
                ft.requestFocus();
            }

        } else if (KeyEvent.KEY_PRESSED == e.getID()) {
            // The constructor always installs an IPDocument, so this cast holds.
            IPDocument ipDoc = (IPDocument)this.getDocument();
            //If the part is full with a valid character and the part text is valid, set focus to next TextField
            if (this.getText().trim().length() == ipDoc.getCurrentPartLength()
                    && ipDoc.isValidCharacter(e.getKeyChar()) && 
                    getParentCompoentContainer().isPartTextValid(this, true)) {
                int newCaretPosition = getCaretPosition();
                if((newCaretPosition >= oldTextLength) && 
                        (oldCaretPosition == newCaretPosition)) {
                    String selection = getSelectedText();
                    // With text selected, the key replaces the selection, so focus does not move.
                    if(selection == null || selection.trim().length() <= 0) {
                        JTextField ft = getParentCompoentContainer().getNextFocusTextField();
                        if(null != ft){
                            getParentCompoentContainer().setInsertedchar(e.getKeyChar());
                            ft.requestFocus();
                        }
                    }
                }
            }
        }
    }

    public void focusLost(FocusEvent e) {
        // need not do anything.
           
    }

    public void focusGained(FocusEvent e) {
        // need not do anything.
    }

    /**
     * This method use for adding Text Value to Next TextField
     * 
     * @param value
     * @param textField
     */
    public void addToNextTextField(String value, JTextField textField) {
        getParentCompoentContainer().addToNextTextField(value,textField);
     
    }

    /**
     * Caret Listener relation method
     */
    public void caretUpdate(CaretEvent e) {
        // Only for IPPlainDocument. When the caret lands in a part that is empty or only spaces,
        // the selection is extended back to that part's begin index.
        if(this.getDocument() instanceof IPPlainDocument) {
            IPPlainDocument ipDoc = (IPPlainDocument)this.getDocument();
            //Get the current Part Index by the CaretPosition
            int currPartIndex = ipDoc.getPartIndexByCharIndex(this.getCaretPosition());
            String partText = SVIPUtils.getPartText(currPartIndex, this.getText());            
            if((null != partText) && (0 == partText.trim().length())) {
                this.moveCaretPosition(ipDoc.getPartBeginIndexByPartIndex(currPartIndex));
            } 
        }
    }
    
    /**
     * Verify the Field is requested or not
     */
    protected class IPAddressVerifier extends InputVerifier {
        /**
         * Prevents re-entry. A verify call made while isFieldValid is still running returns true
         * without validating again. The finally block restores the flag even if validation throws.
         */
        private boolean processVerify = true;

        public boolean verify(JComponent input) {
            if (!isProcessVerify()){
                return true;
            }

            setProcessVerify(false);

            try {
                return isFieldValid(input);
            } finally {
                setProcessVerify(true);
            }

        }
        
        public boolean isProcessVerify() {
            return this.processVerify;
        }
        
        public void setProcessVerify(boolean  processVerify) {
            this.processVerify = processVerify;
        }
    }
    
    /**
     * call isFieldValid of parent 
     * @param component
     * @return if Field is valid return true 
     *         if the field is invalid will pop up message pane and return false
     */
    public boolean isFieldValid(JComponent component) {
        // The verifier is installed on this field by the constructor, so the cast holds for that
        // use.
        return getParentCompoentContainer().isFieldValid((IPAddressTextField)component);
    
    
}

    boolean isProcessFocusFlag() {
        return processFocusFlag;
    }

    void setProcessFocusFlag(boolean processFocusFlag) {
        this.processFocusFlag = processFocusFlag;
    }

    String getStoredTextValue() {
        return storedTextValue;
    }

    void setStoredTextValue(String storedTextValue) {
        this.storedTextValue = storedTextValue;
    }
    
    /**
     * Overide content options
     */
    public void cut() {
        // The single text-field UI mode and the free-text modes use the standard cut. The
        // multi-field numeric modes let the container cut, and only when the field is editable and
        // enabled.
        if(SVIPAddressUIMode.uiModeTextField.equals(getParentCompoentContainer().getCurrentUIMode()) ||
            IPMode.IPHOSTNAME.equals(getParentCompoentContainer().getCurrentIPMode()) ||
            IPMode.IPFQDN.equals(getParentCompoentContainer().getCurrentIPMode()) ||
            IPMode.IPV4_OR_6.equals(getParentCompoentContainer().getCurrentIPMode()) ||
            IPMode.IPANY.equals(getParentCompoentContainer().getCurrentIPMode())){
            super.cut();
        } else {
            if(this.isEditable() && this.isEnabled()) {
                getParentCompoentContainer().pocessCut(); 
            }
        }
    }
    
    public void copy() {
        // Copy always goes to the container, even when the field is disabled or not editable.
        getParentCompoentContainer().pocessCopy(); 
    }
    
    public void paste() {
        if(this.isEditable() && this.isEnabled()) {
            getParentCompoentContainer().pocessPaste(); 
        }
    }
 
 
        /**
         * Local preferred-size state, so that getPreferredSize can cache the size it computes.
         */
        Dimension prefSize;
        boolean prefSizeSet;
        /* (non-Javadoc)
         * @see java.awt.Component#setPreferredSize(java.awt.Dimension)
         * for store prefSize when setPreferredSize is set
         */
        public void setPreferredSize(Dimension preferredSize) {
            Dimension old;
            if (prefSizeSet) {
                old = prefSize;
            } else {
                old = null;
            }
            prefSize = preferredSize;
            // Passing null clears the explicit size, and getPreferredSize computes it again.
            prefSizeSet = (preferredSize != null);
            firePropertyChange("preferredSize", old, preferredSize);
        }
    /* (non-Javadoc)
     * @see java.awt.Component#isPreferredSizeSet()
     */
    public boolean isPreferredSizeSet() {
        return prefSizeSet;
    }
        /* (non-Javadoc)
         * @see java.awt.Component#getPreferredSize()
         *  for get the prefSize
         */
        public Dimension getPreferredSize() {
            // An explicit size is returned as is. Otherwise the size is recomputed under the tree
            // lock whenever the component is invalid, and a field that is not displayable falls
            // back to its minimum size. A copy is returned so callers cannot change the cached
            // size.
            Dimension size = prefSize;
            if (size == null ||
                (! isPreferredSizeSet() && ! isValid())) {
                synchronized(getTreeLock()) {
                    prefSize = (isDisplayable()) ?super.getPreferredSize() : getMinimumSize();
                    size = prefSize;
                }
            }
            return new Dimension(size);
        }
        
        protected void trace(int traceLvl, String message) {
            SVTrace.print (traceLvl, this.getClass().getName(), message);
        }
 }
