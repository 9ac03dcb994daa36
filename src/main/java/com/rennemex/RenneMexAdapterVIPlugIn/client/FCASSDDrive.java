/*
 * Records one SSD drive's status, flags, identity strings and size, plus a list of SMART entries
 * that addSmartInfo appends to after construction. The readable size string is built by
 * RenneMexAdapterVIPlugIn.convertStorageSizetoString only when the size is positive.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client;

import java.util.Vector;

public class FCASSDDrive {

	public int m_iStatus;
	public long m_lDriveSize;
	public boolean m_bIsOnLine;
	public boolean m_bIsPcieSSD;
	public boolean m_bSecurityLocked;
	public boolean m_SmartInfoValid;
	public boolean m_StateConflict;
	public int m_iSmartStatus;
	public String m_InstanceId = null;
	public String m_VendorId = null;
	public String m_ProductId = null;
	public String m_Revision = null;
	/**
	 * Kept as "0 Byte" when the constructor gets a size of zero or less.
	 */
	public String m_DriveSizeStr = "0 Byte";
	public String m_SerialNumber = null;
	public Vector  m_SmartInfoList = null;
	
	
	public FCASSDDrive(int status, long size, boolean onLine, boolean pcieSSD, boolean securityLocked, boolean smartInfoValid, boolean stateConflict, int smartStatus, String InstanceId, 
			String VendorId, String ProductId, String Revision, String SerialNumber)
	{
		m_iStatus = status;
		m_lDriveSize = size;
		m_bIsOnLine = onLine;
		m_bIsPcieSSD = pcieSSD;
		m_bSecurityLocked = securityLocked;
		m_SmartInfoValid = smartInfoValid;
		m_StateConflict = stateConflict;
		m_iSmartStatus = smartStatus;
		m_InstanceId = InstanceId;
		m_VendorId = VendorId;
		m_ProductId = ProductId;
		m_Revision = Revision;
		
		if (size > 0)
		{
			m_DriveSizeStr = RenneMexAdapterVIPlugIn.convertStorageSizetoString(m_lDriveSize);
		}
		
		
		m_SerialNumber = SerialNumber;
		// Starts empty; entries arrive only through addSmartInfo, in call order, with no check for
		// repeats.
		m_SmartInfoList = new Vector();
	}
	
	public void addSmartInfo(FCASmartInfo smartInfo){
		m_SmartInfoList.add(smartInfo);
	}
	
	protected void finalize() throws Throwable
	{
		m_SmartInfoList.removeAllElements();
		m_InstanceId = null;
		m_VendorId = null;
		m_ProductId = null;
		m_Revision = null;
		m_DriveSizeStr = null;
		m_SerialNumber = null;
		super.finalize();
	}
	
}
