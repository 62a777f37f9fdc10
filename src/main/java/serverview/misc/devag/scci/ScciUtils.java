package serverview.misc.devag.scci;

import com.raltarel.serverview.util.SIP;
import com.raltarel.serverview.util.SVIPUtils;
import com.raltarel.serverview.util.exceptions.IpAddressParseException;

import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import serverview.misc.devag.util.MD5;

/**
 * A helper class with static utils methods. All public functions are static.<br>
 *
 */
public class ScciUtils {

    /**
     * Converts a {@link Date} object to {@link Calendar} object.
     * <p>
     * Note: If a passed {@link Date} object is null, the returned {@link Calendar}
     * object is equivalent to a cleared {@link Calendar} object, means the {@link Calendar}
     * object is valid, but the date contains not a valid calendar value.
     *
     * @param date  {@link Date} object that will be converted
     *
     * @return {@link Calendar} object
     */
    public static Calendar DateToCalendar(Date date) {
        Calendar CalendarValue = Calendar.getInstance();
        // Clearing matters only for a null date. The result then stays a cleared calendar whose
        // time resolves to the epoch.
        CalendarValue.clear();
        if (date != null) {
            CalendarValue.setTime(date);
        }
        return CalendarValue;
    }


    /**
     * Converts a {@link Calendar} object to {@link Date} object.
     * <p>
     * Note: If a passed {@link Calendar} object doesn't contain a valid calendar
     * value ({@link #isValidCalendarValue(Calendar)}) the returned date is
     * the date of a cleared Calendar object. Always when a {@link Calendar} object only includes time
     * information, the returned Date value is set to 1970 01 01.
     *
     * @param calendar  {@link Calendar} object that will be converted
     *
     * @return a valid {@link Date} object
     *
     * @see #isValidCalendarValue(Calendar)
     */
    public static Date CalendarToDate(Calendar calendar) {
        Calendar CalendarValue = Calendar.getInstance();
        
        // A cleared calendar resolves to 1 January 1970 00:00 in the default time zone. That is
        // the result for null or invalid input.
        CalendarValue.clear();

        // Validity means only that HOUR_OF_DAY is set. A calendar holding just a date counts as
        // invalid and also yields the epoch.
        if (isValidCalendarValue(calendar))
            CalendarValue = (Calendar) calendar.clone();
        
        return CalendarValue.getTime();
    }
    
    
    /**
     * Converts a {@link Calendar} object to a String representation.
     * <br>
     * The String show the date (and the time) with the given format.
     * The format pattern follows the rules of {@link SimpleDateFormat}.
     * <p>
     * Two string examples:
     * <li>yyyy MMM dd HHmm
     * <li>yyyy-MM-dd HH:mm
     *
     * @param calendar  {@link Calendar} value that will be converted in String
     * @param format    format of the result String value
     *
     * @return a {@link String} object which represent the calendar time, or an empty string if calendar is null
     */
    public static String CalendarToString (Calendar calendar, String format) {

        if (calendar != null) {
            java.util.Date date = calendar.getTime();
            if (date != null) {
				SimpleDateFormat sdf;
                // A new formatter is created per call because SimpleDateFormat is not thread-safe.
                // An invalid pattern throws IllegalArgumentException.
                sdf = new SimpleDateFormat(format);
                return sdf.format(date);
            }
        }
        return "";

    }


