// Stand-in for the JSR-48 API (javax.cim.CIMObjectPath): scheme, host, port, namespace, class name and key bindings.
package javax.cim;

import java.util.Arrays;
import java.util.Objects;

public class CIMObjectPath
{
	private final String m_scheme, m_host, m_port, m_namespace, m_objectName;
	private final CIMProperty<?>[] m_keys;

	public CIMObjectPath(String scheme, String host, String port, String namespace, String objectName, CIMProperty<?>[] keys)
	{
		m_scheme = scheme;
		m_host = host;
		m_port = port;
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

	public CIMProperty<?> getKey(String name)
	{
		for (CIMProperty<?> k : m_keys)
			if (k.getName().equalsIgnoreCase(name))
				return k;
		return null;
	}

	private static boolean same(String a, String b)
	{
		return a == null ? b == null : a.equalsIgnoreCase(b);
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof CIMObjectPath))
			return false;
		CIMObjectPath p = (CIMObjectPath) o;
		if (!same(m_scheme, p.m_scheme) || !same(m_host, p.m_host) || !Objects.equals(m_port, p.m_port)
				|| !same(m_namespace, p.m_namespace) || !same(m_objectName, p.m_objectName) || m_keys.length != p.m_keys.length)
			return false;
		for (CIMProperty<?> k : m_keys)
		{
			CIMProperty<?> other = p.getKey(k.getName());
			if (other == null || !Objects.deepEquals(k.getValue(), other.getValue()))
				return false;
		}
		return true;
	}

	@Override
	public int hashCode()
	{
		int h = Objects.hash(lower(m_host), lower(m_namespace), lower(m_objectName));
		for (CIMProperty<?> k : m_keys)
			h += k.getName().toLowerCase().hashCode() ^ Arrays.deepHashCode(new Object[] { k.getValue() });
		return h;
	}

	private static String lower(String s)
	{
		return s == null ? null : s.toLowerCase();
	}

	/** WBEM URI form: [scheme://host[:port]]/namespace:Class[.key="value",...] */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		if (m_host != null)
			sb.append(m_scheme == null ? "" : m_scheme + ":").append("//").append(m_host).append(m_port == null ? "" : ":" + m_port);
		sb.append('/').append(m_namespace == null ? "" : m_namespace).append(':').append(m_objectName == null ? "" : m_objectName);
		for (int i = 0; i < m_keys.length; i++)
		{
			Object v = m_keys[i].getValue();
			sb.append(i == 0 ? '.' : ',').append(m_keys[i].getName()).append('=');
			sb.append(v instanceof String ? "\"" + v + "\"" : String.valueOf(v));
		}
		return sb.toString();
	}
}
