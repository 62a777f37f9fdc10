package com.raltarel.serverview.util;

import java.net.InetAddress;
import java.util.Comparator;

/**
 * The purpose of this class is to compare two IP addresses.
 * Neither the needed byte[] order depends on the MSB nor LSB ordered architecture of the current underlying computer.
 * It is uses the generic comparator.
 */
public class SVIPAddressComparator implements Comparator<InetAddress>
{
	/**
	 * Compares its two arguments for order.
	 * 
	 * @return a negative integer, zero, or a positive integer as the first argument is less than, equal to, or greater
	 *         than the second.
	 */

	@Override
	public int compare(InetAddress inetAddress1, InetAddress inetAddress2)
	{

		// Nulls sort before any address. Two nulls compare equal.
		if (inetAddress1 == null && inetAddress2 == null)
			return 0;

		// The same instance compares equal without converting either address.
		if (inetAddress1 == inetAddress2)
			return 0;

		if (inetAddress1 == null)
			return -1;

		if (inetAddress2 == null)
			return 1;

		// Convert adresses to byte arrays. First byte is first octet..
		// In the end we do a byte compare..
		byte array1[] = SVIPUtils.toLongByteArray(inetAddress1);
		byte array2[] = SVIPUtils.toLongByteArray(inetAddress2);

		// Startup value..
		int result = 0;

		// Ordering is by address value, first octet first, never by host name.
		result = compareByteArrays(array1, array2);

		return result;

	}

	protected int compareByteArrays(final byte[] array1, final byte[] array2)
	{
		int valueOfByte1;
		int valueOfByte2;
		int result = 0;

		// Reads exactly 16 bytes from each array, so SVIPUtils.toLongByteArray must return at
		// least 16 entries for every address.
		for (int i = 0; i < 16; i++)
		{
			// Bytes are widened unsigned, so octet 200 ranks above 10. As signed bytes, 200 would
			// be -56 and sort below it.
			valueOfByte1 = SVIPUtils.unsigned(array1[i]);
			valueOfByte2 = SVIPUtils.unsigned(array2[i]);

			result = Integer.valueOf(valueOfByte1).compareTo(Integer.valueOf(valueOfByte2));
			if (result != 0)
			{
				// The first differing byte decides the order, as in a big-endian number.
				break;
			}
		}

		return result;

	}

}
