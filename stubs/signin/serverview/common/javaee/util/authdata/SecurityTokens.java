/*
 * Stand-in for the ServerView Operations Manager's sign-in class SecurityTokens
 * (CAS service tickets). It only lets SVSecurity compile: the build keeps it
 * off the program's class path, so SCM runs as outside that environment.
 */
package serverview.common.javaee.util.authdata;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SecurityTokens
{
	public SecurityTokens(URL codeBase)
	{
	}

	public List<String> getServiceTickets(int count)
	{
		List<String> tickets = new ArrayList<String>();
		for (int i = 0; i < count; i++)
		{
			tickets.add("ST-" + UUID.randomUUID());
		}
		return tickets;
	}
}
