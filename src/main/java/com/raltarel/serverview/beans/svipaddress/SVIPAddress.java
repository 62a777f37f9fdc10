package com.raltarel.serverview.beans.svipaddress;

import com.raltarel.serverview.swing.SVPanel;
import com.raltarel.serverview.util.IPMode;
import com.raltarel.serverview.util.SVIPUtils;
import com.raltarel.serverview.util.SVIntl;
import com.raltarel.serverview.util.SVTrace;
import com.raltarel.serverview.util.exceptions.IpAddressParseException;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EventListener;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;

import org.jdesktop.layout.Baseline;

public class SVIPAddress extends SVPanel {
	
	/**
	 * Count of inner parts when the component uses a single text field.
	 */
	public static final int PARTS_COUNT_MODE_UI_TEXTFIELD = 1;
	
	/**
	 * Default height of the inner tex field.
	 */
	public static final int DEFAULT_PART_CONTROL_HEIGHT = 20;

	/**
	 * Default width of the inner labels, that used to show 'dots'.
	 */
	public static final int DEFAULT_LABEL_CONTROL_WIDHT = 4;

	/**
	 * Default width of the inner tex field for 
	 * host name {@link #setCurrentIPMode(IPMode)} - {@value #MIN_WIDTH_IP_HOSTNAME}px.
	 */
	public static final int MIN_WIDTH_IP_HOSTNAME = 140;
	
	/**
	 * Default width of the inner tex field height for 
	 * ip6 {@link #setCurrentIPMode(IPMode)} - {@value #MIN_WIDTH_IP_IPV6_PLAIN}px.
	 */
	public static final int MIN_WIDTH_IP_IPV6_PLAIN = 225;

	/**
	 * Default width of the inner tex field height for 
	 * ip4 {@link #setCurrentIPMode(IPMode)} - {@value #MIN_WIDTH_IP_IPV4_PLAIN}px.
	 */
	public static final int MIN_WIDTH_IP_IPV4_PLAIN = 90;
	
	/**
	 * Default width of the inner tex field for ipv6mixed 
	 * {@link #setCurrentIPMode(IPMode)} - {@value #MIN_WIDTH_IP_IPV6_4_PLAIN}px.
	 */
	public static final int MIN_WIDTH_IP_IPV6_4_PLAIN = 260;

	/**
	 * Default width of inner tex field that uses in the 
	 * separated mode form value = {@value #MIN_WIDTH_IP} px.
	 */
	public static final int MIN_WIDTH_IP = 40;

	 
	/**
	 * Default height of the all components.
	 */
	public static final int MINIMUM_PART_CONTROL_HEIGHT = 20;
	
	/**
	 * The validation property name.
	 *
	 */
	public static final String VALIDATOR_PROPERTY_NAME = "inputValidator";
	
	/**
	 * The modeChanged property name.
	 *
	 */
	public static final String MODECHANGED_PROPERTY_NAME = "modeChanged";

	/**
	 * The default message that shown when text has invalid ip address. 
	 */
	public static final String VALIDATE_IP_ADDRESS_RANGE_ERROR =  SVIntl.getInstance().getString("ipaddresds.range.error");
	/**
	 * These messages are read once when the class loads. The paste and invalid-value messages
	 * serve as MessageFormat patterns, with the offending text as argument 0.
	 */
	public static final String VALIDATE_IP_ADDRESS_ERROR =  SVIntl.getInstance().getString("ipaddresds.value.error");
	public static final String VALIDATE_IP_ADDRESS_PASTE_ERROR =  SVIntl.getInstance().getString("ipaddresds.paste.error");;
	public static final String VALIDATE_HOST_NAME_ERROR = SVIntl.getInstance().getString("ipaddresds.hostname.value.error");
	public static final String VALIDATE_ADDRESS_HOST_NAME_ERROR = SVIntl.getInstance().getString("ipaddresds.address.hostname.value.error");

	public static final String VALIDATE_IP_HOST_ERROR = SVIntl.getInstance().getString("ipaddresds.host.error");
	public static final String ERROR_TITLE = SVIntl.getInstance().getString("ipaddresds.error.title");
	
	/**
	 * The client property key. 
	 */
	private static final StringBuffer VALIDATE_KEY = new StringBuffer("Validate_Listener_Key");

	/**
	 * The client property key. 
	 */
	private static final StringBuffer MODECHANGED_KEY = new StringBuffer("ModeChanged_Listener_Key");

	/**
	 * The list that represents inner swing components.
	 */
	private List< IPAddressTextField > partsList;

	/**
	 * The list that represents inner swing components.
	 */
	private List< JLabel > labelList;

	/**
	 * The current IP mode. Mode defines what kind of string could be inserted
	 * in to the swing componenet.
	 * @see IPMode for more details.
	 */
	private IPMode currentIPMode = IPMode.IPV4;

	/**
	 * When true, setText detects the mode from the text and switches to it before inserting.
	 */
	private boolean autoAssigneMode = false;

	/**
	 *	Component border. 
	 */
	private Border componentBorder;

	/**
	 * Flag that defines is swing component available for the input.
	 */
	private boolean editable = true;
	
	/**
	 * Flag that defines can swing component shows message dialog
	 * when validation fails.
	 */
	private boolean showValidationMessage = true;
	
	/**
	 * Ip mode chooser.
	 */
	private IPModeChooser ipModeChooser;


	
	/**
	 * Determines is it need to show ip mode chooser.
	 */
	private boolean showchooser = false;

	/**
	 * Used to store inserted character when it was inserted
	 * to the first document by direct copy paste or by direct paste.
	 * @see #setInsertedchar(Character).
	 */
	protected Character insertedchar = null;

	/**
	 * Used to determine is setMinimumSize was called.
	 */
	protected boolean minimumSizeSetted =  false;

	/**
	 * Used to determine is setMaximumSize was called.
	 */
	protected boolean maximumSizeSetted =  false;

	/**
	 * Used to determine is setPreferredSize was called.
	 */
	protected boolean preferredSizeSetted =  false;

	// Current UI mode
	private SVIPAddressUIMode currentUIMode = SVIPAddressUIMode.uiModeSingleField;

	/**
	 * Defines whether the text is validated when focus is lost.
	 */
	private boolean validateOnFocusLost = true;

	/**
	 * Listener that is notified when mode changes.
	 *
	 */
	public static interface ModeChangedListener  extends EventListener {

		/**
		 * Invoked when the ip mode of the component changes.
		 * 
		 * @param ipAddressComponent - svipAddress.
		 * @param oldMode - old mode.
		 * @param newMode - new mode.
		 */
		public void modeChanged(SVIPAddress ipAddressComponent, IPMode oldMode, IPMode newMode);
	}
	/**
	 * Listener that is notified when text validate fails.
	 *
	 */
	public static interface ValidListener  extends EventListener {

		/**
		 * Override method must return true when text valid
		 * otherwise - false.
		 * 
		 * @param ipAddressComponent
		 */
		public boolean isInputValid(SVIPAddress ipAddressComponent);
	}


	/**
	 * Creates a new default ip address swing component.
	 */
	public SVIPAddress(){
		super();
		
		// The layout and componentBorder must be in place before setIpModeChooser, which already
		// builds the parts and applies the border. setNewIPMode then builds them once more.
		setLayout(new SVIPAddressLayout());

		// text Box border box
		componentBorder = (Border)UIManager.get("TextField.border");
		
		// set chooser
		setIpModeChooser(new IPModeChooser(this));
		
		// set current mode
		setNewIPMode();
	}


	/**
	 * Returns count of the inner parts.
	 * 
	 */
	public int getPartsCount(){
		if(getPartsList() == null) return 0;
		else return getPartsList().size();
	}

	/**
	 * Returns count of the lables.
	 * 
	 */
	public int getLabelsCount(){
		if(getLabelList() == null) return 0;
		else return getLabelList().size();
	}

	/**
	 * Returns part by index.
	 * 
	 *  @param index - index
	 */
	public IPAddressTextField getPart(int index){
		IPAddressTextField res = null;
		// An out-of-range index gives null instead of an exception.
		if(index < 0 ||index >= getPartsCount()) return res; 

		return (IPAddressTextField)getPartsList().get(index);
	}

	/**
	 * Returns label by index.
	 * 
	 *  @param index - index
	 */
	public JLabel getLabel(int index){
		JLabel res = null;
		if(index < 0 ||index >= getLabelsCount()) return res; 

		return (JLabel)getLabelList().get(index);
	}

	/**
	 * Invoked when the enabled state of the svipaddress component changes.
	 * 
	 * @param enabled  the new enabled state
	 */
	public void setEnabled(boolean enabled){
		super.setEnabled(enabled);
		
		// set enabled on all subcomponents
		for(int i = 0; i < getPartsList().size(); i++){
			((JTextField)getPartsList().get(i)).setEnabled(enabled);
		}	
		for(int i = 0; i < getLabelList().size(); i++){
			((JLabel)getLabelList().get(i)).setEnabled(enabled);
		}	
	}
	
	public boolean isFieldEmpty(){
		for(int i=0; i<getPartsList().size(); i++){
			// Parts holding only whitespace count as empty.
			if(((JTextField) getPartsList().get(i)).getText().trim().length() > 0) return false;
		}
		return true;
	}
	
