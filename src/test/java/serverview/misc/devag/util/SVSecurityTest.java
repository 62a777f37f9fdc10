package serverview.misc.devag.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/**
 * Outside the Operations Manager's sign-in environment (its AuthData class is not on the class
 * path) ScuTree with debuguserprivileges asks for the user name when it starts: it is the
 * system's user, not an error.
 */
public class SVSecurityTest
{
	@Test
	public void userNameOutsideTheSignInEnvironment()
	{
		// Holds only where AuthData is not on the class path; there the name comes from the system
		// property.
		assertFalse(SVSecurity.isSecurityEnvironment());
		assertEquals(System.getProperty("user.name"), SVSecurity.getUserName());
	}
}
