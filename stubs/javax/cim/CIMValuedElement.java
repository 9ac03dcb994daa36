// Stand-in for the JSR-48 API (javax.cim.CIMValuedElement): the named, typed value shared by properties and arguments.
package javax.cim;

import java.util.Arrays;
import java.util.Objects;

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

	@Override
	public boolean equals(Object o)
	{
		if (o == null || o.getClass() != getClass())
			return false;
		CIMValuedElement<?> e = (CIMValuedElement<?>) o;
		return m_name.equalsIgnoreCase(e.m_name) && Objects.equals(m_type, e.m_type) && Objects.deepEquals(m_value, e.m_value);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(m_name.toLowerCase(), m_type, Arrays.deepHashCode(new Object[] { m_value }));
	}

	@Override
	public String toString()
	{
		String v = m_value instanceof Object[] ? Arrays.toString((Object[]) m_value) : String.valueOf(m_value);
		return m_type + " " + m_name + " = " + v;
	}
}
