// Stand-in for the JSR-48 API (javax.cim.UnsignedInteger32): a CIM uint32 value, range 0..4294967295.
package javax.cim;

import java.math.BigInteger;

public class UnsignedInteger32 extends Number implements Comparable<UnsignedInteger32>
{
	private static final long serialVersionUID = 1L;

	public static final long MAX_VALUE = 4294967295L;

	private final long m_value;

	public UnsignedInteger32(long value)
	{
		CIMDataType.checkRange(BigInteger.valueOf(value), BigInteger.valueOf(MAX_VALUE), "uint32");
		m_value = value;
	}

	@Override
	public byte byteValue()
	{
		return (byte) m_value;
	}

	@Override
	public short shortValue()
	{
		return (short) m_value;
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
	public int compareTo(UnsignedInteger32 o)
	{
		return Long.compare(m_value, o.m_value);
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof UnsignedInteger32 && ((UnsignedInteger32) o).m_value == m_value;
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
