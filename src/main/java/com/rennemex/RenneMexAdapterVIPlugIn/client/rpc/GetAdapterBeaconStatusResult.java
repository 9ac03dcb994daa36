/*
 * Two ints with no logic; UpdateAdapterBeaconStatusResult extends it to reply with the same shape.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Beacon status of an adapter with the error code of the call (0 = success).
 */
public class GetAdapterBeaconStatusResult implements IsSerializable {
	public int iErrorCode;
	public int iStatus;

	public GetAdapterBeaconStatusResult() {
	}
}
