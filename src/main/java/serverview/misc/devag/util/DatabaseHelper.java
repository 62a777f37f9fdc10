package serverview.misc.devag.util;

import com.raltarel.serverview.util.SVTrace;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

/**
 * Helper class for some general MySQL database access functions.
 *
 * Supported database: MySQL
 */
public class DatabaseHelper
{
    // -------------------------------------------------------------------------
    // Constants
    // -------------------------------------------------------------------------

    final int SERVER_PORT_MYSQL = 3306;

    /** String representation for empty date entries. */
    final String EMPTY_DATE = "0000-00-00";

    /** String representation for empty time entries. */
    final String EMPTY_TIME = "00:00:00";

    /** String representation for empty date/time entries. */
    final String EMPTY_DATE_TIME = EMPTY_DATE + " " + EMPTY_TIME;

    // -------------------------------------------------------------------------
    // Member variables
    // -------------------------------------------------------------------------

    /** Name of database type (e.g. "MySQL"). */
    protected String m_DatabaseType;

    /** Hostname of the database server. */
    protected String m_DatabaseHost;

    /** Username for the database connection. */
    protected String m_DatabaseUsername;

    /** Password for the database connection. */
    protected String m_DatabasePassword;

    /** database name. */
    protected String m_DatabaseName;

    /** Database connection object. */
    protected Connection m_SqlConnection;

    // -------------------------------------------------------------------------
    // Constructors and initialization
    // -------------------------------------------------------------------------

    /**
     * Constructor.
     */
    public DatabaseHelper()
    {
    }

    /**
     * Constructor, SQL connection must be passed here.
     *
     * @param sqlConnection SQL database connection.
     */
    public DatabaseHelper(Connection sqlConnection)
    {
        setConnection(sqlConnection);
    }

    /**
     * Set new SQL database connection.
     *
     * @param sqlConnection SQL connection object.
     */
    public final void setConnection(Connection sqlConnection)
    {
        m_SqlConnection = sqlConnection;
    }

    /**
     * Check if a database connection is set.
     *
     * @return true if a connection object is present.
     */
    public final boolean isConnected()
    {
        // Only checks that a Connection object is held, not whether it is still open.
        return m_SqlConnection != null;
    }

    /**
     * Set database logon data. All data is optional, but must be set before the connect() method
     * is called.
     *
     * @param type Database type.
     * @param host Database server host.
     * @param user Database user name.
     * @param passwd Database user password.
     */
    public void setDbLogonData( String type, String host, String user, String passwd )
    {
        // Null arguments keep the previous values, so the logon data can be set in several calls.
        if ( type != null )
            m_DatabaseType = type;
        if ( host != null )
            m_DatabaseHost = host;
        if ( user != null )
            m_DatabaseUsername = user;
        if ( passwd != null )
            m_DatabasePassword = passwd;
    }

    /**
     * Set database name for this connection. The name must be set before connect() method is called.
     *
     * @param databaseName Name of the database
     */
    public void setDbName( String databaseName )
    {
        m_DatabaseName = databaseName;
    }

    /**
     * Get name of the attached database.
     *
     * @return Name of the attached database.
     */
    public String getDbName()
    {
        return m_DatabaseName;
    }

    /**
     * Connect using the presets from previous setDbLogonData() and setDbName() calls.
     * All values must have been set before.
     *
     * @return true in case of success.
     */
    public boolean connect()
    {
        // Asserts only run with -ea. The if below repeats the checks, so a missing value makes
        // connect() return false in normal runs.
        assert m_DatabaseType != null;
        assert m_DatabaseName != null;
        assert m_DatabaseHost != null;
        assert m_DatabaseUsername != null;
        assert m_DatabasePassword != null;

        if ( m_DatabaseType != null
          && m_DatabaseName != null
          && m_DatabaseHost != null
          && m_DatabaseUsername != null
          && m_DatabasePassword != null )
        {
            // This goes through the nesting counter and uses the default port.
            return this.connect(
                m_DatabaseType,
                m_DatabaseName,
                m_DatabaseHost,
                m_DatabaseUsername,
                m_DatabasePassword);
        }
        return false;
    }

    /**
     * Connect to a server using the default port. Only MySQL is currently supported.
     *
     * @param dbType Database type (e.g. "MySQL").
     * @param dbName Name of a database.
     * @param dbServerName Name of the server host.
     * @param dbUsername Database user name.
     * @param dbPassword Database user's password.
     * @return true if connection was successful.
     */
    public boolean connect( String dbType, String dbName, String dbServerName, String dbUsername, String dbPassword )
    {
        return connect( dbType, dbName, dbServerName, dbUsername, dbPassword, 0 );
    }

