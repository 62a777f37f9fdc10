package com.raltarel.serverview.util;

import java.net.InetAddress;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;
import java.util.Arrays;

/**
 * Text format for IP addresses. Output style comes from baseMode, and parsing yields the matched
 * address text as a String.
 */
public class SVIPAddressFormat extends Format
{

	/**
	 * When null, string input keeps its own notation and byte input becomes IPv4 text or plain
	 * IPv6 text.
	 */
	private IPMode baseMode;

	/**
	 * Create instance without creation order. IPV4 resp IPV6_4 mixed are the generated default formats.
	 */
	public SVIPAddressFormat()
	{
		this(null);
	}

	/**
	 * Create instance and specify optional creation order. If <value>baseMode</value> is <code>null</code>, default
	 * for IPV4 only is IPV4 otherwise always IPV6 is default.
	 * 
	 * @param baseMode
	 *            creation order
	 */
	public SVIPAddressFormat(IPMode baseMode)
	{
		this.baseMode = baseMode;
	}

	/**
	 * Format given <code>obj</code> to specified <code>toAppendTo</code> string buffer. Holding position field is not
	 * available.
	 * 
	 * @param obj
	 *            to be formated as ip address
	 * @param toAppendTo
	 *            the ip address in human readable form will be appended to this buffer
	 * @param pos
	 *            is not available; its indices are reset to 0.
	 * @return a new string buffer holding only the ip address in human readable form
	 * @throws IllegalArgumentException
	 *             if given <code>obj</code> is not an InetAdress, an ip-adress string or an byte array with a valid
	 *             length
	 */
	@Override
	public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos)
	{
		// A null obj matches no branch and is rejected. Pass a typed null to a typed overload to
		// get an empty result instead.
		if (obj instanceof InetAddress)
		{
			return (format((InetAddress) obj, toAppendTo, pos));
		}
		else if (obj instanceof String)
		{
			return (format((String) obj, toAppendTo, pos));
		}
		else if (obj instanceof byte[])
		{
			return (format((byte[]) obj, toAppendTo, pos));
		}
		else
		{
			throw new IllegalArgumentException("Cannot format given Object as a ip address");
		}
	}

	/**
	 * Format given <code>ip</code> definition to specified <code>toAppendTo</code> string buffer. Holding position field
	 * is not available.
	 * 
	 * @param obj
	 *            to be formated as ip address
	 * @param toAppendTo
	 *            the ip address in human readable form will be appended to this buffer
	 * @param pos
	 *            is not available; its indices are reset to 0.
	 * @return a new string buffer holding only the ip address in human readable form
	 * @throws IllegalArgumentException
	 *             if given <code>obj</code> is not an InetAdress, an ip-adress string or an byte array with a valid
	 *             length
	 */
	public StringBuffer format(InetAddress obj, StringBuffer toAppendTo, FieldPosition pos)
	{
		StringBuffer result = null;

		if (obj != null)
		{
			// A null address is formatted like a null byte array. The result is an empty buffer
			// and toAppendTo is left unchanged.
			result = format(obj.getAddress(), toAppendTo, pos);
		}
		else
		{
			result = format((byte[]) null, toAppendTo, pos);
		}
		return (result);
	}

	/**
	 * Format given <code>ip</code> definition to specified <code>toAppendTo</code> string buffer. Holding position field
	 * is not available.
	 * 
	 * @param ip
	 *            to be formated as ip address
	 * @param toAppendTo
	 *            the ip address in human readable form will be appended to this buffer
	 * @param pos
	 *            is not available; its indices are reset to 0.
	 * @return a new string buffer holding only the ip address in human readable form
	 * @throws IllegalArgumentException
	 *             if given <code>obj</code> is not an InetAdress, an ip-adress string or an byte array with a valid
	 *             length
	 */
	public StringBuffer format(String ip, StringBuffer toAppendTo, FieldPosition pos)
	{
		StringBuffer result = null;

		if (ip != null)
		{
			// Unlike null, a non-empty string that SVIPUtils.isValidIP rejects throws.
			if (SVIPUtils.isValidIP(ip))
			{
				result = formatIPString(ip, toAppendTo, pos);
			}
			else
			{
				throw new IllegalArgumentException("Cannot format given String as a ip address");
			}
		}
		else
		{
			result = format((byte[]) null, toAppendTo, pos);
		}
		return (result);
	}

	/**
	 * Format given <code>ip</code> definition to specified <code>toAppendTo</code> string buffer. Holding position field
	 * is not available.
	 * 
	 * @param ip
	 *            to be formated as ip address
	 * @param toAppendTo
	 *            the ip address in human readable form will be appended to this buffer
	 * @param pos
	 *            is not available; its indices are reset to 0.
	 * @return a new string buffer holding only the ip address in human readable form
	 * @throws IllegalArgumentException
	 *             if given <code>obj</code> is not an InetAdress, an ip-adress string or an byte array with a valid
	 *             length
	 */
	public StringBuffer format(byte[] ip, StringBuffer toAppendTo, FieldPosition pos)
	{
		return (format(ip, toAppendTo, pos, baseMode));
	}

	private StringBuffer format(byte[] ip, StringBuffer toAppendTo, FieldPosition pos, IPMode mode)
	{
		StringBuffer result = null;

		// Only 4- or 16-byte arrays are accepted. A null array passes this check and yields an
		// empty result.
		if (ip != null && ip.length != 4 && ip.length != 16)
		{
			throw new IllegalArgumentException("Cannot format given byte array as a ip address");
		}

		// The returned buffer holds only this address. The same text is appended separately to
		// toAppendTo, so the two buffers differ.
		result = new StringBuffer();

		if (ip != null)
		{
			if (IPMode.IPV6.equals(mode) || IPMode.IPV6_4.equals(mode))
			{
				byte[] value6 = new byte[16];
				if (ip.length == 4)
				{
					Arrays.fill(value6, (byte) 0);
					System.arraycopy(ip, 0, value6, 12, 4);
				}
				else
				{
					// A 16-byte input is used as given, without a copy.
					value6 = ip;
				}
				if (IPMode.IPV6.equals(mode))
				{
					result.append(SVIPUtils.getIPV6String(value6));
				}
				else
				{
					result.append(SVIPUtils.getMixedString(value6));
				}
				toAppendTo.append(result);
			}
			else
			{
				// In IPV4 or null mode, bytes that SVIPUtils does not report as IPv4-only are
				// still written as IPv6 text.
				if (SVIPUtils.isByteArrayHasIPV4Only(ip))
				{
					result.append(SVIPUtils.getIPV4String(ip));
				}
				else
				{
					result.append(SVIPUtils.getIPV6String(ip));
				}
				toAppendTo.append(result);
			}

			if (pos != null)
			{
				/* field positions are not tracked */
				pos.setBeginIndex(0);
				pos.setEndIndex(0);
			}
		}

		return (result);
	}

	/**
	 * Callers have already checked ip with SVIPUtils.isValidIP.
	 */
	private StringBuffer formatIPString(String ip, StringBuffer toAppendTo, FieldPosition pos)
	{
		StringBuffer result = null;

		byte[] value = null;

		if (ip == null)
		{
			throw new IllegalArgumentException("Cannot format given ip string");
		}

		value = SVIPUtils.createByteArrayFromIPAddressString(ip);

		// An explicit IPv6 mode overrides the notation of the input string.
		if (IPMode.IPV6.equals(baseMode) || IPMode.IPV6_4.equals(baseMode))
		{
			result = format(value, toAppendTo, pos, baseMode);
		}
		else
		{
			if (SVIPUtils.isByteArrayHasIPV4Only(value))
			{
				// always first
				result = format(value, toAppendTo, pos, IPMode.IPV4);
			}
			else if (SVIPUtils.isMixedIP6and4Address(ip))
			{
				// The mixed check tests the original text, not the bytes, so an input written in
				// mixed form is written back in mixed form.
				result = format(value, toAppendTo, pos, IPMode.IPV6_4);
			}
			else
			{
				result = format(value, toAppendTo, pos, IPMode.IPV6);
			}
		}

		return (result);
	}

	/**
	 * Function for parsing an object from a string. The parsing may end at any position in the string.
	 * <p>
	 * See {@link Format#parseObject(String, ParsePosition)}.
	 * 
	 * @param text
	 *            , the text to parse
	 * @param pos
	 *            , determines the starting index for parsing (may be necessary to derive the location at the end, but
	 *            depends on implementation)
	 * @return parsed object, otherwise <code>null</code> if it did not succeed.
	 */
	@Override
	public Object parseObject(String text, ParsePosition pos)
	{
		Object result = null;
		int curPos = 0;
		// Same contract as Format: a null position is not allowed.
		if (pos == null)
			throw new NullPointerException("Parameter 'pos' is null");
		if (text == null)
		{
			// The index is set to 1, not left at 0, so Format.parseObject(String) returns null
			// here instead of throwing ParseException.
			pos.setIndex(curPos + 1);
			return (result);
		}
		else if (text.trim().equals(""))
		{
			pos.setIndex(curPos + 1);
			return (result);
		}
		curPos = text.length();
		String ip = text;

		// A start index outside the text is ignored, and the whole text is parsed.
		if (pos.getIndex() >= 0 && pos.getIndex() < ip.length())
		{
			ip = text.substring(pos.getIndex());
		}

		boolean change = true;
		// Drops one trailing character per pass until a prefix validates, so the longest valid
		// prefix wins. This costs one validity check per dropped character.
		while (change && ip.length() > 0)
		{
			if (SVIPUtils.isValidIP(ip))
			{
				// The result is the matched text, not an InetAddress.
				result = ip;
				change = false;
				pos.setIndex(curPos);
			}
			else
			{
				ip = ip.substring(0, ip.length() - 1);
				curPos--;
			}
		}

		if (result == null)
		{
			// Failure also sets index 1 rather than 0, so parseObject(String) returns null.
			pos.setIndex(1);
		}

		return (result);
	}

	/**
	 * Get the base mode (e.g. creation order) for string from given byte array.
	 * 
	 * @return the base mode
	 */
	public IPMode getBaseMode()
	{
		return baseMode;
	}

	/**
	 * Set the base mode (e.g. creation order) for string from given byte array.
	 * 
	 * @param mode
	 *            the base mode to set
	 */
	public void setBaseMode(final IPMode mode)
	{
		this.baseMode = mode;
	}
}
