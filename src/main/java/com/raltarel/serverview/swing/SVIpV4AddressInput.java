package com.raltarel.serverview.swing;

import com.raltarel.serverview.beans.svipaddress.SVIPAddress;
import com.raltarel.serverview.util.IPMode;

/**
 * Class <CODE>SVIpV4AddressInput</CODE> is an input field for an IPv4 address,
 * read and written as dotted text or as 4 bytes.
 */
public class SVIpV4AddressInput extends SVIPAddress
{
	private static final long serialVersionUID = 1L;

	public SVIpV4AddressInput()
	{
		super();
		setCurrentIPMode(IPMode.IPV4);
	}

	/**
	 * Returns the address as dotted text, "" if the field is empty.
	 */
	public String getAddressString()
	{
		return getText();
	}

	/**
	 * Sets the address from dotted text; null or "" clears the field.
	 */
	public void setAddressString(String address)
	{
		setText(address);
	}

	/**
	 * Returns the address as 4 bytes, an empty array if the field holds no complete address.
	 */
	public byte[] getAddress()
	{
		byte[] address = getValue();
		return (address != null) ? address : new byte[0];
	}

	/**
	 * Sets the address from its bytes; null or an empty array clears the field.
	 */
	public void setAddress(byte[] address)
	{
		if (address == null || address.length == 0)
			clear();
		else
			setValue(address);
	}
}
