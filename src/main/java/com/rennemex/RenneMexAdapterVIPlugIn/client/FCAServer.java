/*
 * Holds one server's description as public fields: name, alias, OS details, driver version, a
 * nested block of integer settings and an untyped adapter list. The constructor copies its
 * arguments, packs six of its integer settings into a fresh FCParameters, picks a display name,
 * and starts an empty adapter list that callers fill directly. finalize empties the list and drops
 * references when the object is collected.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client;

import java.util.Vector;

public class FCAServer 
{
	/**
	 * The no-argument constructor zeroes every field, so any setting the caller does not assign
	 * afterwards stays 0.
	 */
	public static class FCParameters
	{
		public int	m_iEnableMSI;
		public int  m_iEnableExtendedLogging;
		public int	m_iOperationMode;
    public int	m_iInterruptDelayTimer;
		public int	m_iMaxQueueDepth;
		public int	m_iPortDownRetryCount;
		public int  m_iFwCaptureMask;
		
	public FCParameters()
	{
		m_iEnableMSI  = 0;
		m_iEnableExtendedLogging = 0;
    m_iOperationMode = 0;
    m_iInterruptDelayTimer = 0;  
    m_iMaxQueueDepth = 0;    
    m_iPortDownRetryCount = 0;  
    m_iFwCaptureMask = 0;
	}
	};
	
    public String 					m_ServerName;

    public String 					m_ServerAlias;
    
	public String 					m_OSType;
	public String 					m_OSVersion;
	public String 					m_DriverVersion;
	public String					m_DisplayName;
    public int              m_NumOfFCAAdapter;
    public FCParameters     fcParams = null;
	public Vector 			m_AdapterList = null;

    /**
     * ServerAlias must not be null, because isEmpty is called on it below.
     */
    public FCAServer (int iFcExtendedLogging, int iFcEnableMSI, int iFcIntDelay, int iFcMaxQDepth, int iFcOperationMode, int iFcPortDownRetry,
		String ServerName, String OSType, String OSVersion, String DriverVersion, String ServerAlias)
    {
        m_ServerName 	= ServerName;
      
        m_OSType 		= OSType;
        m_OSVersion 	= OSVersion;
        m_DriverVersion	= DriverVersion;
        m_ServerAlias   = ServerAlias;
        m_NumOfFCAAdapter = 0;

        fcParams = new FCParameters();
        fcParams.m_iEnableExtendedLogging = iFcExtendedLogging;
        fcParams.m_iEnableMSI = iFcEnableMSI;
        fcParams.m_iInterruptDelayTimer = iFcIntDelay;
        fcParams.m_iMaxQueueDepth = iFcMaxQDepth;
        fcParams.m_iOperationMode = iFcOperationMode;
        fcParams.m_iPortDownRetryCount = iFcPortDownRetry;

        // A non-empty alias becomes the display name; alias "db1" gives "db1", while "" falls back
        // to ServerName.
        if (! m_ServerAlias.isEmpty() )
        {
            m_DisplayName = m_ServerAlias;
        }
        else
        {
            m_DisplayName = m_ServerName;
        }
    	
    	// Each server gets its own empty list; m_NumOfFCAAdapter is set to 0 separately and is not
    	// derived from this list.
    	m_AdapterList = new Vector();
    	
    }

    /**
     * The garbage collector runs this at most once per object; it clears the adapter list before
     * dropping the references, then calls the superclass finalizer.
     */
    protected void finalize()
        throws Throwable
        {
        m_AdapterList.removeAllElements();
        m_AdapterList = null;
        m_ServerName = null;
        m_ServerName = null;
        m_DriverVersion = null;
        m_OSType = null;
        m_OSVersion = null;

        fcParams = null;
        m_ServerAlias = null;

        super.finalize();

        }

}
