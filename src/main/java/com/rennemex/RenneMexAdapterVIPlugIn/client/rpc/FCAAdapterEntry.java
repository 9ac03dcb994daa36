/*
 * Carries one adapter's identity, versions, cache pool sizes, capability flags and VPD text over
 * GWT RPC. Adapters chain through next into a singly linked list. Each adapter also heads three
 * more lists, each linked through its own next field: ports through m_PortList, SSD drives through
 * m_SSDDriveList and PCIe entries through m_PCIeInfoList.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.RenneMexAdapterVIPlugIn.client.AdapterConstants;

public class FCAAdapterEntry implements IsSerializable {
	public char[] m_acInstanceId = new char[AdapterConstants.INSTANCE_ID_SIZE];
	public char[] m_acServerInstanceId = new char[AdapterConstants.INSTANCE_ID_SIZE];
	public char[] m_acClusterId = new char[128];
	public char[] m_acModel = new char[AdapterConstants.MODEL_NAME_SIZE];
	public char[] m_acSerialNumber = new char[AdapterConstants.SERIAL_NUMBER_SIZE];
	public int m_iFCPortCount;
	public char[] m_acBootVersion = new char[AdapterConstants.VERSION_NUMBER_SIZE];
	public char[] m_acFirmwareVersion = new char[AdapterConstants.VERSION_NUMBER_SIZE];
	public int m_iAdapterStatus;
	/**
	 * The four pool figures are independent longs, so sizes above 2147483647 fit; no code here
	 * derives one figure from the others.
	 */
	public long m_lTotalSSDPool;
	public long m_lCachePoolSize;
	public long m_lCachePoolUsed;
	public long m_lCachePoolAvail;
	public char[] m_acHwVersionNumber = new char[AdapterConstants.VERSION_NUMBER_SIZE];
	public char[] m_acSwVersionNumber = new char[AdapterConstants.VERSION_NUMBER_SIZE];
	/**
	 * Capability flags are a long, which gives 64 bits.
	 */
	public long m_lCapabilityFlags;
	public long m_lUsedLocalLun;
	public char[] m_acSymbolicName = new char[64];
	public char[] m_acVpdSerialNumber = new char[32];
	public char[] m_acVpdProductName = new char[32];
	public char[] m_acVpdFwVersionNumber = new char[AdapterConstants.VERSION_NUMBER_SIZE];
	public char[] m_acVpdEfiVersionNumber = new char[AdapterConstants.VERSION_NUMBER_SIZE];
	public char[] m_acVpdBiosVersionNumber = new char[AdapterConstants.VERSION_NUMBER_SIZE];
	public char[] m_acVpdFCodeVersionNumber = new char[AdapterConstants.VERSION_NUMBER_SIZE];
	public char[] m_acVpdProductDescription = new char[32];
	public char[] m_acVpdMiscInfo = new char[32];
	public char[] m_acVpdManufacturingID = new char[32];
    /**
     * Heads of the three child lists. A null head means an empty list, and the constructor starts
     * all three as null.
     */
    public FCAPortEntry m_PortList;
    public FCASSDDriveEntry m_SSDDriveList;
    public FCAAdapterPCIeEntry m_PCIeInfoList;

	public FCAAdapterEntry next;

	/**
	 * Runs after the field initializers and replaces all nineteen char buffers with zero-length
	 * arrays. A new entry therefore holds empty text and must be filled by assigning whole arrays.
	 */
	public FCAAdapterEntry () {
		m_acInstanceId 		 = "".toCharArray();
		m_acServerInstanceId = "".toCharArray();
		m_acClusterId 		 = "".toCharArray();
		m_acModel            = "".toCharArray();
		m_acSerialNumber     = "".toCharArray();
		m_acBootVersion      = "".toCharArray();
		m_acFirmwareVersion  = "".toCharArray();
		m_acHwVersionNumber  = "".toCharArray();
		m_acSwVersionNumber  = "".toCharArray();
		m_acSymbolicName	 = "".toCharArray();
		m_acVpdSerialNumber	 = "".toCharArray();
		m_acVpdProductName	 = "".toCharArray();
		m_acVpdFwVersionNumber	 = "".toCharArray();
		m_acVpdEfiVersionNumber	 = "".toCharArray();
		m_acVpdBiosVersionNumber	 = "".toCharArray();
		m_acVpdFCodeVersionNumber	 = "".toCharArray();
		m_acVpdProductDescription	 = "".toCharArray();
		m_acVpdMiscInfo	 = "".toCharArray();
		m_acVpdManufacturingID	 = "".toCharArray();
        m_PortList = null;
        m_SSDDriveList = null;
        m_PCIeInfoList = null;
        next = null;
	}
}
