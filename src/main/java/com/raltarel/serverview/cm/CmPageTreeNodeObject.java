/*
 * Pairs a page with its icon as a tree node's user object; toString returns the page title, which
 * a default tree renderer shows as the label.
 */
package com.raltarel.serverview.cm;

import com.raltarel.serverview.cm.pages.CmPageBase;
import com.raltarel.serverview.util.SVImageIcon;

public class CmPageTreeNodeObject {
	private CmPageBase m_Page;
	private SVImageIcon m_Icon;

	public CmPageTreeNodeObject(CmPageBase page, SVImageIcon icon) {
		m_Page = page;
		m_Icon = icon;
	}

	public String toString() {
		return m_Page.getPageTitle();
	}

	public CmPageBase getPage() {
		return m_Page;
	}

	public SVImageIcon getIcon() {
		return m_Icon;
	}
};
