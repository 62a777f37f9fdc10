package serverview.misc.devag.util;

import com.raltarel.serverview.util.SVTrace;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import serverview.common.javaee.util.authdata.AuthData;
import serverview.common.javaee.util.authdata.SecurityTokens;

/**
 * security and user privilege check operations
 */
public class SVSecurity 
{
    /**
     * All state is static. The instance carries none of it.
     */
    private static final SVSecurity instance = new SVSecurity();
    
    public static SVSecurity getInstance()
    {
        return instance;
    }
    
    private SVSecurity() 
    {
    }
    
    /**
     * Stays null until the first isSecurityEnvironment() call, and is cached from then on. Later
     * calls to setSessionId() or setCodeBase() do not trigger detection again.
     */
    private static Boolean m_JBoss = null;
    private static String  m_SessionId = "";
    private static URL m_CodeBase = null;
    /**
     * A non-empty map switches hasPrivilege, getCasTickets and printPermissions to debug
     * behaviour, whatever environment is detected.
     */
    private static final HashMap<String, Integer> m_DebugPrivileges = new HashMap<String, Integer>();
    private static final String m_DebugCasTicket = "12345ABCDebugCasSecurityTicketDEF67890==";
    
    /**
     * set the codebase
     * @param codeBase the codeBase
     */
    public static void setCodeBase( URL codeBase )
    {
        m_CodeBase = codeBase;
    }
    
    /**
     * get the codebase
     * @return the codeBase
     */
    public static URL getCodeBase()
    {
        return m_CodeBase;
    }
    
    /**
     * set the session id
     * @param sessionId the session id as String
     */
    public static void setSessionId(String sessionId)
    {
        // A null id is stored as "", so the isEmpty() checks elsewhere never meet null.
        if ( sessionId != null )
        {
            m_SessionId = sessionId;
        }
        else
        {
            m_SessionId = ""; // Todo or must set session timeout ??
        }
    }
    
    /**
     * get the session id
     * @return the session id as String
     */
    public static String getSessionId()
    {
        return m_SessionId;
    }
    
    /**
     * the user name
     * @return the user id as String
     */
    public static String getUserName()
    {
        // Outside the security environment this returns the operating-system account name.
        if ( !( isSecurityEnvironment() ) ) // debug privileges only: no AuthData
            return System.getProperty("user.name");
        return new AuthData( getCodeBase(), 
                getSessionId(), "").getUserID();
    }
    
    /**
     * set the debug privileges
     * @param privileges a string as list like "privilege1, privilege2,.." 
     */
    public static void setDebugPrivileges(String privileges)
    {
        // Replaces earlier entries, and entries are trimmed. Example: "read, write" gives {read,
        // write}. An empty string still adds "", which turns debug mode on. Null throws
        // NullPointerException.
        m_DebugPrivileges.clear();
        for (String privilege : privileges.split(","))
        {
            m_DebugPrivileges.put(privilege.trim(), 1);
        }
    }
    
    /**
     * check for privileges
     * @return return true if security privileges or debug privileges available
     */
    public static boolean hasSecurityPrivileges()
    {
        return ( isSecurityEnvironment() || !( m_DebugPrivileges.isEmpty() ) );
    }
    
    /**
     * check for security privileges
     * @return return true if security privileges available. NOTE: this function ignore debug privileges
     */
    public static boolean isSecurityEnvironment() 
    {
        // Detection works by constructing both classes. A NoClassDefFoundError counts as "no
        // security environment". Any other exception leaves m_JBoss null and propagates, so the
        // next call tries again.
        if (m_JBoss == null) 
        {
            SVTrace.print(3, "Testing for JBoss environment...");
            boolean hasClassSecurityTokens = false;
            boolean hasClassAuthData       = false;
            try
            {
                if ( !( m_SessionId.isEmpty() ) )
                {
                    SVTrace.print(3, "  -> session id: " + m_SessionId );
                }
                SVTrace.print(3, "  checking for class SecurityTokens...");
                @SuppressWarnings("unused")
                SecurityTokens secTokens = new SecurityTokens( getCodeBase() );
                hasClassSecurityTokens = true;
                SVTrace.print(3, "  -> class available");
                SVTrace.print(3, "  checking for class SecurityTokens...");
                @SuppressWarnings("unused")
                AuthData testAuthData = new AuthData( getCodeBase(),getSessionId(),"");
                hasClassAuthData = true;
                SVTrace.print(3, "  -> class available");
            } 
            catch (java.lang.NoClassDefFoundError e) 
            {
                SVTrace.print(3, "  -> class not found: " + e.getMessage());
            } 
            m_JBoss = hasClassSecurityTokens && hasClassAuthData;
            
            if (m_JBoss)
            {
                if ( m_SessionId.isEmpty() )
                {
                    SVTrace.printError( "## ERROR! Security environment detected but no session id is defined!" );
                }
                // The assert acts only when assertions are enabled. Otherwise the error above is
                // just logged.
                assert ( !( m_SessionId.isEmpty() ) );
            }
            else
            {
                if ( !( m_SessionId.isEmpty() ) )
                {
                    SVTrace.printError( "## ERROR! Security environment not detected but session id is defined!" );
                }
            }
        }
        // This is logged on every call, not only on the first detection.
        SVTrace.print(2,"JBoss security environment (RBAC) = " + m_JBoss);
        return m_JBoss;
    }
    
