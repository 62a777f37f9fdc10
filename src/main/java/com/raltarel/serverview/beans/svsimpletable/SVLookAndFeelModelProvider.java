/*
 * Exposes a table look-and-feel model to whatever needs one.
 */
package com.raltarel.serverview.beans.svsimpletable;

public interface SVLookAndFeelModelProvider {

	public SVSimpleTableLookAndFeelModel getLookandfeelmodel();
}