	/**
	 * Checks that IP address is valid.
	 * @return true - if ip is valid address.
	 */
	public boolean isInputValid(){
		return SVIPUtils.isVaildValue(getText(), getCurrentIPMode()); 
	}
	
    /**
	 * Cheks that input string to the part of component is valid
	 * for current UI mode. Even for the 'plain' mode. 
	 * @param textField - text field that contains input. 
	 */
	public boolean isFieldValid(JTextField textField){
		return isPartTextValid((IPAddressTextField)textField, isShowValidationMessage());
	}

	/**
	 * Cheks that input string to the part of component is valid
	 * for current UI mode. Even for the 'plain' mode. 
	 * @param ipAddressField - text field that contains input.
	 * @param showMessage - show validation message.
	 */
	protected boolean isPartTextValid(IPAddressTextField ipAddressField, boolean showMessage){
		// Offset 0 and length 0 make validatePart check the whole trimmed text of the part.
		// indexOf gives -1 for a field that is not one of this component's parts.
		return isPartTextValid(
			ipAddressField,  
			ipAddressField.getText().trim(), 
			getPartsList().indexOf(ipAddressField), 0, 0, showMessage);
	}

	/**
	 * Cheks that input string to the part of component is valid
	 * for current UI mode. Even for the 'plain' mode. 
	 * @param ipAddressField - ip address field with would be validated with the string.
	 * @param str - trim test value.
	 * @param indexTTF - component index in the list of docments.
	 * @param offs - position for insert string.
	 * @param length - length of the inserted string.
	 * @param showMessage - show validation message.
	 */
	protected boolean isPartTextValid(IPAddressTextField ipAddressField, 
			String str, int indexTTF, int offs, int length, boolean showMessage) {		

		// Empty text counts as valid and skips validatePart, the dialog and all focus handling.
		boolean res = true;

		// cast text field to document
		IPDocument ipPartDocument = ((IPDocument)ipAddressField.getDocument());

		// check text
		if(str.length() == 0) return res; 

		// Save focus flag.
		boolean _processFocusFlag = ipAddressField.isProcessFocusFlag();
		// The focus flag is saved before validation and restored in finally, so it returns to its
		// previous value even when validatePart or the dialog throws. It is cleared only after
		// validatePart has run, so it covers the dialog and requestFocus.
		try {
			String errMessage = ipPartDocument.validatePart(str, ipAddressField, indexTTF, offs, length);

			// disable focus processing while the message is handled
			ipAddressField.setProcessFocusFlag(false);
			
			if(null != errMessage){
				if(showMessage) {

					// The selection is captured before the modal dialog takes focus. It is put
					// back afterwards only in the single and multi field modes.
					int selectionStart = ipAddressField.getSelectionStart();
					int selectionEnd = ipAddressField.getSelectionEnd();

					// Outside the plain mode, the current text is held as the stored value while
					// the dialog is open and dropped right after it.
					if(!getCurrentUIMode().equals(SVIPAddressUIMode.uiModePlainTextField)){
						ipAddressField.setStoredTextValue(ipAddressField.getText());
					}

					JOptionPane.showMessageDialog(ipAddressField, errMessage, ERROR_TITLE, JOptionPane.ERROR_MESSAGE);

					if(!getCurrentUIMode().equals(SVIPAddressUIMode.uiModePlainTextField)){
						ipAddressField.setStoredTextValue(null);
					}

					if(getCurrentUIMode().equals(SVIPAddressUIMode.uiModeSingleField) || 
							getCurrentUIMode().equals(SVIPAddressUIMode.uiModeMultiField)){
						ipAddressField.setSelectionStart(selectionStart);
						ipAddressField.setSelectionEnd(selectionEnd);
					}
				}
				// Focus returns to the field on every failed check, also when no message is shown.
				ipAddressField.requestFocus();
				res = false;
			}
		}finally{
			// restore process focus flag.
			ipAddressField.setProcessFocusFlag(_processFocusFlag);
		}

		return res;
	}

	/**
	 * Returns the current ip mode. 
	 * Mode defines how inner parts will be create. 
	 * Each mode defines it's own minimum size, parts count and 
	 * character set.
	 * @see IPMode for more details.
	 * @return the currentIPMode
	 */
	public IPMode getCurrentIPMode() {
		return currentIPMode;
	}


	/**
	 * Sets the new currentIPMode property value. 
	 * Mode defines how inner parts will be create. 
	 * Mode defines minimum size, parts count and 
	 * character set. If parameter is null or unknown then nothing will happen.
	 * @see IPMode for more details.
	 * @param currentIPMode the currentIPMode to set
	 */
	public void setCurrentIPMode(IPMode currentIPMode) {
		// Null and any mode outside these seven are ignored silently. For any other value the
		// parts are rebuilt and the listener fired, even when the new mode equals the old one.
		if(	null == currentIPMode || 
		 (IPMode.IPV6.equals(currentIPMode) == false) && 
		 (IPMode.IPV6_4.equals(currentIPMode) == false) && 
		 (IPMode.IPV4_OR_6.equals(currentIPMode) == false) &&
		 (IPMode.IPV4.equals(currentIPMode) == false) &&
		 (IPMode.IPHOSTNAME.equals(currentIPMode) == false )&&
		 (IPMode.IPFQDN.equals(currentIPMode) == false) &&
		 (IPMode.IPANY.equals(currentIPMode) == false)) return;
		
		// save old mode
		IPMode oldMode = this.currentIPMode;

		this.currentIPMode = currentIPMode;
		
		// The rebuild happens before the listener is notified, so a listener already sees the new
		// parts.
		setNewIPMode();
		
		// notify listener
		fireModeChangedListener(oldMode, this.currentIPMode);

		//  Check is need to set chooser mode
		if(shouldShowIPChooser() &&  null != getIpModeChooser()){
			// The chooser is synced with the new mode only while it is shown.
			getIpModeChooser().setChooserMode(false, currentIPMode);
		}

	}

	/**
	 * Sets input validator.
	 * @param listener - listener that is used to validate input.
	 */
	public synchronized void setValidListener(ValidListener listener) {
		// VALIDATE_KEY is a StringBuffer, whose equals is identity, so no other client property
		// key can equal it. Only one listener is held, and setting a new one replaces the old one.
		ValidListener oldValue = (ValidListener)getClientProperty(VALIDATE_KEY);
		putClientProperty(VALIDATE_KEY, listener);
		firePropertyChange(VALIDATOR_PROPERTY_NAME, oldValue, listener);
	}

	/**
	 * Remove input validator.
	 */
	public synchronized void removeValidListener() {
		ValidListener oldValue = (ValidListener)getClientProperty(VALIDATE_KEY);
		putClientProperty(VALIDATE_KEY, null);
		firePropertyChange(VALIDATOR_PROPERTY_NAME, oldValue, null);
	}


	/**
	 * Return input validator.
	 * @return - input validator.
	 */
	public synchronized ValidListener getValidListener() {
		return (ValidListener)getClientProperty(VALIDATE_KEY);
	}
	/**
	 * Sets modeChanged listener.
	 * @param listener - listener.
	 */
	public synchronized void setModeChangedListener(ModeChangedListener listener) {
		// The mode listener uses the same single-slot scheme under MODECHANGED_KEY.
		ModeChangedListener oldValue =  (ModeChangedListener)getClientProperty(MODECHANGED_KEY);
		putClientProperty(MODECHANGED_KEY, listener);
		firePropertyChange(MODECHANGED_PROPERTY_NAME, oldValue, listener);
	}
	
	/**
	 * Removes modeChanged listener.
	 */
	public synchronized void removeModeChangedListener() {
		ModeChangedListener oldValue = (ModeChangedListener)getClientProperty(MODECHANGED_KEY);
		putClientProperty(MODECHANGED_KEY, null);
		firePropertyChange(MODECHANGED_PROPERTY_NAME, oldValue, null);
	}


	/**
	 * Returns modeChanged listener.
	 * @return - input modeChanged listener.
	 */
	public synchronized ModeChangedListener getModeChangedListener() {
		return (ModeChangedListener)getClientProperty(MODECHANGED_KEY);
	}

	/**
	 * @return Returns whether auto detect component mode.
	 */
	public boolean isAutoAssigneMode() {
		return autoAssigneMode;
	}


	/**
	 * Set auto assigne mode.
	 * @param autoAssigneMode the autoAssigneMode to set
	 */
	public void setAutoAssigneMode(boolean autoAssigneMode) {
		this.autoAssigneMode = autoAssigneMode;
	}



	/**
	 * Returns true if IPAddress component operates in the multi field mode or
	 * false - otherwise. 
	 */
	public boolean isSeparatecontrols() {
		return SVIPAddressUIMode.uiModeMultiField.equals(getCurrentUIMode()); 
	}

	/**
	 * Set mode in which IPAddress component operate.
	 * @param separatecontrols - set to true to use the multi field mode, false - the single field mode.
	 */
	public void setSeparatecontrols(boolean separatecontrols) {
		if(separatecontrols){
			setCurrentUIMode(SVIPAddressUIMode.uiModeMultiField);
		}else {
			setCurrentUIMode(SVIPAddressUIMode.uiModeSingleField);
		}
	}


