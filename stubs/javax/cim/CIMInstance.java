// Stand-in for the JSR-48 API (javax.cim.CIMInstance): an instance's object path and its properties.
package javax.cim;

public class CIMInstance
{
	private final CIMObjectPath m_path;
	private final CIMProperty<?>[] m_properties;

	public CIMInstance(CIMObjectPath path, CIMProperty<?>[] properties)
	{
		m_path = path;
		m_properties = properties == null ? new CIMProperty<?>[0] : properties.clone();
	}

	public CIMObjectPath getObjectPath()
	{
		return m_path;
	}

	/** The key bindings of the instance's object path. */
	public CIMProperty<?>[] getKeys()
	{
		return m_path.getKeys();
	}

	public CIMProperty<?>[] getProperties()
	{
		return m_properties.clone();
	}

	/** The property of that name (case-insensitive), or null. */
	public CIMProperty<?> getProperty(String name)
	{
		for (CIMProperty<?> p : m_properties)
			if (p != null && p.getName().equalsIgnoreCase(name))
				return p;
		return null;
	}
}
