package com.raltarel.serverview.util;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.util.Enumeration;
import java.util.Hashtable;

import nanoxml.XMLElement;

// *************************************************************************************************
//  SIP class
// -------------------------------------------------------------------------------------------------
// This class implements an "SCCI Interface Packet" (SIP): a CMD XML element
// with optional DATA and STATUS child elements.
// - The command is described by the attributes of the CMD element.
// - The data contained in the DATA element is encoded as XSD data type;
// the data type and the data length are declared in the DATA attributes.
// *************************************************************************************************

// =================================================================================================
// Class definition
// =================================================================================================

public class SIP implements Cloneable {

	// =================================================================================================
	// Types
	// =================================================================================================

	// -------------------------------------------------------------------------------------------------
	// XML names
	// -------------------------------------------------------------------------------------------------

	final String XML_DATA_ENCRYPTED = "Encrypted";

	// -------------------------------------------------------------------------------------------------
	// XML data types
	// -------------------------------------------------------------------------------------------------

	final String XML_DATATYPE_STRING = "xsd::string";
	/**
	 * Also the type GetDataType() reports for DATA without a Type attribute.
	 */
	final String XML_DATATYPE_BINARY = "xsd::hexBinary";
	final String XML_DATATYPE_BYTE = "xsd::unsignedByte";
	final String XML_DATATYPE_WORD = "xsd::unsignedShort";
	final String XML_DATATYPE_DWORD = "xsd::unsignedInt";
	final String XML_DATATYPE_QWORD = "xsd::unsignedLong";
	final String XML_DATATYPE_INT = "xsd::integer";

	final String XML_DATATYPE_BASE64BINARY = "xsd::base64Binary";

	// -------------------------------------------------------------------------------------------------
	// Command status
	// -------------------------------------------------------------------------------------------------

	static final int CM_STAT_SUCCESS = 0; // Successful command completion.
	static final int CM_STAT_EXEC_FAILED = 6; // Execution failed.
	static final int CM_STAT_NO_MORE_REPLIES = 12; // There are no more replies.
	static final int CM_STAT_MORE_REPLIES_FOLLOWING = 21; // At least one more reply will follow this one.
	static final int CM_STAT_CMD_HEADER_INCOMPLETE = 23; // If Status is missing, this code will be
														 // returned instead.
	static final int CM_STAT_EVENT_MESSAGE = 255; // This is an event message and no response to a command.

	// =================================================================================================
	// Variables
	// =================================================================================================

	private XMLElement m_Xml;
	private XMLElement m_Data;
	private XMLElement m_Status;

	// =================================================================================================
	// Constructor and Destructor
	// =================================================================================================

	public SIP() {
		init();
	}

	public SIP(SIP xml) throws Exception {
		init();
		SetXmlString(xml.GetXmlString());
	}

	/**
	 * m_Xml starts unnamed here and takes its name from the parsed text. SetXmlString() throws
	 * unless that name is CMD.
	 */
	public SIP(String xml) throws Exception {
		m_Xml = newElement();
		SetXmlString(xml);
	}

	public SIP(int aOpCode) {
		SetCmd(aOpCode, 0, 0);
	}

	public SIP(int aOpCode, int aOpCodeExt) {
		SetCmd(aOpCode, aOpCodeExt, 0);
	}

	public SIP(int aOpCode, int aOpCodeExt, int aObjectId) {
		SetCmd(aOpCode, aOpCodeExt, aObjectId);
	}

	public SIP(int aOpCode, int aOpCodeExt, int aObjectId, int aCabinetNr) {
		SetCmd(aOpCode, aOpCodeExt, aObjectId, aCabinetNr);
	}

	/**
	 * super.clone() copies only the field references, so the copy would share this XML tree.
	 * init() gives it a fresh tree, and the XML text is parsed into that tree. A parse failure is
	 * swallowed and leaves the copy with an empty CMD element.
	 */
	public SIP clone() {
		try {
			SIP copy = (SIP) super.clone();
			try {
				copy.init();
				copy.SetXmlString(GetXmlString());
			} catch (Exception ex) {
			}
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new InternalError("Clone SIP failed!"); // this should never happen since we are cloneable
		}
	}

	/**
	 * On any parse failure this object is reset to an empty CMD element, and no exception is
	 * passed on.
	 */
	public SIP Set(SIP aOther) {
		try {
			SetXmlString(aOther.GetXmlString());
		} catch (Exception ex) {
			init();
		}
		return this;
	}

	// =================================================================================================
	// Specific public functions
	// =================================================================================================

	public final void SetXmlString(String xml) throws Exception {
		m_Xml.parseString(xml);

		// Verify if first tag is a CMD tag
		if (!m_Xml.getName().equals("CMD"))
			throw new Exception("Not an SCCI CMD tag");

		// Get DATA and STATUS tag as pointers into the XML tree (the last one of each wins)
		m_Data = null;
		// Both references are cleared first so that a CMD without DATA or STATUS leaves them null
		// rather than pointing into the previous tree.
		m_Status = null;
		for (Enumeration i = m_Xml.enumerateChildren(); i.hasMoreElements();) {
			XMLElement e = (XMLElement) i.nextElement();
			if (e.getName().equals("DATA"))
				m_Data = e;
			else if (e.getName().equals("STATUS"))
				m_Status = e;
		}
	}