    /**
     * Connect to a server. Only MySQL is currently supported.
     *
     * @param dbType Database type (e.g. "MySQL").
     * @param dbName Name of a database.
     * @param dbServerName Name of the server host.
     * @param dbUsername Database user name.
     * @param dbPassword Database user's password.
     * @param dbServerPort Database server port, 0 for default.
     * @return true if connection was successful.
     */
    public boolean connect(
        String dbType, String dbName, String dbServerName, String dbUsername, String dbPassword, int dbServerPort )
    {
        try
        {
            // No real connection done yet, all error codes are set back now.
            m_LastErrorCode = 0;
            m_LastErrorMsg = "";

            // Nested logins are possible, but only the first will establish a database connection.
            if( m_ConnectionCounter++ == 0 )
            {
                // A connection set earlier through the constructor or setConnection() is dropped
                // here, not closed, before a new one is opened.
                setConnection(null);

                // Connect with database.
                String dbUrl = null;
                Properties props;

                // The password is left out of the trace line.
                SVTrace.print( 4, "Connect to database [" + dbType + "]: " + dbName + "@" + dbServerName + " (user: " + dbUsername + ")" );

                if( "MySQL".equalsIgnoreCase(dbType) )
                {
                    // create a MySQL database connection
                    if ( dbServerPort == 0 )
                        dbServerPort = SERVER_PORT_MYSQL;

                    Class.forName("com.mysql.jdbc.Driver");
                    dbUrl = "jdbc:mysql://"+dbServerName+":"+dbServerPort+"/"+dbName+"?noDatetimeStringSync=true";
                }
                else
                {
                    SVTrace.printError( "## FATAL ERROR! Unsupported database type used: " + dbType );
                }

                // Connect to the database.
                if( dbUrl!=null )
                {
                    props = new Properties();
                    props.put("user", dbUsername);
                    props.put("password", dbPassword);
                    // Requests Unicode with the utf8 character set for the connection.
                    props.put("useUnicode", "true");
                    props.put("characterEncoding", "utf8");

                    Connection conn = DriverManager.getConnection(dbUrl, props);

                    setConnection(conn);

                    return true;
                }
            }
            // A nested call reports success without touching the existing connection.
            return true;
        }
        catch (ClassNotFoundException ex)
        {
            SVTrace.printError( "### JDBC class not found: " + ex );
            m_LastErrorCode = -1;
            m_LastErrorMsg = ex.getMessage();
            m_LastErrorHtml = "<html>## FATAL ERROR! Required JDBC class not found.</html>";
            // The counter was already incremented before the failure. Resetting it to 0 makes the
            // next connect() try to open a connection again instead of counting as nested.
            m_ConnectionCounter = 0;
        }
        catch (SQLException ex)
        {
            SVTrace.printError( "## ERROR! Could not connect to SQL database: " + ex );
            m_LastErrorCode = ex.getErrorCode();
            // The regex is a backslash followed by a newline character, which matches a plain
            // newline, so every line break becomes "<br/>" for the HTML text.
            m_LastErrorMsg = ex.getMessage().replaceAll("\\\n", "<br/>");
            m_ConnectionCounter = 0;

            // The checks run in order on the driver's message text, and the first match sets the
            // HTML text. Anything unmatched falls through to the generic message with the full
            // driver text.
            if( m_LastErrorMsg.contains("UnknownHost") )
            {
                m_LastErrorHtml = "<html>## ERROR! Could not connect to SQL database server:"
                                  + "<br><br>Unknown SQL server hostname.</html>";
            }
            else if( m_LastErrorMsg.contains("Connection refused") )
            {
                m_LastErrorHtml = "<html>## ERROR! Could not connect to SQL database server:"
                                  + "<br><br>Connection refused (wrong SQL server port or SQL server service not running).</html>";
            }
            else if( m_LastErrorMsg.contains("Connection timed out") )
            {
                m_LastErrorHtml = "<html>## ERROR! Could not connect to SQL database server:"
                                  + "<br><br>Connection timed out (SQL server down or blocked by firewall).</html>";
            }
            else if( m_LastErrorMsg.contains("Access denied for user") )
            {
                m_LastErrorHtml = "<html>## ERROR! Could not connect to SQL database server:"
                                  + "<br><br>No access to database \"" + dbName + "\" (access denied or database not existing).</html>";
            }
            else
            {
                String msg = m_LastErrorMsg.replaceAll("\n", "<br>");
                m_LastErrorHtml = "<html>## ERROR! Could not connect to database server.<br><br>" + msg + "</html>";
            }
        }
        return false;
    }

    /**
     * Disconnect from the SQL server.
     */
    public void disconnect()
    {
        // The error fields are reset even when the call only lowers the nesting count.
        m_LastErrorCode = 0;
        m_LastErrorMsg = "";

        // nested logins are ignored, only the last disconnect closes the connection
        if ( m_ConnectionCounter > 0 && --m_ConnectionCounter == 0 )
        {
            try
            {
                if( isConnected() )
                {
                    SVTrace.print( 4, "Disconnect from database" );

                    // Any transaction still open at close is rolled back first, so its changes are
                    // discarded.
                    assert m_TransactionStarted == false;
                    if ( m_TransactionStarted )
                    {
                        SVTrace.printError( "## ERROR! Open transaction during database disconnection!" );
                        transactionEnd(false);
                    }

                    m_SqlConnection.close();
                    setConnection( null );
                }
            }
            catch ( SQLException ex )
            {
                SVTrace.printError( "### Exception when closing SQL connection: " + ex );
                m_LastErrorCode = ex.getErrorCode();
                m_LastErrorMsg = ex.getMessage();
                m_LastErrorHtml = "<html>## ERROR! Exception when closing SQL connection.</html>";
            }
        }
    }

    /** Maximum lock duration in seconds; older locks are ignored. */
    protected int m_LockMaxSeconds = 30*60;

    /** Column name of the locking user ID. */
    protected String m_LockColumnNameUserId;

    /** Column name for checking lock times. */
    protected String m_LockColumnNameTimestamp;

    /**
     * Current status of an open transaction. Generally there MUST be no open transaction when a
     * record is locked.
     */
    protected boolean m_TransactionStarted = false;

    /** Number of nested connect() calls. */
    protected int m_ConnectionCounter = 0;

    /** Error code of the last operation. */
    protected int m_LastErrorCode = 0;

    /** Text of the last error (for human beings). */
    protected String m_LastErrorMsg = "";

    /** Last error message, formatted in HTML for GUI applications. */
    protected String m_LastErrorHtml = "";

    /** Currently logged on user ID, if entered (otherwise 0). */
    protected int m_CurrentUserId;

    /**
     * Set column names and lock duration.
     *
     * @param userIdField Column name of the locking user ID.
     * @param timestampField Column name of the lock time stamp.
     * @param lockMaxSeconds Maximum lock duration in seconds.
     */
    public void setRecordLockParams( String userIdField, String timestampField, int lockMaxSeconds )
    {
        // Must be called before lockRecord() and unlockRecord(), which build their SQL from these
        // column names. lockMaxSeconds is compared against the server-side lock age.
        m_LockColumnNameUserId = userIdField;
        m_LockColumnNameTimestamp = timestampField;
        m_LockMaxSeconds = lockMaxSeconds;
    }

    /**
     * Convert list of records (for example the result of getAllRecords()) into an ID/record hash map for faster access.
     * Only the given index value will be put into the map.
     *
     * @param records List of all read records.
     * @param keyColumn Name of the indexing column.
     * @return Records mapped according to index.
     */
    static public HashMap<Integer,DatabaseRecord> recordsToMap( ArrayList<DatabaseRecord> records, String keyColumn )
    {
        HashMap<Integer,DatabaseRecord> map = new HashMap<Integer,DatabaseRecord>();
        for ( DatabaseRecord record : records )
        {
            // HashMap.put() replaces earlier entries, so if two records share a key value, the
            // later one in the list is kept.
            map.put(record.getInt(keyColumn), record);
        }
        return map;
    }

    /**
     * Get database record from one of the element tables.
     * In order to read without SQL WHERE clause the keyName parameter must be NULL (then the keyValue does not matter).
     * If no record is found, an empty record is returned (not null).
     *
     * @param tableName Name of the SQL table which needs to be read.
     * @param keyName Name of the key identifier column. If NULL, the keyValue will be ignored.
     * @param keyValue Key identifier value.
     * @return Record with all columns read, but never NULL. Special case: returns first record if no key is specified (keyName==NULL).
     */
    public DatabaseRecord getRecord( String tableName, String keyName, int keyValue )
    {
        // The int key is compared as a quoted string, for example id='42'.
        return getRecord( tableName, keyName, String.valueOf(keyValue) );
    }

