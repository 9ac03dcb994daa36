/*
 * Carries the iSCSI network settings for one port over GWT RPC. These are IPv4 and IPv6 addresses,
 * VLAN settings for each protocol, enable flags, a save-mode selector and a nested config entry.
 * Fields are public and have no checks, so a caller fills them directly before sending.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.RenneMexAdapterVIPlugIn.client.AdapterConstants;

public class SetiSCSIPortParameters implements IsSerializable {

	public char instanceId[] = new char[AdapterConstants.INSTANCE_ID_SIZE];

	public int iPortNumber;

	/**
	 * Every address buffer, IPv4 and IPv6 alike, is allocated with the same IP_ADDRESS_SIZE length
	 * and starts filled with '\0'.
	 */
	public char m_acIPv4Addr[] = new char[AdapterConstants.IP_ADDRESS_SIZE];

	public char m_acSubnetMask[] = new char[AdapterConstants.IP_ADDRESS_SIZE];

	public char m_acGateway[] = new char[AdapterConstants.IP_ADDRESS_SIZE];

	public char m_acLinkLocalIPv6Address[] = new char[AdapterConstants.IP_ADDRESS_SIZE];

	public char m_acRoutableIPv6Address0[] = new char[AdapterConstants.IP_ADDRESS_SIZE];

	public char m_acRoutableIPv6Address1[] = new char[AdapterConstants.IP_ADDRESS_SIZE];

	public char m_acDefaultIPv6RouterAddress[] = new char[AdapterConstants.IP_ADDRESS_SIZE];

	public int m_iVLANUserPriority;

	public int m_iVLANId;

	public int m_iIPv6VLANUserPriority;

	public int m_iIPv6VLANId;

	/**
	 * These flags start false until set, so IPv4, DHCP, VLAN, IPv6 and the auto modes all read as
	 * off on a new instance.
	 */
	public boolean m_bEnableIPv4;

	public boolean m_bEnableDHCP;

	public boolean m_bVLANEnable;

	public boolean m_bEnableIPv6;

	public boolean m_bLinkLocalAuto;

	public boolean m_bRoutableIPv6AddressAuto;

	public boolean m_bIPv6VLANEnable;

	// save iSCSI port config
	public int m_nSaveiSCSIPortConfigEntry; // 0 - saves both the configured
											// parameters and current link
											// parameters.
	// 1 - saves configured only parameters

	public ISCSIPortConfigEntry m_iSCSIPortConfigEntry;

	public SetiSCSIPortParameters() {
		// The constructor allocates the config entry so m_iSCSIPortConfigEntry is never null right
		// after construction.
		m_iSCSIPortConfigEntry = new ISCSIPortConfigEntry();

	}
}
