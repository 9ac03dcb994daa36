/*
 * Status of the call plus one long value, both left at 0 until set.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * D-Port enable value held in the adapter's NVRAM.
 */
public class GetDportEnableResponse implements IsSerializable {
	public int status;
	public long m_uNVRAMVarEnableDPort;

	public GetDportEnableResponse() {
	}
}
