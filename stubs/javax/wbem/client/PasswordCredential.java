// Stand-in for the JSR-48 API (javax.wbem.client.PasswordCredential): the password put into a Subject for initialize.
package javax.wbem.client;

public class PasswordCredential
{
	private final char[] m_password;

	public PasswordCredential(String password)
	{
		m_password = password == null ? new char[0] : password.toCharArray();
	}

	public char[] getUserPassword()
	{
		return m_password.clone();
	}
}
