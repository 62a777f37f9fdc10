package com.raltarel.serverview.beans.svsimpletable;

import javax.swing.table.TableColumnModel;

import org.jdesktop.swingx.JXTableHeader;

/**
 * Class <CODE>SVTableHeader</CODE> is the column header of the ServerView tables.
 */
public class SVTableHeader extends JXTableHeader {
	private static final long serialVersionUID = 1L;

	public SVTableHeader(TableColumnModel columnModel) {
		super(columnModel);
	}
}
