/*
 * Request for setting an iSCSI port, chosen by instance ID and port number. It carries IPv4
 * address, DHCP and VLAN fields, IPv6 address and VLAN fields, and a nested
 * ISCSIPortConfigurationEntry with protocol settings. Addresses are held as strings, and
 * m_nSaveiSCSIPortConfigEntry is an int rather than a boolean.
 */
package com.rennemex.renneMexAdapterService.parameters;

public class SetiSCSIPortParams {
    public String  instanceId;

    public int iPortNumber;
    public int m_iVLANUserPriority;
    public int m_iVLANId;
    public int m_iIPv6VLANUserPriority;
    public int m_iIPv6VLANId;
    public boolean m_bEnableIPv4;
    public boolean m_bEnableDHCP;
    public boolean m_bVLANEnable;
    public boolean m_bEnableIPv6;
    public boolean m_bLinkLocalAuto;
    public boolean m_bRoutableIPv6AddressAuto;
    public boolean m_bIPv6VLANEnable;
    public int m_nSaveiSCSIPortConfigEntry;
    public String m_acIPv4Addr;
    public String m_acSubnetMask;
    public String m_acGateway;
    public String m_acLinkLocalIPv6Address;
    public String m_acRoutableIPv6Address0;
    public String m_acRoutableIPv6Address1;
    public String m_acDefaultIPv6RouterAddress;

    public ISCSIPortConfigurationEntry m_iSCSIPortConfigEntry;

}
