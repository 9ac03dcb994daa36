/*
 * No members beyond those of DCEStatsRequest, which it serializes unchanged.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

/**
 * Request of the flash memo block. Same fields as DCEStatsRequest: the port's instance id and port number.
 */
public class FlashMemoBlockRequest extends DCEStatsRequest {
	public FlashMemoBlockRequest() {
	}
}