    /**
     * Get database record from one of the element tables.
     * In order to read without SQL WHERE clause the keyName must be NULL (then the keyValue does not matter).
     * If no record is found, an empty record is returned (not NULL).
     *
     * @param tableName Name of the SQL table which needs to be read.
     * @param keyName Name of the key identifier column. If NULL, the keyValue will be ignored.
     * @param keyValue Key identifier value.
     * @return Record with all columns read, but never NULL. Special case: returns first record if no keyName specified.
     */
    public DatabaseRecord getRecord( String tableName, String keyName, String keyValue )
    {
        // Prepare SQL SELECT statement.
        StringBuilder sql = new StringBuilder("SELECT * FROM ");
        sql.append(tableName);
        if( keyName!=null )
            sql.append(" WHERE ").append(keyName).append("='").append(escapeSqlValue(keyValue)).append("'");
        return getRecord(sql.toString());
    }

    /**
     * Get first table record.
     *
     * @param tableName Name of the SQL table.
     * @return Data record or an "empty" record if there was no record (not NULL).
     */
    public DatabaseRecord getFirstRecord( String tableName )
    {
        // Without a key the first row is whatever order the server returns, since no ORDER BY is
        // added.
        return getRecord(tableName, null, null);
    }

    /**
     * Get first database record, using the SQL SELECT string which selects one or more elements.
     * If no record is found, an empty record is returned (not NULL).
     * The string must be formatted like this:
     * <p><pre>
     *   SELECT * FROM [table name] WHERE [key name]='[key value]'</pre>
     *
     * @param sql SQL statement.
     * @return Data record or an "empty" record in case of error (not NULL).
     */
    public DatabaseRecord getRecord( String sql )
    {
        // The record is created before the query. No matching row and a failed query both return
        // an empty record, and only the failure sets the last-error fields.
        DatabaseRecord record = new DatabaseRecord();

        try
        {
            // Send SQL query.
            Statement statement = m_SqlConnection.createStatement();
            SVTrace.print( 4, "getRecord(): " + sql );
            ResultSet resultSet = statement.executeQuery(sql);

            if( resultSet.next() )
            {
                // one record found - read all columns into a hash map
                ResultSetMetaData rsmd = resultSet.getMetaData();
                int numColumns = rsmd.getColumnCount();

                // JDBC column indexes start at 1, so the loop runs from 1 to numColumns inclusive.
                for( int i=1; i<numColumns+1; i++ )
                {
                    // The column label is used, not the column name, so aliases from "AS" become
                    // the record keys.
                    String columnName = rsmd.getColumnLabel(i);
                    String columnValue = resultSet.getString(i);
                    SVTrace.print( 4, "getRecord(): column [" + columnName + "] =" + columnValue );
                    record.put(columnName, columnValue);
                }
            }

            statement.close();
        }
        catch (SQLException ex)
        {
            SVTrace.printError( "## SQL Exception! Failed to get record: " + ex );
            m_LastErrorCode = ex.getErrorCode();
            m_LastErrorMsg = "SQL error: " + ex.getMessage();
        }

        return record;
    }

    /**
     * Get all table records as a list of records.
     * Contents of each field: [column_name, value_as_String].
     *
     * @param tableName Name of the SQL table. All records will be returned.
     * @return List of database records (may be empty), NULL in case of error.
     */
    public ArrayList<DatabaseRecord> getAllRecords( String tableName )
    {
        return getRecords(tableName, null, 0, null);
    }

    /**
     * Get all table records as a list of records.
     * Contents of each field: [column_name, value_as_String].
     *
     * @param tableName Name of the SQL table. All records will be returned.
     * @param order Comma separated list of columns, name may be suffixed with ASC or DESC (ascending or descending).
     * @return List of database records (may be empty), NULL in case of error.
     */
    public ArrayList<DatabaseRecord> getAllRecords( String tableName, String order )
    {
        return getRecords(tableName, null, 0, order);
    }

    /**
     * Get database records from one of the element tables.
     * Contents of each field: [column_name, value_as_String].
     *
     * @param tableName Name of the SQL table.
     * @param keyName Name of the identifier column. If NULL, all records will be returned.
     * @param keyValue Value of the identifier column.
     * @param order Comma separated list of columns, name may be suffixed with ASC or DESC (ascending or descending).
     * @return List of database records (may be empty), NULL in case of error.
     */
    public ArrayList<DatabaseRecord> getRecords( String tableName, String keyName, int keyValue, String order )
    {
        String keySql = "";
        if( keyName!=null )
            keySql = keyName + "=" + keyValue;

        return getRecords(tableName, keySql, order, 0, 0);
    }

    /**
     * Get database records from one of the element tables.
     * Contents of each field: [column_name, value_as_String].
     *
     * @param tableName Name of the SQL table.
     * @param keyName Name of the identifier column. If NULL, all records will be returned.
     * @param keyValue Value of the identifier column. If NULL, all records will be returned.
     * @param order Comma separated list of columns, name may be suffixed with ASC or DESC (ascending or descending).
     * @return List of database records (may be empty), NULL in case of error.
     */
    public ArrayList<DatabaseRecord> getRecords( String tableName, String keyName, String keyValue, String order )
    {
        String keySql = "";
        // Both the name and the value are needed. If either is null, no WHERE clause is built and
        // all rows are returned.
        if( keyName!=null && keyValue!=null )
            keySql = keyName + "='" + escapeSqlValue(keyValue) + "'";

        return getRecords(tableName, keySql, order, 0, 0);
    }

    /**
     * Get database records from one of the element tables.
     * Contents of each field: [column_name, value_as_String].
     *
     * @param tableName Name of the SQL table.
     * @param keySql Search text for the WHERE clause. If NULL or empty string, all records will be returned.
     * @param order Comma separated list of columns, name may be suffixed with ASC or DESC (ascending or descending).
     * @param limitStart Start index if only a subset is needed.
     * @param limitEnd Number of records if only a subset is needed, 0 for no LIMIT clause (limitStart is then ignored).
     * @return List of database records (may be empty), NULL in case of error.
     */
    public ArrayList<DatabaseRecord> getRecords( String tableName, String keySql, String order, int limitStart, int limitEnd )
    {
        StringBuilder sql = new StringBuilder();

        // Prepare SQL SELECT statement.
        sql.append( "SELECT * FROM " ).append( tableName );

        if ( keySql != null && keySql.length() > 0 )
        {
            // The condition is wrapped in parentheses so it stays one unit ahead of ORDER BY and
            // LIMIT.
            sql.append(" WHERE (").append(keySql).append(")");
        }

        if ( order != null && order.length() > 0 )
            sql.append( " ORDER BY " ).append( order );

        // MySQL reads LIMIT as offset,count. For example, limitStart 20 and limitEnd 10 give LIMIT
        // 20,10, which returns rows 21 to 30.
        if ( limitEnd != 0 )
        {
            // add LIMIT clause
            sql.append(" LIMIT ").append( limitStart ).append(",").append( limitEnd );
        }

        return getRecords( sql.toString() );
    }

