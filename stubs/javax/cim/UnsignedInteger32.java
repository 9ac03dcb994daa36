// Stand-in for the JSR-48 API (javax.cim.UnsignedInteger32): a CIM uint32 value, range 0..4294967295.
package javax.cim;

public class UnsignedInteger32 extends UnsignedIntegerValue
{
	private static final long serialVersionUID = 1L;

	public UnsignedInteger32(long value)
	{
		// There is no range check here, while the JSR-48 class rejects out-of-range values.
		super(value);
	}
}
