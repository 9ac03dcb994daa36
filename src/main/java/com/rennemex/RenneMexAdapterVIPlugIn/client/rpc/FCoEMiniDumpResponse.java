/*
 * Declares nothing of its own, so its wire form matches its parent's.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

/**
 * Result of an FCoE port firmware dump; same fields as iSCSIMiniDumpResponse.
 */
public class FCoEMiniDumpResponse extends iSCSIMiniDumpResponse {
	public FCoEMiniDumpResponse() {
	}
}
