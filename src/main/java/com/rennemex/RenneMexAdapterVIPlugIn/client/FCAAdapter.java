/*
 * Holds one adapter's storage-pool figures, identity and VPD strings, plus lists of ports, SSD
 * drives and PCIe ports that callers fill after construction. The constructor keeps each raw long
 * count. For every positive count it also stores a readable string from
 * RenneMexAdapterVIPlugIn.convertStorageSizetoString, and otherwise leaves the "0 byte" default in
 * place. It then picks m_DisplayName from the alias or the instance id. The text fields are
 * derived only at construction, so changing a long field later does not update its string.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client;

import java.util.Vector;

public class FCAAdapter
{
	public int m_iFCPortCount = 0;
    public int m_iAdapterStatus = 0;
    
    /**
     * These keep the values exactly as passed. The matching m_s... string fields are computed from
     * them once, in the constructor.
     */
    public long m_lTotalSSDPool;
    public long m_lCachePoolSize;
    public long m_lCachePoolUsed;
    public long m_lCachePoolAvail;
    public long m_lUsedLocalLun;

    public long m_lCapabilityFlags;
    
    public String m_sClusterId = null;
    public String m_sIntanceId = null;
    public String m_sModel = null;
    public String m_sSerialNumber = null;
    public String m_sBootVersion = null;
    public String m_sFirmwareVersion = null;
    public String m_sHarwareVersion =null;
    /**
     * This field receives the SwVersionNumber argument, and m_sHarwareVersion receives
     * HwVersionNumber.
     */
    public String m_sFCAFwVersion =null;
    public String m_sAdapterAlias=null;
    //VPD information
    public String m_sVpdSerialNumber=null;
    public String m_sVpdProductName=null;
    public String m_sVpdProductDescription=null;
    public String m_sVpdBiosVersionNumber=null;
    public String m_sVpdEfiVersionNumber=null;
    public String m_sVpdFCodeVersionNumber=null;
    public String m_sVpdFwVersionNumber=null;
    public String m_sVpdManufacturingID=null; 
    public String m_sVpdMiscInfo = null;
    
    /**
     * These defaults survive whenever the matching count is zero or negative.
     */
    public String m_sTotalSSDPool="0 byte";
    public String m_sCachePoolSize="0 byte";
    public String m_sCachePoolUsed="0 byte";
    public String m_sCachePoolAvail="0 byte";
    public String m_sUsedLocalLun="0 byte";   
    public String m_DisplayName="";
    
	
	/**
	 * The lists are declared as raw Vector, so elements come back as Object and callers must cast.
	 * The constructor assigns typed vectors.
	 */
	public Vector m_portList = null;
	public Vector m_SSDDdriveList = null;
	public Vector m_PCIePortList = null;
	
	public FCAAdapter(int FCPortCount, int AdapterStatus, 
			long lTotalSSDPool, long lCachePoolSize, long lCachePoolUsed, long lCachePoolAvail, long lUsedLocalLun, long lCapabilityFlags, 
			String instanceId, String ClusterId, String Model, String SerialNumber, String BootVersion, String FirmwareVersion, String HwVersionNumber, String SwVersionNumber, String AdapterAlias, String VpdSerialNumber, String VpdProductName, String VpdProductDescription, String VpdBiosVersionNumber, String VpdEfiVersionNumber, String VpdFCodeVersionNumber, String VpdFwVersionNumber, String VpdManufacturingID, String VpdMiscInfo)
	{
	    // The signature takes instanceId before ClusterId, which is the reverse of the field
	    // order. Positional callers must follow the parameter list.
	    m_iFCPortCount = FCPortCount;
	    m_iAdapterStatus = AdapterStatus;
	    
	    m_lTotalSSDPool = lTotalSSDPool;
	    m_lCachePoolSize  = lCachePoolSize;
	    m_lCachePoolUsed = lCachePoolUsed;
	    m_lCachePoolAvail = lCachePoolAvail;
	    m_lUsedLocalLun = lUsedLocalLun;
	    
	    m_lCapabilityFlags = lCapabilityFlags;
	    
	    m_sIntanceId = instanceId;
	    m_sClusterId = ClusterId;
	    m_sModel = Model; 
	    m_sSerialNumber = SerialNumber;
	    m_sBootVersion = BootVersion;
	    m_sFirmwareVersion = FirmwareVersion;
	    m_sHarwareVersion = HwVersionNumber;
	    m_sFCAFwVersion = SwVersionNumber;
	    m_sAdapterAlias = AdapterAlias;
		
	    m_sVpdSerialNumber = VpdSerialNumber;
		m_sVpdProductName = VpdProductName;
		m_sVpdProductDescription = VpdProductDescription;
		m_sVpdBiosVersionNumber = VpdBiosVersionNumber;
		m_sVpdEfiVersionNumber = VpdEfiVersionNumber;
		m_sVpdFCodeVersionNumber = VpdFCodeVersionNumber;
		m_sVpdFwVersionNumber = VpdFwVersionNumber;
		m_sVpdManufacturingID = VpdManufacturingID; 
	    m_sVpdMiscInfo = VpdMiscInfo;
	    
	    // Each size is tested on its own. For example, lTotalSSDPool = 0 keeps "0 byte", while any
	    // positive value replaces it with the converter's text.
	    if ( lTotalSSDPool>0)
	    	m_sTotalSSDPool = RenneMexAdapterVIPlugIn.convertStorageSizetoString(lTotalSSDPool); 
	    if ( lCachePoolSize>0)
	    	m_sCachePoolSize = RenneMexAdapterVIPlugIn.convertStorageSizetoString(lCachePoolSize); 
	    if ( lCachePoolUsed>0)
	    	m_sCachePoolUsed = RenneMexAdapterVIPlugIn.convertStorageSizetoString(lCachePoolUsed); 
	    if ( lCachePoolAvail>0)
	    	m_sCachePoolAvail = RenneMexAdapterVIPlugIn.convertStorageSizetoString(lCachePoolAvail);
	    if ( lUsedLocalLun>0)
	    	m_sUsedLocalLun = RenneMexAdapterVIPlugIn.convertStorageSizetoString(lUsedLocalLun); 
	    
	    
		m_portList = new Vector<FCAPort>();
		m_SSDDdriveList = new Vector<FCASSDDrive>();
		m_PCIePortList = new Vector<FCAPCIePort>();
		
		// isEmpty is called on the alias, so AdapterAlias must be non-null. With alias "" and
		// instance id "X", m_DisplayName becomes "X".
		if (!m_sAdapterAlias.isEmpty())
			m_DisplayName = m_sAdapterAlias;
		else
			m_DisplayName = m_sIntanceId;
	}
	
	/**
	 * Appends without any duplicate check, and the same holds for the other two add methods.
	 */
	public void addPort(FCAPort port){
			m_portList.add(port);
	}
	
	public void addSSDDrive(FCASSDDrive drive){
		m_SSDDdriveList.add(drive);
}
		
	public void addPCIePort(FCAPCIePort pciePort){
			m_PCIePortList.add(pciePort);
	}
	
	@Override
	protected void finalize() throws Throwable {
		// Each list is emptied before its reference is dropped, and super.finalize runs last.
		m_portList.removeAllElements();
		m_portList = null;
		m_SSDDdriveList.removeAllElements();
		m_SSDDdriveList = null;
		m_PCIePortList.removeAllElements();
		m_PCIePortList = null;
		m_sIntanceId = null;
		m_sClusterId = null;
		m_sModel = null; 
		m_sSerialNumber = null;
		m_sBootVersion = null;
		m_sFirmwareVersion = null;
		m_sTotalSSDPool = null;
		m_sCachePoolSize = null;
		m_sCachePoolUsed = null;
		m_sCachePoolAvail = null;
		m_sUsedLocalLun = null;  
		m_sHarwareVersion = null;
		m_sFCAFwVersion = null;
		m_sAdapterAlias=null;
		m_DisplayName = null;
		//VPD And FLAsh details
		m_sVpdSerialNumber = null;
		m_sVpdProductName = null;
		m_sVpdProductDescription = null;
		m_sVpdBiosVersionNumber = null;
		m_sVpdEfiVersionNumber = null;
		m_sVpdFCodeVersionNumber = null;
		m_sVpdFwVersionNumber = null;
		m_sVpdManufacturingID = null;
		m_sVpdMiscInfo = null;
		
		super.finalize();
	}	
}
