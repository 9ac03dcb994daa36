/*
 * Extends the dump request with one int, nInfoType, which starts at 0.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

/**
 * Request of saved adapter information: the fields of iSCSIMiniDumpRequest and the kind of
 * information to save.
 */
public class SaveAdapterInfoRequest extends iSCSIMiniDumpRequest {
	public int nInfoType;

	public SaveAdapterInfoRequest() {
	}
}
