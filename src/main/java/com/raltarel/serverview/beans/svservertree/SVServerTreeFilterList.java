package com.raltarel.serverview.beans.svservertree;

import com.raltarel.serverview.beans.svgenerictree.SVGenericTreeFilter;
import com.raltarel.serverview.beans.svgenerictree.SVGenericTreeFilterList;
import com.raltarel.serverview.beans.svgenerictree.SVGenericTreeNodeData;
import com.raltarel.serverview.beans.svservertree.serverlist.ServerListObject;

import java.util.Enumeration;

/**
* SVServerTreeFilterList is a user defined filter list for SVServerTree
*
* Purpose:
* SVServerTreeFilterList contains an arbitratry ordered list of
* SVGenericTreeFilters, and implements a method for filtering user objects using
* the contained filters.
*/
public class SVServerTreeFilterList extends SVGenericTreeFilterList {
	/**
	* if true, a serverListObject that does not match a filter
	* is still accepted when one of its group members matches
	*/
	private boolean matchGroupMembers = true;

	/**
	* Constructor
	*
	*/
	public SVServerTreeFilterList() {
		super();
	}

	/**
	* Constructor
	*
	* @param filter SVGenericTreeFilter
	*/
	public SVServerTreeFilterList(SVGenericTreeFilter filter) {
		// The given filter becomes the only entry of the new list.
		add( filter );
	}

	/**
	* if true, a serverListObject that does not match a filter
	* is still accepted when one of its group members matches
	*/
	public boolean isMatchGroupMembers() {
		return matchGroupMembers;
	}

	/**
	* if true, a serverListObject that does not match a filter
	* is still accepted when one of its group members matches
	*/
	public void setMatchGroupMembers(boolean flag) {
		matchGroupMembers = flag;
	}

	/**
	* Returns true if this server list filter is not defined
	*
	* @return true if this server list filter is not defined
	* false otherwise
	*/
	public boolean isEmpty() {
		// An empty list makes match(ServerListObject) accept everything, because its loop never
		// runs.
		return ( getFilterList().length == 0 );
	}

	/**
	* Returns true if userObject matches this filter list
	*
	* @param userObject is a SVServerTreeNodeData
	* @return true if userObject matches this filter list
	*		   false otherwise
	*/
	public boolean match( SVGenericTreeNodeData userObject ) {
		// A cast failure or any exception from the server match falls back to generic matching.
		try {
			return match( ((SVServerTreeNodeData)userObject).getServerListObject() );
		}
		catch ( Exception ex ) {
			return super.match( userObject );
		}
	}

	/**
	* Returns true if serverListObject matches this filter list
	*
	* @param serverListObject is a ServerListObject
	* @return true if serverListObject matches this filter list
	*		   false otherwise
	*/
	public boolean match( ServerListObject serverListObject ) {
		// Every filter must match. At the first filter that fails, the object is still accepted if
		// any child matches the whole list, checked recursively through nested groups; otherwise
		// it is rejected.
		SVGenericTreeFilter[] filtersArr = getFilterList();
		for ( int i=0; i<filtersArr.length; i++ )
			if ( !filtersArr[i].match( serverListObject ) ) {
			// if matchGroupMembers == true, check groups
			if ( serverListObject.hasChildren() && matchGroupMembers ) {
				Enumeration groupIdsEnum = serverListObject.getChildren();
				while( groupIdsEnum.hasMoreElements() ) {
					if ( match( (ServerListObject)groupIdsEnum.nextElement() ) )
						return true;
				}
			}
			return false;
			}
		return true;
	}


}
