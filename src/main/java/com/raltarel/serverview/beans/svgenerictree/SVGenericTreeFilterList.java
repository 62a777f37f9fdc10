package com.raltarel.serverview.beans.svgenerictree;

/**
 * Handles a list of filters that are all 'anded'.
 */
public class SVGenericTreeFilterList {

	/** Filter List */
	private SVGenericTreeFilter[] filter = new SVGenericTreeFilter[0];

	/**
	 * Add a filter to list.
	 * @param f SVGenericTreeFilter
	 */
	public void add(SVGenericTreeFilter f) {
		// Ends at the array length when f is not present.
		int index;

		for (index = 0; index < getFilter().length; index++) {
			// Filters are compared by identity; adding one already present does nothing.
			if (getFilter()[index] == f)
				return;
		}

		// Each change builds a new array instead of altering the current one.
		SVGenericTreeFilter[] tmpFilter = new SVGenericTreeFilter[index + 1];

		System.arraycopy(getFilter(), 0, tmpFilter, 0, index);
		tmpFilter[index] = f;

		setFilter(tmpFilter);
	}

	/**
	 * Remove a filter from the list.
	 * @param f SVGenericTreeFilter
	 */
	public void remove(SVGenericTreeFilter f) {
		int index;

		for (index = 0; index < getFilter().length; index++) {
			if (getFilter()[index] == f)
				break;
		}

		// Only the first identical filter is removed; an absent filter leaves the list unchanged.
		if (index < getFilter().length) {

			SVGenericTreeFilter[] tmpFilter = new SVGenericTreeFilter[ getFilter().length - 1];

			System.arraycopy(getFilter(), 0, tmpFilter, 0, index);
			if (index < getFilter().length - 1)
				System.arraycopy (getFilter(), index + 1, tmpFilter, index, getFilter().length - index - 1);

			setFilter(tmpFilter);
		}
	}

	/**
	 * Get the whole filter list.
	 */
	public SVGenericTreeFilter[] getFilterList() {
		return getFilter();
	}

	/**
	 * Get whether the filter list contains a specific filter.
	 * @param f SVGenericTreeFilter
	 * @return boolean
	 */
	public boolean containsFilter(SVGenericTreeFilter f) {
		SVGenericTreeFilter[] tmpFilter = getFilter();

		for (SVGenericTreeFilter value : tmpFilter)
			if (value == f)
				return true;

		return false;
	}

	/**
	 * Return if SVGenericTreeNodeData matches criteria
	 *
	 * @param data
	 * @return true if all filters return true (match) otherwise false
	 */
	public boolean match(SVGenericTreeNodeData data) {
		SVGenericTreeFilter[] tmpFilter = getFilter();
		// An empty list matches everything, and checking stops at the first filter that fails.
		for (SVGenericTreeFilter value : tmpFilter) {
			if (!value.match(data)) // filter returned false, so the data may not be shown
					return false;
		}

		return true;
	}

	/**
	 * Get the filters.
	 * @return SVGenericTreeFilter[]
	 */
	public SVGenericTreeFilter[] getFilter() {
		return filter;
	}

	/**
	 * Set filter
	 * SVGenericTreeFilter[]
	 */
	public void setFilter(SVGenericTreeFilter[] filter) {
		this.filter = filter;
	}
}
