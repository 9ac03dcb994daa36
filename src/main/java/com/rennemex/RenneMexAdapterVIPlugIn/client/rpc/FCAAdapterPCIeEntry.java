/*
 * Records one PCIe port's vendor, device, and link state, speed and width bytes, chained through
 * next.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class FCAAdapterPCIeEntry implements IsSerializable {
	public int m_iPortNumber;
	public int m_iVendorId;
	public int m_iDeviceId;
	public byte m_bLinkState;
	public byte m_bLinkSpeed;
	public byte m_bLinkWidth;

	public FCAAdapterPCIeEntry next = null;
}
