/*
 * Describes one SSD: ids, vendor, product, revision, size, state flags and SMART status. Drives
 * chain through next, and each drive heads an FCASmartInfoEntry list through m_SmartInfoList.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.RenneMexAdapterVIPlugIn.client.AdapterConstants;

public class FCASSDDriveEntry implements IsSerializable {
	public char[] m_acInstanceId = new char[AdapterConstants.INSTANCE_ID_SIZE];
	public char[] m_acAdapterInstanceId = new char[AdapterConstants.INSTANCE_ID_SIZE];
	public char[] m_acSerialNumber = new char[AdapterConstants.SERIAL_NUMBER_SIZE];
	public char[] m_acVendorId = new char[32];
	public char[] m_acProductId = new char[32];
	public char[] m_acRevision = new char[32];
	/**
	 * Declared long, so drive sizes above 2147483647 fit.
	 */
	public long m_iDriveSize;
	public boolean m_bOnline;
	public int m_iStatus;
	public boolean m_bPCIESSD;
	public boolean m_bSecurityLocked;
	public boolean m_bStateConflict;
	public boolean m_bSmartInfoValid;
	public int m_iSmartStatus;
	public int m_iNumOfAttributes;
	public FCASmartInfoEntry m_SmartInfoList;

	public FCASSDDriveEntry next;

	/**
	 * Swaps all six char buffers for zero-length arrays and starts both links as null; the
	 * booleans start false.
	 */
	public FCASSDDriveEntry () {
		m_acInstanceId 			= "".toCharArray();
		m_acAdapterInstanceId	= "".toCharArray();
		m_acVendorId 			= "".toCharArray();
		m_acProductId 			= "".toCharArray();
		m_acRevision 			= "".toCharArray();
		m_acSerialNumber 		= "".toCharArray();
		m_SmartInfoList = null;
		next = null;

	}
}