	/**
	 * @return the {@link SVIPAddressUIMode}
	 */
	public SVIPAddressUIMode getCurrentUIMode() {
		return currentUIMode;
	}


	/**
	 * @param currentUIMode - sets the current UI Mode. <b>NB: Would not be null.</b>
	 */
	public void setCurrentUIMode(SVIPAddressUIMode currentUIMode) {
		
		if(currentUIMode == null) 
			throw new IllegalArgumentException("value currentUIMode could not be null.");
		
		SVIPAddressUIMode oldCurrentUIMode = this.currentUIMode;
		
		// The text is read before removeAll and the rebuild, and setText writes it back at the
		// end. If this line moved below createIPAddressUIDepend, it would read the new, empty
		// parts instead.
		String inputedtext = getText();
		
		this.currentUIMode = currentUIMode;
		
		removeAll();
		
		validate();
		
		createIPAddressUIDepend();
		
		buildIPControl();
		
		setComponentBorder();
		
		  if (getCurrentUIMode() == SVIPAddressUIMode.uiModePlainTextField
				        && (getCurrentIPMode() == IPMode.IPV4
				            || getCurrentIPMode() == IPMode.IPV6 || getCurrentIPMode() == IPMode.IPV6_4)) {
				          // Only the plain field for IPV4, IPV6 and IPV6_4 gets this UI. It is
				          // installed before setText restores the text, so the text lands in a
				          // field that already has its final UI.
				          SVIPAddressIPV4UI ui = new SVIPAddressIPV4UI();
				          getPart(0).setUI(ui);
				  }
		
		 // A null or empty string only clears the parts. In auto-assign mode this call may also
		 // change the IP mode and rebuild the parts again.
		 setText(inputedtext);
		 
		firePropertyChange("currentUIMode", oldCurrentUIMode, currentUIMode);

	}
	
	/**
	 * @return the component border.
	 */
	public Border getComponentBorder() {
		return componentBorder;
	}
	/**
	 * Set component border.
	 * @param componentBorder - new border
	 */
	public void setComponentBorder(Border componentBorder) {
		this.componentBorder = componentBorder;
		setComponentBorder();
	}
	/**
	 * @return the showValidationMessage
	 */
	public boolean isShowValidationMessage() {
		return showValidationMessage;
	}
	/**
	 * @param showValidationMessage set to true if  Component 
	 * sould shows validation message or false - otherwise.
	 */
	public void setShowValidationMessage(boolean showValidationMessage) {
		this.showValidationMessage = showValidationMessage;
	}
	
	/**
	 * @return true if a chooser is set and it should be shown, otherwise false.  
	 */
	public boolean isShowchooser() {
		return null != getIpModeChooser() && showchooser;
	}
	
	/**
	 * @param showchooser 
	 * set this to true if chooser should be shown or false - otherwise. 
	 */
	public void setShowchooser(boolean showchooser) {
		boolean oldShowchooser = this.showchooser;

		// The texts are saved because setNewIPMode creates empty parts. Neither the IP mode nor
		// the UI mode changes here, so each saved text returns to the same index.
		List text = new ArrayList();

		// Save old values
		for(int i = 0; i< getPartsCount(); i++){
			text.add(getPart(i).getText());
		}
		if(oldShowchooser == showchooser) return; 

		// The flag stays false when there is no chooser, whatever value is passed.
		this.showchooser = (null != getIpModeChooser() && showchooser);
		
		setNewIPMode();
		
		if(showchooser && null != getIpModeChooser()){
			getIpModeChooser().setChooserMode(false, getCurrentIPMode());
		}
		invalidate();

		// Restore old values
		for(int i = 0; i< text.size(); i++){
			getPart(i).setText((String)text.get(i));
		}
		
		firePropertyChange("showchooser", oldShowchooser, 
				this.showchooser);

	}
	/**
	 * @return the ipModeChooser
	 */
	public IPModeChooser getIpModeChooser() {
		return ipModeChooser;
	}
	/**
	 * @param ipModeChooser the ipModeChooser to set
	 */
	public void setIpModeChooser(IPModeChooser ipModeChooser) {

		IPModeChooser oldIPModeChooser = this.ipModeChooser;
		
		this.ipModeChooser = ipModeChooser;

		// Set show chooser flas false
		if(null == this.ipModeChooser){
			// Without a chooser, the flag is forced off before the rebuild, so no chooser
			// component is added.
			setShowchooser(false);
		}

		setNewIPMode();
	
		invalidate();
		
		firePropertyChange("ipModeChooser", oldIPModeChooser, 
				ipModeChooser);

	}
	
	/**
	 * @return the insertedchar
	 */
	public Character getInsertedchar() {
		return insertedchar;
	}
	/**
	 * @param insertedchar the insertedchar to set
	 */
	public void setInsertedchar(Character insertedchar) {
		this.insertedchar = insertedchar;
	}

	/**
	 * @return the minimumSizeSetted
	 */
	protected boolean isMinimumSizeSetted() {
		return minimumSizeSetted;
	}
	/**
	 * @param minimumSizeSetted the minimumSizeSetted to set
	 */
	protected void setMinimumSizeSetted(boolean minimumSizeSetted) {
		this.minimumSizeSetted = minimumSizeSetted;
	}
	
	/**
	 * @return the maximumSizeSetted
	 */
	protected boolean isMaximumSizeSetted() {
		return maximumSizeSetted;
	}
	/**
	 * @param maximumSizeSetted the maximumSizeSetted to set
	 */
	protected void setMaximumSizeSetted(boolean maximumSizeSetted) {
		this.maximumSizeSetted = maximumSizeSetted;
	}

	/**
	 * @return the preferredSizeSetted
	 */
	protected boolean isPreferredSizeSetted() {
		return preferredSizeSetted;
	}
	/**
	 * @param preferredSizeSetted the preferredSizeSetted to set
	 */
	protected void setPreferredSizeSetted(boolean preferredSizeSetted ) {
		this.preferredSizeSetted = preferredSizeSetted;
	}
	/**
	 * @return the validateOnFocusLost
	 */
	public boolean isValidateOnFocusLost() {
		return validateOnFocusLost;
	}
	/**
	 * @param validateOnFocusLost the validateOnFocusLost to set
	 */
	public void setValidateOnFocusLost(boolean validateOnFocusLost) {
		this.validateOnFocusLost = validateOnFocusLost;
	}
	
	/**
	 * @return the text
	 */
	public String getText() {
		String res ;

		// Name modes and IPV4_OR_6 always have a single part, so its text is returned unchanged.
		if( 	!IPMode.IPHOSTNAME.equals(getCurrentIPMode()) &&  
				!IPMode.IPV4_OR_6.equals(getCurrentIPMode()) &&
				!IPMode.IPFQDN.equals(getCurrentIPMode()) &&
				!IPMode.IPANY.equals(getCurrentIPMode())
		){
			if(SVIPAddressUIMode.uiModeTextField.equals(getCurrentUIMode())){
				res = ((JTextField)getPartsList().get(0)).getText();
			}else if(SVIPAddressUIMode.uiModePlainTextField.equals(getCurrentUIMode())){
				res = ((JTextField)getPartsList().get(0)).getText();
				// An all-zero plain field reads as empty text. Otherwise SVIPUtils trims the
				// parts.
				if(SVIPUtils.isAllZero(res)) return "";
				return SVIPUtils.trimIPAddressParts(res);
			}else{
				// get text from every inner text field and convert every string to multi field
				// store array if not empty string and skip emty fields in front
				res = null;
				// Leading empty parts are counted and dropped. Empty parts after the first filled
				// one are kept, so they produce two delimiters in a row. Each delimiter is chosen
				// by the part's original index (i plus the empty count), and none follows the last
				// part.
				StringBuffer strB = new StringBuffer();
				List<String> strL = new ArrayList<String>();
				boolean _skipFirstEmptyStrings = true;
				int _emptyStringCount = 0;
				for(int i = 0 ; i < getPartsList().size(); i++){
					
					String part = ((JTextField)getPartsList().get(i)).getText();
						
					if(part.length() <= 0 && _skipFirstEmptyStrings){
						_emptyStringCount ++;
					}
					if(part.length() <= 0 && !_skipFirstEmptyStrings){
						_skipFirstEmptyStrings = false;
						strL.add(part);
					}else if(part.length() > 0 ){
						_skipFirstEmptyStrings = false;
						strL.add(part);
					}
				}
				// for ipv6mixed prepend '::' if the first five parts are empty and the sixth is 'FFFF'
				if(IPMode.IPV6_4.equals(getCurrentIPMode()) && _emptyStringCount == 5 &&
						((JTextField)getPartsList().get(5)).getText().trim().toUpperCase().equals("FFFF")){
					// For IPV6_4 the prefix needs exactly five empty leading parts and part 5
					// equal to FFFF, ignoring case and surrounding spaces. Any other leading gap
					// gets no prefix.
					strB.append("::");
				}
				// for ipv6 prepend '::' if the first seven parts are empty
				if(IPMode.IPV6.equals(getCurrentIPMode())  && _emptyStringCount ==7){
					// Example: IPV6 with parts 0-6 empty and part 7 set to "1" gives an empty
					// count of 7 and strL of ["1"]. Since 0+7 is not below 7, no delimiter is
					// added, and the result is "::1". Eight empty parts give a count of 8, no
					// prefix and an empty string.
					strB.append("::");
				}
				
				// write into StringBuffer parts divided by '.' or ':'
				for(int i = 0; i< strL.size() ; i ++){
					strB.append(strL.get(i));
					if(i+_emptyStringCount < getPartsList().size()-1){
						strB.append(getPartsDelimeter(i+_emptyStringCount)); 
					}
				}
				res = strB.toString();
			}

		}else{
			// if hostname
			res = ((JTextField)getPartsList().get(0)).getText();
		}

		return res;
	}


