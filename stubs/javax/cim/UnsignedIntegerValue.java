// Stand-in for the JSR-48 API: the shared part of javax.cim.UnsignedInteger8, 16 and 32, an unsigned value.
package javax.cim;

/**
 * There is no equals or hashCode here, so values compare by identity, while the JSR-48 unsigned
 * classes compare by value.
 */
abstract class UnsignedIntegerValue extends Number
{
	private static final long serialVersionUID = 1L;

	private final long m_value;

	UnsignedIntegerValue(long value)
	{
		m_value = value;
	}

	@Override
	public int intValue()
	{
		return (int) m_value;
	}

	@Override
	public long longValue()
	{
		return m_value;
	}

	@Override
	public float floatValue()
	{
		return m_value;
	}

	@Override
	public double doubleValue()
	{
		return m_value;
	}

	@Override
	public String toString()
	{
		return String.valueOf(m_value);
	}
}
