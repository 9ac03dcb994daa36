// Stand-in for the JSR-48 API (javax.cim.UnsignedInteger64): a CIM uint64 value, range 0..2^64-1.
package javax.cim;

import java.math.BigInteger;

public class UnsignedInteger64 extends Number
{
	private static final long serialVersionUID = 1L;

	private final BigInteger m_value;

	public UnsignedInteger64(BigInteger value)
	{
		// There is no range check and no equals here, while the JSR-48 class has both.
		m_value = value;
	}

	public BigInteger bigIntegerValue()
	{
		return m_value;
	}

	@Override
	public int intValue()
	{
		return m_value.intValue();
	}

	@Override
	public long longValue()
	{
		return m_value.longValue();
	}

	@Override
	public float floatValue()
	{
		return m_value.floatValue();
	}

	@Override
	public double doubleValue()
	{
		return m_value.doubleValue();
	}

	@Override
	public String toString()
	{
		return m_value.toString();
	}
}
