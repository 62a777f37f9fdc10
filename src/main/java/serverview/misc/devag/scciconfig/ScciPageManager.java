/*
 * Singleton that holds the ordered list of configuration pages, tracks the shown one by index, and
 * notifies listeners of additions, removals and visibility changes. Pages are appended with an
 * optional key name and found by identity, name or 0-based position. Each visibility change goes
 * through the private showPage(page, flag), which calls the page's changing hook and listeners,
 * toggles visibility, then calls the changed hook and listeners. removePageAt keeps
 * m_CurrentPageNr on the same page when earlier pages are removed, and sets it to -1 when the
 * shown page itself is removed.
 */
package serverview.misc.devag.scciconfig;

import com.raltarel.serverview.util.SVTrace;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class ScciPageManager {
	
	/**
	 * Created eagerly when the class loads; with the constructor private, getInstance is how other
	 * code reaches it.
	 */
	static ScciPageManager instance = new ScciPageManager();

	public enum PageMode {
		TreeMode,
		WizardMode;
	}

	private class PageManagerNode {
		PageManagerNode(ScciPageBase page) {
			this.Page = page;
		}	
		
		PageManagerNode(ScciPageBase page, String pageName) {
			this.Page = page;
			this.PageName = pageName;
		}	
		
		public String PageName = new String();
		public ScciPageBase Page = null;
	}
	
	private Vector < PageManagerNode > m_LoadedPages = new Vector < PageManagerNode >();
	/**
	 * -1 means no page is shown; otherwise it is an index into m_LoadedPages.
	 */
	private int  m_CurrentPageNr = -1;
	private PageMode m_CurrentPageMode = PageMode.TreeMode;
	
	/**
	 * Each listener is its own key, so adding the same listener twice keeps a single registration;
	 * notification order follows HashMap iteration, not registration order.
	 */
	private HashMap <ScciPageManagerListener, ScciPageManagerListener> PagesChangedListeners = new HashMap <ScciPageManagerListener, ScciPageManagerListener> ();


//---------------------------------------------------------------------------------------------------
// singleton

	private ScciPageManager() {
		
	}

//---------------------------------------------------------------------------------------------------
	
	
	public static ScciPageManager getInstance() {
		return instance;
	}
	
	public PageMode getMode() {
		return m_CurrentPageMode;
	}
	
	public void setMode(PageMode pageMode) {
		m_CurrentPageMode = pageMode;
	}
	
//---------------------------------------------------------------------------------------------------

	public void addPagesChangedListener(ScciPageManagerListener l) {
		PagesChangedListeners.put(l, l);
	}
	
	public void removePagesChangedListener(ScciPageManagerListener l) {
		PagesChangedListeners.remove(l);
	}
	
//---------------------------------------------------------------------------------------------------
	
	public boolean addPage(ScciPageBase page) {
		SVTrace.print(3, "ScciPageManager.adddPage(): Add new page \"" + page + "\"");
		// instanceof is false for null, so a null page is not added and false is returned.
		if (page instanceof ScciPageBase) {
			m_LoadedPages.add(new PageManagerNode(page));
			firePageAdded(page);
			return true;
		}
		return false;
	}
	
	public boolean removePage(ScciPageBase page) {
		SVTrace.print(3, "ScciPageManager.removePage(): Remove page \"" + page + "\"");
		if (page instanceof ScciPageBase) {
			
			// Pages are matched by identity, so only the first occurrence of a page added twice is
			// removed.
			for (int i = 0; i < m_LoadedPages.size (); i ++ )
			{
				if (m_LoadedPages.get(i).Page == page) {
					removePageAt(i);
					return true;
				}
			}
		}
		return false;
	}

	public boolean addPage(ScciPageBase page, String pageName) {
		SVTrace.print(3, "ScciPageManager.adddPage(): Add new page \"" + page + "\" (Key Name: " + pageName + ")");
		if (page instanceof ScciPageBase) {
			m_LoadedPages.add(new PageManagerNode(page, pageName));
			firePageAdded(page);
			return true;
		}
		return false;
	}
	
	public boolean removePage(String pageName) {
		SVTrace.print(3, "ScciPageManager.removePage(): Remove page \"" + pageName + "\"");
		
		for (int i = 0; i < m_LoadedPages.size (); i ++ )
		{
			if (m_LoadedPages.get(i).PageName.equals(pageName)) {
				removePageAt(i);
				return true;
			}
		}
		return false;
	}

	public boolean hasPage(String pageName) {
	    return null != getPageByName( pageName );
	}
	
	public int getLoadedPageCount() {
		return m_LoadedPages.size();
	}
	
	/***
	 * retrieves number of currently shown page
	 * @return page number (0-based) if pages available
	 * @return -1 if there are no pages loaded
	 */
	synchronized public int getCurrentPageNr() {
		// Reports -1 whenever no pages are loaded, whatever m_CurrentPageNr holds.
		return (m_LoadedPages.size() > 0) ? m_CurrentPageNr : -1;
	}
	
	public ScciPageBase getCurrentPage() {
		if (m_CurrentPageNr != -1)
		{
			return getPage(m_CurrentPageNr);
		}
		return null;
	}
	
	synchronized public ScciPageBase getPageByName(String pageName) {
		
		ScciPageBase page = null;
		
		for (int i = 0; i < m_LoadedPages.size (); i ++ )
		{
			if (m_LoadedPages.get(i).PageName.equals(pageName))
			{
				page = getPage(i);
				break;
			}
		}
		return page;
	}
	
	public boolean showPageByName(String pageName) {
		boolean success = false;
		
		for (int i = 0; i < m_LoadedPages.size (); i ++ )
		{
			if (m_LoadedPages.get(i).PageName.equals(pageName))
			{
				showPage( getPage(i) );
				success = true;
				break;
			}
		}
		return success;
	}
	
    
	public boolean showPage(ScciPageBase page) {
		// Hides the current page, then makes the requested page current if it is in the list.
		// Every path returns true, including null and a page not in the list; in that last case
		// the old page stays hidden and m_CurrentPageNr is unchanged.
		if (page instanceof ScciPageBase) {
			
			SVTrace.print(3, "ScciPageManager.showPage(): make page \"" + page + "\" visible");
			
			// is this the same pane as we want to show?
			ScciPageBase  currentPage = null;
			if (m_CurrentPageNr != -1) {
				currentPage = getPage(m_CurrentPageNr);
			}
			
			if (page != currentPage) {
				
			    // hide last shown pane if existing 
				showPage(currentPage, false);
				
				// seek the new pane to show
				// if found make it visible
				for (int i = 0; i < m_LoadedPages.size (); i ++ ) {
				    if (page == getPage(i)) {
				        m_CurrentPageNr = i;
				        showPage(page, true);
				        return true;
				    }
				}
			}
			// trivial case:
			else { 
				// already the current page
				return true;
			}
		}
		return true;
	}
	
	public synchronized Vector<ScciPageBase> getScciPages() {
		
		// Index 0 is left out, so one page or none gives an empty result; for example, 4 loaded
		// pages give pages 1 to 3.
		Vector<ScciPageBase> configPages = new Vector<ScciPageBase>();
		
		// skip first page
		if (m_LoadedPages.size() > 1) {
			for (int i = 1; i < m_LoadedPages.size (); i ++ )
			{
				configPages.add( getPage(i) );
			}
		}
		
		return configPages;
	}
	
	public synchronized Vector<ScciConfigPage> getScciConfigPages() {
		
		Vector<ScciConfigPage> ScciPages = new Vector<ScciConfigPage>();
		
		for ( int i = 0; i < m_LoadedPages.size (); i ++ )
		{
			ScciPages.add( getPage(i) );
		}
	
		return ScciPages;
	}
	
	public boolean isCurrentPageModified() {
		return isPageModified (getCurrentPage() );
	}
	
	public boolean isAnyPageModified() {
		
		boolean isModified = false;
		
		int i = 0;
		// Stops at the first modified page; a page whose isDataModified throws counts as
		// unmodified.
		while (!isModified && i < m_LoadedPages.size()) {
			isModified =  isPageModified ( getPage(i) );
			i ++;
		}
		
		return isModified;
	}
	
	public boolean showPageFirst() {
		return showPageByNumber(0);
	}
	
	public boolean showPagePrevious() {
		// On the first page this asks for -1, and showPageNext on the last page asks for the page
		// count; both are out of range, so showPageByNumber keeps the current page and returns
		// false.
		return showPageByNumber(m_CurrentPageNr - 1);
	}
 
	public boolean showPageNext() {
		return showPageByNumber(m_CurrentPageNr + 1);
	}

	public boolean showPageLast() {
		return showPageByNumber(getLoadedPageCount() - 1);
	}
	
	public boolean showPageByNumber(int pageNr) {
		
		boolean success = false;
		
		// Hides the current page before checking pageNr. If pageNr is out of range, getPage
		// returns null (after its assert fails when assertions are enabled), the previous page is
		// shown again and false is returned. Example: with 3 pages and page 2 shown, asking for 3
		// hides and then reshows page 2.
		if (m_CurrentPageNr != -1) {
			SVTrace.print(3, "ScciPageManager.showPageByNumber(): hide page #" + m_CurrentPageNr);
			showPage(getPage(m_CurrentPageNr), false);
		}
		
		SVTrace.print(3, "ScciPageManager.showPageByNumber(): show page #" + pageNr );
		ScciPageBase page = getPage(pageNr);
		
		if (page != null) {
			m_CurrentPageNr = pageNr;
			SVTrace.print(3, "ScciPageManager.showPageByNumber():   page = \"" + page + "\"" );
			showPage(page, true);
			success = true;
		}
		else {
			// invalid! -> activate old one
			showPage(getPage(m_CurrentPageNr), true);
		}
		
		return success;
	}
	
	public boolean isFirstPageShown() {
		return 0 == m_CurrentPageNr;
	}
	
	public boolean isLastPageShown() {
        int loadedPages = m_LoadedPages.size();
        // With no pages loaded this is true while nothing is shown, since -1 equals the count
        // minus one.
        return ( loadedPages - 1 == m_CurrentPageNr );
	}
	
	
	public void clear() {
		
		// Remove all pages
		while (m_LoadedPages.size() != 0) {
			// Removes from the end so the index passed stays valid after each removal; one removal
			// event is fired per page.
			removePageAt(m_LoadedPages.size() - 1);
		}
		
		m_CurrentPageNr = -1;
	}
	
//---------------------------------------------------------------------------------------------------

	private void removePageAt(int index) {
		
		ScciPageBase page = m_LoadedPages.get(index).Page;
		if (page instanceof ScciPageBase) {
			// Listeners are notified while the page is still in the list.
			firePageRemoved(page);
			m_LoadedPages.remove(index);
			// Example: with page 3 current, removing index 1 moves the current index to 2, so the
			// same page stays current.
			if (index < m_CurrentPageNr) {
				m_CurrentPageNr--;
			}
			else if (index == m_CurrentPageNr) {
				m_CurrentPageNr = -1;
			}
		}
	}

	private ScciPageBase  getPage(int pageNr) {
		ScciPageBase  page = null;
		// Out-of-range numbers, including -1 for no page, yield null instead of an exception, and
		// showPageByNumber and showPage(page, flag) depend on this; with assertions enabled the
		// assert fails first.
		assert(pageNr >= 0 && pageNr < m_LoadedPages.size ());
		if (pageNr >= 0 && pageNr < m_LoadedPages.size ()) {
			page = m_LoadedPages.get(pageNr).Page;
		}
		return page;
	}
	

	private void showPage(ScciPageBase page, boolean doShowPage) {
		// A null page is ignored, so callers can pass the current page even when none is shown.
		if (page != null) {
			firePageChanging(page, doShowPage);
			page.setVisible( doShowPage );
			firePageChanged(page, doShowPage);
		}
	}

	
	private boolean isPageModified (ScciPageBase page) {

	    boolean isModified = false;
		
		try {
	        // A null page throws inside the try and therefore reads as unmodified, so
	        // isCurrentPageModified is false when no page is shown.
	        isModified = page.isDataModified();
		}
		catch (Exception ex) { }
		
		return isModified;
	}
	
//---------------------------------------------------------------------------------------------------
	
	private void firePageChanging(ScciPageBase page, boolean show) {
		
		Iterator it = PagesChangedListeners.entrySet().iterator();
		   
		// The page's own hook runs before any listener is told.
		page.OnPageChanging(show);
		
		while(it.hasNext()) {
		   Map.Entry entry = (Map.Entry) it.next();
		   ((ScciPageManagerListener)entry.getKey()).OnPageChanging(page, show);
		}
	}
	
	private void firePageChanged(ScciPageBase page, boolean show) {
		
		Iterator it = PagesChangedListeners.entrySet().iterator();
		
		page.OnPageChanged(show);
		
		while(it.hasNext()) {
		   Map.Entry entry = (Map.Entry) it.next();
		   ((ScciPageManagerListener)entry.getKey()).OnPageChanged(page, show);
		}
	}

	private void firePageAdded(ScciPageBase page) {
		
		Iterator it = PagesChangedListeners.entrySet().iterator();
		
		while(it.hasNext()) {
		   Map.Entry entry = (Map.Entry) it.next();
		   ((ScciPageManagerListener)entry.getKey()).OnPageAdded(page);
		}
	}
	
	private void firePageRemoved(ScciPageBase page) {
		
		Iterator it = PagesChangedListeners.entrySet().iterator();
		
		while(it.hasNext()) {
		   Map.Entry entry = (Map.Entry) it.next();
		   ((ScciPageManagerListener)entry.getKey()).OnPageRemove(page);
		}
	}

	
//---------------------------------------------------------------------------------------------------
	
}
