package com.raltarel.serverview.cm;

import com.raltarel.serverview.cm.pages.CmPageBase;
import com.raltarel.serverview.cm.pages.CmPageGroup;
import com.raltarel.serverview.cm.pages.CmStartPage;
import com.raltarel.serverview.cm.pages.CmStartPageListener;
import com.raltarel.serverview.swing.SVApplet;
import com.raltarel.serverview.util.SVIntl;
import com.raltarel.serverview.util.SVTrace;
import com.raltarel.serverview.util.XmlString;

import java.lang.reflect.Constructor;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import serverview.misc.devag.scciconfig.ScciConfigPage;
import serverview.misc.devag.util.MachineDatabase;

/**
 * Keeps the loaded pages and the tree entries in step. After init() the start page sits at index 0
 * of the loaded pages, and clearConfigPages() and getConfigPages() both rely on that.
 */
public class CmPageManager implements CmStartPageListener {
	private final String PKG_NAME_PAGES = "pages";

	public static enum RunMode { LoadAndSave, LoadAndExport, ImportAndSave, ImportAndExport };

	private SVApplet m_Applet = null;															// Parent applet
	private Vector<CmPageBase> m_LoadedPages = new Vector<CmPageBase>();	// Vector of all successfully loaded pages
	private Vector<PageEntry> m_PageTreeEntries = new Vector<PageEntry>();		// Vector of all pages listed in the pages tree

	/**
	 * Index into m_LoadedPages, or -1 when no page is shown.
	 */
	private int m_CurrentPageNr = -1;															// Index of the currently active page
	private SVIntl m_ResourceStrings = SVIntl.getInstance();
	private URL m_ResourceUrl;

	public static enum PageMode { TreeMode, WizardMode };

	private PageMode m_CurrentPageMode = PageMode.TreeMode;								// ScuPageManager can display the pages as tree or as wizard

	private CmStartPage m_StartPage = null;												// The StartPage that generates all other pages
	/**
	 * Used as a set, with each listener as both key and value, so adding the same listener twice
	 * keeps one entry. HashMap order means listeners are not called in the order they were added.
	 */
	private HashMap<CmPageManagerListener, CmPageManagerListener> PagesChangedListeners = new HashMap<CmPageManagerListener, CmPageManagerListener>();

	/**
	 * Helper class for all page entries
	 */
	public class PageEntry {
		private boolean IsGroup;
		private boolean IsOptional;
		private String PageName;
		private String ClassName;
		private String DisplayName;
		private CmPageBase page;

		/**
		 * Group entries always get the class name "ScuPageGroup", so createPages(..., true)
		 * instantiates that class for every group.
		 */
		PageEntry(String pageName, String displayName, boolean IsOptional) {
			this.IsGroup = true;
			this.IsOptional = IsOptional;
			this.PageName = pageName;
			this.DisplayName = displayName;
			this.ClassName = "ScuPageGroup";
		}

		/**
		 * Page entries are never optional; only groups carry that flag.
		 */
		PageEntry(String pageName, String displayName, String className) {
			this.IsGroup = false;
			this.IsOptional = false;
			this.PageName = pageName;
			this.DisplayName = displayName;
			this.ClassName = className;
		}

		public boolean isGroupEntry() {
			return this.IsGroup;
		}

		public boolean isOptional() {
			return this.IsOptional;
		}

		public String getPageName() {
			return this.PageName;
		}

		public String getDisplayName() {
			return this.DisplayName;
		}

		public String getClassName() {
			return this.ClassName;
		}

		public void setPage(CmPageBase page) {
			this.page = page;
		}

		public CmPageBase getPage() {
			return page;
		}

		public String toString() {
			return (this.IsGroup ? "Group" : "Page") + "" + "[" + PageName + "] = " + "\"" + DisplayName + "\" " + "(class=" + ClassName + ")";
		}
	}

	/**
	 * Constructor
	 * 
	 * @param applet
	 *          The parent applet
	 */
	public CmPageManager(SVApplet applet) {
		super();
		m_Applet = applet;

		SVTrace.print(1, "ScuPageManager(): Init resource bundles for locale \"" + Locale.getDefault() + "\" ...");
		// Init resource bundle(s) for the pages/labels
		m_ResourceStrings.addResourceBundle(this.getClass().getPackage(), "resources/pages");
	}

