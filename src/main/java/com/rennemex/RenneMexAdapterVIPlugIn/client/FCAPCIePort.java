/*
 * Holds one PCIe port's number, vendor and device ids, and link state, speed and width exactly as
 * passed to the constructor; finalize only chains to the superclass.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client;

public class FCAPCIePort {

	public int m_iPortNumber = 0;
	public int m_iVendorId = 0;
	public int m_iDeviceId = 0;
	public byte m_bLinkState = 0;
	public byte m_bLinkSpeed = 0;
	public byte m_bLinkWidth = 0;
	
	public FCAPCIePort(int PortNumber, int VendorId, int DeviceId, byte LinkState, byte LinkSpeed, byte LinkWidth)
	{
		m_iPortNumber = PortNumber;
		m_iVendorId = VendorId;
		m_iDeviceId = DeviceId;
		m_bLinkState = LinkState;
		m_bLinkSpeed = LinkSpeed;
		m_bLinkWidth = LinkWidth;
	}
	
	protected void finalize() throws Throwable
	{
		super.finalize();
	}
}
