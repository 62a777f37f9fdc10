package com.raltarel.serverview.beans.svsimpletable;

/**
 * Interface <CODE>SVTableSort</CODE> marks the ServerView tables that sort by their columns.
 */
public interface SVTableSort {
}