    /**
     * Converts the hour and minutes value from a {@link Calendar} object to a iteger which
     * represent the hours and minutes time value since midnight of the current day.
     * <br>
     * The method also use the set state of the calendar, means only if the hour and minute
     * fields are set the minutes are calculated.
     * <p>
     * Example: If the calendar time is 12.43 the return value is 763
     * <p>
     * Note: If a passed {@link Calendar} object is null or the hour or minute field is not set,
     * the returned int value is -1.
     *
     * @param   calendar  {@link Calendar} object that will be converted
     *
     * @return  minutes which represents the time of the day in the current day --> range 0..1439, or -1 if the Calendar is invalid
     *
     * @see #calendarFromMinutesSinceMidnight(int)
     */
    public static int calendarToMinutesSinceMidnight (Calendar calendar) {

        int Minutes = -1;

        // A calendar from calendarFromMinutesSinceMidnight passes this check, while a cleared one
        // gives -1.
        if ((calendar != null)
            && (calendar.isSet(Calendar.HOUR_OF_DAY))
            && (calendar.isSet(Calendar.MINUTE))) {
            try {
                int hours = calendar.get(Calendar.HOUR_OF_DAY);
                int minutes = calendar.get(Calendar.MINUTE);

                // For 12:43 this is 12 * 60 + 43 = 763. The result lies in 0..1439.
                Minutes = (hours * 60) + minutes;
            } catch (ArrayIndexOutOfBoundsException e) {
                // do nothing --> useless number
            }
        }

        return Minutes;
    }


    /**
     * Creates a {@link Calendar} object with the hours and minutes value which is given.
     * <br>
     * For negative values or values beyond the day a cleared {@link Calendar} is returned.
     * <p>
     * Example:
     * If the 763 minutes are passed the calendar time of the returned Calendar is 12 43 00.<br>
     * If the 7 minutes are passed the calendar time of the returned Calendar is 00 07 00.
     *
     * @param minutesSinceMidnight  minutes of the day
     *
     * @return a {@link Calendar} object that represent the hours and minutes
     * @see #calendarToMinutesSinceMidnight(Calendar)
     */
    public static Calendar calendarFromMinutesSinceMidnight(int minutesSinceMidnight) {

        Calendar calendar = Calendar.getInstance();
        
        calendar.clear();
        
        // Negative input leaves the calendar cleared.
        if (minutesSinceMidnight >= 0) {
            int hours = minutesSinceMidnight / 60;
            int minutes = minutesSinceMidnight % 60;
        
            // Rejects a full day or more: 1440 gives hours 24 and a cleared calendar, while 1439
            // gives 23:59.
            if (hours < 24) {
                try {
                    // Only HOUR_OF_DAY and MINUTE are set, which is exactly what
                    // calendarToMinutesSinceMidnight checks, so 763 round-trips to 763.
                    calendar.set(Calendar.HOUR_OF_DAY, hours);
                    calendar.set(Calendar.MINUTE, minutes);
                } catch (ArrayIndexOutOfBoundsException e) {
                    // do nothing
                }
            }
        }

        return calendar;
    }
    
// ---------------------------------- methods for string ----------------------------------
    /**
     * Converts a MAC address from byte stream to a String.
     *
     * @param Address byte stream which represent a MAC address
     *
     * @return a {@link String} object, empty if the length is neither 6 nor 8 bytes
     */
    public static String macAddressToString (byte[] Address) {
        String AddressString = new String();

        // Masking with 0xFF stops sign extension; byte -1 would otherwise format as FFFFFFFF
        // instead of FF. Address must not be null, and other lengths give an empty string.
        if (6 == Address.length) {
            AddressString = String.format("%02X:%02X:%02X:%02X:%02X:%02X",
                                          Address[0] & 0xFF, Address[1] & 0xFF, Address[2] & 0xFF,
                                          Address[3] & 0xFF, Address[4] & 0xFF, Address[5] & 0xFF);
        } else if (8 == Address.length) {
            AddressString = String.format("%02X:%02X:%02X:%02X:%02X:%02X:%02X:%02X",
                                          Address[0] & 0xFF, Address[1] & 0xFF, Address[2] & 0xFF, Address[3] & 0xFF,
                                          Address[4] & 0xFF, Address[5] & 0xFF, Address[6] & 0xFF, Address[7] & 0xFF);
        }

        return AddressString;
    }

