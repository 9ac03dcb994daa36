/*
 * Describes one storage target as public fields: its identifiers, product details, alias, a
 * display name and a limit on outstanding I/O. The constructor copies the strings, derives the
 * display name and creates an empty LUN list, which addFCALun then grows one boxed long per call.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client;

import java.util.Vector;

public class FCATarget 
{
	
	public String 	m_TargetInstanceId;
	public String	m_TargetNodeWWN;
	public String	m_TargetPortId;
	public String	m_TargetPortWWN;
	public String   m_TargetProductId;
	public String	m_TargetRevision;
	public String	m_TargetVendorId;
    public String   m_TargetAlias;
	public String	m_DisplayName;
	public int		m_MaxOutstandingIO;
	
	public Vector m_LUNIdList = null;
	
	/**
	 * alias must not be null because isEmpty is called on it; PortWWN comes before PortId in the
	 * parameters but is stored into its own field by name.
	 */
	public FCATarget (String InstanceId, String NodeWWN, String PortWWN, String PortId, String targetProductId,
	String targetRevision, String targetVendorId, String alias, int maxOutstandingIO)

    {
		m_TargetInstanceId = InstanceId;
		m_TargetNodeWWN    = NodeWWN;
		m_TargetPortWWN    = PortWWN;
		m_TargetPortId     = PortId;
        m_TargetProductId  = targetProductId;
        m_TargetRevision   = targetRevision; 
        m_TargetVendorId   = targetVendorId;
        m_TargetAlias      = alias;
        // Without an alias the name joins vendor and port WWN: vendor "VEND" with WWN "21:00"
        // gives "VEND - 21:00".
        if ( ! m_TargetAlias.isEmpty() )
        {
            m_DisplayName    = m_TargetAlias; 
        }
        else
        {
            m_DisplayName    = m_TargetVendorId + " - " + m_TargetPortWWN;
        }
    	
         m_MaxOutstandingIO = maxOutstandingIO; 
    	
    	m_LUNIdList = new Vector();
    }

    /**
     * Each call appends, so duplicates are kept and list order follows call order.
     */
    public void addFCALun(long lunId)
    {
    	
    	Long t = new Long(lunId);
    	
    	m_LUNIdList.addElement(t);
    }

    /**
     * Empties the LUN list, then clears every string reference before the superclass finalizer.
     */
    protected void finalize()
        throws Throwable
    {
    	
    	m_LUNIdList.removeAllElements();
    	m_LUNIdList = null;

        m_TargetInstanceId = null;
    	m_TargetNodeWWN    = null;
    	m_TargetPortId     = null;
    	m_TargetPortWWN    = null;
        m_TargetProductId  = null;
    	m_TargetRevision   = null; 
    	m_TargetVendorId   = null;
        m_TargetAlias      = null;
    	m_DisplayName      = null;
    	
        super.finalize();
    }      

}
