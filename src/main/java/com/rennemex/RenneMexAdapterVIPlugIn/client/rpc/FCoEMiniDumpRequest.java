/*
 * Adds no fields, so it serializes exactly like its parent.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

/**
 * Request of an FCoE port firmware dump; same fields as iSCSIMiniDumpRequest.
 */
public class FCoEMiniDumpRequest extends iSCSIMiniDumpRequest {
	public FCoEMiniDumpRequest() {
	}
}
