// Stand-in for the JSR-48 API (javax.wbem.client.UserPrincipal): the user name put into a Subject for initialize.
package javax.wbem.client;

import java.security.Principal;

public class UserPrincipal implements Principal
{
	private final String m_name;

	public UserPrincipal(String name)
	{
		m_name = name;
	}

	@Override
	public String getName()
	{
		return m_name;
	}
}
