/*
 * Before each test, opens Machines.xml, found as a resource next to ScuTree, and looks systems up
 * by chassis ident, system id and board. A system record holds several model records: the lookup
 * with arguments picks one by system id, and the one without arguments gives the default model. A
 * lookup of an unknown chassis throws, while an unknown model of a known system gives null.
 */
package serverview.misc.devag.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.raltarel.serverview.cm.ScuTree;

import java.net.URL;
import org.junit.Before;
import org.junit.Test;

import serverview.misc.devag.util.MachineDatabase.SystemModelRecord;
import serverview.misc.devag.util.MachineDatabase.SystemRecord;

/**
 * Tests the machine database with the shipped Machines.xml.
 */
public class MachineDatabaseTest
{
    private MachineDatabase m_Database;

    @Before
    public void openShippedDatabase()
    {
        m_Database = new MachineDatabase();
        URL url = ScuTree.class.getResource( "resources/Machines.xml" );
        assertTrue( m_Database.openDatabase( url ) );
    }

    @Test
    public void lookupByChassisIdentAndBoard()
    {
        // The file holds seven system records of type Server.
        assertEquals( 7, m_Database.getAvailableSystemRecords( "Server" ).size() );

        SystemRecord system = m_Database.getSystemRecordFromChassisId( "TX150S5", "S26361-K1168-V401", "D2219", "Server" );
        assertEquals( "PRIMERGY TX150 S5", system.getSystemName() );
        // Same chassis and board but another system id: V401 and V101 give different models.
        assertEquals( "PRIMERGY TX150 S5 Rack", system.getModelRecord( "TX150S5", "S26361-K1168-V401", "D2219" ).ModelName );
        assertEquals( "PRIMERGY TX150 S5", system.getModelRecord( "TX150S5", "S26361-K1168-V101", "D2219" ).ModelName );

        // Without arguments, the V101 model is returned.
        SystemModelRecord model = system.getModelRecord();
        assertEquals( "S26361-K1168-V101", model.SystemId );
        assertEquals( "D2219", model.getComponentByType( "Systemboard" ).getName() );
        assertTrue( system.supportedServerStart() );

        system = m_Database.getSystemRecordFromChassisId( "RX300S8", "S26361-K1455-V101", "D3289", "Server" );
        assertEquals( "PRIMERGY RX300 S8", system.SystemName );
    }

    @Test
    public void notFound()
    {
        try
        {
            // An unknown chassis throws MachineDatabaseException rather than returning null.
            m_Database.getSystemRecordFromChassisId( "PV1", "", "", "Server" );
            fail( "no exception" );
        }
        catch ( MachineDatabaseException e )
        {
            assertEquals( MachineDatabaseException.SYSTEM_RECORD_NOT_FOUND_ERR, e.code );
        }
        // The system is found by chassis alone here, but asking it for a model of another chassis
        // gives null.
        assertNull( m_Database.getSystemRecordFromChassisId( "TX150S5", "", "", "Server" ).getModelRecord( "RX300S5", "", "" ) );
        // A null URL makes opening fail without an exception.
        assertFalse( new MachineDatabase().openDatabase( (URL) null ) );
    }
}
