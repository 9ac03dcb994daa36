/*
 * Carries the number, size and identity strings of one LUN behind an iSCSI target. The constructor
 * copies each argument unchanged into a public field, and finalize clears the string references.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client;

/************************************************************************
 ** Holds the information of one LUN behind an iSCSI target.
 ************************************************************************/
public class ISCSILun
{
    public int     			m_iLunNumber;
	/**
	 * Size is kept as a float exactly as passed in; no unit conversion or rounding happens here.
	 */
	public float 			m_fLunSize;
    public String			m_sInstanceId;
    public String			m_ProductId;
    public String			m_Revision;
    public String			m_VendorId;
    public String			m_WWULN;


    public ISCSILun( int LUNNumber, float LUNSize, String instanceId, 
                   String LUNProductId, String LUNRevision, 
                   String LUNVendorId, String WWULN) 
    {
        this.m_iLunNumber = LUNNumber;
        this.m_fLunSize = LUNSize;
        this.m_sInstanceId = instanceId;
        this.m_ProductId = LUNProductId;
        this.m_Revision = LUNRevision;
        this.m_VendorId = LUNVendorId;
        this.m_WWULN = WWULN;
    }

    protected void finalize() throws Throwable
    {
        m_sInstanceId = null;
        m_ProductId= null;
        m_Revision= null;
        m_VendorId= null;
        m_WWULN= null;
        super.finalize();
    }
}