	/**
	 * Initialize page manager (e.g. generate and run the start page). If mode == 'selection' or mode == 'wizard' we must create and run the start page
	 * before we can create any other pages !
	 * 
	 * @param pageMode
	 */
	public void init(PageMode pageMode) {
		m_CurrentPageMode = pageMode;

		SVTrace.print(2, "Create start page...");
		try {
			// An empty class path makes createPage fall back to the applet class path plus
			// ".pages". m_StartPage is still null here, so the start page is created without a
			// feature list.
			m_StartPage = (CmStartPage) this.createPage("CmStartPage", "StartPage", "");
			if (m_StartPage != null) {
				// The start page goes into the loaded pages, so it takes index 0, which
				// showStartPage() and showPageFirst() depend on. It is never added to
				// m_PageTreeEntries.
				m_StartPage.addPageActionListener((CmStartPageListener) this);
				// Don't add the start page to pages tree !
				addPage(m_StartPage);
			}
		} catch (Exception e) {
			SVTrace.printError("## Exception while creating start page: " + e);
			e.printStackTrace();
		}
	}

	public boolean selectSystemModel(String model) {
		// Requires init() to have created the start page.
		return m_StartPage.selectSystem(model);
	}

	@Override
	public void OnSystemChoiceCompleted() {
		fireSystemChoiceCompleted();
	}

	@Override
	public void OnSystemSelectionChanged(String SystemModel) {
		fireSystemSelectionChanged(SystemModel);
	}

	public PageMode getMode() {
		return m_CurrentPageMode;
	}

	public void setMode(PageMode pageMode) {
		m_CurrentPageMode = pageMode;
	}

	public URL getImageUrl() {
		return m_ResourceUrl;
	}

	public void setImageUrl(URL imageUrl) {
		this.m_ResourceUrl = imageUrl;
	}

	/**
	 * Get the current pages tree table. NOTE: To get the SCU wizard working this the method will return ALL pages in the tree !
	 * 
	 * @return
	 */
	public Vector<PageEntry> getPageTreeEntries() {
		return m_PageTreeEntries;
	}

	/**
	 * Clear all configuration pages
	 * 
	 */
	public void clearConfigPages() {
		// m_CurrentPageNr is not reset here.
		m_PageTreeEntries.clear();
		m_LoadedPages.clear();

		// Keep start page !
		m_LoadedPages.add(m_StartPage);
	}

	/**
	 * Get the XML representation of the current pages tree
	 * 
	 * @return XML representation of the current pages tree
	 */
	public String getXmlPageTreeEntries() {
		// Builds a Config root with one Group element per group entry, and a Page element per
		// page, inside the most recent group. Example: group A, page p1, group B, page p2 gives p1
		// Nr=0 under A and p2 Nr=1 under B.
		String strName;
		XmlString treeXml = new XmlString("Config");
		XmlString currentGroup = treeXml;
		int pageNr = 0;

		for (int i = 0; i < m_PageTreeEntries.size(); i++) {
			PageEntry entry = (PageEntry) m_PageTreeEntries.get(i);
			SVTrace.print(2, "entry=" + entry);
			if (entry.isGroupEntry()) {
				strName = entry.getDisplayName();
				// A group opens a new element only if its display name neither starts with '[' nor
				// ends with ']'. The bracket form is what getDisplayName returns when a resource
				// string is missing. Pages after a skipped group go into the previous group, or
				// into the root. An empty display name throws StringIndexOutOfBoundsException.
				if (strName.charAt(0) != '[' && strName.charAt(strName.length() - 1) != ']') {
					currentGroup = new XmlString("Group");
					currentGroup.setAttribute("Name", entry.getPageName());
					currentGroup.setAttribute("Title", entry.getDisplayName());
					treeXml.addChild(currentGroup);
				}
			} else {
				XmlString page = new XmlString("Page");
				page.setAttribute("Nr", pageNr);
				page.setAttribute("Name", entry.getPageName());
				page.setAttribute("Title", entry.getDisplayName());
				currentGroup.addChild(page);
				// Nr counts pages only, across all groups; group entries do not advance it.
				pageNr++;
			}
		}
		SVTrace.print(2, "XML=" + treeXml);
		return treeXml.toString();
	}