	/**
	 * Clears ipaddress text field.
	 */
	public void clear(){
		for(int i = 0 ; i < getPartsList().size() ; i++){
			((JTextField)getPartsList().get(i)).setText("");
		}
	}
	/**
	 * @param text the text to set
	 */
	public void setText(String text) {

		// Null and "" only clear the parts and leave the mode untouched.
		if(text == null || text.equals("")) {
			clear();
			return;
		}
		try{
			if(isAutoAssigneMode()){
				if(isAutoAssigneMode()){
					// Detect mode
					IPMode detectedMode = getDetectedHostNameMode(text);
					if(null == detectedMode){
						detectedMode = getDetectedMode(text);
					}

					// set mode if need
					if(!getCurrentIPMode().equals(detectedMode)){
						setCurrentIPMode(detectedMode);
					}
					
					setTextWithDefinedMode(text);
				}
			}else{
				setTextWithDefinedMode(text);
			}
		}catch(IpAddressParseException e){
			trace(1, "Can not parse ip string: " + text);
		}catch(BadLocationException e){
			trace(1, "Can not insert string " + text + " in to the part of ip address text field.");
		}
	}

	/**
	 * Sets text with defined ip mode. 
	 * @param text - text.
	 * @throws BadLocationException
	 */
	private void setTextWithDefinedMode(String text) throws BadLocationException {
		String val = text;
		// Text that is invalid for the current mode is dropped silently, and the parts keep their
		// content.
		if(SVIPUtils.isVaildValue(val, getCurrentIPMode())){
			// Conversions run in every UI except the single text field, and for every IP mode
			// except IPANY, IPFQDN and IPHOSTNAME.
			if(	!getCurrentUIMode().equals(SVIPAddressUIMode.uiModeTextField) &&
				!IPMode.IPANY.equals(getCurrentIPMode()) && 
				!IPMode.IPFQDN.equals(getCurrentIPMode()) &&
				!IPMode.IPHOSTNAME.equals(getCurrentIPMode()))
			{
				// trim string for ip4
				if(SVIPUtils.isValidIP(val)){
					val = SVIPUtils.getTrimIPAddress(val);
				}
				// convert to the mixed string if ipv6mixed
				if(IPMode.IPV6_4.equals(getCurrentIPMode())){
					val = SVIPUtils.getMixedString(val);
				} 
				if(IPMode.IPV6.equals(getCurrentIPMode())){
					val = SVIPUtils.getIPV6String(val);
				}
				if(SVIPAddressUIMode.uiModePlainTextField.equals(getCurrentUIMode())){
					// append leadnig spaces
					val = SVIPUtils.formatIPStringWithLeadingSpaces(val);
				}
				if(IPMode.IPANY.equals(getCurrentIPMode())){
					// if ipv6mixed address
					if(SVIPUtils.isVaildValue(text, IPMode.IPV6_4)){
						val = SVIPUtils.getMixedString(val);
					}else{
						val = text;
					}
				}
				if(IPMode.IPFQDN.equals(getCurrentIPMode())){
					val = text;
				}
				if(IPMode.IPHOSTNAME.equals(getCurrentIPMode())){
					val = text;
				}
			}
			// get first tfield from partlits and set the string
			JTextField tI = getFirstPart(val);
			// if can't get field, jut copy text to the first
			// other way copy text and split ip
			if(tI == null){
				tI =  (JTextField)getPartsList().get(0);
			} 
			// The parts are cleared after the target is chosen and before the insert, so old part
			// text never mixes with the new value. The insert goes through the document's
			// insertString, so the part's document handles the whole string.
			clear();
			tI.getDocument().insertString(0, val, null);
		}
	}

	public byte[] getValue() {
		byte[] ipByteAdddres = null;
		String ipAddress = getText();
		// Empty or blank text gives null.
		if(ipAddress == null ||ipAddress.trim().length() <= 0) return null;

		// Host names and other non-IP text give null.
		if(SVIPUtils.isValidIP(ipAddress)){
			ipByteAdddres = SVIPUtils.createByteArrayFromIPAddressString(ipAddress);
		}

		return ipByteAdddres;
	}

	/**
	 * Sets ip address  by byte arrya: it could be ip4, ip6, ip6mixed. 
	 * @param str - byte array of ip address. Could by null.
	 */
	public void setValue(byte[] str) {
		// A null array clears the field, after which getByAddress throws UnknownHostException for
		// it. That exception is traced, just like for any array that is not 4 or 16 bytes long.
		if(str == null )  setText(null);
		try {
			setText(InetAddress.getByAddress(str).getHostAddress());
		} catch (UnknownHostException e) {
			trace(1, "Can not create ip string by byte array: " + 
					Arrays.toString(str));
		}
	}
	/**
	 * @return the editable
	 */
	public boolean isEditable() {
		return editable;
	}


	/**
	 * @param editable - set to true if is need to make ip address inner PartsList components available for
	 * the typing or false - otherwise. 
	 */
	public void setEditable(boolean editable) {
		// Only existing parts change; the flag is stored afterwards.
		for(int i = 0; i < getPartsList().size(); i++){
			((JTextField)getPartsList().get(i)).setEditable(editable);
		}
		this.editable = editable;
	}

	/**
	 * @return the host name or null if mode is not IPHOSTNAME, IPFQDN or IPANY
	 */
	public String getHostName() {
		// The result is null outside the name modes.
		if( IPMode.IPHOSTNAME.equals(getCurrentIPMode()) == false &&
			IPMode.IPFQDN.equals(getCurrentIPMode()) == false &&
			IPMode.IPANY.equals(getCurrentIPMode()) == false
	    ){
			return null;
		}else{
			return getText();
		}
	}

	/**
	 * Set host name
	 * @param hostName
	 */
	public void setHostName(String hostName) {
		if(IPMode.IPHOSTNAME.equals(getCurrentIPMode()) || 
				IPMode.IPFQDN.equals(getCurrentIPMode()) ||
				IPMode.IPANY.equals(getCurrentIPMode())
		){
			// Only the name modes accept a host name; other modes ignore the call.
			getFirstPart(hostName).setText(hostName);
		}
	}

		
	/**
	 * Returns the background color of this component.
	 * @return the background color of this component
	 * @see Component#setBackground
	 */
	public Color getBackground() {
		Color backgroundColor;
		// In the multi field UI the container shows its parent's background. Otherwise it matches
		// part 0, and before any part exists it falls back to its own.
		if(SVIPAddressUIMode.uiModeMultiField.equals(getCurrentUIMode())){
			if(getParent() != null){
				backgroundColor = getParent().getBackground();
			}else{
				backgroundColor = super.getBackground();
			}
		}else if(null != getPartsList() && !getPartsList().isEmpty()){
			backgroundColor = ((IPAddressTextField)getPartsList().get(0)).getBackground();
		}else{
			backgroundColor = super.getBackground();
		}
		
		return backgroundColor;
	}
	
	/**
	 * Cut text.
	 */
	public void pocessCut() {
		// copy data
		if(pocessCopy()){
			// clear data
			if(
					(SVIPAddressUIMode.uiModePlainTextField.equals(getCurrentUIMode())) && 
					(
							(IPMode.IPV4.equals(getCurrentIPMode())) ||
							(IPMode.IPV6.equals(getCurrentIPMode())) ||
							IPMode.IPV6_4.equals(getCurrentIPMode()))
					   ){
				// Plain IP modes cut only the selection; other modes clear every part.
				removePlainSelectedText();
			}else{
				clear();
			}
		}
	}
	
	protected void removePlainSelectedText() {
		try{
			if(getPart(0).getSelectedText() != null && getPart(0).getSelectedText().length() > 0) 
			getPart(0).getDocument().remove(getPart(0).getSelectionStart() , 
					Math.abs(getPart(0).getSelectionEnd() - getPart(0).getSelectionStart()));
		}catch(BadLocationException ex){
			trace(1, "Can not remove data from document during copy/paste operation");
		}
	}

	/**
	 * Copy text.
	 */	
	public boolean pocessCopy() {

		boolean res = false;

		String copyStr = getText();
		if((SVIPAddressUIMode.uiModePlainTextField.equals(getCurrentUIMode())) && 
				((IPMode.IPV4.equals(getCurrentIPMode())) ||
						(IPMode.IPV6.equals(getCurrentIPMode())) ||
						IPMode.IPV6_4.equals(getCurrentIPMode()))
						
		){
			// In the plain IP modes only the selection is copied, without validation.
			// getSelectedText returns null when nothing is selected.
			copyStr = getPart(0).getSelectedText();
		}else{
			// In other modes an invalid whole text is not copied. Returning false also stops
			// pocessCut from clearing.
			if(!SVIPUtils.isVaildValue(copyStr, getCurrentIPMode())){
				return res;
			}
		}
		res = true;

		setClipboardContents(copyStr);

		return res;
	}
	
