// Stand-in for the JSR-48 API (javax.cim.UnsignedInteger8): a CIM uint8 value, range 0..255.
package javax.cim;

import java.math.BigInteger;

public class UnsignedInteger8 extends Number implements Comparable<UnsignedInteger8>
{
	private static final long serialVersionUID = 1L;

	public static final short MAX_VALUE = 255;

	private final short m_value;

	public UnsignedInteger8(short value)
	{
		CIMDataType.checkRange(BigInteger.valueOf(value), BigInteger.valueOf(MAX_VALUE), "uint8");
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
		return m_value;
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
	public int compareTo(UnsignedInteger8 o)
	{
		return Long.compare(m_value, o.m_value);
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof UnsignedInteger8 && ((UnsignedInteger8) o).m_value == m_value;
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
