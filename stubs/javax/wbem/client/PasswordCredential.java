// Stand-in for the JSR-48 API (javax.wbem.client.PasswordCredential): the password put into a Subject for initialize,
// which the ESXi stand-in does not check.
package javax.wbem.client;

public class PasswordCredential
{
	/**
	 * The password is dropped here, while the JSR-48 credential keeps it.
	 */
	public PasswordCredential(String password)
	{
	}
}
