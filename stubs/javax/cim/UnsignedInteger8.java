// Stand-in for the JSR-48 API (javax.cim.UnsignedInteger8): a CIM uint8 value, range 0..255.
package javax.cim;

public class UnsignedInteger8 extends UnsignedIntegerValue
{
	private static final long serialVersionUID = 1L;

	public UnsignedInteger8(short value)
	{
		// There is no range check here, while the JSR-48 class rejects out-of-range values.
		super(value);
	}
}
