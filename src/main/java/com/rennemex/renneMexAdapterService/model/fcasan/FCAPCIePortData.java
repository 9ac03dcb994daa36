/*
 * Wraps one FCAPCIePort and exposes its port number, vendor and device ids, and link state, speed
 * and width as getters and setters that act directly on the wrapped object.
 */
package com.rennemex.renneMexAdapterService.model.fcasan;

import com.rennemex.RenneMexAdapterVIPlugIn.client.FCAPCIePort;

public class FCAPCIePortData {
	
	/**
	 * Being protected, this field is reachable from subclasses; a null entry is accepted by the
	 * constructor and fails only at first access.
	 */
	protected FCAPCIePort entry;
	
	public FCAPCIePortData(FCAPCIePort entry){
		this.entry = entry;
	}
	
	public int getiPortNumber(){ return this.entry.m_iPortNumber; }
	public void setiPortNumber(int value){ this.entry.m_iPortNumber = value;}
	public int getiVendorId(){ return this.entry.m_iVendorId; }
	public void setiVendorId(int value){ this.entry.m_iVendorId = value;}
	public int getiDeviceId(){ return this.entry.m_iDeviceId; }
	public void setiDeviceId(int value){ this.entry.m_iDeviceId = value;}
	public byte getbLinkState(){ return this.entry.m_bLinkState; }
	public void setm_bLinkState(byte value){ this.entry.m_bLinkState = value;}
	public byte getbLinkSpeed(){ return this.entry.m_bLinkSpeed; }
	public void setbLinkSpeed(byte value){ this.entry.m_bLinkSpeed = value;}
	public byte getbLinkWidth(){ return this.entry.m_bLinkWidth; }
	public void setbLinkWidth(byte value){ this.entry.m_bLinkWidth = value;}
}
