/*
 * Root of the host tree sent to the client: four list heads each start a singly linked chain
 * through next, and the driver settings are plain ints left at 0 until filled.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * One host: its identity, the FC, iSCSI and NIC driver parameters, and the heads of its
 * datastore, vSwitch, virtual machine and HBA lists (null when empty).
 * m_acProductName is a String: the server tests it with toString().contains(..).
 */
public class ServerEntry implements IsSerializable {
	public char[] m_acServerName;
	/**
	 * Starts as an empty string rather than null.
	 */
	public String m_acProductName;
	public char[] m_acModel;
	public char[] m_acVendor;
	public char[] m_acProviderVersion;

	// FC driver
	public int m_iFcExtendedLogging;
	/**
	 * Each setting is an int, so enable switches travel as numbers, not booleans.
	 */
	public int m_iFcEnableMSI;
	public int m_iFcIntDelay;
	public int m_iFcMaxQDepth;
	public int m_iFcOperationMode;
	public int m_iFcPortDownRetry;
	public int m_iFcFwCaptureMask;

	// iSCSI driver
	public int m_iISCSIExtendedLogging;
	public int m_iISCSICommandTimeout;
	public int m_iISCSIKeepAliveTimeout;
	public int m_iISCSIFwCaptureMask;

	// NIC driver
	public int m_iNicEnableHealthMonitoring;
	public int m_iNicEnableTSO;
	public int m_iNicEnableHwVLAN;
	public int m_iNicEnableHwLRO;
	public int m_iNicEnableFwMinidump;
	public int m_iNicEnableRcvNetqueue;
	public int m_iNicEnableRcvMacCheck;
	public int m_iNicEnableMSI;
	public int m_iNicEnableMSIX;
	public int m_iNicJumboDesc10G;
	public int m_iNicRDesc10G;
	public int m_iNicTxDesc;
	public int m_iNicFwCaptureMask;
	public int m_iNicUserRxQueue;

	/**
	 * Each head is null for an empty list; walk a list by following next until it is null.
	 */
	public DatastoreEntry m_ServerDatastoreList;
	public VSwitchEntry m_ServerVSwitchList;
	public HostVMEntry m_ServerVirtualMachineList;
	public HBAEntry m_ServerHBAList;

	/**
	 * The identity fields start empty; the constructor leaves the int settings alone, so they keep
	 * 0.
	 */
	public ServerEntry() {
		m_acServerName = "".toCharArray();
		m_acProductName = "";
		m_acModel = "".toCharArray();
		m_acVendor = "".toCharArray();
		m_acProviderVersion = "".toCharArray();
		m_ServerDatastoreList = null;
		m_ServerVSwitchList = null;
		m_ServerVirtualMachineList = null;
		m_ServerHBAList = null;
	}
}
