/*
 * Reports a port's PXE enabled flag over GWT RPC; iErrorCode starts at 0.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class EthernetPXEResponse implements IsSerializable {
	public int iErrorCode = 0; // error code
	public boolean enabled;
}
