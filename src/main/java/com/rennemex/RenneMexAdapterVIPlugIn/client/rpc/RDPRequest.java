/*
 * Inherits every field from DCEStatsRequest and adds none.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

/**
 * Request of the read diagnostic parameters (RDP). Same fields as DCEStatsRequest: the port's instance id and port number.
 */
public class RDPRequest extends DCEStatsRequest {
	public RDPRequest() {
	}
}
