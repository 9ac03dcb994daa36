/*
 * Declares nothing, so it serializes exactly like iSCSIMiniDumpResponse.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

/**
 * Result of saving adapter information; same fields as iSCSIMiniDumpResponse.
 */
public class SaveAdapterInfoResponse extends iSCSIMiniDumpResponse {
	public SaveAdapterInfoResponse() {
	}
}