	/**
	 * Stored as uppercase hex without padding. Negative values keep their 32-bit pattern, e.g. -1
	 * becomes "FFFFFFFF", which OpCode() reads back as -1 through the long parse and int cast.
	 */
	public void SetOpCode(int aOpCode) {
		setAttributeValue("OC", aOpCode);
	}

	public void SetOpCodeExt(int aOpCodeExt) {
		setAttributeValue("OE", aOpCodeExt);
	}

	public void SetObjectId(int aObjectId) {
		setAttributeValue("OI", aObjectId);
	}

	public void SetCabinetNr(int aCabinetNr) {
		setAttributeValue("CA", aCabinetNr);
	}

	/**
	 * Zero removes the attribute instead of writing "0". ModuleId() then falls back to the default
	 * 0, so the value still reads back as zero.
	 */
	public void SetModuleId(int aModuleId) {
		if (aModuleId != 0)
			setAttributeValue("MID", aModuleId);
		else
			m_Xml.removeAttribute("MID");
	}

	public void SetCmdTimeout(int aCmdTimeout) {
		// Unlike the other CMD attributes, Timeout is written in decimal, and CmdTimeout() parses
		// it as decimal.
		m_Xml.setAttribute("Timeout", integer2String(aCmdTimeout));
	}

	/**
	 * This function is used to clear the last CMD tag
	 * and to initialize a new CMD tag.
	 * aObjectId and aCabinetNr are optional.
	 */
	public final void SetCmd(int aOpCode, int aOpCodeExt, int aObjectId) {
		// init() replaces the whole CMD tree, so any earlier DATA, STATUS and attributes are
		// dropped.
		init();
		SetOpCode(aOpCode);
		// A zero extension or object id is left out of the XML, and its getter reads the missing
		// attribute as 0.
		if (aOpCodeExt != 0)
			SetOpCodeExt(aOpCodeExt);
		if (aObjectId != 0)
			SetObjectId(aObjectId);
	}

	public final void SetCmd(int aOpCode, int aOpCodeExt, int aObjectId, int aCabinetNr) {
		SetCmd(aOpCode, aOpCodeExt, aObjectId);
		// The cabinet number is written even when it is zero.
		SetCabinetNr(aCabinetNr);
	}

	/**
	 * This function sets the specified byte to the class as DATA with a 1 byte length
	 * attribute. The SetDataByte() function sets only one byte.
	 */
	public void SetDataByte(int aByteData) {
		// Only the low byte is kept, e.g. 0x1FF gives content "FF" with Len "1".
		initBinaryData(aByteData & 0xFF, 1);
	}

	/**
	 * This function sets the specified word (2 bytes) to the class as DATA with a 2 bytes length
	 * attribute. The SetDataWord() function sets only one word, little endian.
	 */
	public void SetDataWord(int aWordData) {
		// Example: 0x1234 is stored little endian as "3412" with Len "2".
		initBinaryData(aWordData & 0xFFFF, 2);
	}

	/**
	 * This function sets the specified double word (4 bytes) to the class as DATA with
	 * a 4 bytes length attribute. The SetDataDWord() function sets only one double word, little endian.
	 */
	public void SetDataDWord(int aDWordData) {
		// Example: 0x12345678 is stored as "78563412" with Len "4", and DataValue() reverses the
		// byte order back.
		initBinaryData(aDWordData, 4);
	}

	/**
	 * This function is used to copy the specified string into the Data storage of the
	 * class as XSD string. The length attribute will be removed because a string can
	 * be easy terminated.
	 * If the String contains Non-Asciis, i.e. Umlauts, the data type is set to hexBinary
	 * and the Non-Asci String is converted to UTF8.
	 */
	public void SetDataString(String aStrData) {
		if (isAsciiString(aStrData)) {
			initData(XML_DATATYPE_STRING, aStrData);
		} else {
			String asciiStream = StringToAsciiStream(aStrData);
			initData(asciiStream.length() / 2);
			m_Data.setContent(asciiStream);
		}
	}

	/**
	 * This function is used to copy internal the specified CMD data to make from a copy
	 * another CMD element to a consistent one with identical DATA tags.
	 */
	public void SetData(SIP aCmd) {
		// aCmd must have a DATA element; its content and all its attributes are copied onto this
		// one.
		copyCmdData(aCmd.m_Data);
	}

	/**
	 * This function is used to append the specified string into the Data storage
	 * of the class as XSD:string. The length attribute will be removed because
	 * a string can be easy terminated.
	 * If the specified string and/or the already contained data are Non-ASCI strings,
	 * they are interpreted as HexBinary stream and appended accordingly.
	 */
	public void AppendDataString(String aStrData)
	{
		// Only string-typed DATA plus a printable ASCII argument stays xsd::string. Every other
		// case, including no DATA at all, rebuilds the content as the hex of the old bytes
		// followed by the UTF-8 bytes of the argument. Type is removed, so the result reads as
		// hexBinary. Old DATA of a numeric type contributes no bytes, since DataStream() returns
		// an empty array for it.
		if (XML_DATATYPE_STRING.equals(GetDataType()) && isAsciiString(aStrData)) {
			// Both strings are ASCII strings
			StringBuilder hbstr = new StringBuilder(m_Data.getContent());
			hbstr.append(aStrData);
			initData(XML_DATATYPE_STRING, hbstr.toString());
		} else {
			// One of both strings is a Non-ASCI string!
			StringBuilder hbstr = new StringBuilder(ByteStreamToAscii(DataStream()));
			hbstr.append(StringToAsciiStream(aStrData));
			initData(hbstr.length() / 2);
			m_Data.setContent(hbstr.toString());
		}
	}