	/**
	 * Get a vector of all loaded pages.
	 * 
	 * @return all loaded pages
	 */
	public Vector<CmPageBase> getConfigPages() {
		Vector<CmPageBase> configPages = new Vector<CmPageBase>();

		// NOTE: Return a NEW vector of all config pages WITHOUT the start page at index zero !
		if (m_LoadedPages.size() > 1) {
			for (int i = 1; i < m_LoadedPages.size(); i++) {
				configPages.add(m_LoadedPages.get(i));
			}
		}
		return configPages;
	}

	/**
	 * Get a vector of all loaded pages.
	 * 
	 * @return all loaded pages
	 */
	public Vector<CmPageBase> getLoadedPages() {
		return m_LoadedPages;
	}

	/**
	 * Get a vector of all loaded SCCI config pages.
	 * 
	 * @return all loaded pages
	 */
	public Vector<ScciConfigPage> getLoadedScciConfigPages() {
		Vector<ScciConfigPage> ScciPages = new Vector<ScciConfigPage>();
		// Every loaded page, the start page included, must be a ScciConfigPage, or the cast throws
		// ClassCastException.
		for (int i = 0; i < m_LoadedPages.size(); i++) {
			ScciPages.add((ScciConfigPage) m_LoadedPages.get(i));
		}
		return ScciPages;
	}

	/**
	 * Get a vector of all SCCI config pages.
	 * 
	 * @return all loaded pages
	 */
	public Vector<ScciConfigPage> getConfigScciConfigPages() {
		Vector<ScciConfigPage> ScciPages = new Vector<ScciConfigPage>();

		// Like getLoadedScciConfigPages(), this includes index 0.
		for (int i = 0; i < m_LoadedPages.size(); i++) {
			ScciPages.add((ScciConfigPage) m_LoadedPages.get(i));
		}
		return ScciPages;
	}

	/**
	 * Get the number of loaded pages.
	 * 
	 * @return number of loaded pages
	 */
	public int getLoadedPageCount() {
		return m_LoadedPages.size();
	}

	/**
	 * Create the list of the available pages for the selected system model.
	 * 
	 * @param featureType
	 *          type of server features
	 * @param Mode
	 *          run mode
	 * @return list of pages
	 */
	public Vector<CmPageGroup> getPagesForSelectedModel(CmStartPage.FeatureTypes featureType, RunMode Mode) {
		SVTrace.print(2, "");
		SVTrace.print(2, "getPagesForSelectedModel():");

		// Only LoadAndSave passes true to the start page; the other three modes pass false.
		if (Mode == RunMode.LoadAndSave)
			return m_StartPage.getPagesForSelectedModel(featureType, true);
		else
			return m_StartPage.getPagesForSelectedModel(featureType, false);
	}

	/**
	 * Generate list of ALL available pages.
	 * 
	 */
	public Vector<CmPageGroup> getAllAvailablePages() {
		Vector<CmPageGroup> Pages = new Vector<CmPageGroup>();

		try {
			SVTrace.print(2, "-------------------------------------------------------------------------------------------");
			SVTrace.print(2, "Building list of ALL available pages");
			SVTrace.print(2, "-------------------------------------------------------------------------------------------");
			SVTrace.print(2, "");
			// every page key that has a page class
			CmPageGroup PageGroup = new CmPageGroup("User", "User defined components", false);
			// A key is listed only if its class is not "ScuPageNotImplemented" (ignoring case) and
			// its .class file is found under the applet class path in the pages package. Any
			// exception leaves the result empty.
			for (String KeyName : CmClassMapper.ClassMap.keySet()) {
				String className = CmClassMapper.ClassMap.get(KeyName);
				if (0 != "ScuPageNotImplemented".compareToIgnoreCase(className)
						&& getClass().getClassLoader().getResource(m_Applet.getClassPath("/") + "/" + PKG_NAME_PAGES + "/" + className + ".class") != null) {
					PageGroup.addPage(KeyName);
				}
			}
			Pages.add(PageGroup);
		} catch (Exception e) {
			SVTrace.print(1, "## Exception in ScuPageManager.buildAllAvailablePages(): " + e);
		}

		return Pages;
	}

