/*
 * Describes one iSCSI adapter port as sent over GWT RPC: identity and PCI location, driver and
 * firmware versions, IPv4 and IPv6 addressing, VLAN and boot settings, and capacity limits. Ports
 * chain through next into the list that PhysicalPortEntry holds in m_ISCSIPortList. Each port owns
 * the head of its target list, and each target owns its LUN list, so the data forms a port to
 * target to LUN tree. Fields are public with no accessors, so callers set and read them directly;
 * the constructor only resets arrays and links.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.RenneMexAdapterVIPlugIn.client.AdapterConstants;

/**
 * iSCSI port entry structure.
 */

public class ISCSIPortEntry implements IsSerializable{

	public int		m_iHANDLE;
	public char []	m_acInstanceId = new char[AdapterConstants.INSTANCE_ID_SIZE];
	public char []	m_acSerialNumber = new char[AdapterConstants.SERIAL_NUMBER_SIZE];
	public int		m_iPhyPortNumber;
	public int		m_iPCIBusNumber;
	public int		m_iPCIDeviceNumber;
	public int		m_iPCIFunctionNumber;
	public char []	m_acDriverVersion = new char[AdapterConstants.VERSION_NUMBER_SIZE];
	/**
	 * Unlike most arrays here, the device name and alias sizes are literal numbers rather than
	 * AdapterConstants values. The constructor replaces both with empty arrays in any case.
	 */
	public char []	m_acDeviceName = new char[512];
	public char []	m_acIPAddr = new char[AdapterConstants.IP_ADDRESS_SIZE];
	public char []	m_acISCSIName = new char[AdapterConstants.ISCSI_NAME_SIZE];
	public char []	m_acAlias = new char[64];
	public char []	m_acMacAddr = new char[AdapterConstants.MAC_ADDRESS_SIZE];
	public int		m_iDeviceID;
	public int		m_iLinkStatus;
	public int		m_iNumberOfBus;
	public int		m_iTargetsPerBus;
	public int		m_iLunsPerTarget;
	public int		m_iLunsPerTargetOS;
	public int		m_iMaximumTransferLen;
	public int		m_iMaximumDataSegments;
	public int		m_iDmaBitAddresses;
	public int		m_iIoMapType;
	public int		m_iPortNumber;
	public int		m_iPortalCount;
	public char []	m_acManufacturer = new char[64];
	public char []	m_acModel = new char[AdapterConstants.MODEL_NAME_SIZE];
	public char []	m_acFirmwareVersion = new char[AdapterConstants.VERSION_NUMBER_SIZE];
	public char []	m_acOptRomVersion = new char[AdapterConstants.VERSION_NUMBER_SIZE];
	public int		m_iState;
	public int		m_iType;
	public char []	m_acISCSIVersion = new char[AdapterConstants.VERSION_NUMBER_SIZE];
	public char []	m_acVPDData = new char[AdapterConstants.VPD_MAX_SIZE];
	public int		m_iDiscTargetCount;
	public int		m_iDriverAttr;
	public int		m_iFWAttr;

	public int		m_iDHCPState;

	public int 		m_iFlowControlDuplexLinkSpeed;

	// for iSCSI HW offload HBA

	public char[]	m_acIPv4Addr = new char[AdapterConstants.IP_ADDRESS_SIZE];
	public char[]	m_acSubnetMask = new char[AdapterConstants.IP_ADDRESS_SIZE];
	public char[]	m_acGateway = new char[AdapterConstants.IP_ADDRESS_SIZE];

	public int		m_iSubsystemID;

	public boolean		m_bEnableIPv4;
	public boolean		m_bEnableDHCP;
	public boolean		m_bVLANEnable;
	public int			m_iVLANUserPriority;
	public int			m_iVLANId;

	public char[]	m_acLinkLocalIPv6Address = new char[AdapterConstants.IP_ADDRESS_SIZE];
	public char[]	m_acRoutableIPv6Address0 = new char[AdapterConstants.IP_ADDRESS_SIZE];
	public char[]	m_acRoutableIPv6Address1 = new char[AdapterConstants.IP_ADDRESS_SIZE];
	public char[]	m_acDefaultIPv6RouterAddress = new char[AdapterConstants.IP_ADDRESS_SIZE];
	public boolean		m_bEnableIPv6;
	public boolean		m_bLinkLocalAuto;
	public boolean		m_bRoutableIPv6AddressAuto;
	public boolean		m_bIPv6VLANEnable;
	public int			m_iIPv6VLANUserPriority;
	public int			m_iIPv6VLANId;

	public int			m_iBootMode;
	public int			m_iBootEnableDisable;
	public int			m_iBootPriTgtID;
	/**
	 * Boot LUNs are held as long while target IDs are int, so LUN values beyond the int range
	 * still fit.
	 */
	public long			m_lBootPriLUN;
	public int			m_iBootSecTgtID;
	public long			m_lBootSecLUN;
	/**
	 * The boot strings start as empty strings, not null, so code that reads them before they are
	 * set gets length zero.
	 */
	public String		m_sBootVendorID = new String("");
	public String		m_sBootAltClientID = new String("");
	public int			m_iBootcodeDataFlags;
	public int			m_iTCPOptions;
	public int			m_iIsBootcodeSupported;
	public int 			m_iHBAVersionCheckBootcodeDhcp;

	/**
	 * Head of this port's target list; null when no targets have been attached.
	 */
	public ISCSIPortTargetEntry m_ISCSITargetList;

	public ISCSIPortEntry next = null;

	/**
	 * Each char array above is swapped for a zero-length array, so a fresh entry reports empty
	 * text for every name, address and version instead of buffers of NUL characters. The sized
	 * initializers only apply for the moment before this body runs.
	 */
	public ISCSIPortEntry(){

		m_acInstanceId = "".toCharArray();
		m_acSerialNumber = "".toCharArray();
		m_acDriverVersion = "".toCharArray();
		m_acDeviceName =  "".toCharArray();
		m_acIPAddr = "".toCharArray();
		m_acISCSIName = "".toCharArray();
		m_acAlias = "".toCharArray();
		m_acMacAddr = "".toCharArray();
		m_acManufacturer = "".toCharArray();
		m_acModel = "".toCharArray();
		m_acFirmwareVersion = "".toCharArray();
		m_acOptRomVersion = "".toCharArray();
		m_acISCSIVersion = "".toCharArray();	
		m_acVPDData = "".toCharArray();
		m_acIPv4Addr = "".toCharArray();
		m_acSubnetMask = "".toCharArray();
		m_acGateway = "".toCharArray();

		m_acLinkLocalIPv6Address = "".toCharArray();
		m_acRoutableIPv6Address0 = "".toCharArray();
		m_acRoutableIPv6Address1 = "".toCharArray();
		m_acDefaultIPv6RouterAddress = "".toCharArray();

		m_ISCSITargetList = null;
		
		next = null;
	}
}
