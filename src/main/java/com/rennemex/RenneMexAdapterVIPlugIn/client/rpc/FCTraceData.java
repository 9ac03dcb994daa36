/*
 * Trace bytes of a port plus the call's error code; data stays null until assigned.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * FC trace buffer of a port.
 */
public class FCTraceData implements IsSerializable {
	public int iErrorCode;
	public byte[] data;

	public FCTraceData() {
	}
}