    /**
     * Converts a IP address from byte stream to a String.
     *
     * @param Address byte stream which represent a IP address
     *
     * @return a {@link String} object
     *
     * @see #stringToIpAddress(String)
     */
    public static String ipAddressToString (byte[] Address) {
        String AddressString = new String();

        // Length selects the family. 4 bytes print as dotted decimal, e.g. {-64, -88, 0, 1} masks
        // to 192.168.0.1. 16 bytes go to SVIPUtils, and any other length gives an empty string.
        if (4 == Address.length) {
            AddressString = String.format("%d.%d.%d.%d",
                                          Address[0] & 0xFF, Address[1] & 0xFF,
                                          Address[2] & 0xFF, Address[3] & 0xFF);
        } else if (16 == Address.length) {
			  AddressString = SVIPUtils.getIPV6String(Address);
        } else {
		      AddressString = "";
        }

        return AddressString;
    }

    /**
     * Converts a IP address from a String to a byte stream.
     *
     * @param AddressString String which contains an IP address
     *
     * @return a byte array, empty if the passed String is empty
     *
     * @see #ipAddressToString(byte[])
     */
    public static byte[] stringToIpAddress (String AddressString) {
		// AddressString must not be null. An empty string gives a zero-length array without
		// calling SVIPUtils.
		if(!AddressString.isEmpty()){
				return SVIPUtils.createByteArrayFromIPAddressString(AddressString);
		}
		else{
			return new byte[0];
		}
	}

    /**
     * Converts a hex string such as "0A1B" to the bytes 0x0A, 0x1B.
     */
    public static byte[] stringtoHexByteStream (String hexString) {
        // Two hex digits per byte. An odd trailing character is ignored, so "ABC" gives one byte
        // 0xAB.
        byte[] byteStream = new byte[hexString.length() / 2];

        int j = 0;

		  for (int i = 0; i < byteStream.length; i++) {
			  String b1 = hexString.substring(j, j + 2);
			  // "FF" parses to 255, which the cast stores as byte -1. Non-hex characters or a 0x
			  // prefix throw NumberFormatException.
			  byteStream[i] =  (byte)Integer.parseInt(b1, 16);
			  j += 2;
		  }
		  
		  return byteStream;
	 }

// --------------------------------- methods for clients -------------------------------

    public static int setSipData (SIP Sip, ScciTypesMap.ConfigSpaceTypeEntry DataType, Object DataValue) {
        // Stores DataValue in Sip according to DataType and returns Sip.Length(). The assert fires
        // only with assertions enabled; any null argument returns 0 without touching Sip.
        assert(Sip!=null);
        if ((Sip != null) && (DataType != null) && (DataValue != null)) {
            // Runs before every branch. A value matching no case, such as an Integer whose size is
            // not 1, 2 or 4 or an unsupported object type, leaves Sip as ClearData left it.
            Sip.ClearData();
            
            if (DataValue instanceof Integer) {
                switch (DataType.getValueSize()) {
                case 1:
					     Sip.SetDataByte((Integer)DataValue);
					     break;
                case 2:
					     Sip.SetDataWord((Integer)DataValue);
                    break;
                case 4:
					     Sip.SetDataDWord((Integer)DataValue);
					     break;
                default:
						  break;
                }
            } else if (DataValue instanceof String) {
                String dataString = (String)DataValue;
                // Type names compare case-insensitively. Unknown String types fall through to a
                // plain string.
                if (DataType.getValueType().equalsIgnoreCase("DT_DisplayString")) {
                    Sip.SetDataString(dataString);
                } else if (DataType.getValueType().equalsIgnoreCase("DT_IP4Address")) {
                    Sip.SetDataStream(stringToIpAddress(dataString));
					 } else if (DataType.getValueType().equalsIgnoreCase("DT_IP6Address")) {
                    byte[] IPv6Address = SVIPUtils.textToNumericFormatV6(dataString, null);
						  // A null result is treated as an unparseable address and stored as null
						  // data.
						  if(IPv6Address != null){
                        Sip.SetDataStream(IPv6Address);
						  }else
                        Sip.SetNullData();
				    } 
                else if(DataType.getValueType().equalsIgnoreCase("DT_IPAddress")){					 
						  // v4 or v6 address
						  try{
						    // Accepts either family. On IpAddressParseException the SIP stays
						    // cleared and no error reaches the caller.
						    InetAddress anyIPAddress = SVIPUtils.toInetAddress(dataString);
                      Sip.SetDataStream(anyIPAddress.getAddress());
						  }catch(IpAddressParseException e){}
					 }
				    else if (DataType.getValueType().equalsIgnoreCase("DT_MD5Hash")) {
					 // calculate md5 hash for string
					 MD5 MD5Hash = new MD5((String)DataValue);
					 // Stores the hash of the string, not the string itself.
					 Sip.SetDataStream(MD5Hash.getHash());
					 } else {
					     Sip.SetDataString((String)DataValue);					 
					 }
            } else if (DataValue instanceof byte[]) {
                // Byte arrays are stored as given, whatever DataType says.
                Sip.SetDataStream((byte[])DataValue);
            }
            return Sip.Length();
        }

		  return 0;
    }