	/**
	 * This function is used to append to the existing Data storage of the class
	 * the specified binary Data stream.
	 * Note!
	 * - If the DATA element does not exist and is appended the data will be
	 * stored as xsd:binary data type.
	 * @param aBinData are the bytes to append to the data array.
	 */
	public void AppendDataStream(byte[] aBinData) {
		// Len is taken from Length() before the new bytes are added. Example: a DWORD set to
		// 0x78563412 ("12345678", Len 4) plus AA BB CC gives "12345678AABBCC" with Len 7.
		int currentLength = Length();
		StringBuilder hbstr = new StringBuilder(ByteStreamToAscii(DataStream()));
		hbstr.append(ByteStreamToAscii(aBinData));
		initData(currentLength + aBinData.length);
		m_Data.setContent(hbstr.toString());
	}

	/**
	 * This function is used to set the specified Data stream to the storage of the
	 * class as xsd:binary stream. The length of the specified Data stream is stored
	 * within the Len attribute.
	 * Note!
	 * - If the DATA element does not exist and is appended the data will be
	 * stored as xsd:binary data type.
	 * - If the specified data must to be an Unicode string, it must be
	 * explicitly converted to UTF-8 string format.
	 */
	public void SetDataStream(byte[] aBinData) {
		// Type is removed, so the data reads as hexBinary. An empty array also removes Len.
		initData(aBinData.length);
		m_Data.setContent(ByteStreamToAscii(aBinData));
	}
	
	public void SetDataStream(char[] aBinData) {
		// Each char is cast to a byte, so only its low 8 bits are stored.
		initData(aBinData.length);
		m_Data.setContent(charStreamToAscii(aBinData));
	}

	public void SetDataStream(int[] aBinData) {
		// One byte per element; bits above the low byte are dropped.
		initData(aBinData.length);
		m_Data.setContent(intStreamToAscii(aBinData,1));
	}
	
	public void SetDataWordStream(int[] aBinData) {
		initData(aBinData.length*2);
		m_Data.setContent(intStreamToAscii(aBinData,2));
	}
	
	public void SetDataDWordStream(int[] aBinData) {
		// Four little-endian bytes per element. Len is four times the element count in lowercase
		// hex, so three elements give Len "c".
		initData(aBinData.length*4);
		m_Data.setContent(intStreamToAscii(aBinData,4));
	}

	/**
	 * This function removes a previously set DATA tag.
	 * (Alias name to ClearData())
	 */
	public void SetNullData() {
		ClearData();
	}

	/**
	 * This function removes a previously set DATA tag.
	 * (Alias name to SetNullData())
	 */
	public void ClearData() {
		m_Xml.removeChild(m_Data);
		// Dropping the reference makes the next initData() create and attach a new DATA element.
		m_Data = null;
	}

	/**
	 * Set Status explicitly
	 */
	public void SetStatus(int aStatus) {
		if (m_Status == null) {
			m_Status = newElement("STATUS");
			m_Xml.addChild(m_Status);
		}
		// Stored as lowercase hex without padding, e.g. 21 becomes "15". Status() parses it back
		// as hex.
		m_Status.setContent(Integer.toHexString(aStatus));
	}

	/**
	 * Clear the STATUS element.
	 * Normally, the Status should not be cleared but explicitly set.
	 * However, when the Status must get cleared anyway, this function can be executed.
	 */
	public void ClearStatus() {
		m_Xml.removeChild(m_Status);
		m_Status = null;
	}

	public String toString() {
		return m_Xml.toString();
	}

	public String GetXmlString() {
		return toString();
	}

	public int OpCode() {
		return getAttributeHexValue("OC");
	}

	public int OpCodeExt() {
		return getAttributeHexValue("OE");
	}

	public int ObjectId() {
		return getAttributeHexValue("OI");
	}

	public int CabinetNr() {
		return getAttributeHexValue("CA");
	}

	public int ModuleId() {
		return getAttributeHexValue("MID");
	}

	public int CmdTimeout() {
		return getAttributeIntValue("Timeout");
	}

	/**
	 * This function returns the contained status code.
	 */
	public int Status() {
		if (m_Status != null) {
			return string2Hex(m_Status.getContent());
		} else {
			// A missing STATUS yields 23, which Success() does not accept. A command built locally
			// therefore reports no success, and HasData() is false until a status is set.
			return CM_STAT_CMD_HEADER_INCOMPLETE;
		}
	}

	/**
	 * This function returns the success state of the SIP Status.
	 */
	public boolean Success() {
		// Besides plain success, end-of-replies, more-replies and event messages also count as
		// success. Every other code, including the missing-status code, does not.
		int status = Status();
		return (CM_STAT_SUCCESS == status || CM_STAT_NO_MORE_REPLIES == status
				|| CM_STAT_MORE_REPLIES_FOLLOWING == status || CM_STAT_EVENT_MESSAGE == status);
	}

	/**
	 * This function returns the contained Data type.
	 */
	public String GetDataType() {
		// An empty string means there is no DATA element. A DATA element without a Type attribute
		// is hexBinary by default, which the binary setters rely on after removing Type.
		String type = "";
		if (m_Data != null) {
			type = (String)m_Data.getAttribute("Type", "");
			if (type.length() == 0) {
				type = XML_DATATYPE_BINARY;
			}
		}
		return type;
	}

