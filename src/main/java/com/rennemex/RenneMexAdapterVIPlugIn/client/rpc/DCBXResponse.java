/*
 * Carries one DCBX TLV read. data is always allocated at the maximum size, so iSize, not
 * data.length, tells how many bytes are valid.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

import com.rennemex.RenneMexAdapterVIPlugIn.client.AdapterConstants;

/**
 * DCBX TLV data of a port: status, number of valid bytes and the TLV buffer.
 */
public class DCBXResponse implements IsSerializable {
	public int iStatus;
	public int iSize;
	public byte[] data;

	public DCBXResponse() {
		data = new byte[AdapterConstants.DCBX_TLV_MAX_SIZE];
	}
}