	/**
	 * Generate list of the overriden pages for local testing
	 * 
	 * @param overridePages
	 * @return
	 */
	public Vector<CmPageGroup> getOverridePages(String[] overridePages) {
		Vector<CmPageGroup> Pages = new Vector<CmPageGroup>();
		// The array must have at least one element. Only the first element is checked for "all",
		// ignoring case. Null and empty entries are skipped, and the rest are trimmed.
		if (overridePages[0].equalsIgnoreCase("all")) {
			SVTrace.print(3, "Override pages - show all available pages (taken from command line argument)");

			Pages = getAllAvailablePages();
		} else {
			SVTrace.print(3, "Override pages - show specified pages (taken from command line argument)");
			CmPageGroup PageGroup = new CmPageGroup("User", "User defined components", false);
			for (int i = 0; i < overridePages.length; i++) {
				if (overridePages[i] != null && overridePages[i].length() > 0) {
					PageGroup.addPage(overridePages[i].trim());
				}
			}
			Pages.add(PageGroup);
		}
		return Pages;
	}

	/**
	 * Create all pages for the tree nodes. NOTE: When in wizard mode we will create ALL pages (since each page's Next and Previous buttons must navigate
	 * to the neighboring page), otherwise we create ONLY the pages that should appear within the tree.
	 * 
	 * @param pageGroups
	 *          pages list containing the groups and pages
	 * @param createGroupPages
	 *          if true, create pages also for all groups
	 */
	public void createPages(Vector<CmPageGroup> pageGroups, boolean createGroupPages) {
		CmPageGroup group;
		CmPageBase page;
		PageEntry pageEntry;

		String className;
		String pageName;

		// Only the tree entries are cleared. Loaded pages from an earlier call stay, so call
		// removePages() or clearConfigPages() first to avoid duplicates.
		m_PageTreeEntries.clear();

		for (int i = 0; i < pageGroups.size(); i++) {
			group = (CmPageGroup) pageGroups.get(i);

			// Add a pseudo-page for each group, then add each page to the group
			if (group.getPageCount() > 0)
				addTreeGroupEntry(group.getName(), group.isOptional());

			for (int j = 0; j < group.getPageCount(); j++) {
				pageName = group.getPageName(j);
				SVTrace.print(3, "CmPageManager.createPages(): -> page " + pageName + " " + "\"" + this.getDisplayName(pageName) + "\"...");
				// Duplicates by class name are dropped inside addTreePageEntry().
				addTreePageEntry(pageName);
			}
		}

		for (int i = 0; i < m_PageTreeEntries.size(); i++) {
			pageEntry = (PageEntry) m_PageTreeEntries.get(i);

			className = pageEntry.getClassName();
			pageName = pageEntry.getPageName();

			SVTrace.print(3, "  page entry " + pageName + ", display name=\"" + pageEntry.getDisplayName() + "\", type="
					+ (pageEntry.isGroupEntry() ? "group" : "page"));

			// Create page for this tree entry
			if (className != null && (createGroupPages || !pageEntry.isGroupEntry())) {
				try {
					String PageClassPath;
					PageClassPath = m_Applet.getClassPath() + "." + PKG_NAME_PAGES;
					page = this.createPage(className, pageName, PageClassPath);
					if (page != null) {
						// Add page to loaded pages (and notify tree listener)
						this.addPage(page);
						SVTrace.print(3, "  add page " + pageName);
						pageEntry.setPage(page);
					}
				} catch (Exception e) {
					SVTrace.printError("## Exception while creating SCU page class" + "\"" + className + "\": " + e);
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Remove all pages from the tree and from the loaded pages. Note that the start page should be skipped !
	 * 
	 */
	public void removePages() {
		PageEntry pageEntry;

		// Only pages attached to tree entries are removed, so the start page stays loaded. The
		// entries themselves, and their page references, are kept.
		for (int i = 0; i < m_PageTreeEntries.size(); i++) {
			pageEntry = (PageEntry) m_PageTreeEntries.get(i);
			if (pageEntry != null && pageEntry.getPage() != null) {
				SVTrace.print(3, "  remove page " + pageEntry.getPageName());
				this.removePage(pageEntry.getPage());
			}
		}
	}

	/**
	 * Get the descriptive name of the specified page by looking up the name in the resource strings.
	 * 
	 * @param pageName
	 *          the name of the page whose title is needed
	 * @return the page's descriptive name e.g. for the tree
	 */
	public String getDisplayName(String pageName) {
		String displayName = "";

		try {
			// Spaces become underscores in the resource key, e.g. "Boot Options" is looked up as
			// "Boot_Options". If the key is missing, the result is "[Boot Options]".
			displayName = m_ResourceStrings.getString(pageName.replaceAll("[ ]", "_"));
		} catch (Exception e) {
			SVTrace.print(3, "## WARNING! Cannot find resource string for key \"" + pageName + "\" (" + e + ")!");
			displayName = "[" + pageName + "]";
		}

		return displayName;
	}

	/**
	 * Get the class name of the specified page by looking up the name in the class map.
	 * 
	 * @param pageName
	 *          the name of the page whose class is needed
	 * @return the page's class name, or the bracketed page name if no class is mapped
	 */
	public String getClassName(String pageName) {
		String className = null;
		// An unmapped page name yields "[name]" as its class name instead of null.
		if (!CmClassMapper.isClassNameExisting(pageName)) {
			className = "[" + pageName + "]";
		} else
			className = CmClassMapper.getClassName(pageName);
		return className;
	}

	/**
	 * Show the specified page.
	 * 
	 * @param newPage
	 *          page to be displayed
	 * @return true if the page could be shown
	 */
	public boolean showPage(CmPageBase newPage) {
		SVTrace.print(3, "ScuPageManager.showPage(): make page " + "" + "\"" + newPage + "\" visible");

		// Always returns true. A null page only hides the current one. A page that is not loaded
		// hides the current page and leaves m_CurrentPageNr at -1. The page already shown is left
		// alone.
		CmPageBase currentPage = null;
		if (m_CurrentPageNr != -1)
			currentPage = getPage(m_CurrentPageNr);

		if (newPage != currentPage) {
			showPage(currentPage, false);
			m_CurrentPageNr = -1;
			if (newPage != null) {
				for (int i = 0; i < m_LoadedPages.size(); i++) {
					if (newPage == (CmPageBase) m_LoadedPages.get(i)) {
						m_CurrentPageNr = i;
						showPage(newPage, true);
						return true;
					}
				}
				return true;
			}
		}
		return true;
	}

	/**
	 * Hide the current page.
	 * 
	 */
	public void hideCurrentPage() {
		showPage((CmPageBase) null);
	}

	/**
	 * Show the first page in the set of loaded pages.
	 * 
	 * @return true if the first page could be shown
	 */
	public boolean showPageFirst() {
		return showPageByNumber(0);
	}

	/**
	 * Show the previous page.
	 * 
	 * @return true if the previous page could be shown
	 */
	public boolean showPagePrevious() {
		// From -1 this asks for -2. Out-of-range numbers are handled by showPageByNumber().
		return showPageByNumber(m_CurrentPageNr - 1);
	}

	/**
	 * Show the next page.
	 * 
	 * @return true if the next page could be shown
	 */
	public boolean showPageNext() {
		return showPageByNumber(m_CurrentPageNr + 1);
	}

	/**
	 * Show the last page in the set of loaded pages.
	 * 
	 * @return true if the last page could be shown
	 */
	public boolean showPageLast() {
		return showPageByNumber(getLoadedPageCount() - 1);
	}

	/**
	 * Show the start page.
	 * 
	 * @return true if the start page could be displayed
	 */
	public boolean showStartPage() {
		return showPageByNumber(0);
	}

	/**
	 * Show the page with the specified number (=index).
	 * 
	 * @param pageNr
	 *          number (=index) of the page to be displayed
	 * @return true if the page could be shown
	 */
	public boolean showPageByNumber(int pageNr) {
		boolean success = false;

		// The current page is hidden first. If pageNr is out of range, the same page is shown
		// again, firing both events again, and false is returned. With assertions enabled, the
		// assert in getPage() throws instead.
		if (m_CurrentPageNr != -1) {
			SVTrace.print(3, "ScuPageManager.showPageByNumber(): hide page " + "#" + m_CurrentPageNr);
			showPage(getPage(m_CurrentPageNr), false);
		}

		SVTrace.print(3, "ScuPageManager.showPageByNumber(): show page " + "#" + pageNr);

		CmPageBase page = getPage(pageNr);
		if (page != null) {
			m_CurrentPageNr = pageNr;
			SVTrace.print(3, "ScuPageManager.showPageByNumber():   page = " + "\"" + page + "\"");
			showPage(page, true);
			success = true;
		} else
			showPage(getPage(m_CurrentPageNr), true);

		return success;
	}

	/**
	 * Get the index of the currently displayed page.
	 * 
	 * @return number of the currently displayed page
	 */
	public int getCurrentPageNr() {
		// Reports -1 for an empty page list, even if m_CurrentPageNr still holds an old index.
		return m_LoadedPages.size() > 0 ? m_CurrentPageNr : -1;
	}

	/**
	 * Get the currently displayed page.
	 * 
	 * @return the currently displayed page
	 */
	public CmPageBase getCurrentPage() {
		if (m_CurrentPageNr != -1)
			return getPage(m_CurrentPageNr);
		else
			return null;
	}

	/**
	 * Get reference to the start page.
	 * 
	 * @return reference to the start page
	 */
	public CmStartPage getStartPage() {
		return m_StartPage;
	}

	/**
	 * Returns true if the first page is currently shown.
	 * 
	 * @return true if first page is displayed
	 */
	public boolean isFirstPageShown() {
		if (0 == m_CurrentPageNr)
			return true;

		return false;
	}

	/**
	 * Returns true if the last page is currently shown.
	 * 
	 * @return true if last page is displayed
	 */
	public boolean isLastPageShown() {
		int loadedPages = m_LoadedPages.size();

		// With no loaded pages and no current page, -1 == -1, so this returns true.
		if (loadedPages - 1 == m_CurrentPageNr)
			return true;

		return false;
	}

	/**
	 * Returns true if the start page is currently shown.
	 * 
	 * @return true if the start page is displayed
	 */
	public boolean isStartPageShown() {
		CmPageBase page = getCurrentPage();

		if (page != null) {
			return page.equals(m_StartPage);
		}

		return false;
	}

	/**
	 * Add a new page to the set of loaded pages.
	 * 
	 * @param page
	 *          page to be added
	 */
	public void addPage(CmPageBase page) {
		m_LoadedPages.add(page);

		firePageAdded(page);
	}

	/**
	 * Remove the given page from the set of loaded pages.
	 * 
	 * @param page
	 *          page to be removed
	 */
	public void removePage(CmPageBase page) {
		// Keeps m_CurrentPageNr on the same page after removal. Example: current 3, removing index
		// 1 gives 2. Removing the current page sets it to -1 without hiding it or firing
		// page-change events.
		int index = m_LoadedPages.indexOf(page);
		m_LoadedPages.remove(page);
		if (index != -1 && index < m_CurrentPageNr)
			m_CurrentPageNr--;
		else if (index != -1 && index == m_CurrentPageNr)
			m_CurrentPageNr = -1;

		firePageRemoved(page);
	}

	/**
	 * @return true if any of the pages has modified data
	 */
	public boolean isAnyPageModified() {
		boolean isModified = false;

		// Stops at the first modified page.
		for (int i = 0; !isModified && i < m_LoadedPages.size(); i++)
			isModified = isPageModified((CmPageBase) m_LoadedPages.get(i));

		return isModified;
	}

	/**
	 * @return true if the current page has modified data
	 */
	public boolean isCurrentPageModified() {
		return isPageModified(getCurrentPage());
	}

	/**
	 * Checks whether the given page has changed data that need to be applied
	 * 
	 * @param page
	 *          the page to be checked
	 * @return true if the page data has been modified and should be applied
	 */
	private boolean isPageModified(CmPageBase page) {
		boolean isModified = false;

		// Any exception, including a null page when nothing is shown, counts as not modified.
		try {
			isModified = page.isDataModified();
		} catch (Exception e) {
		}

		return isModified;
	}

	/**
	 * Get the feature list of the chosen system model
	 * 
	 * @return feature list of the available server
	 */
	public MachineDatabase.SystemFeatureList getFeatureList() {
		MachineDatabase.SystemFeatureList featureList = null;

		if (m_StartPage != null) {
			featureList = m_StartPage.getFeatureList();
		}

		return featureList;
	}

	/**
	 * Add a listener for the PagesChanged event
	 * 
	 * @param l
	 *          CmPageChangedListener
	 */
	public void addPagesChangedListener(CmPageManagerListener l) {
		PagesChangedListeners.put(l, l);
	}

	/**
	 * Remove a listener for the PagesChanged event
	 * 
	 * @param l
	 *          CmPageChangedListener
	 */
	public void removePagesChangedListener(CmPageManagerListener l) {
		PagesChangedListeners.remove(l);
	}

	/**
	 * Create page class object from the page class.
	 * 
	 * @param className
	 *          simple page class name
	 * @param packageName
	 *          package of the page class (empty for this class's package)
	 * @return created page class object (if successful)
	 */
	private CmPageBase createPageClass(String className, String packageName) {
		CmPageBase Page = null;
		String fullClassName = "";

		try {
			// An empty package name means this class's package. The class needs a public
			// no-argument constructor. Any failure is logged and yields null.
			if (packageName.length() == 0)
				packageName = this.getClass().getPackage().getName();
			fullClassName = packageName + "." + className;

			SVTrace.print(3, "    create class: " + fullClassName);

			Class c = Class.forName(fullClassName);
			Constructor ctor = c.getConstructor();

			Page = (CmPageBase) ctor.newInstance();
		} catch (ClassNotFoundException e) {
			SVTrace.print(1, "## ERROR! SCU page class " + "\"" + fullClassName + "\" not found!");
		} catch (IllegalArgumentException e) {
			SVTrace.print(1, "## ERROR! SCU page class " + "\"" + fullClassName + "\" invalid ctor arguments!");
			e.printStackTrace();
		} catch (Exception e) {
			SVTrace.print(1, "## ERROR! Could not instanciate SCU class " + "\"" + className + "\":" + e);
			e.printStackTrace();
		}

		return Page;
	}

	/**
	 * Create the page object for the specified page.
	 * 
	 * @param className
	 *          class name of the SCU page
	 * @param pageDatabaseName
	 *          database name of the page
	 * @return created page
	 * @throws Exception
	 */
	@SuppressWarnings("unused")
	private CmPageBase createPage(String className, String pageDatabaseName, String classPath) throws Exception {
		if (classPath == null || classPath.length() == 0)
			classPath = m_Applet.getClassPath() + "." + PKG_NAME_PAGES;

		CmPageBase page = null;

		// Create and init page
		SVTrace.print(3, "  Creating page " + " \"" + pageDatabaseName + "\" " + "(" + className + "):");
		page = createPageClass(className, classPath);

		if (page != null) {
			SVTrace.print(3, "  Initializing page " + " \"" + pageDatabaseName + "\" " + "(" + className + "):");
			// Hidden first, so the page only becomes visible through showPage().
			page.setVisible(false);
			page.setPageName(pageDatabaseName);
			page.setPageTitle(getDisplayName(pageDatabaseName));
			page.setImagesUrl(m_ResourceUrl);
			page.setCodeBaseUrl(m_Applet.getCodeBase());
			// The mode is copied at creation; setMode() later does not update pages that already
			// exist.
			page.setWizardMode(m_CurrentPageMode == PageMode.WizardMode);
			MachineDatabase.SystemFeatureList featureList = getFeatureList();
			// The feature list is set only when known, but initComponentDependencies() always
			// runs, possibly with null.
			if (featureList != null)
				page.setFeatureList(featureList);
			page.initComponentDependencies(featureList);
			// Runs last, after name, title, URLs, mode and features are set.
			page.onPageCreated();
		}
		return page;
	}

	/**
	 * Show or hide the specified page.
	 * 
	 * @param page
	 *          the page to be modified
	 */
	private void showPage(CmPageBase page, boolean doShowPage) {
		if (page != null) {
			// The page's own handlers and the listeners get "changing" before the visibility
			// switch and "changed" after it, with the page's handler first each time.
			firePageChanging(page, doShowPage);
			page.setVisible(doShowPage);
			firePageChanged(page, doShowPage);
		}
	}

	/**
	 * Get the page with the specified number from the set of loaded pages.
	 * 
	 * @param pageNr
	 *          index of the page to be returned
	 * @return the addressed page
	 */
	private CmPageBase getPage(int pageNr) {
		CmPageBase page = null;

		// With assertions enabled, an out-of-range number throws AssertionError instead of
		// returning null.
		assert pageNr >= 0 && pageNr < m_LoadedPages.size();

		if (pageNr >= 0 && pageNr < m_LoadedPages.size())
			page = (CmPageBase) m_LoadedPages.get(pageNr);

		return page;
	}

	private void fireSystemChoiceCompleted() {
		// System events are forwarded only once a start page exists.
		if (m_StartPage != null) {
			Iterator it = PagesChangedListeners.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				((CmPageManagerListener) entry.getKey()).OnSystemChoiceCompleted();
			}
		}
	}

	private void fireSystemSelectionChanged(String systemModel) {
		if (m_StartPage != null) {
			Iterator it = PagesChangedListeners.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				((CmPageManagerListener) entry.getKey()).OnSystemSelectionChanged(systemModel);
			}
		}
	}

	private void firePageChanging(CmPageBase page, boolean show) {
		page.OnPageChanging(show);
		Iterator it = PagesChangedListeners.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			((CmPageManagerListener) entry.getKey()).OnPageChanging(page, show);
		}
	}

	private void firePageChanged(CmPageBase page, boolean show) {
		page.OnPageChanged(show);
		Iterator it = PagesChangedListeners.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			((CmPageManagerListener) entry.getKey()).OnPageChanged(page, show);
		}
	}

