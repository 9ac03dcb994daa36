/*
 * Describes one Ethernet port as sent over GWT RPC: identity, several forms of MAC address, PCI
 * location, link state and error counters, PXE and wake-on-LAN settings, driver and firmware data,
 * and buffer and coalescing settings. Entries chain through next into the list that
 * PhysicalPortEntry holds in m_NICPortList, and each entry may point to a SriovNicPfEntry.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.RenneMexAdapterVIPlugIn.client.AdapterConstants;

/**
 * NIC port entry structure.
 *
 */

public class NICPortEntry implements IsSerializable{
	
	public int m_iHANDLE;
	public char []	m_acInstanceId = new char[AdapterConstants.INSTANCE_ID_SIZE];
	public char []	m_acSerialNumber = new char[AdapterConstants.SERIAL_NUMBER_SIZE];
	public char []	m_acMACAddrress = new char[AdapterConstants.MAC_ADDRESS_SIZE];
	public char []	m_acCurrentMACAddr = new char[AdapterConstants.MAC_ADDRESS_SIZE];
	public char []	m_acPhysicalAddr = new char[AdapterConstants.MAC_ADDRESS_SIZE];
	public char []	m_acConfigLocalAdminAddr = new char[AdapterConstants.MAC_ADDRESS_SIZE];
	public int		m_iPhyPortNumber;
	public int		m_iPCIBusNumber;
	public int		m_iPCIDeviceNumber;
	public int		m_iPCIFunctionNumber;
	public char []	m_acAlias = new char[64];
	public char []	m_acIfName = new char[256];
	public int		m_iDeviceID;
	public int		m_iLinkStatus;
	/**
	 * Link speed, the error counters and the wake-up events use long, so values beyond the int
	 * range fit.
	 */
	public long		m_lLinkSpeed;
	public int		m_iLinkDuplex;
	public long		m_lRxErrors;
	public long		m_lTxErrors;
	public char []	m_acDefaultPhysicalAddr = new char[AdapterConstants.MAC_ADDRESS_SIZE];
	public char []	m_acManagementFunctionName = new char[64];
	public boolean	m_bPXEEnabled;
	
	public int m_iFlowControl;
	public int m_iPriorityFlowControl;
	
	public boolean   m_bWolEnabled;
	public long   	 m_lWolWakeUpEvents;
	
	public char []	m_acDriverName = new char[64];
	public char []	m_acDriverVersion = new char[AdapterConstants.VERSION_NUMBER_SIZE];
	public char []	m_acVPDData = new char[AdapterConstants.VPD_MAX_SIZE];
	/**
	 * m_acFirmwareVersion is the only char array the constructor does not reset, so a new entry
	 * holds VERSION_NUMBER_SIZE NUL characters here instead of an empty array.
	 */
	public char []	m_acFirmwareVersion = new char[AdapterConstants.VERSION_NUMBER_SIZE];
	public int		m_iSubsystemID;
	
	public int m_iMaxJumboBuffers;
	
	public int	m_iRxBuffers;
	public int	m_iTxBuffers;
	
	public int   m_iRxChecksumming;
	public int   m_iRxCoalesceUsecs;
	public int   m_iRxCoalescedFrames;
	public int   m_iTxCoalesceUsecs;
	public int   m_iTxCoalescedFrames;

	/**
	 * Optional per-port record; it is null when absent, so readers must check it.
	 */
	public SriovNicPfEntry m_NICPortSriovPF;
	
	public NICPortEntry next;

	/**
	 * Clears the other arrays to zero length and sets both links to null. The doubled semicolons
	 * are empty statements with no effect.
	 */
	public NICPortEntry() {
		m_acInstanceId = "".toCharArray();
		m_acSerialNumber =  "".toCharArray();;
		m_acMACAddrress = "".toCharArray();;
		m_acCurrentMACAddr = "".toCharArray();;
		m_acPhysicalAddr =  "".toCharArray();;
		m_acConfigLocalAdminAddr =  "".toCharArray();;
		m_acAlias =  "".toCharArray();;
		m_acIfName =  "".toCharArray();;
		m_acDefaultPhysicalAddr =  "".toCharArray();;
		m_acManagementFunctionName =  "".toCharArray();;
		m_acDriverName =  "".toCharArray();;
		m_acDriverVersion =  "".toCharArray();;
		m_acVPDData =  "".toCharArray();;
		m_NICPortSriovPF = null;
		next = null;
	}
}
