/*
 * Carries one iSCSI ping test request: IPv4 and IPv6 target addresses, an IPv6 source selector,
 * packet size and packet count.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.RenneMexAdapterVIPlugIn.client.AdapterConstants;

public class iSCSIPingDiagParam implements IsSerializable{

	/**
	 * The fixed values 0, 4, 8 and 12 are exposed for callers. Nothing in this class checks
	 * m_IpV6SourceAddressFlag against them.
	 */
	public static final int SDMGT_SOURCE_ADDRESS_AUTO = 0;
	public static final int SDMGT_SOURCE_ADDRESS_LINK_LOCAL = 4;
	public static final int SDMGT_SOURCE_ADDRESS_1 = 8;
	public static final int SDMGT_SOURCE_ADDRESS_2 = 12;
	
	public char acInstanceId[] = new char[AdapterConstants.INSTANCE_ID_SIZE];

	public int iPortNumber;
	
	/**
	 * Both target strings start null, and the class does not require either one.
	 */
	public String m_sIpV4AddressToPing;
	
	public String m_sIpV6AddressToPing;
	
	public int m_IpV6SourceAddressFlag;
	
	public int m_iPacketSize;
	
	public int m_iPacketCount;
}
