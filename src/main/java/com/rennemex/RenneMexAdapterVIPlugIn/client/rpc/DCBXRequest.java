/*
 * A distinct subtype with nothing added; its constructor only runs the parent's no-argument
 * constructor.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

/**
 * Request of the DCBX TLV reads (FC, iSCSI and Ethernet ports). Same fields as DCEStatsRequest: the port's instance id and port number.
 */
public class DCBXRequest extends DCEStatsRequest {
	public DCBXRequest() {
	}
}
