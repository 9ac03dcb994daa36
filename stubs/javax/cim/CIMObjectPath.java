// Stand-in for the JSR-48 API (javax.cim.CIMObjectPath): host, namespace, class name and key bindings.
package javax.cim;

public class CIMObjectPath
{
	private final String m_host, m_namespace, m_objectName;
	private final CIMProperty<?>[] m_keys;

	public CIMObjectPath(String scheme, String host, String port, String namespace, String objectName, CIMProperty<?>[] keys)
	{
		// Scheme and port are dropped here, while the JSR-48 path keeps both.
		m_host = host;
		m_namespace = namespace;
		m_objectName = objectName;
		m_keys = keys == null ? new CIMProperty<?>[0] : keys.clone();
	}

	public String getHost()
	{
		return m_host;
	}

	public String getNamespace()
	{
		return m_namespace;
	}

	public String getObjectName()
	{
		return m_objectName;
	}

	public CIMProperty<?>[] getKeys()
	{
		return m_keys.clone();
	}
}
