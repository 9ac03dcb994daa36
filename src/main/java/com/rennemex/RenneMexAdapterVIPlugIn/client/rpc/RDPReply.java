/*
 * The data buffer is allocated at its maximum size up front; with iSize 40, only data[0] to
 * data[39] hold reply bytes.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

import com.rennemex.RenneMexAdapterVIPlugIn.client.AdapterConstants;

/**
 * Read diagnostic parameters (RDP) response of a port; iSize bytes of data are valid.
 */
public class RDPReply implements IsSerializable {
	public int iStatus;
	public int iSize;
	public byte[] data;

	public RDPReply() {
		data = new byte[AdapterConstants.REMOTE_RDP_RESP_MAX_SIZE];
	}
}