    /**
     * Get database records, using the SQL SELECT string which selects one or more elements.
     * The string must be formatted like this:
     * <p><pre>
     *   SELECT * FROM [table name] WHERE [key name]='[key value]'</pre>
     *
     * Contents of each field: [column_name, value_as_String].
     *
     * @param sql Complete SQL statement.
     * @return List of database records (may be empty), NULL in case of error.
     */
    public ArrayList<DatabaseRecord> getRecords( String sql )
    {
        // An empty list means no rows matched. Null (set in the catch block) means the query
        // failed, so callers must check for null before iterating.
        ArrayList<DatabaseRecord> records = new ArrayList<DatabaseRecord>();

        try
        {
            // send SQL query
            Statement statement = m_SqlConnection.createStatement();
            SVTrace.print( 4, "getRecords(): sql=" + sql );
            ResultSet resultSet = statement.executeQuery(sql);

            ResultSetMetaData rsmd = resultSet.getMetaData();
            int numColumns = rsmd.getColumnCount();

            // read all records
            while( resultSet.next() )
            {
                // Fill each record with all columns read into a hash map (this will be added to the list).
                DatabaseRecord record = new DatabaseRecord();

                // An empty trace line at level 5 separates the records in the trace.
                SVTrace.print( 5, "" );
                for( int i=1; i<numColumns+1; i++ )
                {
                    String columnName = rsmd.getColumnLabel(i);
                    String columnValue = resultSet.getString(i);
                    SVTrace.print( 5, "  - column [" + columnName + "] = " + columnValue );
                    record.put(columnName, columnValue);
                }

                records.add(record);
            }
            SVTrace.print( 4, "  number records = " + records.size() );

            statement.close();
        }
        catch (SQLException ex)
        {
            SVTrace.printError( "## SQL Exception! Failed to get database records: " + ex );
            records = null;
            m_LastErrorCode = ex.getErrorCode();
            m_LastErrorMsg = "SQL error: " + ex.getMessage();
        }

        return records;
    }

    /**
     * Get database records using a complete SQL statement.
     * Contents of each field: [column_name, value_as_String].
     *
     * @param tableName__notUsed (Unused).
     * @param sql Complete SQL statement.
     * @return List of database records (may be empty), NULL in case of error.
     * @deprecated Use getRecords(String) instead.
     */
    @Deprecated
    public ArrayList<DatabaseRecord> getRecords( String tableName__notUsed, String sql )
    {
        // call adapted function
        return getRecords(sql);
    }

    /**
     * Insert new table record.
     *
     * @param table Name of the SQL table.
     * @param record Record containing all element names and values.
     * @return ID of the new record or 0 in case of error.
     */
    public int insertRecord( String table, DatabaseRecord record )
    {
        // The record's toString() output is placed verbatim after SET, so it must already form a
        // SQL assignment list.
        return insertRecord( table, record.toString() );
    }

    /**
     * Insert new table record by SQL INSERT command.
     *
     * @param table Name of the SQL table.
     * @param insertSet SQL command for the INSERT statement (without "SET").
     * @return ID of the new record or 0 in case of error.
     */
    public int insertRecord( String table, String insertSet )
    {
        try
        {
            int insertedRecord = 0;

            Statement statement = m_SqlConnection.createStatement();
            String sql = "INSERT INTO " + table + " SET " + insertSet;
            SVTrace.print( 4, "insertRecord(): " + sql );
            int affectedRows = statement.executeUpdate(sql);
            SVTrace.print( 4, "insertRecord(): affected rows=" + affectedRows );

            assert affectedRows == 1;
            if ( affectedRows > 0 )
            {
                // LAST_INSERT_ID() is kept per connection, so it is read on the same statement
                // right after the INSERT. Callers treat the 0 returned on failure as "no record
                // created".
                ResultSet result = statement.executeQuery("SELECT LAST_INSERT_ID()");
                if ( result.next() )
                {
                    insertedRecord = result.getInt(1);
                    SVTrace.print( 4, "insertRecord(): ID of new record=" + insertedRecord );
                }
            }

            statement.close();
            return insertedRecord;
        }
        catch (SQLException ex)
        {
            SVTrace.printError( "## SQL Exception in insertRecord()! Failed to insert record: " + ex );
            m_LastErrorCode = ex.getErrorCode();
            m_LastErrorMsg = "SQL error: " + ex.getMessage();
            return 0;
        }
    }

    /**
     * Perform a SQL command. This may be used for stored functions etc.
     *
     * @param sql The SQL command.
     * @return Number of affected rows or 0 in case of error.
     */
    public int updateGeneric( String sql )
    {
        try
        {
            Statement statement = m_SqlConnection.createStatement();
            SVTrace.print( 4, "updateGeneric(): " + sql );
            statement.executeUpdate(sql);
            // The count is read back after executeUpdate(). A return of 0 cannot be told apart
            // from an error except through the last-error fields.
            int affectedRows = statement.getUpdateCount();
            SVTrace.print( 4, "updateGeneric(): affected rows=" + affectedRows );
            assert affectedRows >= 0;

            statement.close();
            return affectedRows;
        }
        catch (SQLException ex)
        {
            SVTrace.printError( "## SQL Exception in updateGeneric()! Failed to update table: " + ex );
            m_LastErrorCode = ex.getErrorCode();
            m_LastErrorMsg = "SQL error: " + ex.getMessage();
            return 0;
        }
    }

    /**
     * Update database element using the SQL UPDATE statement.
     *
     * @param table Name of the SQL table.
     * @param record Data set containing all changed element names and values.
     * @param whereSet SQL WHERE condition.
     * @return Number of affected rows or -1 in case of error.
     */
    public int updateRecord( String table, DatabaseRecord record, String whereSet )
    {
        return updateRecord( table, record.toString(), whereSet );
    }

