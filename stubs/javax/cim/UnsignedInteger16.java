// Stand-in for the JSR-48 API (javax.cim.UnsignedInteger16): a CIM uint16 value, range 0..65535.
package javax.cim;

import java.math.BigInteger;

public class UnsignedInteger16 extends Number implements Comparable<UnsignedInteger16>
{
	private static final long serialVersionUID = 1L;

	public static final int MAX_VALUE = 65535;

	private final int m_value;

	public UnsignedInteger16(int value)
	{
		CIMDataType.checkRange(BigInteger.valueOf(value), BigInteger.valueOf(MAX_VALUE), "uint16");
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
		return m_value;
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
	public int compareTo(UnsignedInteger16 o)
	{
		return Long.compare(m_value, o.m_value);
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof UnsignedInteger16 && ((UnsignedInteger16) o).m_value == m_value;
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