    /**
     * get one single ticket for CAS
     * @return the ticket as String or null
     */
    public static String getCasTicket() 
    {
        // A null or empty list from getCasTickets becomes null here.
        List<String> tickets = getCasTickets( 1 );
        if ( (tickets != null) && ( tickets.size() > 0 ) )
        {
            assert ( tickets.size() == 1 );
            return tickets.get( 0 );
        }
        return null;
    }
    
    /**
     * get some tickets for CAS
     * @param numberTickets the number of maximum tickets
     * @return a list of the tickets as String or null
     */
    public static List<String> getCasTickets(int numberTickets) 
    {
        try
        {
            if ( !( m_DebugPrivileges.isEmpty() ) ) // only in debug environment
            {
                List<String> tickets = new ArrayList<String>();
                for ( int i = 0; i < numberTickets; i++ )
                {
                    // Debug mode returns exactly numberTickets entries, each being the constant
                    // with its index appended. A count of 0 or less gives an empty list.
                    tickets.add( m_DebugCasTicket + i );
                }
                return tickets;
            }
            else
            {
                if ( !( isSecurityEnvironment() ) )
                {
                    // With neither debug privileges nor a security environment there are no
                    // tickets, and the result is null.
                    return null;
                }
            }
            SecurityTokens secTickets = new SecurityTokens( getCodeBase() );
            return secTickets.getServiceTickets( numberTickets );
        }
        catch( Exception e ) 
        {
            // Any Exception becomes null. Errors are not caught here.
            SVTrace.print(2, "## EXCEPTION in SVSecurity.getCasTickets(): " + e.getMessage());
            return null;
        }
    }
    
    /**
     * tracing the available privileges
     * @param traceLevel the level 
     */
    public static void printPermissions(int traceLevel)
    {
        // A trace level of 0 or below prints nothing.
        if ( traceLevel > 0 )
        {
            try 
            {
                if ( !( m_DebugPrivileges.isEmpty() ) ) // only in debug environment
                {
                    SVTrace.print(traceLevel, "--------- DEBUG privileges ---------" );
                    for ( String privilege : m_DebugPrivileges.keySet() )
                    {
                        SVTrace.print(traceLevel, privilege );
                    }
                }
                else
                {
                    if ( isSecurityEnvironment() )
                    {

                        AuthData authData = new AuthData(getCodeBase(), getSessionId(), "");
                        String userName = authData.getUserID();

                        SVTrace.print(traceLevel, "--------- Current user ---------" );
                        SVTrace.print(traceLevel, "user name = " + userName ) ;
                        SVTrace.print(traceLevel, "--------- Departments ---------" );
                        Set<String> depNames = authData.getDepartmentNames();
                        for ( String department : depNames )
                        {
                            SVTrace.print(traceLevel, department );
                        }

                        SVTrace.print(traceLevel, "--------- DEFAULT privileges ---------" );
                        Set<String> depPriv = authData.getDepartmentPrivileges( "DEFAULT" );
                        for ( String privilege : depPriv )
                        {
                            SVTrace.print(traceLevel, privilege );
                        }

                        SVTrace.print(traceLevel, "--------- CMS privileges ---------" );
                        depPriv = authData.getDepartmentPrivileges( "CMS" );
                        for ( String privilege : depPriv )
                        {
                            SVTrace.print(traceLevel, privilege );
                        }
                    }
                    else
                    {
                       SVTrace.print(traceLevel, "--------- NO SECURITY privileges available ---------" );
                    }
                }
            }
            catch( Exception e ) 
            {
                SVTrace.printError("## EXCEPTION in SVSecurity.printPermissions(): " + e.getMessage() ) ;
            }
        }
    }

    /**
     * check for privileges
     * @param privilege the privilege name as String
     * @param department the department name (CMS, DEFAULT, etc)
     * @return return true if has this privilege 
     */
    public static boolean hasPrivilege(String privilege, String department)
    {
        if ( !( m_DebugPrivileges.isEmpty() ) ) // only in debug environment
        {
            // In debug mode the department is ignored. The name must match a trimmed entry
            // exactly, including case.
            Integer p = m_DebugPrivileges.get(privilege);
            return (p != null);
        }
        AuthData authData = new AuthData(getCodeBase(), getSessionId(), "");
        return authData.hasPrivilege(department, privilege);
    }
    
    /**
     * check for privileges with default department
     * @param privilege the privilege name as String
     * @return return true if the user has this privilege 
     */
    public static boolean hasPrivilege(String privilege)
    {
        // The single-argument form always checks the DEFAULT department.
        return hasPrivilege( privilege, "DEFAULT" );
    }
}