    /**
     * Update database element using the SQL UPDATE statement.
     *
     * @param table Name of the SQL table.
     * @param record Data set containing all changed element names and values.
     * @param whereElement SQL column name.
     * @param whereValue
     * @return Number of affected rows or -1 in case of error.
     */
    public int updateRecord( String table, DatabaseRecord record, String whereElement, int whereValue )
    {
        String where = null;
        // With a null whereElement no WHERE clause is built, and the UPDATE applies to every row
        // of the table.
        if( whereElement!=null )
            where = whereElement + "=" + whereValue;
        return updateRecord( table, record, where );
    }

    /**
     * Update database element using the SQL UPDATE statement.
     *
     * @param table Name of the SQL table.
     * @param updateElement SQL column name.
     * @param updateValue
     * @param whereElement SQL column name.
     * @param whereValue
     * @return Number of affected rows or -1 in case of error.
     */
    public int updateRecord( String table, String updateElement, int updateValue, String whereElement, int whereValue )
    {
        return updateRecord( table, updateElement, String.valueOf(updateValue), whereElement, whereValue );
    }

    /**
     * Update database element using the SQL UPDATE statement.
     *
     * @param table Name of the SQL table.
     * @param updateElement SQL column name.
     * @param updateValue
     * @param whereElement SQL column name.
     * @param whereValue
     * @return Number of affected rows or -1 in case of error.
     */
    public int updateRecord( String table, String updateElement, String updateValue, String whereElement, int whereValue )
    {
        // The new value is escaped and quoted, while the WHERE value is an unquoted number. For
        // example: name='O\'Neil' WHERE id=7.
        return updateRecord( table, updateElement + "='" + escapeSqlValue(updateValue) + "'", whereElement + "=" + whereValue );
    }

    /**
     * Update database element using the SQL UPDATE statement.
     *
     * @param table Name of the SQL table.
     * @param updateSet SQL string containing column name and value.
     * @param whereElement SQL column name.
     * @param whereValue
     * @return Number of affected rows or -1 in case of error.
     */
    public int updateRecord( String table, String updateSet, String whereElement, int whereValue )
    {
        return updateRecord( table, updateSet, whereElement + "=" + whereValue );
    }

    /**
     * Update database element using the SQL UPDATE statement.
     *
     * @param table Name of the SQL table.
     * @param updateSet SQL string containing column name and value.
     * @param whereSet SQL WHERE condition.
     * @return Number of affected rows, 1 if successful or -1 in case of error.
     */
    public int updateRecord( String table, String updateSet, String whereSet )
    {
        try
        {
            Statement statement = m_SqlConnection.createStatement();
            String sql = "UPDATE " + table + " SET " + updateSet;
            if ( whereSet != null && whereSet.length() > 0 )
                sql = sql + " WHERE " + whereSet;
            SVTrace.print( 4, "updateElement(): " + sql );
            int affectedRows = statement.executeUpdate(sql);
            SVTrace.print( 4, "updateElement(): affected rows=" + affectedRows );

            statement.close();
            // This method returns -1 on error, while insertRecord(), updateGeneric() and
            // deleteRecord() return 0.
            return affectedRows;
        }
        catch (SQLException ex)
        {
            SVTrace.printError( "## SQL Exception in updateElement()! Failed to set value: " + ex );
            m_LastErrorCode = ex.getErrorCode();
            m_LastErrorMsg = "SQL error: " + ex.getMessage();
            return -1;
        }
    }

    /**
     * Update timestamp for one of the table records.
     *
     * @param table Name of the SQL table.
     * @param updateElement Column name of the element which needs to be updated.
     * @param whereElement Column name of the element which identifies the desired record.
     * @param whereValue Value of the element which identifies the desired record.
     * @return Number of affected rows, 1 if successful or -1 in case of error.
     */
    public int updateRecordTimestamp( String table, String updateElement, String whereElement, int whereValue )
    {
        // NOW() is evaluated on the database server, so the stored time follows the server's clock
        // and time zone.
        return updateRecord(table, updateElement + "=NOW()", whereElement + "=" + whereValue);
    }

    /**
     * Put (create or update) a SQL record and read it again from the database.
     *
     * @param tableName Name of the SQL table
     * @param record Record to put, or null if existing record should be deleted.
     * @param keyName Column name of the ID.
     * @param recordId Record ID (record identifier will be set internally). 0 for new record.
     * @return Record with all columns read again. Empty record if the record was deleted.
     *         Null in case of errors.
     */
    public DatabaseRecord putRecordAndReRead( String tableName, DatabaseRecord record, String keyName, int recordId )
    {
        DatabaseRecord updatedRecord = null;
        assert isConnected();

        // A null record means delete. The result is an empty record only if exactly one row was
        // deleted, and null otherwise.
        if( record!=null )
        {
            // put record to the database
            if( recordId==0 )
            {
                // new record, create a new element entry for this
                recordId = insertRecord(tableName, record);
            }
            else
            {
                // update existing record
                if( updateRecord(tableName, record, keyName, recordId)!=1 )
                    recordId = 0;
            }

            // was record stored successful?
            if( recordId!=0 )
            {
                // read record again
                updatedRecord = getRecord(tableName, keyName, recordId);
                // A record that cannot be read back after a successful write is reported as an
                // error (null), not as an empty record.
                if( updatedRecord.isEmpty() )
                    updatedRecord = null;
            }
        }
        else
        {
            // NULL means that the record should be deleted
            if( 1 == deleteRecord(tableName, keyName, recordId) )
                updatedRecord = new DatabaseRecord(); // record was deleted, return an empty record
        }

        return updatedRecord;
    }

    /**
     * Put (create or update) a SQL record. More complex than putRecord(), using multi-part key name.
     *
     * @param table Name of the SQL table
     * @param dataRecord New data for this record.
     * @param keyName New record will be linked with this field.
     * @param keyValue Value for the linked field.
     * @return True on success, false on error.
     */
    public boolean putRecord( String table, DatabaseRecord dataRecord, String keyName, String keyValue )
    {
        DatabaseRecord keyRecord = new DatabaseRecord();
        keyRecord.put(keyName, keyValue);
        return putRecord( table, dataRecord, keyRecord, null );
    }

    /**
     * Put (create or update) a SQL record. More complex than putRecord(), using multi-part key name.
     *
     * @param table Name of the SQL table
     * @param dataRecord New data for this record.
     * @param keyName New record will be linked with this field.
     * @param keyValue Value for the linked field.
     * @return True on success, false on error.
     */
    public boolean putRecord( String table, DatabaseRecord dataRecord, String keyName, int keyValue )
    {
        DatabaseRecord keyRecord = new DatabaseRecord();
        keyRecord.put(keyName, keyValue);
        return putRecord( table, dataRecord, keyRecord, null );
    }

