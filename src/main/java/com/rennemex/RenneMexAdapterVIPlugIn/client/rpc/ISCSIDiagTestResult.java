/*
 * Returns a test status, two error code fields and pass and fail counts over GWT RPC.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class ISCSIDiagTestResult  implements IsSerializable{

	public int iTestStatus;
	public int iErrorCode;
	public int errorCode;
	public int passed;
	public int failed;
}
