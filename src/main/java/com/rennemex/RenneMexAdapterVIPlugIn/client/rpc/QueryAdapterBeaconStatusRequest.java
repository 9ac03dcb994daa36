/*
 * Adds no fields, so it serializes exactly as DCEStatsRequest.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

/**
 * Request of the adapter beacon status. Same fields as DCEStatsRequest: the port's instance id and port number.
 */
public class QueryAdapterBeaconStatusRequest extends DCEStatsRequest {
	public QueryAdapterBeaconStatusRequest() {
	}
}