    /**
     * Return the SIP sectional data as string value.
     * <p>
     * If the returned string is empty, the sectional data are invalid.
     *
     * @param Sip the sip object with response data
     * @param DataType the type descriptor of the sectional data
     */
    public static String getSipStringData (SIP Sip, String DataType) {
        String DataValue = "";

        // Without data the result is an empty string.
        if (Sip.HasData()) {
            // String data takes precedence over DataType. A null DataType with non-string data
            // yields an empty string.
            if (Sip.HasDataString()) {
                DataValue = Sip.DataString();
            } else if (DataType != null) {
                assert(DataType.length() != 0);
                if (DataType.equalsIgnoreCase("DT__BYTE")) {
                    // DT__BYTE, DT__WORD and DT__DWORD all read the same DataValue(); only the
                    // names differ.
                    DataValue = String.valueOf(Sip.DataValue());
                } else if (DataType.equalsIgnoreCase("DT__WORD")) {
                    DataValue = String.valueOf(Sip.DataValue());
                } else if (DataType.equalsIgnoreCase("DT__DWORD")) {
                    DataValue = String.valueOf(Sip.DataValue());
                } else if (DataType.equalsIgnoreCase("DT_MACAddress")) {
                    DataValue = macAddressToString(Sip.DataStream());
                } else if (DataType.equalsIgnoreCase("DT_IP4Address")) {
                    // All three address types format by stream length, so the type name does not
                    // choose between v4 and v6.
                    DataValue = ipAddressToString(Sip.DataStream());
                } else if (DataType.equalsIgnoreCase("DT_IP6Address")) {
                    DataValue = ipAddressToString(Sip.DataStream());
                } else if (DataType.equalsIgnoreCase("DT_IPAddress")) {
                    DataValue = ipAddressToString(Sip.DataStream());
                } else if (DataType.equalsIgnoreCase("DT_DisplayString")) {
                    DataValue = Sip.DataString();
                } else {
                    DataValue = Sip.DataString();
                }
            }
        }

        return DataValue;
    }

    /**
     * Return the SIP sectional data as string value.
     * <p>
     * If the returned string is empty, the sectional data are invalid.
     *
     * @param Sip the sip object with response data
     * @param DataType the type descriptor of the sectional data
     */
    public static String getSipStringData (SIP Sip, ScciTypesMap.ConfigSpaceTypeEntry DataType) {
        // DataType must not be null.
        return getSipStringData(Sip, DataType.getValueType());
    }


// --------------------------------------- private part ---------------------------------------
    /**
     * Get if a {@link Calendar} object has a valid calendar value.<br>
     * <p>
     * A {@link Calendar} object is regarded as valid if its hour of day field is set.
     * <p>
     * Note: If a passed {@link Calendar} object is null the returned value is false.
     *
     * @param calendar {@link Calendar} which is checked for a valid value
     *
     * @return true if the Calendar object has a valid calendar value, otherwise the returned value is false
     */
    private static boolean isValidCalendarValue(Calendar calendar) {
        boolean isValidValue = false;

        if (calendar != null) {
            // Only HOUR_OF_DAY decides validity; date fields are not looked at.
            isValidValue = calendar.isSet(Calendar.HOUR_OF_DAY);
        }

        return isValidValue;
    }
    


};  // end of class ScciUtils
