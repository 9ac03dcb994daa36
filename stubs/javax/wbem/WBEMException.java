// Stand-in for the JSR-48 API (javax.wbem.WBEMException): a CIM error with its DMTF status code.
package javax.wbem;

public class WBEMException extends Exception
{
	private static final long serialVersionUID = 1L;

	public static final int CIM_ERR_FAILED = 1, CIM_ERR_INVALID_NAMESPACE = 3,
			CIM_ERR_INVALID_PARAMETER = 4, CIM_ERR_NOT_FOUND = 6, CIM_ERR_NOT_SUPPORTED = 7, CIM_ERR_NO_SUCH_PROPERTY = 12,
			CIM_ERR_METHOD_NOT_FOUND = 17;

	private final int m_id;

	public WBEMException(int id, String message)
	{
		super(message);
		m_id = id;
	}

	public int getID()
	{
		return m_id;
	}
}