    /**
     * Put (create or update) a SQL record. More complex than putRecord(), using multi-part key name.
     *
     * @param table Name of the SQL table
     * @param dataRecord New data for this record.
     * @param keyRecord New record will be linked with this field.
     * @param insertRecord Additional fields needed when insert a new record.
     * @return True on success, false on error.
     */
    public boolean putRecord( String table, DatabaseRecord dataRecord, DatabaseRecord keyRecord,
                              DatabaseRecord insertRecord )
    {
        boolean success = false;

        try
        {
            // create SQL statement
            Statement statement = m_SqlConnection.createStatement();

            StringBuilder sql = new StringBuilder( "INSERT INTO " + table + " SET " );
            // Key columns appear only in the INSERT part. When the row already exists, only the
            // dataRecord columns are updated, and both the key and the insertRecord columns keep
            // their stored values.
            sql.append( keyRecord.toSqlString() );
            sql.append( "," ).append( dataRecord.toSqlString() );

            if ( insertRecord != null && insertRecord.size() > 0 )
            {
                sql.append(",").append( insertRecord.toSqlString() );
            }

            // The UPDATE branch only fires if the table has a PRIMARY or UNIQUE index covering the
            // key columns. Without one, every call inserts a new row.
            sql.append(" ON DUPLICATE KEY UPDATE ").append(dataRecord.toSqlString());

            SVTrace.print( 4, "putRecord(): " + sql );
            int affectedRows = statement.executeUpdate(sql.toString());
            SVTrace.print( 4, "putRecord(): affected rows=" + affectedRows );
            // The affected-row count is only traced. MySQL reports 1 for a new row, 2 for an
            // updated row and 0 for an unchanged row, and all of them count as success.
            success = true;

            statement.close();
        }
        catch (SQLException ex)
        {
            SVTrace.printError( "## SQL Exception in putRecord()! Failed to insert/update record: " + ex );
            m_LastErrorCode = ex.getErrorCode();
            m_LastErrorMsg = "SQL error: " + ex.getMessage();
        }

        return success;
    }

    /**
     * Get last inserted record id. Must be called in the SQL connection which executed the INSERT command.
     *
     * @return ID of the new record or 0 in case of error.
     */
    public int getLastInsertedId()
    {
        try
        {
            int insertedRecord = 0;
            Statement statement = m_SqlConnection.createStatement();
            ResultSet result = statement.executeQuery("SELECT LAST_INSERT_ID()");
            if ( result.next() )
            {
                insertedRecord = result.getInt(1);
                // Shares the per-connection rule of LAST_INSERT_ID(). A value of 0 means no ID or
                // an error.
                SVTrace.print( 4, "insertRecord(): ID of new record=" + insertedRecord );
            }
            statement.close();
            return insertedRecord;
        }
        catch (SQLException ex)
        {
            SVTrace.printError( "## SQL Exception in getLastInsertedId()! Failed to insert record: " + ex );
            m_LastErrorCode = ex.getErrorCode();
            m_LastErrorMsg = "SQL error: " + ex.getMessage();
            return 0;
        }
    }

    /**
     * Get current server time.
     *
     * @param utc Use UTC (Coordinated Universal Time, GMT) time, otherwise local server time.
     * @return Time stamp, formatted as "YYYY-MM-DD HH:mm:SS", "0000-00-00 00:00:00" in case of error.
     */
    public String getCurrentTimestamp( boolean utc )
    {
        // The all-zero timestamp is returned when the query fails or yields no row.
        String timeStamp = EMPTY_DATE_TIME; // default value for error case

        try
        {
            // UTC_TIMESTAMP() ignores the server time zone; NOW() uses it.
            final String cmd = utc ? "UTC_TIMESTAMP()" : "NOW()";
            Statement statement = m_SqlConnection.createStatement();
            ResultSet result = statement.executeQuery("SELECT "+cmd);
            if ( result.next() )
            {
                timeStamp = result.getString(1);
                SVTrace.print( 4, "getCurrentTimestamp(): time stamp=" + timeStamp );
            }
            statement.close();
        }
        catch (SQLException ex)
        {
            SVTrace.printError( "## SQL Exception in getCurrentTimestamp()! Failed get time stamp: " + ex );
            m_LastErrorCode = ex.getErrorCode();
            m_LastErrorMsg = "SQL error: " + ex.getMessage();
        }

        return timeStamp;
    }

    /**
     * Delete table record.
     *
     * @param table Name of the SQL table.
     * @param sqlWhere Complete WHERE clause.
     * @return Number of affected rows or 0 in case of error.
     */
    public int deleteRecord( String table, String sqlWhere )
    {
        String sql = "DELETE FROM " + table + " WHERE " + sqlWhere;
        return updateGeneric(sql);
    }

    /**
     * Delete table record.
     *
     * @param table Name of the SQL table.
     * @param keyName Name of the key identifier column.
     * @param keyValue Key identifier value.
     * @return Number of affected rows or 0 in case of error.
     */
    public int deleteRecord( String table, String keyName, int keyValue )
    {
        // The int key is compared as a quoted string, for example id='42', like getRecord(String,
        // String, int).
        return deleteRecord( table, keyName, String.valueOf(keyValue) );
    }

    /**
     * Delete table record. Without key name or value all records are deleted.
     *
     * @param table Name of the SQL table.
     * @param keyName Name of the key identifier column.
     * @param keyValue Key identifier value.
     * @return Number of affected rows or 0 in case of error.
     */
    public int deleteRecord( String table, String keyName, String keyValue )
    {
        String sql = "DELETE FROM " + table;

        // Both the key name and the key value must be non-empty for a WHERE clause. Otherwise
        // every row of the table is deleted.
        if( keyName!=null && keyName.length()>0 && keyValue!=null && keyValue.length()>0 )
            sql = sql + " WHERE " + keyName + "='" + escapeSqlValue(keyValue) + "'";

        return updateGeneric(sql);
    }

    /**
     * Delete all table records.
     *
     * @param table Name of the SQL table.
     * @return Number of affected rows or 0 in case of error.
     */
    public int deleteAllRecords( String table )
    {
        // In MySQL, TRUNCATE commits implicitly, cannot be rolled back by transactionEnd(false),
        // and resets the AUTO_INCREMENT counter.
        String sql = "TRUNCATE TABLE " + table;
        return updateGeneric(sql);
    }