	public boolean HasDataString() {
		return GetDataType().equals(XML_DATATYPE_STRING);
	}

	/**
	 * This function checks if the flag of the Encrypted attribute is set.
	 */
	public boolean HasDataStringEncrypted() {
		boolean state = false;
		if (HasDataString()) {
			// The flag is parsed as decimal and defaults to "0". Any non-zero value counts as set,
			// and it is checked only for string data.
			String encStr = (String)m_Data.getAttribute(XML_DATA_ENCRYPTED, "0");
			if (!encStr.isEmpty()) {
				state = string2Integer(encStr) != 0;
			}
		}
		return state;
	}

	public boolean HasDataNumber() {
		String dt = GetDataType();
		return (
				dt.equals(XML_DATATYPE_BYTE) ||
				dt.equals(XML_DATATYPE_WORD) ||
				dt.equals(XML_DATATYPE_DWORD) ||
				dt.equals(XML_DATATYPE_QWORD) ||
				dt.equals(XML_DATATYPE_INT));
	}

	public boolean HasDataStream() {
		return GetDataType().equals(XML_DATATYPE_BINARY);
	}

	/**
	 * This function returns the contained Data length which is expected to be homogeneous
	 * over the complete Data set in this element.
	 */
	public int Length() {
		int len = 0;
		if (m_Data != null) {
			// Len is hex, e.g. "a" means 10 bytes.
			String lenStr = m_Data.getAttribute("Len", "").toString();
			if (lenStr.length() != 0) {
				len = string2Hex(lenStr);
			} else {
				// Without Len, the size follows from the type: fixed sizes for the unsigned types,
				// the character count for strings, and for integers the smallest of 1, 2 or 4
				// bytes that fits the value. Negative integers give 1. Other types, including
				// hexBinary without Len, give 0.
				String type = GetDataType();
				if (type.equalsIgnoreCase(XML_DATATYPE_BYTE)) {
					len = 1;
				} else if (type.equalsIgnoreCase(XML_DATATYPE_WORD)) {
					len = 2;
				} else if (type.equalsIgnoreCase(XML_DATATYPE_DWORD)) {
					len = 4;
				} else if (type.equalsIgnoreCase(XML_DATATYPE_QWORD)) {
					len = 8;
				} else if (type.equalsIgnoreCase(XML_DATATYPE_STRING)) {
					len = m_Data.getContent().length();
				} else if (type.equalsIgnoreCase(XML_DATATYPE_INT)) {
					int dataValue = DataValue();
					if (dataValue > 0xFFFF) {
						len = 4;
					} else if (dataValue > 0xFF) {
						len = 2;
					} else {
						len = 1;
					}
				}
			}
		}
		return len;
	}

	/**
	 * Only the opcode is checked. A SIP() with no OC attribute reads opcode 0 and is empty,
	 * whatever its DATA.
	 */
	public boolean IsEmpty() {
		// return if there is no opcode
		return (OpCode() == 0);
	}

	public boolean HasData() {
		// return if there is no DATA tag, reply was not successful or DATA has no content
		return (m_Data != null && Success() && m_Data.getContent() != null);
	}

	public boolean HasDataElement() {
		// return if there is no DATA tag or DATA has no content
		return (m_Data != null && m_Data.getContent() != null);
	}

	// -------------------------------------------------------------------------------------------------
	// Functions to get the SIP data
	// -------------------------------------------------------------------------------------------------

	public int DataValue() {
		// Every failing path yields 0: a missing DATA element, an unknown type, a bad number, or a
		// hexBinary Len other than 1, 2 or 4. The asserts report this only when assertions are
		// enabled.
		int val = 0;
		boolean valueAccessed = false;
		try {
			if (m_Data != null) {
				String type = GetDataType();
				String data = m_Data.getContent();
				int lenVal = data.length();
				if (XML_DATATYPE_INT.equals(type)) {
					val = Integer.parseInt(data);
					valueAccessed = true;
				} else if (XML_DATATYPE_BYTE.equals(type) || XML_DATATYPE_WORD.equals(type)) {
					val = Integer.parseInt(data, 16);
					valueAccessed = true;
				} else if (XML_DATATYPE_DWORD.equals(type)) {
					// Parsed as long first, so "FFFFFFFF" becomes -1 instead of failing the int
					// parse.
					val = (int) Long.parseLong(data, 16);
					valueAccessed = true;
				} else if (XML_DATATYPE_QWORD.equals(type)) {
					val = new BigInteger(data, 16).intValue();	// Ensure Overflow: This could be (should be) checked, too?
					valueAccessed = true;
				} else if (XML_DATATYPE_BINARY.equals(type)) {
					// A missing Len reads as 0 here and is rejected, so hexBinary must carry Len
					// to be read as a number.
					int dataLen = getDataLength();
					if (dataLen == 1 || dataLen == 2 || dataLen == 4) {
						int[] stream = AsciiToIntStream(data);
						assert (stream.length == dataLen) : "Number of data bytes does not match to data length";
						// Bytes are little endian. Walking from the last byte to the first,
						// "78563412" becomes 0x12345678.
						for (int i = stream.length-1; i >= 0; i--) {
							val <<= 8;
							val += stream[i];
						}
						valueAccessed = true;
					} else {
						assert false : "Not a numeric value in SIP (hex binary)";
					}
				} else if (type.equalsIgnoreCase(XML_DATATYPE_STRING) && lenVal < 4) {
					for (int i = lenVal-1; i >= 0; i--) {
						val <<= 8;
						val += Character.valueOf(data.charAt(i)).charValue();
					}
					valueAccessed = true;
				}
				assert valueAccessed : "Not a numeric value in SIP";
			} else {
				assert false : "No DATA tag available in SIP";
			}
		} catch (NumberFormatException e) {
			assert false : "Not a numeric value in SIP";
		}
		return val;
	}

