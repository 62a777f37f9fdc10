package com.raltarel.serverview.beans.svipaddress;

import com.raltarel.serverview.util.IPMode;
import com.raltarel.serverview.util.SVIPUtils;

/**
 * This class defines current IP's mode of SVIPAddress.
 * 
 */

public class IPModesData {

	/** IP address mode. */
	private IPMode ipmode;
	/**
	 * Tooltip text; toString does not use it.
	 */
	private String ipModeToolTip;

	/**
	 * Constructor.
	 * 
	 * @param p_Ipmode IP address mode
	 * @param p_ipModeToolTip tooltip of the IP address mode
	 */
	public IPModesData(IPMode p_Ipmode, String p_ipModeToolTip) {
		ipmode = p_Ipmode;
		ipModeToolTip = p_ipModeToolTip;
	}

	/**
	 * Gets the IP address mode.
	 * 
	 * @return the ipmode
	 */
	public IPMode getIpmode() {
		return ipmode;
	}

	/**
	 * Sets the IP address mode.
	 * 
	 * @param pIpmode the ipmode to set
	 */
	public void setIpmode(IPMode pIpmode) {
		this.ipmode = pIpmode;
	}

	/**
	 * @return the ipModeToolTip
	 */
	public String getIpModeToolTip() {
		return ipModeToolTip;
	}

	/**
	 * @param p_ipModeToolTip the ipModeToolTip to set
	 */
	public void setIpModeToolTip(String p_ipModeToolTip) {
		ipModeToolTip = p_ipModeToolTip;
	}

	@Override
	public String toString() {
		// The combo box renders items through toString, so the visible label comes from SVIPUtils
		// for the mode, not from the tooltip.
		return SVIPUtils.getIPString(getIpmode());
	}
}
