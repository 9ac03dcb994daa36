// Stand-in for the JSR-48 API: the shared part of javax.cim.UnsignedInteger8, 16 and 32, an unsigned value
// checked against its CIM type's range; equal only to a value of the same class.
package javax.cim;

import java.math.BigInteger;

abstract class UnsignedIntegerValue extends Number
{
	private static final long serialVersionUID = 1L;

	private final long m_value;

	UnsignedIntegerValue(long value, long max, String type)
	{
		CIMDataType.checkRange(BigInteger.valueOf(value), BigInteger.valueOf(max), type);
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
	public boolean equals(Object o)
	{
		return o != null && o.getClass() == getClass() && ((UnsignedIntegerValue) o).m_value == m_value;
	}

	@Override
	public int hashCode()
	{
		return Long.hashCode(m_value);
	}

	@Override
	public String toString()
	{
		return String.valueOf(m_value);
	}
}
