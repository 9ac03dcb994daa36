/*
 * Wraps a Port entry, passing its port number, status, NPAR flag, address and serial number
 * straight through to it for reads and writes. The entry's m_nparList is converted once at
 * construction into an NparPortData array, and later list changes do not update that array.
 */
package com.rennemex.renneMexAdapterService.model;

import com.rennemex.RenneMexAdapterVIPlugIn.client.NparPort;
import com.rennemex.RenneMexAdapterVIPlugIn.client.Port;
import com.rennemex.renneMexAdapterService.model.port.NparPortData;

import java.util.ArrayList;

public class PortData {
	
	private Port entry;
	private NparPortData[] nparPortData;

	public PortData(Port entry) {
		this.entry = entry;
		
		// A null list leaves nparPortData null rather than empty, and any element that is not an
		// NparPort makes the cast throw ClassCastException.
		if (this.entry.m_nparList != null) {
			ArrayList<NparPortData> ports = new ArrayList<NparPortData>();
			for (Object object : this.entry.m_nparList) {
				NparPortData data = new NparPortData((NparPort) object);
				ports.add(data);
 			}
			nparPortData = ports.toArray(new NparPortData[0]);
		}
		
	}
	public int getiPortNumber() {
		return entry.m_iPortNumber;
	}
	public void setiPortNumber(int value) {
		this.entry.m_iPortNumber = value;
	}
	public int getiPortStatus() {
		return entry.m_iPortStatus;
	}
	public void setiPortStatus(int value) {
		this.entry.m_iPortStatus = value;
	}
	public boolean getbNparEnabled() {
		return entry.m_bNparEnabled;
	}
	public void setbNparEnabled(boolean value) {
		this.entry.m_bNparEnabled = value;
	}
	public String getAddress() {
		return entry.m_Address;
	}
	public void setAddress(String value) {
		this.entry.m_Address = value;
	}
	public String getSerialNumber() {
		return entry.m_SerialNumber;
	}
	public void setSerialNumber(String value) {
		this.entry.m_SerialNumber = value;
	}
	public NparPortData[] getNparPortData() {
		return nparPortData;
	}
	/**
	 * Changes only the wrapper's array, not entry.m_nparList.
	 */
	public void setNparPortData(NparPortData[] value) {
		this.nparPortData = value;
	}

}
