// Stand-in for the JSR-48 API (javax.cim.CIMValuedElement): the named, typed value shared by properties and arguments.
package javax.cim;

public abstract class CIMValuedElement<E>
{
	private final String m_name;
	private final CIMDataType m_type;
	private final E m_value;

	protected CIMValuedElement(String name, CIMDataType type, E value)
	{
		m_name = name;
		m_type = type;
		m_value = value;
	}

	public String getName()
	{
		return m_name;
	}

	public CIMDataType getDataType()
	{
		return m_type;
	}

	public E getValue()
	{
		return m_value;
	}
}
