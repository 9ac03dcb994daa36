/*
 * Carries one iSCSI port's protocol and TCP/IP tuning settings across GWT RPC as a record of
 * public fields. Entries chain through next into a singly linked list, whose head
 * PhysicalPortEntry holds in m_ISCSIPortConfigList. Nothing here checks the ranges of the int
 * values.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.RenneMexAdapterVIPlugIn.client.AdapterConstants;

/**
 * This is iSCSI port entry Config structure
 */
public class ISCSIPortConfigEntry implements IsSerializable{

	/**
	 * The constructor replaces this sized allocation with a zero-length array, so INSTANCE_ID_SIZE
	 * does not limit what a caller may later assign.
	 */
	public char []      		m_acInstanceId = new char[AdapterConstants.INSTANCE_ID_SIZE];
	public int          		m_iPhyPortNumber;
	public char []           	m_acSerialNumber = new char[AdapterConstants.SERIAL_NUMBER_SIZE];
	public boolean           	m_bIsACBSupported;
	public boolean           	m_bForceNegotiateMainiSCSIKeys;
	public boolean           	m_bHeaderDigests;
	public boolean           	m_bDataDigests;
	public boolean           	m_bImmediateData;
	public boolean           	m_bInitialR2T;
	public boolean           	m_bSnack;
	public boolean           	m_bDiscoveryLogout;
	public boolean           	m_bStrictLogin;
	public int          		m_iErrorRecoveryLevel;
	public boolean           	m_bZIOEnableMode;
	public boolean           	m_bAFWDeviceTimeouts;
	public boolean           	m_bAFWAutoConnect;
	public int          		m_iFirstBurstLen;
	public int          		m_iMaxBurstLen;
	public int          		m_iExeThrottle;
	public int          		m_iKeepAliveTO;
	public int          		m_iMaxOutstandingR2T;
	public int          		m_iZIO;
	public boolean           	m_bLargeFrames;
	public boolean           	m_bTCPNagle;
	public boolean           	m_bIPARPRedirect;
	public boolean           	m_bTCPTimeStamp;
	public boolean           	m_bIPv4TOSENABLE;
	public boolean           	m_bTCPWindowScaleEnable;
	public int          		m_iTaskManagementTimeout;
	public int					m_iTCPWindowScale;
	public int					m_iIPv4TOS;
	public int					m_iP3PTCPMaxWindowSize;
	public int					m_iIPv4TTL;
	
	/**
	 * Link to the following config entry; null marks the end of the list.
	 */
	public ISCSIPortConfigEntry next;

	/**
	 * GWT RPC needs this zero-argument constructor to rebuild the object after transfer.
	 */
	public ISCSIPortConfigEntry(){
		
		m_acInstanceId = "".toCharArray();
		m_acSerialNumber = "".toCharArray();
		
		next = null;
	}
}