	public boolean BoolValue() {
		return (DataValue() != 0);
	}

	public Long LongDataValue() {
		// Same rules as DataValue(), but unsigned types are not truncated to 32 bits, e.g. a DWORD
		// "FFFFFFFF" gives 4294967295. hexBinary may also be 8 bytes long.
		Long val = 0L;
		boolean valueAccessed = false;
		try {
			if (m_Data != null) {
				String type = GetDataType();
				String data = m_Data.getContent();
				int lenVal = data.length();
				if (XML_DATATYPE_INT.equals(type)) {
					val = (long) Integer.parseInt(data);
					valueAccessed = true;
				} else if (XML_DATATYPE_BYTE.equals(type) || XML_DATATYPE_WORD.equals(type) ||
						   XML_DATATYPE_DWORD.equals(type) || XML_DATATYPE_QWORD.equals(type)) {
					val = Long.parseLong(data, 16);
					valueAccessed = true;
				} else if (XML_DATATYPE_BINARY.equals(type)) {
					int dataLen = getDataLength();
					if (dataLen == 1 || dataLen == 2 || dataLen == 4 || dataLen == 8) {
						int[] stream = AsciiToIntStream(data);
						assert (stream.length == dataLen) : "Number of data bytes does not match to data length";
						for (int i = stream.length-1; i >= 0; i--) {
							val <<= 8;
							val += stream[i];
						}
						valueAccessed = true;
					} else {
						assert false : "Not a numeric value in SIP (hex binary)";
					}
				} else if (type.equalsIgnoreCase(XML_DATATYPE_STRING) && lenVal < 4) {
					for (int i = lenVal-1; i >= 0; i--) {
						val <<= 8;
						val += Character.valueOf(data.charAt(i)).charValue();
					}
					valueAccessed = true;
				}
				assert valueAccessed : "Not a numeric value in SIP";
			} else {
				assert false : "No DATA tag available in SIP";
			}
		} catch (NumberFormatException e) {
			assert false : "Not a numeric value in SIP";
		}
		return val;
	}

	public String DataString() {
		String intStr = "";
		if (m_Data != null) {
			String type = GetDataType();
			String data = m_Data.getContent();
			if (type.equalsIgnoreCase(XML_DATATYPE_STRING)) {
				intStr = data;
			}
			else if (XML_DATATYPE_INT.equals(type)) {
				intStr = data;
			} else if (XML_DATATYPE_BYTE.equals(type) || XML_DATATYPE_WORD.equals(type) ||
					   XML_DATATYPE_DWORD.equals(type) || XML_DATATYPE_QWORD.equals(type)) {
				// Unsigned numbers are hex-coded
				try {
					// Example: "FF" is returned as "255".
					intStr = String.valueOf(Long.parseLong(data, 16));
				} catch (NumberFormatException e) {
					intStr = "";
				}
			} else if (type.equalsIgnoreCase(XML_DATATYPE_BINARY)) {
				// Trailing zero bytes are dropped before UTF-8 decoding, so zero-terminated
				// buffers come back without the terminator.
				intStr = AsciiStreamToString(data);
			} else if (type.equalsIgnoreCase(XML_DATATYPE_BASE64BINARY)) {
				// Whitespace is removed before decoding. A length that is not a multiple of 4, or
				// a non-Base64 character, throws IllegalArgumentException from here.
				byte[] base64data = decodeLines(data);
				if (base64data.length != 0) {
					try {
						intStr = new String(base64data, "UTF-8");
					} catch (UnsupportedEncodingException e) {
					}
				}
			} else {
				assert false : "SIP.DataString() does not support data type \"" + type + "\"";
				intStr = ""; // No string conversion implemented for this type.
			}
		}
		return intStr;
	}

	public byte[] DataStream() {
		return DataStream(0);
	}

	/**
	 * aSkipBytes applies only to hexBinary data; string data is always returned whole as UTF-8
	 * bytes. Skipping past the end gives an empty array, as do a missing DATA element and any
	 * other type.
	 */
	public byte[] DataStream(int aSkipBytes) {
		byte[] intStream = null;
		if (m_Data != null) {
			String type = GetDataType();
			String data = m_Data.getContent();
			if (type.equalsIgnoreCase(XML_DATATYPE_BINARY)) {
				int dataLen = getDataLength();
				assert ( (dataLen == 0) || (data.length() / 2 == dataLen) ) : "Number of data bytes does not match to data length";
				intStream = AsciiToByteStream(m_Data.getContent(), aSkipBytes);
			} else if (type.equalsIgnoreCase(XML_DATATYPE_STRING)) {
				intStream = StringToByteStream(data);
			} else {
				assert false : "Not a byte stream value in SIP";
			}
		}
		return intStream != null ? intStream : new byte[0];
	}

