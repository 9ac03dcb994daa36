/*
 * Adds iStatus to the inherited fields; it starts at 0, so a request sent without setting it
 * carries 0.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

/**
 * Sets the adapter beacon: the port's instance id and port number (as DCEStatsRequest) and the
 * new beacon status.
 */
public class UpdateAdapterBeaconStatusRequest extends DCEStatsRequest {
	public int iStatus;

	public UpdateAdapterBeaconStatusRequest() {
	}
}
