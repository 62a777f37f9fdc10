package serverview.misc.devag.util;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * this class contains a single database record
 *   (structure: column name, column data)
 */
public class DatabaseRecord extends HashMap<String, String>
{
    private static final long serialVersionUID = 1L;
    
    public String TableName;

    /**
     * get a column as int value
     * @param columnName is the name of the column which should be returned
     * @return the value of the column as int
     */
    public int getInt( String columnName )
    {
        int value = 0;

        try
        {
            // Integer.valueOf throws for a missing column (null) and for non-numeric text. The
            // catch turns both into 0, so a caller cannot tell a stored "0" from an absent or
            // malformed value.
            value = Integer.valueOf( get( columnName ) );
        }
        catch( Exception ex )
        {
            // ignore exception
        }

        return value;
    }

    /**
     * get a column as set
     * @param columnName is the name of the column which should be returned
     * @return the value of the column as a set of strings
     */
    public HashSet<String> getSet( String columnName )
    {
        HashSet<String> set = new HashSet<String>();
        String value = getString( columnName );
        // Splitting "" gives a one-element array holding "". The isEmpty check below keeps an
        // empty column from becoming a set containing an empty string.
        String[] values = value.split( "," );

        if( !value.isEmpty() )
        {
            // Example: "a,b,a" becomes {a, b}. Duplicates collapse and element order is not kept.
            set.addAll( Arrays.asList( values ) );
        }

        return set;
    } // getSet()

    /**
     * get a column as string value
     * @param columnName is the name of the column which should be returned
     * @return the value of the column as string
     */
    public String getString( String columnName )
    {
        String value = get( columnName );
        if( value == null )
        {
            value = "";
        }
        return value;
    } // getString()
    
    /**
     * get an integer column as hex data string
     * @param columnName is the name of the column which should be returned
     * @param nrDigits is the desired length of the resulting data string
     * @return the value of the column as hex data string
     */
    public String getHexString( String columnName, int nrDigits )
    {
        int value = this.getInt( columnName );
        // The width is a minimum and longer values are not cut. Example: 255 with nrDigits 4 gives
        // "00FF", and -1 gives "FFFFFFFF" at any width up to 8.
        return String.format( "%0" + nrDigits + "X", value );
    } // getHexString()
    
    /**
     * get a column as boolean value
     * @param columnName is the name of the column which should be returned
     * @return the value of the column as boolean value
     */
    public boolean getBool( String columnName )
    {
        // A missing or non-numeric column reads as false, since getInt yields 0 for it.
        return( 0 != this.getInt( columnName ) );
    }

    /**
     * set column with int value
     * @param columnName is the name of the column which should be set
     * @param value is the new value of the column
     */
    public void put( String columnName, Integer value )
    {
        // A null Integer throws NullPointerException here.
        put( columnName, value.toString() );
    }

    /**
     * set column with boolean value
     * @param columnName is the name of the column which should be set
     * @param value is the new value of the column (true/false)
     */
    public void put( String columnName, Boolean value )
    {
        // Todo: check for database type!
        put( columnName, ( value ? 1 : 0 ) );
    }

    /**
     * set column with object
     * @param columnName is the name of the column which should be set
     * @param value is the new value of the column; the object type is determined 
     *              and an appropriate put() function is selected
     */
    public void put( String columnName, Object value )
    {
        // The casts select the typed overloads at compile time. Without them each call would
        // resolve back to this Object overload. A HashSet passed as Object is not joined and falls
        // through to toString(). A null value throws NullPointerException.
        if( value instanceof Integer )
        {
            put( columnName, (Integer) value );
        }
        else if( value instanceof String )
        {
            put( columnName, (String) value );
        }
        else if( value instanceof Boolean )
        {
            put( columnName, (Boolean) value );
        }
        else
        {
            put( columnName, value.toString() );
        }
    }

    /**
     * set column with a list of strings
     * @param columnName is the name of the column which should be set
     * @param set is the new value of the column (as a set of strings)
     */
    public void put( String columnName, HashSet set )
    {
        // A null set leaves the column unchanged, and an empty set stores "". Every element is
        // cast to String, so a non-String element throws ClassCastException. Join order follows
        // HashSet iteration.
        if( set != null )
        {
            StringBuilder value = new StringBuilder();
            for( Object s : set )
            {
                if( value.length() > 0 )
                {
                    value.append( "," );
                }
                value.append( (String) s );
            }
            put( columnName, value.toString() );
        }
    }

    /**
     * set a date/time column to the current date/time
     * @param columnName is the name of the column which should be set
     */
    public void putDate( String columnName )
    {
        // Todo: check for database type
        put( columnName, "NOW()" );
    }

    /**
     * convert the whole record into a SQL set string
     *   Example: ID='5687',column1='value1',column2='5',date_time=NOW()
     * @return the SQL set string
     */
    public StringBuilder toSqlString()
    {
        StringBuilder sql = new StringBuilder();
        return toSqlString( sql );
    }

    /**
     * convert the whole record into a SQL set string
     *   Example: ID='5687',column1='value1',column2='5',date_time=NOW()
     * @param sql StringBuilder object to which the SQL set string is appended
     * @return the SQL set string
     */
    public StringBuilder toSqlString( StringBuilder sql )
    {
        // Columns come out in HashMap iteration order, not insertion order.
        for( String name : this.keySet() )
        {
            String value = getString( name );
            // escape backslashes and quotes for SQL-comliance
            value = value.replace( "\\", "\\\\" ).replace( "'", "\\'" );

            // The separator test looks at the builder, not at the loop. Appending to a non-empty
            // builder therefore puts a comma before the first column.
            if( sql.length() > 0 )
            {
                sql.append( "," );
            }

            // no quotes around date value
            if( !("NOW()".equals( value ) ) )
            {
                // The NOW() test runs after escaping. Escaping leaves "NOW()" unchanged, so any
                // column whose value is exactly NOW() is written without quotes.
                sql.append( name ).append( "='" ).append( value ).append( "'" );
            }
            else
            {
                sql.append( name ).append( "=" ).append( value );
            }
        }
        return sql;
    }

    /**
     * get the SQL set string similar to toSqlString() but used in debugging
     * @return the SQL set string
     */
    @Override
    public String toString()
    {
        return toSqlString().toString();
    }
}
// --- CLASS DatabaseRecord ------------------------------------------------
