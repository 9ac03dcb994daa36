// Stand-in for the JSR-48 API (javax.cim.CIMDataType): only the members the project's code and the ESXi stand-in use.
package javax.cim;

public class CIMDataType
{
	public static final int UINT8 = 1, SINT8 = 2, UINT16 = 3, SINT16 = 4, UINT32 = 5, SINT32 = 6, UINT64 = 7, SINT64 = 8,
			STRING = 9, BOOLEAN = 10, REAL32 = 11, REAL64 = 12;

	private static final String[] NAMES = { null, "uint8", "sint8", "uint16", "sint16", "uint32", "sint32", "uint64", "sint64",
			"string", "boolean", "real32", "real64" };

	public static final CIMDataType UINT8_T = new CIMDataType(UINT8), SINT16_T = new CIMDataType(SINT16),
			UINT32_T = new CIMDataType(UINT32), SINT32_T = new CIMDataType(SINT32), UINT64_T = new CIMDataType(UINT64),
			STRING_T = new CIMDataType(STRING), BOOLEAN_T = new CIMDataType(BOOLEAN);

	public static final CIMDataType UINT8_ARRAY_T = new CIMDataType(UINT8, 0), UINT32_ARRAY_T = new CIMDataType(UINT32, 0),
			STRING_ARRAY_T = new CIMDataType(STRING, 0);

	private final int m_type;
	private final int m_size; // -1 for a scalar, 0 for an unbounded array

	public CIMDataType(int type)
	{
		this(type, -1);
	}

	public CIMDataType(int type, int size)
	{
		// Types past REAL64, such as datetime, char16 and reference, are rejected here, although
		// JSR-48 defines them.
		if (type < UINT8 || type > REAL64)
			throw new IllegalArgumentException("unknown CIM type " + type);
		m_type = type;
		m_size = size;
	}

	public int getType()
	{
		return m_type;
	}

	public boolean isArray()
	{
		return m_size >= 0;
	}

	/** The CIM type of a Java value, as the API maps them; the project passes strings only. */
	public static CIMDataType getDataType(Object obj)
	{
		// Non-strings throw here, while JSR-48 also maps numbers, Booleans and its unsigned
		// classes.
		if (!(obj instanceof String))
			throw new IllegalArgumentException("no CIM type for " + obj.getClass().getName());
		return STRING_T;
	}

	@Override
	public String toString()
	{
		return NAMES[m_type] + (isArray() ? "[]" : "");
	}
}
