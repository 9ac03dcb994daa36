/*
 * Declares no members; every field comes from DCEStatsRequest and is serialized as it is there.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

/**
 * Request of the firmware private statistics. Same fields as DCEStatsRequest: the port's instance id and port number.
 */
public class FWPrivStatsRequest extends DCEStatsRequest {
	public FWPrivStatsRequest() {
	}
}