    /**
     * Get value of one element in the database.
     *
     * @param table Name of the SQL table.
     * @param elementName Name of the element which needs to be read.
     * @return String with the current value from the database or an empty string "" if the element is empty or in case of an error.
     */
    public String getElementValue( String table, String elementName )
    {
        return getElementValue( table, elementName, "", 0 );
    }

    /**
     * Get value of one element in the database.
     *
     * @param table Name of the SQL table.
     * @param elementName Name of the element which needs to be read.
     * @param keyName Column name of the element which identifies the desired record.
     * @param keyValue Value of the element which identifies the desired record.
     * @return String with the current value from the database or an empty string "" if the element is empty or in case of an error.
     */
    public String getElementValue( String table, String elementName, String keyName, int keyValue )
    {
        String returnValue = "";

        try
        {
            // Send SQL query.
            Statement statement = m_SqlConnection.createStatement();
            String sql = "SELECT " + elementName + " FROM " + table;
            // keyName must not be null. An empty string means no WHERE clause, and the first row
            // returned is used.
            if( keyName.length()>0 )
                sql = sql + " WHERE " + keyName + "=" + keyValue;
            ResultSet result = statement.executeQuery(sql);

            if( result.next() )
            {
                // The value is looked up by column label, so elementName must match the label of
                // the selected column.
                returnValue = result.getString(elementName);
                SVTrace.print( 4, "getElementValue(): value = " + returnValue );
            }

            statement.close();
            return returnValue;
        }
        catch (SQLException ex)
        {
            SVTrace.printError( "## SQL Exception in getElementValue! Failed to get value: " + ex );
            m_LastErrorCode = ex.getErrorCode();
            m_LastErrorMsg = "SQL error: " + ex.getMessage();
            return "";
        }
    }

    /**
     * Lock one database record for editing.
     *
     * @param tableName Name of the table where index is contained.
     * @param indexName Column name of the record key.
     * @param index Index value of the record, which should be locked.
     * @param userId New owner of the record, which will be locked now. 0 for no locking owner.
     * @return 0 if modification is allowed (locking was successful). Otherwise the user ID of the locking person
     *         is returned. -1 in case of error.
     */
    public int lockRecord( String tableName, String indexName, int index, int userId )
    {
        boolean isEditable = false;
        int lockingUserId = 0;

        // setRecordLockParams() must have been called first. Asserts only run with -ea, so the
        // null check below also returns -1 in normal runs.
        assert m_LockColumnNameUserId!=null;
        assert m_LockColumnNameTimestamp!=null;

        if( m_LockColumnNameUserId==null || m_LockColumnNameTimestamp==null )
        {
            SVTrace.printError("## FATAL ERROR in lockRecord()! Try to lock a record but lock column names were not set!");
            return -1;
        }

        try
        {
            Statement statement = m_SqlConnection.createStatement();

            // SQL TRANSACTION BEGINS !!!
            transactionBegin();

            // check locking status for the element
            String sql = "SELECT TIME_TO_SEC(TIMEDIFF(now(), " + m_LockColumnNameTimestamp + "))"
                       + " AS LockDuration," + m_LockColumnNameUserId + "," + m_LockColumnNameTimestamp
                       + " FROM " + tableName + " WHERE " + indexName + "='" + index + "'"
                       + " FOR UPDATE"; // This makes this SELECT statement a part of the transaction and locks the record until the commit or rollback statement is executed.
            SVTrace.print( 3, "lockRecord(): sql=" + sql );
            ResultSet result = statement.executeQuery(sql);

            if( result.next() )
            {
                // check if element is already locked and check lock duration against it's maximum
                final String lockingTimestamp = result.getString(m_LockColumnNameTimestamp);
                // LockDuration is the seconds between the server's now() and the stored lock time.
                // For example, a lock set at 10:00:00 and read at 10:31:00 gives 1860, which is
                // above the default 1800 (30*60), so the old lock is taken over. After
                // unlockRecord() the time column is NULL, so LockDuration is NULL and getInt()
                // yields 0, but the user ID is then 0 and the record counts as free anyway.
                final int lockDurationSeconds = result.getInt("LockDuration"); // locking duration in seconds
                lockingUserId = result.getInt(m_LockColumnNameUserId); // ID of the locking user
                SVTrace.print( 3, "lockRecord(): userId=" + lockingUserId + ", lock time=" + lockingTimestamp );
                SVTrace.print( 4, "lockRecord(): time diff=" + lockDurationSeconds );

                // A user ID of 0 means nobody holds the lock. This matches what unlockRecord()
                // writes and what a userId of 0 writes below.
                if( lockingUserId==0 )
                {
                    SVTrace.print( 3, "lockRecord(): record is not locked" );
                    isEditable = true;
                }
                else if( lockDurationSeconds > m_LockMaxSeconds )
                {
                    SVTrace.print( 3, "lockRecord(): record is locked, but maximum lock time exceeded (" + lockDurationSeconds + " seconds) - use it anyway" );
                    isEditable = true;
                }
                else
                {
                    // The lock owner is not compared with userId. A record still locked by the
                    // same user within m_LockMaxSeconds is refused, and that user's own ID is
                    // returned.
                    isEditable = false;
                    SVTrace.print( 3, "lockRecord(): record is locked by user #" + lockingUserId + " since " + lockDurationSeconds + " seconds" );
                }

                if( isEditable )
                {
                    // Lock record (no locking owner if user ID is 0).
                    sql = "UPDATE " + tableName + " SET " + m_LockColumnNameUserId + "=" + userId
                        + "," + m_LockColumnNameTimestamp + "=NOW() WHERE " + indexName + "='" + index + "'";
                    SVTrace.print( 3, "lockRecord(): sql=" + sql );
                    statement.executeUpdate(sql);
                    SVTrace.print( 3, "lockRecord(): locking successful, affected rows=" + statement.getUpdateCount() );
                }
            }

            statement.close();

            // SQL TRANSACTION ENDS
            // by the commit/rollback statement the table record is unlocked again
            transactionEnd(isEditable);
            return isEditable ? 0 : lockingUserId;
        }
        catch (SQLException ex)
        {
            SVTrace.printError( "## SQL Exception in lockRecord()! Failed to lock record: " + ex );
            // The open transaction is rolled back so the row lock from the SELECT is released and
            // m_TransactionStarted is cleared for the next call.
            transactionEnd(false);
            return -1;
        }
    }

