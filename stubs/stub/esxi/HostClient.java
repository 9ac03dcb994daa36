// Stand-in for the JSR-48 CIM-XML client of an ESXi host's CIM provider: an in-process client bound to an EsxiHost.
package stub.esxi;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import javax.cim.CIMArgument;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.security.auth.Subject;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;

public class HostClient implements WBEMClient
{
	private EsxiHost m_host;
	private String m_namespace;

	/**
	 * Subject and locales are ignored here, so any user connects, while a real CIM-XML client
	 * authenticates with the subject's credentials.
	 */
	@Override
	public void initialize(CIMObjectPath path, Subject subject, Locale[] locales) throws IllegalArgumentException, WBEMException
	{
		if (path == null)
			throw new IllegalArgumentException("no object path");
		m_host = EsxiHost.named(path.getHost());
		m_namespace = path.getNamespace();
	}

	private EsxiHost host() throws WBEMException
	{
		if (m_host == null)
			throw new WBEMException(WBEMException.CIM_ERR_FAILED, "client not initialized");
		return m_host;
	}

	/** The namespace of the call, or the one the client was initialised with. */
	private String ns(CIMObjectPath path)
	{
		return path.getNamespace() != null ? path.getNamespace() : m_namespace;
	}

	/**
	 * The flags and propertyList are ignored here and in getInstance, so every property comes
	 * back, while a CIM server returns only the listed ones.
	 */
	@Override
	public CloseableIterator<CIMInstance> enumerateInstances(CIMObjectPath path, boolean deep, boolean localOnly,
			boolean includeClassOrigin, String[] propertyList) throws WBEMException
	{
		final Iterator<CIMInstance> it = host().enumerate(ns(path), path.getObjectName()).iterator();
		return new CloseableIterator<CIMInstance>()
		{
			@Override
			public boolean hasNext()
			{
				return it.hasNext();
			}

			@Override
			public CIMInstance next()
			{
				return it.next();
			}

			@Override
			public void close()
			{
			}
		};
	}

	@Override
	public CIMInstance getInstance(CIMObjectPath path, boolean localOnly, boolean includeClassOrigin, String[] propertyList)
			throws WBEMException
	{
		return host().get(ns(path), path);
	}

	@Override
	public void modifyInstance(CIMInstance instance, String[] propertyList) throws WBEMException
	{
		host().modify(ns(instance.getObjectPath()), instance, propertyList);
	}

	/** Output arguments fill out[] in the provider's order; those beyond out.length are dropped. */
	@Override
	public Object invokeMethod(CIMObjectPath path, String methodName, CIMArgument<?>[] in, CIMArgument<?>[] out)
			throws WBEMException
	{
		List<CIMArgument<?>> outs = new java.util.ArrayList<CIMArgument<?>>();
		Object rc = host().invoke(ns(path), path, methodName, in, outs);
		for (int i = 0; out != null && i < out.length && i < outs.size(); i++)
			out[i] = outs.get(i);
		return rc;
	}

	@Override
	public void close()
	{
		m_host = null;
	}
}
