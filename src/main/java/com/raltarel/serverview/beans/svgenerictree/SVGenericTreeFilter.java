package com.raltarel.serverview.beans.svgenerictree;

/**
 * One filter to filter an expression based on the userobject of the corresponding treenode
 * Filtering means return (match) true or false
 */
public interface SVGenericTreeFilter {

	/**
	 * Returns true if the value matches, otherwise false.
	 *
	 * @param value The given comparable value
	 * @return The result of the comparison. True if match the pattern, otherwise false
	 */
	boolean match(Object value);
}
