/*
 * Has no members of its own, so it carries only the inherited port identification.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

/**
 * Request of the transceiver (SFP) data and the FC port statistics. Same fields as DCEStatsRequest: the port's instance id and port number.
 */
public class FcPortTransceiver extends DCEStatsRequest {
	public FcPortTransceiver() {
	}
}
