/*
 * Listener contract that receives a finished SIP request together with an integer result.
 */
package com.raltarel.serverview.util;

import java.util.EventListener;

public interface ScciClientCallback extends EventListener
{
	public void OnRequestFinished(SIP sip, int result);
}
