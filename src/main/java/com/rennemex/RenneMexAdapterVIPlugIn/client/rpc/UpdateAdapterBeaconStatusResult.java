/*
 * Adds nothing, so it holds the same error code and status pair as its parent.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

/**
 * Result of setting the beacon; same fields as GetAdapterBeaconStatusResult.
 */
public class UpdateAdapterBeaconStatusResult extends GetAdapterBeaconStatusResult {
	public UpdateAdapterBeaconStatusResult() {
	}
}