	private void firePageAdded(CmPageBase page) {
		Iterator it = PagesChangedListeners.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			((CmPageManagerListener) entry.getKey()).OnPageAdded(page);
		}
	}

	private void firePageRemoved(CmPageBase page) {
		Iterator it = PagesChangedListeners.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			((CmPageManagerListener) entry.getKey()).OnPageRemove(page);
		}
	}

	/**
	 * Add a tree node for the given page.
	 * 
	 * @param pageName
	 *          page name
	 */
	private void addTreePageEntry(String pageName) {
		// If desired, create an entry with the page's descriptive name and a
		// pseudo page for the tree
		String className = getClassName(pageName);

		// Check if we already have this tree node entry
		boolean alreadyExisting = false;
		for (int i = 0; i < m_PageTreeEntries.size(); i++) {
			// Names are compared by class name, ignoring case, and this includes group entries
			// (class "ScuPageGroup"). Two names mapped to one class keep only the first, and a
			// repeated unmapped name is dropped.
			if ((m_PageTreeEntries.get(i)).getClassName().equalsIgnoreCase(className)) {
				alreadyExisting = true;
				break;
			}
		}

		// Create and add a new tree node entry
		if (className.equalsIgnoreCase("ScuPageNotImplemented") || !alreadyExisting) {
			SVTrace.print(2, "  adding page entry \"" + pageName + "\" " + "(class " + className + ") to pages tree...");
			m_PageTreeEntries.add(new PageEntry(pageName, getDisplayName(pageName), className));

		} else {
			SVTrace.print(3, "  duplicate page entry class \"" + pageName + "\" " + "(class " + className + ") - ignored");
		}
	}

	/**
	 * Add a group entry to the tree.
	 * 
	 * @param groupName
	 *          page group name
	 * @param isOptional
	 *          if true make it optional
	 */
	private void addTreeGroupEntry(String groupName, boolean isOptional) {
		SVTrace.print(2, "  adding group page entry \"" + groupName + "\" to pages tree...");
		m_PageTreeEntries.add(new PageEntry(groupName, getDisplayName(groupName), isOptional));
	}
}