	/**
	 * Paste text.
	 */
	public void pocessPaste() {
		String text = getClipboardContents();

		if(
				(SVIPAddressUIMode.uiModePlainTextField.equals(getCurrentUIMode())) && 
				(
						(IPMode.IPV4.equals(getCurrentIPMode())) ||
						(IPMode.IPV6.equals(getCurrentIPMode())) ||
						IPMode.IPV6_4.equals(getCurrentIPMode()))
		){

			// check if selected text not shorter than inserted
			if(getPart(0).getSelectedText() != null && getPart(0).getSelectedText().length() < text.length()) {
				showPasteError(text);
				return;
			}

			// create plain ip address from pasted string
			String pasteStr = "";

			try{

				// get inserted position
				IPAddressTextField txtF = getPart(0);
				int offs;
				if(txtF.getSelectedText() != null && txtF.getSelectedText().length() > 0) offs = txtF.getSelectionStart();
				else offs = txtF.getCaretPosition();

				// The offset is the selection start when text is selected, otherwise the caret.
				// Removing the selection afterwards keeps that offset valid, because text before
				// it does not move.
				pasteStr = getPastePlainIPAddressString(text, offs);
				if(null == pasteStr) {
					showPasteError(text);
					return;
				}

				removePlainSelectedText();

				// Insert corrected data
				getPart(0).getDocument().insertString(offs, pasteStr , null);

			}catch(BadLocationException ex){
				trace(1, "Can not insert in to ip address text: " + 
						pasteStr);
			}

		}else{
			// Outside the plain IP modes, the whole clipboard text must be valid for the current
			// mode. setText may then switch the mode when auto-assign is on.
			if(!SVIPUtils.isVaildValue(text, getCurrentIPMode())){
					showPasteError(text);
					return;
			}
			// set text
			setText(text);
		}
		
		// set focus on the first part
		((IPAddressTextField) getPartsList().get(0)).requestFocus();
		
	}
	
