/*
 * Describes a named, typed component group, marked optional or not, together with an ordered list
 * of page names that addPage appends and the index-based getters read back.
 */
package com.raltarel.serverview.cm.pages;

import java.util.Vector;

public class CmPageGroup {

	private String ComponentType;
	private String ComponentName;
	private boolean Optional;

	public CmPageGroup(String ComponentType, String ComponentName, boolean isOptional) {
		this.ComponentType = ComponentType;
		this.ComponentName = ComponentName;
		this.Optional = isOptional;
	}

	@Override
	public String toString() {
		return "Type: " + ComponentType + " Name: " + ComponentName + " Optional: " + (Optional ? "true" : "false");
	}

	public boolean isOptional() {
		return Optional;
	}

	public String getType() {
		return ComponentType;
	}

	public String getName() {
		return ComponentName;
	}

	public int getPageCount() {
		return Pages.size();
	}

	/**
	 * An index at or past the end yields an empty string, while a negative index still reaches
	 * Vector.get and throws.
	 */
	public String getPageName(int Index) {
		if (Index < Pages.size()) {
			return Pages.get(Index);
		}
		return "";
	}

	public void addPage(String pageName) {
		Pages.add(pageName);
	}

	/**
	 * Returns the internal vector itself, so callers' changes alter this group's pages.
	 */
	public Vector<String> getPages() {
		return Pages;
	}

	private Vector<String> Pages = new Vector<String>();
}
