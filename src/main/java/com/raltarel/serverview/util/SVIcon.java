package com.raltarel.serverview.util;

import javax.swing.Icon;

/**
 * Interface class for icons used in ServerView. It combines the normal icon
 * interface and the comparator interface for the use of a comparator used e.g.
 * in collections sorting.
 */
public interface SVIcon extends Icon, Comparable<SVIcon>
{

	public String getToolTip();

	/**
	 * @return the description
	 */
	public String getDescription();

	/**
	 * Overload, not an override of Object.equals. It is chosen only when the argument's static
	 * type is SVIcon.
	 */
	public boolean equals(SVIcon svIcon);

	/**
	 * The text used as the sort key by compareTo.
	 */
	public String getCompareValue();

	public int compareTo(SVIcon svIcon);

}
