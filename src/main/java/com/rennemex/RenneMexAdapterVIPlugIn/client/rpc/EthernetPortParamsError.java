/*
 * Wraps a single error code for GWT RPC.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class EthernetPortParamsError implements IsSerializable {
	public int errorCode;

	/**
	 * Kept because GWT RPC needs a no-argument constructor.
	 */
	public EthernetPortParamsError() {
	}

	public EthernetPortParamsError(int errCode) {
		errorCode = errCode;
	}
}