	/**
	 * Helper functions to convert byte stream data into word and dword int arrays
	 */
	public static int[] WordDataStreamToIntArray(byte[] aDataStream)
	{
		int[] intArray = null;
		// Bytes are read as little-endian pairs, and an odd trailing byte is dropped, e.g. {0x34,
		// 0x12, 0x56} gives {0x1234}. Fewer than two bytes give an empty array.
		if (aDataStream.length >= 2) {
			// adopt array length only if we have something to do at all
			intArray = new int[aDataStream.length / 2];
			for (int i = 0; i < aDataStream.length/2; i++) {
				intArray[i] = ((int)(aDataStream[2*i+1]&0xff) << 8) + (int)(aDataStream[2*i]&0xff) ;
			}
		}
		return intArray != null ? intArray : new int[0];
	}

	public static int[] DWordDataStreamToIntArray(byte[] aDataStream)
	{
		int[] intArray = null;
		// The top byte lands in the sign bit, so {0x00, 0x00, 0x00, 0x80} gives a negative int.
		if (aDataStream.length >= 4) {
			// adopt array length only if we have something to do at all
			intArray = new int[aDataStream.length / 4];
			for (int i = 0; i < aDataStream.length/4; i++) {
				intArray[i] = ((int)(aDataStream[4*i+3]&0xff) << 24) + ((int)(aDataStream[4*i+2]&0xff) << 16)
						+ ((int)(aDataStream[4*i+1]&0xff) << 8) + (int)(aDataStream[4*i]&0xff) ;
			}
		}
		return intArray != null ? intArray : new int[0];
	}

	// =================================================================================================
	// Functions used internal only
	// =================================================================================================

	/**
	 * This function replaces the CMD tree by a new, empty one and drops the
	 * references to the DATA and STATUS elements of the old tree.
	 */
	private void init() {
		m_Xml = newElement("CMD");
		m_Data = null;
		m_Status = null;
	}

	private XMLElement newElement() {
		return new XMLElement(new Hashtable(), false, false);
	}

	private XMLElement newElement(String tag) {
		XMLElement e = newElement();
		e.setName(tag);
		return e;
	}

	private void initData() {
		if (m_Data == null) {
			m_Data = newElement("DATA");
			m_Xml.addChild(m_Data);
		}
	}

	/**
	 * This function initializes the Data storage of the class.
	 * aType and aLen are the optional parameter.
	 */
	private void initData(int aLen) {
		initData("", aLen);
	}

	private void initData(String aType, int aLen) {
		// An existing DATA element is reused, so its place among the CMD children is kept. An
		// empty type removes Type, making it hexBinary, and a zero length removes Len.
		if (m_Data == null) {
			m_Data = newElement("DATA");
			m_Xml.addChild(m_Data);
		} else {
			// Initialize existing data
			if (aType.length() == 0) {
				m_Data.removeAttribute("Type");
			}
			if (aLen == 0) {
				m_Data.removeAttribute("Len");
			}
		}
		if (aType.length() > 0) {
			m_Data.setAttribute("Type", aType);
		}

		if (aLen > 0) {
			m_Data.setAttribute("Len", Integer.toHexString(aLen));
		}
	}

	/**
	 * This function sets the specified String to the class as DATA without a
	 * length attribute. The specified data is stored as specified type.
	 */
	private void initData(String aType, String aData) {
		// Len is removed because string content needs no length.
		initData(aType, 0);
		m_Data.setContent(aData);
	}

	/**
	 * This function is used to initialize the binary data of the class with
	 * the specified formatting, i.e. length.
	 */
	private void initBinaryData(int aBinData, int aLen) {
		StringBuilder sBinStr = new StringBuilder();
		// The shift is arithmetic, but only aLen bytes are emitted, so -1 with a length of 4 still
		// gives "FFFFFFFF".
		int aVal = aBinData; // Work on a copy of the value.
		// Put the data in little endian order.
		for (int i = 0; i < aLen; i++) {
			sBinStr.append(String.format("%02X", (aVal & 0xff)));
			aVal = aVal >> 8;
		}
		initData(aLen);
		m_Data.setContent(sBinStr.toString());
	}

	/**
	 * This function is used to copy internal the specified CMD data to make from a copy
	 * another CMD element to a consistent one with identical DATA tags.
	 */
	private void copyCmdData(XMLElement aData) {
		// Type and Len are removed first so they come only from aData. Other attributes already on
		// this DATA element stay unless aData sets them too.
		initData("", 0);
		m_Data.setContent(aData.getContent());
		for (Enumeration i = aData.enumerateAttributeNames(); i.hasMoreElements();) {
			String name = (String) i.nextElement();
			m_Data.setAttribute(name, aData.getAttribute(name));
		}
	}

	private int[] AsciiToIntStream(String asciiData) {
		// An odd trailing hex digit is ignored, and a non-hex pair throws NumberFormatException.
		int[] intStream = new int[asciiData.length()/2];
		int pos = 0;
		for (int i = 0; i < intStream.length; i++) {
			intStream[i] = Integer.parseInt(asciiData.substring(pos,pos+2), 16);
			pos += 2;
		}

		return intStream;
	}
	
	private byte[] AsciiToByteStream(String asciiData, int aSkipBytes) {
		int nrOfBytes = asciiData.length()/2;
		int intPos = aSkipBytes*2;
		// Skipping more bytes than exist gives an empty array instead of a negative size.
		int intStreamLen = Math.max(nrOfBytes-aSkipBytes, 0);
		byte[] intStream = new byte[intStreamLen];
		int pos = intPos;
		for (int i = 0; i < intStream.length; i++) {
			intStream[i] = (byte) Integer.parseInt(asciiData.substring(pos,pos+2), 16);
			pos += 2;
		}

		return intStream;
	}

