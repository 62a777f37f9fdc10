/*
 * Runs DatabaseHelper against a live MariaDB server. Before each test it connects, then drops and
 * recreates helper_test, so every test starts on an empty table whose AUTO_INCREMENT ids begin at
 * 1, and after each test it disconnects. The tests cover inserting, reading, updating, putting and
 * deleting records, row locks through the lock_user and lock_time columns, transactions, and the
 * errors of failed connections.
 */
package serverview.misc.devag.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * DatabaseHelper against the MariaDB server on 127.0.0.1:3306 that .ci/run
 * installs and starts (database scmtest, user scmtest, password scmtest).
 */
public class DatabaseHelperTest
{
    static final String DB = "scmtest", USER = "scmtest", PASSWORD = "scmtest", TABLE = "helper_test";

    private DatabaseHelper m_Db = new DatabaseHelper();

    @Before
    public void connectAndCreateTable()
    {
        m_Db.setDbLogonData( "MySQL", "127.0.0.1", USER, PASSWORD );
        m_Db.setDbName( DB );
        boolean connected = m_Db.connect();
        assertTrue( "no MariaDB database " + DB + " for user " + USER + "/" + PASSWORD + " on 127.0.0.1:3306 (see .ci/run): "
                    + m_Db.getLastErrorMsg(), connected );
        m_Db.updateGeneric( "DROP TABLE IF EXISTS " + TABLE );
        // InnoDB tables support transactions, which the rollback test needs. lock_user defaults to
        // 0, which putRecordAndReRead reads back later.
        m_Db.updateGeneric( "CREATE TABLE " + TABLE + " (id INT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(40) UNIQUE,"
                            + " value VARCHAR(40), lock_user INT NOT NULL DEFAULT 0, lock_time DATETIME NULL) ENGINE=InnoDB" );
    }

    @After
    public void disconnect()
    {
        m_Db.disconnect();
    }

    @Test
    public void recordsAreInsertedUpdatedPutAndDeleted()
    {
        DatabaseRecord record = new DatabaseRecord();
        record.put( "name", "tx150" );
        // A quote and a backslash (the Java literal gives O'Brien\1) must come back unchanged.
        record.put( "value", "O'Brien\\1" );
        int id = m_Db.insertRecord( TABLE, record );
        assertEquals( "O'Brien\\1", m_Db.getRecord( TABLE, "id", id ).getString( "value" ) );

        // The call returns the number of changed rows.
        assertEquals( 1, m_Db.updateRecord( TABLE, "value", "changed", "id", id ) );
        assertEquals( "changed", m_Db.getRecord( TABLE, "name", "tx150" ).getString( "value" ) );

        DatabaseRecord data = new DatabaseRecord();
        data.put( "value", "put" );
        assertTrue( m_Db.putRecord( TABLE, data, "name", "tx150" ) ); // updates the existing row
        assertTrue( m_Db.putRecord( TABLE, data, "name", "rx300" ) ); // inserts a new one
        ArrayList<DatabaseRecord> rows = m_Db.getAllRecords( TABLE, "id" );
        assertEquals( 2, rows.size() );
        // Rows come back ordered by id, so tx150 is first, now with the value put.
        assertEquals( "put", rows.get( 0 ).getString( "value" ) );
        assertEquals( "rx300", rows.get( 1 ).getString( "name" ) );

        DatabaseRecord other = new DatabaseRecord();
        other.put( "name", "bx920" );
        // No row has id 0, so the record is inserted and read back with the table's defaults.
        DatabaseRecord reread = m_Db.putRecordAndReRead( TABLE, other, "id", 0 );
        assertEquals( "0", reread.getString( "lock_user" ) );
        // With null data and the new row's id, the test expects an empty record back.
        assertTrue( m_Db.putRecordAndReRead( TABLE, null, "id", reread.getInt( "id" ) ).isEmpty() );

        assertEquals( 1, m_Db.deleteRecord( TABLE, "name", "rx300" ) );
        assertEquals( 1, m_Db.getAllRecords( TABLE ).size() );
    }

    @Test
    public void lockedRecordKeepsOtherUsersOutUntilUnlockedOrExpired()
    {
        // Here the record is given as an SQL assignment string.
        int id = m_Db.insertRecord( TABLE, "name='locked'" );
        // lock_user holds the lock holder's number and lock_time when the lock was taken. A lock
        // older than the limit of 600 counts as expired.
        m_Db.setRecordLockParams( "lock_user", "lock_time", 600 );

        // lockRecord returns 0 when it gets the lock, otherwise the current holder, so 7 keeps 8
        // out.
        assertEquals( 0, m_Db.lockRecord( TABLE, "id", id, 7 ) );
        assertEquals( 7, m_Db.lockRecord( TABLE, "id", id, 8 ) );
        assertTrue( m_Db.unlockRecord( TABLE, "id", id ) );
        assertEquals( 0, m_Db.lockRecord( TABLE, "id", id, 8 ) );

        // Moves the lock time an hour back, past the limit, so 9 may take over the lock that 8
        // holds.
        m_Db.updateRecord( TABLE, "lock_time=NOW() - INTERVAL 1 HOUR", "id", id );
        assertEquals( 0, m_Db.lockRecord( TABLE, "id", id, 9 ) );
        assertEquals( 9, m_Db.getRecord( TABLE, "id", id ).getInt( "lock_user" ) );
    }

    @Test
    public void transactionCommitsOrRollsBack()
    {
        assertTrue( m_Db.transactionBegin() );
        m_Db.insertRecord( TABLE, "name='rolled back'" );
        // false rolls the transaction back.
        assertTrue( m_Db.transactionEnd( false ) );
        assertTrue( m_Db.transactionBegin() );
        m_Db.insertRecord( TABLE, "name='committed'" );
        assertTrue( m_Db.transactionEnd( true ) );

        assertTrue( m_Db.getRecord( TABLE, "name", "rolled back" ).isEmpty() );
        assertFalse( m_Db.getRecord( TABLE, "name", "committed" ).isEmpty() );
    }

    @Test
    public void failedConnectionsReportWhy()
    {
        DatabaseHelper db = new DatabaseHelper();
        // Right host and database but a wrong password: the server answers with MySQL error 1045,
        // access denied, and the helper builds an HTML message.
        assertFalse( db.connect( "MySQL", DB, "127.0.0.1", USER, "wrong", 0 ) );
        assertEquals( 1045, db.getLastErrorCode() );
        assertTrue( db.m_LastErrorHtml, db.m_LastErrorHtml.contains( "access denied or database not existing" ) );

        assertFalse( db.connect( "MySQL", DB, "127.0.0.1", USER, PASSWORD, 1 ) ); // nothing listens on port 1
        // A failed connect leaves the helper disconnected.
        assertFalse( db.isConnected() );
    }
}
