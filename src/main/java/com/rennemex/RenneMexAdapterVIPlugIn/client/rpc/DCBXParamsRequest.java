/*
 * Adds no fields or behaviour to DCEStatsRequest; its constructor only runs the parent's
 * no-argument constructor.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

/**
 * Request of the DCBX parameter reads. Same fields as DCEStatsRequest: the port's instance id and port number.
 */
public class DCBXParamsRequest extends DCEStatsRequest {
	public DCBXParamsRequest() {
	}
}
