/*
 * Inherits all its fields and serializes just like DCEStatsRequest.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

/**
 * Request of the D-Port enable value. Same fields as DCEStatsRequest: the port's instance id and port number.
 */
public class GetDportEnableRequest extends DCEStatsRequest {
	public GetDportEnableRequest() {
	}
}
