/*
 * Carries one NIC port's ping test inputs over GWT RPC: port identity, packet count and interval,
 * target address with its type, and the TTL to send.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.RenneMexAdapterVIPlugIn.client.AdapterConstants;

public class NicPingDiagParam  implements IsSerializable {

	public char []	acInstanceId = new char[AdapterConstants.INSTANCE_ID_SIZE];
	public int iPortNumber;

	public int     m_iPacketCount;
	public int     m_iPacketInterval;
	public String	m_sIpAddressToPing;
	public int		m_iAddressType;
	public int     m_iSendTTL;
}
