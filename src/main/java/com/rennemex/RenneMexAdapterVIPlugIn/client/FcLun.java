/*
 * Describes one logical unit as public fields (numeric id and size, instance id, OS device name,
 * product, revision, vendor, unique WWN number and device type), copied as given by the
 * constructor. Implementing GWT's IsSerializable marks it as a type GWT RPC may carry between
 * client and server.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client;

import com.google.gwt.user.client.rpc.IsSerializable;

@SuppressWarnings("serial")
public class FcLun implements IsSerializable
{
    public int m_iLunID;
    public int m_iLunSize;

    public String m_sInstanceId;

    public String m_OSDeviceName; 
    public String m_ProductId;    
    public String	m_Revision;        
    public String	m_VendorId;        
    public String	m_WWNUniqueNumber;
    public String	m_DeviceType;

    /**
     * Values are stored without checks, so nulls or negative sizes pass through unchanged.
     */
    public FcLun (int LUNId, int LUNSize, String instanceId, String LUNOSDeviceName, String LUNProductId,
            String LUNRevision, String LUNVendorId, String LUNWWNUniqueNumber, String LUNDeviceType)
    {
        m_iLunID = LUNId;
        m_iLunSize = LUNSize;
        m_sInstanceId = instanceId;
        m_OSDeviceName = LUNOSDeviceName;
        m_ProductId = LUNProductId;
        m_Revision = LUNRevision;
        m_VendorId = LUNVendorId;
        m_WWNUniqueNumber = LUNWWNUniqueNumber;
        m_DeviceType = LUNDeviceType;

    }

    /**
     * Drops only the string references; the two int fields need no clearing before the superclass
     * finalizer runs.
     */
    protected void finalize()
        throws Throwable
    {
        m_sInstanceId = null;
        m_OSDeviceName = null;
        m_ProductId = null;
        m_Revision = null;
        m_VendorId = null;
        m_WWNUniqueNumber = null;
        m_DeviceType = null;
        
        super.finalize();
    }
}
