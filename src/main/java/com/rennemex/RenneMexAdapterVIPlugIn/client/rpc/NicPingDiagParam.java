package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class NicPingDiagParam  implements IsSerializable {

	/**
	 * No constructor resets this, so it holds 128 NUL characters until replaced.
	 */
	public char []	acInstanceId = new char[128];
	public int iPortNumber;

	public int     m_iPacketCount;
	public int     m_iPacketInterval;
	public String	m_sIpAddressToPing;
	public int		m_iAddressType;
	public int     m_iSendTTL;
}
