// Stand-in for the JSR-48 API (javax.cim.CIMProperty): a property of a CIM instance, or a key of an object path.
package javax.cim;

public class CIMProperty<E> extends CIMValuedElement<E>
{
	private final boolean m_key;

	public CIMProperty(String name, CIMDataType type, E value)
	{
		this(name, type, value, false, false, null);
	}

	public CIMProperty(String name, CIMDataType type, E value, boolean key, boolean propagated, String originClass)
	{
		super(name, type, value);
		// The propagated flag and originClass are dropped here, while JSR-48 keeps both.
		m_key = key;
	}

	public boolean isKey()
	{
		return m_key;
	}
}