    /**
     * Unlock one database record for editing.
     *
     * @param tableName Name of the table where index is contained.
     * @param indexName Column name of the record key.
     * @param index Index value of the record, which should be unlocked.
     * @return True if successful.
     */
    public boolean unlockRecord( String tableName, String indexName, int index )
    {
        boolean success = false;

        try
        {
            Statement statement = m_SqlConnection.createStatement();

            // Unlock record (reset locking owner to user ID 0 and clear the lock time).
            String sql = "UPDATE " + tableName + " SET " + m_LockColumnNameUserId + "='0',"
                       + m_LockColumnNameTimestamp + "=NULL WHERE " + indexName + "='" + index + "'";
            SVTrace.print( 3, "unlockRecord(): sql=" + sql );
            statement.executeUpdate(sql);
            SVTrace.print( 3, "unlockRecord(): unlocking record successful, affected rows=" + statement.getUpdateCount() );
            statement.close();

            success = true;
        }
        catch (SQLException ex)
        {
            SVTrace.printError( "## SQL Exception in unlockRecord()! Failed to unlock record: " + ex );
        }

        return success;
    }

    /**
     * Start SQL transaction explicitly (optional).
     * The database must support SQL 'Begin' transactions.
     * The transaction must be closed!
     *
     * @return true if the transaction was started successfully.
     */
    public boolean transactionBegin()
    {
        assert( m_TransactionStarted==false );
        try
        {
            SVTrace.print( 3, "transactionBegin(): start transaction wrapper" );
            final String sql = "BEGIN";
            // BEGIN is sent as plain SQL rather than through setAutoCommit(), so the driver's
            // auto-commit setting is left unchanged.
            m_SqlConnection.createStatement().executeUpdate(sql);
            // The flag is set only after BEGIN succeeded. Only one transaction is tracked, so
            // begin/end calls must not be nested.
            m_TransactionStarted = true;
            return true;
        }
        catch (SQLException ex)
        {
            SVTrace.printError( "## SQL Exception in transactionBegin()! Failed to begin a transaction: " + ex );
            m_LastErrorCode = ex.getErrorCode();
            m_LastErrorMsg = "SQL error: " + ex.getMessage();
            return false;
        }
    }

    /**
     * End an open transaction.
     *
     * @param commit Use commit if true, otherwise rollback changes.
     * @return true if successful, false in case of error.
     */
    public boolean transactionEnd( boolean commit )
    {
        assert( m_TransactionStarted==true );
        try
        {
            String command = commit ? "COMMIT" : "ROLLBACK";
            SVTrace.print( 3, "transactionEnd(): end transaction wrapper with " + command );
            m_SqlConnection.createStatement().executeUpdate(command);
            // The flag is cleared only on success. If COMMIT/ROLLBACK fails it stays true, and
            // disconnect() will try a rollback again before closing.
            m_TransactionStarted = false;
            return true;
        }
        catch (SQLException ex)
        {
            SVTrace.printError( "## SQL Exception in endTransaction()! Failed to end a transaction: " + ex );
            return false;
        }
    }

    /**
     * Escape backslashes and single quotes of a value placed into a quoted SQL string.
     *
     * @param value Raw value, may be NULL.
     * @return Escaped value, NULL if value was NULL.
     */
    static private String escapeSqlValue( String value )
    {
        if ( value == null )
            return null;
        // Backslashes are doubled first, so the backslash added before each quote is not doubled
        // again. For example, a'b\c becomes a\'b\\c. Only single quotes and backslashes are
        // escaped.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Static helper function to create SQL SET clause, encapsulating value into an "'...'" string.
     *
     * @param sql SQL SET clause, will be appended.
     * @param name Name of the SQL table element which should be set.
     * @param value Value for the SQL table element, will be quoted.
     */
    static public void appendSqlSetArgument( StringBuilder sql, String name, String value )
    {
        // value must not be null. The escaping is the same as in escapeSqlValue().
        value = value.replace("\\", "\\\\").replace("'", "\\'");
        // The comma is added whenever the buffer is not empty. The buffer should therefore start
        // empty and hold only the assignment list; a leading "SET " would be followed by a comma.
        // For example, an empty buffer with ("a", 1) and then ("b", "x") gives a=1,b='x'.
        if ( sql.length() > 0 )
            sql.append(",");
        sql.append(name).append("='").append(value).append("'");
    }

    /**
     * Static helper function to create a SQL SET clause, creating numbers (no quotation of values).
     *
     * @param sql SQL SET clause, will be appended.
     * @param name Name of the SQL table element which should be set.
     * @param value Value for the SQL table element, will not be quoted.
     */
    static public void appendSqlSetArgument( StringBuilder sql, String name, int value )
    {
        if ( sql.length() > 0 )
            sql.append(",");
        sql.append(name).append("=").append(value);
    }

    /**
     * Static helper function to create a SQL SET clause, setting the current date.
     *
     * @param sql SQL SET clause, will be appended.
     * @param name Name of the SQL table element which should be set.
     */
    static public void appendSqlSetDate( StringBuilder sql, String name )
    {
        if( sql.length()>0 )
            sql.append(",");
        sql.append(name).append("=NOW()");
    }

    /**
     * Static helper function to create a SQL SET clause, adding more than one value to the statement.
     *
     * @param sql SQL SET clause, will be appended.
     * @param record Combination of field names and values (only strings!), values will be quoted.
     */
    static public void appendSqlSetArguments( StringBuilder sql, DatabaseRecord record )
    {
        for( String s : record.keySet() )
        {
            if ( sql.length() > 0 )
                sql.append(",");
            // If getString() returns null, escapeSqlValue() passes null on, and StringBuilder
            // appends the text null inside the quotes rather than SQL NULL.
            String value = escapeSqlValue(record.getString(s));
            sql.append(s).append("='");
            sql.append(value).append("'");
        }
    }

    // -------------------------------------------------------------------------
    // Getters, Setters
    // -------------------------------------------------------------------------

    /**
     * Get error code of the last SQL operation or 0 if last operation was successful.
     *
     * @return Error code.
     */
    public int getLastErrorCode()
    {
        return m_LastErrorCode;
    }

    /**
     * Get descriptive error message from last operation.
     *
     * @return Error message.
     */
    public String getLastErrorMsg()
    {
        return m_LastErrorMsg;
    }

    /**
     * Set/overwrite last error message.
     *
     * @param lastErrorMsg New error message.
     */
    public void setLastErrorMsg(String lastErrorMsg)
    {
        m_LastErrorMsg = lastErrorMsg;
    }

    /**
     * Get logged on user ID. A ID of 0 means: not logged on.
     *
     * @return Current user id.
     */
    public int getCurrentUserId()
    {
        return m_CurrentUserId;
    }

    /**
     * Set current user ID after successful login.
     *
     * @param userId Current user id.
     */
    public void setCurrentUserId(int userId)
    {
        m_CurrentUserId = userId;
    }

}
