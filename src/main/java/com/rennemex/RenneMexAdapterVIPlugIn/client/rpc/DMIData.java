/*
 * Both page arrays are allocated at their fixed file sizes in the constructor, so readers fill
 * them in place and they are never null after construction.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

import com.rennemex.RenneMexAdapterVIPlugIn.client.AdapterConstants;

/**
 * Transceiver (SFP) pages A0 and A2.
 */
public class DMIData implements IsSerializable {
	public int iErrorCode;
	public byte[] dataA0;
	public byte[] dataA2;

	public DMIData() {
		dataA0 = new byte[AdapterConstants.REMOTE_DMI_A0_FILE_SIZE];
		dataA2 = new byte[AdapterConstants.REMOTE_DMI_A2_FILE_SIZE];
	}
}
