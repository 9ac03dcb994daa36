// Stand-in for the JSR-48 API (javax.wbem.client.WBEMClient): the client operations the project's code uses.
package javax.wbem.client;

import java.util.Locale;
import javax.cim.CIMArgument;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.security.auth.Subject;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;

public interface WBEMClient
{
	void initialize(CIMObjectPath path, Subject subject, Locale[] locales) throws IllegalArgumentException, WBEMException;

	CloseableIterator<CIMInstance> enumerateInstances(CIMObjectPath path, boolean deep, boolean localOnly,
			boolean includeClassOrigin, String[] propertyList) throws WBEMException;

	CIMInstance getInstance(CIMObjectPath path, boolean localOnly, boolean includeClassOrigin, String[] propertyList)
			throws WBEMException;

	void modifyInstance(CIMInstance instance, String[] propertyList) throws WBEMException;

	Object invokeMethod(CIMObjectPath path, String methodName, CIMArgument<?>[] in, CIMArgument<?>[] out) throws WBEMException;

	void close();
}
