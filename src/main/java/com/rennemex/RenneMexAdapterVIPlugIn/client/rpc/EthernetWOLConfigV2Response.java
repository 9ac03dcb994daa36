/*
 * Returns the Wake-on-LAN enabled flag and wake-up events over GWT RPC; iErrorCode defaults to 0.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class EthernetWOLConfigV2Response implements IsSerializable {
	public int iErrorCode = 0; // error code
	public boolean enabled;
	public long wakeUpEvents;
}
