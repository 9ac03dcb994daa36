// Stand-in for the JSR-48 API (javax.cim.UnsignedInteger16): a CIM uint16 value, range 0..65535.
package javax.cim;

public class UnsignedInteger16 extends UnsignedIntegerValue
{
	private static final long serialVersionUID = 1L;

	public UnsignedInteger16(int value)
	{
		// There is no range check here, while the JSR-48 class rejects out-of-range values.
		super(value);
	}
}
