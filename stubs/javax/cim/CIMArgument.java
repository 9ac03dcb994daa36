// Stand-in for the JSR-48 API (javax.cim.CIMArgument): an input or output argument of an extrinsic method.
package javax.cim;

public class CIMArgument<E> extends CIMValuedElement<E>
{
	public CIMArgument(String name, CIMDataType type, E value)
	{
		super(name, type, value);
	}
}
