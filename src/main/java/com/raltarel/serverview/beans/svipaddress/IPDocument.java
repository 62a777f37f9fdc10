package com.raltarel.serverview.beans.svipaddress;

import com.raltarel.serverview.util.SVIPUtils;
import com.raltarel.serverview.util.SVTrace;

import java.text.MessageFormat;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document for one part field. Subclasses fix the part length, the valid and delimiter characters
 * and the numeric range. insertString filters the input and hands any overflow to the next part.
 */
public abstract class IPDocument extends PlainDocument {

    /**
     * the parent IPAddressTextField this document is bound to
     */
    private IPAddressTextField parentTextField;
    
    /**
     * Stops the input verifier run from insertString from being started again if the verification
     * inserts into this document.
     */
    private boolean handleInsertString = true;
    
    public IPDocument(IPAddressTextField parent) {
        setParentTextField(parent);
    }
    
    //--------- Abstract MethodS -------------------
    
    /**
     * Abstract method getCurrentPartLength
     * @return
     */
    public abstract int getCurrentPartLength(); 
    
    
    /**
     * override and calls by insertString
     * 
     * @param offset
     * @param str
     * @param a
     */
    public boolean isValidCharacter(int offset,
                                    String str,
                                    AttributeSet a,
                                    char character,
                                    int position) {
        // Checks the single char, then the whole text as it would read after inserting str at
        // offset. For example, text "ab", offset 1 and str "x" give "axb".
        if (!isValidCharacter(character)) {
            return false;
        }
        String value = getParentTextField().getText();
        String updatedValue =
            value.substring(0, offset) + str + value.substring(offset, value.length());
        return validateIPString(updatedValue);
    }
    
    /**
     * override and calls by  isFuillValid
     * 
     * @param ipString
     * @return boolean
     */
    public boolean validateIPString(String ipString) {    
        return true;
    }
    
    /**
     * override and calls by DocumentFilter in futher
     * 
     * @param part
     * @param field
     * @param position
     * @return the error message or null if the part is valid
     */
    public String validatePart(String part,
            JTextField field,
                    int position,
                    int startSelectIndex,
                    int endSelectIndex) {
        //Test whether input Part IPAddress is a Number exception
        int currentIntValue;
        // Text that is not a number is reported with its raw text. Only the upper bound is checked
        // below.
        try {
                currentIntValue = getCurrentIntValue(position, part);
        } catch (NumberFormatException e1) {
                return MessageFormat.format
                (SVIPAddress.VALIDATE_IP_ADDRESS_RANGE_ERROR, part,
                getMinValue(position),
                getMaxValue(position));
            }
        //Test whether input Part IPAddress is out of range
        if(currentIntValue > getMaxValue(position)) {
                return MessageFormat.format
                (SVIPAddress.VALIDATE_IP_ADDRESS_RANGE_ERROR, currentIntValue,
                getMinValue(position),
                getMaxValue(position));
        }
        return null;
    }    
    
        /**
         * override and calls by isFieldValid
         * 
         * @param part
         * @param field
         * @return
         */
    public String validatePart(String part, JTextField field) {
        return null;
    }
    
    //--------- Abstract Methods ------------------


        
        /**
     * Sub Document Class Need implements following Methods for verifying
     * 
     * @param insertedChar
     * @return
     */
    public abstract boolean isValidCharacter(char insertedChar);
    
        public boolean isValidCharacter(int index,char insertedChar) {
            return isValidCharacter(insertedChar);
        }        

        /**
         * Sub Document Class Need implements following Methods for verifying
         * 
         * @param insertedChar
         * @return
         */
        public abstract boolean isDelimeterCharacter(char insertedChar);

    public boolean isDelimeterCharacter(int index,char currentChar) {
        return isDelimeterCharacter(currentChar);
    }
    
        public abstract int getMinValue();
        
        public int getMinValue(int index) {
            return getMinValue();
        }

        public abstract int getMaxValue();

        public int getMaxValue(int index){
            return getMaxValue();
        }

        public abstract int getCurrentIntValue(String currentValue) ;

        public int getCurrentIntValue(int index,String partStr) throws NumberFormatException {
            return getCurrentIntValue(partStr);
        } 

        
    /**
     * @return Returns the parentTextField.
     */
    public IPAddressTextField getParentTextField() {
        return parentTextField;
    }
    /**
     * @param parentTextField The parentTextField to set.
     */
    public void setParentTextField(IPAddressTextField parentTextField) {
        this.parentTextField = parentTextField;
    }
    
    /**
     * Insert string into this document
     * 
     * @param offset
     * @param str
     * @param a
     * @throws BadLocationException
     */
    public void insertDocumentString(int offset, String str, AttributeSet a ) throws BadLocationException {
        super.insertString( offset, str, a );
    }

    /**
     * method which implements the insert
     * checks that the chars are valid and that the string is at most the part length long.
     * 
     * @param offset
     * @param str
     * @param a
     * @throws BadLocationException
     */
    public void insertString(int offset, String str, AttributeSet a) throws BadLocationException {
        String strPart = str;
        // While the field's focus flag is cleared, the stored text value replaces the incoming
        // string.
        if(getParentTextField()!=null && !getParentTextField().isProcessFocusFlag()){
            strPart = getParentTextField().getStoredTextValue();
        }
        if(strPart == null) return;
        // Room left in this part. For example, part length 3 with "19" already present leaves 1. A
        // full part drops the input.
        int length = getCurrentPartLength() - getLength();
        if(length==0) return;
        char ipchar[] = new char[length];
        int pos = 0;
        int len = strPart.length();
        boolean hadDelimiterChar = false;
        int ch;
        char currentChar;
        // Valid chars are kept until the room is used up, and other chars are skipped. A delimiter
        // ends the scan only after at least one char was kept.
        for ( ch = 0; ch < len; ch++ ) {
            currentChar = strPart.charAt(ch);
            if (isValidCharacter(offset, strPart, a, currentChar, ch)) {
                ipchar[pos] = currentChar;
                if(++pos == length)break;
            } else if (isDelimeterCharacter(currentChar) && pos > 0) {
                hadDelimiterChar = true;
                break; // delimiter Character
            }
        }
        insertDocumentString( offset, new String( ipchar, 0, pos ), a );

        // Once the part is full or a delimiter ended it, the text after the stopping char goes to
        // the next part. For example, pasting "1921" into an empty part of length 3 keeps "192"
        // and passes on "1".
        if (hadDelimiterChar || pos + offset == getCurrentPartLength()) {
            if (ch + 1 < len) {
                // clean last part of string
                getParentTextField().addToNextTextField(strPart.substring(ch + 1),parentTextField);
            } else if(getLength() == getCurrentPartLength()){
                // With nothing left over and the part full, the last part runs its input verifier
                // at once.
                if(!handleInsertString)return;
                List partsList = getParentTextField().getParentCompoentContainer().getPartsList();
                // when the last part input need automatically validate 
                if (getParentTextField() == partsList.get(partsList.size() - 1)
                        && getParentTextField().getInputVerifier() != null) {
                    handleInsertString = false;
                    try {
                        getParentTextField().getInputVerifier().verify(getParentTextField());
                    } finally {
                        handleInsertString = true;
                    }
                }
            }
        }
    }
        
    
    /**
     * return the trimed IPPart String
     */
    
    public String getTrimIPPart(String curr) {
        return SVIPUtils.trimLeadingZero(curr);
    }
    
    protected void trace(int traceLvl, String message) {
        SVTrace.print (traceLvl, this.getClass().getName(), message);
    }
}