	/**
	 * Shows the paste error message if validation messages are enabled.
	 */
	protected void showPasteError(String text) {
		
		// Nothing is shown when validation messages are off; the caller still refuses the paste.
		if(!isShowValidationMessage()) return;
		
		String pateErrorMessage = getPateErrorMessage();
		
		// The message is a MessageFormat pattern, with the pasted text as argument 0.
		String messageText = MessageFormat.format(pateErrorMessage, text);
		
		JOptionPane.showMessageDialog(getPartsList().get(0), messageText, ERROR_TITLE, JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Converts pasted text to the plain ip address string for the given position.
	 * @param text - pasted text.
	 * @param offs - insert position.
	 * @return string to insert or null if the text can not be inserted.
	 */
	protected String getPastePlainIPAddressString(String text, int offs) {
		
		// check not empty
		if(text == null || text.length() <= 0) return null;
		
		// get rid of leading and trailing spaces
		String str = text.trim();
		if(str.length() <= 0) return null;

		// get text field that will be inserted
		IPPlainDocument plainDocument = (IPPlainDocument) getPart(0).getDocument();

		// get rid of leading and vrailing dots if needed
		if ((str.charAt(0) == '.' || str.charAt(0) == ':')
				&& !plainDocument.isDelimeterPos(offs)) {
			// A leading delimiter is kept only when the insert offset is itself a delimiter
			// position, while a trailing one is always dropped. Text reduced to nothing gives
			// null.
			str = str.length() > 1 ? str.substring(1) : "";
		}
		if(str.length() <= 0) return null;
		
		if( str.charAt(str.length() - 1) == '.' ||
				str.charAt(str.length() -1 ) == ':'){
			str = str.length() > 1 ? str.substring(0, str.length() - 1) : "";
		}
		if(str.length() <= 0) return null;
		
		// Get appropriate part for the caretPosition
		int partIndex = plainDocument.getPartIndexByCharIndex(offs);

		// get tockens
		StringTokenizer tok = new StringTokenizer(str, ".:", true);

		// last token
		String lastTocken = "";

		// current index
		int idx = partIndex;

		// build new str
		StringBuffer sb = new StringBuffer();

		// parts count
		int partsCount = plainDocument.getPartsCount();

		// check can be inserted
		while (tok.hasMoreTokens()) {
			// Reaching the parts count means the text holds more parts than remain between the
			// offset and the end.
			if(idx == partsCount) return null;

			// get next tocken
			String cur = tok.nextToken();
			if(!cur.equals(":") && !cur.equals(".") ){
				// trrim all space to
				cur = cur.trim();

				// get part length
				int lenght = plainDocument.getCurrentPartLengthInDocumnet(idx);

				// A token longer than its part is rejected. For the first part, the token also
				// must not run past the part's end when counted from the offset.
				if(cur.length() > lenght) return null;
				int lastPosition = plainDocument.getPartBeginIndexByPartIndex(idx )+ lenght - 1; ;
				if( (idx == partIndex)) { 
					if (cur.length() + offs - 1 > lastPosition ) return null;				
				}
				// scan entier tocken 
				for (int j = 0; j < cur.length(); j++) {
					// Every character must pass the document's check for part idx.
					if(!plainDocument.isValidCharacter(idx, cur.charAt(j))){
						return null;	
					}
				}
				// create new String with leading '0'
				int len = lastPosition - (((idx == partIndex) ? offs : plainDocument.getPartBeginIndexByPartIndex(idx)) + cur.length() -1) ;
				// Each token is left-padded with zeros to fill its part up to the part's last
				// position. Example: for a later part of length 3, token "7" gives len 2 and
				// "007". For the first part starting at 0 with offs 1, token "5" gives len 1 and
				// "05", which fills positions 1 and 2.
				char [] ar = new char[cur.length() + len]; 
				Arrays.fill(ar, '0');
				String inserStr = new String(ar) + cur; 
				sb.append(inserStr.substring(inserStr.length() - (cur.length() + len), inserStr.length()));
				idx++;
			}else{
				// if delemet not appropriate
				if(!cur.equals(getPartsDelimeter(idx))) return null;
				
				// if 2 delimeter go each after other
				if((lastTocken.equals(":") || lastTocken.equals("."))){
					// Two delimiters in a row stand for an empty part. It is written as zeros and
					// counted as a part.
					char [] ar = new char[SVIPUtils.getPartMaxLength(partIndex, getCurrentIPMode())]; 
					Arrays.fill(ar, '0');
					sb.append(ar);
					sb.append(cur);
					idx++;
					
				}else{
					// append valid delimeter
					sb.append(cur);
				}
			}
			
			lastTocken = cur;

		}
		// The result replaces exactly the covered positions and is meant to be inserted at offs
		// once the selection is removed.
		return sb.toString();

	}
	
	/**
	 * @return validation message text when pasteing fails.
	 */
	protected String getPateErrorMessage(){
		String pateErrorMessage = null;
		// Host-name mode is checked before the UI mode, so a plain host-name field gets the
		// host-name message rather than the paste message.
		if(IPMode.IPHOSTNAME.equals(getCurrentIPMode())){
			pateErrorMessage = VALIDATE_HOST_NAME_ERROR;
		}
		else if(getCurrentUIMode().equals(SVIPAddressUIMode.uiModePlainTextField)){
			pateErrorMessage = VALIDATE_IP_ADDRESS_PASTE_ERROR;
		}else if(IPMode.IPV4.equals(getCurrentIPMode()) ||
				 IPMode.IPV6.equals(getCurrentIPMode()) ||
				 IPMode.IPV4_OR_6.equals(getCurrentIPMode()) ||
				 IPMode.IPV6_4.equals(getCurrentIPMode())
				 ){
			pateErrorMessage = VALIDATE_IP_ADDRESS_ERROR;
			
		}else{
			pateErrorMessage = VALIDATE_ADDRESS_HOST_NAME_ERROR;
		}
		
		return pateErrorMessage;
	}

	/**
	 * @return validation message text for an invalid value.
	 */
	protected String getInvalidIpAddressErrorMessage(){
		String errorMessage;
		if(IPMode.IPV4.equals(getCurrentIPMode()) ||
				IPMode.IPV6.equals(getCurrentIPMode()) ||
				IPMode.IPV6_4.equals(getCurrentIPMode()) ||
				IPMode.IPV4_OR_6.equals(getCurrentIPMode())
				){
			errorMessage = VALIDATE_IP_ADDRESS_ERROR;
		}else{
			errorMessage = VALIDATE_HOST_NAME_ERROR;
		}
		return errorMessage;
	}
	
    /** 
     * Gets the clipboard contents. 
     * 
     * @return String The clipboard contents or an empty string if empty. 
     */ 
    private String getClipboardContents() { 
    	
    	// The result is empty when the clipboard has no string flavor or reading fails, and
    	// callers treat that as the pasted text.
    	String clipboardContents = "";
    	
        Transferable contents = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null); 
        boolean hasTransferableText = ( 
                                        contents != null && 
                                        contents.isDataFlavorSupported(DataFlavor.stringFlavor) 
                                      ); 
        
        if ( hasTransferableText ) { 
            try { 
                clipboardContents = (String)contents.getTransferData(DataFlavor.stringFlavor); 
            } 
            catch (UnsupportedFlavorException ex){ 
            	trace(1, "Can not get clipboard content ");
            	ex.printStackTrace(); 
            } 
            catch (IOException ex) { 
            	trace(1, "Can not get clipboard content ");

            	ex.printStackTrace(); 
            } 
        } 
        
        return clipboardContents; 
    } 

    /** 
     * Places the string on the system clipboard. 
     *
     * @param clipboardContents - text to place
     */ 
    public void setClipboardContents(String clipboardContents) { 
        StringSelection stringSelection = new StringSelection(clipboardContents); 
        // The selection serves as its own clipboard owner.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(stringSelection, stringSelection); 
    } 
	
	/******************************************************************
	 * Internal functitons
	 ******************************************************************/

	/**
	 * Creates new ip ipendend parts.
	 */
	private synchronized void setNewIPMode(){

		// drop panel
		removeAll();

		// build depend by IPMode new chains
		validate();

		// Parts must exist before setCurrentUIMode runs, because it reads getText() from part 0
		// first. setCurrentUIMode then rebuilds the parts itself, so the text it puts back is the
		// text of these freshly created parts, not the text of the previous mode's parts.
		createIPAddressUIDepend();
		
		setCurrentUIMode(getCurrentUIMode());
		
		revalidate();
		
		repaint();

	}

	/**
	 * Creates new parts depend on the current ip address mode.
	 * for the depend from {@link #getCurrentUIMode()}.
	 */
	private void createIPAddressUIDepend( ) {
		// The text field and plain text field UIs always use one part. The single and multi field
		// UIs use 8 parts for IPV6, 10 for IPV6_4, 4 for IPV4 and 1 for every other mode.
		if(		!SVIPAddressUIMode.uiModeMultiField.equals(getCurrentUIMode()) && 
				!SVIPAddressUIMode.uiModeSingleField.equals(getCurrentUIMode())){

			// create one ip address mode
			createIPAddressByPartCount(PARTS_COUNT_MODE_UI_TEXTFIELD);
		}else{

			// create depend on IP mode.
			if(IPMode.IPV6.equals(getCurrentIPMode())){
				// create IPV6 address
				createIPAddressByPartCount(8);
			}else if(IPMode.IPV6_4.equals(getCurrentIPMode())){
				// create IPV6_4 address
				createIPAddressByPartCount(10);
			}else if(IPMode.IPV4.equals(getCurrentIPMode())){
				// create IPV4 address
				createIPAddressByPartCount(4);
			}
			else{
				createIPAddressByPartCount(1);
			}
		}			

	}

	/**
	 * Creates new parts for the IPV4, IPV6.
	 * @param partCount - count of required parts.
	 */
	private void createIPAddressByPartCount(int partCount) {

		// Parts and labels are rebuilt as new lists: n parts and n-1 labels, where label i carries
		// the delimiter between part i and part i+1. For example, IPV4 in a split UI gives 4 parts
		// and 3 labels.
		setPartsList(new ArrayList< IPAddressTextField >());

		setLabelList(new ArrayList< JLabel >());

		getPartsList().add(createTextF(0));

		for(int i = 0; i < partCount-1; i++) {

			String curDelimeter = getPartsDelimeter(i);
			
			getLabelList().add(createLabel(curDelimeter));

			getPartsList().add(createTextF(i+1));

		}
	}

	/**
	 * Adds swing components to the container.
	 */
	private void buildIPControl() {
		// Append ip parts
		add((IPAddressTextField)getPartsList().get(0));

		// append lables.
		for(int i = 0; i < getLabelList().size(); i++){
			JLabel curlabel = (JLabel)getLabelList().get(i);
			IPAddressTextField curTtField = (IPAddressTextField)getPartsList().get(i+1);
			// Children are added as part, label, part and so on, with the chooser last, so
			// SVIPAddressLayout sees them in this order.
			add(curlabel);
			add(curTtField);
		}
		
		// append chooser
		if(shouldShowIPChooser() &&  null != getIpModeChooser()){
			add(getIpModeChooser().getIPChooserComponent());
		}
	}

	
	/**
	 * @return <b>true</b> if IPMode Chooser should be shown, <b>false</b> - otherwise.
	 */
	protected boolean shouldShowIPChooser(){
		// The chooser appears only when it holds more than one mode.
		return isShowchooser() && 
				null != getIpModeChooser() &&
				null !=getIpModeChooser().getIpModes() &&
				!getIpModeChooser().getIpModes().isEmpty() &&
				getIpModeChooser().getIpModes().size() > 1 ;
	}
	/**
	 * Gets the part into which the ip string is inserted. For ipv6mixed 
	 * an ipv4 string goes to the seventh part and an ipv6 string to the first one;
	 * for other strings null is returned.
	 * @param text - text.
	 * @return the text field or null. 
	 */
	private JTextField getFirstPart(String text) {
		
		JTextField tI = null;

		if(IPMode.IPV6.equals(getCurrentIPMode()) ){
			// get 1st part if user define ipv6
			tI = (JTextField)getPartsList().get(0);
		}else if(IPMode.IPV6_4.equals(getCurrentIPMode())){
			// ipv4 part or 1st part if user define ipv6mixed
			if (SVIPUtils.isValidIPV4Address(text)) {
				tI = (JTextField)getPartsList().get(6);
			}else if (SVIPUtils.isValidIP6Address(text)) {
				tI = (JTextField)getPartsList().get(0);
			}
		}else {
			// get the first part by default or in other case
			tI = (JTextField)getPartsList().get(0);
		}

		return tI;
	}

	/**
	 * Returns parts delimeter
	 * @param i
	 * @return ':' or '.'
	 */
	private String getPartsDelimeter(int i) {
		return SVIPUtils.getPartsDelimeter(i, getCurrentIPMode());
	}

	/**
	 * Crates inner text components with parameters depend
	 * from {@link #getCurrentIPMode()}
	 * @param partIndex - index of parts
	 * @return new text field
	 */
	private IPAddressTextField createTextF(int partIndex){

		IPAddressTextField tF;
		IPMode inIPMode = getCurrentIPMode();
		if(!SVIPAddressUIMode.uiModeTextField.equals(getCurrentUIMode()) &&
		   !SVIPAddressUIMode.uiModePlainTextField.equals(getCurrentUIMode()) &&
		   IPMode.IPV6_4.equals(inIPMode)){
			// In the split UIs an IPV6_4 address is six IPV6 parts followed by four IPV4 parts, so
			// parts 0-5 get IPV6 and parts 6-9 get IPV4.
			if(partIndex < 6){
				inIPMode = IPMode.IPV6;
			}else{
				inIPMode = IPMode.IPV4;
			}
		}

		if(SVIPAddressUIMode.uiModePlainTextField.equals(getCurrentUIMode())){
			// create plain text field
			if (!IPMode.IPV4.equals(getCurrentIPMode())
					&& !IPMode.IPV6.equals(getCurrentIPMode())
					&& !IPMode.IPV6_4.equals(getCurrentIPMode())
					) {
				tF = new IPAddressTextField(inIPMode, this);
			}else{
				// The plain field class is used only for IPV4, IPV6 and IPV6_4. Other modes get a
				// normal part even in the plain UI.
				tF = new IPAddressPlainTextField(inIPMode, this);
			}
		}else{
			tF = new IPAddressTextField(inIPMode, this);
		}

		// Parts start without a border; setComponentBorder later sets one through setPartBorder.
		tF.setBorder(null);


		// get width of control
		int widthF = getMinWidth(getCurrentUIMode(), getCurrentIPMode(), tF);

		if(SVIPAddressUIMode.uiModeMultiField.equals(getCurrentUIMode()) || 
				SVIPAddressUIMode.uiModeSingleField.equals(getCurrentUIMode())
		){
			// for ipv4
			if(IPMode.IPV4.equals(getCurrentIPMode()) == true){
				// not hostname
				tF.setMinimumSize(new Dimension(widthF, MINIMUM_PART_CONTROL_HEIGHT));
			}else{
				if( IPMode.IPHOSTNAME.equals(getCurrentIPMode()) == true ||
						IPMode.IPFQDN.equals(getCurrentIPMode()) == true ||
						IPMode.IPV4_OR_6.equals(getCurrentIPMode()) == true ||
						IPMode.IPANY.equals(getCurrentIPMode()) == true
						){
					// host name field
					tF.setMinimumSize(new Dimension(widthF, MINIMUM_PART_CONTROL_HEIGHT));
				}else{
					// Create fixed fields
					tF.setMinimumSize(new Dimension(widthF, MINIMUM_PART_CONTROL_HEIGHT));
				}
			}
			if( IPMode.IPHOSTNAME.equals(getCurrentIPMode()) != true &&
					IPMode.IPFQDN.equals(getCurrentIPMode()) != true &&
					IPMode.IPV4_OR_6.equals(getCurrentIPMode()) != true &&
					IPMode.IPANY.equals(getCurrentIPMode()) != true){
				// IP parts are centered, while name modes and IPV4_OR_6 are left aligned.
				tF.setHorizontalAlignment(JTextField.CENTER);
			}else{
				tF.setHorizontalAlignment(JTextField.LEFT);
			}


			if( IPMode.IPV4.equals(getCurrentIPMode()) == true){
				tF.setPreferredSize(new Dimension(widthF, MINIMUM_PART_CONTROL_HEIGHT));
			}else{
				if( IPMode.IPHOSTNAME.equals(getCurrentIPMode()) == true ||
						IPMode.IPFQDN.equals(getCurrentIPMode()) == true ||
						IPMode.IPV4_OR_6.equals(getCurrentIPMode()) == true ||
						IPMode.IPANY.equals(getCurrentIPMode()) == true){
					// Create fixed field
					tF.setPreferredSize(new Dimension(widthF, MINIMUM_PART_CONTROL_HEIGHT));
				}else{
					tF.setPreferredSize(new Dimension(widthF, MINIMUM_PART_CONTROL_HEIGHT));
				}
			}
		}else{
			if(SVIPAddressUIMode.uiModePlainTextField.equals(getCurrentUIMode())){
				if(IPMode.IPV4.equals(getCurrentIPMode()) == true){
					tF.setPreferredSize(new Dimension(widthF, MINIMUM_PART_CONTROL_HEIGHT));
				}else if(IPMode.IPV6.equals(getCurrentIPMode()) == true){
					tF.setPreferredSize(new Dimension(widthF, MINIMUM_PART_CONTROL_HEIGHT));
				}else if(IPMode.IPV4_OR_6.equals(getCurrentIPMode()) == true){
					tF.setPreferredSize(new Dimension(widthF, MINIMUM_PART_CONTROL_HEIGHT));
				}else if(IPMode.IPV6_4.equals(getCurrentIPMode()) == true){
					tF.setPreferredSize(new Dimension(widthF, MINIMUM_PART_CONTROL_HEIGHT));
				}else{
					tF.setPreferredSize(new Dimension(widthF, MINIMUM_PART_CONTROL_HEIGHT));
				}

			}else{
				tF.setMinimumSize(new Dimension(widthF, MINIMUM_PART_CONTROL_HEIGHT));
				tF.setHorizontalAlignment(JTextField.LEFT);

				tF.setPreferredSize(new Dimension(widthF, MINIMUM_PART_CONTROL_HEIGHT));
			}
		}

		return tF;

	}

	/**
	 * Returns minimum width for the IP mode and UI mode. 
	 */
	public int getMinWidth(SVIPAddressUIMode currentUIMode, IPMode currentIPMode, IPAddressTextField tF){
		int res = 0;
		// In the split UIs, IPV4, IPV6, IPV6_4 and IPV4_OR_6 parts are 40 px wide and name-mode
		// parts 140 px. The plain UI measures the IP modes and uses 140 px otherwise. The text
		// field UI is always 140 px.
		if(SVIPAddressUIMode.uiModeMultiField.equals(currentUIMode) || 
				SVIPAddressUIMode.uiModeSingleField.equals(currentUIMode)
		){
			// for ipv4
			if(IPMode.IPV4.equals(currentIPMode) == true){
				// not hostname
				res = MIN_WIDTH_IP;
			}else{
				if( IPMode.IPHOSTNAME.equals(currentIPMode) == true ||
					IPMode.IPFQDN.equals(currentIPMode) == true ||
					IPMode.IPANY.equals(currentIPMode) == true
				){
					// host names need a wider field
					res = MIN_WIDTH_IP_HOSTNAME;
				}else{
					// Create fixed field
					res = MIN_WIDTH_IP;
				}
			}
		}else{
			if(SVIPAddressUIMode.uiModePlainTextField.equals(currentUIMode)){
				if(IPMode.IPV4.equals(currentIPMode) == true){
					res = calculateMinWidth(currentIPMode, tF); 
				}else if(IPMode.IPV6.equals(currentIPMode) == true){
					res = calculateMinWidth(currentIPMode, tF); 
				}else if(IPMode.IPV4_OR_6.equals(currentIPMode) == true){
					res = calculateMinWidth(currentIPMode, tF); 
				}else if(IPMode.IPV6_4.equals(currentIPMode) == true){
					res = calculateMinWidth(currentIPMode, tF); 
				}else{
					res = MIN_WIDTH_IP_HOSTNAME;
				}

			}else{
				if( IPMode.IPHOSTNAME.equals(currentIPMode) != true &&
					IPMode.IPFQDN.equals(currentIPMode) != true &&
					IPMode.IPV4_OR_6.equals(currentIPMode) != true &&
					IPMode.IPANY.equals(currentIPMode) != true){
					res = MIN_WIDTH_IP_HOSTNAME;
				}else{
					res = MIN_WIDTH_IP_HOSTNAME;
				}
			}
		}

		return res;

	}

	/**
	 * @return width of the zero filled ip address string in the field font plus insets.
	 */
	private int calculateMinWidth(IPMode currentIPMode, IPAddressTextField tF) {
		int minWidth;
		String ipAddressStringWithZero = getIPAddressStringWithZero(currentIPMode);

		FontMetrics fm = tF.getFontMetrics(tF.getFont());
		
		// The container's insets, not the field's, plus 2 px are added to the string width. These
		// insets belong to the border in place when the part is created, since setComponentBorder
		// runs after the parts are built.
		minWidth = getInsets().left + getInsets().right + 2 + 
				SwingUtilities.computeStringWidth(fm, ipAddressStringWithZero);

		return minWidth;
	}

	/**
	 * Returns ip address string with every part filled with '0',
	 * parts divided by delimeters.
	 * @param currentIPMode - mode.
	 * @return string
	 * 
	 */
	private String getIPAddressStringWithZero(IPMode currentIPMode) {
		String res = null;
		int partLength;
		int partsCount;

		if(	IPMode.IPV4.equals(currentIPMode)){
			partsCount = 4;
		}else if( 	IPMode.IPV6.equals(currentIPMode)){
			partsCount = 8;			
		}else if(	IPMode.IPV6_4.equals(currentIPMode)){
			partsCount = 10;
		}else{
			// Every mode other than IPV4, IPV6 and IPV6_4 measures six parts.
			partsCount = 6;			
		}

		
		StringBuffer sB = new StringBuffer();

		for(int i = 0; i < partsCount; i ++){
			
			// Each part is zeros of its maximum length, with the mode's delimiter after every part
			// but the last. For example, two parts of length 3 with '.' give "000.000".
			partLength = SVIPUtils.getPartMaxLength(i, currentIPMode);
			char[] ar = new char[partLength ];
			Arrays.fill(ar, '0');
			String delimeter =SVIPUtils.getPartsDelimeter(i, currentIPMode);

			sB.append(ar);
			if(i != partsCount-1){
				sB.append(delimeter);
			}
		}
		res = sB.toString();
		return res;
	}

	/**
	 * Creates lable.
	 */
	private JLabel createLabel(String text){
		JLabel lebel = new JLabel();
		// A label takes the container's enabled state at creation, and setEnabled updates existing
		// labels later.
		lebel.setEnabled(isEnabled());
		lebel.setText(text);
		lebel.setHorizontalAlignment(SwingConstants.CENTER);
		lebel.setHorizontalTextPosition(SwingConstants.CENTER);
		// Labels have a fixed size of 4 by 20 px.
		lebel.setMinimumSize(new Dimension(DEFAULT_LABEL_CONTROL_WIDHT, MINIMUM_PART_CONTROL_HEIGHT));
		lebel.setPreferredSize(new Dimension(DEFAULT_LABEL_CONTROL_WIDHT, MINIMUM_PART_CONTROL_HEIGHT));

		return lebel;
	}

	/**
	 * Adds string to the next part and catch location exception if any.
	 * @param text
	 * @param tf
	 */
	protected void addToNextTextField(String text, JTextField tf) {

		JTextField nextTextF = getNextTextField(tf);

		if(null == nextTextF) return;

		Document doc = nextTextF.getDocument();

		try {
			// The next part's content is replaced, not appended. For the last part, or a field not
			// in the list, nothing happens.
			doc.remove(0, doc.getLength());
			doc.insertString(0, text, new SimpleAttributeSet());
		} catch (BadLocationException e1) {
			trace(1, "Can not insert string " + text + 
					" in to the part of ip address text field.");
			e1.printStackTrace();
		}
	}

	/**
	 * Returns next textField correspond passed.
	 * @param currentTextFiedl
	 * @return next text field or null.
	 */
	private JTextField getNextTextField(JTextField currentTextFiedl){
		JTextField nextTextBox = null;

		if(currentTextFiedl == null) return nextTextBox;

		int index = -1;
		for(int i = 0 ; i < getPartsList().size(); i++){
			// The comparison is by identity, so only the exact part instances match.
			if(currentTextFiedl == (JTextField)getPartsList().get(i)){
				index = i;
				break;
			}
		}

		if(index != -1 && index != getPartsList().size()-1){
			nextTextBox = (JTextField)getPartsList().get(index+1); 
		}

		return nextTextBox;	
	}
	
	/**
	 * Returns next text field if focus was no lost and null - otherwise.
	 * @return next text field or null.
	 */
	protected IPAddressTextField getNextFocusTextField(){
		
		IPAddressTextField nextTextBox = null;

		int index = -1;
		for(int i = 0 ; i < getPartsList().size(); i++){
			// The part is found by which one has focus. The result is null when none has focus or
			// the last part has it.
			if(((IPAddressTextField)getPartsList().get(i)).hasFocus()){
				index = i;
				break;
			}
		}

		if(index != -1 && index != getPartsList().size()-1){
			nextTextBox = (IPAddressTextField)getPartsList().get(index+1); 
		}

		return nextTextBox;	
	}
	
	/**
	 * Returns previous text field if focus was no lost, null - otherwise.
	 * @return prev text field or null.
	 */
	protected JTextField getPrevFocusTextField(){
		
		JTextField nextTextBox = null;

		int index = -1;
		for(int i = 0 ; i < getPartsList().size(); i++){
			if(((JTextField)getPartsList().get(i)).hasFocus()){
				index = i;
				break;
			}
		}

		// The result is null when no part has focus or the first part has it.
		if(index != -1 && index != 0){
			nextTextBox = (JTextField)getPartsList().get(index-1); 
		}

		return nextTextBox;	
	}

	/**
	 * Notifies valid listener.
	 */
	protected boolean fireValidListener(){
		boolean res = true;

		// no need to validate if there is no validator
		ValidListener l = getValidListener();
		if(null != l){
			// Without a listener, the input counts as valid.
			res = l.isInputValid(this);
			if(!res) return res;
		}			
		return res;
	}

	/**
	 * Validates text on focus lost. 2 methods of text validation 
	 * that defined by {@link #getCurrentIPMode()}.
	 * validation process differ from {@link ValidListener} validation,
	 * because it not concern emthy string.
	 * @return false if the user entered a invalid IP address - otherwise true.
	 */
	public boolean validateOnFocusLost(){
		String val = getText();
		// Empty or blank text passes. The dialog appears regardless of isShowValidationMessage.
		if(val != null && val.trim().length() > 0 && !SVIPUtils.isVaildValue(val, getCurrentIPMode())){
			String pateErrorMessage = getInvalidIpAddressErrorMessage();
			String messageText = MessageFormat.format(pateErrorMessage, val);
				JOptionPane.showMessageDialog(getPartsList().get(0), messageText, ERROR_TITLE, JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	/**
	 * Notifies modeChanged listener.
	 */
	protected void fireModeChangedListener(IPMode oldIPmode, IPMode newIPmode ){

		ModeChangedListener l = getModeChangedListener();
		if(null != l){
			l.modeChanged(this, oldIPmode, newIPmode);
		}
	}
	
	/**
	 * Prcoess focusLost for this component to notify all
	 * registered parts. 
	 */
	protected void processComponentFocusLostEvent() {
		// The synthetic event has this component as its source and goes straight to
		// super.processFocusEvent, so focus listeners on the container hear about focus changes of
		// its parts.
		super.processFocusEvent(new FocusEvent(this, FocusEvent.FOCUS_LOST));
	}

	protected void processContainerKeyEvent(KeyEvent e) {
		// This copies the part's key event with this component as the source. ID, time, modifiers,
		// key code, char and location are kept.
		super.processKeyEvent(new KeyEvent(this, e.getID(), 
				e.getWhen(), e.getModifiers(), e.getKeyCode(), 
				e.getKeyChar(), e.getKeyLocation()));
	}

	/**
	 * Prcoess FocusGain for this component to notify all
	 * registered parts. 
	 */
	protected void processComponentFocusGainEvent() {
		super.processFocusEvent(new FocusEvent(this, FocusEvent.FOCUS_GAINED));
	}

	
	/**
	 * Detects ip mode by string. If string 4-6 address that can 
	 * be converted to the mapped ipv4 address then ip mode 
	 * will be ipv4. In other cases the detected mode is returned.
	 * @param text - ip string.
	 * @return detected mode.
	 * @throws IpAddressParseException
	 */
	private IPMode getDetectedMode(String text)
	        throws IpAddressParseException
	{
		IPMode mode = null;
		mode = SVIPUtils.getMode(text);
		
		if(IPMode.IPV6.equals(mode) || IPMode.IPV6_4.equals(mode)){
			// An IPv6 or mixed text that SVIPUtils can convert to IPv4 switches the component to
			// IPV4.
			if(SVIPUtils.isAddressV6Convertable2V4(text)){
				mode = IPMode.IPV4;
			}
		}

		return mode;
	}
	
	/**
	 * Detects ip mode by string that can contain fqdn host name.
	 * @see IPMode detection.
	 * @param text - string.
	 * @return detected mode or null.
	 * @throws IpAddressParseException
	 */
	private IPMode getDetectedHostNameMode(String text)
	        throws IpAddressParseException
	{
		IPMode mode = null;

		if(SVIPUtils.isValidANY(text)){
			// Within ANY, a valid IPv6 text selects IPV6_4 rather than IPANY.
			if(SVIPUtils.isValidIP6Address(text)){
				mode = IPMode.IPV6_4;
			}else{
				mode = IPMode.IPANY; 
			}
		}

		// Later checks override earlier ones. A text valid as a host name ends as IPHOSTNAME even
		// if FQDN or ANY also matched, and FQDN wins over ANY.
		if(SVIPUtils.isValidFQDN(text)){
			mode = IPMode.IPFQDN;
		}

		if(SVIPUtils.isValidHostName(text)){
			mode = IPMode.IPHOSTNAME;
		}

		
		return mode;
	}

	private void setContainerBorder() {
		// Name modes and IPV4_OR_6 keep the component border on the container, and so does any IP
		// mode outside the multi field UI. The multi field UI gets an empty border.
		if(		IPMode.IPHOSTNAME.equals(getCurrentIPMode())|| 
				IPMode.IPFQDN.equals(getCurrentIPMode())|| 
				IPMode.IPV4_OR_6.equals(getCurrentIPMode()) || 
				IPMode.IPANY.equals(getCurrentIPMode())
		){
			// if hostname 
			setBorder(getComponentBorder());
		}else if(SVIPAddressUIMode.uiModeMultiField.equals(getCurrentUIMode())){
			// make white border
			setBorder(BorderFactory.createEmptyBorder());
		}else{
			// if only one ip address field make bourder
			setBorder(getComponentBorder());
		}
	}
	
	/**
	 * Sets borders for the container, the parts and the chooser.
	 */
	private void setComponentBorder() {

		// Set main border
		setContainerBorder();

		// Set part border
		for (int i = 0; i < getPartsList().size(); i++) {
			IPAddressTextField curTF = (IPAddressTextField) getPartsList().get(i);
			curTF.setPartBorder();
		}
		
		if(shouldShowIPChooser()){
			setChooserBorder();
		}
	}

	/**
	 * Set chooser border.
	 */
	private void setChooserBorder(){
		// sets chooser border
		if (!IPMode.IPHOSTNAME.equals(getCurrentIPMode())
				&& !IPMode.IPFQDN.equals(getCurrentIPMode())
				&& !IPMode.IPV4_OR_6.equals(getCurrentIPMode())
				&& !IPMode.IPANY.equals(getCurrentIPMode())
				|| null == getIpModeChooser()
				) {
			// In IP modes, the multi field UI gives the chooser the component border and the other
			// UIs give it an empty one. Name modes always give it an empty border.
			if (SVIPAddressUIMode.uiModeMultiField.equals(getCurrentUIMode())){
				if (null != getIpModeChooser()){
					getIpModeChooser().getIPChooserComponent().setBorder(getComponentBorder());
				}
			}else{
				if (null != getIpModeChooser()){
					getIpModeChooser().getIPChooserComponent().setBorder(BorderFactory.createEmptyBorder());
				}
			}
		}else{
			getIpModeChooser().getIPChooserComponent().setBorder(BorderFactory.createEmptyBorder());
		}
	}

	/**
	 * @param partsList the partsList to set
	 */
	protected void setPartsList(List< IPAddressTextField > partsList) {
		this.partsList = partsList;
	}

	/**
	 * @return the partsList
	 */
	protected List< IPAddressTextField > getPartsList() {
		return partsList;
	}

	/**
	 * @return the labelList
	 */
	protected List< JLabel > getLabelList() {
		return labelList;
	}

	/**
	 * @param labelList the labelList to set
	 */
	protected void setLabelList(List< JLabel > labelList) {
		this.labelList = labelList;
	}
	
	/**
	 * Sets min size of component.
	 */
	public void setMinimumSize(Dimension minimumSize) {
		// The flag records an explicit size only for a non-null value; null resets it.
		setMinimumSizeSetted(minimumSize != null);
		super.setMinimumSize(minimumSize);
	}
	
	/**
	 * Sets preferred size of component.
	 */
	public void setPreferredSize(Dimension preferredSize) {
		setPreferredSizeSetted(preferredSize != null);
		super.setPreferredSize(preferredSize);
	}

	/**
	 * Sets max size of component.
	 */
	public void setMaximumSize(Dimension maximumSize) {
		setMaximumSizeSetted(maximumSize != null);
		super.setMaximumSize(maximumSize);
	}
	
	/**
	 * Returns baseline of first component.
	 * @see javax.swing.JComponent#getBaseline(int, int)
	 */
	public int getBaseline(int width, int height) {
		// The baseline comes from part 0 through the swing-layout Baseline helper.
		return Baseline.getBaseline(getPart(0), width, height);
	}
	/**
	 * Error tracing.
	 * @param level - tracing level.
	 * @param message - message that should be traced.
	 */
	protected void trace(int level, String message){
		SVTrace.print(level, this.getClass().getName(), message);
	}

}
