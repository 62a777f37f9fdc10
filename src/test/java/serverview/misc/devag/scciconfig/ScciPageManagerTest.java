/*
 * Builds three real pages, adds them to the ScciPageManager singleton and steps through them,
 * checking that only the shown page is visible. It then feeds server replies to one page, edits
 * its text field and checks that the manager reports the change both while that page is shown and
 * after moving on. The singleton is cleared at the start and at the end, so no pages from other
 * tests leak in.
 */
package serverview.misc.devag.scciconfig;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.raltarel.serverview.util.SIP;

import java.awt.Component;
import java.awt.Container;
import java.util.Vector;

import javax.swing.JTextField;

import org.junit.Test;

/**
 * ScciPageManager shows the program's pages one at a time and tells whether any was modified.
 */
public class ScciPageManagerTest
{
    private static ScciPageBase createPage( String className, String pageName )
    {
        // The page is named by package and class name, and pageName is passed for both name
        // arguments.
        return ScciPageBase.createPage( "com.raltarel.serverview.cm.pages", className, "", pageName, pageName, false, null, null, null );
    }

    @Test
    public void pagesAreShownInTurnAndTrackedForChanges()
    {
        ScciPageManager manager = ScciPageManager.getInstance();
        manager.clear();
        ScciPageBase assetTag = createPage( "ScuPageAssetTag", "AssetTag" );
        ScciPageBase temperatures = createPage( "ScuPageAsrTemperatures", "AsrTemperatures" );
        ScciPageBase snmp = createPage( "ScuPageRmcSnmp", "RmcSnmp" );
        manager.addPage( assetTag, "AssetTag" );
        manager.addPage( temperatures, "AsrTemperatures" );
        manager.addPage( snmp, "RmcSnmp" );

        manager.showPageFirst();
        assertTrue( assetTag.isVisible() && manager.isFirstPageShown() );
        manager.showPageNext();
        assertSame( temperatures, manager.getCurrentPage() );
        assertTrue( temperatures.isVisible() && !assetTag.isVisible() );
        manager.showPageLast();
        assertTrue( snmp.isVisible() && manager.isLastPageShown() );
        manager.showPagePrevious();
        // Page numbers count from 0: the last page is 2, and one back is 1.
        assertEquals( 1, manager.getCurrentPageNr() );
        assertTrue( manager.showPageByName( "AssetTag" ) );
        assertTrue( assetTag.isVisible() && !temperatures.isVisible() && !snmp.isVisible() );

        // the asset tag as read from the server, then edited while another page is shown
        Vector<SIP> replies = assetTag.getInputRequestData();
        replies.get( 0 ).SetStatus( 0 );
        replies.get( 0 ).SetDataString( "TAG-1" );
        assetTag.putInputReplyData( replies, true );
        // Values that came from the server do not count as a modification.
        assertFalse( manager.isAnyPageModified() );
        JTextField field = (JTextField) find( assetTag, "txtAssetTag" );
        assertEquals( "TAG-1", field.getText() );
        field.setText( "TAG-2" );
        assertTrue( manager.isCurrentPageModified() );
        manager.showPageNext();
        // Only the shown page counts as current, but the edit on AssetTag still leaves some page
        // modified.
        assertFalse( manager.isCurrentPageModified() );
        assertTrue( manager.isAnyPageModified() );

        assertTrue( manager.removePage( "RmcSnmp" ) );
        assertEquals( 2, manager.getLoadedPageCount() );
        manager.clear();
    }

    private static Component find( Container container, String name )
    {
        for( Component c : container.getComponents() )
        {
            if( name.equals( c.getName() ) ) return c;
            Component found = c instanceof Container ? find( (Container) c, name ) : null;
            if( found != null ) return found;
        }
        return null;
    }
}
