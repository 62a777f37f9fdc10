/*
 * Stand-in for the ServerView Operations Manager's sign-in class AuthData
 * (JBoss/CAS environment). It only lets SVSecurity compile: the build keeps it
 * off the program's class path, so SCM runs as outside that environment.
 * As a signed-in session it grants the configuration privileges of the
 * DEFAULT department to the user running the program.
 */
package serverview.common.javaee.util.authdata;

import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class AuthData
{
	private static final Set<String> DEFAULT_PRIVILEGES =
		new HashSet<String>(Arrays.asList("AccessServerConfig", "ModifyServerConfig"));

	public AuthData(URL codeBase, String sessionId, String application)
	{
	}

	public String getUserID()
	{
		return System.getProperty("user.name");
	}

	public Set<String> getDepartmentNames()
	{
		return Collections.singleton("DEFAULT");
	}

	public Set<String> getDepartmentPrivileges(String department)
	{
		return "DEFAULT".equals(department) ? DEFAULT_PRIVILEGES : Collections.<String>emptySet();
	}

	public boolean hasPrivilege(String department, String privilege)
	{
		return getDepartmentPrivileges(department).contains(privilege);
	}
}
