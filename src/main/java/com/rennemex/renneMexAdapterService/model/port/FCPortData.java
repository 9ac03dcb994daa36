/*
 * Holds one FcPort and exposes its instance id, physical port number and virtual-port flag from
 * fields, and two bandwidth values through the entry's own methods, without copying anything.
 */
package com.rennemex.renneMexAdapterService.model.port;

import com.rennemex.RenneMexAdapterVIPlugIn.client.FcPort;

/**
 * Wraps one FcPort. The getters read the wrapped entry directly.
 */
public class FCPortData {
	private FcPort entry;

	public FCPortData(FcPort entry) {
		this.entry = entry;
	}

	public FcPort getEntry() {
		return entry;
	}

	public String getInstanceId() {
		return entry.m_sInstanceId;
	}

	public int getiPhyPortNumber() {
		return entry.m_iPhyPortNumber;
	}

	public int getiIsVirtualPort() {
		return entry.m_iIsVirtualPort;
	}

	public int getDCBXSANBandwidth() {
		return entry.getDCBXSANBandwidth();
	}

	public int getiSCSIBandwidth() {
		return entry.getiSCSIBandwidth();
	}
}