	private String StringToAsciiStream(String aString) {
		return ByteStreamToAscii(StringToByteStream(aString)); // with UTF-8 encoding!
	}

	private byte[] StringToByteStream(String aString) {
		byte[] byteStream = new byte[0];
		try {
			// UTF-8 is always supported by the Java platform, so the empty-array fallback is not
			// reached.
			byteStream = aString.getBytes("UTF-8"); // with UTF-8 encoding!
		} catch (UnsupportedEncodingException e) {
		}
		return byteStream;
	}

	private String AsciiStreamToString(String asciiStream) {
		int cutPos = asciiStream.length();
		// Steps are two hex digits, so only whole zero bytes are removed, e.g. "48690000" becomes
		// "4869". Content made only of zero bytes becomes an empty string.
		while (asciiStream.substring(0, cutPos).endsWith("00")) {
			cutPos -= 2;
		}
		byte[] intStream = AsciiToByteStream(asciiStream.substring(0, cutPos), 0);
		String intStr = "<<Unsupported encoding>>";
		try {
			intStr = new String(intStream, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		return intStr;
	}

	@SuppressWarnings("unused")
	private String base64StreamToString(String base64Stream) {
		return new String(decode(base64Stream));
	}

	private String ByteStreamToAscii(byte[] intStream) {
		StringBuilder asciiStream = new StringBuilder();
		for (int i = 0; i < intStream.length; i++) {
			// For a Byte argument, %X formats negative values as unsigned, so each byte always
			// gives two digits, e.g. (byte)0xAA gives "AA".
			asciiStream.append(String.format("%02X", intStream[i]));
		}
		return asciiStream.toString();
	}

	private String charStreamToAscii(char[] intStream) {
		StringBuilder asciiStream = new StringBuilder();
		for (int i = 0; i < intStream.length; i++) {
			asciiStream.append(String.format("%02X", (byte)intStream[i]));
		}
		return asciiStream.toString();
	}

	private String intStreamToAscii(int[] intStream, int len) {
		StringBuilder asciiStream = new StringBuilder();
		for (int i = 0; i < intStream.length; i++) {
			int aVal = intStream[i]; // Work on a copy of the value.
			// Put the stream in little endian order.
			for (int j = 0; j < len; j++) {
				asciiStream.append(String.format("%02X", (aVal & 0xff)));
				aVal = aVal >> 8;
			}
		}
		return asciiStream.toString();
	}

	private int getDataLength() {
		int len = 0;
		if (m_Data != null) {
			String lenStr = m_Data.getAttribute("Len", "").toString();
			if (lenStr.length() != 0) {
				len = string2Hex(lenStr);
			}
		}
		return len;
	}

	private int getAttributeHexValue(String attributeName) {
		// A missing attribute reads as the default 0, so absent OC, OE, OI, CA and MID all return
		// 0.
		return string2Hex(m_Xml.getAttribute(attributeName, 0).toString());
	}

	private int getAttributeIntValue(String attributeName) {
		return string2Integer(m_Xml.getAttribute(attributeName, 0).toString());
	}

	private void setAttributeValue(String attributeName, int aValue) {
		m_Xml.setAttribute(attributeName, String.format("%X", aValue));
	}

	private int string2Hex(String aString) {
		// Parsed as long and then cast, so eight-digit values with the top bit set wrap to
		// negative ints. An empty or non-hex string throws NumberFormatException.
		return (int)Long.parseLong(aString, 16);
	}

	private int string2Integer(String aString) {
		return (int)Long.parseLong(aString, 10);
	}

	private String hex2String(int aHex) {
		return String.format("%02X", aHex);
	}

	private String integer2String(int aInteger) {
		return String.format("%d", aInteger);
	}

	private boolean isAsciiString(String aString) {
		boolean isAscii = true;
		for (int i = 0; i < aString.length(); ++i) {
		   char c = aString.charAt(i);
		   // Control characters and anything from 0x7F up fail the check. An empty string counts
		   // as ASCII.
		   if (c < 0X20 || c >= 0X7F) {
		       isAscii = false;
		   }
		}
		return isAscii;
	}

    /**
     * Contains the Base64 alphabet, indexed by the 6-bit values
     * <code>0</code> through <code>63</code>.
     */
    private static final char[] encodeTable = new char[64];

    /**
     * Contains the ASCII character codes 0 through 127, whose values are either
     * <code>-1</code> if the character code is not a valid base-64 character or
     * the decoded base-64 value of the character code if it is valid.
     *
     * For example, <code>decodeTable['+']</code> returns <code>62</code>,
     * because the ASCII character code 43 stands for the plus-sign character,
     * which has a decoded base-64 value of 62.
     *
     */
    private static final byte[] decodeTable = new byte[128];

    /*
     * Static code block to initialize Base64 lookup tables
     */
    static {
        int i = 0;
        for (char c = 'A'; c <= 'Z'; c++) {
        	encodeTable[i++] = c;
        }
        for (char c = 'a'; c <= 'z'; c++) {
        	encodeTable[i++] = c;
        }
        for (char c = '0'; c <= '9'; c++) {
        	encodeTable[i++] = c;
        }

        encodeTable[i++] = '+';
        encodeTable[i++] = '/';

        // Every char outside the alphabet, including '=', maps to -1, so decode() can reject it.
        for (i = 0; i < decodeTable.length; i++) {
        	decodeTable[i] = -1;
        }
        for (i = 0; i < 64; i++) {
        	decodeTable[encodeTable[i]] = (byte)i;
        }
    }

    /**
     * Decodes a Base64 string as String into an array of bytes.
     */
    public static byte[] decode(String s) {
        return decode(s.toCharArray());
    }

    /**
     * Decodes a Base64 string as array of characters into an array of bytes.
     */
    public static byte[] decode(char[] in) {
        return decode(in, 0, in.length);
    }

    /**
     * Decodes relaxedly tolerable Base64 lines as String into an array of bytes.
     * Characters accepted as white spaces, are:
     *
     * Character                    ASCII Code
     * space (hex 20)               32
     * enter (hex 0d)               13
     * new line (hex 0a)            10
     * tab (hex 09)                 9
     */
    public static byte[] decodeLines(String aString) {
        char[] in = new char[aString.length()];
        int iLen = 0;

        for (int i = 0; i < aString.length(); i++) {
           char c = aString.charAt(i);
           // Space, CR, LF and tab are dropped; any other character goes to decode() unchanged.
           if((c != (char)32) && (c != (char)13) && (c != (char)10) && (c != (char)9)) {
               in[iLen++] = c;
           }
        }
        return decode(in, 0, iLen);
    }

    /**
     * Decodes Base64 data from the characters buffer into octets.
     * Whitespace characters are not allowed.
     *
     *@param in       Input array of characters.
     *@param iOff     Offset of the first character in input array.
     *@param iLen     Length of valid data in input array.
     *@return         Array of bytes containing the base-64 decoded data input.
     *@throws         IllegalArgumentException If length of encoded data is not a multiple of 4 or data contains illegal characters.
     */
    public static byte[] decode (char[] in, int iOff, int iLen) {
        // The multiple-of-4 check applies to the padded length, before '=' is stripped.
        if (iLen % 4 != 0) {
            throw new IllegalArgumentException("Length of Base64 encoded input string is not a multiple of 4.");
        }
        while (iLen > 0 && in[iOff+iLen-1] == '=') {
            iLen--;
        }
        // Output size comes from the unpadded length, e.g. 8 characters ending in "==" leave 6,
        // giving 4 bytes.
        int oLen = (iLen * 3) / 4;
        byte[] out = new byte[oLen];
        int ip = iOff;
        int iEnd = iOff + iLen;
        int op = 0;
        while (ip < iEnd) {
            char i0 = in[ip++];
            char i1 = in[ip++];
            // Missing characters of the last group decode as 'A', which is zero, and the bytes
            // they would produce are cut off by oLen.
            char i2 = ip < iEnd ? in[ip++] : 'A';
            char i3 = ip < iEnd ? in[ip++] : 'A';
            // Checked before indexing, since decodeTable covers only the 128 ASCII codes.
            if (i0 > 127 || i1 > 127 || i2 > 127 || i3 > 127) {
                throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
            }
            byte b0 = decodeTable[i0];
            byte b1 = decodeTable[i1];
            byte b2 = decodeTable[i2];
            byte b3 = decodeTable[i3];
            if (b0 < 0 || b1 < 0 || b2 < 0 || b3 < 0) {
                throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
            }
            int o0 = (b0 <<2) | (b1>>>4);
            int o1 = ((b1 & 0xf)<<4) | (b2>>>2);
            int o2 = ((b2 & 3)<<6) | b3;
            out[op++] = (byte)o0;
            if (op<oLen) {
            	out[op++] = (byte)o1;
            }
            if (op<oLen) {
            	out[op++] = (byte)o2;
            }
        }
        return out;
    }

    // For testing only
	public static void main(String[] args) {
        SIP sip = new SIP();
        sip.SetCmd(0x0C00,0x0608,0);
        // No DATA exists yet, so even this ASCII text is stored as hexBinary.
        sip.AppendDataString("Hello world");
        System.out.println(sip.toString());
        sip.AppendDataString(", how are you?");
        System.out.println(sip.toString());
        String txt = sip.DataString();
        txt = txt.substring(13);
        System.out.println(txt);
        System.out.println();
        sip.SetDataString("H\u00e4llo");
        System.out.println(sip.toString());
        sip.AppendDataString(", wie g\u00e4ht's?");
        System.out.println(sip.toString());
        System.out.println(sip.DataString());
        txt = sip.DataString();
        txt = txt.substring(7);
        System.out.println(txt);
        System.out.println();
        sip.SetDataDWord(0x12345678);
        System.out.println(sip.toString());
        sip.AppendDataString("wie geht's?");
        System.out.println(sip.toString());
        txt = sip.DataString();
        txt = txt.substring(4);
        System.out.println(txt);
        System.out.println();
        byte[] bton = new byte[3];
        bton[0] = (byte)0xAA;
        bton[1] = (byte)0xBB;
        bton[2] = (byte)0xCC;
        sip.SetDataDWord(0x78563412);
        System.out.println(sip.toString());
        sip.AppendDataStream(bton);
        System.out.println(sip.toString());
        byte[] buf = sip.DataStream();
        for (int i = 0; i < buf.length; i++){
            System.out.print(String.format("0x%02X ", buf[i]));
        }
        System.out.println();
        // Skips the four DWORD bytes, leaving only the three appended ones.
        byte[] buf2 = sip.DataStream(4);
        for (int i = 0; i < buf2.length; i++){
            System.out.print(String.format("0x%02X ", buf2[i]));
        }
        System.out.println();
    }
}
